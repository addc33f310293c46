// Stand-in for Vitamio's MediaPlayer: the handle its listeners receive, with their interfaces.
package io.vov.vitamio;

/**
 * Has no playback methods, unlike Vitamio's player.
 */
public class MediaPlayer {
	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}
}

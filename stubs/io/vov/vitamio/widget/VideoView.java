// Stand-in for Vitamio's VideoView: a SurfaceView that hands playback to Android's own
// MediaPlayer and forwards its prepared, error and buffering events to Vitamio's listeners.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
	public static final int VIDEO_LAYOUT_STRETCH = 2;
	public static final int VIDEO_LAYOUT_ZOOM = 3;

	private final android.media.MediaPlayer player = new android.media.MediaPlayer();
	/**
	 * Listeners receive this empty handle rather than the player that plays, unlike Vitamio, which
	 * passes its own playing MediaPlayer.
	 */
	private final MediaPlayer vitamioPlayer = new MediaPlayer();
	private MediaPlayer.OnPreparedListener onPrepared;
	private MediaPlayer.OnErrorListener onError;
	private MediaPlayer.OnBufferingUpdateListener onBuffering;
	private int bufferPercentage;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
			public void onPrepared(android.media.MediaPlayer mp) {
				if (onPrepared != null)
					onPrepared.onPrepared(vitamioPlayer);
			}
		});
		player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
			public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
				return onError != null && onError.onError(vitamioPlayer, what, extra);
			}
		});
		player.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
				bufferPercentage = percent;
				if (onBuffering != null)
					onBuffering.onBufferingUpdate(vitamioPlayer, percent);
			}
		});
	}

	/** Android's player fills the view, so the layout mode is not used. */
	public void setVideoLayout(int layout, float aspectRatio) {
	}

	/** Android's player manages its own buffer. */
	public void setBufferSize(int bufSize) {
	}

	/**
	 * Starts preparing the stream. A path the player can't open is reported as an error from the
	 * message queue, as the listeners may be set after this call.
	 */
	public void setVideoPath(String path) {
		try {
			player.setDataSource(getContext(), Uri.parse(path));
			player.prepareAsync();
		} catch (Exception e) {
			post(new Runnable() {
				public void run() {
					if (onError != null)
						onError.onError(vitamioPlayer, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				}
			});
		}
	}

	/**
	 * Goes straight to Android's player, which fails if called before preparation ends; Vitamio's
	 * view instead remembers the request and starts once prepared.
	 */
	public void start() {
		player.start();
	}

	public int getBufferPercentage() {
		return bufferPercentage;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPrepared = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		onError = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		onBuffering = l;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		player.setDisplay(null);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		player.release();
	}
}

// Stand-in for the YouTube Android Player API's YouTubePlayerView: initialising always succeeds,
// and its player shows the id of the video it is asked to play instead of playing it.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the key and reports success within this call, not later.
	 */
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		listener.onInitializationSuccess(this, new YouTubePlayer() {
			public void loadVideo(String videoId) {
				setText("YouTube: " + videoId);
			}
		}, false);
	}
}

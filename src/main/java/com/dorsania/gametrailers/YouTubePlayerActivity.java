/*
 * Plays one YouTube video. onCreate reads the id from the intent and starts initializing the
 * player view with this activity as its listener; the success callback loads that id, and a
 * failure shows a toast and closes the screen.
 */
package com.dorsania.gametrailers;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * The internal YouTube player: plays the video id given as "kanal_url".
 */
public class YouTubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
	String video_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube_player);

		// Null when the extra is missing; it is only read once initialization succeeds.
		video_id = getIntent().getStringExtra("kanal_url");
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView.initialize(DeveloperKey.DEVELOPER_KEY, this);
	}

	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// A restored player already has its video, so loading only on a fresh start avoids
		// restarting playback.
		if (!wasRestored) {
			player.loadVideo(video_id);
		}
	}

	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		Toast.makeText(this, R.string.youtube_hata, Toast.LENGTH_LONG).show();
		finish();
	}
}

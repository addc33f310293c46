/*
 * Tests VideoViewDemo and the YouTube screen. knowTheVideo registers one URL as a 60-second video
 * that takes 500 ms to prepare, and captures each MediaPlayer the screen creates so tests can
 * drive its listeners. The tests cover buffering and start, closing on an error, a call, back, and
 * no reaction after destroy.
 */
package com.dorsania.gametrailers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	static final String VIDEO = "http://127.0.0.1:8765/video/racing.mp4";
	MediaPlayer player;

	@Before
	public void knowTheVideo() {
		// MediaInfo takes the duration, 60000 ms, and the preparation delay, 500 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 500));
		// The listener keeps the newest player, so each test drives the one its last screen
		// created.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer created, ShadowMediaPlayer shadow) {
				player = created;
			}
		});
	}

	/**
	 * The action chooses between the IZLE and VIMEO entries; the URL goes in the same extra the
	 * grid uses.
	 */
	static VideoViewDemo play(String action, String url) {
		Intent intent = new Intent(action);
		intent.putExtra("kanal_url", url);
		return Robolectric.buildActivity(VideoViewDemo.class, intent).setup().get();
	}

	@Test
	public void showsTheBufferingAndStartsOncePrepared() {
		VideoViewDemo activity = play("com.dorsania.gametrailers.IZLE", VIDEO);
		// The listener is read from MediaPlayer's private field; a 40 percent update must read
		// "please wait...%40".
		MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
		buffering.onBufferingUpdate(player, 40);
		assertEquals("please wait...%40", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout1).getVisibility());

		// Idling for the preparation delay prepares the player, after which the loading panel
		// hides and playback has started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, activity.findViewById(R.id.linearLayout1).getVisibility());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
	}

	@Test
	public void closesOnAPlaybackErrorAnIncomingCallOrBack() {
		// This URL has no media info registered, and the screen is expected to close after idling.
		VideoViewDemo broken = play("com.dorsania.gametrailers.VIMEO", "http://127.0.0.1:8765/video/missing.mp4");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(broken.isFinishing());

		VideoViewDemo called = play("com.dorsania.gametrailers.VIMEO", VIDEO);
		assertFalse(called.isFinishing());
		TelephonyManager phone = (TelephonyManager) called.getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing call closes the screen; the state is reset afterwards so the next part starts
		// idle.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(called.isFinishing());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);

		VideoViewDemo left = play("com.dorsania.gametrailers.IZLE", VIDEO);
		left.onBackPressed();
		assertTrue(left.isFinishing());

		Intent intent = new Intent("com.dorsania.gametrailers.IZLE");
		intent.putExtra("kanal_url", VIDEO);
		// The screen is destroyed before the call, and it must not finish in response to a later
		// ring.
		VideoViewDemo closed = Robolectric.buildActivity(VideoViewDemo.class, intent).setup().destroy().get();
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(closed.isFinishing());
	}

	@Test
	public void theYouTubePlayerPlaysTheGivenVideo() {
		Intent intent = new Intent("com.dorsania.gametrailers.YOUTUBEPLAYER");
		intent.putExtra("kanal_url", "indie1");
		Activity activity = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
		// The test build's youtube_view is a TextView, and it must show the loaded id after the
		// "YouTube: " prefix.
		assertEquals("YouTube: indie1", ((TextView) activity.findViewById(R.id.youtube_view)).getText().toString());
	}
}

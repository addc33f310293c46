/*
 * Tests the splash screen: with a network it opens the country list after three seconds and
 * finishes, and a destroyed splash starts nothing. Without a network it shows a dialog whose OK
 * button closes the screen. Time advances only when the main looper is idled for a set duration.
 */
package com.dorsania.gametrailers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void opensTheCountryListAfterThreeSeconds() {
		splash activity = Robolectric.setupActivity(splash.class);
		assertEquals(activity.getString(R.string.loading_text),
				((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		// Idling 2900 ms and then another 200 places the start between the two, showing the delay
		// is three seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertTrue(shadowOf(activity).getNextStartedActivity() == null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("com.dorsania.gametrailers.ULKELER", shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());

		// Destroyed before the delay runs out, so nothing may start when the clock passes three
		// seconds.
		splash destroyed = Robolectric.buildActivity(splash.class).setup().destroy().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(shadowOf(destroyed).getNextStartedActivity() == null);
	}

	@Test
	public void withoutNetworkShowsTheDialogWhoseOkCloses() {
		splash activity = Robolectric.setupActivity(splash.class);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is removed after setup, yet the dialog still appears once the delay has run.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.network_message), shadowOf(dialog).getMessage().toString());
		assertTrue(shadowOf(activity).getNextStartedActivity() == null);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}

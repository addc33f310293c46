/*
 * Tests the country list against the served countries document: its rows and the grid they open,
 * the message row and its link, the update offer, and the error when the document can't be loaded.
 * text reads one TextView of a row and is shared with ChannelGridTest. The last test points the
 * server property at a path with nothing behind it and restores it in finally, because other tests
 * in the same run read that property.
 */
package com.dorsania.gametrailers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

	@ClassRule
	public static final XmlServer server = new XmlServer();

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsEveryCountryAndOpensTheChosenOnesGrid() {
		countrylist activity = Robolectric.setupActivity(countrylist.class);
		// Loading the document leaves these statics set from it.
		assertEquals("true", countrylist.resim_goster);
		assertEquals("internal", countrylist.youtube_player);
		ListView list = (ListView) activity.findViewById(R.id.ulke_list);
		assertEquals(3, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Turkey", text(row, R.id.text));
		assertEquals("2", text(row, R.id.subtext));
		// The count is set to the text "null" and row is reused, to check that such a count shows
		// as empty rather than the word or the previous row's 2.
		activity.kanal_sayilari[2] = "null";
		assertEquals("", text(list.getAdapter().getView(2, row, list), R.id.subtext));

		list.performItemClick(row, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("Turkey", intent.getStringExtra("secilen_ulke"));
		assertEquals("turkiye.xml", intent.getStringExtra("xml_path"));
		// The intent's action resolves through the manifest to the grid screen.
		assertEquals(MoobilTVActivity.class.getName(),
				activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
	}

	@Test
	public void showsTheMessageAndOpensItsLink() {
		countrylist activity = Robolectric.setupActivity(countrylist.class);
		assertEquals("Welcome", ((TextView) activity.findViewById(R.id.txt_baslik)).getText().toString());
		ListView mesaj = (ListView) activity.findViewById(R.id.mesaj_list);
		View row = mesaj.getAdapter().getView(0, null, mesaj);
		assertEquals("New trailers every week. Tap here for the news.", text(row, R.id.txt_mesaj));
		mesaj.performItemClick(row, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1:8765/haber.html", intent.getDataString());
	}

	@Test
	public void offersAnUpdateOnlyAboveTheInstalledVersionAndForcesItWhenAsked() {
		countrylist activity = Robolectric.setupActivity(countrylist.class);
		// The served version isn't above the installed one, so opening the screen offers nothing.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The statics are changed and the check is called directly; "2" is above the installed
		// versionCode.
		KanalList.version_kodu = "2";
		KanalList.guncelleme_mecbur = "false";
		activity.guncelleme_kontrol();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).isCancelable());
		// For an optional offer the dialog is cancellable, and its negative button leaves the
		// screen open.
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// For a forced offer the dialog can't be cancelled, and the same button closes the screen.
		KanalList.guncelleme_mecbur = "true";
		activity.guncelleme_kontrol();
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(forced).isCancelable());
		forced.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aDocumentThatCantBeLoadedGivesTheServerErrorDialog() {
		// Points the server base at a path that serves nothing; finally restores it whether or not
		// the test passes.
		System.setProperty("gametrailers.server", "http://127.0.0.1:8765/missing/");
		try {
			countrylist activity = Robolectric.setupActivity(countrylist.class);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(activity.getString(R.string.sunucu_hata_mesaj), shadowOf(dialog).getMessage().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(activity.isFinishing());
		} finally {
			System.setProperty("gametrailers.server", "http://127.0.0.1:8765/");
		}
	}
}

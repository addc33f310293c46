/*
 * Tests the channel grid, MoobilTVActivity, against documents served by XmlServer: the title and
 * cells, the search box, the intent each media type starts, the link menu and the error dialogs.
 * open launches the screen with the same extras countrylist puts on a tapped row. tap clicks a
 * cell and returns the intent it started, or null when a dialog opened instead.
 */
package com.dorsania.gametrailers;

import static com.dorsania.gametrailers.CountryListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelGridTest {

	/**
	 * A class rule, so one server serves every test of the class.
	 */
	@ClassRule
	public static final XmlServer server = new XmlServer();

	static MoobilTVActivity open(String xml_path) {
		Intent intent = new Intent("com.dorsania.gametrailers.KANALLAR");
		intent.putExtra("secilen_ulke", "Germany");
		intent.putExtra("xml_path", xml_path);
		return Robolectric.buildActivity(MoobilTVActivity.class, intent).setup().get();
	}

	/** Taps a channel and returns the intent it started. */
	static Intent tap(MoobilTVActivity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// The cell is built through the adapter, and its position is used as the id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		// Idling runs anything the click posted; because getNextStartedActivity consumes the
		// intent, successive taps each see only their own.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsEveryChannelOfTheCountry() {
		MoobilTVActivity activity = open("almanya.xml");
		// The title is a fixed prefix followed by the secilen_ulke extra.
		assertEquals("Game Trailers - Germany", activity.getTitle().toString());
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		assertEquals(8, grid.getCount());
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals("Action & Adventure Trailer", text(row, R.id.text));
		assertEquals("02:10", text(row, R.id.subtext));
		// Passing row as convertView checks that a reused cell is cleared: the eighth channel has
		// no subtext and must not keep "02:10".
		assertEquals("", text(grid.getAdapter().getView(7, row, grid), R.id.subtext));
		assertTrue(((LinearLayout) activity.findViewById(R.id.ad)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void searchFiltersByNameAndClearingRestores() {
		MoobilTVActivity activity = open("almanya.xml");
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		EditText search = (EditText) activity.findViewById(R.id.editText1);
		// Matching ignores case, so "rACing" finds "Racing Trailer" and nothing else.
		search.setText("rACing");
		assertEquals(1, grid.getCount());
		assertEquals("Racing Trailer", text(grid.getAdapter().getView(0, null, grid), R.id.text));
		search.setText("");
		assertEquals(8, grid.getCount());
		search.setText("zzz");
		assertEquals(0, grid.getCount());
		// button1 clears the search, bringing back all eight cells.
		activity.findViewById(R.id.button1).performClick();
		assertEquals(8, grid.getCount());
	}

	@Test
	public void eachMediaTypeStartsItsPlayer() {
		MoobilTVActivity activity = open("almanya.xml");
		// Positions follow the document's order: cells 0 and 1 start IZLE with the stream URL,
		// while cells 2, 3 and 5 start VIMEO, which also carries the logo.
		Intent rtmp = tap(activity, 0);
		assertEquals("com.dorsania.gametrailers.IZLE", rtmp.getAction());
		assertEquals("rtmp://127.0.0.1/live/action", rtmp.getStringExtra("kanal_url"));
		assertEquals("com.dorsania.gametrailers.IZLE", tap(activity, 1).getAction());
		Intent mms = tap(activity, 2);
		assertEquals("com.dorsania.gametrailers.VIMEO", mms.getAction());
		assertEquals("http://127.0.0.1:8765/logo_tr.png", mms.getStringExtra("kanal_logo"));
		assertEquals("com.dorsania.gametrailers.VIMEO", tap(activity, 3).getAction());
		// An rtsp cell leaves the app with a view intent whose data is the stream itself.
		Intent rtsp = tap(activity, 4);
		assertEquals(Intent.ACTION_VIEW, rtsp.getAction());
		assertEquals("rtsp://127.0.0.1/horror", rtsp.getDataString());
		Intent ytbrtsp = tap(activity, 5);
		assertEquals("com.dorsania.gametrailers.VIMEO", ytbrtsp.getAction());
		assertEquals("rtsp://127.0.0.1/sports/format1.3gp", ytbrtsp.getStringExtra("kanal_url"));

		// The same cell is tapped under both settings, showing the static is read at tap time.
		countrylist.youtube_player = "internal";
		Intent internal = tap(activity, 6);
		assertEquals("com.dorsania.gametrailers.YOUTUBEPLAYER", internal.getAction());
		assertEquals("indie1", internal.getStringExtra("kanal_url"));
		countrylist.youtube_player = "external";
		Intent external = tap(activity, 6);
		assertEquals(Intent.ACTION_VIEW, external.getAction());
		assertEquals("http://www.youtube.com/watch?v=indie1", external.getDataString());
	}

	@Test
	public void severalLinksOfferAMenuThatPlaysTheChosenOne() {
		MoobilTVActivity activity = open("almanya.xml");
		// Cell 7 has three links, so the tap opens a menu dialog instead of starting anything.
		assertNull(tap(activity, 7));
		ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(3, menu.getCount());
		assertEquals("Mixed Trailer Link 3", menu.getAdapter().getItem(2).toString());
		// Choosing the third item starts a view intent for that link.
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("rtsp://127.0.0.1/mixed", intent.getDataString());
	}

	@Test
	public void aDocumentThatCantBeLoadedGivesTheServerErrorDialog() {
		// A document the server can't supply brings up the server error, and its OK button
		// finishes the screen.
		MoobilTVActivity activity = open("missing.xml");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.sunucu_hata_mesaj), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aChannelWithoutATypeOrWithAnUnknownOneGivesTheChannelErrorDialog() {
		MoobilTVActivity activity = open("almanya.xml");
		// The type arrays are public and read at tap time, so the test can break one cell's type
		// in place.
		activity.kanal_medyaturleri1[0] = null;
		assertNull(tap(activity, 0));
		AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.kanal_hata_mesaj), shadowOf(missing).getMessage().toString());

		// The neighbouring cell still plays, so one bad cell doesn't block the grid.
		assertEquals("com.dorsania.gametrailers.IZLE", tap(activity, 1).getAction());
		activity.kanal_medyaturleri1[2] = "FLV";
		assertNull(tap(activity, 2));
		// A new dialog must appear for the second error, not the first one returned again.
		assertNotSame(missing, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.kanal_hata_mesaj),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}

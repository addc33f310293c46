/*
 * Checks that ImageLoader, used through LazyAdapter, shows the bundled thumbnail first and then
 * the downloaded logo. It also checks that no logo lands in a row that was reused for another URL.
 * The served logo is 64 pixels wide and the thumbnail 32, so width tells them apart.
 */
package com.dorsania.gametrailers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@ClassRule
	public static final XmlServer server = new XmlServer();

	static int shownWidth(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void rowsShowTheDownloadedLogoOrKeepTheThumbnail() throws Exception {
		countrylist.resim_goster = "true";
		// The query makes each row's URL distinct for the same image, so no row is served from
		// another's cache entry.
		String logo = "http://127.0.0.1:8765/logo_de.png?row=";
		LazyAdapter adapter = new LazyAdapter(Robolectric.buildActivity(Activity.class).get(),
				new String[] { "Fresh", "Recycled", "Broken" },
				new String[] { logo + "fresh", logo + "recycled", "http://127.0.0.1:8765/missing.png" },
				new String[] { "01:00", "02:00", "03:00" });
		View fresh = adapter.getView(0, null, null);
		View recycled = adapter.getView(1, null, null);
		// The second row's view is reused for an unreachable URL; that download fails, and the
		// earlier logo must be dropped, so the thumbnail stays.
		adapter.getView(2, recycled, null);
		assertEquals(32, shownWidth(fresh));
		View again = adapter.getView(1, null, null);
		// Polls up to 100 times, 50 ms apart, about five seconds, until the first row and a new
		// view for the second URL both show 64.
		for (int i = 0; i < 100 && (shownWidth(fresh) != 64 || shownWidth(again) != 64); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A final wait lets any late post for the reused view run, so an old logo reaching it
		// would be caught below.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(64, shownWidth(fresh));
		assertEquals(32, shownWidth(recycled));
	}
}

/*
 * Drives the app under Robolectric and prints what each screen shows. start builds the splash
 * activity and then loops: it advances the main looper three seconds and lets follow handle one
 * change. When nothing changed, it reprints the screen after a tap and applies the next tap. The
 * stack list mirrors the back stack by hand, because every started intent is built into a new
 * activity here. shownDialog keeps the last dialog printed, so it is printed once and taps go to
 * it while it shows.
 */
package com.dorsania.gametrailers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host of README's start, not a test: it starts the launcher activity, runs the clock, starts
 * the activity that each started intent resolves to, and prints every screen and dialog it reaches.
 * The person's part comes from -Dtaps, separated by '|': the text of a row, menu item or button to
 * tap, "type:" and the text to type into the search box, or "back".
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
	/**
	 * The last element is the screen in front; top assumes the list isn't empty.
	 */
	private final List<Activity> stack = new ArrayList<Activity>();
	private Dialog shownDialog;

	@Test
	public void start() throws Exception {
		// The device's player can open any stream, as a real one would start to.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 500));
		// setup takes the activity through create, start and resume before the first idle.
		stack.add(Robolectric.buildActivity(splash.class).setup().get());
		print(top());
		// Example: taps "Turkey|back" gives the queue Turkey, back; an unset property splits into
		// a single empty entry, which the next line removes.
		Deque<String> taps = new ArrayDeque<String>(Arrays.asList(System.getProperty("taps", "").split("\\|")));
		taps.remove("");
		boolean tapped = false;
		while (true) {
			// Three seconds of clock is enough for the splash delay that SplashTest measures.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// Each change restarts the loop and clears tapped, because follow has already printed
			// the new screen or dialog; several changes are handled one per pass.
			if (follow()) {
				tapped = false;
				continue;
			}
			if (stack.isEmpty()) {
				break;
			}
			// Reprints the same screen after a tap that started nothing, so filtering or typing
			// shows up.
			if (tapped) {
				print(top());
			}
			if (taps.isEmpty()) {
				break;
			}
			// poll removes the tap, so each one is applied once.
			String tap = taps.poll();
			System.out.println(">> " + tap);
			tap(tap);
			tapped = true;
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1);
	}

	/** Does what changed since the last step: a started activity, a closed one, a new dialog. */
	private boolean follow() throws Exception {
		// getNextStartedActivity consumes the intent, so each started intent is handled once.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent != null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			// Nothing in the app resolves the intent, for example a view intent for a stream link,
			// so it is printed and dropped.
			if (info == null) {
				System.out.println("-> outside the app: " + intent.getAction() + " " + intent.getDataString());
				return true;
			}
			System.out.println("-> " + intent.getAction() + " " + intent.getExtras());
			Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			// The intent is passed so the new screen can read its extras.
			stack.add(Robolectric.buildActivity(screen, intent).setup().get());
			print(top());
			return true;
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// isShowing skips a dialog that was already dismissed, and the identity check keeps one
		// dialog from being printed on every pass.
		if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
			shownDialog = dialog;
			print(dialog);
			return true;
		}
		// Checked only when the top finishes, but removeIf also drops finishing screens below it.
		// Example: the splash finishes after starting the list, so when the list then closes, both
		// go and the app counts as closed.
		if (top().isFinishing()) {
			stack.removeIf(Activity::isFinishing);
			System.out.println(stack.isEmpty() ? "(the app closed)"
					: "(closed, back to " + top().getClass().getSimpleName() + ")");
		}
		return false;
	}

	private void tap(String tap) {
		if (tap.equals("back")) {
			// The next follow sees the screen finishing and pops it.
			top().onBackPressed();
		} else if (tap.startsWith("type:")) {
			// substring(5) drops the "type:" prefix; the first EditText in depth-first order
			// receives the text.
			EditText edit = (EditText) find(top().getWindow().getDecorView(), EditText.class);
			edit.setText(tap.substring(5));
		} else {
			// While a dialog shows, taps search only its window, so a menu row is matched instead
			// of the screen behind it.
			Dialog dialog = shownDialog != null && shownDialog.isShowing() ? shownDialog : null;
			View root = (dialog != null ? dialog.getWindow() : top().getWindow()).getDecorView();
			// Rows are tried first so a list item gets an item click; otherwise the first view
			// whose text matches is clicked.
			if (!clickRow(root, tap) && !clickText(root, tap)) {
				System.out.println("nothing to tap: " + tap);
			}
		}
	}

	/**
	 * Rows are built fresh through the adapter, not read from laid-out children, so rows that
	 * aren't on screen can still match. The first row whose joined text contains tap gets the
	 * click, with its position as the id.
	 */
	private static boolean clickRow(View view, String tap) {
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (texts(row).contains(tap)) {
					// performItemClick returns false when no listener handled the click, and the
					// caller then tries clickText.
					return list.performItemClick(row, i, i);
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (clickRow(((ViewGroup) view).getChildAt(i), tap)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean clickText(View view, String tap) {
		ArrayList<View> views = new ArrayList<View>();
		// Only the first match in tree order is clicked; performClick returns false when that view
		// has no click listener.
		view.findViewsWithText(views, tap, View.FIND_VIEWS_WITH_TEXT);
		return !views.isEmpty() && views.get(0).performClick();
	}

	/**
	 * Depth-first search returning the first view of the type, or null when there is none.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void print(Activity activity) throws InterruptedException {
		// Logos are fetched in the background: give them a moment, then let them be shown.
		Thread.sleep(700);
		// The real sleep gives the pool threads time to finish; idling then runs the posts they
		// queued on the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		System.out.print(texts(activity.getWindow().getDecorView()));
	}

	private static void print(Dialog dialog) {
		System.out.println("== dialog");
		System.out.print(texts(dialog.getWindow().getDecorView()));
	}

	private static String row(AdapterView<?> list, int position) {
		// Example: a row whose texts are Turkey and 2 prints as "Turkey | 2".
		return texts(list.getAdapter().getView(position, null, list)).trim().replaceAll("\\s*\n\\s*", " | ");
	}

	/** The visible texts under view, a line each; a list's rows, a line a row. */
	private static String texts(View view) {
		// A hidden or gone subtree adds nothing, so only what a person could see is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			StringBuilder rows = new StringBuilder();
			// The adapter is checked first, so a list without one prints no rows.
			for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
				rows.append("  - ").append(row(list, i))
						.append("\n");
			}
			return rows.toString();
		}
		if (view instanceof ViewGroup) {
			StringBuilder all = new StringBuilder();
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
			return all.toString();
		}
		// Tested before TextView because EditText is a TextView and would otherwise print as plain
		// text.
		if (view instanceof EditText) {
			return "  [search: " + ((EditText) view).getText() + "]\n";
		}
		// Empty text views print nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			return "  " + ((TextView) view).getText() + "\n";
		}
		if (view instanceof ImageView) {
			ImageView image = (ImageView) view;
			// Any bitmap drawable prints its size, so the bundled thumbnail and a downloaded logo
			// differ only in their dimensions.
			if (image.getDrawable() instanceof BitmapDrawable) {
				BitmapDrawable shown = (BitmapDrawable) image.getDrawable();
				return "  [image " + shown.getBitmap().getWidth() + "x" + shown.getBitmap().getHeight() + "]\n";
			}
			// Without a bitmap drawable, a set background is reported as the thumbnail.
			return image.getBackground() != null ? "  [thumbnail]\n" : "";
		}
		return "";
	}
}

// Stand-in for Vitamio's LibsChecker: playback goes to Android's own player, so no native
// libraries are needed and the check always passes.
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {
	/**
	 * Vitamio's real check can return false while it sets up its libraries.
	 */
	public static boolean checkVitamioLibs(Activity context) {
		return true;
	}
}

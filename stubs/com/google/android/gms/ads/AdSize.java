// Stand-in for Google Mobile Ads' AdSize: the banner sizes the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Holds no width or height, unlike the real size constants.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize FULL_BANNER = new AdSize();
}

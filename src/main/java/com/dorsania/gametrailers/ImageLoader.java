/*
 * Shows a bitmap fetched from a URL in an ImageView. DisplayImage sets a cached bitmap at once;
 * otherwise it sets the bundled thumbnail and queues a download on a three-thread pool. getBitmap
 * runs on a pool thread, checks the shared cache again, decodes the stream and caches only a
 * successful decode. The result goes back through a Handler on the main looper. It is set only if
 * the view is still mapped to the same URL, since imageViews is overwritten each time a view is
 * reused.
 */
package com.dorsania.gametrailers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows logos from their URLs. A logo is downloaded once, in the background, and kept for every
 * later row; until it is there, or when it can't be had, the row shows the bundled thumbnail.
 */
public class ImageLoader {

	/**
	 * Shared by every adapter, so a URL is fetched once however often the lists are rebuilt.
	 */
	private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * At most three downloads run at once; further requests wait in the pool's queue.
	 */
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	/**
	 * The URL each view was last given, so that a recycled row never gets an older logo.
	 */
	private static final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Bound to the main looper in the constructor, because the view may only be changed on that
	 * thread.
	 */
	private final Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so a callback still pending for an older URL finds the
		// newer one here and drops its bitmap.
		imageViews.put(imageView, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.thumbnail);
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap bmp = getBitmap(url);
				if (bmp == null) {
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						// Example: a row is given URL A and then URL B, so B is stored; when A's
						// download finishes later, this check fails and A's bitmap is discarded.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bmp);
						}
					}
				});
			}
		});
	}

	private static Bitmap getBitmap(String url) {
		// Checked again on the pool thread because two requests for one URL can both miss in
		// DisplayImage; a request that runs after the first has cached the bitmap skips the
		// download.
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			InputStream in = new URL(url).openStream();
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure to open, read or close returns null, and the caller leaves the
			// thumbnail; nothing is cached, so a later request tries again.
			return null;
		}
		// A stream that can't be decoded gives null and is not cached either.
		if (bitmap != null) {
			cache.put(url, bitmap);
		}
		return bitmap;
	}
}

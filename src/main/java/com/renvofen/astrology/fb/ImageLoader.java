package com.renvofen.astrology.fb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.renvofen.astrology.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a friend's picture: a placeholder for the gender at once, then the picture fetched off
 * the UI thread. Fetched pictures stay in memory for later calls.
 */
public class ImageLoader {

	/**
	 * Static and shared by all loaders; entries are never removed while the process lives.
	 */
	private static final Map<String, Bitmap> cache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * At most three pictures are fetched at a time, and the rest wait their turn.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView, String gender) {
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource("female".equalsIgnoreCase(gender) ? R.drawable.fb_girl
				: R.drawable.fb_man);
		// The tag records which picture the view now waits for.
		imageView.setTag(url);
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap fetched = fetch(url);
				// A failed fetch leaves the placeholder and caches nothing, so the next call tries
				// again.
				if (fetched == null) {
					return;
				}
				cache.put(url, fetched);
				handler.post(new Runnable() {
					public void run() {
						// The view may have been reused for another friend meanwhile.
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(fetched);
						}
					}
				});
			}
		});
	}

	private Bitmap fetch(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				// decodeStream gives null for data it cannot decode, which counts as a failure.
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			Log.e("ImageLoader", "Could not fetch " + url, e);
			return null;
		}
	}
}

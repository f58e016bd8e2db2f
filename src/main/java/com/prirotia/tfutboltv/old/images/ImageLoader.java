package com.prirotia.tfutboltv.old.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.prirotia.tfutboltv.old.net.HttpClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads an image URL into an ImageView on a worker thread. The view shows the placeholder until the
 * image arrives, and keeps it when the download fails. Loaded images stay in a memory cache until
 * clearCache. Each URL goes through HttpClient.pointAtServer, the setting the HTTP client reads.
 */
public class ImageLoader {

	// Daemon threads, so a pending download never keeps the process alive
	private static final ThreadFactory THREADS = new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "ImageLoader");
			thread.setDaemon(true);
			return thread;
		}
	};

	private final int placeholderRes;
	// Passed to BitmapFactory as inSampleSize: 2 (the team shields) decodes at half width and height
	private final int sampleSize;
	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ExecutorService executor = Executors.newFixedThreadPool(3, THREADS);

	public ImageLoader(Context context, int placeholderRes) {
		this(context, placeholderRes, 1);
	}

	public ImageLoader(Context context, int placeholderRes, int sampleSize) {
		this.placeholderRes = placeholderRes;
		this.sampleSize = sampleSize;
	}

	public void displayImage(final String url, final ImageView imageView) {
		// The tag names the URL the view waits for, so a recycled row ignores an older row's image.
		imageView.setTag(url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(placeholderRes);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null) return;
				cache.put(url, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	public void clearCache() {
		cache.clear();
	}

	/** Drops the downloads not yet done and the images not yet shown; the loader stays usable. */
	public void cancelAll() {
		executor.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		executor = Executors.newFixedThreadPool(3, THREADS);
	}

	/** Stops the loader for good and empties its cache. */
	public void release() {
		executor.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		cache.clear();
	}

	private Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(HttpClient.pointAtServer(url)).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			try {
				InputStream in = connection.getInputStream();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = sampleSize;
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}

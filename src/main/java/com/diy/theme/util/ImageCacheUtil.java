/*
 * Lazily builds one shared Volley ImageCache that wraps an LruCache keyed by URL; getImageCache is
 * synchronized so that concurrent first calls create only one.
 */
package com.diy.theme.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The one in-memory image cache that the app's image loader uses, sized to an eighth of the heap.
 */
public class ImageCacheUtil {

	private static ImageLoader.ImageCache imageCache;

	public synchronized static ImageLoader.ImageCache getImageCache() {
		if (imageCache == null) {
			// The size is in kilobytes, maxMemory()/1024/8: a 256 MB heap gives 32768 KB. sizeOf
			// reports each bitmap in KB to match, so eviction starts once the cached bitmaps pass
			// that total.
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return bitmap.getByteCount() / 1024;
				}
			};
			imageCache = new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			};
		}
		return imageCache;
	}
}

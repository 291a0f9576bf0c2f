/*
 * Lazily created singleton that makes one LruCache, with its budget set to an eighth of the
 * maximum heap.
 */
package com.ixlanor.memorial.common;

import android.util.LruCache;

public class BitmapCache {
	private static LruCache lruCache;
	private static BitmapCache instance;
	private BitmapCache(){
		// For a 256 MB heap, maxSize is 32 MB; it is counted in bytes because BitmapLruCache sizes
		// entries by byte count.
		int maxSize=(int)Runtime.getRuntime().maxMemory()/8;
		lruCache = new BitmapLruCache(this, maxSize);
	}
	
	public static BitmapCache getInstance(){
		if(instance == null){
			instance = new BitmapCache();
		}
		return instance;
	}
}

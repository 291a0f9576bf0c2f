/*
 * An LruCache that measures each entry by its bitmap's byte count, so the maxSize it is given is a
 * byte budget.
 */
package com.ixlanor.memorial.common;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache {
	final BitmapCache owner;
	
	BitmapLruCache(BitmapCache owner, int maxSize)
    {
        super(maxSize);
        this.owner = owner;
    }
	
	protected int getBitmapSize(String key,Bitmap bitmap){
		return bitmap.getByteCount();
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		// Keys must be Strings and values Bitmaps; any other type throws ClassCastException.
		return getBitmapSize((String)key,(Bitmap)value);
	}

}

package com.ixlanor.memorial.common;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache {
	final BitmapCache owner;
	
	BitmapLruCache(BitmapCache bitmapcache, int i)
    {
        super(i);
        this.owner = bitmapcache;
    }
	
	protected int getBitmapSize(String key,Bitmap bitmap){
		return bitmap.getByteCount();
	}

	@Override
	protected int sizeOf(Object arg0, Object arg1) {
		return getBitmapSize((String)arg0,(Bitmap)arg1);
	}

}

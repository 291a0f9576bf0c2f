/*
 * Empties the app's cache directory, depth first, leaving the directory itself in place.
 */
package com.ixlanor.memorial.common;

import android.content.Context;

import java.io.File;

/**
 * 功能描述：清除应用缓存
 */
public class CacheFileUtils {

    /** 删除应用缓存目录下的全部文件 */
    public static void clearCache(Context context) {
        // Only the contents go; the cache directory itself is kept.
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles returns null when dir is not a directory or cannot be read, and that case is
        // skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A directory is emptied before its own delete, because File.delete fails on a
                // directory that is not empty.
                deleteContents(file);
            }
            // Each delete result is ignored, so files that cannot be removed stay behind without
            // an error.
            file.delete();
        }
    }
}

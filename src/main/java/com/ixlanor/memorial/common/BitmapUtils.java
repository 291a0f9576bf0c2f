/*
 * Two bitmap helpers: one scales a bitmap to a target width, and the other writes a bitmap to a
 * file as JPEG.
 */
package com.ixlanor.memorial.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    /**
     * 加载缩放后的图片
     * @param map
     * 	Bitmap
     * @param targetWidth
     * 	缩放后目标宽度
     * @return
     * 	缩放后的图片
     */
    public static Bitmap scaleBitmap(Bitmap map, int targetWidth, Matrix matrix) {
        Bitmap newbmp = null;
        int width = map.getWidth();
        int height = map.getHeight();
        // The scale comes from the width alone and is applied to both axes. For example, a
        // 2000-pixel-wide image with targetWidth 1000 gives 0.5. postScale adds to whatever the
        // caller's matrix already holds, so reusing a matrix compounds the scales.
        float scale = targetWidth / (float)width;
        matrix.postScale(scale, scale);
        // Images wider than 1000 and taller than 1500 lose their right 100 and bottom 300 source
        // pixels before scaling. For example, 1200x1600 is cut to 1100x1300.
        if(width > 1000 && height > 1500){
            newbmp = Bitmap.createBitmap(map,0,0,width-100, height-300, matrix, true);
        } else{
            newbmp = Bitmap.createBitmap(map, 0, 0, width, height, matrix, true);
        }
        return newbmp;
    }

    /**
     * Creates any missing folders and the file, then overwrites it as JPEG at quality 100. It
     * returns true only if nothing threw. A bare file name makes getParentFile() null, and the
     * exception that follows is caught and yields false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileFullName) {
        boolean status = false;
        try {
            File file = new File(fileFullName);
            if (!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            if (!file.exists()){
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            status = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

}

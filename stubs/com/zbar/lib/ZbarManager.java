/*
 * Stand-in for the native ZBar decoder (libzbar's JNI binding), which is not available here. It
 * hands the cropped luminance frame to ZXing and returns the decoded text, or null when the frame
 * holds no code.
 */
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ZbarManager {

	public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cropWidth,
			int cropHeight) {
		PlanarYUVLuminanceSource source = isCrop
				? new PlanarYUVLuminanceSource(data, width, height, x, y, cropWidth, cropHeight, false)
				: new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}

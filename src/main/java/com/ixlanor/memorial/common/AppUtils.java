/*
 * Stateless static helpers: an MD5 hex digest of a string, a connectivity check, the app's version
 * code, and the audio file name found at the end of a path. Each helper turns a failure or missing
 * input into a fallback value (null, false, 0 or an empty string) instead of throwing.
 */
package com.ixlanor.memorial.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;

public class AppUtils {
	/**
	 * 计算MD5
	 */
	public static String md5(String str) {
		// The capacity is 32 because 16 digest bytes give two hex characters each.
		StringBuffer buf = new StringBuffer(32);
	    String md5Str = null;
		try {
			MessageDigest digester = MessageDigest.getInstance("MD5");
			// A null str throws here and is caught below, so the method returns null.
			byte[] bs = digester.digest(str.getBytes("utf-8"));
			// Worked example: byte -1 becomes 0x1ff, whose hex is "1ff", giving "ff"; byte 5
			// becomes "105", giving "05".
			for(int i = 0; i < bs.length; i++) {
				//将byte与0xff进行且运算与保证最高位永远是0
				//然后加上0x100保证格式为9位
				//最后substring(1,3)得到最后一个16进制两位数，即16进制标准0-ff
				buf.append((Integer.toHexString((bs[i]&0xff) | 0x100)).substring(1,3));
			}
			md5Str = buf.toString();
		} catch (Exception e) {
			// 出错时返回null
		}
		return md5Str;
	}
	
	//判断网络状态
	public static boolean isNetworkAvailable(Context context){
		// A null context, or no active network, yields false.
		if(context != null){
			ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netWorkInfo = connectivity.getActiveNetworkInfo();
			if(netWorkInfo != null){
				return netWorkInfo.isAvailable();
			}
		}
		return false;
	}
	
	//获取版本号
	public static int getVersionCode(Context context){
		// Stays 0 if the package lookup throws.
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**从路劲中获取到音频文件名
	 */
	public static String getAudioFileName(String str){
		String filename = "";
		// For "a/b/song.mp3" the last part is "song.mp3". Only all-lowercase or all-uppercase
		// extensions are kept, so "x.Mp3" gives "". An empty string, or a bare "/", also gives "".
		String[] parts = str.split("/");
		if(parts.length > 0){
			filename = parts[parts.length - 1];
			if(!filename.endsWith(".mp3") && !filename.endsWith(".amr") && !filename.endsWith(".wav")
							&&!filename.endsWith(".MP3") && !filename.endsWith(".AMR") && !filename.endsWith(".WAV")){
				filename = "";
			}
		}
		return filename;
	}
}

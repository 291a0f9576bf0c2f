/*
 * The download thread body. It opens an HTTP connection to updateInfo's download URL and streams
 * the body in 1 KB chunks into a fixed apk file. After each chunk it sets updater.progress and
 * posts message 1; when the stream ends it posts 2 to install the file. On a malformed URL or an
 * I/O error, it dismisses the progress dialog and reports through message 3.
 */
package com.ixlanor.memorial.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {
	final AppUpdater updater;

	DownloadRunnable(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(updater.updateInfo.getDownloadUrl());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			// getContentLength returns -1 when the server does not send a length.
			int length = conn.getContentLength();
			InputStream ins = conn.getInputStream();
			
			File file = new File("/mnt/sdcard/AutoUpdateDemo");
		    // mkdir creates only the last directory, not missing parents.
		    if(!file.exists()) file.mkdir();
		    File apkFile = new File("/mnt/sdcard/AutoUpdateDemo/AutoUpdateDemo.apk");
		    FileOutputStream outs = new FileOutputStream(apkFile);
		    
		    //读取并保存数据，同时更新进度条
		    byte[] buf = new byte[1024]; 
		    int read;
		    int count = 0;
		    do{
		        read = ins.read(buf);
		        // Math.max keeps the end-of-stream result of -1 from lowering the total.
		        count += Math.max(read, 0);
		        // The float division avoids truncating to 0 mid-download; for example, 512000 of
		        // 1024000 bytes gives 50.
		        updater.progress = (int)(((float) count / length) * 100);
		        //更新进度，必须使用handler
		        updater.handler.sendEmptyMessage(1);
		        if (read > 0){
		            outs.write(buf, 0, read); 
		        }else{
		        	//下载完毕，更新界面
		        	updater.handler.sendEmptyMessage(2);
		        	break;
		        }
		    }while(!updater.cancelled);
		    outs.close();
		    ins.close();
		    
		}catch (MalformedURLException e) {
			// Both failure paths do the same steps: close the dialog, pass the failure text to
			// MyApplication.showMessage, clear downloading and report through message 3.
			updater.progressDialog.dismiss();
			MyApplication.showMessage("下载失败,请检查网络");
			updater.downloading = false;
			updater.handler.sendEmptyMessage(3);
			e.printStackTrace();
		}catch(IOException ex){
			updater.progressDialog.dismiss();
			MyApplication.showMessage("下载失败,请检查网络");
			updater.downloading = false;
			updater.handler.sendEmptyMessage(3);
			ex.printStackTrace();
		}
	}
}

/*
 * Runs an update check in two dialogs. setUpdateInfo stores a DataLoader and shows a confirm
 * dialog. Confirming opens a progress dialog, which starts DownloadRunnable on its own thread.
 * That thread only touches the UI through handler messages: 1 for progress, 2 to install, 3 to
 * report to the callback. The listener, runnable and handler classes all read and write the
 * package-private fields here, so those fields are the shared state between the UI thread and the
 * download thread.
 */
package com.ixlanor.memorial.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.model.DataLoader;

import java.io.File;

/**
 * 应用自动更新器
 */
public class AppUpdater {
	private Context context;
	private Dialog dialog;
	Dialog progressDialog;
	ProgressBar progressBar;
	private Thread downloadThread;
	/**
	 * Set only by the cancel button; the download loop checks it after each chunk and stops when
	 * it is true.
	 */
	boolean cancelled = false;
	/**
	 * Passed to the callback as its result whenever message 3 is handled.
	 */
	boolean downloading = false;
	UpdateCallback callback;
	DataLoader updateInfo;
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so build AppUpdater
	 * on the UI thread for handleMessage to run there.
	 */
	Handler handler = new UpdateHandler(this);
	/**
	 * Percent 0 to 100, written by the download thread just before each message 1 and read by the
	 * handler.
	 */
	int progress;
	
	private Runnable downloadTask = new DownloadRunnable(this);

	public AppUpdater(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * 显示软件进度条对话框
	 */
	final void showProgressDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		LayoutInflater layoutInflater = LayoutInflater.from(context);
	    View view = layoutInflater.inflate(R.layout.progress, null);
	    // The progress layout must contain a view with id progress, or the later setProgress calls
	    // fail.
	    progressBar = (ProgressBar) view.findViewById(R.id.progress);
	    builder.setView(view);
	    builder.setNegativeButton("取消", new CancelDownloadListener(this));
		progressDialog = builder.create();
		// Keeps the dialog open on outside taps, so the cancel button is the only way to stop the
		// download.
		progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Runs after progressBar is assigned, so the first progress message finds the bar in
        // place.
        startDownload();
	}

	private void startDownload() {
		// Each call makes a new thread, but all of them reuse the same downloadTask instance.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}
	
	/**
	 * 安装apk
	 */
	final void installApk(){
		// This path must match the one DownloadRunnable writes to; if the file is missing, nothing
		// happens.
		File apkfile = new File("/mnt/sdcard/AutoUpdateDemo/AutoUpdateDemo.apk"); 
	    if (!apkfile.exists()) { 
	        return; 
	    } 
	    Intent i = new Intent(Intent.ACTION_VIEW); 
	    // A VIEW intent with the package-archive MIME type hands the file to the system installer.
	    i.setDataAndType(Uri.parse("file://" + apkfile.toString()),     
	    	"application/vnd.android.package-archive"); 
	    context.startActivity(i);
	}
	
	private void showUpdateDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		builder.setMessage(updateInfo.getMessage());
		builder.setPositiveButton("马上下载", new UpdateConfirmListener(this));
		builder.setNegativeButton("以后再说", new UpdateLaterListener(this));
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	public void setCallback(UpdateCallback callback) {
		this.callback = callback;
	}

	/**
	 * Entry point that shows the dialog at once, so call it on the UI thread and after
	 * setCallback.
	 */
	public void setUpdateInfo(DataLoader info){
		updateInfo = info;
		showUpdateDialog();
	}
	
}

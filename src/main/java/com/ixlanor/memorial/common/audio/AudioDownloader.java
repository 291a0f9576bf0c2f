/*
 * Downloads one audio URL on a background thread into dir + fileName, writing the bytes to a
 * ".temp" sibling first and renaming it to the final name only after the whole stream is copied.
 * MediaPlayerHelper starts it and reads these two names: a ".temp" file means a download is under
 * way, and the final file means the clip is cached. Progress goes to the static
 * MediaPlayerHelper.listener, so a MediaPlayerHelper must be constructed before a download runs.
 * Each user message is chosen in Chinese or English from MyApplication.getLanguage().
 */
package com.ixlanor.memorial.common.audio;

import com.ixlanor.memorial.common.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 音频文件下载功能封装，在下载的过程中生成临时文件，下载完成后重命名即可
 */
final class AudioDownloader implements Runnable {

	final String url;
	/**
	 * dir and fileName are joined by plain concatenation, so they must supply the separator
	 * between them; MediaPlayerHelper passes a dir ending in "/" and a fileName starting with "/".
	 */
	final String dir, fileName;

	AudioDownloader(String url, String dir, String fileName) {
		this.url = url;
		this.dir = dir;
		this.fileName = fileName;
	}

	public void run() {
		try {
			URL tUrl = new URL(url);
			URLConnection connection = tUrl.openConnection();
			connection.connect();
			InputStream is = connection.getInputStream();
			// 根据响应获取文件大小
			int fileSize = connection.getContentLength();

			// A length of -1 (unknown) or 0 counts as failure: the user is told and an IOException
			// is thrown.
			if (fileSize <= 0) {
				if (MyApplication.getLanguage().equals("CN")) {
					MyApplication.showMessage("下载失败！请稍后再试！");
				} else {
					MyApplication.showMessage("Download failed! Please try again later!");
				}
				is.close();
				throw new IOException("无法获知文件大小 ");
			}
			if (is == null) {
				if (MyApplication.getLanguage().equals("CN")) {
					MyApplication.showMessage("下载失败！请稍后再试！");
				} else {
					MyApplication.showMessage("Download failed! Please try again later!");
				}
				throw new RuntimeException("stream is null");
			}
			File fDir = new File(dir);
			if (!fDir.exists()) {
				// 目录不存在，则建立
				fDir.mkdirs();
			}
			if (MyApplication.getLanguage().equals("CN")) {
				MyApplication.showMessage("正在下载，请稍后...");
			} else {
				MyApplication.showMessage("Downloading, please try later...");
			}
			// This exact name is what MediaPlayerHelper.play checks before starting another
			// download.
			File tempFile = new File(dir + fileName + ".temp");
			// 数据先写入临时文件
			FileOutputStream fos = new FileOutputStream(tempFile);
			byte buf[] = new byte[1024];
			MediaPlayerHelper.listener.onDownloadStart();
			// Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
			// numread bytes actually filled.
			do {
				// 循环读取
				int numread = is.read(buf);
				if (numread == -1) {
					break;
				}
				fos.write(buf, 0, numread);
			} while (true);
			fos.close();
			// The rename comes after fos is closed, so the final name never points at a partly
			// written file.
			tempFile.renameTo(new File(dir + fileName));
			is.close();
			MediaPlayerHelper.listener.onDownloadEnd();
		} catch (IOException e) {
			// A failed download leaves no temp file behind, so a later tap can start it again.
			new File(dir + fileName + ".temp").delete();
			e.printStackTrace();
		}
	}
}

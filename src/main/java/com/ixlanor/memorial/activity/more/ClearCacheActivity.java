/*
 * Shows a screen with a back button and a clear button, whose click handling lives in
 * FinishClearCacheListener and ClearCacheClickListener. The static deleteStorageDirectory removes
 * a folder under external storage. onCreate must run initViews before bindListeners, because the
 * listeners are attached to the buttons that initViews finds.
 */
package com.ixlanor.memorial.activity.more;

import android.os.Bundle;
import android.os.Environment;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.views.mButton;

import java.io.File;

public class ClearCacheActivity extends BaseActivity {
	private mButton backButton;
	private mButton clearButton;

	/**
	 * dirPath is appended directly to the external storage root, so it needs a leading separator.
	 * An empty path or a path that is not a directory returns false without deleting anything.
	 * Otherwise, only the entries listed directly in the folder are deleted, then the folder
	 * itself. Individual delete results are not checked, so true means the loop ran to the end.
	 */
	public static boolean deleteStorageDirectory(String dirPath) {
		boolean deleteAll = false;
		SecurityManager checker = new SecurityManager();

		if (!dirPath.equals("")) {
			File storageRoot = Environment.getExternalStorageDirectory();
			File path = new File(storageRoot.toString() + dirPath);
			checker.checkDelete(path.toString());
			if (path.isDirectory()) {
				String[] fileList = path.list();
				try {
					for (int i = 0; i < fileList.length; i++) {
						File deleteFile = new File(path.toString() + "/" + fileList[i].toString());
						deleteFile.delete();
					}
					path.delete();

					deleteAll = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return deleteAll;
	}

	private void initViews() {
		backButton = (mButton) findViewById(R.id.btn_clearcache_back);
		clearButton = (mButton) findViewById(R.id.btn_clearcache_clear);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new FinishClearCacheListener(this));
		clearButton.setOnClickListener(new ClearCacheClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clear_cache);

		initViews();
		bindListeners();
	}
}

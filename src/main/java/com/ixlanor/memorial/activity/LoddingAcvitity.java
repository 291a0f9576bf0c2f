/*
 * Shows the loading layout, then creates a LoadingHandler and a LoadingThread held in fields and
 * starts a StartupThread, each given this activity.
 */
package com.ixlanor.memorial.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.model.DataLoader;

public class LoddingAcvitity extends Activity{
	DataLoader loader;
	Handler uiHandler;
	Thread worker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lodding_acvitity);
		uiHandler = new LoadingHandler(this);
		worker = new LoadingThread(this);
		new StartupThread(this).start();
	}
}

/*
 * Background lookup of a scanned relic id. The fetch runs on a worker thread, and the result is
 * handled on the UI thread.
 */
package com.zbar.lib;

import android.content.Intent;
import android.os.AsyncTask;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.artifacts.ArtifactsDetailActivity;
import com.ixlanor.memorial.b.RelicFacade;
import com.ixlanor.memorial.model.Artifact;

/**
 * Looks up the scanned relic id. A known relic opens its detail; for an unknown one the client has
 * shown the server's message, and scanning starts again.
 */
class RelicFetchTask extends AsyncTask<String, Void, Artifact> {

	/**
	 * Activity that ran the scan; it is used to open the detail screen or to resume scanning.
	 */
	final CaptureActivity activity;

	RelicFetchTask(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Artifact doInBackground(String... ids) {
		// Only the first argument is used; execute is always called with a single id.
		return RelicFacade.getRelic(ids[0]);
	}

	@Override
	protected void onPostExecute(Artifact relic) {
		// A relic counts as found only when it is not null and its id is above 0; null or an id of
		// 0 or less goes to the else branch.
		if (relic != null && relic.getId() > 0) {
			Intent intent = new Intent(activity, ArtifactsDetailActivity.class);
			intent.putExtra("artifacts", relic);
			activity.openActivity(intent);
			// The scanner finishes after opening the detail, so Back from the detail skips the
			// scanner.
			activity.finish();
		} else if (activity.getHandler() != null) {
			// If the activity has paused, the handler is null and nothing restarts.
			activity.getHandler().sendEmptyMessage(R.id.restart_preview);
		}
	}
}

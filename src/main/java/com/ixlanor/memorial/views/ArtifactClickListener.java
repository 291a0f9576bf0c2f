/*
 * Opens the artifact detail screen when a card in the artifact grid is tapped. It passes the
 * tapped Artifact as a serializable extra and launches from the context of the owning load task's
 * scroll view.
 */
package com.ixlanor.memorial.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlanor.memorial.activity.artifacts.ArtifactsDetailActivity;
import com.ixlanor.memorial.model.Artifact;

class ArtifactClickListener implements View.OnClickListener {
	final Artifact artifact;
	
	final ArtifactsLoadTask task;
	
	ArtifactClickListener(ArtifactsLoadTask task, Artifact artifact){
		this.task = task;
		this.artifact = artifact;
		
	}

	@Override
	public void onClick(View v) {

		// The task is held only to reach its scroll view, whose context both builds the intent and
		// starts the activity.
		Intent intent = new Intent(task.scrollView.getContext(), ArtifactsDetailActivity.class);
		Bundle artBundle = new Bundle();
		artBundle.putSerializable("artifacts", artifact);

		intent.putExtras(artBundle);
		task.scrollView.getContext().startActivity(intent);
		
	}
}

/*
 * Listener for the artifact-story button on the home screen; selecting it opens ArtifactsActivity
 * through SectionClickListener.
 */
package com.ixlanor.memorial.activity;

import com.ixlanor.memorial.activity.artifacts.ArtifactsActivity;

/**
 * 文物故事被点击时的回调函数
 */
class ArtifactsClickListener extends SectionClickListener {

	ArtifactsClickListener(HomeActivity activity) {
		super(activity, ArtifactsActivity.class);
	}
}

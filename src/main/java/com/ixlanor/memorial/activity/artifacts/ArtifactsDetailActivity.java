/*
 * Detail screen for one artifact. It reads the Artifact from the "artifacts" extra and shows its
 * name, its info rendered from HTML, and a ScrollImage of its picture URLs. A click on the
 * pictures opens PicsDetailActivity with the same URL list and the index now on screen, so the
 * full-screen viewer opens on that picture.
 */
package com.ixlanor.memorial.activity.artifacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.activity.prologue.PicsDetailActivity;
import com.ixlanor.memorial.common.PicsChange.ScrollImage;
import com.ixlanor.memorial.model.Artifact;
import com.ixlanor.memorial.model.PicsData;
import com.ixlanor.memorial.views.OnViewTapListener;
import com.ixlanor.memorial.views.TitleView;

/**
 * Shows the Artifact passed as the "artifacts" extra: name, text and its pictures; a tap on the
 * pictures opens the full-screen viewer on the one shown.
 */
public class ArtifactsDetailActivity extends BaseActivity implements OnViewTapListener, View.OnClickListener {

	/**
	 * Set in onCreate from the intent; onClick reads it again for the picture list.
	 */
	private Artifact artifact;
	/**
	 * Kept so onClick can read which picture is currently showing.
	 */
	private ScrollImage picsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_artifacts_detail);
		// The "artifacts" extra must be present; a null artifact would fail on the getName call
		// that follows.
		artifact = (Artifact) getIntent().getSerializableExtra("artifacts");
		TitleView titleView = (TitleView) findViewById(R.id.title_artifacts_detail);
		titleView.setTitle(R.string.txt_home_artifacts);
		titleView.setLeftButton(this);
		((TextView) findViewById(R.id.tv_artifacts_name)).setText(artifact.getName());
		((TextView) findViewById(R.id.tv_artifacts_info)).setText(Html.fromHtml(artifact.getInfo()));
		picsView = (ScrollImage) findViewById(R.id.artifacts_picschange);
		// The view gets its pictures from the URLs.
		picsView.setBitmapListByUrl(artifact.getImageUrls());
		picsView.setClickListener(this);
	}

	@Override
	public void onViewTap(View view) {
		// Plain finish, without closeActivity's slide animation.
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, PicsDetailActivity.class);
		// A PicsData is built from the same URL list the ScrollImage shows, so positions match
		// between the two screens.
		intent.putExtra("imgs", new PicsData(artifact.getImageUrls()));
		// Example: with three pictures and the second one showing, the viewer receives num 1 if
		// getPosition counts from zero.
		intent.putExtra("num", picsView.getPosition());
		openActivity(intent);
	}
}

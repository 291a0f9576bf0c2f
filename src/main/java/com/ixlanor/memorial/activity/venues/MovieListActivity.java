/*
 * Shows a pull-to-refresh list of movies: onCreate sets the layout, finds the views, shows a
 * loading dialog and starts MovieListLoadTask. It then puts a MovieListAdapter over the movies
 * list and wires the refresh and item-click listeners. The helper listener and task classes each
 * get this activity, so they reach its package-visible fields such as movies, movieAdapter and
 * loadingDialog.
 */
package com.ixlanor.memorial.activity.venues;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.adapter.MovieListAdapter;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.model.MovieItem;
import com.ixlanor.memorial.views.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MovieListActivity extends BaseActivity{
	
	PullToRefreshListView movieListView;
	private TitleView titleView;
	MovieListAdapter movieAdapter;
	LoadingDialog loadingDialog;
	String videoUrl = "http://memorial.example:8055/Mobile/VideoPlay.aspx?id=";
	List<MovieItem> movies = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movielist);
		// initViews has to run first because loadMovies and bindListeners both use movieListView.
		initViews();
		loadMovies();
		bindListeners();
	}
	
	private void initViews() {
		movieListView = (PullToRefreshListView) findViewById(R.id.listview_movielist);
		titleView = (TitleView) findViewById(R.id.title_movielist);
		titleView.setTitle(R.string.btn_venues_movie);
		titleView.setLeftButton(new MovieListBackListener(this));
		loadingDialog = LoadingDialog.show(this);
	}
	
	private void loadMovies() {
		MovieListLoadTask movieTask = new MovieListLoadTask(this);
		movieTask.execute();
		// The adapter is built over the movies field itself, so changes made to that list through
		// this activity show up once the adapter is notified.
		movieAdapter = new MovieListAdapter(this, movies);
		movieListView.setAdapter(movieAdapter);
		movieListView.setRefreshing(false);
	}
	
	private void bindListeners() {
		movieListView.setOnRefreshListener(new MovieListRefreshListener(this));
		movieListView.getRefreshableView().setOnItemClickListener(new MovieItemClickListener(this));
	}
}

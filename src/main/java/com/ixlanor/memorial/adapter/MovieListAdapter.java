/*
 * ListView adapter over a list of MovieItem. Each row inflates item_movie, or reuses a recycled
 * row, and fills the title, the info text and an image loaded by URL through the shared
 * ImageLoader. The list is held by reference, so changes to it show after the list view is
 * refreshed.
 */
package com.ixlanor.memorial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.model.MovieItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 影片列表：每行显示影片的图片、标题与简介
 */
public class MovieListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Not copied; the caller's list is read directly on every call.
	 */
	private final List<MovieItem> movies;

	public MovieListAdapter(Context context, List<MovieItem> movies) {
		this.context = context;
		this.movies = movies;
	}

	@Override
	public int getCount() {
		return movies.size();
	}

	@Override
	public Object getItem(int position) {
		return movies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the ListView adds the row itself; the parent is passed
			// only so the row's layout params are resolved.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_movie, parent, false);
		}
		MovieItem movie = movies.get(position);
		((TextView) convertView.findViewById(R.id.tv_movie_title)).setText(movie.getTitle());
		((TextView) convertView.findViewById(R.id.tv_movie_info)).setText(movie.getInfo());
		// The image loads asynchronously into the row's ImageView; a recycled row gets the new URL
		// and shows that image.
		ImageLoader.getInstance().displayImage(movie.getImageUrl(), (ImageView) convertView.findViewById(R.id.iv_movie_img));
		return convertView;
	}
}

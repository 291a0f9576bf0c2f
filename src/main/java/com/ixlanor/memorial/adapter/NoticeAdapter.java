/*
 * ListView adapter for notices. Each row inflates item_notice, or reuses a recycled row, and shows
 * the Article's title and its add time.
 */
package com.ixlanor.memorial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.model.Article;

import java.util.List;

/**
 * 公告列表：每行显示公告的标题与发布时间
 */
public class NoticeAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Raw list: every item must be an Article, or getView throws a ClassCastException when that
	 * row is shown.
	 */
	private final List notices;

	public NoticeAdapter(Context context, List notices) {
		this.context = context;
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without attaching, so the ListView adds the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
		}
		Article notice = (Article) notices.get(position);
		((TextView) convertView.findViewById(R.id.tv_notice_title)).setText(notice.getTitle());
		((TextView) convertView.findViewById(R.id.tv_notice_date)).setText(notice.getAddTime());
		return convertView;
	}
}

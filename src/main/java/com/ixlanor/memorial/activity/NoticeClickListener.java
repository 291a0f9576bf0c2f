/*
 * Listener for the notice button on the home screen; selecting it opens NoticeListActivity through
 * SectionClickListener.
 */
package com.ixlanor.memorial.activity;

import com.ixlanor.memorial.activity.notice.NoticeListActivity;

/**
 * 公告资讯被点击时的回调函数
 */
class NoticeClickListener extends SectionClickListener {

	NoticeClickListener(HomeActivity activity) {
		super(activity, NoticeListActivity.class);
	}
}

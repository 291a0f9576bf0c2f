package com.ixlanor.memorial.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.BitmapCache;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.common.MyApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 双列滑动
 *
 */
public class ScrollViewByArtifacts extends PullToRefreshScrollView {
	/**
	 * These static fields are shared by all instances. Each new constructor call replaces
	 * loadTasks, so a later instance's set no longer holds the tasks of an earlier one.
	 */
	private static int lastPosition = -1;
	private static int viewHeight;
	private View firstChild;
	private boolean initialized;
	int columnWidth;
	LinearLayout leftColumn;
	LinearLayout rightColumn;
	int page = 1;
	List imageViews = new ArrayList();
	private BitmapCache bitmapCache = BitmapCache.getInstance();
	static Set loadTasks;
	Typeface typeface;
	LoadingDialog loadingDialog;
	int leftColumnHeight, rightColumnHeight;

	public ScrollViewByArtifacts(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		loadTasks = new HashSet();
	}

	/**
	 * Determine if external storage (i.e. SD card) is available for use.
	 */
	private boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Start loading items for the given page.
	 */
	public void loadPage(final int page) {
		// Without mounted external storage nothing loads, and the columns keep their current
		// content.
		if (!isSdCardMounted()) {
			MyApplication.showMessage("未发现SD卡");
			return;
		}

		// Page 1 starts over: both columns are emptied and the counters reset before the task
		// runs. Any other page appends.
		if (page == 1) {
			this.page = 1;
			leftColumn.removeAllViews();
			rightColumn.removeAllViews();
			leftColumnHeight = 0;
			rightColumnHeight = 0;
		}
		// Start a task to load this page.
		final ArtifactsLoadTask task = new ArtifactsLoadTask(this);
		// Every started task is kept in the shared set.
		loadTasks.add(task);
		task.execute();

	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs once, on the first layout pass that reports a change, because the column width is
		// only known after layout. loadPage(1) then starts the first load.
		if (changed && !initialized) {
			viewHeight = getHeight();
			firstChild = getChildAt(0);
			leftColumn = (LinearLayout) findViewById(R.id.left_column);
			rightColumn = (LinearLayout) findViewById(R.id.right_column);
			columnWidth = leftColumn.getWidth();
			typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/fzktFont.ttf");
			loadingDialog = LoadingDialog.show(getContext());
			initialized = true;
			loadPage(1);
		}
	}

}

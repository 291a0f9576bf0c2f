/*
 * Pull-to-refresh scroll view that lays out a timeline of Mark entries, taken from the hosting
 * Activity's Intent, in two tilted columns. A dashed connector image for each entry goes into a
 * middle column. init must run before the first layout, because onLayout's first changed pass
 * finds the columns, sizes items from the left column width and calls loadPage(1), which reads
 * prologues. Each entry goes to the currently shorter column, the left one on ties, and its
 * measured height is added to that column's running total. The first entry in each column gets its
 * own top margin, so the two columns start staggered.
 */
package com.ixlanor.memorial.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.DensityUtil;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.model.Mark;

import java.util.List;

public class ScrollViewByHistory extends PullToRefreshScrollView {
	private static int viewHeight;
	private View firstChild;
	private boolean initialized;
	private Typeface typeface;
	private LinearLayout leftColumn;
	private LinearLayout rightColumn;
	/**
	 * Running pixel heights of what has been added to each column: pickColumn compares them,
	 * addHeight grows them and loadPage(1) resets them.
	 */
	private int leftHeight;
	private int rightHeight;
	private LinearLayout dashedColumn;

	private int itemWidth;
	private int itemHeight;
	private int dashedWidth;
	/**
	 * Set once a column has its first item, which gets the special top margin; loadPage(1) resets
	 * it.
	 */
	private boolean leftDone = false;
	private boolean rightDone = false;

	private static int lastPosition = -1;
	private List prologues;

	public ScrollViewByHistory(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Picks the shorter column, left on equal heights: with leftHeight 300 and rightHeight 250 the
	 * item goes right. Before the item is added, the image is tagged with that column's height as
	 * both border_top and border_bottom.
	 */
	private LinearLayout pickColumn(final ImageView image) {
		LinearLayout col;
		if (leftHeight <= rightHeight) {
			col = leftColumn;
			image.setTag(R.string.border_top, leftHeight);
			image.setTag(R.string.border_bottom, leftHeight);
		} else {
			col = rightColumn;
			image.setTag(R.string.border_top, rightHeight);
			image.setTag(R.string.border_bottom, rightHeight);
		}
		return col;
	}

	/**
	 * Any column other than leftColumn counts as the right one.
	 */
	private void addHeight(final LinearLayout col, final int newHeight) {
		if (col == leftColumn) {
			leftHeight += newHeight;
		} else {
			rightHeight += newHeight;
		}
	}

	private void addPrologueItem(final Mark prologue) {
		LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);// 填充对齐的
		LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(itemWidth, itemHeight);
		// Height 0 with weight 10, against the spacer's weight 1, gives this area 10 of every 11
		// spare pixels, and the spacer above takes the rest.
		LinearLayout.LayoutParams squareLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 10);// 均衡比例
		// The image is 56% of the item height: itemHeight 300 gives 168.
		LinearLayout.LayoutParams imgLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (itemHeight * 0.56));// 填充对齐的,图片
		// The connector is dashedWidth wide and two thirds of itemHeight tall, 200 for 300.
		LinearLayout.LayoutParams dashedLP = new LinearLayout.LayoutParams(dashedWidth, itemHeight * 2 / 3);

		LinearLayout itemLayout = new LinearLayout(getContext());// 最大的包含布局
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		View spacer = new View(getContext());
		spacer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1.0f));

		LinearLayout squareLayout = new LinearLayout(getContext());// 正方形区域
		squareLayout.setOrientation(LinearLayout.VERTICAL);
		// 10 dp converted to pixels for the screen density, used as the margin on all four sides
		// of the square area.
		int padding = DensityUtil.dp2px(getContext(), 10);
		squareLP.setMargins(padding, padding, padding, padding);
		squareLayout.setLayoutParams(squareLP);

		ImageView imageView = new ImageView(getContext());
		imageView.setLayoutParams(imgLP);
		imageView.setScaleType(ScaleType.FIT_XY);

		// 显示图片
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_pic).showImageOnFail(R.drawable.loading_faile_pic).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Loads asynchronously: the loading drawable shows first, then the image or the failure
		// drawable. RGB_565 uses 2 bytes per pixel instead of 4.
		ImageLoader.getInstance().displayImage(prologue.getImageUrl(), imageView, options);

		flp.setMargins(0, 0, 0, 0);
		TextView tvTime = new TextView(getContext());
		tvTime.setTypeface(typeface);
		tvTime.setLayoutParams(flp);
		tvTime.setTextSize(9);
		tvTime.setText(prologue.getStartTime() + "-" + prologue.getEndTime());
		tvTime.setPadding(0, 0, 0, 0);

		TextView tvDesc = new TextView(getContext());
		tvDesc.setTypeface(typeface);
		tvDesc.setLayoutParams(flp);
		tvDesc.setGravity(Gravity.RIGHT);
		tvDesc.setTextSize(15);
		tvDesc.setText(prologue.getTitle());
		tvDesc.setPadding(0, 0, 0, 0);
		// 组合
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		squareLayout.addView(imageView);
		squareLayout.addView(tvTime);
		squareLayout.addView(tvDesc);

		itemLayout.addView(spacer);
		itemLayout.addView(squareLayout);
		itemLayout.setBackgroundResource(R.drawable.bg_prologue_item_right);
		itemLayout.setLayoutParams(itemLP);

		// dashed
		ImageView dashedImage = new ImageView(getContext());
		dashedImage.setScaleType(ScaleType.FIT_XY);
		// prologue item距离上下控件的位置控制
		LinearLayout column = pickColumn(imageView);
		if (column == leftColumn) {
			if (leftDone == false) {
				// The first left item gets top and bottom margins of 30% of itemHeight (90 for
				// 300), and its connector is pulled up by 10% (-30).
				itemLP.setMargins(0, (int)(itemHeight * 0.3), 0, (int)(itemHeight * 0.3));
				dashedLP.setMargins(0, (int)(-itemHeight * 0.1), 0, 0);
				leftDone = true;
			} else {
				itemLP.setMargins(0, 0, 0, (int)(itemHeight * 0.3));
			}
			itemLayout.setBackgroundResource(R.drawable.bg_prologue_item_left);
			// A negative rotation tilts left entries counter-clockwise; right entries get +15.
			itemLayout.setRotation(-15);
			dashedImage.setImageResource(R.drawable.dashed_left);
		} else {
			if (rightDone == false) {
				// The first right item starts a full itemHeight down, so right entries sit offset
				// from the left ones.
				itemLP.setMargins(0, itemHeight, 0, (int)(itemHeight * 0.3));
				rightDone = true;
			} else {
				itemLP.setMargins(0, 0, 0, (int)(itemHeight * 0.3));
			}
			itemLayout.setBackgroundResource(R.drawable.bg_prologue_item_right);
			itemLayout.setRotation(15);
			dashedImage.setImageResource(R.drawable.dashed_right);
		}
		itemLayout.setLayoutParams(itemLP);
		dashedImage.setLayoutParams(dashedLP);
		dashedColumn.addView(dashedImage);

		final int colWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		final int colHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// With UNSPECIFIED specs the item reports its natural size. getMeasuredHeight excludes
		// margins, so the column totals count content only.
		itemLayout.measure(colWidthSpec, colHeightSpec);
		column.measure(colWidthSpec, colHeightSpec);
		column.addView(itemLayout);
		this.addHeight(column, itemLayout.getMeasuredHeight());
		// A click passes this view and the entry to PrologueClickListener.
		itemLayout.setOnClickListener(new PrologueClickListener(this, prologue));

	}

	/**
	 * Determine if external storage (i.e. SD card) is available for use.
	 */
	private boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 读取数据
	 */
	public void init(final Activity activity) {
		// Reads the list stored under "prologueList". The extra must be present, since the next
		// line and loadPage call size() on it.
		prologues = (List)activity.getIntent().getSerializableExtra("prologueList");
		Log.e("!!!!!!!!!!!!!!!!!!", prologues.size() + "");
	}

	/**
	 * Start loading items for the given page.
	 */
	public void loadPage(final int page) {
		if (!isSdCardMounted()) {
			Toast.makeText(getContext(), "未发现SD卡", Toast.LENGTH_SHORT).show();
			return;
		}

		// 若加载的是第一页，则清除所有的原有数据内容，即相当于进行了重新加载的操作
		if (page == 1) {
			leftColumn.removeAllViews();
			rightColumn.removeAllViews();
			dashedColumn.removeAllViews();

			leftHeight = 0;
			rightHeight = 0;
			// Clearing these flags gives the next first item in each column the staggered starting
			// margin again.
			leftDone = false;
			rightDone = false;
		}
		// 有数据则逐条添加，否则给出提示
		if (prologues.size() > 0) {
			for (int i = 0; i < prologues.size(); i++) {
				addPrologueItem((Mark) prologues.get(i));
			}
		} else {
			MyApplication.showMessage(getContext().getResources().getString(R.string.msg_has_more));
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		super.onLayout(changed, l, t, r, b);
		// changed && !initialized runs this setup once, on the first layout pass that gives the
		// view a size, so the column widths read below are real.
		if (changed && !initialized) {
			typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/gbxsFont.ttf");
			leftColumn = (LinearLayout) findViewById(R.id.left_column);
			rightColumn = (LinearLayout) findViewById(R.id.right_column);
			dashedColumn = (LinearLayout) findViewById(R.id.lyt_dashed);

			// Sizes follow the left column width: a width of 600 gives items 480 wide and
			// connectors 240 wide.
			itemWidth = (int) (leftColumn.getWidth() * 0.8);
			dashedWidth = (int) (leftColumn.getWidth() * 0.4);
			viewHeight = getHeight();
			firstChild = getChildAt(0);

			// Dividing by 0.8333… makes the height about 6/5 of the width, roughly 576 for a
			// 480-wide item; the int cast truncates.
			itemHeight = (int) (itemWidth / 0.8333333333333334);
			initialized = true;
			loadPage(1);
		}
	}

}

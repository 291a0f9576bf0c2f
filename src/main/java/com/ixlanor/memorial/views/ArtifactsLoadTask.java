/*
 * Loads one page of up to 20 artifacts off the UI thread and lays each one out as a card in a
 * two-column waterfall inside ScrollViewByArtifacts. The loading dialog is shown before the fetch
 * and dismissed after it, whether or not a list came back. On success the scroll view's page
 * counter advances, so the next task asks for the next page. Each card goes into whichever column
 * is currently shorter, and the running column heights plus the top and bottom tags on each image
 * record where it sits. Every finished task removes itself from the shared loadTasks collection.
 */
package com.ixlanor.memorial.views;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.b.RelicFacade;
import com.ixlanor.memorial.common.DensityUtil;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.model.Artifact;

import java.util.List;

class ArtifactsLoadTask extends AsyncTask<Void, Void, java.util.List<Artifact>> {

	final ScrollViewByArtifacts scrollView;

	ArtifactsLoadTask(ScrollViewByArtifacts scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	protected void onPreExecute() {
		scrollView.loadingDialog.show();
	}

	@Override
	protected List<Artifact> doInBackground(Void... v) {

		// Runs on a background thread and reads the page field, which only onPostExecute advances
		// on the UI thread.
		return RelicFacade.listRelics(scrollView.page, 20);
	}

	@Override
	protected void onPostExecute(List<Artifact> artifacts) {
		showArtifacts(artifacts);

	}

	protected void showArtifacts(List<Artifact> artifacts) {

		if (artifacts != null) {
			for (Artifact artifact : artifacts) {
				addArtifactItem(artifact);
			}
			scrollView.loadingDialog.dismiss();
			// The page advances only when a list came back, so a null result leaves the same page
			// to be requested again.
			scrollView.page++;

		} else {
			// A null list is reported to the user with the msg_has_more string instead of adding
			// cards.
			MyApplication.showMessage(scrollView.getContext().getResources().getString(R.string.msg_has_more));
			scrollView.loadingDialog.dismiss();
		}

		// Removal happens on both branches, so no finished task stays in the collection.
		ScrollViewByArtifacts.loadTasks.remove(this);

	}

	private LinearLayout addToColumn(ImageView imgView, int height) {
		// Add the item to the shorter of the two columns

		LinearLayout target = null;
		// Ties go to the left column. Example: left 300 and right 250 puts the item on the right,
		// tagging its image with top 250 and bottom 250 plus the item height.
		if (scrollView.leftColumnHeight <= scrollView.rightColumnHeight) {
			// first column
			imgView.setTag(R.string.border_top, scrollView.leftColumnHeight);
			scrollView.leftColumnHeight += height;
			imgView.setTag(R.string.border_bottom, scrollView.leftColumnHeight);
			target = scrollView.leftColumn;
		} else {
			imgView.setTag(R.string.border_top, scrollView.rightColumnHeight);
			scrollView.rightColumnHeight += height;
			imgView.setTag(R.string.border_bottom, scrollView.rightColumnHeight);
			target =  scrollView.rightColumn;
		}
		return target;
	}

	/**
	 * <p>
	 * 导览航，每一个文物信息对应的布局
	 * </p>
	 */

	private void addArtifactItem(final Artifact artifact) {
		LinearLayout item = new LinearLayout(scrollView.getContext());

		new DensityUtil();
		// 获取、像素转换
		int paddingValue = DensityUtil.dp2px(scrollView.getContext(), 10.0F);

		// 获取与计算图片尺寸
		int photoWidth = scrollView.columnWidth - paddingValue * 2;
		// Keeps the source aspect ratio: an image 800 high and 400 wide in a 200-pixel photo width
		// gives 400 pixels. The double division avoids integer truncation before the cast.
		int photoHeight = (int) ((double) artifact.getImageHeight() / artifact.getImageWidth() * photoWidth);

		// 设置、布局参数
		LinearLayout.LayoutParams picParam = new LinearLayout.LayoutParams(photoWidth, photoHeight);
		LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置、图片
		ImageView image = new ImageView(scrollView.getContext());
		image.setLayoutParams(picParam);

		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_pic)
				.showImageOnFail(R.drawable.loading_faile_pic).cacheInMemory(true)
				 .cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		ImageLoader.getInstance().displayImage(artifact.getImageUrl(), image, options);

		// 文字
		TextView txt = new TextView(scrollView.getContext());
		txt.setTypeface(scrollView.typeface);
		txt.setLayoutParams(txtParam);
		txt.setText(artifact.getName());
		txt.setGravity(Gravity.CENTER);

		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		item.setOrientation(LinearLayout.VERTICAL);
		item.addView(image);
		image.measure(w, h);
		item.addView(txt);
		txt.measure(w, h);
		// The photo height, the text's measured height and the padding above and below add up to
		// the card height fixed in its layout params.
		int itemHeight = photoHeight + txt.getMeasuredHeight() + paddingValue * 2;
		item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight));

		item.setBackgroundResource(R.drawable.bg_product_falls_item);
		item.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
		item.measure(w, h);

		// 设置、单击事件
		item.setOnClickListener(new ArtifactClickListener(this, artifact));

		// The measured card height, not just the photo height, advances the column total, so the
		// text row counts toward balancing the columns.
		LinearLayout col = addToColumn(image, item.getMeasuredHeight());
		col.addView(item);
		scrollView.imageViews.add(image);
	}

}

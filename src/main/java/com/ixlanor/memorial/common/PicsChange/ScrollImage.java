/*
 * Compound view that inflates the scroll_image layout and finds its ImageScrollView and
 * PageControlView. It starts with a single loading placeholder. Each list setter clears the scroll
 * view, adds one ImageView per item, sizes the dot row to the child count, focuses dot 0, and
 * registers the dots as the scroll callback so later screen changes move the focused dot. Bitmaps
 * are shown directly, while URLs are loaded by Universal Image Loader.
 */
package com.ixlanor.memorial.common.PicsChange;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlanor.memorial.R;

import java.util.List;

public class ScrollImage extends RelativeLayout {
	private ImageScrollView scrollView = null;
	private PageControlView pageControl = null;

	public ScrollImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 这里是Layout-Inflate的用法
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating into this view makes the two children findable just below; the layout must
		// contain both ids.
		inflater.inflate(R.layout.scroll_image, this);

		// 获得2个子控件
		scrollView = (ImageScrollView) findViewById(R.id.myImageScrollView);
		pageControl = (PageControlView) findViewById(R.id.myPageControlView);
		// 默认情况下添加loading图
		addLoadingPlaceholder();
	}

	public void addLoadingPlaceholder() {
		// 添加loading图
		ImageView img = new ImageView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		img.setLayoutParams(params);
		img.setBackgroundResource(R.drawable.loading_pic);
		// The placeholder stays until a setter clears the scroll view; no dots are set up for it.
		scrollView.addView(img);
	}

	public void setBitmapList(List lis, int sType) {
		// A null list changes nothing, but an empty list still clears every view and leaves zero
		// dots.
		if (lis != null) {
			int count = lis.size();

			scrollView.removeAllViews();

			// 填充图片
			for (int i = 0; i < count; i++) {
				ImageView img = new ImageView(getContext());
				// Each element must be a Bitmap, or this cast throws.
				img.setImageBitmap((Bitmap) lis.get(i));
				// sType 0 stretches the image, 1 fits it centered, and any other value keeps the
				// ImageView's default scale type.
				if (sType == 0) {
					img.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				if (sType == 1) {
					img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
				scrollView.addView(img);
			}
			pageControl.setCount(scrollView.getChildCount());
			pageControl.updateIndicators(0);
			pageControl.setVisibility(View.VISIBLE);
			scrollView.setScrollToScreenCallback(pageControl);
		}
	}

	// 设置URL图片列表
	public void setImageUrlList(List lis, int position) {
		// Unlike setBitmapList, an empty list is ignored here, so the existing views stay.
		if (lis != null && lis.size() > 0) {
			int count = lis.size();
			scrollView.removeAllViews();
			for (int i = 0; i < count; i++) {
				ImageView img = new ImageView(getContext());
				img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				// ImageLoader must already be initialized. The loading image shows until each
				// download finishes, and RGB_565 uses 2 bytes per pixel.
				DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_pic)
						.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
						.build();
				// Elements must be String URLs; the loads run asynchronously after the view is
				// added.
				ImageLoader.getInstance().displayImage((String) lis.get(i), img, options);
				scrollView.addView(img);
			}
			pageControl.setCount(scrollView.getChildCount());
			pageControl.updateIndicators(0);
			pageControl.setVisibility(View.VISIBLE);
			scrollView.setScrollToScreenCallback(pageControl);
			// The callback is registered before this jump, so the scroll view can report the new
			// position to the dots.
			scrollView.scrollToScreen(position);
		}
	}
	
	public int getPosition(){
		return scrollView.getCurrentScreenIndex();
	}

	// 按URL设置图片列表
	public void setBitmapListByUrl(List lis) {
		if (lis != null && lis.size() > 0) {
			int count = lis.size();

			scrollView.removeAllViews();

			// 填充图片
			for (int i = 0; i < count; i++) {
				ImageView img = new ImageView(getContext());
				// Same steps as setImageUrlList, but with FIT_CENTER and no initial scroll.
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_pic)
						.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
						.build();
				ImageLoader.getInstance().displayImage((String) lis.get(i), img, options);
				scrollView.addView(img);
			}
			pageControl.setCount(scrollView.getChildCount());
			pageControl.updateIndicators(0);
			pageControl.setVisibility(View.VISIBLE);
			scrollView.setScrollToScreenCallback(pageControl);
		}
	}

	// 设置点击事件响应器
	public void setClickListener(View.OnClickListener childListener) {
		// ScrollGestureListener calls this listener on a single tap, passing the scroll view as
		// the clicked view.
		scrollView.setClickListener(childListener);
	}

	// 设置高度
	public void setHeight(int h) {
		// Needs existing layout params, so call this once the view is in a layout; the change
		// takes effect at the next layout pass.
		getLayoutParams().height = h;
		scrollView.getLayoutParams().height = h;
	}

	// 设置宽度
	public void setWidth(int w) {
		getLayoutParams().width = w;
		scrollView.getLayoutParams().width = w;
	}
}

/*
 * Fetches one page of 20 products in the background and lays each out as a card in a two-column
 * waterfall inside ScrollViewByFalls. The view's page counter picks the page and advances only
 * after a non-null result. Each card goes into whichever column is currently shorter, with running
 * column heights kept on the view and each image's top and bottom offsets stored as tags. A
 * finished task removes itself from ScrollViewByFalls.loadTasks.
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
import com.ixlanor.memorial.common.DensityUtil;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.b.ProductFacade;
import com.ixlanor.memorial.model.Product;

import java.util.List;

class FallsLoadTask extends AsyncTask<Void, Integer, List<Product>> {
    final ScrollViewByFalls falls;

    FallsLoadTask(ScrollViewByFalls falls) {
        this.falls = falls;
    }

    @Override
    protected void onPreExecute() {
        falls.loadingDialog.show();
    }

    @Override
    protected List<Product> doInBackground(Void... voids) {
        // The page number is read here when the task runs, so the increment in onPostExecute
        // decides which page the next task fetches.
        return ProductFacade.listProducts(falls.page, 20);
    }

    @Override
    protected void onPostExecute(List<Product> products) {
        // A null list shows a message and leaves page unchanged, so the next task asks for the
        // same page again. An empty list adds nothing but still advances page.
        if (products != null) {
            // 添加数据
            for (Product p : products) {
                addProductItem(p);
            }

            falls.loadingDialog.dismiss();
            // 下一页
            falls.page++;
        } else {
            MyApplication.showMessage(falls.getContext().getResources().getString(R.string.msg_has_more));
            falls.loadingDialog.dismiss();
        }

        // Reached on both branches, so the task leaves loadTasks whether or not products came
        // back.
        ScrollViewByFalls.loadTasks.remove(this);
    }

    /**
     * 添加数据
     */
    private void addProductItem(Product p) {
        LinearLayout productLayout = new LinearLayout(falls.getContext());

        new DensityUtil();
        int outerPadding = DensityUtil.dp2px(falls.getContext(), 10f);

        // The image fills the column width minus the 10 dp padding on each side.
        int imageWidth = falls.containerWidth - outerPadding * 2;
        // Keeps the picture's aspect ratio: height / width * imageWidth in floating point. For
        // example, 600x300 with imageWidth 260 gives 130. A zero width gives Infinity, which the int
        // cast turns into Integer.MAX_VALUE.
        int imageHeight = (int) (1.0 * p.getHeight() / p.getWidth() * imageWidth);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        ImageView imageView = new ImageView(falls.getContext());
        imageView.setLayoutParams(imageParams);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_pic)
                .showImageOnFail(R.drawable.loading_faile_pic)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(p.getImageUrl(), imageView, options);

        TextView nameView = new TextView(falls.getContext());
        nameView.setTypeface(falls.typeface);
        nameView.setLayoutParams(textParams);
        nameView.setText(p.getName());
        nameView.setGravity(Gravity.LEFT);
        nameView.setTextSize(18);

        TextView priceView = new TextView(falls.getContext());
        priceView.setTypeface(falls.typeface);
        priceView.setLayoutParams(textParams);
        priceView.setGravity(Gravity.RIGHT);
        priceView.setTextSize(16);
        priceView.setText(p.getPrice() + " ¥");

        // A size-0 UNSPECIFIED spec lets each view measure to its natural size, so
        // getMeasuredHeight is usable before any layout pass.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        productLayout.setOrientation(LinearLayout.VERTICAL);
        productLayout.addView(imageView);
        imageView.measure(spec, spec);
        productLayout.addView(nameView);
        nameView.measure(spec, spec);
        productLayout.addView(priceView);
        priceView.measure(spec, spec);

        // The card height is summed by hand from the image height, the two measured text heights
        // and the top and bottom padding. For example, 130 + 40 + 35 + 20 gives 225 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, imageHeight +
                nameView.getMeasuredHeight() + priceView.getMeasuredHeight() + outerPadding * 2);
        productLayout.setLayoutParams(layoutParams);
        productLayout.setBackgroundResource(R.drawable.bg_product_falls_item);
        productLayout.setPadding(outerPadding, outerPadding, outerPadding, outerPadding);
        productLayout.measure(spec, spec);

        // 点击寿礼
        productLayout.setOnClickListener(new ProductClickListener(this, p));

        // 选择右边列和左边列高度较小的一列
        LinearLayout layout = placeInColumn(imageView, productLayout.getMeasuredHeight());

        // 添加寿礼
        layout.addView(productLayout);

        // Each image view is kept on the view; its tags, set in placeInColumn, record where it
        // sits vertically in its column.
        falls.imageViews.add(imageView);
    }

    /**
     * 选择右边列和左边列高度较小的一列
     */
    private LinearLayout placeInColumn(ImageView v, int viewHeight) {

        // Ties go to the left column.
        LinearLayout column;

        // 选择右边列和左边列高度较小的一列
        if (falls.leftColumnHeight <= falls.rightColumnHeight) {
            // The tags store the card's top and bottom offsets within the column. With a left
            // height of 300 and a 225 px card, top is 300, bottom is 525, and the left height
            // becomes 525.
            v.setTag(R.string.border_top, falls.leftColumnHeight);
            falls.leftColumnHeight += viewHeight;
            v.setTag(R.string.border_bottom, falls.leftColumnHeight);
            column = falls.leftColumn;
        } else {
            // The right column is chosen only when it is strictly shorter, and it is tagged
            // against its own running height.
            v.setTag(R.string.border_top, falls.rightColumnHeight);
            falls.rightColumnHeight += viewHeight;
            v.setTag(R.string.border_bottom, falls.rightColumnHeight);
            column = falls.rightColumn;
        }
        return column;
    }
}

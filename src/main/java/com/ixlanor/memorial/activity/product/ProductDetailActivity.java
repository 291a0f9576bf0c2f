/*
 * Shows one product passed in by the caller. initViews binds the title bar, image strip, text
 * fields and guide button, and reads the Product from the "product" extra. fillData then copies
 * the name, price, material, category, description and image URLs into the views. The activity is
 * its own click listener for the guide button, which opens BuyingGuideActivity. The product and
 * intent fields are package-visible because ProductDetailPicsListener reads product and stores its
 * viewer intent in intent.
 */
package com.ixlanor.memorial.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.common.PicsChange.ScrollImage;
import com.ixlanor.memorial.model.Product;
import com.ixlanor.memorial.views.TitleView;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

	private AnimManLeftDialog progressDialog;
	private TitleView titleView;
	private LoadingDialog loadingDialog;
	private ScrollImage picsChange;
	private TextView nameText,priceText,materialText,categoryText,infoText;
	private Button guideButton;

	/**
	 * Holds the most recently built launch intent, whether it was built here for the guide or by
	 * ProductDetailPicsListener for the picture viewer.
	 */
	Intent intent;
	
	Product product;
	
	private void initViews() {
		progressDialog = AnimManLeftDialog.show(this);
		progressDialog.show();
		
		titleView = (TitleView) findViewById(R.id.title_product_detail);
		titleView.setTitle(R.string.txt_product_detail_title);
		titleView.setLeftButton(new ProductDetailBackListener(this));
		
		loadingDialog = LoadingDialog.show(this);
		
		guideButton = (Button) findViewById(R.id.btn_product_detail_guide);
		picsChange = (ScrollImage) findViewById(R.id.product_picschange);
		nameText =(TextView) findViewById(R.id.tv_product_detail_name);
		priceText = (TextView) findViewById(R.id.tv_product_detail_price);
		materialText =(TextView) findViewById(R.id.tv_product_detail_material);
		categoryText =(TextView) findViewById(R.id.tv_product_detail_category);
		infoText =(TextView) findViewById(R.id.tv_product_detail_info);
		

		guideButton.setOnClickListener(this);
		picsChange.setClickListener(new ProductDetailPicsListener(this));
		
		// fillData uses product with no null check, so callers must supply the "product" extra.
		product = (Product) getIntent().getSerializableExtra("product");
	}

	private void fillData() {
		nameText.setText(product.getName());
		// The price is followed by a yen sign; for example, a price of 120 displays as "120 ¥".
		priceText.setText(product.getPrice()+" ¥");
		materialText.setText(product.getMaterial());
		categoryText.setText(product.getCategory());
		// A run of leading spaces indents the first line of the description.
		infoText.setText("         "+product.getInfo());
		
		picsChange.setBitmapListByUrl(product.getImageUrls());
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		
		initViews();
		fillData();
		
		
	}

	@Override
	public void onClick(View v) {
		// Only the guide button's id is handled; a click from any other view matches no case and
		// does nothing.
		switch(v.getId()){
		case R.id.btn_product_detail_guide:
			intent = new Intent(this, BuyingGuideActivity.class);
			startActivity(intent);
			break;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

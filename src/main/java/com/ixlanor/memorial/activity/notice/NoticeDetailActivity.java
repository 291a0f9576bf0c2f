/*
 * Shows one notice handed over by the list screen. onCreate inflates the layout, then initViews
 * binds the title bar, text views and image strip and reads the Article from the "notice" intent
 * extra. After that, fillData copies the article's title, content and image URLs into those views.
 * The article and picsChange fields are package-visible because NoticeDetailPicsListener reads
 * them when the image strip is clicked.
 */
package com.ixlanor.memorial.activity.notice;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.common.PicsChange.ScrollImage;
import com.ixlanor.memorial.model.Article;
import com.ixlanor.memorial.views.TitleView;

public class NoticeDetailActivity extends BaseActivity {
	
	private AnimManLeftDialog progressDialog;

	private TitleView titleView;
	private LoadingDialog loadingDialog;
	
	private TextView contentTitleText,contentText;
	ScrollImage picsChange;

	Article article;
	
	private void initViews() {
		progressDialog = AnimManLeftDialog.show(this);
		progressDialog.show();
		
		titleView = (TitleView) findViewById(R.id.title_notice_detail);
		titleView.setTitle(R.string.txt_notice_title);
		titleView.setLeftButton(new NoticeDetailBackListener(this));
		

		loadingDialog = LoadingDialog.show(this);
		
		contentTitleText =(TextView) findViewById(R.id.tv_notice_content_title);
		contentText = (TextView) findViewById(R.id.tv_notice_content);
		picsChange = (ScrollImage) findViewById(R.id.notice_picschage);
		

		picsChange.setClickListener(new NoticeDetailPicsListener(this));
		
		// "notice" is the key NoticeItemClickListener writes. fillData uses article with no null
		// check, so this activity must be started with that extra set.
		article = (Article) getIntent().getSerializableExtra("notice");
	}
	
	
	private void fillData() {
		// The title goes through Html.fromHtml, but the content on the next line is set as plain
		// text, so markup in the content is shown literally.
		contentTitleText.setText(Html.fromHtml(article.getTitle()));
		contentText.setText(article.getContent());
		
		picsChange.setBitmapListByUrl(article.getImageUrls());
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews, because every findViewById call there
		// looks up views in it.
		setContentView(R.layout.activity_notice_detail);
		
		initViews();
		fillData();
	}
}

/*
 * Shows one or more images full screen and closes on a tap. When the intent carries an orgUrlList
 * extra, init adds one window-sized ImageView per URL to the layout, and the image loader fills
 * each one. If that path throws, for example because no list was passed, the catch loads the
 * single orgUrl instead behind a wait dialog. ShowImgHandler then puts the downloaded bitmap into
 * the fixed showImg view.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.DisplayUtil;
import com.solrenor.util.LoadImageUtil;

import java.util.ArrayList;

public class DetailMatialImgShowActivity extends Activity {
	
	private ImageView showImgIv;
	private Intent imgIntent;
	private Bitmap bmp = null;
	
	private AlertDialog waitAlertDialg;
	
	/**
	 * Message code handed to LoadImageUtil.loadImage1 and matched by ShowImgHandler.
	 */
	private final int IMG_DOWNLOAD_OK=0x2020;

	private ShowImgHandler showImgHandler;
	
	private String orgUrl;
	
	@ViewInject(R.id.imgLinear)
	private LinearLayout imgLinearLayout;
	
	ArrayList<String> orgUrlList=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_img_click_main);
		ViewUtils.inject(this);
		init();
	}
	
	private void init(){
		showImgIv = (ImageView) findViewById(R.id.showImg);
		showImgHandler = new ShowImgHandler();
		imgIntent = getIntent();
		try {
			if(imgIntent!= null){
				//判断传过来的数据是一张还是多张图片
				orgUrlList=imgIntent.getStringArrayListExtra("orgUrlList");
				if (!"".equals(orgUrlList)) {
					// Every image is sized to the full window width and height, and the one params
					// object is reused for all views.
					LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DisplayUtil.getWinW(this),  
							DisplayUtil.getWinH(this));
					// With no list extra, orgUrlList is null, so size() throws
					// NullPointerException and control moves to the single-image catch below.
					for (int i = 0; i < orgUrlList.size(); i++) {
						Log.e("orgurl"+"+"+i, orgUrlList.get(i));
						ImageView imageView = new ImageView(this);  
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);  
						params.setMargins(0, 0, 0, 0);
						params.gravity=Gravity.CENTER;
						imgLinearLayout.addView(imageView,params); 
						ImageLoader.getInstance().displayImage(orgUrlList.get(i), imageView, BaseApplication.getApplication().getDisplayImageOptions());
						imageView.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								DetailMatialImgShowActivity.this.finish();
							}
						});
						
					}
				}
			}
		} catch (Exception e) {
			waitAlertDialg = DialogUtil.showAlertDialog(this);
			orgUrl = imgIntent.getStringExtra("orgUrl");
			Log.v("", orgUrl);
			// The dialog opened in this branch is the one ShowImgHandler dismisses when the
			// download message arrives.
			LoadImageUtil.loadImage1(orgUrl, showImgHandler, IMG_DOWNLOAD_OK);
		}
		
		
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	

	/**
	 * Touches that no child consumes also close the viewer.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	class ShowImgHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case IMG_DOWNLOAD_OK:
				bmp = (Bitmap) msg.obj;
				// The wait dialog is dismissed whether or not a bitmap arrived.
				if(bmp != null){
					showImgIv.setImageBitmap(bmp);
					showImgIv.setVisibility(View.VISIBLE);
				}
				waitAlertDialg.dismiss();
				break;
			default:
				break;
			}
		}
	}
}

package com.solrenor.agencypubshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;

/**
 * 代销产品详情 中 进件说明,产品描述 ,奖励说明
 * 之类的显示, 进件说明用webView显示.
 * 
 */
public class ProductOrderDetailAwardDescribeActivity extends Activity{
	
	@ViewInject(R.id.describer_webView)
	private WebView webView;// 显示webView
	@ViewInject(R.id.prodetail_describe_title_tv)
	private TextView titleTv;//标题
	@ViewInject(R.id.prodetail_describe_desc_tv)
	private TextView descTv;//显示 产品描述之类
	private String descStr;
	
	/**
	 * 1.奖励说明 2.产品描述 3.进件说明
	 */
	private String titleFlagStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_17_agencysendorderdetail_desc);
		ViewUtils.inject(this);
		init();
	}
	private void init() {
		// The "seeDescFlag" extra picks the view: "1" and "2" show plain text, "3" renders HTML;
		// any other value leaves the layout as it is.
		titleFlagStr = getIntent().getStringExtra("seeDescFlag");
		if("1".equals(titleFlagStr)){//描述 奖励说明
			titleTv.setText("奖励说明");
			webView.setVisibility(View.GONE);
			descTv.setVisibility(View.VISIBLE);
			descTv.setText(getIntent().getStringExtra("desc"));//显示
		}else if("2".equals(titleFlagStr)){//产品描述
			titleTv.setText("产品描述");
			descTv.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			descTv.setText(getIntent().getStringExtra("desc"));
		}else if("3".equals(titleFlagStr)){//进件说明
			titleTv.setText("进件说明");
			webView.setVisibility(View.VISIBLE);
			descTv.setVisibility(View.GONE);
		    // The UTF-8 encoding argument decides how the HTML
		    // text is read; a null "desc" extra loads an empty page.
		    String descHtml = getIntent().getStringExtra("desc");
		    webView.loadDataWithBaseURL(null, descHtml == null ? "" : descHtml, "text/html", "UTF-8", null);//webView
		}
	}

	public void performOnClick(View v){
		switch (v.getId()) {
		case R.id.describe_back://点击返回
			finish();
			break;

		default:
			break;
		}
	}
}

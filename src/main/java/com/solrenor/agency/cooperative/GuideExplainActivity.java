/*
 * Shows a notice image chosen by the stored "userStatus" and, on the next button, opens
 * PubInfoWriteActivity for statuses "1" and "2".
 */
package com.solrenor.agency.cooperative;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.agencypubshare.PubInfoWriteActivity;
import com.solrenor.util.SharePrefrencesUtil;

/**
 * 
 * @Description:这是什么界面，知道了界面
 */
public class GuideExplainActivity extends Activity {
	@ViewInject(R.id.show_what_imageview_know)
	private ImageView im;
	String typeUser = "";
	String userStatus;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_guideexpalin);

		typeUser = getIntent().getStringExtra("TYPE");
		ViewUtils.inject(this); // 注入view和事件
		// The "userStatus" preference must hold a value, because both methods call equals on it.
		userStatus = SharePrefrencesUtil.getStringValue(this, "userStatus");

		getImageResource();

	}

	/**
	 * get不同状态下的图片资源
	 */
	private void getImageResource() {
		if (userStatus.equals("1")) {
			// Status "1" sets the image source, while any other status sets the view background.
			im.setImageResource(R.drawable.img_notice_borrower);
		} else {
			im.setBackgroundResource(R.drawable.img_notice_agent);
		}

	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	public void performOnClick(View v) {
		switch (v.getId()) {

		case R.id.guideexplain_back_iv:
			finish();
			break;

		case R.id.btn_next_iknow:
			// 我知道了下一步判断是代理还是借款方
			if (userStatus.equals("2")) {
				// 代理
				Intent intent = new Intent(this, PubInfoWriteActivity.class);
				startActivity(intent);
				finish();
			} else if (userStatus.equals("1")) {
				// 借款方
				Intent intent = new Intent(this, PubInfoWriteActivity.class);
				startActivity(intent);
			} else {
				finish();
			}
			break;
		}
	}
}

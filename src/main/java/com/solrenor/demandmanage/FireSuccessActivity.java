/*
 * Shows the screen after an agent is removed and lets the user choose what happens to the request
 * next. init reads the user id from shared preferences and the request id from the intent, and
 * must run before iniPopupWindow because the popup sizes itself from popRel. Each action button
 * sets relFlag and calls sendSquareParam, which posts user id, request id and relFlag; the success
 * callback branches on that same relFlag to open a screen or show a toast. The popup's two entries
 * set static flags and start further screens, and back or the back icon returns to
 * OrgAndPerManageActivity on its person tab.
 */
package com.solrenor.demandmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.bean.MessageBean;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.borrower.FlowpathRegionActivity;
import com.solrenor.contances.Constance;
import com.solrenor.uploadmessage.UploadReceiptSuccessActivtiy;
import com.solrenor.uploadmessage.UploadUserInfoActivity;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/**
 * 开除经纪人 成功后页面
 * 
 */
public class FireSuccessActivity extends Activity {

	private Intent intent;
	private String userId, reqId, relFlag, borrowId, urlBill;
	private HttpUtils httpUtils;
	private Bundle bundle;

	/**
	 * Static and public, so it outlives this activity and other classes can read it; starts at 1
	 * and PopTv2Click sets it to 2.
	 */
	public static int fireSuccessFlag = 1;

	private ImageView morePopIv;
	private RelativeLayout popRel;
	private TextView popTv1, popTv2;
	private PopupWindow pwMyPopWindow;

	private boolean isShowPop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_agent_firesuccess);
		this.init();
		iniPopupWindow();
	}

	private void init() {
		userId = SharePrefrencesUtil.getStringValue(FireSuccessActivity.this,
				Constance.STR_USERID);
		intent = getIntent();
		reqId = intent.getStringExtra(Constance.STR_REQID);

		// Stores the request id under the same key, so later reads through SharePrefrencesUtil see
		// the request this screen was opened for.
		SharePrefrencesUtil.putStringValue(FireSuccessActivity.this,
				Constance.STR_REQID, reqId);

		morePopIv = (ImageView) findViewById(R.id.pup_more);
		popRel = (RelativeLayout) findViewById(R.id.pop_rel);
		
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		urlBill = Constance.UrlHead + Constance.UrlOperateSuccess;
	}

	private void sendSquareParam() {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_REQID, reqId);
		// relFlag must be assigned before this call; the reply handler reads the field again when
		// the reply arrives rather than keeping a copy.
		params.addBodyParameter(Constance.STR_RELFLAG, relFlag);

		doPost(urlBill, params);
	}

	private void doPost(String url, RequestParams params) {
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(FireSuccessActivity.this,
								"网络异常，操作失败", Constance.SHOWTIME);
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						MessageBean msgBean = JSONObject.parseObject(
								response.result, MessageBean.class);
						if (msgBean != null) {
							if (Constance.SERVER_RESMSG_SUCCESS
									.equals(msgBean.getResmsg())) {

								// FLAG_STR0 opens UploadReceiptSuccessActivtiy, FLAG_STR1 only
								// toasts, FLAG_STR2 opens AgentCardAppointActivity with reqId; any
								// other value does nothing after a success reply.
								if (Constance.FLAG_STR0.equals(relFlag)) {// 广场
									Intent squaIntent = new Intent(
											FireSuccessActivity.this,
											UploadReceiptSuccessActivtiy.class);
									startActivity(squaIntent);

								} else if (Constance.FLAG_STR1.equals(relFlag)) {// 保存
									ToastUtil.showToast(
											FireSuccessActivity.this, "保存成功",
											Constance.SHOWTIME);
								} else if (Constance.FLAG_STR2.equals(relFlag)) {// 指定移交
									Intent appointAgentIntent = new Intent(
											FireSuccessActivity.this,
											AgentCardAppointActivity.class);
									appointAgentIntent.putExtra(
											Constance.STR_REQID, reqId);
									startActivity(appointAgentIntent);
								}

							} else {
								ToastUtil.showToast(FireSuccessActivity.this,
										msgBean.getResmsg(),
										Constance.SHOWTIME);
							}
						}
					}

				});
	}

	/**
	 * 初始化pop
	 */
	private void iniPopupWindow() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.main3_pop, null);

		popTv1 = (TextView) layout.findViewById(R.id.pop_tv1);
		popTv2 = (TextView) layout.findViewById(R.id.pop_tv2);

		pwMyPopWindow = new PopupWindow(layout);
		pwMyPopWindow.setFocusable(true);

		popTv1.setOnClickListener(new PopTv1Click());
		popTv2.setOnClickListener(new PopTv2Click());

		// Measuring with both specs 0 (UNSPECIFIED) gives popRel's natural size even before
		// layout; the popup copies it, adding 20 pixels to the height.
		popRel.measure(0, 0);

		pwMyPopWindow.setWidth(popRel.getMeasuredWidth());
		pwMyPopWindow.setHeight(popRel.getMeasuredHeight() + 20);

		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it.
		pwMyPopWindow.setBackgroundDrawable(new BitmapDrawable());
		pwMyPopWindow.setFocusable(true);
		pwMyPopWindow.setOutsideTouchable(true);
	}

	/**
	 * Dispatches by view id; the square and middle buttons differ only in the relFlag they set
	 * before posting.
	 */
	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.callBack:
			Intent bckIntent = new Intent(FireSuccessActivity.this,
					OrgAndPerManageActivity.class);
			bckIntent.putExtra("tabchoice", Constance.STR_PERSON);
			bckIntent.putExtra("REGISTERED_USERS_ROLE",
					Constance.USER_BORROWSER);
			// This path starts the list screen without finishing this one, unlike onBackPressed.
			startActivity(bckIntent);
			break;
		// 广场
		case R.id.squareBtn:
			relFlag = Constance.FLAG_STR0;
			sendSquareParam();
			break;
		// 中间
		case R.id.l_text_2:
			relFlag = Constance.FLAG_STR1;
			sendSquareParam();
			break;

		// pop
		case R.id.pup_more:
			// Toggles the popup, anchored below the more icon.
			if (pwMyPopWindow.isShowing()) {
				pwMyPopWindow.dismiss();
			} else {
				pwMyPopWindow.showAsDropDown(morePopIv);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 返回监听
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity; the explicit start then opens the list screen
		// on the person tab with the borrower role, and finish repeats the close.
		super.onBackPressed();
		Intent bckIntent = new Intent(FireSuccessActivity.this,
				OrgAndPerManageActivity.class);
		bckIntent.putExtra("tabchoice", Constance.STR_PERSON);
		bckIntent
				.putExtra("REGISTERED_USERS_ROLE", Constance.USER_BORROWSER);
		startActivity(bckIntent);
		this.finish();
	}

	class PopTv1Click implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The popup is dismissed before the next screen starts.
			pwMyPopWindow.dismiss();
			pwMyPopWindow.update();

			// Sets a static field on BorrowerActivity before starting UploadUserInfoActivity with
			// the extra Tagg set to 1.
			BorrowerActivity.pathFlag = "5";
			Intent pop1Intent = new Intent(FireSuccessActivity.this,
					UploadUserInfoActivity.class);
			pop1Intent.putExtra("Tagg", "1");
			startActivity(pop1Intent);
		}
	}

	class PopTv2Click implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			pwMyPopWindow.dismiss();
			pwMyPopWindow.update();

			// Changes the shared static flag from its initial 1 to 2 before FlowpathRegionActivity
			// starts.
			fireSuccessFlag = 2;

			Intent pop2Intent = new Intent(FireSuccessActivity.this,
					FlowpathRegionActivity.class);
			startActivity(pop2Intent);
		}
	}
}

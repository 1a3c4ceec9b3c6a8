/*
 * Shows a product's detail and lets the user open its award, description and instruction texts or
 * go on to send an order. onCreate reads the ids from the intent and hides the send-order view
 * when "isCan" is "0". init then registers a Handler with the ParserUtil singleton and requests
 * the detail through OnePointFiveHttp with cityId and proId. The handler parses the reply and
 * fills the views. It also stores three description strings, which performOnClick later passes on
 * with a seeDescFlag of "1", "2" or "3". The handler must be registered before the request, or the
 * reply reaches whichever handler ParserUtil last held.
 */
package com.solrenor.agency.cooperative;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.agencypubshare.ProductOrderDetailAwardDescribeActivity;
import com.solrenor.agencypubshare.SupplementInfoWriteActivity;
import com.solrenor.bean.AgentProductDetailBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AgencySendOrderDetailActivity extends Activity {

	@ViewInject(R.id.textview_agency_titlename_get)
	private TextView agencyTitleName;

	@ViewInject(R.id.agentprodetail_proname)
	private TextView proNameTv;
	@ViewInject(R.id.agentprodetail_area)
	private TextView arearTv;
	@ViewInject(R.id.agentprodetail_agent)
	private TextView agentTv;
	@ViewInject(R.id.agentprodetail_protype)
	private TextView protypeTv;
	@ViewInject(R.id.agentprodetail_features)
	private TextView profeatureTv;
	@ViewInject(R.id.agentprodetail_amount)
	private TextView proAmount;
	@ViewInject(R.id.agentprodetail_monthrate)
	private TextView monthrateTv;
	@ViewInject(R.id.agentprodetail_repay_period)
	private TextView repayPeriodTv;
	@ViewInject(R.id.agentprodetail_repay_mode)
	private TextView repaymodeTv;

	@ViewInject(R.id.agentprodetail_agent_award)
	private TextView agentawardTv;
	@ViewInject(R.id.agentprodetail_hdb_award)
	private TextView hdbAwardTv;

	@ViewInject(R.id.agentprodetail_prodesc)
	private TextView prodescTv;

	private AgentProductDetailHandler agentProDetialHandler;

	private Dialog waitDia;

	private String proId;

	private String orgId;

	private String cityId;

	private String agentId;

	/**
	 * Set just before each description screen is opened; it tells that screen which of the three
	 * texts it shows.
	 */
	private String seeDescFlag;

	private String awardDesc;
	private String productDescribeDesc;
	private String carryDesc;

	@ViewInject(R.id.agentprodetail_agency_award)
	private TextView agencyAwardTv;

	@ViewInject(R.id.agency_detail_sendorder_tv)
	private TextView upCaseTv;

	String userType = "";
	String flag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_agencysendorder_detail);
		ViewUtils.inject(this);
		// Created once here, shown by init and dismissed when the detail message arrives.
		waitDia = DialogUtil.showDialog2(this);
		proId = getIntent().getStringExtra("proId");
		orgId = getIntent().getStringExtra("orgId");
		cityId = getIntent().getStringExtra("cityId");
		agentId = getIntent().getStringExtra(Constance.STR_AGENTID);
		userType = getIntent().getStringExtra("userType");
		flag = getIntent().getStringExtra("isCan");
		// A missing "isCan" extra makes flag null, and this call throws.
		if (flag.equals("0")) {
			upCaseTv.setVisibility(View.GONE);
		} else {
			upCaseTv.setVisibility(View.VISIBLE);
		}
		init(proId);
	}

	private void init(String proId) {
		waitDia.show();
		agentProDetialHandler = new AgentProductDetailHandler();
		Map<String, String> map = new HashMap<String, String>();
		map.put("cityId", cityId);
		map.put("proId", proId);
		// ParserUtil is a singleton holding one handler, so this registration must come before the
		// request and is replaced by the next screen that sets its own.
		ParserUtil.getInstance().setHandler(agentProDetialHandler);
		OnePointFiveHttp.HttpUtilsUpDateHandler(map,
				Constance.UrlHead + Constance.Url16AgencyProductDetail6,
				"AgencySendOrderDetailActivity");

	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.agentprodetail_award_instroction_desc_tv:
			// The three description fields stay null until the detail has loaded, so a tap before
			// that passes a null "desc".
			seeDescFlag = "1";
			Intent intent1 = new Intent(this,
					ProductOrderDetailAwardDescribeActivity.class);
			intent1.putExtra("seeDescFlag", seeDescFlag);
			intent1.putExtra("desc", awardDesc);
			startActivity(intent1);
			break;
		case R.id.agentprodetail_product_describe_desc_tv:
			seeDescFlag = "2";
			Intent intent2 = new Intent(this,
					ProductOrderDetailAwardDescribeActivity.class);
			intent2.putExtra("seeDescFlag", seeDescFlag);
			intent2.putExtra("desc", productDescribeDesc);
			startActivity(intent2);
			break;
		case R.id.agentprodetail_carry_instroction_desc_tv:
			seeDescFlag = "3";
			Intent intent3 = new Intent(this,
					ProductOrderDetailAwardDescribeActivity.class);
			intent3.putExtra("seeDescFlag", seeDescFlag);
			intent3.putExtra("desc", carryDesc);
			startActivity(intent3);
			break;
		case R.id.imageview_agencydetails_backfinish:
			finish();
			break;
		case R.id.agency_detail_sendorder_tv:
			// Carries on proId, cityId and agentId, but not orgId or userType.
			Intent aIntent = new Intent(this, SupplementInfoWriteActivity.class);
			aIntent.putExtra("proId", proId);
			aIntent.putExtra("cityId", cityId);
			aIntent.putExtra(Constance.STR_AGENTID, agentId);
			startActivity(aIntent);
			break;
		}
	}

	AgentProductDetailBean agentProDetailBean;

	private void setAgentProductData(
			AgentProductDetailBean agentProductDetailBean) {

		agencyTitleName.setText(agentProductDetailBean.getProName());
		proNameTv.setText(agentProductDetailBean.getProName());
		arearTv.setText(agentProductDetailBean.getArea());
		agentTv.setText(agentProductDetailBean.getOrgName());
		protypeTv.setText(agentProductDetailBean.getProType());
		profeatureTv.setText(agentProductDetailBean.getProFeature());
		proAmount.setText(agentProductDetailBean.getProAmt());
		monthrateTv.setText(agentProductDetailBean.getProRate());

		repayPeriodTv.setText(agentProductDetailBean.getProPeriod());
		// Only "1" maps to 等额本息; every other value, "2" included, shows 等额本金, and a null repay
		// type throws.
		if (agentProductDetailBean.getRepayType().equals("1")) {
			repaymodeTv.setText("等额本息");
		} else {
			repaymodeTv.setText("等额本金");
		}
		agentawardTv.setText(agentProductDetailBean.getAward());
		prodescTv.setText(agentProductDetailBean.getProDesc());

		// The handler already dismissed the dialog; dismissing one that is not showing has no
		// effect.
		waitDia.dismiss();
		awardDesc = agentProductDetailBean.getAwardDesc();
		// The same proDesc text that fills prodescTv is also kept for the description screen.
		productDescribeDesc = agentProductDetailBean.getProDesc();
		carryDesc = agentProductDetailBean.getProInstruction();
		hdbAwardTv.setText(agentProductDetailBean.getPlantformAward());
		// Both agencyAwardTv and agentawardTv show getAward, while hdbAwardTv shows the platform
		// award.
		agencyAwardTv.setText(agentProductDetailBean.getAward());
	}

	/**
	 * Created in init on the main thread, so its messages and all view updates run on the UI
	 * thread.
	 */
	class AgentProductDetailHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			// AGENTPRODUCTDETAIL_WHAT is the message code the shared HTTP helper uses for a returned
			// body; other codes are ignored, so the wait dialog stays up on failure.
			case Constance.AGENTPRODUCTDETAIL_WHAT:
				waitDia.dismiss();
				agentProDetailBean = JSONObject.parseObject(msg.obj.toString(),
						AgentProductDetailBean.class);
				// Calling equals on the constant keeps a missing resmsg from throwing here; it
				// falls to the toast branch instead.
				if (Constance.SERVER_RESMSG_SUCCESS.equals(agentProDetailBean
						.getResmsg())) {
					setAgentProductData(agentProDetailBean);
				} else {
					ToastUtil.showToast(AgencySendOrderDetailActivity.this,
							agentProDetailBean.getResmsg(),
							Constance.SHOWTIME);
				}
				break;
			}
		}
	}
}

/*
 * Confirms that an order goes to an institution. On start, it fetches that institution's
 * borrowing-agreement info for agentId; on confirm, it submits the order once both agreement
 * checkboxes are ticked. Both requests go through ParserUtil to IsSuccessOnRecHandler, which tells
 * the replies apart by msg.what. The agreement reply sets the visibility of the institution
 * agreement row and the heading. A successful submit reply finishes earlier screens of the flow,
 * opens the share page with the returned request id, and closes this one. The city id, product id,
 * request id and supplement list come from the intent, and the amount comes from preferences.
 */
package com.solrenor.agency.cooperative;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.agencypubshare.PublishSucShareActivity;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.bean.OnePointSixGeneralBean;
import com.solrenor.bean.SeraliazableMap;
import com.solrenor.bean.SupplementDonamicBean;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.AgreementTempleteActivity;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SerializableMap;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.gardero.choicmultiplepic.PublicWay;

import java.util.List;

/**
 * @Description:确认交单给机构acvtiivty
 */
public class ConfirmSendToAgency extends Activity {
	@ViewInject(R.id.agency_to_who_textview)
	private TextView tvImportMsg;
	@ViewInject(R.id.confirm_sendagency_isagree)
	private CheckBox cbIsagreeServer;
	@ViewInject(R.id.confirm_sendagencyagencyinfo_isagree)
	private CheckBox cbIsagreeAgency;
	@ViewInject(R.id.confirm_sendagency_llagencyinfo)
	private LinearLayout agencyBorProtocalLinear;
	/**
	 * Taken from the serializable extra "supdnmicBean" and passed to the submit request as
	 * received.
	 */
	private List<SupplementDonamicBean> sumpplementDnmicBeanList;
	private SeraliazableMap sumplementMap;
	private String cityId, proId, pubinfoborAmountStr,pubinchoseCityStr,agentId,reqId;
	String type;
	private Dialog waitDialg;
	private IsSuccessOnRecHandler recHandler;
	private Bundle bundle;
	private String userId;
	private String pubSaveFlag;
	SerializableMap data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_confirm_send_agency);
		ViewUtils.inject(this); // 注入view和事件
		
		init();
	}

	/**
	 * 变量初始化和intent接收
	 */
	private void init() {
		userId=SharePrefrencesUtil.getStringValue(ConfirmSendToAgency.this, Constance.STR_USERID);
		pubinfoborAmountStr=SharePrefrencesUtil.getStringValue(this, "pubInfoBorAmount");
		pubinchoseCityStr=SharePrefrencesUtil.getStringValue(this,"pubInfoChoseCity");
		sumpplementDnmicBeanList=(List<SupplementDonamicBean>) getIntent().getSerializableExtra("supdnmicBean");
		cityId=getIntent().getStringExtra("cityId");
		proId=getIntent().getStringExtra("proId");
		reqId=getIntent().getStringExtra(Constance.STR_REQID);
		// getExtras() is dereferenced directly, so the starting intent must carry an extras
		// bundle.
		type=getIntent().getExtras().getString("TYPE");
		data = (SerializableMap) getIntent().getExtras().get("orderinfo");
		recHandler = new IsSuccessOnRecHandler();
		try {
			agentId = getIntent().getStringExtra(Constance.STR_AGENTID);
		} catch (Exception e) {
		}
		// This dialog is dismissed by the AGENCYBORROWPROTOCAL_SHOW_WHAT response; nothing else dismisses it.
		waitDialg = DialogUtil.showWaitDialog3(this);// 加载进度条
		//获取机构借款协议信息
		ParserUtil.getInstance().setHandler(recHandler);
		// The request carries agentId, so the reply describes the institution whose agreement row
		// and name this screen shows.
		HttpUtil.friendList(Constance.STR_PROTOCAL_5, agentId, Constance.AGENCYBORROWPROTOCAL_SHOW_WHAT);
		
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.agency_confirm_finish_back_borrower:
			finish();
			break;

		case R.id.confirm_sendagency_serverinfo_tv:
			// 跳转服务协议
			Intent pIntent = new Intent(this, AgreementTempleteActivity.class);
			// The "1" selector opens the service agreement. The "5" case below also passes
			// agentId, matching the agreement fetched in init.
			pIntent.putExtra(Constance.STR_PROTOCAL,"1");
			startActivity(pIntent);
			break;
			
		case R.id.confirm_sendagencyagencyinfo_serverinfo_tv:
			//跳转到机构借款协议
			Intent agentIntent = new Intent(this, AgreementTempleteActivity.class);
			agentIntent.putExtra(Constance.STR_PROTOCAL,"5");
			agentIntent.putExtra(Constance.STR_AGENTID, agentId);
			startActivity(agentIntent);
			break;

		case R.id.btn_confirm_toagency_ok:
			// 提交订单结果
			//判断两个协议框是否选中然后提交
			
			
			if(cbIsagreeServer.isChecked()){
				if(cbIsagreeAgency.isChecked()){
					//所有协议都选中提交
					waitDialg = DialogUtil.showWaitDialog3(this);// 加载进度条
					confirmToAgency();
				}else{
					//机构未同意
					ToastUtil.showToast(getApplicationContext(),"请选择同意《机构借款协议》",Constance.SHOWTIME);
				}
			}else{
				//服务协议未选中
				ToastUtil.showToast(getApplicationContext(), "请选择同意《委托服务协议》", Constance.SHOWTIME);
			}
			
			break;
		}
	}



	/**
	 * 确认发布给机构
	 */
	private void confirmToAgency() {
		String amount = SharePrefrencesUtil.getStringValue(this, "pubInfoBorAmount");
		// Registered again just before sending, so the submit reply is delivered to recHandler.
		ParserUtil.getInstance().setHandler(recHandler);
		HttpUtil.fiveContaisList(userId, proId, amount, cityId, sumpplementDnmicBeanList, "0",reqId, Constance.CONFIRM_SENDORDER_TOAGENCY_WHAT);
		Log.e("ewqid", "reqId="+reqId);
	}
	
	private void upDateToAgency(){
	}

	/**
	 * 判断交单给机构结果handler
	 */
	class IsSuccessOnRecHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case Constance.CONFIRM_SENDORDER_TOAGENCY_WHAT:
				// Dismissed before parsing, so the dialog closes on both success and failure.
				waitDialg.dismiss();
				final OnePointSixGeneralBean opsgb=JSONObject.parseObject((String)msg.obj, OnePointSixGeneralBean.class);
				if (opsgb.getResmsg().equals("success")) {
						ToastUtil.showToast(getApplicationContext(), "发布成功", Constance.SHOWTIME);
						//关闭activity
						try {
							// This closes the product list and an earlier screen in the flow; an
							// empty list throws and is ignored, each list on its own.
							PublicWay.activityList16.get(0).finish();
						} catch (Exception e) {
							//activitylist中没有activity时忽略
						}
						try {
							// Handled apart from the list above, so an empty activityList1 does
							// not stop the share page from opening.
							PublicWay.activityList1.get(0).finish();
						} catch (Exception e) {
							//activitylist中没有activity时忽略
						}
						//分享页面
						Intent intent1=new Intent(ConfirmSendToAgency.this,PublishSucShareActivity.class);
						// Uses the request id returned in the reply, not the reqId field received
						// from the intent.
						intent1.putExtra(Constance.STR_REQID, opsgb.getReqId());
						intent1.putExtra("inshareflag", "0");
						startActivity(intent1);
						// Finishing after startActivity keeps this screen out of the back stack
						// behind the share page.
						finish();
					}else{
						// On failure the server's resmsg text itself is shown, and the screen
						// stays open for another try.
						ToastUtil.showToast(getApplicationContext(),opsgb.getResmsg(), Constance.SHOWTIME);
					}
				break;
				
			case Constance.AGENCYBORROWPROTOCAL_SHOW_WHAT:
					waitDialg.dismiss();
					AddGroupBean agencyBorProtocalBean = JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
					// Only rescode "00000" updates the view. Otherwise resmsg is toasted, and the
					// row and heading keep their layout defaults.
					if("00000".equals(agencyBorProtocalBean.getRescode())){
						String flag = agencyBorProtocalBean.getFlag();
						if("0".equals(flag)){//为0时隐藏机构协议
							// INVISIBLE hides the row but keeps its space in the layout.
							agencyBorProtocalLinear.setVisibility(LinearLayout.INVISIBLE);
						}else{
							agencyBorProtocalLinear.setVisibility(LinearLayout.VISIBLE);
						}
						
						tvImportMsg.setText("请确认交单给"+agencyBorProtocalBean.getInsName()+"\n并同意如下协议");
					}else{
						ToastUtil.showToast(ConfirmSendToAgency.this, agencyBorProtocalBean.getResmsg(), Constance.SHOWTIME);
					}
					break;
			}
		}
	}

}

/*
 * Shows one order's detail and lets the user withdraw it. init reads the user id from preferences
 * and the request and order ids from the launching intent, shows a wait dialog, registers
 * OrderdetailHandler with the shared ParserUtil instance and fires the detail request. The reply
 * reaches handleMessage as JSON text, is parsed into orderDetailBean, and setOrderDetailData fills
 * the fixed fields, the status timeline and the borrower rows. The operate button opens a popup
 * whose withdraw action posts a delete request to the same handler, and a successful reply closes
 * the screen.
 */
package com.solrenor.agencypubshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.adapter.OrderDetailHistoryAdapter;
import com.solrenor.agency.cooperative.AgencySendOrderDetailActivity;
import com.solrenor.agent.PersonalCenterActivity;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.bean.CommentListBean;
import com.solrenor.bean.OrderDetailBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.PopWindownPhone;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @title 经纪人-2，发布部分接单订单详情
 */
public class OrderDetailActivity extends Activity {

	/**
	 * Every ViewInject field stays null until ViewUtils.inject runs in onCreate, and is read only
	 * after that.
	 */
	@ViewInject(R.id.orderdetail_reqtype_tv)
	private TextView reqTypeTv;

	@ViewInject(R.id.orderdetail_pubtime_tv)
	private TextView pubTimeTv;

	@ViewInject(R.id.orderdetail_sender_tv)
	private TextView senderTv;

	@ViewInject(R.id.orderdetail_receiver_tv)
	private TextView receiverTv;

	@ViewInject(R.id.orderdetail_newest_reqresult_tv)
	private TextView newestReqresultTv;

	@ViewInject(R.id.orderdetail_ordernum_tv)
	private TextView orderNumTv;

	/**
	 * The operate button, shown only for the request statuses checked in setOrderDetailData;
	 * clicking it opens the withdraw/cancel popup.
	 */
	@ViewInject(R.id.orderdetail_operate_tv)
	private TextView doItOrderDetail;

	@ViewInject(R.id.orderdetail_agency_reward_tv)
	private TextView agencyRewardTv; // 机构奖励

	@ViewInject(R.id.orderdetail_hdb_reward_tv)
	private TextView hdbRewardTv; // 好贷宝奖励
	
	/**
	 * Parent of the borrower rows built by jsonParamz and getBroMsg; rows are only ever appended,
	 * never cleared.
	 */
	@ViewInject(R.id.linearlayout_agency_details_broisview)
	private LinearLayout llBroList;
	
	@ViewInject(R.id.listview_agencydetail_course)
	private LinearLayout llOrderCourse;
	
	@ViewInject(R.id.linearlayout_agency_details_bro)
	private LinearLayout llisVisi;


	/**
	 * reqId is sent with both the detail and the withdraw request; orderId only with the detail
	 * request.
	 */
	private String reqId;
	private String userId;
	private String orderId;

	private Dialog waitDialog;
	private OrderdetailHandler orderdetailHandler;
	private PopWindownPhone popWindowRecallcancel;
	/**
	 * Set only when the detail reply arrives; the receiver click reads it, so that click expects
	 * the detail to have loaded.
	 */
	private OrderDetailBean orderDetailBean;
	/**
	 * Overwritten for each array element in getBroMsg; only the current element is kept.
	 */
	CommentListBean comBean;
	private OrderDetailHistoryAdapter orderdetailHistoryAdapter;
	/**
	 * Assigned at field initialisation, so it refers to this activity, and is used for inflating
	 * rows and reading colours.
	 */
	Context context = this;
	List<CommentListBean> list = new ArrayList<CommentListBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_17_order_details);
		// Must follow setContentView, because injection looks the annotated ids up in the layout
		// just set.
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		userId = SharePrefrencesUtil.getStringValue(OrderDetailActivity.this, Constance.STR_USERID);
		reqId = getIntent().getStringExtra(Constance.STR_REQID);
		orderId = getIntent().getStringExtra(Constance.STR_ORDERID);

		// Shown before the request is sent and dismissed only when the ORDERDETAIL_WHAT reply is
		// handled.
		waitDialog = DialogUtil.showWaitDialog3(OrderDetailActivity.this);
		orderdetailHandler = new OrderdetailHandler();

		orderdetailHistoryAdapter = new OrderDetailHistoryAdapter(OrderDetailActivity.this);

		// ParserUtil is a single shared instance holding one handler, so setting it here routes
		// the reply of the next request to this screen; recallOrder sets it again before its own
		// request.
		ParserUtil.getInstance().setHandler(orderdetailHandler);
		// 网络请求
		HttpUtil.addFriend(userId, reqId, orderId, Constance.ORDERDETAIL_WHAT);
	}

	/**
	 * Created in init on the main thread with the no-argument constructor, so handleMessage runs
	 * on that thread and can update views directly.
	 */
	class OrderdetailHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj carries the response as JSON text; msg.what tells which request it answers
			// and so which bean to parse it into.
			switch (msg.what) {
			case Constance.ORDERDETAIL_WHAT:
				waitDialog.dismiss();
				// 得到返回结果，并且解析结果
				orderDetailBean = JSONObject.parseObject(msg.obj.toString(), OrderDetailBean.class);
				// Only an exact match with the success constant fills the screen; otherwise the
				// server's message text is shown as a toast and the views stay empty.
				if (Constance.SERVER_RESMSG_SUCCESS.equals(orderDetailBean.getResmsg())) {
					setOrderDetailData();
				} else {
					ToastUtil.showToast(OrderDetailActivity.this, orderDetailBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			case Constance.DETAIL_RECALL_WHAT:
				// 撤销或取消订单
				AddGroupBean orderRecallBean = JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
				// Closes the popup in both outcomes before the result is reported.
				popWindowRecallcancel.dismiss();
				if (Constance.SERVER_RESMSG_SUCCESS.equals(orderRecallBean.getResmsg())) {
					// On success the screen closes; the toast still shows because it is displayed
					// independently of this activity's window.
					finish();
					ToastUtil.showToast(OrderDetailActivity.this, "删除成功", Constance.SHOWTIME);
				} else {
					ToastUtil.showToast(OrderDetailActivity.this, orderRecallBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			}
		}

	}


	/**
	 * Dispatches clicks by view id; ids not listed are ignored.
	 */
	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.orderdetail_sender_tv:
			Intent sIntent = new Intent(OrderDetailActivity.this, PersonalCenterActivity.class);
			// Passes the logged-in user's id from preferences, not a value from the order, under
			// the key "angentUserId".
			sIntent.putExtra("angentUserId", userId);
			startActivity(sIntent);
			break;
		case R.id.orderdetail_receiver_tv:
			Intent aIntent = new Intent(OrderDetailActivity.this, AgencySendOrderDetailActivity.class);
			// The target screen gets "isCan" as "0" plus the product and city ids taken from the
			// loaded order.
			aIntent.putExtra("isCan", "0");
			aIntent.putExtra("proId", orderDetailBean.getProId());
			aIntent.putExtra("cityId", orderDetailBean.getCityId());
			startActivity(aIntent);
			break;
		case R.id.im_back_order_detail:
			finish();
			break;
		case R.id.orderdetail_operate_tv:
			showPop();
			break;

		}
	}

	private void showPop() {
		popWindowRecallcancel = new PopWindownPhone(OrderDetailActivity.this, itemsOnClick,
				R.layout.pop_operate_recall_cancel);
		// Anchors the popup to the root layout, at the bottom and horizontally centred, with no
		// offset.
		popWindowRecallcancel.showAtLocation((View) findViewById(R.id.relativela_order_details_agency),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Given to the popup as its click listener; withdraw sends the request and closes the popup,
	 * cancel only closes it.
	 */
	public View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 撤销
			case R.id.pop_operate_recall:
				recallOrder();
				popWindowRecallcancel.dismiss();
				break;
			// 取消
			case R.id.pop_operate_cancel:
				popWindowRecallcancel.dismiss();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * @title 撤销
	 */
	private void recallOrder() {
		// The withdraw request carries only userId and reqId; the endpoint is UrlHead followed by
		// Url17DeleteInsOrder8, and the reply comes back as DETAIL_RECALL_WHAT.
		Map<String, String> map = new HashMap<String, String>();
		map.put(Constance.STR_USERID, userId);
		map.put(Constance.STR_REQID, reqId);

		ParserUtil.getInstance().setHandler(orderdetailHandler);
		OnePointFiveHttp.HttpUtils17UpDate(map, new StringBuilder()
				.append(Constance.UrlHead).append(Constance.Url17DeleteInsOrder8).toString(),
				Constance.DETAIL_RECALL_WHAT);
	}

	/**
	 * @title 设置订单详情数据
	 */
	private void setOrderDetailData() {
		// Fills fields in a fixed order: header texts, status timeline, rewards, operate-button
		// visibility, then the borrower section.
		reqTypeTv.setText(orderDetailBean.getReqType());
		pubTimeTv.setText(orderDetailBean.getReleaseTime());
		senderTv.setText(orderDetailBean.getIssuer());
		receiverTv.setText(orderDetailBean.getOrderTaker());
		newestReqresultTv.setText(orderDetailBean.getOrderStatus());
		orderNumTv.setText(orderDetailBean.getOrderNo());
		getOrderhistory();

		// Rewards read as paid, tab, slash, tab, due; for example a paid value "100" and a due
		// value "300" give "100\t/\t300".
		agencyRewardTv.setText(
				new StringBuilder().append(orderDetailBean.getInshadPay()).append("\t").append("/")
						.append("\t").append(orderDetailBean.getInsneedPay()).toString());
		hdbRewardTv
				.setText(new StringBuilder().append(orderDetailBean.getPlanhadPay()).append("\t").append("/").append("\t")
						.append(orderDetailBean.getPlaneedPay()).toString());

		// The button is visible for reqStatus "1", "4" or "5"; any other value, including an empty
		// string, hides it.
		if (orderDetailBean.getReqStatus().equals("1") || orderDetailBean.getReqStatus().equals("4")
				|| orderDetailBean.getReqStatus().equals("5")) {
			doItOrderDetail.setVisibility(View.VISIBLE);
		} else {
			doItOrderDetail.setVisibility(View.GONE);
		}
		// The borrower section becomes visible only once a successful reply has been parsed.
		llisVisi.setVisibility(View.VISIBLE);
		jsonParamz();

	}

	/**
	 * Appends two fixed rows, loan amount and region, then treats the comment field as a JSON
	 * array of extra rows; if parsing fails the stack trace is printed and only the two fixed rows
	 * remain.
	 */
	private void jsonParamz(){
			// Inflated with no parent, so any layout_ attributes on the row's root are ignored and
			// the parent's defaults apply when it is added.
			View view2 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView llTextView = (TextView) view2.findViewById(R.id.textViewleft_two_item);
			final TextView rrTextView = (TextView) view2.findViewById(R.id.textViewright_two_item);
			view2.findViewById(R.id.ll_addview_sepview).setVisibility(View.VISIBLE);
			llTextView.setText("借款金额");
			rrTextView.setText(orderDetailBean.getAmount());
			llBroList.addView(view2);
			
			View view3 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lllTextView = (TextView) view3.findViewById(R.id.textViewleft_two_item);
			final TextView rrrTextView = (TextView) view3.findViewById(R.id.textViewright_two_item);
			view3.findViewById(R.id.ll_addview_sepview).setVisibility(View.VISIBLE);
			lllTextView.setText("地域");
			rrrTextView.setText(orderDetailBean.getCityName());
			llBroList.addView(view3);
			
			
			 String commentString = orderDetailBean.getComment();
			 try {
				JSONArray jsonArray = new JSONArray(commentString);
				getBroMsg(jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	
	/**
	 * Builds one row per array element; exceptions are caught inside the loop, so a bad element
	 * drops only its own row and the rest still appear.
	 */
	private void getBroMsg(JSONArray js){
		for(int i =0;i<js.length();i++){
			
			try {
				View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
				final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
				final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
				view1.findViewById(R.id.ll_addview_sepview).setVisibility(View.VISIBLE);
				// Each element is turned back into text and parsed with fastjson; a missing
				// colmnType or englishName throws NullPointerException, which is caught, so that
				// element adds no row.
				comBean  = JSONObject.parseObject(""+js.get(i), CommentListBean.class);
				// Elements whose colmnType is "3" are skipped entirely.
				if(!comBean.getColmnType().equals("3")){
					lTextView.setText(comBean.getChineseName());
					if(comBean.getEnglishName().equals("br_idcard")){
						// 身份证号中间部分用星号遮盖
						String str = comBean.getColmnValue();
						// A null value throws here, outside the inner try, so the outer
						// NullPointerException catch drops the row.
						StringBuffer sb = new StringBuffer(str);
						try {
							// Keeps the first five and last two characters. An 18-character value
							// such as "123456789012345678" has indices 5 to 15 replaced by eleven
							// asterisks, giving "12345***********78"; any other length gets eight
							// asterisks over the same span, so a 15-character value stays 15 long.
							if(sb.length()==18){
								sb.replace(5, sb.length()-2, "***********");
							}else{
							sb.replace(5, sb.length()-2, "********");
							}
							str = sb.toString();
							rTextView.setText(str);
						} catch (Exception e) {
							// With fewer than seven characters the end index falls below 5,
							// replace throws, and the value is shown empty.
							rTextView.setText("");
						}
					}else{
					rTextView.setText(comBean.getColmnValue());
					}
					// The highlight depends on the label text, not the value. The label must
					// literally equal one of these two strings.
					if("真实姓名".equals(comBean.getChineseName())||"借款人姓名".equals(comBean.getChineseName())){
						rTextView.setTextColor(context.getResources().getColor(R.color.c_376EEE));
					}
					// Only rows that passed the colmnType check are attached; others are inflated
					// and discarded.
					llBroList.addView(view1);
				}
				
			}
			catch (JSONException e) {
				e.printStackTrace();
	        }catch(NullPointerException e){
	        	
	        }
		}
	}
	
	/**
	 * 将订单详情流程显示在界面上
	 */
	private void getOrderhistory(){
		
		//待审核时间
		if( !orderDetailBean.getNeedAuditTime().equals("")){
			// Each timeline block adds a row only when its field is non-empty, hides the left
			// label and writes the caption and value together on the right, so rows appear in this
			// fixed code order, not sorted by time.
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("待审核时间 "+orderDetailBean.getNeedAuditTime());
			llOrderCourse.addView(view1);
		}
		
		//审核中时间
		if(!orderDetailBean.getAuditProgressTime().equals("")){
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("审核中时间 "+orderDetailBean.getAuditProgressTime());
			llOrderCourse.addView(view1);
		}
		
		//审核未通过时间
		if(!orderDetailBean.getAuditFailedTime().equals("")){
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("审核未通过时间 "+orderDetailBean.getAuditFailedTime());
			llOrderCourse.addView(view1);
		}
		
		//待放款时间
		if(!orderDetailBean.getNeedReleaseTime().equals("")){
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("待放款时间 "+orderDetailBean.getNeedReleaseTime());
			llOrderCourse.addView(view1);
		}
		
		//奖励发放中时间
		if(!orderDetailBean.getAwardProgressTime().equals("")){
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("奖励发放中时间 "+orderDetailBean.getAwardProgressTime());
			llOrderCourse.addView(view1);
		}
		
		//奖励异常终止(逾期)时间
		if(!orderDetailBean.getAwardAbortTime().equals("")){
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("奖励异常终止(逾期)时间 "+orderDetailBean.getAwardAbortTime());
			llOrderCourse.addView(view1);
		}
		
		//奖励发放结束时间
		if(!orderDetailBean.getAwardFinishedTime().equals("")){
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("奖励发放结束时间 "+orderDetailBean.getAwardFinishedTime());
			llOrderCourse.addView(view1);
		}
		
		
		//奖励异常结束时间
		if(!orderDetailBean.getAwardFailedTime().equals("")){
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("奖励异常结束时间 "+orderDetailBean.getAwardFailedTime());
			llOrderCourse.addView(view1);
		}
		
		//接单结束时间
		if(!orderDetailBean.getOrderEndTime().equals("")){
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("接单结束时间 "+orderDetailBean.getOrderEndTime());
			llOrderCourse.addView(view1);
		}
		
		//审核未通过原因
		if(!orderDetailBean.getReason().equals("")){
			// The rejection reason uses the same row format as the timestamps, with the caption in
			// front of the text.
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("审核未通过原因 "+orderDetailBean.getReason());
			llOrderCourse.addView(view1);
		}
		
		
		//审核通过金额
		if(!orderDetailBean.getPassAmount().equals("")){
			// Amounts use the same format and are shown as received, without number formatting.
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("审核通过金额 "+orderDetailBean.getPassAmount());
			llOrderCourse.addView(view1);
		}
		
		
		//实际放款金额		
		if(!orderDetailBean.getRealReleaseAmount().equals("")){
			View view1 = LayoutInflater.from(context).inflate(R.layout.textview_two_item_list, null);
			final TextView lTextView = (TextView) view1.findViewById(R.id.textViewleft_two_item);
			final TextView rTextView = (TextView) view1.findViewById(R.id.textViewright_two_item);
			lTextView.setVisibility(View.GONE);
			rTextView.setText("实际放款金额 "+orderDetailBean.getRealReleaseAmount());
			llOrderCourse.addView(view1);
		}
	}
}

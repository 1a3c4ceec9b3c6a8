/*
 * Shows the details of one loan demand. onCreate injects and finds the views, then posts the user
 * id and demand id to the detail URL, and reqSuccess fills every section from the parsed
 * RequireDetailBean. String flags in that bean decide which parts appear: the edit links, the
 * recall button, the entrusted agent block and the pending order list. The last loaded bean is
 * kept in reqBean, and performOnClick reads it to build extras for the screens it opens.
 * BorDetailHandler takes recall results and agree or appeal notices from the order adapter, then
 * either closes the screen or reloads the detail; onRestart and onResume reload it when the user
 * comes back.
 */
package com.solrenor.demandmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.adapter.ReqDetailEntrAdapter;
import com.solrenor.adapter.ReqDetailMatiarialAdapter;
import com.solrenor.adapter.ReqDetailRecAdapter;
import com.solrenor.agent.DetailMatialImgShowActivity;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.bean.DetailListPointOneBean;
import com.solrenor.bean.MessageListBean;
import com.solrenor.bean.RequireDetailBean;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.borrower.BorrowerSendDemand;
import com.solrenor.contances.Constance;
import com.solrenor.message.SendMessageActivity;
import com.solrenor.uploadmessage.AgentAllMessageActivity;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.ReadSimCardUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.CommentDialog;
import com.solrenor.view.EntrListView;
import com.solrenor.view.MListView;
import com.solrenor.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/** 需求列表下的，需求单详情 */
public class DemandDetailActivity extends Activity{
	/**
	 * Filled by ViewUtils.inject rather than findViewById, so it is null until onCreate has run
	 * the injection.
	 */
	@ViewInject(R.id.textView_detail_entr_telp) private TextView entrPhoneTv;  //电话委托
	@ViewInject(R.id.bor_recall_btn) private Button recallBtn;  //撤回
	
	/**
	 * One client is reused for every detail reload, including the reloads from onResume and
	 * BorDetailHandler.
	 */
	private HttpUtils httpUtils;

	private BorDetailHandler detailHandler;
	private RelativeLayout includeEntrust,includeRec,materialMtifyRel;            //委托代理人，待处理抢单
	private TextView entrustAgentTv,				//委托代理人
	creditNumTv,singleNumTv, notSingleNumTv,	//信用额度，成功单，失败单
	acceptEntrustTv,							//接受的委托书
	entrSecretTv,								//委托代理人密信
	entrFireTv,								//解雇
	motifyTv,   							    // 需求单修改
	dataCompletionTv,							// 资料完整度
	needUpdateTimeTv,							// 需求单更新时间
	publishTimeTv,								// 需求单发布时间
	borrowMoneyTv,								// 借款金额
	borrowDeadlineTv,							// 借款期限
	moneyCostTv,								// 月综合费
	orderPickupperTv,							// 接单人数
	surplusOrderTv,								// 剩余接单数
	surplusFinishTimeTv,infoMotifyTv,realNameTv,idCardTv,localTv,jobTv,houseTv,marrayTv; // 剩余完成时间，申请人信息
	private ReqDetailMatiarialAdapter matiarialListAdapter;  // 资料详情
	private ReqDetailEntrAdapter enListAdapter;    //委托书适配器
	private ReqDetailRecAdapter recAdapter;   //抢单接单适配器
	private List<MessageListBean> recList;		//待处理抢单
	private List<MessageListBean> entrList;     //委托书列表
	private List<MessageListBean> matiarialList;    //资料详情列表
	private MListView materialListView;
	private EntrListView reclistView;
	private MyGridView entrGridView;
	private RelativeLayout entrustRel,reqMtifyRel;
	private ScrollView scrollView;  //为把ListView嵌套在里面
	private View viewEntrust;
	private String userId,reqId;
	String reqStatus;
	private String borrowId;
	/**
	 * Latest successful response; it stays null until the first load succeeds and is replaced on
	 * each reload, so performOnClick always sees the newest data.
	 */
	private RequireDetailBean reqBean;//需求单详情
	private String urlRequireDetail6;//服务器路径
	private String entrPhStr;   //委托代理人电话
	/**
	 * "1" means the screen was only just created; onRestart switches it to "2" so that onResume
	 * refetches.
	 */
	private String freshDtail = "1";
	private Dialog  waitDialg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_details);
		// Must come before init, because initViewEvent attaches the click listener to recallBtn,
		// which only the injection fills.
		ViewUtils.inject(this);
		init();
		
		// These lines run after init because reclistView, materialListView and entrGridView are
		// only assigned inside init.
		reclistView.setSelector(new ColorDrawable(Color.TRANSPARENT));  //listview去背景
		materialListView.setSelector(new ColorDrawable(Color.TRANSPARENT));//listview去背景
		entrGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//listview去背景
	}
	
	private void init(){
		detailHandler = new BorDetailHandler();
		// The wait dialog shown here is dismissed by either callback of doRequireDetailPost, so it
		// covers the first load.
		waitDialg = DialogUtil.showDialog2(this);
		waitDialg.show();
		
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		// The starting Intent must carry extras, because the result of getExtras() is dereferenced
		// with no check; the demand id is the key for every request made here.
		reqId = this.getIntent().getExtras().getString(Constance.STR_REQID);		
		urlRequireDetail6 = Constance.UrlHead + Constance.UrlRequirDetail6;//服务器路径
		
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);    //缓存时间为10s
		
		scrollView = (ScrollView) findViewById(R.id.scrollview);     //嵌套滚动的解决方法
		
		// 需求信息
		motifyTv = (TextView) findViewById(R.id.textView_needmessage_nodify);  //需求单修改
		dataCompletionTv = (TextView) findViewById(R.id.textView_needmessage_downloadpercent);  // 资料完整度
		needUpdateTimeTv = (TextView) findViewById(R.id.textView_needmessage_needuploadtime);   // 需求单更新时间
		publishTimeTv = (TextView) findViewById(R.id.textView_needmessage_uploadtime);  // 需求发布时间
		borrowMoneyTv = (TextView) findViewById(R.id.textView_needmessage_borrowmoney);  // 借款金额
		borrowDeadlineTv = (TextView) findViewById(R.id.textView_needmessage_borrowtimelimit);  // 借款期限
		moneyCostTv = (TextView) findViewById(R.id.textView_needmessage_moneycost);  // 月代理费
		orderPickupperTv = (TextView) findViewById(R.id.textView_needmessage_pickupper);   // 可接单人数
		surplusOrderTv = (TextView) findViewById(R.id.textView_needmessage_picksurplus);  // 剩余接单数
		surplusFinishTimeTv = (TextView) findViewById(R.id.textView1);  // 剩余完成时间
		
		// 借款申请人信息
	    reqMtifyRel = (RelativeLayout) findViewById(R.id.req_motify_rel);
		infoMotifyTv = (TextView) findViewById(R.id.textView_demand_modify);  //申请人信息修改按钮
		realNameTv = (TextView) findViewById(R.id.textView_demand_name);  
		idCardTv = (TextView) findViewById(R.id.textView_demand_details_id);  
		localTv = (TextView) findViewById(R.id.textView_demand_details_area);  
		jobTv = (TextView) findViewById(R.id.textView_demand_details_job);  
		houseTv = (TextView) findViewById(R.id.textView_demand_datils_carhouse);  	
		marrayTv = (TextView) findViewById(R.id.textView_demand_datils_ismarried);  
		
		// 借款申请人资料详情
		materialListView = (MListView) findViewById(R.id.materialListView); 
		materialMtifyRel = (RelativeLayout) findViewById(R.id.material_motify_rel);
		materialListView.setFocusable(false);  //限制ListView获取焦点，控制点击条目
		matiarialList = new ArrayList<MessageListBean>();
		
		// 绑定view的event事件
		initViewEvent();
		
		// 委托代理人view
		findEntrustView();
		//抢单列表view
		findRecView();
		
		// Runs last because the response handler writes into every view found above.
		requireDetailParams();  //获取需求单详情数据
	}
	
	// 绑定view的event事件
	private void initViewEvent() {
		recallBtn.setOnClickListener(new BtnListener());
	}
	
	/** 委托代理人view */
	private void findEntrustView() {
		includeEntrust = (RelativeLayout) findViewById(R.id.include_agent_message_three); //委托代理人  
		entrustAgentTv = (TextView) findViewById(R.id.textView_agent_message_agentman); //委托代理人
		creditNumTv = (TextView) findViewById(R.id.textView_agent_message_creditmuch);    //信用额度
		singleNumTv = (TextView) findViewById(R.id.textView_agent_message_successnumcase);  //成功单
		notSingleNumTv = (TextView) findViewById(R.id.textView_agent_message_failenumcase);   //失败单
		acceptEntrustTv = (TextView) findViewById(R.id.textView_agent_message_acceptagent);   //接受的委托书
		entrGridView = (MyGridView) findViewById(R.id.reqtail_entr_gridView);    //委托书列表
		entrFireTv = (TextView) findViewById(R.id.textView_agent_message_fire);    //解雇
	}
	
	/** 抢单列表view  */
	private void findRecView() {
	    includeRec = (RelativeLayout) findViewById(R.id.bor_reqtail_reclist_id);  //待处理抢单  
		reclistView = (EntrListView) findViewById(R.id.recListView); //待处理抢单列表
	}
	
	// 获取需求单详情数据
	private void requireDetailParams() {
		RequestParams params = new RequestParams();
		// Both values are sent as POST body fields under the same keys that other screens read
		// from their Intents.
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_REQID, reqId);
		doRequireDetailPost(urlRequireDetail6,params);
	}
	
	/* 
	 *  需求单详情访问
	 * @param url 服务器地址
	 * @param params 参数列表
	 */ 
	private void doRequireDetailPost(String url,RequestParams params) {	
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On network failure only a toast appears and the dialog closes; the views keep
				// whatever they showed before.
				ToastUtil.showToast(DemandDetailActivity.this, "需求详情获取失败", 2000); 
				waitDialg.dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.v("需求详情", info.result);
				waitDialg.dismiss();
				// fastjson maps the raw JSON onto RequireDetailBean; when the parse yields null,
				// nothing happens beyond closing the dialog.
				reqBean = JSONObject.parseObject(info.result, RequireDetailBean.class);
				if(reqBean!=null){
					// Only the success message fills the screen; any other resmsg text is shown to
					// the user as it is.
					if(reqBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)){                  //成功
						reqSuccess(reqBean);
					}else{
						ToastUtil.showToast(DemandDetailActivity.this, reqBean.getResmsg(), Constance.SHOWTIME);
					}
				}
			}
		});
	}
	
	
	/** 获取数据成功情况 */
	private void reqSuccess(RequireDetailBean reqDtailBean){  //实体类数据
		// Registered again on every load, so the click handler captures the newest bean. The list
		// it reads is the field matiarialList, which is reassigned further down.
		materialItemClickListener(reqDtailBean);  //资料详情点击事件 
		
		reqStatus = reqDtailBean.getReqStatus();  //需求状态
		String userRoles = reqDtailBean.getUserRoles();//判断是否是自己的需求单
		
		Log.e("192********","reqStatus="+reqStatus+",userRoles="+userRoles);
		
		//自己需求单显示修改
		if("0".equals(userRoles)&&"1".equals(reqStatus)){
			reqMtifyRel.setVisibility(View.VISIBLE);
		}else{
			reqMtifyRel.setVisibility(View.GONE);
		}
		
		// Recall is offered only in status "4"; the button's handler is BtnListener.
		if("4".equals(reqStatus)){
			recallBtn.setVisibility(View.VISIBLE);
		}else{
			recallBtn.setVisibility(View.GONE);
		}
		
		String userInfoRevisable = reqDtailBean.getUserInfoRevisable();  //用户信息是否可修改
		//用户资料详情
		if("1".equals(userInfoRevisable)||"0".equals(userInfoRevisable)){
			materialMtifyRel.setVisibility(View.VISIBLE);
			
		}else{
			materialMtifyRel.setVisibility(View.GONE);
		}
		
		// 资料完整度
		dataCompletionTv.setText(reqDtailBean.getInfoDegree()+"%");
		//需求单更新时间
		needUpdateTimeTv.setText(reqDtailBean.getReqUpdateTime());
		//需求单发布时间
		publishTimeTv.setText(reqDtailBean.getReqReleaseTime());
		// 借款金额
		borrowMoneyTv.setText(reqDtailBean.getBorrowAmount() + "元");   
		// 借款期限
		borrowDeadlineTv.setText(reqDtailBean.getBorrowPeriod());        //借款期限
		//月代理费
		moneyCostTv.setText(reqDtailBean.getMonthCost() + "元");
		// 可接份数
		orderPickupperTv.setText(reqDtailBean.getMaxReceiveNum() + "人");	
		// 剩余可接份数
		surplusOrderTv.setText(reqDtailBean.getResidueNum() + "人");
		// 需求完成剩余时间
		surplusFinishTimeTv.setText(reqDtailBean.getCountdown());
		entrPhStr = reqDtailBean.getAttorneyPhone();
		// An empty or null agent phone hides the call button, so callPhoneNum is only reached when
		// a number was sent.
		if("".equals(entrPhStr) || entrPhStr == null){
			entrPhoneTv.setVisibility(View.GONE);  //委托书电话
		}else{
			entrPhoneTv.setVisibility(View.VISIBLE);  //委托书电话
		}
		
		
		borrowId = reqDtailBean.getBorrowerId();
		realNameTv.setText(reqDtailBean.getBorrowerName());  //借款人姓名
		idCardTv.setText(reqDtailBean.getIdCradNo());  //证件号
		localTv.setText(reqDtailBean.getLocal());   //院校/公司/单位
		jobTv.setText(reqDtailBean.getJob());   //学历/职务/职称
		houseTv.setText(reqDtailBean.getCh());   //房/车
		marrayTv.setText(reqDtailBean.getMarriage());  //婚姻
		
		
		matiarialList = reqDtailBean.getMatList();
		// getMatList() must not return null, or size() throws. With an empty list the adapter is
		// cleared, so no previous rows stay on screen after a refresh.
		if (matiarialList.size() > 0) {  //资料详情
			matiarialListAdapter = new ReqDetailMatiarialAdapter(
					this,matiarialList, this,scrollView,reqDtailBean); 
			materialListView.setAdapter(matiarialListAdapter);
		} else {
			materialListView.setAdapter(null);
		}
		
		String showEntrustInfo = reqDtailBean.getShowEntrustInfo();  //是否显示委托代理人信息
		String showOrderInfo = reqDtailBean.getShowOrderInfo();  //是否显示待处理抢单
		
		// 判断是否展示委托代理人信息
		if ("1".equals(showEntrustInfo)){
			includeEntrust.setVisibility(View.VISIBLE);
			
			entrustAgentTv.setText(reqDtailBean.getEntAgentName());  //代理人姓名
			creditNumTv.setText(reqDtailBean.getEntAgentCreditGrade());//信用等级
			//成功单
			singleNumTv.setText(reqDtailBean.getSucOrderNum()+"个");     
			//失败单
			notSingleNumTv.setText(reqDtailBean.getFailOrderNum()+"个");	
			//接受的委托书
			acceptEntrustTv.setText(reqDtailBean.getEntrustNum()+"个");
			
			// 委托书适配器
			enListAdapter = new ReqDetailEntrAdapter(this, reqDtailBean.getReqMatList());
			entrGridView.setAdapter(enListAdapter);
			
			// The fire link appears only when the status equals FLAG_STR2 or FLAG_STR3; this reads
			// the status from the bean again, and it holds the same value as reqStatus.
			if(reqDtailBean.getReqStatus().equals(Constance.FLAG_STR2) || 
					reqDtailBean.getReqStatus().equals(Constance.FLAG_STR3)){
				entrFireTv.setVisibility(View.VISIBLE);  //满足状态才显示解雇
			}else{
				entrFireTv.setVisibility(View.GONE);  //其他状态隐藏解雇
			}
			
		} else {
			includeEntrust.setVisibility(View.GONE);
		}
		
		// 判断是否展示待处理抢单
		if ("1".equals(showOrderInfo)){
			includeRec.setVisibility(View.VISIBLE);
			recList = reqDtailBean.getRecOrderList();
			// The adapter posts agree and appeal as this user and reports them to detailHandler
			// (AGENTCARD_AGREE_OK, AGENTCARD_SHENSU_OK); it gets the full bean so it can read the
			// other fields.
			recAdapter = new ReqDetailRecAdapter(this, recList,null,userId,null,null,reqDtailBean,"0",detailHandler);
			reclistView.setAdapter(recAdapter);
		} else {
			includeRec.setVisibility(View.GONE);
		}
	}
	/**点击材料详情内的条目*/
	private void materialItemClickListener(
			final RequireDetailBean reqDtailBean) {  //点击资料详情内条目
		materialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Starts as null so that an empty detail list can be told apart from one with
				// URLs.
				String orgUrl = null;
				List<DetailListPointOneBean> detailPointOneList = matiarialList.get(
						position).getDetailList();
				if (detailPointOneList != null) {
					ArrayList<String> orgUrlList = new ArrayList<String>();
					for (int i = 0; i < detailPointOneList.size(); i++) {
						orgUrl = detailPointOneList.get(i).getOrgUrl();
						// Only empty strings are dropped here. Each other value goes into
						// orgUrlList, in the order of the detail list.
						if (!"".equals(orgUrl)) {
							orgUrlList.add(orgUrl);
						}
					}
					// orgUrl holds only the last entry's URL after the loop, so the check, the
					// scheme test and the zoom all depend on the last item, while orgUrlList
					// gathers every non-empty URL. An empty detail list leaves orgUrl null, so
					// this check also rejects null.
					if (orgUrl != null && !"".equals(orgUrl)) {
						// Only an uploadFlag of "0" opens the viewer; for other flags the click
						// does nothing.
						if ("0".equals(matiarialList.get(position).getUploadFlag())) { //点击放大
							// The check looks only at the last URL: if it does not contain "http",
							// the toast appears and the click ends.
							if(!orgUrl.contains("http") && !orgUrl.contains("https")){
								ToastUtil.showToast(DemandDetailActivity.this, "地址格式错误", Constance.SHOWTIME);
								return;
							}
							// 判断是否有查看图片权限,1为可以查看图片
							if ("1".equals(reqDtailBean.getOperate())) {  
								Intent imgIntent = new Intent(DemandDetailActivity.this,
										DetailMatialImgShowActivity.class);
								// The viewer gets every collected URL, not only the one tested
								// above.
								imgIntent.putStringArrayListExtra("orgUrlList",
										orgUrlList);
								startActivity(imgIntent);
							}
						}
					}
				}

			}
		});

	}
	
	
//	点击事件
	public void performOnClick(View v) {
		// Dispatches on the clicked view's id; an id not listed here does nothing.
		switch (v.getId()) {
			case R.id.imageView1:
				// Opens the fire screen with no extras, unlike the fire link case below.
				Intent fireIntent = new Intent(this, FireAgentActivtiy.class);
				startActivity(fireIntent);
				break;
			
			case R.id.textView_agent_message_fire: //解雇委托代理人
				// Guards against a click before the first successful load, when reqBean is still
				// null and the extras could not be built.
				if(reqBean != null){
					Intent fireEnIntent = new Intent(this, FireAgentActivtiy.class);
					fireEnIntent.putExtra(Constance.STR_BORROWAMOUNT, reqBean.getBorrowAmount());
					fireEnIntent.putExtra(Constance.STR_BORROWPERIOD, reqBean.getBorrowPeriod());
					fireEnIntent.putExtra(Constance.STR_MONTHCOST, reqBean.getMonthCost());
					fireEnIntent.putExtra(Constance.STR_ORDERNUM, reqBean.getMaxReceiveNum());
					fireEnIntent.putExtra(Constance.STR_DEADLINE, reqBean.getDeadLine());
					fireEnIntent.putExtra(Constance.STR_BORROWID, reqBean.getBorrowerId());
					fireEnIntent.putExtra(Constance.STR_REQID, reqId);
					fireEnIntent.putExtra(Constance.STR_USERID, userId);
					startActivity(fireEnIntent);
				}
				break;

			case R.id.textView_detail_entr_telp:   //委托书电话
				// entrPhStr comes from the last load; the button is only visible when it is
				// non-empty.
				callPhoneNum(entrPhStr); 
				break;
			//"密聊"
			case R.id.textView_detail_entr_secret:
				Intent entrSecreIntent = new Intent(this, SendMessageActivity.class);
				// The title uses the borrower's name, while nickName and accepterId describe the
				// entrusted agent who receives the message.
				entrSecreIntent.putExtra("titleName", reqBean.getBorrowerName()); 
				entrSecreIntent.putExtra(Constance.STR_BORROWAMOUNT, reqBean.getBorrowAmount());
				entrSecreIntent.putExtra(Constance.STR_BORROWPERIOD, reqBean.getBorrowPeriod());
				entrSecreIntent.putExtra("nickName", reqBean.getEntAgentName());
				entrSecreIntent.putExtra("accepterId", reqBean.getEntAgentId());
				startActivity(entrSecreIntent);
				break;
			
				//"返回"
			case R.id.imageView_demand_details_back:
				finish();
				break;
			
			//用户资料详情修改点击
			case R.id.material_motify_rel:
				Intent reginIntent = new Intent(this, AgentAllMessageActivity.class);
				reginIntent.putExtra("whichActivity", "DemandDetailActivity");
				reginIntent.putExtra("Tagg", "1");   //修改标记
				reginIntent.putExtra(Constance.STR_REQID, reqId);
				reginIntent.putExtra("borClickMotify", "DemandDetailActivity");
				reginIntent.putExtra("reqStatus", reqStatus);
				// A static field on BorrowerActivity, set before the next screen starts, so the
				// value is visible to any code that reads it there.
				BorrowerActivity.pathFlag = "4";
				startActivity(reginIntent);
				break;
			//申请人信息修改点击
			case R.id.req_motify_rel:
				Intent reqMotifyIntent = new Intent(this, BorrowerSendDemand.class);
				// "1" is the flag passed to BorrowerSendDemand along with the demand id of this
				// screen.
				reqMotifyIntent.putExtra("insendorder", "1");
				reqMotifyIntent.putExtra(Constance.STR_REQID, reqId);
				startActivity(reqMotifyIntent);
				break;
		}
	}
	
	/**
	 * 拨打电话
	 * @param phoneNum 电话号码
	 */
	private void callPhoneNum(final String phoneNum){
		// A return of 1 means no SIM card, so the dialog is never shown and nothing is dialed.
		int simFla = ReadSimCardUtil.readSmCard(this);  //1为无sim卡
		if(1 == simFla){
			ToastUtil.showToast(this, "无SIM卡", Constance.SHOWTIME);
			return;
		}
		
		final Dialog callDialog = new CommentDialog(this, R.style.CommDialog);
		callDialog.setContentView(R.layout.callphone_dialog);
		Button sureCallBtn = (Button) callDialog.findViewById(R.id.surecall_btn);  //确认拨号
		Button cancelCallBtn = (Button) callDialog.findViewById(R.id.cancelcall_btn);  //取消
		TextView showPhnumTv = (TextView) callDialog.findViewById(R.id.showphnum_tv);  //显示电话号码
		showPhnumTv.setText(phoneNum); 
		callDialog.show();
		// Touching outside does not close the dialog; only the two buttons do.
		callDialog.setCanceledOnTouchOutside(false);
		cancelCallBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callDialog.dismiss();
			}
		});
		sureCallBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callDialog.dismiss();
				//确认使用系统拨号
				Intent phIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ phoneNum));
				startActivity(phIntent); 
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Skipped on the first resume after onCreate, since init has already started a load.
		// Because freshDtail is never set back to "1", every resume after the first restart
		// fetches the detail again.
		if("2".equals(freshDtail)){
			waitDialg.show();
			requireDetailParams();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs just before onResume when the activity comes back from being stopped, for example
		// after the fire, edit or image screens close.
		freshDtail = "2";
	}
	
	
	/**
	 * Created in init on the main thread, so the default Handler constructor binds it to the main
	 * looper and handleMessage can touch views.
	 */
	class BorDetailHandler extends Handler{
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
				// msg.obj is turned into a String and parsed; a null parse result throws at
				// getResmsg.
				case Constance.DETAIL_RECALL_WHAT:  //撤回
					// Closes the wait dialog that the recall confirm button opened.
					waitDialg.dismiss();
					AddGroupBean recallOrderBean = JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
					// On success the screen closes, because the demand has ended; any other resmsg
					// is only shown as a toast.
					if(Constance.SERVER_RESMSG_SUCCESS.equals(recallOrderBean.getResmsg())){
						ToastUtil.showToast(DemandDetailActivity.this, "撤回成功，需求已结束", Constance.SHOWTIME);						
						DemandDetailActivity.this.finish();
					}else{
						ToastUtil.showToast(DemandDetailActivity.this, recallOrderBean.getResmsg(), Constance.SHOWTIME);		
					}
					break;
				case Constance.AGENTCARD_SHENSU_OK:  //申诉、同意退款之后重新加载详情
				case Constance.AGENTCARD_AGREE_OK:
					// After an agree or appeal made in the order adapter, the detail is fetched
					// again so that statuses and counts refresh; no wait dialog is shown for this
					// reload.
					requireDetailParams();
					break;
			}
		}
	}
	
	/** 按钮点击 */
	class BtnListener implements View.OnClickListener{
		int btnId;
		@Override
		public void onClick(View v) {
			// Each click builds a new confirm dialog. The recall request is sent only from its
			// confirm button.
			final Dialog recallDlg = DialogUtil.showDialog3(DemandDetailActivity.this, R.layout.dialog_agentcard_recall);
			Button recallSure = (Button) recallDlg.findViewById(R.id.recall_sure);
			Button recallCancle = (Button) recallDlg.findViewById(R.id.recall_cancel);
			
			recallSure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					recallDlg.dismiss();
					waitDialg.show();
					// The handler is set on the shared ParserUtil instance before the request is
					// sent. BorDetailHandler matches the same DETAIL_RECALL_WHAT code for the
					// recall reply.
					ParserUtil.getInstance().setHandler(detailHandler);
					HttpUtil.friendList(userId,reqId,Constance.DETAIL_RECALL_WHAT);
				}
			});
			recallCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel only closes the dialog; no request is sent and the wait dialog never
					// appears.
					recallDlg.dismiss();
				}
			});
		}
	}
}

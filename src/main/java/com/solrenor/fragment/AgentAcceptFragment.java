/*
 * Shows an agent's accepted orders in three collapsible sections: waiting to be filled, being
 * served, and finished. upDemandData fetches the per-section counts and sets the headers, the red
 * markers and the empty page. waitPay, upServingData and updoitData each fetch one section's list
 * and bind it to an adapter. The click listeners in onclick open at most one section at a time,
 * and a section opens only when its count flag allows it. onResume and the static
 * updateAcceptHandler trigger refreshes of the same requests, so other screens can ask this page
 * to reload.
 */
package com.solrenor.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.umeng.analytics.MobclickAgent;
import com.solrenor.R;
import com.solrenor.adapter.DiditAdapter;
import com.solrenor.adapter.ManagerAccepterAdapter;
import com.solrenor.adapter.ServingListAdapter;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.bean.AcceptDoitBean;
import com.solrenor.bean.DemandManagerListBean;
import com.solrenor.bean.DoitItemBean;
import com.solrenor.bean.ManagerAccepteBean;
import com.solrenor.bean.SendCaseServingBean;
import com.solrenor.bean.SendServingListBean;
import com.solrenor.bean.WaitPayBean;
import com.solrenor.contances.Constance;
import com.solrenor.guide.switchLayout.AgentBrokerEmptyPage;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.EntrListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class AgentAcceptFragment extends Fragment {
	/**
	 * onCreate replaces this with the hosting activity; message 2 in UpdateAcceptHandler uses this
	 * field as the context for its toast.
	 */
	private Context context = getActivity();
	/**
	 * Holds the latest count summary from upDemandData; each count is a string and is compared
	 * with "0" rather than parsed as a number.
	 */
	ManagerAccepteBean mcb;
	@ViewInject(R.id.textView_brroweraddr)
	private TextView waitAddr;
	@ViewInject(R.id.textView_brroweraddr1)
	private TextView servingaddr;
	@ViewInject(R.id.demandmanager_over_recListView)
	private EntrListView doitLv;
	@ViewInject(R.id.demandmanager_servering_recListView)
	private EntrListView servingLv;
	@ViewInject(R.id.waitpay_imageView1_isred)
	private ImageView waitPayIsRed;
	@ViewInject(R.id.serving_imageView2_isred)
	private ImageView servingIsRed;
	@ViewInject(R.id.demandmanager_waitpay_recListView)
	private EntrListView lvWait;
	@ViewInject(R.id.textView_brrowername1)
	private TextView servingborrow;
	@ViewInject(R.id.textView_acceptcase_money1)
	private TextView servingMoney;
	@ViewInject(R.id.broker_accept_needprice1)
	private TextView servingneedMoney;
	@ViewInject(R.id.broker_accept_lasttime1)
	private TextView servingtime;
	@ViewInject(R.id.textView_brrowername)
	private TextView secondName;
	@ViewInject(R.id.textView_acceptcase_money)
	private TextView waitmoney;
	@ViewInject(R.id.broker_accept_needprice)
	private TextView waitDemandMoney;
	@ViewInject(R.id.broker_accept_lasttime)
	private TextView waitlastTime;
	@ViewInject(R.id.broker_doit_name)
	private TextView doitName;
	@ViewInject(R.id.broker_doit_brrowermoney)
	private TextView doitMoney;
	@ViewInject(R.id.broker_doit_address)
	private TextView doitAddr;
	@ViewInject(R.id.broker_doit_say_name)
	private Button doitSay;
	@ViewInject(R.id.textView_broker_totalcase)
	private TextView brokerAllCase;
	@ViewInject(R.id.broker_servering_totalcase)
	private TextView serveringAllCase;
	@ViewInject(R.id.textView_acceptcase_name)
	private TextView waitPayName;
	@ViewInject(R.id.textView_acceptcase_name1)
	private TextView servingName;
	@ViewInject(R.id.acceptcase_empty_rr)
	private RelativeLayout emptyIs;
	@ViewInject(R.id.broker_doit_nosay_name)
	private TextView diitnosay;
	@ViewInject(R.id.scrview_accept)
	private ScrollView sv;
	@ViewInject(R.id.broker_acceptcase_top)
	private RelativeLayout waitpayRrTo;
	@ViewInject(R.id.brokermanager_popup)
	private ImageView waitDownup;
	@ViewInject(R.id.broker_imageView_pop)
	private ImageView servingim;
	@ViewInject(R.id.rr_doit_part)
	private RelativeLayout doItPartRrTo;
	@ViewInject(R.id.rr_isservering)
	private RelativeLayout isServingRrTo;
	@ViewInject(R.id.broker_diit_pop)
	private ImageView diitIm;
	@ViewInject(R.id.broker_diit_textView2)
    private TextView doitAllCase;  
	//确认已贷出
	@ViewInject(R.id.broker_button_downFinish)
	private Button queRenBtn;
	
	private DiditAdapter ddAdapter;
	private ManagerAccepterAdapter maAdapter;
	private ServingListAdapter slAdapter;
	private final String mPageName = "BrowerAcceptFragment";
	/**
	 * Comes from the hosting activity in onCreate and is passed to ParserUtil by isShowRedRound.
	 */
	private Handler showRedRoundHandler;
 

	SendCaseServingBean scsb;
	List<SendServingListBean> sList;  // 待承办的列表数据
	List<WaitPayBean> mList;
	List<DoitItemBean> domList; 
	List<String> aaaList;
	/**
	 * Acts as a cache for the waiting list: while it is non-null, waitPay rebinds it without a
	 * request, so callers set it to null to force a fresh fetch.
	 */
	DemandManagerListBean dmlb;
	private String url = Constance.UrlHead + Constance.UrlDemandManager;
	String userId;
	
	private String urlList = Constance.UrlHead + Constance.UrlPendingList34;       // 待接受列表
	private String doitUrl = Constance.UrlHead + Constance.UrlDemandManagerList;
 
	/**
	 * The click listeners recompute these from the list's current visibility before adding one, so
	 * their starting values never matter.
	 */
	int times = 1;
	int serving = 1;   
	int doit = 1;      
	/**
	 * Click counters that only choose the arrow icon by parity: even gives need_03 and odd gives
	 * need_05.
	 */
	int waitJianTou = 1;
	int beServingJantou = 1;
	/**
	 * Set by upDemandData from the section counts; while one is false, clicking its header cannot
	 * expand that list.
	 */
	boolean waitPayBool = false;
	boolean beServingBool = false;
	/**
	 * Gates expansion of the finished section; it starts true.
	 */
	boolean beSureBool = true;
	boolean acceptBool = false;
	/**
	 * Static so other screens can set it before this page resumes; onResume picks a refresh from
	 * its value, and the default of 1 skips any extra reload.
	 */
	public static int acceptMessageTimes = 1; // 收到消息次数   ，默认为1 ，初始化页面
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be an OrgAndPerManageActivity, or this cast throws ClassCastException.
		OrgAndPerManageActivity orgAndperMng = (OrgAndPerManageActivity) getActivity();
		context = getActivity();
		userId = SharePrefrencesUtil.getStringValue(getActivity(),
				Constance.STR_USERID);
		showRedRoundHandler = orgAndperMng.getMngHandler();
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Clearing the cache makes waitPay below request the waiting list again instead of reusing
		// one from an earlier view.
		dmlb = null;
		// This only starts an asynchronous request; its callback touches the injected views later
		// on the main thread, after inflate and inject have finished.
		upDemandData();
		View view = inflater.inflate(R.layout.fragment_acceptcase, container,
				false);
		// Fills every @ViewInject field from the inflated layout; the list and view setup that
		// follows depends on this.
		ViewUtils.inject(this, view);
		/* 待接受的需求list. */ 
		waitPay();
		servingLv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Created after injection and published through the static field, so refresh messages only
		// arrive once the views exist.
		updateAcceptHandler = new UpdateAcceptHandler();
		mList = new ArrayList<WaitPayBean>();
		sList = new ArrayList<SendServingListBean>();
		domList = new ArrayList<DoitItemBean>();
		upServingData();
		updoitData();
		onclick();
		return view;
	}



	private void isShowRedRound() {
        String roleFlag = SharePrefrencesUtil.getStringValue(getActivity(),
                "userStatus");
        // Only the agent role triggers the friend-list request with code 356; its result goes to
        // the activity's handler through ParserUtil.
        if (Constance.USER_AGENT.equals(roleFlag)) {
            ParserUtil.getInstance().setHandler(showRedRoundHandler);
            HttpUtil.friendList(userId, "", 356);
        }
	}
	

	@Override
	public void onStart() {
		super.onStart();
	}

	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		
		// Values 2 and 3 reload the counts and the serving and finished lists, while the cached
		// waiting list is kept.
		if (acceptMessageTimes == 2) {
			upDemandData();
			upServingData();
			updoitData();
		} else if (acceptMessageTimes == 3) {
			upDemandData();
			upServingData();
			updoitData();
		} else if (acceptMessageTimes == 4) {
			dmlb = null;
			waitPay();
			upServingData();
			upDemandData();
		}
	}

	public interface CallBackLeft {
		void getResult(String mm);
	}

	public void isRefresh(CallBackLeft callBack) {
		// Calls back synchronously with "0", whatever the page state.
		callBack.getResult("0");
	}

	private void onclick() {
		doItPartRrTo.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View v) { 
				if (beSureBool) {
					// A visible list gives 2+1=3, which is odd, so it hides; a hidden list gives
					// 1+1=2, which is even, so it shows and the other two sections collapse.
					doit = doitLv.getVisibility() == View.VISIBLE ? 2 : 1;
					doit += 1;
                    if (doit % 2 == 0) {
                        doitLv.setVisibility(View.VISIBLE);
                        diitIm.setImageResource(R.drawable.need_03);
                        lvWait.setVisibility(View.GONE);
                        waitDownup.setImageResource(R.drawable.need_05);
                        servingLv.setVisibility(View.GONE);
                        servingim.setImageResource(R.drawable.need_05);
                    } else {
                        diitIm.setImageResource(R.drawable.need_05);
                        doitLv.setVisibility(View.GONE);
                    }
				}
			}
		});

		// 待满标， 点击事件
		waitpayRrTo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrow flips on every click, even when the section is locked; when
				// waitPayBool is true, the visibility branch below then overwrites the icon.
				waitJianTou += 1;
				if (waitJianTou % 2 == 0) {
					waitDownup.setImageResource(R.drawable.need_03);
				} else {
					waitDownup.setImageResource(R.drawable.need_05);
				}
				if (waitPayBool) {
					times = lvWait.getVisibility() == View.VISIBLE ? 2 : 1;
					times += 1;
					if (times % 2 == 0) {
						lvWait.setVisibility(View.VISIBLE);
						waitDownup.setImageResource(R.drawable.need_03);
						diitIm.setImageResource(R.drawable.need_05);
						doitLv.setVisibility(View.GONE);
						servingLv.setVisibility(View.GONE);
						servingim.setImageResource(R.drawable.need_05);
					} else {
						lvWait.setVisibility(View.GONE);
						waitDownup.setImageResource(R.drawable.need_05);
					}
				}
			}
		});

		isServingRrTo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "Service_Action");		
				beServingJantou += 1;
				if (beServingJantou % 2 == 0) {
					servingim.setImageResource(R.drawable.need_03);
				} else {
					servingim.setImageResource(R.drawable.need_05);
				}
				if (beServingBool) {
					// Same toggle rule as the finished section: odd hides this list, even shows it
					// and closes the other two.
					serving = servingLv.getVisibility() == View.VISIBLE ? 2 : 1;
					serving += 1;
					if (serving % 2 == 0) {
						servingLv.setVisibility(View.VISIBLE);
						servingim.setImageResource(R.drawable.need_03);
						diitIm.setImageResource(R.drawable.need_05);
						doitLv.setVisibility(View.GONE);
						lvWait.setVisibility(View.GONE);
						waitDownup.setImageResource(R.drawable.need_05);
					} else {
						servingLv.setVisibility(View.GONE);
						servingim.setImageResource(R.drawable.need_05);
					}
				}
			}
		});
	}
	/*
	 * 加载数据 
	 * */
	private void upDemandData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_ORDERTYPE, "1"); 
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						mcb = JSONObject.parseObject(responseInfo.result,
								ManagerAccepteBean.class); 
						
						if (mcb != null) {
							// Header text "共N个单" comes straight from the server's count string.
							brokerAllCase
									.setText("共"+ mcb.getNoPayment() + "个单");
							
							if(mcb.getNoPayment().equals("0") && mcb.getInService().equals("0")){
								Log.v("reFreshActivity", "0");
								isFresh = "0";
							}
							// 收单三类都没有时显示空页面
							boolean noOrder = mcb.getNoPayment().equals("0") && mcb.getInService().equals("0") && mcb.getFinish().equals("0");
							emptyIs.setVisibility(noOrder ? View.VISIBLE : View.GONE);
							if (noOrder && getActivity() != null) {
								// Uses the activity's framework FragmentManager and mounts a new
								// empty page into the container on every count refresh that has no
								// orders.
								getActivity().getFragmentManager().beginTransaction().replace(R.id.acceptcase_empty_rr, new AgentBrokerEmptyPage()).commit();
							}
							
							// A non-zero waiting count unlocks that section and shows its red
							// marker; zero collapses the list, resets its arrow and locks it.
							if (!mcb.getNoPayment().equals("0")) {
								waitPayBool = true;
								waitPayIsRed.setVisibility(View.VISIBLE);
							} else {
								lvWait.setVisibility(View.GONE);
								waitDownup.setImageResource(R.drawable.need_05);
								waitPayBool = false;
								waitPayIsRed.setVisibility(View.GONE);
							}
							serveringAllCase.setText("共" + mcb.getInService()
									+ "个单");
							// The serving section follows the same rule with the in-service count,
							// but it leaves its arrow as it is when locked.
							if (!mcb.getInService().equals("0")) {
								beServingBool = true;
								servingIsRed.setVisibility(View.VISIBLE);
							} else {
								beServingBool = false;
								servingIsRed.setVisibility(View.GONE);
								servingLv.setVisibility(View.GONE);
							}
							doitAllCase.setText("共" + mcb.getFinish() + "个单");
						}
					}
 
					@Override
					public void onFailure(HttpException exception, String msg) { 
						if (getActivity() != null) {
							ToastUtil.showToast(getActivity(), "请检查您的网络", Constance.SHOWTIME);
						}
					}
				});
	}
	
    /*
     *   我的待解决需求
     * */
	private void waitPay() {
		// A cached result is rebound at once with no network call.
		if (dmlb != null) {
			maAdapter = new ManagerAccepterAdapter(getActivity(),
					dmlb.getList(), userId);
			lvWait.setAdapter(maAdapter);
		} else {
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter(Constance.STR_USERID, userId);
			httpUtils.send(HttpRequest.HttpMethod.POST, urlList, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							dmlb = JSONObject.parseObject(
									responseInfo.result,
									DemandManagerListBean.class); 
							// An empty result stores the response but binds nothing, so any
							// adapter already set on lvWait stays.
							if (dmlb.getList().size() > 0) { // 判断是否为空
								maAdapter = new ManagerAccepterAdapter(
										getActivity(), dmlb.getList(), userId);
								lvWait.setAdapter(maAdapter);
							}
						}

						@Override
						public void onFailure(HttpException exception, String msg) {  
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), "请检查您的网络", Constance.SHOWTIME);
							}
						}
					});
		}
	}
    /*
     *   待承办数据  
     * */
	private void upServingData() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_ORDERTYPE, "1");
		params.addBodyParameter(Constance.STR_ORDERSTATUS, "2");
		params.addBodyParameter(Constance.STR_CURRENT, "1");
		// Fetches only the first page of 40 orders with status "2"; anything beyond that is not
		// shown.
		params.addBodyParameter(Constance.STR_PAGESIZE, "40");
		httpUtils.send(HttpRequest.HttpMethod.POST, doitUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						scsb = JSONObject.parseObject(responseInfo.result,
								SendCaseServingBean.class);
						// Binds only when resmsg is "success" and totalNum is not "0"; otherwise
						// the previous adapter stays.
						if (scsb.getResmsg().equals("success")
								&& !scsb.getTotalNum().equals("0")) { 

							slAdapter = new ServingListAdapter(scsb.getList(),
									getActivity(), userId);
							servingLv.setAdapter(slAdapter);

						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) { 
						if (getActivity() != null) {
							ToastUtil.showToast(getActivity(), "请检查您的网络", Constance.SHOWTIME);
						}
					}
				});
	}
	/*
	 *  已承办 
	 * */
	private void updoitData() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_ORDERTYPE, "1");
		// Same query as upServingData but with status "4", still limited to the first page of 40.
		params.addBodyParameter("orderStatus", "4");
		params.addBodyParameter(Constance.STR_CURRENT, "1");
		params.addBodyParameter(Constance.STR_PAGESIZE, "40");
		httpUtils.send(HttpRequest.HttpMethod.POST, doitUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						AcceptDoitBean adb = JSONObject.parseObject(
								responseInfo.result, AcceptDoitBean.class);
						 
						// A null bean or an empty list leaves the current adapter in place.
						if (adb != null && adb.getList().size() != 0) { 
							//有数据  
							ddAdapter = new DiditAdapter(adb.getList(),
									getActivity(), userId);
							doitLv.setAdapter(ddAdapter);
						}
						// Runs after every successful finished-list response, whether the list was
						// empty or not; on failure it is not run.
						isShowRedRound();
					}
					
					@Override
					public void onFailure(HttpException exception, String msg) { 
						if (getActivity() != null) {
							ToastUtil.showToast(getActivity(), "请检查您的网络", Constance.SHOWTIME);
						}
					}
				});
	}

	public class UpdateAcceptHandler extends Handler {

		private boolean belongsTo(AgentAcceptFragment fragment) {
			// Compares the outer fragment instance, so onDestroyView clears the static handler
			// only if this view created it.
			return AgentAcceptFragment.this == fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Cases 0 and 1 reload the counts and the serving and finished lists, in different
			// orders; each request is asynchronous, so the order of their responses is not fixed.
			case 0:
				upServingData();
				upDemandData();
				updoitData();
				break;
			case 1:   
				upServingData();
				updoitData(); 
				upDemandData();
				break;
			// msg.obj must be a JSON String; on a success resmsg the waiting list is refetched
			// with the serving list and counts, and otherwise the server message is shown as a
			// toast.
			case 2:
				AcceptDoitBean adb = JSONObject.parseObject((String)msg.obj,
						AcceptDoitBean.class);
				if(adb.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)){
					dmlb = null;
					waitPay();
					upServingData();
					upDemandData();
				}else{
					ToastUtil.showToast(context, adb.getResmsg(), Constance.SHOWTIME);
				} 
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Static so that other screens can post refresh messages here. It is replaced each time
	 * onCreateView runs, so messages go to the handler created by the latest view; onDestroyView
	 * clears its own.
	 */
	public static UpdateAcceptHandler updateAcceptHandler;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending messages are dropped together with the reference, so none reach this fragment's
		// destroyed views.
		if (updateAcceptHandler != null && updateAcceptHandler.belongsTo(this)) {
			updateAcceptHandler.removeCallbacksAndMessages(null);
			updateAcceptHandler = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the Umeng page session that onResume opened under the same page name.
		MobclickAgent.onPageEnd(mPageName);
	}
	
	/**
	 * upDemandData sets this to "0" when both the waiting and in-service counts are "0"; otherwise
	 * it stays null.
	 */
	String isFresh = null; 
}

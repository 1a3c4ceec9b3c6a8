/*
 * Shows one category of a user's agency orders as a list tab inside OrgAndPerManageActivity, and
 * loads it only once per attachment. onCreate reads the tab position and role from the arguments
 * and takes the host's red-dot handler. onCreateView marks the fragment prepared and calls
 * lazyLoad, which injects the views, creates the response handler, requests the list and wires the
 * row clicks. Server replies reach the static handler through ParserUtil as code 96 (the list) or
 * 128 (a delete result). A successful list sets mHasLoadedOnce until onDetach clears it.
 */
package com.solrenor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.adapter.AgencyDemandMangerAdapter;
import com.solrenor.agencypubshare.OrderDetailActivity;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.agencypubshare.SupplementInfoWriteActivity;
import com.solrenor.bean.AcceptDoitBean;
import com.solrenor.bean.DoitItemBean;
import com.solrenor.bean.UploadRepeatBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgencyDocManageFragment extends BaseFragment {

	/**
	 * Argument key for the tab index; onCreate reads it back.
	 */
	private static final String ARG_POSITION = "position";
	
	/**
	 * Sent to the server as orderType and also picks the click target, so tab 1 opens supplement
	 * editing.
	 */
	private int position;
	AgencyDemandMangerAdapter agencyAdapter;
	@ViewInject(R.id.listview_fragment_agency_left)
	private ListView lvAgency;
	String AgentAgencyurl = Constance.Url17QReqManage4Ins6;
	/**
	 * Read in onCreate, once the fragment is attached; getActivity() is still null during field
	 * initialisation.
	 */
	String userId;
	AcceptDoitBean aceptDoitBean;
	/**
	 * Static, so each lazyLoad replaces it and only the newest instance's handler is reachable
	 * through this field.
	 */
	public static AgencyDocFragmentHandler	agencyDocFragmentHandler;
	
	View view;
	@ViewInject(R.id.background_rr_agencydpcmanager)
	private RelativeLayout backRr;
	/**
	 * Set only after a successful 96 reply; while true, lazyLoad returns at once.
	 */
	private boolean mHasLoadedOnce;
	
	View needView;
	OrgAndPerManageActivity orgAndperMng;
	//获得Activity传递过来的Handler判断是否显示红点	
	private Handler showRedRoundHandler;
	
	Dialog waitDialog = null;
	/**
	 * Set in onCreateView before lazyLoad runs there, so that call can pass the guard.
	 */
	private boolean isPrepared;

	String role;
	
	/**
	 * Fragments must be built here, because onCreate calls getArguments() without a null check.
	 */
	public static AgencyDocManageFragment newInstance(int position, String Role) {
		AgencyDocManageFragment f = new AgencyDocManageFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		b.putString(Constance.USER_AGENT, Role);
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);
		role=getArguments().getString(Constance.USER_AGENT);
		userId = SharePrefrencesUtil.getStringValue(getActivity(), Constance.STR_USERID);
		// The cast assumes the host is OrgAndPerManageActivity; any other host throws
		// ClassCastException.
		orgAndperMng = (OrgAndPerManageActivity)getActivity();
		showRedRoundHandler = orgAndperMng.getMngHandler();
		
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_agencydoc_left_manager, null);
		// This view lives in the activity layout and may not exist yet; the 96 branch looks it up
		// again when it is null.
		needView=getActivity().findViewById(R.id.rela_popneed_window_main);
		
		isPrepared=true;
		doitBean = new ArrayList<DoitItemBean>();
		lazyLoad();
		ViewGroup vg = (ViewGroup) view.getParent();
		if (vg != null) {
			vg.removeView(view);
		}

		return view;
	}
	
	//判断是否显示红点
	private void isShowRedRound() {
		// The red-dot query runs only when the stored userStatus equals the agent constant. It
		// points ParserUtil at the activity's handler, so later replies go there until getData
		// sets this fragment's handler again.
		String roleFlag = SharePrefrencesUtil.getStringValue(getActivity(), "userStatus");
		if (Constance.USER_AGENT.equals(roleFlag)) {
			ParserUtil.getInstance().setHandler(showRedRoundHandler);
			HttpUtil.friendList(userId,"",356);	
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
	}

	
	
	@Override
	public void onDetach() {
		isPrepared=true;
		mHasLoadedOnce=false;
		super.onDetach();
	}
	
	@Override
	protected void lazyLoad() {
		// Skips loading unless the view exists, the tab is visible and no list has loaded since
		// the last attach.
		if (!isPrepared||!isVisible||mHasLoadedOnce) {
			return;
		}
		// Injection must come before anything touches lvAgency or backRr.
		ViewUtils.inject(this,view);
		lvAgency.setSelector(new ColorDrawable(Color.TRANSPARENT));
		agencyDocFragmentHandler=new AgencyDocFragmentHandler();
		getData();
		// 设置点击事件
		OnClick();	
		
		
	}

	
	
	private void OnClick() {
		// Both listeners index aceptDoitBean's list by the clicked row, which matches because the
		// adapter is built from that same list.
		if (position == 1) {// 待补充
			lvAgency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					Intent intent = new Intent(getActivity(),
							SupplementInfoWriteActivity.class);
					intent.putExtra(Constance.STR_REQID,((DoitItemBean) aceptDoitBean.getList().get(position)).getRId());
					intent.putExtra(Constance.STR_AGENTID,((DoitItemBean) aceptDoitBean.getList().get(position)).getInsId());
					intent.putExtra("editorSupplenetInfo","1");					
					startActivity(intent);
				}
			});
		} else {//直接跳到订单详情
			lvAgency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					Intent intoIntent = new Intent(getActivity(), OrderDetailActivity.class);
					intoIntent.putExtra(Constance.STR_REQID,((DoitItemBean) aceptDoitBean.getList().get(position)).getRId());
					intoIntent.putExtra(Constance.STR_ORDERID, ((DoitItemBean) aceptDoitBean.getList().get(position)).getOrderId());					
					startActivity(intoIntent);
				}
			});
		}
	}

	List<DoitItemBean> doitBean=null;

	/**
	 * 
	 * 获取数据
	 */
	private void getData() {
		// For user "u1" on tab 2 this logs userId:u1,position:2.
		Log.e("262AgeDocMngFtagment", "userId:"+userId+",position:"+position);
		Map<String,String> map=new HashMap<String,String>();
		map.put("userId", userId);
		map.put("orderType", position+"");
		waitDialog = DialogUtil.showWaitDialog3(getActivity());
		// Registering the handler before the request makes the 96 reply land in this fragment.
		ParserUtil.getInstance().setHandler(agencyDocFragmentHandler);
		OnePointFiveHttp.HttpUtils17UpDate(map, Constance.UrlHead+Constance.Url17QReqManage4Ins6, 96);
		
		// After 5000 ms the worker thread dismisses the wait dialog whether or not the reply has
		// arrived.
		new Thread(new Runnable() {			
			@Override
			public void run() {
				try {
					Thread.sleep(5000);
					timeoutDismiss();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 连接超时
	 */
	private void timeoutDismiss() {
		waitDialog.dismiss();
	}

	/**
	 * Built in lazyLoad, which runs from onCreateView, so it handles messages on the main thread.
	 */
	public class AgencyDocFragmentHandler extends Handler {

		AgencyDocFragmentHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 96:
				waitDialog.dismiss();
				// msg.obj carries the raw JSON reply, which is mapped onto AcceptDoitBean.
				aceptDoitBean = JSONObject.parseObject((String)msg.obj, AcceptDoitBean.class);
				if (aceptDoitBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
					
					// An empty list shows the backRr placeholder; a non-empty one hides it.
					if (aceptDoitBean.getList().size()!=0) {
						backRr.setVisibility(View.GONE);
					} else {
						backRr.setVisibility(View.VISIBLE);
					}
					if (needView==null) {
						needView=getActivity().findViewById(R.id.rela_popneed_window_main);
					}
					// 设置适配器
					agencyAdapter = new AgencyDemandMangerAdapter(aceptDoitBean.getList(),getActivity(), position,needView);
					lvAgency.setAdapter(agencyAdapter);
					
					mHasLoadedOnce=true;
				} else {
					ToastUtil.showToast(getActivity(), aceptDoitBean.getResmsg(), Constance.SHOWTIME);
				}
				// The red-dot check follows every 96 reply, whether it succeeded or not.
				isShowRedRound();
				break;

			case 128:
				// A delete result; on success it shows a toast and fetches the list again.
				UploadRepeatBean suc = JSONObject.parseObject(msg.obj.toString(), UploadRepeatBean.class);
				if (suc.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
					ToastUtil.showToast(getActivity(),"已删除", Constance.SHOWTIME);
					getData();
					// Until the new 96 reply arrives, the list keeps showing the adapter built
					// from the previous list.
					lvAgency.setAdapter(agencyAdapter);
					agencyAdapter.notifyDataSetChanged();
			
				}else {
					ToastUtil.showToast(getActivity(), suc.getResmsg(), Constance.SHOWTIME);
				}
				break;
			default:
				break;
			}
		}
	}
}

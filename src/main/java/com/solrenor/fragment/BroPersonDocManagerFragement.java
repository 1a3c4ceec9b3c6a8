/*
 * Shows a paged list of borrower entries fetched by POST, with pull-down to reload from page one
 * and pull-up to append the next page. onCreateView builds the view only once and reuses rootView
 * afterwards. The first build sets up the pull labels, adapter and handler, then loads page 1.
 * LoadData appends each page to aList, which backs the adapter, and shows an empty background
 * instead of the list when the server total is "0". A static handler lets other code request a
 * reload with message 0, and onDestroy clears it only when this instance created it.
 */
package com.solrenor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.adapter.BorrowerManagerAdapter;
import com.solrenor.bean.BorrowerManagerBean;
import com.solrenor.bean.ManagerListBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.view.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款人个人资料管理
 */
public class BroPersonDocManagerFragement extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	String redFlag;
	BorrowerManagerAdapter bmadapter;
	private String urlDemmnger;

	PullToRefreshListView ptrListview;
	private List<ManagerListBean> bList;
	private List<ManagerListBean> aList = new ArrayList<ManagerListBean>();
	/**
	 * One-based page number sent as STR_CURRENT: pull-up raises it, pull-down and message 0 reset
	 * it to 1, and a failed request rolls it back.
	 */
	private int current = 1;
	/* 当前面板fragment包含的父视图组件 */
	private View rootView;
	private static final String ARG_POSITION = "position";
	/** 当前面板对应位置 */
	private int position;
	String userId;
	int isFirest = 1;

	/**
	 * The position travels in the arguments Bundle so onCreate can read it back, because
	 * getArguments() returns null for a fragment that was not built this way.
	 */
	public static BroPersonDocManagerFragement newInstance(int position) {
		BroPersonDocManagerFragement f = new BroPersonDocManagerFragement();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);
		// Read once, then sent with every list request and handed to the adapter.
		userId = SharePrefrencesUtil.getStringValue(getActivity(),
				Constance.STR_USERID);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private CircleImageViewUtils bitmapUtils;
	private SlidingMenu demandMenu;

	/**
	 * 无数据时显示的背景
	 */
	@ViewInject(value = R.id.background_demandmanager_rr_bro)
	private RelativeLayout rrBackground;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// On a later call the cached view is detached from its old parent, because a view can have
		// only one parent; no data is reloaded then.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.activity_demand_manage_main_ui,
					container, false);
			ViewUtils.inject(this, rootView);
			demandMenu = (SlidingMenu)rootView.findViewById(R.id.demand_menu);
			ptrListview = (PullToRefreshListView) rootView
					.findViewById(R.id.plistView_activity_agentcard_manager);
			bitmapUtils = new CircleImageViewUtils(getActivity());
			/* -- udemandHandler 初始化 -- */
			udemandHandler = new UpLoadDemandHandler();

			// 设置下拉布局
			setPullToRefreshListView();

			bList = new ArrayList<ManagerListBean>();
			// This must run after setPullToRefreshListView, which replaces aList; the adapter
			// keeps the list object it is given here.
			bmadapter = new BorrowerManagerAdapter(aList, getActivity(), userId);
			ptrListview.setAdapter(bmadapter);

			LoadData(current);
		}

		/* 把目标fragment的加载ui作为该方法的返回 */
		return rootView;
	}

	/**
	 * 设置listview上面下拉
	 */
	private void setPullToRefreshListView() {
		// BOTH enables the pull-down and pull-up callbacks below.
		ptrListview.setMode(PullToRefreshBase.Mode.BOTH);

		ILoadingLayout startLabels = ptrListview.getLoadingLayoutProxy(true,
				false);
		// The timestamp is formatted once during setup and is not updated on later refreshes.
		startLabels.setLastUpdatedLabel("上次刷新 : "
				+ DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE));
		startLabels.setPullLabel("下拉即可刷新");
		startLabels.setRefreshingLabel("努力加载中...");
		startLabels.setReleaseLabel("释放即可刷新...");

		ILoadingLayout endLabels = ptrListview.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("上拉即可加载更多");
		endLabels.setRefreshingLabel("努力加载中...");
		endLabels.setReleaseLabel("释放即可加载更多...");

		aList = new ArrayList<ManagerListBean>();
		aList.clear();
		ptrListview.setOnRefreshListener(this);
		Log.e("pullrefresh::", "listView");
	}

	/**
	 * 通过网络连接加载数据
	 */
	private void LoadData(int current) {

		urlDemmnger = Constance.UrlHead + Constance.UrlRequirementList;
		HttpUtils hUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_CURRENT, current + "");
		// Each request asks for one page of 10, numbered by current.
		params.addBodyParameter(Constance.STR_PAGESIZE,"10");

		hUtils.send(HttpRequest.HttpMethod.POST, urlDemmnger, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						// Undoes the increment from onPullUpToRefresh so the next pull-up retries
						// the same page; for example, 2 becomes 3 on pull-up and returns to 2 on
						// failure, while page 1 stays at 1.
						if (BroPersonDocManagerFragement.this.current > 1) {
							BroPersonDocManagerFragement.this.current -= 1;
						}
						// Every path ends the refresh indicator, or the pull spinner would keep
						// running.
						ptrListview.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.v("DemandManager+Main", info.result);
						BorrowerManagerBean bmb = JSONObject.parseObject(
								info.result, BorrowerManagerBean.class);

						if (bmb != null) {
							// A total of "0" shows the empty background and hides the list, and
							// the refresh indicator is completed.
							if (bmb.getTotalNum().equals("0")) {
								rrBackground.setVisibility(View.VISIBLE);
								ptrListview.setVisibility(View.GONE);
								ptrListview.onRefreshComplete();
							} else {
								rrBackground.setVisibility(View.GONE);
								ptrListview.setVisibility(View.VISIBLE);
								// bList holds only the latest page, while aList collects all pages
								// loaded since the last reset.
								bList = bmb.getList();

								// 刷新adapter 增加listview的长度
								aList.addAll(bList);
								Log.e("list-size", aList.size() + "listview长度"
										+ "bList:" + bList.size() + "");
								bmadapter.notifyDataSetChanged();
								ptrListview.onRefreshComplete();
							}

						} else {
							// An unparsable response leaves the list unchanged and only stops the
							// spinner.
							ptrListview.onRefreshComplete();
						}
					}
				});
	}

	// 上下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Clearing and notifying first empties the visible list while the page-1 request is in
		// flight, so the results replace the old ones instead of being appended.
		aList.clear();
		bmadapter.notifyDataSetChanged();
		bList.clear();
		current = 1;
		LoadData(current);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Incremented before the request; onFailure lowers it again.
		current += 1;
		// 上拉加载更多，得到listview
		LoadData(current);

	}

	/**
	 * 收到消息0时从第一页重新加载列表；本实例销毁时放掉自己的
	 */

	public static UpLoadDemandHandler udemandHandler = null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field is static and is overwritten by each newly created view, so the ownership
		// check keeps this instance from clearing a handler that belongs to another instance.
		if (udemandHandler != null && udemandHandler.belongsTo(this)) {
			udemandHandler.removeCallbacksAndMessages(null);
			udemandHandler = null;
		}
	}

	public class UpLoadDemandHandler extends Handler {

		private boolean belongsTo(BroPersonDocManagerFragement fragment) {
			// Compares the enclosing fragment instance that created this handler.
			return BroPersonDocManagerFragement.this == fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Unlike pull-down, the adapter is not notified here before the reload, so the old
				// rows stay on screen until the response arrives.
				aList.clear();
				bList.clear();
				current = 1;
				LoadData(current);
				break;

			default:
				break;
			}
		}
	}
}

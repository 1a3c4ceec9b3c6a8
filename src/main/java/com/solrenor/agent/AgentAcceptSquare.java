/*
 * Lists the open orders an agent can take, paged from the server and filtered by city.
 * loadOrderData posts user id, page, city and page size and appends the returned rows to
 * addOrderList, which backs the adapter. Pull-down, a grab-order message from the adapter, a city
 * result and a return to the page clear the rows and reload page 1, while pull-up loads the next
 * page. curPage is shared by these paths, and restorePage rolls it back when a page request fails.
 * With no network at creation, init is skipped and nothing loads.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.solrenor.adapter.OrderSquareAdapter;
import com.solrenor.bean.OrderSquareBean;
import com.solrenor.bean.OrderSquareListBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.NetUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理人接单广场
 * 
 */
public class AgentAcceptSquare extends Activity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView orderSquareListView;

	private String pageSize = "10";
	private int curPage = 1;
	private String cityName = "";
	private String urlOrderSquare;
	private String url_later;
	private String userId;
	/**
	 * Set to "2" by onActivityResult once a city result has already reloaded the list, so the
	 * onResume that follows skips its own reload; onResume sets it back to "1".
	 */
	private String forResulet = "1";

	private AlertDialog squareAlertDialg;

	private OrderSquareAdapter orderAdapter;
	private OrderSquareHandler squareHandler;

	@ViewInject(R.id.empty_linear)
	private LinearLayout emptyLinear;
	

	private HttpUtils httpUtils;
	/**
	 * Becomes 2 in onRestart, so onResume reloads only when the page returns after being stopped,
	 * not on its first start.
	 */
	private int isRefresh = 1;

	private List<OrderSquareListBean> orderList;
	private List<OrderSquareListBean> addOrderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_accept_square);
		ViewUtils.inject(this);
		if (!NetUtil.hasNetworkConnected(AgentAcceptSquare.this)) {
			ToastUtil.showToast(this, "请检查您的网络", Constance.SHOWTIME);
		} else {
			init();
		}
	}

	private void init() {
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		urlOrderSquare = Constance.UrlHead
				+ Constance.Url17ReceperSquare11;
		userId = SharePrefrencesUtil.getStringValue(
				this, Constance.STR_USERID);
		// The dialog is shown here and again before reloads from onResume and a city result; pull
		// gestures and the grab-order reload do not show it.
		squareAlertDialg = DialogUtil.showAlertDialog(this);
		squareAlertDialg.show();
		squareHandler = new OrderSquareHandler();
		orderSquareListView = (PullToRefreshListView) findViewById(R.id.order_square_listView);
		orderList = new ArrayList<OrderSquareListBean>();
		addOrderList = new ArrayList<OrderSquareListBean>();
		// The adapter holds addOrderList itself, so rows are appended to or cleared from that list
		// and then announced with notifyDataSetChanged rather than handed over anew.
		orderAdapter = new OrderSquareAdapter(AgentAcceptSquare.this,
				addOrderList, AgentAcceptSquare.this, squareHandler);
		orderSquareListView.setAdapter(orderAdapter);
		loadOrderData(curPage);
		setpullListView();
		orderSquareListView.setOnItemClickListener(new OrderListViewOnItemClickListener());
	}

	/**
	 * 下载广场数据
	 * 
	 * @param page
	 */
	private void loadOrderData(final int page) {
		orderAdapter.notifyDataSetChanged();// 重新加载前列表可能已清空
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_CURRENT,
				String.valueOf(page));
		params.addBodyParameter(Constance.STR_CITYNAME, cityName);
		params.addBodyParameter(Constance.STR_PAGESIZE, pageSize);
		httpUtils.send(HttpRequest.HttpMethod.POST, urlOrderSquare, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// On failure the pull spinner stops and a failed pull-up page is rolled
						// back before the toast.
						squareAlertDialg.dismiss();
						orderSquareListView.onRefreshComplete();
						restorePage(page);
						ToastUtil.showToast(AgentAcceptSquare.this, "请检查您的网络",
								Constance.SHOWTIME);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.v("接单广场数据", info.result);
						// The loading dialog is dismissed once the request returns.
						squareAlertDialg.dismiss();
						if (info.result != null) {
							OrderSquareBean orderSquareBean = JSONObject
									.parseObject(info.result,
											OrderSquareBean.class);
							if (orderSquareBean != null) {
								if (Constance.SERVER_RESMSG_SUCCESS
										.equals(orderSquareBean.getResmsg())) {
									List<OrderSquareListBean> orderListBean = orderSquareBean
											.getList();
									// Rows are appended, never replaced: callers wanting a fresh
									// list clear addOrderList first, so page 2 lands below page 1.
									addOrderList.addAll(orderListBean);
									orderAdapter.notifyDataSetChanged();
									orderSquareListView.onRefreshComplete();
									// The empty placeholder replaces the list only when no rows
									// are loaded at all; an empty later page keeps the earlier
									// rows visible.
									if (addOrderList.size() == 0) {
										emptyLinear.setVisibility(View.VISIBLE);
										orderSquareListView
												.setVisibility(View.GONE);
									} else {
										emptyLinear.setVisibility(View.GONE);
										orderSquareListView
												.setVisibility(View.VISIBLE);
									}
								} else {
									ToastUtil.showToast(
											AgentAcceptSquare.this,
											orderSquareBean.getResmsg(),
											Constance.SHOWTIME);
									orderSquareListView.onRefreshComplete();
									restorePage(page);
								}
							} else {
								orderSquareListView.onRefreshComplete();
								restorePage(page);
							}
						}
					}
				});
	}

	private void restorePage(int page) {
		// A failed page is undone only while it is still current and above 1: if a pull-up from 2
		// to 3 fails, curPage returns to 2, but if a pull-down has meanwhile reset curPage to 1,
		// the failure for page 3 changes nothing; page 1 is never decremented.
		if (page > 1 && curPage == page) {
			curPage--;
		}
	}

	/**
	 * listview的OnItemClick监听器
	 * 
	 */
	class OrderListViewOnItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent oIntent = new Intent(AgentAcceptSquare.this,
					AgentDemandCard.class);
			// Position 1 is taken as the first order, addOrderList entry 0, so one row is assumed
			// to sit before the data.
			oIntent.putExtra(Constance.STR_REQID,
					addOrderList.get((position - 1)).getReqId());
			oIntent.putExtra(Constance.REQCARD_FLAG, "8");
			oIntent.putExtra("square", "0");
			startActivity(oIntent);
		}
	}

	/**
	 * 接单广场handler，收到消息后重新加载第一页
	 * 
	 * 
	 */
	class OrderSquareHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Message SQUARE_GRAB_ORDER_OK is sent through the handler given to the adapter; it
			// resets to page 1 and reloads the whole list.
			case Constance.SQUARE_GRAB_ORDER_OK:
				curPage = 1;
				orderList.clear();
				addOrderList.clear();
				loadOrderData(curPage);
				break;
			default:
				break;
			}
		}
	}

	/*
	 * 初始化上拉刷新
	 */
	private void setpullListView() {
		// BOTH enables the pull-down and pull-up gestures that call onPullDownToRefresh and
		// onPullUpToRefresh on this activity.
		orderSquareListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLayout = orderSquareListView
				.getLoadingLayoutProxy(true, false);
		// The last-updated label is stamped once with the setup time and date and is not changed
		// by later loads.
		startLayout.setLastUpdatedLabel("上次刷新 : "
				+ DateUtils.formatDateTime(this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE));
		startLayout.setPullLabel("下拉即可刷新");
		startLayout.setRefreshingLabel("努力加载中...");
		startLayout.setReleaseLabel("释放即可刷新...");
		// The end proxy is fetched separately, so the labels set below apply only to the footer.
		ILoadingLayout endLayout = orderSquareListView.getLoadingLayoutProxy(
				false, true);
		endLayout.setPullLabel("上拉即可加载更多");
		endLayout.setRefreshingLabel("努力加载中...");
		endLayout.setReleaseLabel("释放即可加载更多...");
		orderSquareListView.setOnRefreshListener(this);
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.agent_callBack_square:
			finish();
			break;
		case R.id.title_hint:
			// Unlike a row tap, this and the pay button open AgentDemandCard with no request id or
			// flag extras.
			Intent oIntent = new Intent(AgentAcceptSquare.this,
					AgentDemandCard.class);
			startActivity(oIntent);
			break;
		case R.id.square_title_pub://切换城市，需要更新数据

			choseCity();
			break;
		case R.id.ok_pay_Btn:
			Intent payIntent = new Intent(AgentAcceptSquare.this,
					AgentDemandCard.class);
			startActivity(payIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to page 1 and clearing the rows before the request makes the reply replace the
		// list instead of adding to it.
		curPage = 1;
		orderList.clear();
		addOrderList.clear();
		loadOrderData(curPage);
	}

	/**
	 * 上拉刷新
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number goes up before the load and is rolled back if the request fails, so
		// the next pull asks for the same page again.
		curPage++;
		loadOrderData(curPage);
	}

	/**
	 * 选择城市
	 */
	private void choseCity() {
		Intent choseCityIntent = new Intent(AgentAcceptSquare.this,
				AgentFlowpathRegionActivity.class);
		choseCityIntent.putExtra("choseuser", "square");
		// Request code 3 is the one onActivityResult checks before reloading with the chosen city.
		startActivityForResult(choseCityIntent, 3);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 无网络时未初始化
		if (squareAlertDialg == null) {
			return;
		}
		curPage = 1;
		// onActivityResult runs before onResume, so after a city result forResulet is "2" and this
		// block does not send a second request for the same page.
		if(isRefresh ==2 && "1".equals(forResulet)){
			squareAlertDialg.show();
			orderList.clear();
			addOrderList.clear();
			loadOrderData(curPage);
		}
		forResulet = "1";
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		isRefresh = 2;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the picker returns no intent, getStringExtra throws, the catch puts forResulet back
		// to "1" and onResume then does its normal reload with the old city.
		try {
			// The city is stored for any request code that returns data and is sent with every
			// later request until another city is chosen; only code 3 reloads at once.
			cityName = data.getStringExtra("chose_city");
			forResulet ="2";

			if (3 == requestCode) {
				squareAlertDialg.show();
				curPage = 1;
				orderList.clear();
				addOrderList.clear();
				loadOrderData(curPage);
			}
		} catch (Exception e) {
				forResulet ="1";

		}

	}

	
}

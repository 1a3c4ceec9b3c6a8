/*
 * Shows the user's transaction history page by page with pull-to-refresh. init reads the user id,
 * builds the flow URL and, only when a network is present, sets up the list and loads page 1. Each
 * POST reply is parsed and appended to financailDetailAddList, the same list the adapter holds.
 * Pulling down clears that list and reloads page 1. Pulling up fetches the next page and appends
 * it, and the empty layout shows whenever the accumulated list is empty.
 */
package com.solrenor.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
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
import com.solrenor.adapter.FinancialDetailAdapter;
import com.solrenor.bean.FinancialDetailBean;
import com.solrenor.bean.FinancialDetailListBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.NetUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FinancailDetailActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private PullToRefreshListView financialListView;
	private FinancialDetailAdapter financialDetailAdapter;
	/**
	 * Shared with the adapter, so changing it and calling notifyDataSetChanged redraws the list.
	 */
	private List<FinancialDetailListBean> financailDetailAddList;
	/**
	 * Holds only the most recent page's items, which have already been copied into
	 * financailDetailAddList.
	 */
	private List<FinancialDetailListBean> financialDetailListBean;;
	/**
	 * One-based page number. For example, after two pull-ups curPage is 3, and with pageSize "10"
	 * that asks for records 21 to 30.
	 */
	private int curPage = 1;
	private HttpUtils httpUtils;
	private String userId,urlFlow,pageSize="10";
	/**
	 * Filled by ViewUtils.inject in onCreate, which must run after setContentView so the view
	 * exists.
	 */
	@ViewInject(R.id.cashdetailEmptylinear)
	private LinearLayout cashDeatailEmptyLinear;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_detail);
		ViewUtils.inject(this);

		init();
	}
	
	private void init(){
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		httpUtils = new HttpUtils();
		urlFlow = Constance.UrlHead + Constance.UrlFlow;

		financialListView = (PullToRefreshListView) findViewById(R.id.financialListView);
		// Without a network only a toast is shown: no list setup, adapter or first load happens.
		if(!NetUtil.hasNetworkConnected(FinancailDetailActivity.this)){
			ToastUtil.showToast(FinancailDetailActivity.this, "请检查您的网络", Constance.SHOWTIME);
		}else{
			setpullListView();
			financailDetailAddList = new ArrayList<FinancialDetailListBean>();
			financialDetailAdapter = new FinancialDetailAdapter(FinancailDetailActivity.this, financailDetailAddList);
			financialListView.setAdapter(financialDetailAdapter);
			loadFlowData(curPage);
		}
	}

	private void setpullListView() {
		// BOTH allows pull-down (refresh) and pull-up (next page), which call onPullDownToRefresh
		// and onPullUpToRefresh respectively.
		financialListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 下拉有关代码

		ILoadingLayout startLabels = financialListView.getLoadingLayoutProxy(
				true, false);
		// The timestamp is taken once during setup, not on each refresh.
		startLabels.setLastUpdatedLabel("上次刷新 : "
				+ DateUtils.formatDateTime(FinancailDetailActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE));
		startLabels.setPullLabel("下拉即可刷新");
		startLabels.setRefreshingLabel("努力加载中...");
		startLabels.setReleaseLabel("释放即可刷新...");

		// 上拉显示有关代码
		ILoadingLayout endLabels = financialListView.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("上拉即可加载更多");
		endLabels.setRefreshingLabel("努力加载中...");
		endLabels.setReleaseLabel("释放即可加载更多...");

		financialListView.setOnRefreshListener(FinancailDetailActivity.this);
		
	}
	
	/**
	 * The parameter shadows the field; callers update curPage first and then pass it in.
	 */
	private void loadFlowData(int curPage){
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_CURRENT, curPage + "");
		params.addBodyParameter(Constance.STR_PAGESIZE, pageSize);
		httpUtils.send(HttpRequest.HttpMethod.POST, urlFlow, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				FinancialDetailBean finanDetailBean = JSONObject.parseObject(responseInfo.result, FinancialDetailBean.class);
				financialDetailListBean = finanDetailBean.getList();
				// Appends rather than replaces. For example, a first page of 10 items and a second
				// of 3 leave 13 rows.
				financailDetailAddList.addAll(financialDetailListBean);
				financialDetailAdapter.notifyDataSetChanged();
				// Ends the pull animation started by either gesture.
				financialListView.onRefreshComplete();
				// Decided from the accumulated list, so a later empty page does not hide rows
				// already shown.
				if(financailDetailAddList.size() == 0){
					cashDeatailEmptyLinear.setVisibility(View.VISIBLE);
					financialListView.setVisibility(View.GONE);
				}else{
					cashDeatailEmptyLinear.setVisibility(View.GONE);
					financialListView.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				financialListView.onRefreshComplete();
				if(FinancailDetailActivity.this.curPage > 1){
					FinancailDetailActivity.this.curPage--;
				}
			}
		});
	}

	private void setData(FinancialDetailBean finanDetailBean){

	}
	
	/**
	 * The back view closes the screen; other ids are ignored.
	 */
	public void performOnClick(View v){
		switch(v.getId()){
		case R.id.financial_detail_back:
			finish();
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets paging and drops accumulated rows so page 1 replaces the list instead of being
		// appended.
		curPage = 1;
		financailDetailAddList.clear();
		if(financialDetailListBean != null){
			financialDetailListBean.clear();
		}
		loadFlowData(curPage);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Incremented before the request, so the next page is appended below the current rows.
		curPage = curPage + 1;
		loadFlowData(curPage);
	}
}

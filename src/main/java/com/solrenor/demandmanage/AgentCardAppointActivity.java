package com.solrenor.demandmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.adapter.RefreshAdapter;
import com.solrenor.bean.MessageBean;
import com.solrenor.bean.MessageListBean;
import com.solrenor.borrower.BorrowerSendDemand;
import com.solrenor.contances.Constance;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paged, pull-to-refresh list of agents for one demand (reqId), with optional keyword
 * search. loadData POSTs the keyword, user id, page number, page size and reqId, and appends each
 * returned page to acardList. acardList is the list the RefreshAdapter was built over, so
 * notifyDataSetChanged is enough to show new rows. Two page counters are kept: curPage for the
 * unfiltered list and searCurPage for searches. searStr records which mode pull-up paging should
 * continue. Searching and pulling down both clear the list and restart at page 1, pulling up
 * requests the next page, and a failed request rolls its page counter back. Tapping a row or its
 * icon opens AgentCardActivity for that agent.
 */
public class AgentCardAppointActivity extends Activity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private EditText searchEt;
	private List<MessageListBean> acardList;
	private PullToRefreshListView pullToRefreshListView;
	private RefreshAdapter freshAdapter;

	private HttpUtils httpUtils = null;
	private String urlAgentList, u_search, url_later = null;
	private String userId = null;
	private RequestParams agentListParams;

	/**
	 * Keyword of the last search or pull-down refresh, where empty means the unfiltered list.
	 * Pull-up paging reads this value rather than the text box.
	 */
	private String searStr = "";
	/**
	 * Page counters for unfiltered browsing and for keyword search. Both start at 1 and go up by
	 * one on each pull-up.
	 */
	private int curPage = 1;
	private int searCurPage = 1;
	/**
	 * Sent unchanged as the page-size parameter, so each request asks for up to 10 rows.
	 */
	private String pageSize = "10";
	private int curPage_real = 0;

	private LinearLayout appointAgentSpcell, appointSearchll;

	private String reqId, borAmount, borPeriod;

	private List<MessageListBean> searchList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agentcard_appoint);
		init();

	}

	private void init() {
		userId = SharePrefrencesUtil
				.getStringValue(this, Constance.STR_USERID);
		// 委托编号
		reqId = getIntent().getStringExtra(Constance.STR_REQID);

		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
		urlAgentList = Constance.UrlHead + Constance.UrlPointAgentList19;

		searchEt = (EditText) findViewById(R.id.search_et);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.agentcard_appoint_refreshlistView);
		appointAgentSpcell = (LinearLayout) findViewById(R.id.appintagent_spacell);
		appointSearchll = (LinearLayout) findViewById(R.id.appoint_searchll);

		userId = SharePrefrencesUtil
				.getStringValue(this, Constance.STR_USERID);

		// 设置刷新参数
		searStr = "";
		// This must run before the adapter is built, because it is what creates acardList. The
		// adapter receives that list instance, and later loads fill the same list.
		setPullToRefreshListView();

		searchList = new ArrayList<MessageListBean>();
		freshAdapter = new RefreshAdapter(acardList, this, reqId, userId);
		pullToRefreshListView.setAdapter(freshAdapter);
		// The first load is page 1 with an empty keyword, which is the unfiltered list.
		loadData(curPage, searStr);

		pullToRefreshListView
				.setOnItemClickListener(new PListViewOnItemClickListener());

	}

	/**
	 * 设置刷新参数
	 */
	private void setPullToRefreshListView() {
		// 设置模式
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 模式上拉和下拉刷新设置
		ILoadingLayout startLayout = pullToRefreshListView.getLoadingLayoutProxy(
				true, false);
		// The time is taken once, during setup. No shown code updates the label after a refresh.
		startLayout.setLastUpdatedLabel("上次刷新 : "
				+ DateUtils.formatDateTime(AgentCardAppointActivity.this, System
						.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE));
		startLayout.setPullLabel("下拉即可刷新");
		startLayout.setRefreshingLabel("努力加载中...");
		startLayout.setReleaseLabel("释放即可刷新...");

		ILoadingLayout endLayout = pullToRefreshListView.getLoadingLayoutProxy(
				false, true);
		endLayout.setPullLabel("上拉即可加载更多");
		endLayout.setRefreshingLabel("努力加载中...");
		endLayout.setReleaseLabel("释放即可加载更多...");

		acardList = new ArrayList<MessageListBean>();
		pullToRefreshListView.setOnRefreshListener(this);
	}

	/**
	 * 加载后台数据库最新数据
	 */
	private void loadData(final int page, final String seaStr) {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_SEARCHKEY, seaStr);
		params.addBodyParameter(Constance.STR_USERID, userId);
		// The int page becomes text; for example, 2 is sent as "2".
		params.addBodyParameter(Constance.STR_CURRENT, page + "");
		params.addBodyParameter(Constance.STR_PAGESIZE, pageSize);
		params.addBodyParameter(Constance.STR_REQID, reqId);

		httpUtils.send(HttpRequest.HttpMethod.POST, urlAgentList, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						pullToRefreshListView.onRefreshComplete();
						ToastUtil.showToast(AgentCardAppointActivity.this,
								"请检查您的网络", Constance.SHOWTIME);
						// The page that failed is asked for again on the next pull.
						if (page > 1 && seaStr.length() != 0 && searCurPage == page) {
							searCurPage--;
						} else if (page > 1 && seaStr.length() == 0 && curPage == page) {
							curPage--;
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// Unfiltered replies are appended without checking rescode. A null bean or
						// a null list adds nothing.
						if (seaStr.length() == 0) {
							Log.v("指定经纪人列表", info.result);
							MessageBean msgBean = JSONObject.parseObject(
									info.result, MessageBean.class);
							if (msgBean != null) {
								List<MessageListBean> acardList_m = msgBean
										.getList();
								if (acardList_m != null) {
									acardList.addAll(acardList_m);
									freshAdapter.notifyDataSetChanged();
									// onRefreshComplete is also called after every response below.
									pullToRefreshListView.onRefreshComplete();
								}

							}

						} else if (seaStr.length() != 0) {
							MessageBean msgBean = JSONObject.parseObject(
									info.result, MessageBean.class);
							// Search replies are routed by rescode. 00001 shows the server's
							// message, and 00000 appends the results. Any other code adds nothing
							// but still reaches the empty check below.
							if ("00001".equals(msgBean
									.getRescode())) {
								ToastUtil.showToast(AgentCardAppointActivity.this,
										msgBean.getResmsg(), Constance.SHOWTIME);
							} else if ("00000"
									.equals(msgBean.getRescode())) {
								if (msgBean != null) {
									List<MessageListBean> seaList_m = msgBean
											.getList();
									if (seaList_m != null) {
										acardList.addAll(seaList_m);
									}
									freshAdapter.notifyDataSetChanged();
									pullToRefreshListView.onRefreshComplete();
								}
							}
						}
						// Runs after every successful reply, whichever branch ran. An empty
						// accumulated list hides the list and shows the placeholder layout; for
						// example, a search with no hits has already cleared the list, so the
						// placeholder appears.
						pullToRefreshListView.onRefreshComplete();
						if (acardList.size() == 0) {
							appointAgentSpcell.setVisibility(View.VISIBLE);
							pullToRefreshListView.setVisibility(View.GONE);

						} else {
							appointAgentSpcell.setVisibility(View.GONE);
							pullToRefreshListView.setVisibility(View.VISIBLE);
						}

					}
				});
	}

	/**
	 * 按钮监听
	 */
	public void performOnClick(View view) {
		switch (view.getId()) {
		case R.id.agentAppointBack:// 返回键
			// Instead of only finishing, this reopens BorrowerSendDemand with the same reqId and
			// the insendorder flag "1", then closes this screen.
			Intent aIntent = new Intent(this, BorrowerSendDemand.class);
			aIntent.putExtra(Constance.STR_REQID, reqId);
			aIntent.putExtra("insendorder", "1");
			startActivity(aIntent);
			finish();
			break;
		case R.id.search_iv:// 搜索框
			// Both branches reset searCurPage to 1, clear the shown rows and load page 1. A
			// non-empty keyword stays in searStr, so later pull-ups keep paging the search.
			searStr = searchEt.getText().toString();
			if (searStr.length() != 0) {
				searCurPage = 1;
				searchList.clear();
				acardList.clear();
				loadData(searCurPage, searStr);
			} else {
				searCurPage = 1;
				searchList.clear();
				acardList.clear();
				loadData(searCurPage, "");
			}

			break;
		case R.id.imageView_appointagent_icon:// 图标事件处理
			Intent ivIntent = new Intent(this, AgentCardActivity.class);
			// The icon's row, found from the view, gives the agent, as a row tap does.
			ivIntent.putExtra("agentId", acardList.get(pullToRefreshListView.getRefreshableView().getPositionForView(view) - 1).getUserId());
			ivIntent.putExtra(Constance.STR_REQID, reqId);
			startActivity(ivIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 重新拿数据 执行刷新数据
		searStr = searchEt.getText().toString();
		// A pull-down takes whatever is in the box now as the new searStr. It clears the rows and
		// resets the counter for that mode to 1, so the list is rebuilt from the first page.
		if (searchEt.getText().length() == 0) {
			acardList.clear();
			curPage = 1;
			loadData(curPage, "");
		} else {
			searchList.clear();
			acardList.clear();
			searCurPage = 1;
			loadData(searCurPage, searchEt.getText().toString());
		}

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 每页默认加10条，curPage++
		// 先判断当前搜索框里有没内容
		String str = searStr;
		// Paging follows the keyword of the last search or refresh, not unsubmitted text in
		// the box.
		if (str.length() != 0) {
			// Example: after a search loads page 1, this pull-up asks for page 2 of the same
			// keyword.
			searCurPage++;
			loadData(searCurPage, str);
		} else {
			curPage++;
			loadData(curPage, "");
		}
	}

	// listview 点击事件监听 class
	class PListViewOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				final int position, long id) {
			// 跳转到个人信息界面

			Intent pIntent = new Intent(AgentCardAppointActivity.this,
					AgentCardActivity.class);

			// The click position is offset by one from acardList; for example, position 1 maps to
			// acardList.get(0).
			pIntent.putExtra("agentId", acardList.get(position - 1).getUserId());
			pIntent.putExtra(Constance.STR_REQID, reqId);
			startActivity(pIntent);
		}

	}

}

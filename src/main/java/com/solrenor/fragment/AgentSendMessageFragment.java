package com.solrenor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.solrenor.adapter.NewEntrustAdapter;
import com.solrenor.adapter.SendCaseDoitAdapter;
import com.solrenor.adapter.SendMyCaseAdapter;
import com.solrenor.bean.AcceptDoitBean;
import com.solrenor.bean.ManagerAccepteBean;
import com.solrenor.bean.NewEntrustBean;
import com.solrenor.bean.SendMyCaseBean;
import com.solrenor.contances.Constance;
import com.solrenor.guide.switchLayout.AgentBrokerEmptySend;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.view.EntrListView;

/**
 * 发单：经纪人收到的新委托、已接受的委托和自己发出的单。
 * 条目打开需求卡前把 sendMessageTimes 设为 2（新委托）或 3（我的发单），返回时据此刷新；
 * updateHandler 收到 0（发布、改价、退款、申诉之后）或 1（接受委托之后）时刷新，3 为展开条目后重新排列。
 */
@SuppressLint("NewApi")
public class AgentSendMessageFragment extends Fragment {
	public static int sendMessageTimes;
	public static UpdateSendHandler updateHandler;

	@ViewInject(R.id.sendcase_newentrust_total)
	private TextView newEntrustTv;
	@ViewInject(R.id.sendcase_newentrust_isred)
	private ImageView newEntrustIsRed;
	@ViewInject(R.id.sendcase_newentrust_lv)
	private EntrListView newEntrustLv;
	@ViewInject(R.id.sendcase_acceptentrust_total)
	private TextView acceptEntrustTv;
	@ViewInject(R.id.sendcase_acceptentrust_lv)
	private EntrListView acceptEntrustLv;
	@ViewInject(R.id.sendcase_mycase_total)
	private TextView myCaseTv;
	@ViewInject(R.id.sendcase_mycase_lv)
	private EntrListView myCaseLv;
	@ViewInject(R.id.sendcase_empty_rr)
	private RelativeLayout emptyRr;

	private final String mPageName = "AgentSendMessageFragment";
	private String userId;
	private String url = Constance.UrlHead + Constance.UrlDemandManager;
	private String listUrl = Constance.UrlHead + Constance.UrlDemandManagerList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sendcase, container, false);
		ViewUtils.inject(this, view);
		userId = SharePrefrencesUtil.getStringValue(getActivity(), Constance.STR_USERID);
		updateHandler = new UpdateSendHandler();
		loadAll();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		// 从需求卡回来
		if (sendMessageTimes == 2 || sendMessageTimes == 3) {
			sendMessageTimes = 1;
			loadAll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
	}

	/** 放掉本视图建的 updateHandler（已被新视图替换的不动）。 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (updateHandler != null && updateHandler.belongsTo(this)) {
			updateHandler.removeCallbacksAndMessages(null);
			updateHandler = null;
		}
	}

	private void loadAll() {
		upCountData();
		upListData("1");
		upListData("2");
		upListData("3");
	}

	/** 新委托、已接受委托、我的发单各有几个 */
	private void upCountData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_ORDERTYPE, "2");
		new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ManagerAccepteBean mcb = JSONObject.parseObject(responseInfo.result, ManagerAccepteBean.class);
				if (mcb != null && mcb.getNewEntrust() != null) {
					newEntrustTv.setText("共" + mcb.getNewEntrust() + "个单");
					acceptEntrustTv.setText("共" + mcb.getAcceptEntrust() + "个单");
					myCaseTv.setText("共" + mcb.getMyOrder() + "个单");
					newEntrustIsRed.setVisibility("0".equals(mcb.getNewEntrust()) ? View.GONE : View.VISIBLE);
					// 三类都没有时显示空页面
					boolean empty = "0".equals(mcb.getNewEntrust()) && "0".equals(mcb.getAcceptEntrust()) && "0".equals(mcb.getMyOrder());
					emptyRr.setVisibility(empty ? View.VISIBLE : View.GONE);
					if (empty) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.sendcase_empty_rr, new AgentBrokerEmptySend()).commit();
					}
				}
			}

			@Override
			public void onFailure(HttpException exception, String msg) {
			}
		});
	}

	/** orderStatus：1 新委托，2 已接受委托，3 我的发单 */
	private void upListData(final String orderStatus) {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_ORDERTYPE, "2");
		params.addBodyParameter(Constance.STR_ORDERSTATUS, orderStatus);
		params.addBodyParameter(Constance.STR_CURRENT, "1");
		params.addBodyParameter(Constance.STR_PAGESIZE, "40");
		new HttpUtils().send(HttpRequest.HttpMethod.POST, listUrl, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if ("1".equals(orderStatus)) {
					NewEntrustBean neb = JSONObject.parseObject(responseInfo.result, NewEntrustBean.class);
					if (neb != null && Constance.SERVER_RESMSG_SUCCESS.equals(neb.getResmsg())) {
						newEntrustLv.setAdapter(new NewEntrustAdapter(getActivity(), neb.getList(), userId));
					}
				} else if ("2".equals(orderStatus)) {
					AcceptDoitBean adb = JSONObject.parseObject(responseInfo.result, AcceptDoitBean.class);
					if (adb != null && Constance.SERVER_RESMSG_SUCCESS.equals(adb.getResmsg())) {
						acceptEntrustLv.setAdapter(new SendCaseDoitAdapter(adb.getList(), getActivity(), userId));
					}
				} else {
					SendMyCaseBean smb = JSONObject.parseObject(responseInfo.result, SendMyCaseBean.class);
					if (smb != null && Constance.SERVER_RESMSG_SUCCESS.equals(smb.getResmsg())) {
						SendMyCaseAdapter myCaseAdapter = new SendMyCaseAdapter(getActivity());
						// 展开某条发单时列出接单人
						myCaseAdapter.setData(smb.getList(), Constance.UrlHead + Constance.UrlDemandManagerList37, userId);
						myCaseLv.setAdapter(myCaseAdapter);
					}
				}
			}

			@Override
			public void onFailure(HttpException exception, String msg) {
			}
		});
	}

	public class UpdateSendHandler extends Handler {

		private boolean belongsTo(AgentSendMessageFragment fragment) {
			return AgentSendMessageFragment.this == fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
			case 1:
				loadAll();
				break;
			case 3:
				myCaseLv.requestLayout();
				break;
			default:
				break;
			}
		}
	}
}

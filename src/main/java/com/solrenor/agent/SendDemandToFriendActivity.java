package com.solrenor.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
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
import com.solrenor.adapter.SendDemandToFriendAdapter;
import com.solrenor.bean.FreshManBean;
import com.solrenor.bean.SendDemandToFriendBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把发布的需求发送给选中的同业好友（extras: reqId, intentAmount）。
 * 发送成功由OnePointFiveHttp发0x100到静态的beSureHandlerUi。
 */
public class SendDemandToFriendActivity extends Activity {

	@ViewInject(R.id.sendtofriend_lv) private ListView friendLv;
	@ViewInject(R.id.sendtofriend_empty_tv) private TextView emptyTv;

	String userId;
	String reqId;
	String intentAmount;
	Context context;
	private AlertDialog waitAlertDialg;
	List<SendDemandToFriendBean> friendList = new ArrayList<SendDemandToFriendBean>();
	SendDemandToFriendAdapter friendAdapter;
	/** 选中的好友userId */
	List<String> checkedIdList = new ArrayList<String>();
	public static Handler beSureHandlerUi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendtofriend);
		context = this;
		ViewUtils.inject(this);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		reqId = getIntent().getStringExtra(Constance.STR_REQID);
		intentAmount = getIntent().getStringExtra(Constance.STR_INTENTAMOUNT);
		beSureHandlerUi = new BeSureHandlerUi();
		friendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点条目勾选或取消该好友
				String friendUserId = friendList.get(position).getFriendUserId();
				boolean checked = !checkedIdList.contains(friendUserId);
				((CheckBox) view.findViewById(R.id.checkBox1_send_to_friend)).setChecked(checked);
				if (checked) {
					checkedIdList.add(friendUserId);
				} else {
					checkedIdList.remove(friendUserId);
				}
			}
		});
		getFriendFromServer();
	}

	private void getFriendFromServer() {
		waitAlertDialg = DialogUtil.showAlertDialog(context);
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter(Constance.STR_USERID, userId);
		reqParams.addBodyParameter(Constance.STR_REQID, reqId);
		HttpUtils hutils = new HttpUtils();
		hutils.send(HttpRequest.HttpMethod.POST, Constance.UrlHead + Constance.UrlSendFrdFrdList29, reqParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						waitAlertDialg.dismiss();
						ToastUtil.showToast(context, "网络连接异常，请检查网络", Constance.SHOWTIME);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						waitAlertDialg.dismiss();
						FreshManBean fBean = JSONObject.parseObject(arg0.result, FreshManBean.class);
						if (Constance.SERVER_RESMSG_SUCCESS.equals(fBean.getResmsg())) {
							friendList = fBean.getFriendList();
							friendAdapter = new SendDemandToFriendAdapter(friendList, context);
							friendLv.setAdapter(friendAdapter);
							emptyTv.setVisibility(friendList.size() == 0 ? View.VISIBLE : View.GONE);
						} else {
							ToastUtil.showToast(context, fBean.getResmsg(), Constance.SHOWTIME);
						}
					}
				});
	}

	public void performOnClick(View view) {
		switch (view.getId()) {
		case R.id.sendtofriend_back:
			finish();
			break;
		case R.id.sendtofriend_sure:
			if (checkedIdList.size() == 0) {
				ToastUtil.showToast(context, "请选择好友", Constance.SHOWTIME);
				return;
			}
			JSONArray frdArray = new JSONArray();
			for (String friendUserId : checkedIdList) {
				JSONObject frdObj = new JSONObject();
				frdObj.put("friendUserId", friendUserId);
				frdArray.add(frdObj);
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put(Constance.STR_USERID, userId);
			map.put(Constance.STR_REQID, reqId);
			map.put(Constance.STR_INTENTAMOUNT, intentAmount);
			map.put("friendList", frdArray.toJSONString());
			OnePointFiveHttp.HttpUtilsUpDate(map, Constance.UrlHead + Constance.UrlSendFrdSure31,
					"SendDemandToFriendActivity");
			break;
		}
	}

	class BeSureHandlerUi extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0x100:
				ToastUtil.showToast(context, "发送成功", Constance.SHOWTIME);
				finish();
				break;
			}
		}
	}
}

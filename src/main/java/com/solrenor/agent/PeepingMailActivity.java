package com.solrenor.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.solrenor.adapter.PeepingListViewAdapter;
import com.solrenor.bean.ImportContactsBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录：把手机通讯录导入服务器，列出其中哪些是用户、哪些已是好友，可加为好友、客户、同业或邀请。
 * 添加客户、同业的结果由OnePointFiveHttp发到静态的updateListUi（0x101客户，0x102同业，0x103邀请，obj为条目位置）。
 */
public class PeepingMailActivity extends Activity {

	@ViewInject(R.id.peepingmail_lv) private ListView peepingLv;
	@ViewInject(R.id.peepingmail_search_et) private EditText searchEt;
	@ViewInject(R.id.peepingmail_empty_tv) private TextView emptyTv;

	String userId;
	Context context;
	private AlertDialog waitAlertDialg;
	List<ImportContactsBean> contactsList = new ArrayList<ImportContactsBean>();
	PeepingListViewAdapter peepingAdapter;
	public static Handler updateListUi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peepingmail);
		context = this;
		ViewUtils.inject(this);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		updateListUi = new UpdateListUi();
		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					getDateFromServer(Constance.UrlSearchContacts14, "condition", searchEt.getText().toString());
				}
				return false;
			}
		});
		// 导入通讯录
		getDateFromServer(Constance.UrlImportContacts13, "contacts", readContacts());
	}

	/**
	 * 读取手机通讯录，拼成[{"name":..,"phone":..}]
	 */
	private String readContacts() {
		JSONArray contacts = new JSONArray();
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				JSONObject contact = new JSONObject();
				contact.put("name", cursor.getString(0));
				contact.put("phone", cursor.getString(1));
				contacts.add(contact);
			}
			cursor.close();
		}
		return contacts.toJSONString();
	}

	private void getDateFromServer(String url, String name, String value) {
		waitAlertDialg = DialogUtil.showAlertDialog(context);
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter(Constance.STR_USERID, userId);
		reqParams.addBodyParameter(name, value);
		HttpUtils hutils = new HttpUtils();
		hutils.send(HttpRequest.HttpMethod.POST, Constance.UrlHead + url, reqParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				waitAlertDialg.dismiss();
				ToastUtil.showToast(context, "网络连接异常，请检查网络", Constance.SHOWTIME);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				waitAlertDialg.dismiss();
				JSONObject result = JSONObject.parseObject(arg0.result);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(result.getString("resmsg"))) {
					// 适配器按位置记录已邀请、已添加，换了列表就换一个适配器
					contactsList = JSONObject.parseArray(result.getString("list"), ImportContactsBean.class);
					peepingAdapter = new PeepingListViewAdapter(context, contactsList, userId);
					peepingLv.setAdapter(peepingAdapter);
					emptyTv.setVisibility(contactsList.size() == 0 ? View.VISIBLE : View.GONE);
				} else {
					ToastUtil.showToast(context, result.getString("resmsg"), Constance.SHOWTIME);
				}
			}
		});
	}

	public void performOnClick(View view) {
		switch (view.getId()) {
		case R.id.peepingmail_back:
			finish();
			break;
		}
	}

	class UpdateListUi extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0x101:// 已添加到客户
				contactsList.get((Integer) msg.obj).setDisplayFlag("4");
				peepingAdapter.notifyDataSetChanged();
				break;
			case 0x102:// 已添加到同业
				contactsList.get((Integer) msg.obj).setDisplayFlag("5");
				peepingAdapter.notifyDataSetChanged();
				break;
			}
		}
	}
}

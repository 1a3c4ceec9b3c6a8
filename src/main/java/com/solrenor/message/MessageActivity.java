package com.solrenor.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.umeng.analytics.MobclickAgent;
import com.solrenor.R;
import com.solrenor.adapter.MyBaseAdapter;
import com.solrenor.contances.Constance;
import com.solrenor.custom.CustomDialogNew;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: the user's notices and private messages, newest first. A tap opens one (getMsgDetail)
 * and marks it read (updateMsgRead); 删除 removes it (deleteMsgDetail); a private message can be
 * answered through SendMessageActivity. The list is loaded again on every return to the page.
 */
public class MessageActivity extends Activity {

	@ViewInject(R.id.message_lv)
	private ListView msgLv;
	@ViewInject(R.id.message_empty_tv)
	private TextView emptyTv;

	private String userId;
	private HttpUtils httpUtils = new HttpUtils();
	private List<JSONObject> msgList = new ArrayList<JSONObject>();
	private MsgAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		ViewUtils.inject(this);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		adapter = new MsgAdapter(msgList);
		msgLv.setAdapter(adapter);
		msgLv.setEmptyView(emptyTv);
		msgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openMsg(msgList.get(position));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		loadMsgList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.message_back:
			finish();
			break;
		}
	}

	private RequestParams msgParams(JSONObject msg) {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		if (msg != null) {
			params.addBodyParameter(Constance.STR_MSGID, msg.getString("msgId"));
		}
		return params;
	}

	/** Takes a "success" reply of doMsgPost. */
	interface OnReply {
		void onReply(JSONObject reply);
	}

	/** Posts to the path; a "success" reply goes to onReply, any other resmsg is shown. */
	private void doMsgPost(String path, RequestParams params, final OnReply onReply) {
		httpUtils.send(HttpRequest.HttpMethod.POST, Constance.UrlHead + path, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(MessageActivity.this, "网络异常", Constance.SHOWTIME);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						JSONObject reply = JSONObject.parseObject(info.result);
						if (Constance.SERVER_RESMSG_SUCCESS.equals(reply.getString("resmsg"))) {
							onReply.onReply(reply);
						} else {
							ToastUtil.showToast(MessageActivity.this, reply.getString("resmsg"), Constance.SHOWTIME);
						}
					}
				});
	}

	private void loadMsgList() {
		doMsgPost(Constance.UrlSeeMessage, msgParams(null), new OnReply() {
			@Override
			public void onReply(JSONObject reply) {
				msgList.clear();
				JSONArray list = reply.getJSONArray("list");
				for (int i = 0; list != null && i < list.size(); i++) {
					msgList.add(list.getJSONObject(i));
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void openMsg(final JSONObject msg) {
		doMsgPost(Constance.UrlMsgDetail, msgParams(msg), new OnReply() {
			@Override
			public void onReply(JSONObject reply) {
				showDetail(reply);
				if (!"1".equals(msg.getString("readFlag"))) {
					RequestParams params = msgParams(msg);
					params.addBodyParameter(Constance.STR_IFREAD, "1");
					doMsgPost(Constance.UrlUpdateMsgRead, params, new OnReply() {
						@Override
						public void onReply(JSONObject reply) {
							msg.put("readFlag", "1");
							adapter.notifyDataSetChanged();
						}
					});
				}
			}
		});
	}

	/** The whole message; one from a user (fromUserId set) can be answered. */
	private void showDetail(final JSONObject detail) {
		CustomDialogNew.Builder builder = new CustomDialogNew.Builder(this);
		builder.setMessage(detail.getString("title") + "\n\n" + detail.getString("content") + "\n\n"
				+ detail.getString("nickName") + "  " + detail.getString("sendTime"));
		final boolean fromUser = !"".equals(detail.getString("fromUserId"));
		builder.setPositiveButton(fromUser ? "回复" : "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (fromUser) {
					Intent replyIntent = new Intent(MessageActivity.this, SendMessageActivity.class);
					replyIntent.putExtra("titleName", detail.getString("titleName"));
					replyIntent.putExtra(Constance.STR_BORROWAMOUNT, detail.getString("borrowAmount"));
					replyIntent.putExtra(Constance.STR_BORROWPERIOD, detail.getString("borrowPeriod"));
					replyIntent.putExtra("nickName", detail.getString("nickName"));
					replyIntent.putExtra("accepterId", detail.getString("fromUserId"));
					startActivity(replyIntent);
				}
			}
		});
		if (fromUser) {
			builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
		builder.create().show();
	}

	private void deleteMsg(final JSONObject msg) {
		CustomDialogNew.Builder builder = new CustomDialogNew.Builder(this);
		builder.setMessage("确定删除这条消息吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				doMsgPost(Constance.UrlDeleteMessage, msgParams(msg), new OnReply() {
					@Override
					public void onReply(JSONObject reply) {
						msgList.remove(msg);
						adapter.notifyDataSetChanged();
						ToastUtil.showToast(MessageActivity.this, "删除成功", Constance.SHOWTIME);
					}
				});
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/** One row a message: unread dot, title, content, sender and time, 删除. */
	class MsgAdapter extends MyBaseAdapter<JSONObject> {

		MsgAdapter(List<JSONObject> list) {
			super(list, MessageActivity.this);
		}

		@Override
		public View createView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.message_item, parent, false);
			}
			final JSONObject msg = list.get(position);
			((ImageView) convertView.findViewById(R.id.message_item_dot))
					.setVisibility("1".equals(msg.getString("readFlag")) ? View.INVISIBLE : View.VISIBLE);
			((TextView) convertView.findViewById(R.id.message_item_title)).setText(msg.getString("title"));
			((TextView) convertView.findViewById(R.id.message_item_content)).setText(msg.getString("content"));
			((TextView) convertView.findViewById(R.id.message_item_time))
					.setText(msg.getString("nickName") + "  " + msg.getString("sendTime"));
			convertView.findViewById(R.id.message_item_del).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteMsg(msg);
				}
			});
			return convertView;
		}
	}
}

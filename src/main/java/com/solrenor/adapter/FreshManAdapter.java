/*
 * Displays the list of friend requests: each row shows the friend's avatar and name, then either
 * an accept/refuse button pair or a status text, chosen from the bean's appFlag and status.
 * Tapping accept or refuse sends an update through OnePointFiveHttp.UpDateListDate with code "1"
 * or "2" and the row position, then changes that row's buttons at once without waiting for a
 * reply. Because rows are recycled, the holder keeps the buttons' original labels and separator
 * visibility from inflation, so a pending row can be reset to them each time it is bound.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agent.PersonalCenterActivity;
import com.solrenor.bean.FreshListBean;
import com.solrenor.contances.Constance;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.OnePointFiveHttp;

import java.util.List;

/**
 * 新请求好友适配器
 * 
 */
public class FreshManAdapter extends BaseAdapter {
	/** 列表List数据源 */
	List<FreshListBean> list;
	/** 上下文环境 */
	Context context;
	/** ImageLoader对象 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/** 用户ID字符串 */
	String userId;
	/** 请求新朋友的url地址 */
	String url = Constance.UrlHead + Constance.UrlOperateApply12;

	/**
	 * Keeps the caller's list reference as is, so edits the caller makes to that list show after
	 * the list view is told the data changed.
	 */
	public FreshManAdapter(Context context, List<FreshListBean> list, String userId) {
		this.list = list;
		this.context = context;
		this.userId = userId;

	}

	@Override
	public int getCount() {
		// The list must be non-null; an empty list shows no rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the row id, so ids are not stable when items are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// Inflates and injects a holder only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.new_friend_item, null);
			ViewUtils.inject(viewHolder, convertView);
			// Captures the layout's own button labels and separator visibility once per inflated
			// row, so a recycled row whose buttons a click changed can be put back to its original
			// look when bound to a pending request.
			viewHolder.acceptText = viewHolder.accept.getText();
			viewHolder.refuseText = viewHolder.refuseept.getText();
			viewHolder.sepVisibility = viewHolder.viewSep.getVisibility();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(list.get(position).getFriendImgUrl(), viewHolder.headImage,
				BaseApplication.getApplication().getDisplayImageOptions());
		viewHolder.name.setText(list.get(position).getFriendName());
		// appFlag and status must be non-null, since equals is called on them. With appFlag "1",
		// status "1" shows the accept/refuse pair and "2" or "3" show a text; with appFlag "2"
		// every status shows only a text, and both "1" and "4" give the waiting-for-verification
		// text.
		if (list.get(position).getAppFlag().equals("1")) {
			if (list.get(position).getStatus().equals("1")) {
				// Resets labels, enabled state and visibility on both buttons and the separator,
				// because a click on a recycled row may have disabled them or hidden one of them.
				viewHolder.state.setVisibility(View.GONE);
				viewHolder.ll.setVisibility(View.VISIBLE);
				viewHolder.accept.setText(viewHolder.acceptText);
				viewHolder.accept.setEnabled(true);
				viewHolder.accept.setVisibility(View.VISIBLE);
				viewHolder.refuseept.setText(viewHolder.refuseText);
				viewHolder.refuseept.setEnabled(true);
				viewHolder.refuseept.setVisibility(View.VISIBLE);
				viewHolder.viewSep.setVisibility(viewHolder.sepVisibility);
			} else if (list.get(position).getStatus().equals("2")) {
				viewHolder.state.setVisibility(View.VISIBLE);
				viewHolder.ll.setVisibility(View.GONE);
				viewHolder.state.setText("已接受");
			} else if (list.get(position).getStatus().equals("3")) {
				viewHolder.state.setVisibility(View.VISIBLE);
				viewHolder.ll.setVisibility(View.GONE);
				viewHolder.state.setText("已拒绝");
			}
		} else if (list.get(position).getAppFlag().equals("2")) {
			if (list.get(position).getStatus().equals("1")) {
				viewHolder.state.setVisibility(View.VISIBLE);
				viewHolder.ll.setVisibility(View.GONE);
				viewHolder.state.setText("等待验证");
			} else if (list.get(position).getStatus().equals("2")) {
				viewHolder.state.setVisibility(View.VISIBLE);
				viewHolder.ll.setVisibility(View.GONE);
				viewHolder.state.setText("已接受");
			} else if (list.get(position).getStatus().equals("3")) {
				viewHolder.state.setVisibility(View.VISIBLE);
				viewHolder.ll.setVisibility(View.GONE);
				viewHolder.state.setText("已拒绝");
			} else if (list.get(position).getStatus().equals("4")) {
				viewHolder.state.setVisibility(View.VISIBLE);
				viewHolder.ll.setVisibility(View.GONE);
				viewHolder.state.setText("等待验证");
			}
		}
		// New listeners are built on every bind, holding this position and this row's views, so a
		// click always acts on the row as last bound.
		viewHolder.accept.setOnClickListener(new IDoOnclick(position, viewHolder.accept, viewHolder.refuseept,
				viewHolder.viewSep));
		viewHolder.refuseept.setOnClickListener(new RefuseOnclick(position, viewHolder.refuseept, viewHolder.accept,
				viewHolder.viewSep));
		return convertView;
	}

	/**
	 * Fields are filled by ViewUtils.inject from the ViewInject ids, so each id must exist in the
	 * inflated layout.
	 */
	class ViewHolder {
		/** 左侧头像 */
		@ViewInject(R.id.new_friend_image_head)
		private CircleImageViewUtils headImage;
		/** 验证状态提示 */
		@ViewInject(R.id.tv_freshman_wait_verification)
		private TextView state;
		/** 左侧用户名 */
		@ViewInject(R.id.newfriend_align_head_name)
		private TextView name;
		/** 代理字样 */
		@ViewInject(R.id.newfriend_identity)
		private TextView friendIdentity;
		/** 接受按钮 */
		@ViewInject(R.id.freshman_ido)
		private Button accept;
		/** 拒绝按钮 */
		@ViewInject(R.id.fresh_refuse)
		private Button refuseept;
		/** 拒绝或接受btn的父布局控件 */
		@ViewInject(R.id.ll_freshman_btn)
		private LinearLayout ll;
		/** 登项之间的分割线 */
		@ViewInject(R.id.friendnew_view_item)
		private View viewSep;
		/** Initial button labels and separator visibility from the layout */
		private CharSequence acceptText;
		private CharSequence refuseText;
		private int sepVisibility;
	}

	/**
	 * 直接进入个人中心界面监听
	 * 
	 */
	class IntentSeronal implements View.OnClickListener {
		/** 条目 */
		int pos;

		public IntentSeronal(int position) {
			this.pos = position;
		}

		@Override
		public void onClick(View v) {
			if (list.get(pos).getFriendStatus().equals("1")) {
				// 个人
				Intent intent = new Intent(context, MessageManageBasicInfoActivity.class);
				intent.putExtra(Constance.STR_COMPARAUSERID, list.get(pos).getFriendUserId());
				context.startActivity(intent);
			} else {
				// 代理
				Intent intent = new Intent(context, PersonalCenterActivity.class);
				intent.putExtra("angentUserId", list.get(pos).getFriendUserId());
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 同意按钮Onclick监听
	 * 
	 * 
	 */
	class IDoOnclick implements View.OnClickListener {
		/** 接受btn */
		Button accept;
		/** 拒绝btn */
		Button refuseept;
		/** view */
		View view;
		/** 条目 */
		int pos;

		/**
		 * The first button argument is the accept button, the second the refuse button.
		 */
		public IDoOnclick(int position, Button ibU, Button refuseept, View view) {
			this.pos = position;
			this.accept = ibU;
			this.refuseept = refuseept;
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			// 添加好友请求的url
			OnePointFiveHttp.UpDateListDate(url, userId, list.get(pos).getNewFriendId(), "1",
					"FreshManAdapter", pos);
			// Updates the row locally right after the request is sent: accept turns into a
			// disabled "accepted" label and refuse and the separator are hidden.
			accept.setText("已接受");
			accept.setEnabled(false);
			refuseept.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 拒绝按钮的监听
	 * 
	 * 
	 */
	class RefuseOnclick implements View.OnClickListener {
		/** 接受btn */
		Button accept;
		/** 拒绝btn */
		Button refuseept;
		/** view */
		View view;
		/** 条目 */
		int pos;

		/**
		 * Argument order is reversed from IDoOnclick: the refuse button comes first, then the
		 * accept button, which matches how getView passes them.
		 */
		public RefuseOnclick(int position, Button refuseept, Button ibU, View view) {
			this.pos = position;
			this.accept = ibU;
			this.refuseept = refuseept;
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			// Sends code "2" for a refusal, against "1" in IDoOnclick, then hides accept and the
			// separator and leaves refuse disabled with the "refused" label.
			OnePointFiveHttp.UpDateListDate(url, userId, list.get(pos).getNewFriendId(), "2",
					"FreshManAdapter", pos);
			accept.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			refuseept.setText("已拒绝");
			refuseept.setEnabled(false);
		}
	}

}

/*
 * Shows friend search results as rows with an avatar, a name and an add button, built through
 * createView from the MyBaseAdapter base. Positions whose add button was tapped are kept as
 * strings in posList, so when a row is bound again its button shows as added and disabled. Tapping
 * add sends userId and the friend's user id to the add-friend URL through
 * OnePointFiveHttp.HttpUtilsUpDate; tapping the row opens PersonalCenterActivity for that user.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.OnePointFiveHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <h1>寻找好友的Adapter</h1>
 */
public class HuntForFriendAdapter extends MyBaseAdapter<FreshListBean> {
	/** iamgeloder添加图片 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/** 记录条目的集合 */
	List<String> posList = new ArrayList<String>();
	String isClicked = "0";
	/** 用户ID */
	String userId;

	public HuntForFriendAdapter(List<FreshListBean> list, Context context, String userId) {
		super(list, context);
		this.list = list;
		this.context = context;
		this.userId = userId;
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_huntfor_friend_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(list.get(position).getFriendName());
		ImageLoader.getInstance().displayImage(list.get(position).getFriendImgUrl(), viewHolder.headPic,
				BaseApplication.getApplication().getDisplayImageOptions());
		// Resets the button before the check below, because a recycled row may still show the
		// added state of another position.
		viewHolder.append.setText("添加");
		viewHolder.append.setEnabled(true);
		// 已点击过添加的条目显示为已添加
		for (int i = 0; i < posList.size(); i++) {
			// Compares the position as a string, so an entry for position 3 matches only "3"; a
			// position added twice just matches twice.
			if (posList.get(i).equals(position + "")) {
				viewHolder.append.setText("已添加");
				viewHolder.append.setEnabled(false);
			}
		}
		// Each bind attaches new listeners that hold this row's friend id and position.
		viewHolder.append.setOnClickListener(new AppendOnclick(viewHolder.append, list.get(position).getFriendUserId(),
				position));
		viewHolder.llIntent.setOnClickListener(new IntentPersonal(position));
		return convertView;
	}

	class ViewHolder {
		/** 头像 */
		@ViewInject(R.id.hunt_for_friend_image_head)
		private CircleImageViewUtils headPic;
		/** 名称 */
		@ViewInject(R.id.huntfor_friend_align_head_name)
		private TextView name;
		/** 代理 .*/
		@ViewInject(R.id.huntfor_friend_identity)
		private TextView status;
		/** 添加btn */
		@ViewInject(R.id.huntfor_friend_append)
		private Button append;
		/** 布局去的父布局 */
		@ViewInject(R.id.ll_hunfor_allrows)
		private LinearLayout llIntent;
	}

	/**
	 * 添加btn的监听
	 */
	class AppendOnclick implements View.OnClickListener {
		/** 接受btn */
		Button append;
		/** 条目数 */
		int position;
		/** FrienduserId */
		String friendUserId;

		public AppendOnclick(Button append, String friendUserId, int position) {
			this.append = append;
			this.friendUserId = friendUserId;
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// Marks the position and disables the button before sending the request, so a second
			// tap on the same row does nothing.
			posList.add(position + "");
			append.setText("已添加");
			append.setEnabled(false);
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("friendUserId", friendUserId);
			OnePointFiveHttp.HttpUtilsUpDate(map, Constance.UrlHead + Constance.UrlAddFriend04, "HuntForFriendAdapter");
		}
	}

	/**
	 * <h1>直接进入个人中心界面监听</h1>
	 */
	class IntentPersonal implements View.OnClickListener {
		/** 传递的数据 */
		int pos;

		public IntentPersonal(int position) {
			this.pos = position;
		}

		@Override
		public void onClick(View v) {
			// 代理
			Intent intent = new Intent(context, PersonalCenterActivity.class);
			// Always opens PersonalCenterActivity, passing the friend's user id under the
			// "angentUserId" key.
			intent.putExtra("angentUserId", list.get(pos).getFriendUserId());
			context.startActivity(intent);
		}
	}

}

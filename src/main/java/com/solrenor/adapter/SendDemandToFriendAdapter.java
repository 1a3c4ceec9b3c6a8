/*
 * Shows a friend list through MyBaseAdapter's createView hook. Each row gets the friend's name,
 * city and avatar, with the avatar loaded by Universal Image Loader using the app-wide display
 * options. Tapping an avatar opens PersonalCenterActivity for that friend's user id.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agent.PersonalCenterActivity;
import com.solrenor.bean.SendDemandToFriendBean;
import com.solrenor.util.CircleImageViewUtils;

import java.util.List;

public class SendDemandToFriendAdapter extends MyBaseAdapter<SendDemandToFriendBean>{

	List<SendDemandToFriendBean> list;
	Context context;
	
	/**
	 * list and ct go to the superclass and are also kept here, because createView and the click
	 * listener read these fields.
	 */
	public SendDemandToFriendAdapter(List<SendDemandToFriendBean> list,Context ct) {
		super(list,ct);
		this.list = list;
		this.context = ct;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_sendtofriend_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(list.get(position).getFriendName());
		ImageLoader.getInstance().displayImage(list.get(position).getFriendImgUrl(), viewHolder.headPic,
				BaseApplication.getApplication().getDisplayImageOptions());
		viewHolder.area.setText(list.get(position).getFriendCity());

		// Only the avatar is clickable; a new listener per bind carries the current position, so
		// recycled rows open the right friend.
		viewHolder.headPic.setOnClickListener(new IntentPersonal(position));
		return convertView;
	}

	/**
	 * 点击事件侦听
	 */
	class IntentPersonal implements View.OnClickListener {
		int pos;

		public IntentPersonal(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, PersonalCenterActivity.class);
			// The friend's id is read from list at click time and sent under the extra key
			// "angentUserId".
			intent.putExtra("angentUserId", list.get(pos).getFriendUserId());
			context.startActivity(intent);
		}

	}

	class ViewHolder{
		@ViewInject(R.id.checkBox1_send_to_friend)
		private CheckBox cb;
		@ViewInject(R.id.send_to_friend)
		private CircleImageViewUtils headPic;
		@ViewInject(R.id.send_to_friend_nametv)
		private TextView name;
		@ViewInject(R.id.send_to_friend_areatv)
		private TextView area;
	}
}

/*
 * Shows a grid of material images, each with an upload time and a checkbox. On every bind it
 * records the row's thumbnail-to-original URL pair and original URL in static maps on
 * VariablesPublic, keyed by the position as a string, so the same position is overwritten instead
 * of added again. The checkbox state first comes from the material ids saved for the row
 * AgentResourceManageActivity.whichRow points at, and is then replaced by the bean's flag when
 * that flag is present. Checking a box writes its URL pair into the shared map again.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.bean.NowMulPicBean;
import com.solrenor.uploadmessage.AgentResourceManageActivity;
import com.solrenor.util.VariablesPublic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精选素材图片资源管理的Adapter
 * 
 */
public class HisPicGridAdapter extends BaseAdapter {
	/** 每条数据的Entity实体bean集合 */
	private List<NowMulPicBean> list;
	int clickTimes = 1;
	/**
	 * Replaced with a new map on every bind and every check, so each position's entry in
	 * temResMangerList is its own one-entry map.
	 */
	private Map<String, String> urlPathMap = null;
	/** 上下文的环境 */
	private Context context;
	/** matIdList对象 */
	private List<Map<String, String>> matIdList;

	/**
	 * 图片资源管理界面代理头信息中的图标集合Adapter的构造方法
	 * 
	 * @param context
	 *            上下文环境
	 * @param list
	 *            图片资源集合数据类型
	 */
	public HisPicGridAdapter(Context context, List<NowMulPicBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gridviewitemcheckbox, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(list.get(position).getMatUrl(), holder.bigPic,
				BaseApplication.getApplication().getDisplayImageOptions());
		holder.bigtime.setText(list.get(position).getMatUpTime());
		holder.isOrNo.setVisibility(View.VISIBLE);
		urlPathMap = new HashMap<String, String>();
		urlPathMap.put(list.get(position).getMatUrl(), list.get(position).getOrgUrl());
		// Position keys mean a row bound again simply replaces its earlier entries in both shared
		// maps.
		VariablesPublic.temResMangerList.put(position + "", urlPathMap);
		VariablesPublic.agentMsgOrgUrl.put(position + "", list.get(position).getOrgUrl());
		int row = AgentResourceManageActivity.whichRow;
		try {
			// If no id map exists for this row, get returns null and size throws; the catch below
			// then checks the box. An empty map also checks it. Otherwise the box is checked only
			// when this item's matId equals the id stored under the same position key.
			int aa = VariablesPublic.agentMsgmsgIdList.get(row + "").size();
			if (aa != 0) {
				if (list.get(position).getMatId()
						.equals(VariablesPublic.agentMsgmsgIdList.get(row + "").get(position + ""))) {
					holder.isOrNo.setChecked(true);
				} else {
					holder.isOrNo.setChecked(false);
				}
			} else {
				holder.isOrNo.setChecked(true);
			}
		} catch (Exception e) {
			holder.isOrNo.setChecked(true);
		}
		try {
			// This block runs after the one above and replaces its result whenever the flag is
			// non-null: "1" checks the box, any other value clears it; a null flag throws, is
			// ignored, and the earlier result stays.
			if (list.get(position).getFlag().equals("1")) {
				holder.isOrNo.setChecked(true);
			} else {
				holder.isOrNo.setChecked(false);
			}
		} catch (Exception e) {

		}
		
		 // A new listener holding this position is attached on every bind.
		 holder.isOrNo.setOnCheckedChangeListener(new isCheckOrNotListener(holder.isOrNo, position));
		return convertView;
	}

	private void choseCb(int pos, CheckBox chbox) {
		for (int j = 0; j < VariablesPublic.agentMsgIdList.size(); j++) {
			try {
				if (list.get(pos).getMatId().equals(VariablesPublic.agentMsgIdList.get(j).get("matId"))) {
					chbox.setChecked(true);
				} else {
					chbox.setChecked(false);
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 多选框的监听事件
	 * 
	 */
	class isCheckOrNotListener implements CompoundButton.OnCheckedChangeListener {
		/** 选择框的条目 */
		int position;
		/** 是否选择的多选框 */
		CheckBox isOrNo;

		public isCheckOrNotListener(CheckBox isOrNo, int position) {
			this.position = position;
			this.isOrNo = isOrNo;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			try {
				// Only checking adds the URL pair; clearing the box leaves the earlier entry in
				// temResMangerList as it was.
				if (isOrNo.isChecked()) {
					
					urlPathMap = new HashMap<String, String>();
					urlPathMap.put(list.get(position).getMatUrl(), list.get(position).getOrgUrl());
					VariablesPublic.temResMangerList.put(position + "", urlPathMap);
				} 
				
			} catch (Exception e) {

			}
		}

	}
	class ViewHolder {
		/** 图片控件 */
		@ViewInject(R.id.gv_iv_main)
		private ImageView bigPic;
		/** 时间戳 */
		@ViewInject(R.id.gv_tv_time)
		private TextView bigtime;
		/** 是否选择 */
		@ViewInject(R.id.gv_chbox)
		private CheckBox isOrNo;
	}

}

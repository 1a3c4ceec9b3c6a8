/*
 * Lists impression tags with praise and stamp counts, supporting an edit mode in which each row
 * shows a delete button instead of the vote areas. editFlag "0" shows the vote areas; any other
 * value, null included, shows delete. The item's imprOperateFlag picks the icons and leaves the
 * vote areas enabled only while it is "0". Every click first sets this adapter's Handler on the
 * ParserUtil singleton and then calls HttpUtil with the stored user id: request code 105 for
 * praise or stamp, 100 for delete. setData must run before the list asks for its count.
 */
package com.solrenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.ImpressionBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;

import java.util.List;

/**
 * 个人头像点击后的印象标签中的适配器
 * 
 */
public class ImpressionAdapter extends BaseAdapter {
	private String editFlag;
	@SuppressWarnings("unused")
	private String isCZan;
	/**
	 * Null until setData is called; getCount would then throw.
	 */
	private List<ImpressionBean> data;
	private Context context;
	/**
	 * Shared field that getView reassigns on every call to the row's own holder before using it.
	 */
	ViewHolder holder = null;
	private Handler handler;
	/**
	 * Holds the last vote flag sent: "1" for praise, "2" for stamp.
	 */
	public String caiZanFlagImpre;

	public ImpressionAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setData(List<ImpressionBean> data) {
		this.data = data;
	}

	public void setEditFlag(String editFlag) {
		this.editFlag = editFlag;
	}

	public void setIsCZan(String isCZan) {
		this.isCZan = isCZan;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.include_center_friendimpression_lv_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Calling equals on the literal means a null editFlag gives edit mode without throwing.
		if ("0".equals(editFlag)) {// 编辑点击确定状态
			holder.centerImpreDelBtn.setVisibility(View.GONE);
			holder.centerImpreCaiLinear.setVisibility(View.VISIBLE);
			holder.centerImpreZanLinear.setVisibility(View.VISIBLE);
		} else {
			holder.centerImpreDelBtn.setVisibility(View.VISIBLE);
			holder.centerImpreCaiLinear.setVisibility(View.GONE);
			holder.centerImpreZanLinear.setVisibility(View.GONE);
		}
		holder.centerImpreZanTv.setText(data.get(position).getPraiseNum());// 点赞人数
		holder.centerImpreCaiTv.setText(data.get(position).getStampNum());// 踩人数
		holder.centerImpreContentTv.setText(data.get(position).getImprContent());// 印象标签
		// Flag "0" shows both icons unselected, "1" the selected praise icon, "2" the selected
		// stamp icon; any other value leaves the icons as the recycled row had them.
		if ("0".equals(data.get(position).getImprOperateFlag())) {// 未点赞
			holder.centerImpreZanIv.setImageResource(R.drawable.friend_label_good_n);
			holder.centerImpreCaiIv.setImageResource(R.drawable.friend_label_bad_n);
		} else if ("1".equals(data.get(position).getImprOperateFlag())) {// 点过赞

			holder.centerImpreZanIv.setImageResource(R.drawable.friend_label_good_c);
			holder.centerImpreCaiIv.setImageResource(R.drawable.friend_label_bad_n);
		} else if ("2".equals(data.get(position).getImprOperateFlag())) {// 点过踩

			holder.centerImpreZanIv.setImageResource(R.drawable.friend_label_good_n);
			holder.centerImpreCaiIv.setImageResource(R.drawable.friend_label_bad_c);
		}

		String operateFlag = data.get(position).getImprOperateFlag();

		// Both vote areas stay enabled only while the user has not voted on this tag; any other
		// flag disables them both.
		if ("0".equals(operateFlag)) {
			holder.centerImpreZanLinear.setEnabled(true);
			holder.centerImpreCaiLinear.setEnabled(true);

		} else {
			holder.centerImpreZanLinear.setEnabled(false);
			holder.centerImpreCaiLinear.setEnabled(false);

		}
		String impreId = data.get(position).getImprId();

		// Listeners are rebuilt on every bind so they carry this row's tag id.
		holder.centerImpreCaiLinear.setOnClickListener(new LinearListener(position, impreId,
				R.id.center_impre_cai_linear));
		holder.centerImpreZanLinear.setOnClickListener(new LinearListener(position, impreId,
				R.id.center_impre_zan_linear));
		holder.centerImpreDelBtn.setOnClickListener(new BtnListener(position, R.id.center_impre_del_btn, impreId));
		return convertView;
	}

	/**
	 * 
	 * 赞与踩的操作方法
	 * 
	 */
	private void caiZanLinearImpre(String impreId, String caiZanFlagImpre, int what) {
		// The context must be an Activity, because it is cast to one to read the stored user id;
		// the vote flag and request code are passed on unchanged.
		ParserUtil.getInstance().setHandler(handler);
		HttpUtil.addFriend(SharePrefrencesUtil.getStringValue((Activity) context, Constance.STR_USERID), impreId,
				caiZanFlagImpre, what);
	}

	/**
	 * 
	 * 作用：赞/踩 监听
	 */

	class LinearListener implements View.OnClickListener {
		int pos;
		int linearId;
		String impreId;

		public LinearListener(int pos, String impreId, int linearId) {
			this.pos = pos;
			this.impreId = impreId;
			this.linearId = linearId;
		}

		@Override
		public void onClick(View v) {

			// Chooses the vote from the clicked view's id, which is the vote area this listener
			// was attached to.
			switch (v.getId()) {
			/* 赞 */
			case R.id.center_impre_zan_linear:
				caiZanFlagImpre = "1";
				caiZanLinearImpre(impreId, caiZanFlagImpre, 105);
				break;
			/* 踩 */
			case R.id.center_impre_cai_linear:
				caiZanFlagImpre = "2";
				caiZanLinearImpre(impreId, caiZanFlagImpre, 105);
				break;

			}

		}

	}

	/**
	 * <h1>按钮的点击事件</h1>
	 */
	class BtnListener implements View.OnClickListener {
		int postion;
		int btnId;
		String impreId;

		public BtnListener(int postion, int btnId, String impreId) {
			this.postion = postion;
			this.btnId = btnId;
			this.impreId = impreId;
		}

		@Override
		public void onClick(View v) {
			/* 删除 */
			ParserUtil.getInstance().setHandler(handler);
			// The delete request sends the user id and this row's tag id with request code 100.
			HttpUtil.friendList(
					SharePrefrencesUtil.getStringValue((Activity) context, Constance.STR_USERID),
					impreId, 100);

		}
	}

	/**
	 * Fields are injected by ViewUtils from the ViewInject ids in the row layout.
	 */
	class ViewHolder {
		@ViewInject(R.id.center_impre_del_btn)
		Button centerImpreDelBtn;
		@ViewInject(R.id.center_impre_content_tv)
		TextView centerImpreContentTv;
		@ViewInject(R.id.center_impre_zan_linear)
		LinearLayout centerImpreZanLinear;
		@ViewInject(R.id.center_impre_cai_linear)
		LinearLayout centerImpreCaiLinear;
		@ViewInject(R.id.center_impre_zan_iv)
		ImageView centerImpreZanIv;
		@ViewInject(R.id.center_impre_cai_iv)
		ImageView centerImpreCaiIv;
		@ViewInject(R.id.center_impre_zan_tv)
		TextView centerImpreZanTv;
		@ViewInject(R.id.center_impre_cai_tv)
		TextView centerImpreCaiTv;

	}
}

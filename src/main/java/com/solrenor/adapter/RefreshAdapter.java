/*
 * Binds MessageListBean records to agent card rows, showing fallback text for empty fields, and
 * opens UploadEntrustActivity for the tapped row's agent. createView overrides the MyBaseAdapter
 * hook and uses the inherited inflater and list fields. The location and the agent id used on
 * click come from data, the list reference kept here. reqId and userId are passed unchanged into
 * every launch intent.
 */
package com.solrenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.bean.MessageListBean;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.UploadEntrustActivity;
import com.solrenor.util.CircleImageViewUtils;

import java.util.List;

public class RefreshAdapter extends    MyBaseAdapter<MessageListBean> {

	private Context context;
	private List<MessageListBean> data;
	private String reqId;
	private String userId;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	
	public RefreshAdapter(List<MessageListBean> data, Context context,String reqId,String userId) {
		super(data, context);
		this.context = context;
		this.data = data;
		this.reqId = reqId;
		this.userId = userId;
	}
	
	@Override
	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View createView(int position, View convertView, ViewGroup parent) {

		ViewHloder viewHloder;
		// Rows are reused: a fresh row inflates its views once and caches them in the tag, and a
		// recycled row reads them back.
		if (convertView == null) {
			viewHloder = new ViewHloder();
			convertView = inflater.inflate(R.layout.activity_agentcard_list_item, null);
			viewHloder.agentNameTv = (TextView) convertView.findViewById(R.id.textView_appointagent_name);
			viewHloder.entrustNumTv = (TextView) convertView.findViewById(R.id.textView_agent_entrustnum);
			viewHloder.fireNumTv = (TextView) convertView.findViewById(R.id.textView_agent_befirednum);
			viewHloder.goodCommNumTv = (TextView) convertView.findViewById(R.id.textView_agent_goodcommentnum);
			viewHloder.badCommNumTv = (TextView) convertView.findViewById(R.id.textView_agent_badcommentnum);
			viewHloder.areaTv = (TextView) convertView.findViewById(R.id.textView_appagent_area);
			// interTangeTv is bound to the month-rate view and monthRateTv to the quota view; the
			// text set below matches these views, not the field names.
			viewHloder.interTangeTv = (TextView) convertView.findViewById(R.id.textView_agent_monthrate_show);
			viewHloder.monthRateTv = (TextView) convertView.findViewById(R.id.textView_agent_quota_show);
			viewHloder.timeLimitTv = (TextView) convertView.findViewById(R.id.textView_agent_timelimit_show);
			viewHloder.entrustBtn = (Button) convertView.findViewById(R.id.button_agent_entrust);
			viewHloder.headIv = (CircleImageViewUtils) convertView.findViewById(R.id.imageView_appointagent_icon);
			viewHloder.creditTv = (TextView) convertView.findViewById(R.id.textView_agent_starlevel);
			

			convertView.setTag(viewHloder);
		} else {
			viewHloder = (ViewHloder) convertView.getTag();
		}
		
		MessageListBean acardInfo = list.get(position);
		// These getters are compared with "" directly, so the bean must return non-null strings
		// for these fields.
		if(!acardInfo.getNickName().equals("")){
			viewHloder.agentNameTv.setText(acardInfo.getNickName());
		}else {
			viewHloder.agentNameTv.setText("李先生");
		}
		viewHloder.areaTv.setText(data.get(position).getLocation());
		// Counts get the "次" suffix only when present, so "3" shows "3次" while an empty value
		// shows a bare "0".
		if(!acardInfo.getEntrustCnt().equals("")){
			viewHloder.entrustNumTv.setText(acardInfo.getEntrustCnt() + "次");
		}else {
			viewHloder.entrustNumTv.setText("0");
		}
		if(!acardInfo.getRemoveEntCnt().equals("")){
			viewHloder.fireNumTv.setText(acardInfo.getRemoveEntCnt() + "次");
		}else {
			viewHloder.fireNumTv.setText("0");
		}
		if(!acardInfo.getGoodEvaCnt().equals("")){
			viewHloder.goodCommNumTv.setText(acardInfo.getGoodEvaCnt());
		}else {
			viewHloder.goodCommNumTv.setText("0");
		}
		if(!acardInfo.getBadEvaCnt().equals("")){
			viewHloder.badCommNumTv.setText(acardInfo.getBadEvaCnt());
		}else {
			viewHloder.badCommNumTv.setText("0");
		}
		if(!acardInfo.getInterestRange().equals("")){
			viewHloder.interTangeTv.setText("月利率"+acardInfo.getInterestRange());
		}else {
			viewHloder.interTangeTv.setText("月利率...");
		}
		// Credit name and grade are joined with a single space and shown without a fallback.
		viewHloder.creditTv.setText(acardInfo.getCreditGradeName()+" "+acardInfo.getCreditGrade());
		if(!acardInfo.getMoneyRange().equals("")){
			viewHloder.monthRateTv.setText("额度"+acardInfo.getMoneyRange()+"元");
		}else {
			viewHloder.monthRateTv.setText("额度...元");
		}
		
		// The year range alone is null-checked. "年" is appended unless already present, so "3" and
		// "3年" both show "期限3年".
		if(acardInfo.getYearRange() != null && !acardInfo.getYearRange().equals("")){
			if(!acardInfo.getYearRange().contains("年")){
				viewHloder.timeLimitTv.setText("期限"+acardInfo.getYearRange()+"年"); 
			}else {
				viewHloder.timeLimitTv.setText("期限"+acardInfo.getYearRange()); 
			}
		}else {
			viewHloder.timeLimitTv.setText("期限...");
		}
		// An empty URL shows the bundled default image; otherwise ImageLoader loads it using the
		// application's display options.
		if(!acardInfo.getImageUrl().equals("")){
			ImageLoader.getInstance().displayImage(acardInfo.getImageUrl(), viewHloder.headIv, BaseApplication.getApplication().getDisplayImageOptions());
		}else {
			viewHloder.headIv.setImageResource(R.drawable.boy);
		}
		
		//跳转到上传批准委托行为界面
		viewHloder.entrustBtn.setOnClickListener(new ButtonOnClickListener(position));
		return convertView;
	}
	
	private class ViewHloder {
		TextView agentNameTv;
		CircleImageViewUtils headIv;
		TextView entrustNumTv;
		TextView creditTv;
		TextView fireNumTv;
		TextView goodCommNumTv;
		TextView badCommNumTv;
		TextView areaTv;
		TextView moneyLimitTv;
		TextView interTangeTv;
		TextView monthRateTv;
		TextView timeLimitTv;
		Button entrustBtn;
	}
	
	/**
	 * A new listener is attached on every bind, so a recycled row's button always carries the
	 * position it is currently showing.
	 */
	class ButtonOnClickListener implements View.OnClickListener{

		private int mPosition;
		private ButtonOnClickListener(int position) {
			mPosition = position;
		}
		
		@Override
		public void onClick(View v) {
			// The agent id is read at click time from data at the stored position and sent with
			// the request and user ids.
			String agentId = data.get(mPosition).getUserId();
			Intent eIntent = new Intent(context,UploadEntrustActivity.class);
			eIntent.putExtra(Constance.STR_REQID, reqId);
			eIntent.putExtra(Constance.STR_AGENTID, agentId);
			eIntent.putExtra(Constance.STR_USERID, userId);
			context.startActivity(eIntent);
		}
		
	}


}

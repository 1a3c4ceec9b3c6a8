/*
 * Lists finished borrower orders, each row showing city, loan amount and nickname, and lets the
 * user open the order card or rate the order. An empty ifEvaluate value marks an unrated order,
 * whose button opens a five-choice rating dialog; a rated row gets a disabled button. Choices one
 * to four are held in aaaList and posted straight from that dialog. The fifth closes it and opens
 * a text dialog whose input goes through ComSubListener, submitParams and doSubmitPost. Both paths
 * post to the insertEvaluation endpoint and, on success, send the same message to
 * AgentAcceptFragment.updateAcceptHandler when it is set.
 */
package com.solrenor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.solrenor.R;
import com.solrenor.agent.AgentDemandCard;
import com.solrenor.bean.DoitItemBean;
import com.solrenor.bean.MessageBean;
import com.solrenor.contances.Constance;
import com.solrenor.fragment.AgentAcceptFragment;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.CommentDialog;

import java.util.ArrayList;
import java.util.List;

public class DiditAdapter extends BaseAdapter {

	private Context context;
	private List<DoitItemBean> list;
	String userId;
	/**
	 * Set each time the bad-comment dialog opens and read when its submit is clicked, so it refers
	 * to the input of the latest comment dialog.
	 */
	EditText comEt;
	/**
	 * Text copied from comEt by ComSubListener just before submitParams reads it.
	 */
	String commentStr1;
	
	/**
	 * Holds the chosen rating as a one-entry list, and every radio change clears it before adding.
	 * This one field is shared by every rating dialog the adapter opens.
	 */
	private List<String> aaaList = new ArrayList<String>(); 
	/**
	 * Shared client used by doSubmitPost; the plain rating path creates its own per request.
	 */
	HttpUtils httpUtils = new HttpUtils();
	private String urlComment = Constance.UrlHead
			+ "/ILonTecMobile/requirementManage/insertEvaluation";

	public DiditAdapter(List<DoitItemBean> list, Context context, String userId) {
		super();
		this.list = list;
		this.context = context;
		this.userId = userId;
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
		// The row position is the id, so ids follow the current order of list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A row is inflated and its holder fields injected only when no recycled view is supplied;
		// a recycled row reuses the holder kept in its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.include_broker_doit, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.doitAddr.setText((list.get(position).getCityName()));
		viewHolder.doitMoney.setText("借款" + (list.get(position).getBorrowAmount()));
		viewHolder.doitName.setText(list.get(position).getNickName());
		// Listeners are replaced on every bind so a recycled row acts on its new position.
		viewHolder.llTo.setOnClickListener(new llToListener(position));
		if (list.get(position).getIfEvaluate().equals("")) {
			viewHolder.sayBtn.setText("评  价");
			viewHolder.sayBtn.setBackgroundResource(R.drawable.judge_btn_c);
			viewHolder.sayBtn.setEnabled(true);
			viewHolder.sayBtn.setOnClickListener(new sayOnListener(position, urlComment));
		}else if(!list.get(position).getIfEvaluate().equals("")){
			viewHolder.sayBtn.setText("已评价");
			viewHolder.sayBtn.setBackgroundResource(R.drawable.judge_btn_d);
			// The button is disabled rather than stripped of its listener, so a rating listener
			// left from an earlier bind of a recycled row does not fire.
			viewHolder.sayBtn.setEnabled(false);
		}
		return convertView;
	}

	class llToListener implements View.OnClickListener{

		int pos;
		
		public llToListener(int position) {
			this.pos = position;
		}
		@Override
		public void onClick(View arg0) {
			// Both branches open the same card with the request and order ids; only REQCARD_FLAG
			// differs, "0" for a rated order and "1" for one awaiting a rating.
			if(!list.get(pos).getIfEvaluate().equals("")){// 已评价
				Intent doitListIntent = new Intent(context,AgentDemandCard.class);
				doitListIntent.putExtra(Constance.REQCARD_FLAG, "0");
				doitListIntent.putExtra(Constance.STR_REQID,list.get(pos).getRId());
				doitListIntent.putExtra(Constance.STR_ORDERID,list.get(pos).getOrderId());
				AgentAcceptFragment.acceptMessageTimes = 2;
				context.startActivity(doitListIntent);
			}else{//待评价
				Intent noSayListIntent = new Intent(context,AgentDemandCard.class);
				noSayListIntent.putExtra(Constance.REQCARD_FLAG, "1");
				noSayListIntent.putExtra(Constance.STR_REQID,list.get(pos).getRId());
				noSayListIntent.putExtra(Constance.STR_ORDERID,list.get(pos).getOrderId());
				AgentAcceptFragment.acceptMessageTimes = 2;
				context.startActivity(noSayListIntent);
			}
		}
		
	}
	/**
	 * Filled by ViewUtils.inject in getView from the ViewInject ids, once per inflated row.
	 */
	static class ViewHolder {

		@ViewInject(R.id.broker_doit_address)
		private TextView doitAddr;
		@ViewInject(R.id.broker_doit_brrowermoney)
		private TextView doitMoney;
		@ViewInject(R.id.broker_doit_name)
		private TextView doitName;
		@ViewInject(R.id.broker_doit_say_name)
		private Button sayBtn;
		@ViewInject(R.id.broker_doit_nosay_name)
		private TextView noSayBtn;
		@ViewInject(R.id.rr_doit_broker)
		private RelativeLayout llTo;
	}
	
	/**
	 * Keeps the row position and endpoint from bind time; each click builds a fresh rating dialog
	 * whose radio, cancel and confirm listeners all share aaaList.
	 */
	class sayOnListener implements View.OnClickListener{
		
		int pos;
		String url;
		
		public sayOnListener(int position, String url) {
			this.pos = position;
			this.url = url;
		}

		@Override
		public void onClick(final View v) {
			final Dialog dialog1 = new CommentDialog(context, R.style.CommDialog);
			dialog1.setContentView(R.layout.sendcase_saysay_pop);
			final RadioButton c1 = (RadioButton)dialog1.findViewById(R.id.checkBox1);
			final RadioButton c2 = (RadioButton)dialog1.findViewById(R.id.checkBox2);
			final RadioButton c3 = (RadioButton)dialog1.findViewById(R.id.checkBox3);
			final RadioButton c4 = (RadioButton)dialog1.findViewById(R.id.checkBox4);
			final RadioButton c5 = (RadioButton)dialog1.findViewById(R.id.checkBox5);
			final Button cancle= (Button)dialog1.findViewById(R.id.button111);//取消
			final Button upload = (Button)dialog1.findViewById(R.id.button222);//确定
			dialog1.show();
			// Puts in "1" as the default choice so that confirming without touching the group
			// still sends rating 1. Entries left over, for example from a dialog closed another
			// way, are cleared first so the size stays at 1.
			aaaList.clear();
			aaaList.add("1");
			final RadioGroup rg = (RadioGroup) dialog1.findViewById(R.id.relativeLayout_rr_one_group);

		
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					aaaList.clear();
				}
			});
			
			upload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checks that exactly one rating is held. Because every change clears first,
					// the list holds at most one entry, and it is empty after the fifth button
					// clears it.
					if(aaaList.size() > 1){
						ToastUtil.showToast(context, "请正确选择",
								2000);
					}else if(aaaList.size() == 0){
						ToastUtil.showToast(context, "请选择",
								2000);
					}else{
						RequestParams reqParams = new RequestParams();
						reqParams.addBodyParameter("userId", userId);
						reqParams.addBodyParameter("orderId", list.get(pos).getOrderId());
						// Sends the single held value, "1" to "4", with an empty bad-review
						// reason, since only the fifth choice collects a reason.
						reqParams.addBodyParameter("evaluation", aaaList.get(0));
						reqParams.addBodyParameter("badEvaReason", "");
						
						HttpUtils httpUtils = new HttpUtils();
						httpUtils.send(HttpRequest.HttpMethod.POST, url,
								reqParams, new RequestCallBack<String>() {
									@Override
									public void onFailure(HttpException arg0,
											String arg1) {
										ToastUtil.showToast(context, "网络异常，请稍后重试",
												2000);
									}

									@Override
									public void onSuccess(
											ResponseInfo<String> response) {
										// The dialog closes only when resmsg reports success;
										// otherwise the server's message is shown and it stays
										// open.
										MessageBean msgBean = JSONObject.parseObject(
												response.result, MessageBean.class);
										if (msgBean.getResmsg().equals(
												Constance.SERVER_RESMSG_SUCCESS)) {
										dialog1.dismiss();
										ToastUtil.showToast(context, "评价成功",
												2000);
										// The refresh message carries what=1, obj "评价" and arg1=1,
										// and is sent only if the fragment's static handler
										// exists.
										Message msg = Message.obtain();
										msg.what = 1;
										msg.obj = "评价";
										msg.arg1 = 1;
										if (AgentAcceptFragment.updateAcceptHandler != null) {
											AgentAcceptFragment.updateAcceptHandler.sendMessage(msg);
										}
										} else {
											ToastUtil.showToast(context, msgBean.getResmsg(), 2000);
										}
									}
								});
					}
				}
			});
			
			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					int radioButtonId = group.getCheckedRadioButtonId();
					RadioButton rb = (RadioButton)dialog1.findViewById(radioButtonId);
					// Each of the first four buttons replaces the held value with its rating. For
					// example, tapping c3 after c2 leaves exactly ["3"].
					if(checkedId == c1.getId()){
						aaaList.clear();
							aaaList.add("1");
					}
					if(checkedId == c2.getId()){
						aaaList.clear();
						aaaList.add("2");
					}
					if(checkedId == c3.getId()){
						aaaList.clear();
						aaaList.add("3");
					}
					if(checkedId == c4.getId()){
						aaaList.clear();
						aaaList.add("4");
					}
					// The fifth choice switches to a text dialog: the rating dialog closes, the
					// held value is cleared, and the new dialog's EditText is stored in comEt for
					// ComSubListener to read.
					if(checkedId == c5.getId()){
						aaaList.clear();
						dialog1.dismiss();
						 final     Dialog      commDialog = new CommentDialog(context, R.style.CommDialog);
						 commDialog.setContentView(R.layout.input_badcomment);
						 commDialog.show();
						 Button comCancelBtn =  (Button) commDialog.findViewById(R.id.comment_cancel_input_conmet);
						 Button comSubBtn =  (Button) commDialog.findViewById(R.id.comment_submit_iput_conmet);
						 comEt = (EditText) commDialog.findViewById(R.id.comm_dlog_et);
						 comCancelBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								commDialog.dismiss();
							}
						});
						// The comment dialog is passed along so it is dismissed only after a
						// successful response.
						comSubBtn.setOnClickListener(new ComSubListener(commDialog, pos));
					}
				}
			});
		}

	}
	
	/**
	 * Binds a comment dialog to its row. On click it copies comEt's text into commentStr1 and then
	 * calls submitParams, which reads that field, so the copy must come first.
	 */
	class ComSubListener implements View.OnClickListener{

		private Dialog mDialg;
		private int pos;
		
		public ComSubListener(Dialog dialog,int pos) {
			this.mDialg = dialog;
			this.pos = pos;
		}
		@Override
		public void onClick(View v) {
			commentStr1 = comEt.getText().toString();
			submitParams(pos, mDialg);
		}
		
	}
    
	/**
	 * Builds the bad-rating request. Evaluation is fixed at "5" because this path only follows the
	 * fifth button, and the reason is the text saved in commentStr1.
	 */
	private void submitParams(int pos ,Dialog mDialg){
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_ORDERID, list.get(pos).getOrderId());
		params.addBodyParameter(Constance.STR_EVALUATIONO, "5");
		params.addBodyParameter(Constance.STR_BADEVAREASON, commentStr1);
		
		doSubmitPost(urlComment, params, mDialg);
	}

	/**
	 * 提交
	 * @param url
	 * @param params
	 */
	private void doSubmitPost(String url, RequestParams params, final Dialog mDialg){
		// On success it closes the given comment dialog, shows the toast for Constance.SHOWTIME
		// and posts the same refresh message as the plain rating path.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "网络异常，请稍后重试", 2000);
					}
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						MessageBean msgBean = JSONObject.parseObject(
								info.result, MessageBean.class);
						// Like the plain rating path, this one checks resmsg. A null body or a
						// missing resmsg would throw here.
						if (msgBean.getResmsg().equals(
								Constance.SERVER_RESMSG_SUCCESS)) {
							//上传成功
							mDialg.dismiss();
							ToastUtil.showToast(context, "评价成功",Constance.SHOWTIME);
							Message msg = Message.obtain();
							msg.what = 1;
							msg.obj = "评价";
							msg.arg1 = 1;
							if (AgentAcceptFragment.updateAcceptHandler != null) {
								AgentAcceptFragment.updateAcceptHandler.sendMessage(msg);
							}
						} else {
							//返回信息，原因是什么
							ToastUtil.showToast(context, msgBean.getResmsg(),2000);
						}
					}
				});
	}
	
}

/*
 * Lists people the user can add as friends and sends add-friend requests. Each search opens a wait
 * dialog and posts the user id and condition: the empty search from onCreate, or any keyword
 * entered with the keyboard's search action. The response replaces fBean and installs a new
 * adapter, and an empty or failed result shows the background banner. A row's add action records
 * its position in ontouchRow and sends the request tagged with this class's name. The static
 * handler then marks that row as added when 0x100 arrives.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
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
import com.solrenor.adapter.HuntForFriendAdapter;
import com.solrenor.bean.FreshListBean;
import com.solrenor.bean.FreshManBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class HuntForFriendActivity extends Activity {

	@ViewInject(R.id.huntfor_friend_lv) private ListView huntFriendLv;
	@ViewInject(R.id.edittext_huntfor_friend_searching) private EditText inputSearch;
	@ViewInject(R.id.serch_huntfor_tv)  private TextView tvhint;
	
	@ViewInject(R.id.background_huntfor_friend_rr)		private RelativeLayout backRr;
	@ViewInject(R.id.textView_hunfor_back)				private TextView backTv;
	
	/**
	 * This is read in onCreate, using the activity itself as the context.
	 */
	String userId;
	Context context ;

	private AlertDialog waitAlertDialg;

	private String getFriendUrl = Constance.UrlHead+Constance.UrlGetFriendBy3;

	/**
	 * Holds the latest search response; AddOnclickListener indexes into its list at click time, so
	 * positions refer to the most recent results.
	 */
	FreshManBean fBean;
	HuntForFriendAdapter huntAdapter;
	/**
	 * Position of the last row whose add action was clicked; a 0x100 message marks only this row.
	 */
	int ontouchRow;
	/**
	 * It is static so that the add-friend request, tagged "HuntForFriendActivity", can post 0x100
	 * back here. Each onCreate replaces the previous instance; onDestroy clears its own.
	 */
	public static OnTouchHandlerUi ontouchHandlerUi;

	/**
	 * This field stays empty and feeds only the first search; the success callback reads the
	 * method parameter of the same name.
	 */
	String condition = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huntfor_friend);
		context=this;
		userId = SharePrefrencesUtil.getStringValue(HuntForFriendActivity.this,Constance.STR_USERID);
		ViewUtils.inject(this);
		// Shown before the first request; the request callbacks dismiss it on both success and
		// failure.
		waitAlertDialg = DialogUtil.showAlertDialog(context);
		getDateFromServer(condition);
		ontouchHandlerUi = new OnTouchHandlerUi();
		onclick();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ontouchHandlerUi != null && ontouchHandlerUi.belongsTo(this)) {
			// Pending 0x100 messages are dropped so they cannot touch the list of a destroyed
			// activity.
			ontouchHandlerUi.removeCallbacksAndMessages(null);
			ontouchHandlerUi = null;
		}
	}
	
	private void onclick(){
		
		inputSearch.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// The hint label is visible only while the search box is empty.
				if(s.length() != 0)
					tvhint.setVisibility(View.GONE);
				else
					tvhint.setVisibility(View.VISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		
		});

		inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					// Each search opens a new dialog in the shared field, and a callback dismisses
					// whichever dialog the field holds when it runs.
					waitAlertDialg = DialogUtil.showAlertDialog(context);
					getDateFromServer(inputSearch.getText().toString());
				}
				// Returning false leaves the editor's default handling of the action in place.
				return false;
			}
		});
	}

	private void getDateFromServer(String condition){//condition查询条件
		RequestParams reqParams=new RequestParams();
		reqParams.addBodyParameter(Constance.STR_USERID, userId);
		reqParams.addBodyParameter("condition", condition);
		HttpUtils hutils=new HttpUtils();
		hutils.send(HttpRequest.HttpMethod.POST, getFriendUrl, reqParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				waitAlertDialg.dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				fBean=JSONObject.parseObject(arg0.result, FreshManBean.class);
				waitAlertDialg.dismiss();
				//判断返回值
				if(fBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)){
					huntAdapter = new HuntForFriendAdapter(fBean.getListType(), context, userId);
					huntFriendLv.setAdapter(huntAdapter);
					backRr.setVisibility(View.GONE);
					//判断是否筛选后无结果
					
					if(fBean.getListType().size()==0){
					
						// Here condition is the method parameter, which shadows the field. An
						// empty search gets the all-friends message and a keyword search gets the
						// no-match message.
						if(condition.equals("")){
							backTv.setText("同城经纪人都是您的好友了，试试搜索其他地域");
							backRr.setVisibility(View.VISIBLE);
						}else{
							backTv.setText("没有找到符合要求的好友，请您更改搜索关键字");
							backRr.setVisibility(View.VISIBLE);
						}
						
					}
					
				}else{
					// On a non-success result the server's message is toasted and the banner is
					// shown with whatever text it last had.
					ToastUtil.showToast(context, fBean.getResmsg(), Constance.SHOWTIME);
					backRr.setVisibility(View.VISIBLE);
				}
				
				
			}
		});
	}

	public void performOnClick(View view) {
		switch(view.getId()) {
		case R.id.huntfor_friend_list_back:
			finish();
			
			break;

		
		}
	}
	class AddOnclickListener implements View.OnClickListener{
		int i;

		public AddOnclickListener(int i) {
			super();
			this.i = i;
		}

		@Override
		public void onClick(View arg0) {
			
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			// i is the row's position in the current fBean list.
			map.put("friendUserId", ((FreshListBean) fBean.getListType().get(i)).getFriendUserId());
			// Recorded before sending so the handler knows which row to mark.
			ontouchRow = i;
			OnePointFiveHttp.HttpUtilsUpDate(map, Constance.UrlHead+Constance.UrlAddFriend04, "HuntForFriendActivity");
			
		}
		
	}
	public class OnTouchHandlerUi extends Handler {

		/**
		 * Compares this handler's enclosing activity with the given one, so onDestroy leaves a
		 * newer instance's handler in place.
		 */
		private boolean belongsTo(HuntForFriendActivity activity) {
			return HuntForFriendActivity.this == activity;
		}

		@Override
		public void handleMessage(Message mes) {
			super.handleMessage(mes);
			
			switch (mes.what) {
			
			
			case 0x100:
			
				// getChildAt counts only the visible children, so the position is taken relative
				// to the first visible row; a row that is not on screen is skipped.
				View rowView = huntFriendLv.getChildAt(ontouchRow - huntFriendLv.getFirstVisiblePosition());
				// For example, with ontouchRow 7 and first visible position 5, the third child is
				// used. A negative or too-large offset gives null and nothing changes.
				if (rowView == null)
					break;
				TextView status = (TextView)rowView.findViewById(R.id.huntfor_friend_identity);
				// The row's status label shows 已添加 and is then disabled.
				status.setText("已添加");
				status.setEnabled(false);
				
				break;

			default:
				break;
			}
		}
	}
}

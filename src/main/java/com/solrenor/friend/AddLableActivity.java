/*
 * Lets the user type a label and submit it for the current user, showing how many of 20 characters
 * remain as they type. init registers this activity's handler with the ParserUtil singleton before
 * any submit. The confirm button sends the text through HttpUtil.friendList with
 * CENTER_ADDLABLE_WHAT. The handler then parses the reply: it closes the screen on success and
 * shows the server message otherwise.
 */
package com.solrenor.friend;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

public class AddLableActivity extends Activity {


	@ViewInject(R.id.label_inputlabel_desnum)
	private TextView inputNum;
	@ViewInject(R.id.addlable_et)
	private EditText addlableEt;//标签输入框
	
	private AddlableHandler addlableHandler;//标签Handler
	private String userId;//用户ID
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_agentcenter_addlable);
		ViewUtils.inject(this);
		init();
		onclick();
	}

	private void onclick() {
		addlableEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 以下为实时显示输入框字数信息
				int num = 20 - s.length();
				// Computed as 20 minus the current length, so 5 typed characters show 15.
				inputNum.setText("还可以输入"+num+"字");
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
		
				
			}
		});
		
	}

	private void init() {
		addlableHandler=new AddlableHandler();
		// The handler expects messages tagged CENTER_ADDLABLE_WHAT with a JSON string in obj.
		ParserUtil.getInstance().setHandler(addlableHandler);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.agentcenter_addlabale_back:	
			finish();
			break;
		case R.id.agentcenter_addlable_sure:
			String lableContent=addlableEt.getText().toString();
			// The label text is sent as typed, even when empty.
			HttpUtil.friendList(userId,lableContent,Constance.CENTER_ADDLABLE_WHAT);
			break;
		default:
			break;
		}
	}

	class AddlableHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constance.CENTER_ADDLABLE_WHAT:
				// Parses msg.obj as text into AddGroupBean; only resmsg is read.
				AddGroupBean addlableBean = JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
				// The constant comes first in equals, so a null resmsg counts as failure and
				// reaches the toast branch.
				if (Constance.SERVER_RESMSG_SUCCESS.equals(addlableBean.getResmsg())) {
					finish();
				} else {
					ToastUtil.showToast(AddLableActivity.this, addlableBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			default:
				break;
			}
		}
		
	}
}

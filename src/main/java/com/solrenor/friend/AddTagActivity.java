/*
 * Lets the user edit a nickname or an agency name in one text field and submit the change. The
 * "motifytype" extra picks the mode, and Constance.STR_COMMENTS supplies the current value. On
 * submit, empty input is rejected and unchanged input closes the screen. Otherwise a nickname goes
 * through OnePointFiveHttp and an agency name through HttpUtil.friendList, with
 * CenterAddLableHandler registered on the ParserUtil singleton to show the result.
 */
package com.solrenor.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AddTagActivity extends Activity{

	@ViewInject(R.id.add_tag_et)
	private EditText addTagEt;
	private Intent aIntent;
	private String hintText;
	private String motifyType;
	private String tagContent;
	@ViewInject(R.id.add_bar_tv)
	private TextView addBarTv;
	private String userId;
	private CenterAddLableHandler centerAddLableHandler;
	@ViewInject(R.id.add_tag_comit_btn)
	private Button addTagComitBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_tag);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		userId=SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		centerAddLableHandler=new CenterAddLableHandler();
		ParserUtil.getInstance().setHandler(centerAddLableHandler);
		aIntent = getIntent();
		// Any exception while reading the extras or setting the views is swallowed. The screen
		// then keeps whatever was set before the failure.
		try {
			hintText = aIntent.getStringExtra(Constance.STR_COMMENTS);
            motifyType=aIntent.getStringExtra("motifytype");
			// The current value is shown in the field and kept in hintText for the unchanged-input
			// check on submit.
			addTagEt.setText(hintText);
            if("0".equals(motifyType)) {
                addBarTv.setText("修改昵称");
            }
            else {
                // Any motifytype other than "0", including a missing one, shows the agency title
                // and hint. Submit, however, acts only on "0" and "1".
                addBarTv.setText("修改机构");
                addTagEt.setHint("手动输入机构名称 (简称)");
            }
		} catch (Exception e) {
		}
        
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.add_tag_back:// 返回
			finish();
			break;

		case R.id.add_tag_comit_btn:// 提交
			// The handler is registered again on each submit, so this screen receives the reply
			// even if another screen registered its own handler after init.
			ParserUtil.getInstance().setHandler(centerAddLableHandler);
			String inputText=addTagEt.getText().toString();
            if("0".equals(motifyType)) {
            	if("".equals(inputText)) {
        			ToastUtil.showToast(this, "请输入昵称", Constance.SHOWTIME);
        			
        		}
        		else if(hintText.equals(inputText)) {
        			// Unchanged text is reported and the screen closes without sending a request.
        			ToastUtil.showToast(this, "昵称未修改", Constance.SHOWTIME);
        			finish();
        		}
        		else {
        			//修改昵称
                	Map<String, String>map=new HashMap<>();
            		map.put("userId", userId);
            		map.put("nickName", inputText);
            		// The nickname update reply is expected back as what
            		// AGENTCENTER_MOTIFY_NICKNAME_WHAT.
            		OnePointFiveHttp.HttpUtilsUpDateHandler(map, new StringBuilder(
            				Constance.UrlHead).append(Constance.Url16UpdateComments12).toString(), "addTagActivity");
            		
        		}
            	
            }
            else if("1".equals(motifyType)) {
            	if("".equals(inputText)) {
        			ToastUtil.showToast(this, "请输入机构名称", Constance.SHOWTIME);
        			
        		}
        		else if(hintText.equals(inputText)) {
        			ToastUtil.showToast(this, "机构名称未修改", Constance.SHOWTIME);
        			finish();
        		}
            	else {
            		// The agency name travels as the second argument of HttpUtil.friendList, with
            		// the reply code passed as the third.
            		ParserUtil.getInstance().setHandler(centerAddLableHandler);
            		// The organisation update goes through HttpUtil.friendList with reply code
            		// AGENTCENTER_MOTIFY_AGENCY_WHAT.
            		HttpUtil.friendList(userId, inputText, Constance.AGENTCENTER_MOTIFY_AGENCY_WHAT);
            	}
            }
			break;
		default:
			break;
		}
	}
	/**
	 * The screen closes only when resmsg equals the success constant. On failure the server's
	 * message is shown and the user can edit and submit again.
	 */
	class CenterAddLableHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constance.AGENTCENTER_MOTIFY_NICKNAME_WHAT:
				//修改昵称
				AddGroupBean motifyNotenameBean =JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
				if(Constance.SERVER_RESMSG_SUCCESS.equals(motifyNotenameBean.getResmsg())) {
					ToastUtil.showToast(AddTagActivity.this, "昵称修改成功", Constance.SHOWTIME);
					finish();
				}
				else {
					ToastUtil.showToast(AddTagActivity.this, motifyNotenameBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			case Constance.AGENTCENTER_MOTIFY_AGENCY_WHAT:
				//修改机构
				AddGroupBean motifyAgencyBean=JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
				if(Constance.SERVER_RESMSG_SUCCESS.equals(motifyAgencyBean.getResmsg())) {
					ToastUtil.showToast(AddTagActivity.this,"修改成功", Constance.SHOWTIME);
	                finish();
				}
				else {
					ToastUtil.showToast(AddTagActivity.this, motifyAgencyBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			default:
				break;
			}
		}
	}
}

/*
 * Lets the user change their nickname. The text is checked locally by counting letters, digits and
 * Chinese characters, sent through AgentService, and the screen closes when the reply with code 51
 * is "success". The handler is registered with the ParserUtil singleton in init and cleared in
 * onDestroy.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.contances.Constance;
import com.solrenor.service.AgentService;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/**
 * 修改昵称
 *
 */
public class AgentCententName extends Activity{

	private String userId;			//用户唯一标志
	private AgentCententNameHandler mAgentCententNameHandler;
	@ViewInject(R.id.agent_centent_name)
	private EditText nickName; 			//昵称
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_center_name);
		ViewUtils.inject(this);
		userId = SharePrefrencesUtil.getStringValue(AgentCententName.this,Constance.STR_USERID);	
		init();
	}

	@Override
	protected void onDestroy() {
		// Clears the shared handler only if it is still this screen's, so a handler registered
		// later by another screen is left in place.
		if (ParserUtil.getInstance().getHandler() == mAgentCententNameHandler) {
			ParserUtil.getInstance().setHandler(null);
		}
		super.onDestroy();
	}
	
	private void init(){
		mAgentCententNameHandler = new AgentCententNameHandler();
		ParserUtil.getInstance().setHandler(mAgentCententNameHandler);
		nickName.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Returning false lets the EditText still handle the touch itself, for focus and
				// cursor placement.
				nickName.setHint("");
				nickName.setCursorVisible(true);
				return false;
			}			
			  
		});
	}
	public void performOnClick(View v) {
		switch (v.getId()) {
        case R.id.name_cen_callBack:
      	    finish();
      	    break;
        case R.id.nameCenBut:
        	String nickStr = nickName.getText().toString().trim(); //昵称
        	// userId is read again from preferences at click time rather than reused from
        	// onCreate.
        	userId = SharePrefrencesUtil.getStringValue(AgentCententName.this,Constance.STR_USERID);
        	String chineseRegex  = "[\\u4e00-\\u9fa5]";
        	String numberRegex  = "\\d";
        	String letterRegex  = "[a-zA-Z]";
        	int chineseCount = 0;
     	    int numberCount = 0;
     	    int letterCount = 0;
     	    boolean existIllegalChar = false;
        	char[] charArray = nickStr.toCharArray();
        	for (int i = 0; i < charArray.length; i++) {
				String str = String.valueOf(charArray[i]);
				if (str.matches(letterRegex)) {//英文字母
					letterCount++;
				} else if (str.matches(numberRegex)) {//数字
					numberCount++;
				} else if (str.matches(chineseRegex)) {//中文汉字
					chineseCount++;
				} else {
					existIllegalChar = true;
					ToastUtil.showToast(AgentCententName.this, "昵称格式不正确，请重新输入", 1000);
					return;
				}
			}		
        	// Chinese characters weigh 2 and others 1, with a total of at most 8. For example,
        	// "abc中文" weighs 3+4=7 and is sent, while "abcde中文" weighs 9 and gets the too-long
        	// toast.
        	if(!"".equals(nickStr) && !existIllegalChar && letterCount<=8 && numberCount<=8 &&
        			chineseCount <=4 && (letterCount + numberCount +chineseCount*2) <=8){		
        		/*********网络请求***********/
        		AgentService.getAgentCentetNameInfo(userId, nickStr);
        		// Success is shown and the screen closes once the server reply in case 51 arrives.
        	}else{
        		if("".equals(nickStr)){
        			ToastUtil.showToast(AgentCententName.this, "请输入昵称", 2000);
        		}else{
        			ToastUtil.showToast(AgentCententName.this, "昵称超长，请重新输入", 2000);
        		}
        	}
        	break;		
		}
	}
	class AgentCententNameHandler extends Handler{
		public void handleMessage(Message msg) {
			super.handleMessage(msg);	
			switch (msg.what) {
			case 51:
				// The reply object is cast to String, and only the exact value "success" counts as
				// success.
				String rs=(String)msg.obj;
				if("success".equals(rs)){	
					ToastUtil.showToast(AgentCententName.this,"修改成功",1000);
					finish();
				}else{
					ToastUtil.showToast(AgentCententName.this, "修改不成功", 1000);
				}
				break;
			}
		}
		                                     
	}
}

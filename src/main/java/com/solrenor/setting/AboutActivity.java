/*
 * Shows a feedback form where the user picks a category from a drop-down list and types a message.
 * Tapping the category row shows or hides a ListView and rotates an arrow icon. Picking an item
 * puts its label in the title and closes the list. On submit, the chosen label becomes its 1-based
 * index and is sent with the message through SettingService. The reply reaches AboutHandler, which
 * init registers with ParserUtil; it either opens the thank-you screen or shows the returned text.
 */
package com.solrenor.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.contances.Constance;
import com.solrenor.service.SettingService;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutActivity extends Activity{
	private String userId;
	private TextView title;
	private ImageView tip;
	/**
	 * Category labels. Their order sets the numeric codes that are sent, so reordering them
	 * changes what each choice submits.
	 */
	private static String []arr = {"操作咨询", "支付问题", "优化建议", "其他"};
	private RelativeLayout rl;
	private ListView lv;
	private EditText editText;
	private AboutHandler aboutHandler;
	private ArrayAdapter<String> adapter;
	@ViewInject(R.id.e_t)
	private EditText message;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		rl = (RelativeLayout) findViewById(R.id.Spinner001);
		lv = (ListView) findViewById(R.id.about_lv);
		title = (TextView) findViewById(R.id.about_tv_title);
		tip = (ImageView) findViewById(R.id.about_img_tip);
		editText = (EditText) findViewById(R.id.e_t);
		List<Map<String, String>> list = new ArrayList<Map<String,String>>();
		for (int i=0;i<arr.length;i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", arr[i]);
			list.add(map);
		}
		int []tva = {R.id.about_list_item_tv};
		String [] stra = {"title"};
		// Each row map has one "title" key, which is shown in the item's text view.
		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), list, R.layout.about_list_item, stra, tva);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Sets the title to the chosen label and rotates the arrow back to 0 degrees as
				// the list closes.
				title.setText(arr[position]);
				tip.startAnimation(getRotateAnimation(-180, 0));
				lv.setVisibility(View.GONE);
			}
		});
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list's visibility is the only open or closed state. Each tap flips it and
				// plays the matching rotation.
				if(lv.getVisibility() == View.GONE) {
					tip.startAnimation(getRotateAnimation(0, -180));
					lv.setVisibility(View.VISIBLE);
				}else {
					tip.startAnimation(getRotateAnimation(-180, 0));
					lv.setVisibility(View.GONE);
				}
				
			}
		});
		
		// Must run after setContentView so the view R.id.e_t exists and can be injected into
		// message.
		ViewUtils.inject(this);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		init();
	}
	private void init() {
		aboutHandler = new AboutHandler();
		// From here on, replies sent to the shared ParserUtil instance are delivered to
		// AboutHandler.
		ParserUtil.getInstance().setHandler(aboutHandler);
	}
	
	/**
	 * Handles the submit and back buttons.
	 */
	public void performOnClick(View view) {
		switch (view.getId()) {
		case R.id.Btn1:
			String typeStr = title.getText().toString();
			// If the title still shows the about_title placeholder, no category was picked, so the
			// placeholder text itself is shown as the prompt.
			if(getString(R.string.about_title).equals(typeStr)) {
				ToastUtil.showToast(getApplicationContext(), getString(R.string.about_title), 1000);
				return;
			}
			String messageStr = message.getText().toString().trim();
			if(messageStr.length() == 0) {
				ToastUtil.showToast(getApplicationContext(), "请填写留言，谢谢", 1000);
				return;
			}
			
			// 类型以从1开始的序号提交
			for(int i=0 ;i<arr.length;i++) {
				if(arr[i].equals(typeStr)) {
					// ++i turns the 0-based position into the code that is sent. For example,
					// picking 优化建议 at index 2 sends "3". If no label matches, the title text is
					// sent as it is.
					typeStr = ++i + "";
					break;
				}
			}
			SettingService.getAboutInfo(userId, typeStr, messageStr);
			break;
		case R.id.about_callBack:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Rotates about the view's centre for 500 ms. Because the fill is kept, the icon stays at the
	 * end angle, so the opening (0 to -180) and closing (-180 to 0) turns follow on from each
	 * other.
	 */
	public Animation getRotateAnimation(float fromDegrees, float toDegrees) {  
        Animation myAnimation_Rotate = new RotateAnimation(  
                fromDegrees, toDegrees,  
                Animation.RELATIVE_TO_SELF, 0.5f,   
                Animation.RELATIVE_TO_SELF, 0.5f);   
        myAnimation_Rotate.setDuration(500);  
        myAnimation_Rotate.setFillEnabled(true);//使其可以填充效果从而不回到原地  
        myAnimation_Rotate.setFillAfter(true);//不回到起始位置  
        return myAnimation_Rotate;
    }
	class AboutHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// ABOUT_MESSAGE is the reply code for this submit request. Any text other than
			// "success" is shown to the user as the error.
			case Constance.ABOUT_MESSAGE:
				String result = (String) msg.obj;
				if("success".equals(result)){
					ToastUtil.showToast(AboutActivity.this, "提交成功，谢谢", Constance.SHOWTIME);
					finish();
					startActivity(new Intent(AboutActivity.this, ThankyouActivity.class));
				}else{
					ToastUtil.showToast(AboutActivity.this, result, Constance.SHOWTIME);
				}
				break;
			}
		}
	}
}

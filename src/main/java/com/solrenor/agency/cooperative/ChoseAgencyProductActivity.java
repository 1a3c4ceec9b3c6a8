/*
 * Lists institution products for the user's chosen city and loan amount, and opens an order detail
 * screen for the tapped item. onCreate reads the user id, the user type and the amount, registers
 * this activity in PublicWay.activityList16, and sends the first list request. GetMsgObjHandler
 * parses the reply: an empty list shows a dialog that closes the screen, and a non-empty list is
 * bound to the ListView along with an item click listener. Tapping the city link sets intentFalg,
 * so onResume fetches again with the city re-read from preferences after the region screen
 * returns.
 */
package com.solrenor.agency.cooperative;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.adapter.ChoseAgencyListProAdapter;
import com.solrenor.agent.AgentFlowpathRegionActivity;
import com.solrenor.bean.FriendListBeanSix;
import com.solrenor.bean.OnePointSixGeneralBean;
import com.solrenor.borrower.FlowpathRegionActivity;
import com.solrenor.contances.Constance;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.view.CommentDialog;
import com.gardero.choicmultiplepic.PublicWay;

/**
 * 
 * @Description:选择机构产品acvitiy
 */
public class ChoseAgencyProductActivity extends Activity {
	/**
	 * Filled by ViewUtils.inject in onCreate, so it is null until then.
	 */
	@ViewInject(R.id.listview_choose_agencypro)
	private ListView chooseAgencyProLv;
	private Context context=this;
	private ChoseAgencyListProAdapter choseListAdapter;// 选机构listview adapter
	private GetMsgObjHandler getMsgHandler;// 列表handler
	/**
	 * Read in onCreate, once the activity's base context is attached.
	 */
	private String userId;// 获取用户id
	/**
	 * "1" selects the agent region screen and adapter mode "1"; any other value selects the
	 * borrower path and mode "2". The "user" extra must be present, because later code calls
	 * equals on this value.
	 */
	String userType="";
	private String choiceCity;
	private String borAmount;
	/**
	 * Set to true only when the region screen is opened. onResume reads it and clears it, so
	 * returning from any other screen does not reload the list.
	 */
	Boolean intentFalg = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_chooseagencyproduct);
		ViewUtils.inject(this); // 注入view和事件
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);// 获取用户id
		chooseAgencyProLv.setSelector(new ColorDrawable(Color.TRANSPARENT));// listview点击选择器
		getMsgHandler = new GetMsgObjHandler();
		// Clearing first leaves this instance as entry 0. ConfirmSendToAgency finishes entry 0 of
		// this list after a successful submission.
		PublicWay.activityList16.clear();
		PublicWay.activityList16.add(this);
		userType=getIntent().getStringExtra("user");
		borAmount=getIntent().getStringExtra("borAmount");
		// The first load happens here; onResume skips it because intentFalg starts as false.
		getMessageTList();

	}

	/**
	 * 从地区选择页面返回后重新获取列表
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(intentFalg){
			getMessageTList();
		}
		// Cleared after the check, so one visit to the region screen causes exactly one reload.
		intentFalg = false;
	}

	/**
	 * 
	 * @Description:获取机构列表listview
	 */
	private void getMessageTList() {
		 // Re-read on every call so that a city changed on the region screen is the one sent.
		 choiceCity=SharePrefrencesUtil.getStringValue(this,"pubInfoChoseCity");
		// The parser delivers to whichever handler was registered last, so this handler is
		// registered again before every request; the response arrives with what == CHOSEAGENCYPRODUCT_WHAT.
		ParserUtil.getInstance().setHandler(getMsgHandler);
		HttpUtil.addFriend(userId, choiceCity, borAmount, Constance.CHOSEAGENCYPRODUCT_WHAT);
	}

	/**
	 * 
	 * @Description:点击事件
	 */
	public void performOnClick(View v) {

		switch (v.getId()) {

		case R.id.chose_agency_back_imageview:
			finish();
			break;

		case R.id.chose_agency_modify_city_textview:
			// Set before startActivity so that the onResume on return already sees it.
			intentFalg = true;
			// 修改地区
			if(userType.equals("1")){
				Intent intent = new Intent(this, AgentFlowpathRegionActivity.class);
				intent.putExtra("choseuser", "agent");
				startActivity(intent);
			}else{
				Intent intent = new Intent(this, FlowpathRegionActivity.class);
				intent.putExtra("user", "bro");
				startActivity(intent);
			}
			
			break;

		}

	}

	/**
	 * 
	 * @Description:获取机构列表msghandler
	 */
	class GetMsgObjHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constance.CHOSEAGENCYPRODUCT_WHAT:
				final OnePointSixGeneralBean opsgb = JSONObject.parseObject((String) msg.obj, OnePointSixGeneralBean.class);
				// Only a "success" reply is handled; any other reply leaves the list as it was and
				// shows nothing.
				if (opsgb.getResmsg().equals("success")) {
					
					// With an empty list no adapter is set, and the dialog's OK button finishes
					// this activity.
					if(opsgb.getList().size()==0){ //返回list<>若为0时，提醒当前城市无机构
						final Dialog pubDialog1 = new CommentDialog(context,R.style.CommDialog);
						pubDialog1.setContentView(R.layout.prompt_dialog_all);
						pubDialog1.show();
						Button prompDialogAllBesureBtn = (Button) pubDialog1.findViewById(R.id.button_besure_promptalldialog);
						//点击确定
						prompDialogAllBesureBtn.setOnClickListener(new View.OnClickListener() {
										
								@Override
								public void onClick(View clickedView) {
									finish();
								}
							});
					}else{
						// The two branches differ only in the mode string passed to the adapter.
						if(userType.equals("1")){
							choseListAdapter = new ChoseAgencyListProAdapter(opsgb.getList(), context,"1");
							chooseAgencyProLv.setAdapter(choseListAdapter);
							
							chooseAgencyProLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);// 将其设为单选
							// The listener is bound to this reply's list, so a tapped position
							// indexes the same list the adapter shows.
							OnClick(opsgb);
						}else{
							choseListAdapter = new ChoseAgencyListProAdapter(opsgb.getList(), context,"2");
							chooseAgencyProLv.setAdapter(choseListAdapter);
							
							chooseAgencyProLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);// 将其设为单选
							OnClick(opsgb);
						}
					}
					
				} 
				break;
			}
		}
		
		private void OnClick(final OnePointSixGeneralBean opsgb){
			chooseAgencyProLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent=new Intent(ChoseAgencyProductActivity.this,AgencySendOrderDetailActivity.class);
					// Every extra reads the same item; both "orgId" and STR_AGENTID carry its
					// getTId value.
					intent.putExtra("proId", ((FriendListBeanSix) opsgb.getList().get(position)).getProId());
					intent.putExtra("orgId", ((FriendListBeanSix) opsgb.getList().get(position)).getTId());
					intent.putExtra("isCan", ((FriendListBeanSix) opsgb.getList().get(position)).getFlag());
					intent.putExtra("cityId", ((FriendListBeanSix) opsgb.getList().get(position)).getCityId());
					intent.putExtra("userType", userType);
					intent.putExtra(Constance.STR_AGENTID, ((FriendListBeanSix) opsgb.getList().get(position)).getTId());
					startActivity(intent);
				}
			});
		} 
	} // 获取机构列表结束
}

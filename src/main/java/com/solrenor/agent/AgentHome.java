/*
 * Builds the broker's home screen: a sliding side menu, a grid of shortcuts, and a header showing
 * credit, balance, city and avatar. On create and on every resume, init registers an
 * AgentHomeHandler with ParserUtil and asks HttpUtil for the home data, which comes back as an
 * AgentHomeBean that setAgentHomeData draws. Most shortcuts set the static pathFlag and call
 * orderSquareSkip, which posts the user id to the check URL. The redFlag in the reply then picks a
 * destination: either skipType, which reads pathFlag, or one of two flow-path screens that receive
 * pathFlag as an extra. homeDialog is shown before many of these requests and is dismissed in both
 * request callbacks.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.account.MyAccount;
import com.solrenor.agency.cooperative.CreditIndexActivity;
import com.solrenor.agency.cooperative.GuideExplainActivity;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.agencypubshare.PublishSucShareActivity;
import com.solrenor.bean.AgentHomeBean;
import com.solrenor.bean.CheckBean;
import com.solrenor.borrower.AccountActivity;
import com.solrenor.contances.Constance;
import com.solrenor.custom.CustomDialogNew;
import com.solrenor.login.LoginActivity;
import com.solrenor.message.MessageAgentActivity;
import com.solrenor.setting.SettingAgentActivity;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.NetUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.CommentDialog;
import com.solrenor.view.SlidingMenu;
import com.gardero.weight.RoundImageView;

/**
 * Views in the fields marked with ViewInject are looked up by ViewUtils.inject in onCreate, so
 * they are null until that call has run.
 */
public class AgentHome extends Activity {

	@ViewInject(R.id.imageView_message_agent_icon)		//第一个头像
	private CircleImageViewUtils imageUrl;

	@ViewInject(R.id.msg_iv_agent)		//引用消息
	private ImageView msgIv;
	
	@ViewInject(R.id.textView_message_manager_name_nicheg_agent)
	private TextView nickNameTv;
	
	@ViewInject(R.id.agent_homeLinear)		//左侧菜单 第一个Linear
	private LinearLayout agentHmLinear;
	@ViewInject(R.id.agent_singleSquareLinear)		//左侧菜单 第二个Linear
	private LinearLayout squareLinear; 
	@ViewInject(R.id.agent_frdLinear)		//左侧菜单 第三个Linear
	private LinearLayout frdLinear; 
	@ViewInject(R.id.agent_demandLinear)		//左侧菜单 第四个Linear
	private LinearLayout agentDemdLinear;
	@ViewInject(R.id.agent_msgLinear)		//左侧菜单 第五个Linear
	private LinearLayout agentMsgLinear;
	@ViewInject(R.id.agent_fundmngerLinear)		//左侧菜单 第六个Linear
	private LinearLayout fundMngerLinear; 
	@ViewInject(R.id.agent_setLinear)		//左侧菜单 第七个Linear
	private LinearLayout agentSettingLinear;  
	
	@ViewInject(R.id.accountleftimg_agent)		//左侧菜单 第一个左侧箭头
	private ImageView agentAccLeftIv;
	@ViewInject(R.id.squareleftimg_agent)		//左侧菜单 第二个左侧箭头
	private ImageView agentSquareLeftIv;
	@ViewInject(R.id.frdleftimg_agent)		//左侧菜单 第三个左侧箭头
	private ImageView agentFrdLeftIv;
	@ViewInject(R.id.demandleftimg_agent)		//左侧菜单 第四个左侧箭头
	private ImageView agentDemandLeftIv;
	@ViewInject(R.id.msgleftimg_agent)		//左侧菜单 第五个左侧箭头
	private ImageView agentMsgLeftIv;
	@ViewInject(R.id.fundmngerleftimg_agent)		//左侧菜单 第六个左侧箭头
	private ImageView agentfundMngerLeftIv;
	@ViewInject(R.id.setleftimg_agent)		//左侧菜单 第七个左侧箭头
	private ImageView agentSetLeftIv;
	
	@ViewInject(R.id.slipping_tv_agent)		//滑动菜单 用户昵称
	private TextView nickNamemenu;
	@ViewInject(R.id.slipping_iv_agent)		//滑动菜单 用户头像
	private RoundImageView slippingImage;
		
	@ViewInject(R.id.msg_red_dot_agent)	
	private ImageView msgNum;
	
	
	
	/**
	 * Counts taps on both the help icon and the tips frame, and its parity decides whether the
	 * exponent_help_iv case shows or hides tipsFl. Tapping the frame also increments it so the
	 * parity stays in step with the visibility.
	 */
	private int helpCount = 0;
	
	@ViewInject(R.id.agenthome_list_9_agency_receipt_linear)	//受理的需求
	private LinearLayout agencyreceipt9Linear;
	@ViewInject(R.id.agenthome_list_9_fast_swing_linear)		//快速摇单
	private LinearLayout fastswing9Linear;
	@ViewInject(R.id.agenthome_list_9_single_square_linear)	//新需求
	private LinearLayout singleSquare9Linear;
	@ViewInject(R.id.agenthome_list_9_documentary_management_linear)	//跟进中的需求
	private LinearLayout documentaryMnger9Linear;
	@ViewInject(R.id.agenthome_list_9_msg_manage_linear)		//我的消息
	private LinearLayout msgMnger9Linear;
	@ViewInject(R.id.agenthome_list_9_my_fiend_linear)	//我的好友
	private LinearLayout myFrd9Linear;
	
	
	@ViewInject(R.id.msg_red_dot_agent)		//我的消息 上方红点
	private ImageView msgRedDot;
	@ViewInject(R.id.imageView2)		//上方绿点
	private ImageView redFlag;
	
	/**
	 * Static so the static skipType can pass it along; init reloads it from shared preferences
	 * each time it runs.
	 */
	private static String userId;	//经纪人id
	
	@ViewInject(R.id.agenthome_top_agentcircleimg)
	private RoundImageView cirImgView;
	
	
	@ViewInject(R.id.newreceive_ordermanager_imageview)
	private ImageView orderManagerIm;
	
	@ViewInject(R.id.friendbest_ofmy_newreceive_imageview)
	private ImageView friendNewReceiveIm;
	
	//我的消息处的红点 
	@ViewInject(R.id.newreceive_msgmanager_im)
	private ImageView msgManagerImagview;
	
	@ViewInject(R.id.tips_fl)
	private FrameLayout tipsFl;
	
	@ViewInject(R.id.frd_iv)
	private ImageView frdIv;
	
	@ViewInject(R.id.message_tv1)
	private ImageView toAffirmEntNum_imgview;
	
	//初始化对话框
	private Dialog homeDialog;
	//信用指数帮助图片
	@ViewInject(R.id.exponent_help_iv)
	private ImageView exponentHelpIv;
	
	@ViewInject(R.id.exponent_tv)
	private TextView exponentTv;
	
	@ViewInject(R.id.agenthome_location)
	private TextView locationTv;
	
	@ViewInject(R.id.agenthome_nickname)
	private TextView realNameTv;
	
	@ViewInject(R.id.agenthome_balance_tv)
	private TextView balanceTv;

	@ViewInject(R.id.agent_creditGrade)   //信用等级
	private TextView creditGrade;
	
	@ViewInject(R.id.agent_creditName)      //信用等级TextView
	private TextView creditName;
	
	@ViewInject(R.id.agent_square_textView1_1)   //信用指数
	private TextView balance;
	
	@ViewInject(R.id.agent_entrustNum)    //委托单数
	private TextView entrustNum;
	
	@ViewInject(R.id.agent_goodEvaNum)    //好评数
	private TextView goodEvaNum;
	
	@ViewInject(R.id.agent_sucOrderNum)    //成功单数
	private TextView sucOrderNum;
	
	
	@ViewInject(R.id.message_tv1)    //去确认第一次委托信息
	private ImageView toAffirmEntNum;
	
	@ViewInject(R.id.agenthome_title_menu)    //打开左边菜单
	private ImageView titleMenuIv;
	
	//流水管理  资金管理
	@ViewInject(R.id.runwaterTv)
	private TextView runwaterTv;
	
	@ViewInject(R.id.agenthome_runwater_Linear)//资金管理
	private RelativeLayout runwaterLinear;
	
	/**
	 * Static destination code set just before each orderSquareSkip and read later by skipType or
	 * passed as FLOWFLAG; values used here are "1", "2", "3", "10" and "11". Because it is static,
	 * skipType sees whatever value was assigned last, from any caller.
	 */
	public static String pathFlag;
	
	private SlidingMenu agentHomeMenu;
	
	private AgentHomeHandler agentHomeHandle;
	
	private String redFlag_1;
    
    private ImageLoader imageLoader = ImageLoader.getInstance();//初始化图片
    
    private HttpUtils httpUtils;
    
    /**
     * Assigned in init, so orderSquareSkip can only run after init has run at least once.
     */
    private String urlCheck;
    
    private String urlAgentHome = Constance.UrlHead + Constance.UrlAgentPage;  //请求经纪人首页的URL
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_agenthome1_6);
		// Must follow setContentView, because injection finds the annotated views in the layout
		// that was just inflated.
		ViewUtils.inject(this);
		// Without a network only a toast appears here; the loading dialog and the first-login
		// prompt are skipped, but onResume still calls init afterwards.
		if(!NetUtil.hasNetworkConnected(this)){
			ToastUtil.showToast(AgentHome.this, "请检查您的网络", Constance.SHOWTIME);
		}else {
			//初始化对话框
			homeDialog = DialogUtil.showDialog2(this);
			//获得首页是否是第一次登录的标记  如果firstIn 为0  说明是第一次登录
			String firstInFlag = getIntent().getStringExtra("firstIn");
			// Calling equals on the literal keeps this false rather than throwing when the
			// "firstIn" extra is absent.
			if("0".equals(firstInFlag)){
				final Dialog firstInDialog = new CommentDialog(this,R.style.CommDialog);
				firstInDialog.setContentView(R.layout.first_in_home_dialog);
				firstInDialog.show();
				Button sureBtnDlog = (Button)firstInDialog.findViewById(R.id.home_btn_sure_dialog);
				Button cancelDlog = (Button)firstInDialog.findViewById(R.id.home_btn_cancle_dialog);
				cancelDlog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						firstInDialog.dismiss();
					}
				});
				sureBtnDlog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						firstInDialog.dismiss();
						// The confirm button chooses the quick-order code "10"; the click can only
						// happen after init at the end of onCreate has set httpUtils and urlCheck,
						// which orderSquareSkip needs.
						pathFlag = "10";
						orderSquareSkip();
					}
				});
			}
			init();
		}
	}
	
	/**
	 * 经纪人初始化
	 */
	private void init()
	{
		
		runwaterTv.setText("资金管理");
		// homeDialog is still null when onCreate skipped setup for lack of network; creating it
		// here lets the later show and dismiss calls find a dialog.
		if(homeDialog == null){
			homeDialog = DialogUtil.showDialog2(this);
		}
		agentHomeMenu = (SlidingMenu) findViewById(R.id.agentHomeMenu);
		// Closes the side menu each time init runs, so returning to this screen starts with the
		// menu shut.
		agentHomeMenu.toggleClose();
		//初始化URL
		urlCheck = Constance.UrlHead+Constance.UrlCheckMessage;
		httpUtils = new HttpUtils();
		// The cache expiry value is in milliseconds, so 1000 * 10 sets it to ten seconds.
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		//获取用户id
		userId = SharePrefrencesUtil.getStringValue(this,Constance.STR_USERID);
		Log.e("userId", "userId:" +  userId);
		
		//把当前的Handler实例传到反馈接收类里
		agentHomeHandle=new AgentHomeHandler();
		// Replaces the shared parser's handler with this screen's newest one; this has to happen
		// before friendList so the reply is delivered here.
		ParserUtil.getInstance().setHandler(agentHomeHandle);
		// The result comes back to AgentHomeHandler with what == AGENTHOME_WHAT.
		HttpUtil.friendList(userId,"",Constance.AGENTHOME_WHAT);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// init runs on every resume so the home data, userId and handler are refreshed after
		// returning from other screens. On first launch it runs after onCreate's own init, so the
		// home data is requested twice.
		init();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	//跳转处受理需求首页
		private void go(){
			if(redFlag_1.equals(Constance.AGENT_GO_ONE)){
				Intent intentOne = new Intent(this,AgentAcceptSquare.class);//跳转
				startActivity(intentOne);
			}else if(redFlag_1.equals(Constance.AGENT_GO_TWO)){      
				Intent intentTwo = new Intent(this,AgentFlowPathAuth.class);//跳转
				intentTwo.putExtra(Constance.FLOWFLAG, "1");
				startActivity(intentTwo); 
			}else if(redFlag_1.equals(Constance.AGENT_GO_THREE)){
				Intent intentThree = new Intent(this,AgentFlowpathRegionActivity.class);//跳转
				intentThree.putExtra(Constance.FLOWFLAG, "1");
				startActivity(intentThree); 
			}
		}
		
	
	
	//对布局中存在的控件使用performOnClick进行处理
	 public void performOnClick(View v){
		switch(v.getId()){
		case R.id.msg_iv_agent:		//引用消息
			Intent messageIvIntent = new Intent(this,MessageAgentActivity.class);
			startActivity(messageIvIntent);
			agentHomeMenu.toggle();
			break;
		case R.id.imageview_agent_setting_home:   //拿到右侧滑动菜单点击过去的的id
			Intent homeIntent = new Intent(this,SettingAgentActivity.class); //跳转到设置界面
			startActivity(homeIntent);
			agentHomeMenu.toggle();
			break;
		case R.id.imageView2:		//点击红色小点
			pathFlag = "1";
			orderSquareSkip();
			break;
		case R.id.reqmanageLL:			//“我的消息”右侧上方小绿点 value:hide,show 
			MobclickAgent.onEvent(AgentHome.this, "NeedManagerLamp_Action");
			agentHomeMenu.toggle();
			// The dialog is shown before the request; a parsed response in onSuccess or a failed
			// request in onFailure dismisses it.
			homeDialog.show();
			pathFlag = "2";
			orderSquareSkip();
			break;
		case R.id.agenthome_runwater_Linear://点击观望所有流水
			Intent runWaterIntent = new Intent (AgentHome.this, MyAccount.class);
			startActivity(runWaterIntent);
			break;
		case R.id.loan_exponent_linear:         //信用指数
			Intent  intentExponet = new Intent(AgentHome.this, CreditIndexActivity.class);
			intentExponet.putExtra("seaOther", userId);
			startActivity(intentExponet);
			break;
		case R.id.tips_fl://点击帮助界面 影藏
			// Hiding through the frame also advances the count, so the next help-icon tap gives an
			// odd count and shows the tips again.
			++helpCount;
			tipsFl.setVisibility(View.GONE);
			break;
		case R.id.exponent_help_iv:
			++helpCount;
			// For example, tap the help icon once and helpCount is 1, so the tips show. Tap the
			// frame and it becomes 2, hidden. Tap the icon again and it becomes 3, shown.
			if(helpCount % 2 == 0){
				tipsFl.setVisibility(View.GONE);
			}else{
				tipsFl.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.agenthome_top_agentcircleimg:      //点击个人头像，跳转到个人设置界面
			MobclickAgent.onEvent(AgentHome.this, "PersonCenterHeader");
			homeDialog.show();
			pathFlag = "3";
			orderSquareSkip();
			break;
		case R.id.agenthome_list_9_agency_receipt_linear:   //受理的需求
			homeDialog.show();
			pathFlag = "11";
			orderSquareSkip();
			break;
		case R.id.agenthome_list_9_fast_swing_linear:     //委托快摇
			homeDialog.show();
			pathFlag = "10";
			orderSquareSkip();
			break;
		case R.id.agenthome_list_9_single_square_linear:		//新需求
			homeDialog.show();
			pathFlag = "1";
			orderSquareSkip();
			break;
		case R.id.agenthome_list_9_documentary_management_linear:			//进行中的需求
			homeDialog.show();
			pathFlag = "2";
			orderSquareSkip();
			break;
		case R.id.agenthome_list_9_my_fiend_linear:		//我的好友
			Intent friendIntent = new Intent(this,FriendManageActivity.class);
			startActivity(friendIntent);
			break;
		case R.id.agenthome_list_9_msg_manage_linear:		//我的消息
			Intent messageIntent = new Intent(this,MessageAgentActivity.class);
			startActivity(messageIntent);                                                 
			break;
		case R.id.agenthome_title_menu:		//打开左边菜单
			agentHomeMenu.toggle();
			break;
		case R.id.btn5:
			Intent intent= new Intent(AgentHome.this, PublishSucShareActivity.class);
			startActivity(intent);
			break;	
		case R.id.slipping_iv_agent:		//打开左边菜单下的个人中心
			homeDialog.show();
			pathFlag = "3";
			orderSquareSkip();
			break;
		case R.id.agent_homeLinear:		//左侧菜单 首页
			agentHomeMenu.toggle();
			// Only highlights the home entry and closes the menu; no request or navigation
			// follows.
			agentClickResult(agentHmLinear, R.id.agent_homeLinear);
			break;
		case R.id.agent_singleSquareLinear:	//左侧菜单 新需求
			homeDialog.show();
			agentClickResult(squareLinear, R.id.agent_singleSquareLinear);
			pathFlag = "1";
			orderSquareSkip();
			break;
		case R.id.agent_frdLinear:	//左侧菜单 跳转到我的好友
			Intent frdIntent = new Intent(AgentHome.this, FriendManageActivity.class);
			startActivity(frdIntent);
			agentHomeMenu.toggle();
			break;
		case R.id.agent_demandLinear:	//左侧菜单 进行中的需求（原需求审批）
			MobclickAgent.onEvent(AgentHome.this, "Needs_Action");
			homeDialog.show();
			agentClickResult(agentDemdLinear, R.id.agent_demandLinear);
			pathFlag = "2";
			orderSquareSkip();
			break;
		case R.id.agent_msgLinear:	//左侧菜单 消息
			MobclickAgent.onEvent(AgentHome.this, "Message_Action");
			agentClickResult(agentMsgLinear, R.id.agent_msgLinear);
			Intent mIntent = new Intent(AgentHome.this, MessageAgentActivity.class);
			startActivity(mIntent);
			agentHomeMenu.toggle();
			break;
		case R.id.agent_fundmngerLinear:	//左侧菜单 资金管理
			agentClickResult(fundMngerLinear, R.id.agent_fundmngerLinear);
			Intent fIntent = new Intent(AgentHome.this, MyAccount.class);
			startActivity(fIntent);
			agentHomeMenu.toggle();
			break;
		case R.id.agent_setLinear:	//左侧菜单 设置
			agentClickResult(agentSettingLinear, R.id.agent_setLinear);
			Intent sIntent = new Intent(AgentHome.this, SettingAgentActivity.class);
			startActivity(sIntent);
			agentHomeMenu.toggle();
			break;
		case R.id.agent_out:	//退出
			CustomDialogNew.Builder builder3 = new CustomDialogNew.Builder(AgentHome.this);
			// On confirm, the login screen is started with CLEAR_TOP, this screen finishes, and
			// "logout" is stored as "0". The lines after finish still run because finish does not
			// end the method.
			builder3.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent  lo = new Intent(AgentHome.this, LoginActivity.class);
					lo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(lo);
					agentHomeMenu.toggle();
					finish();
					SharePrefrencesUtil.putStringValue(AgentHome.this, "logout", "0");
					MobclickAgent.onEvent(AgentHome.this, "Exit_Action");
				}

			});
			builder3.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}

			});
			builder3.create().show();
			break;
		case R.id.agent_accountLinear:	//左侧菜单 账户中心
			Intent accountIntent = new Intent(AgentHome.this, AccountActivity.class);
			startActivity(accountIntent);
			agentHomeMenu.toggle();
			break;
		}
	}
	
	//根据type跳转flag状态
	private void orderSquareSkip()
	{
		// Only the user id is sent; pathFlag must already hold the intended destination, because
		// it is read in the response callback.
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);//用户的唯一ID
		doOrderSquarePost(urlCheck, params);
	}
	
	private void doOrderSquarePost(String url, RequestParams params) {
		// The destination is decided only in onSuccess. onFailure dismisses homeDialog and shows
		// a message; no navigation happens.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				homeDialog.dismiss();
				ToastUtil.showToast(AgentHome.this, "请检查您的网络", Constance.SHOWTIME);
			}
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				CheckBean checkBean = JSONObject.parseObject(info.result, CheckBean.class);//解析信息
				// Dismissed before any branching, so the dialog closes whether resmsg reports
				// success or an error.
				homeDialog.dismiss();
				
				if(Constance.SERVER_RESMSG_SUCCESS.equals(checkBean.getResmsg()))//判断是否成功
				{
					String skipFlag = checkBean.getRedFlag();
					// FLAG_STR1 hands off to skipType with isFinish false, so this screen stays
					// underneath. A redFlag matching none of the three constants opens nothing.
					if(Constance.FLAG_STR1.equals(skipFlag))
					{
						skipType(AgentHome.this, false);
					}
					else if(Constance.FLAG_STR2.equals(skipFlag))
					{
						Intent intent2 = new Intent(AgentHome.this,AgentFlowPathAuth.class);
						// The flow-path screens get the pending destination as FLOWFLAG instead of
						// being routed by skipType.
						intent2.putExtra(Constance.FLOWFLAG, pathFlag);
						startActivity(intent2);
					}
					else if(Constance.FLAG_STR3.equals(skipFlag))
					{
						//跳转到完善信息界面
						Intent intent3 = new Intent(AgentHome.this,AgentFlowpathRegionActivity.class);
						intent3.putExtra(Constance.FLOWFLAG, pathFlag);
						startActivity(intent3);
					}
				}
				else
				{
					// Any non-success resmsg is shown to the user as the toast text.
					ToastUtil.showToast(AgentHome.this, checkBean.getResmsg(), Constance.SHOWTIME);
				}
			}
		});
	}
	
	/**
	 * 标签跳转方法
	 * @param context
	 * @param isFinish 跳转后是否结束当前界面
	 */
	public static void skipType(Context context, boolean isFinish)
	{
		//新需求
		if("1".equals(pathFlag))
		{
			Intent intent1 = new Intent(context,AgentAcceptSquare.class);
			context.startActivity(intent1);
		}
		//正在跟进
		else if("2".equals(pathFlag))
		{
			Intent intent = new Intent(context,OrgAndPerManageActivity.class);
			intent.putExtra("tabchoice", Constance.STR_AGENCY);
			intent.putExtra("REGISTERED_USERS_ROLE", Constance.USER_AGENT);
			context.startActivity(intent);
		}
		//个人中心
		else if("3".equals(pathFlag) || "4".equals(pathFlag))
		{
			Intent intent4 = new Intent(context,PersonalCenterActivity.class);
			// Passes the static userId, which holds whatever init last read from preferences.
			intent4.putExtra("angentUserId", userId);
			context.startActivity(intent4);
		}
		//摇单
		else if("10".equals(pathFlag))
		{
			Intent orderIntent = new Intent(context, SendDemandActivity.class);
			context.startActivity(orderIntent);
		}
		// 系统委托
		else if("11".equals(pathFlag))
		{
			Intent intentAgencyRec = new Intent(context,GuideExplainActivity.class);
			intentAgencyRec.putExtra("TYPE", "1");
			context.startActivity(intentAgencyRec);
		}
		if(isFinish)
		{
			((Activity)context).finish();
		}
	}
	
	/**
	 * 清除左侧菜单各项底色，并高亮当前点击项
	 */
	private void agentClickResult(LinearLayout agentSlipLinear, int agentSlipLinearId)
	{
		// A colour of 0 makes each menu row transparent before the clicked row gets #15FFFFFF, a
		// mostly transparent white.
		agentHmLinear.setBackgroundColor(0);
		squareLinear.setBackgroundColor(0);
		agentDemdLinear.setBackgroundColor(0);
		agentSettingLinear.setBackgroundColor(0);
		agentMsgLinear.setBackgroundColor(0);
		fundMngerLinear.setBackgroundColor(0);
		agentSlipLinear.setBackgroundColor(Color.parseColor("#15FFFFFF"));
		// Every case calls the same method, so whichever row is passed, all the arrows end up
		// hidden.
		switch(agentSlipLinearId)
		{
		case R.id.agent_homeLinear:
			agentLeftIvShow();
			break;
		case R.id.agent_singleSquareLinear:
			agentLeftIvShow();
			break;
		case R.id.agent_demandLinear:
			agentLeftIvShow();
			break;
		case R.id.agent_msgLinear:
			agentLeftIvShow();
			break;
		case R.id.agent_fundmngerLinear:
			agentLeftIvShow();
			break;
		case R.id.agent_setLinear:
			agentLeftIvShow();
			break;
		case R.id.agent_accountLinear:
			agentLeftIvShow();
		}
	}

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * always shows the hint.
	 */
	long exitTime = 0;
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// For example, a press at 10 000 ms is more than 2000 after 0, so the hint shows and
			// exitTime becomes 10 000. A press at 11 500 is 1500 later, so the app goes to the
			// launcher and this screen finishes.
			if ((System.currentTimeMillis() - exitTime) > 2000)
			{
				ToastUtil.showToast(AgentHome.this, "再按一次退出好贷帮", 1000);
				exitTime = System.currentTimeMillis();
			}
			else
			{
				MobclickAgent.onEvent(AgentHome.this, "Exit_Action");
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.addCategory(Intent.CATEGORY_HOME);
				home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(home);
				finish();
				SharePrefrencesUtil.putStringValue(AgentHome.this, "logout", "0");
			}
			// Consuming every back press keeps the default handling from finishing the activity on
			// the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	 }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	private void agentLeftIvShow()
	{
		// INVISIBLE rather than GONE keeps each arrow's space, so the menu rows do not shift.
		agentAccLeftIv.setVisibility(View.INVISIBLE);
		agentSquareLeftIv.setVisibility(View.INVISIBLE);
		agentDemandLeftIv.setVisibility(View.INVISIBLE);
		agentMsgLeftIv.setVisibility(View.INVISIBLE);
		agentfundMngerLeftIv.setVisibility(View.INVISIBLE);
		agentSetLeftIv.setVisibility(View.INVISIBLE);
	}
	
	//首页数据展示
	private void setAgentHomeData(AgentHomeBean aHomeBean){
		
		//根据是否有消息来更改红点的显示
		if(aHomeBean.getFinishorderFlag().equals("0")){
			// A flag of exactly "0" hides the dot, and any other value shows it; the two checks
			// below follow the same rule.
			orderManagerIm.setVisibility(View.GONE);
		}else{
			orderManagerIm.setVisibility(View.VISIBLE);
		}
		
		//根据是否有消息来更改红点的显示
		if(aHomeBean.getNewFriendFlag().equals("0")){
			friendNewReceiveIm.setVisibility(View.GONE);
		}else{
			friendNewReceiveIm.setVisibility(View.VISIBLE);
		}
		//根据是否有消息来更改红点的显示
		if(aHomeBean.getMessageFlag().equals("0")){
			msgManagerImagview.setVisibility(View.GONE);
		}else{
			msgManagerImagview.setVisibility(View.VISIBLE);
		}
		
		//创建画笔
		Paint paint = new Paint();
		//设置是否为粗体文字
		paint.setFakeBoldText(false);
		
		// The credit grade goes into exponentTv, the text next to the credit-index help icon.
		exponentTv.setText(aHomeBean.getCreditGrade());
		locationTv.setText(aHomeBean.getCityName());
		
		// Hidden only while the city is an empty string; the text is set either way.
		locationTv.setVisibility(aHomeBean.getCityName().equals("") ? View.GONE : View.VISIBLE);
		
		realNameTv.setText(aHomeBean.getNickName());
		nickNamemenu.setText(aHomeBean.getNickName());
		
		// The same image URL is loaded into both the side-menu avatar and the top avatar, using
		// the application's shared display options.
		ImageLoader.getInstance().displayImage(aHomeBean.getImageUrl(), slippingImage, BaseApplication.getApplication()
				.getDisplayImageOptions());
		
		// The balance string is shown as received, after a fixed label and currency sign.
		balanceTv.setText("余额  ￥"+aHomeBean.getBalance());
		ImageLoader.getInstance().displayImage(aHomeBean.getImageUrl(), cirImgView, BaseApplication.getApplication()
				.getDisplayImageOptions());
	
	}
	
	
	/**
	 * 接收反馈数据Handler
	 */
	class AgentHomeHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what)
			{
			// msg.obj is parsed as JSON; only a success resmsg updates the views.
			case Constance.AGENTHOME_WHAT:
				
				// The payload is turned into text and then parsed, so msg.obj must be non-null and
				// hold the JSON body.
				AgentHomeBean agentHomeBean=JSONObject.parseObject(msg.obj.toString(),AgentHomeBean.class); 
				if(Constance.SERVER_RESMSG_SUCCESS.equals(agentHomeBean.getResmsg()))
				{
					setAgentHomeData(agentHomeBean);
				}
				else
				{
					// On a non-success reply the views keep their earlier values and only the
					// server message is shown.
					ToastUtil.showToast(AgentHome.this, agentHomeBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
		}
	  }
	}
}

/*
 * Runs the form where a borrower enters a loan demand: amount, city, name, ID number, job, car,
 * property and marriage status, and material pictures. The form can then be sent to the square,
 * saved without sending, or passed on to an agency confirm screen. On create it shows a wait
 * dialog, sets up Baidu location and asks LoginService for the order, either new or a draft to
 * edit. The reply reaches QuatySendbillHandle, which fills the form through initSendOrderData.
 * Picture rows live in static maps of AddMulPicListener and VariablesPublic; this activity reads
 * them, merges them in allmatUpDate before sending, and clears them in onDestroy.
 */
package com.solrenor.borrower;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agency.cooperative.ConfirmSendToAgency;
import com.solrenor.agencypubshare.PublishSucShareActivity;
import com.solrenor.bean.DetailListPointOneBean;
import com.solrenor.bean.MatListPointOneBean;
import com.solrenor.bean.SendOrderBean;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.AgentCardAppointActivity;
import com.solrenor.demandmanage.AgreementTempleteActivity;
import com.solrenor.flow.path.CityList;
import com.solrenor.service.LoginService;
import com.solrenor.uploadmessage.AddUpLoadMessage;
import com.solrenor.uploadmessage.AgentResourceManageActivity;
import com.solrenor.util.AddMulPicListener;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.KeyBoardUtil;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SelectPicPopupWindow;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.VariablesPublic;
import com.solrenor.view.CommentDialog;
import com.gardero.choicmultiplepic.AlbumActivity;
import com.gardero.choicmultiplepic.Bimp;
import com.gardero.choicmultiplepic.PublicWay;
import com.gardero.choicmultiplepic.Res;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BorrowerSendDemand extends Activity {
	/**
	 * Kept as a field so the toasts in getLimitparamValue can use it.
	 */
	private Context context=this;
	@ViewInject(R.id.senddemand_finish_back_borrower)
	private TextView backTv;
	@ViewInject(R.id.imageview_popup_senddemand_borrower)
	private ImageView firstImage;
	@ViewInject(R.id.aceptshow_popup_senddemand_borrower)
	private ImageView secondImage;
	@ViewInject(R.id.uploadmsg_popup_senddemand_borrower)
	private ImageView thridImage;
	@ViewInject(R.id.rr_first_pubshowmsg_borrower)
	private RelativeLayout firstRr;
	@ViewInject(R.id.rr_second_aceptshowmsg_borrower)
	private RelativeLayout secondRr;
	@ViewInject(R.id.rr_three_uploadmsg_borrower)
	private RelativeLayout thridRr;
	@ViewInject(R.id.include_pub_first_borrower)
	private LinearLayout firstInclude;
	@ViewInject(R.id.include_senddemand_sendshow_msg1_borrower)
	private LinearLayout secondeInclude;
	@ViewInject(R.id.ll_brorrowdemand_addpic)
	private LinearLayout thridInclude;
	@ViewInject(R.id.rr_brosend_addmessage)
	private RelativeLayout broAddMsgAreaRr;
	@ViewInject(R.id.rr_bromsg_hidden_view)
	private RelativeLayout broAddInputRR;
	@ViewInject(R.id.textview_input_areasuo)
	private TextView cityTv;
	@ViewInject(R.id.borrower_senddemand_btn)
	private Button nextAgencyBtn;
	@ViewInject(R.id.borrower_ischeck_agree)
	private CheckBox isAgreeCBox;
	@ViewInject(R.id.senddemand_pubsc_marriedno)
	private RadioButton noMarryRB;
	@ViewInject(R.id.senddemand_pubsc_marriedhas)
	private RadioButton hasMarryRB;
	@ViewInject(R.id.senddemand_pubsc_carno)
	private RadioButton noCarRB;
	@ViewInject(R.id.senddemand_pubsc_carhas)
	private RadioButton hasCarRB;
	@ViewInject(R.id.senddemand_pubsc_jobboss)
	private RadioButton bossRB;
	@ViewInject(R.id.senddemand_pubsc_jobofficer)
	private RadioButton workerRB;
	@ViewInject(R.id.senddemand_pubsc_jobstudent)
	private RadioButton stuRB;
	@ViewInject(R.id.senddemand_pubsc_jobother)
	private RadioButton otherRB;
	@ViewInject(R.id.input_senddemand_broname)
	private EditText aceptNameEt;
	@ViewInject(R.id.input_senddemand_idnumber)
	private EditText aceptIdNumberEt;
	@ViewInject(R.id.tv_handchoose_city)
	private TextView handChooseTv;
	@ViewInject(R.id.bor_sendorder_root_ll)
	private LinearLayout bor_root_ll;
	@ViewInject(R.id.senddemand_pubsc_houseno)
	RadioButton noEstateRB;
	@ViewInject(R.id.senddemand_pubsc_househas)
	RadioButton hasEstateRB;
	@ViewInject(R.id.edit_input_bromoney)
	private EditText inputBroMoneyEt;
	@ViewInject(R.id.edit_input_moneymonth)
	private EditText monthIncomeEt;
	@ViewInject(R.id.saveBtn)
	private TextView saveNotSendBtn;
	@ViewInject(R.id.edit_input_aceptshang)
	private EditText aceptUpperLimitEt;
	@ViewInject(R.id.textView_brosend_addmessage)
	private TextView broAddMsgTv;
	@ViewInject(R.id.edittext_bromsg_hidden_in)
	private EditText inputBroMsgEt;
	@ViewInject(R.id.button_bromsg_hidden_ok)
	private Button okBtn;
	
	/**
	 * The strings from here down to inputBorMoneyStr are filled by getLimitparamValue from the
	 * widgets and sent as they stand by chooseSendOrder or the agency intent map.
	 */
	private String aceptUpperLimitStr;
	private String cityStr = null;
	private String workStr;
	private String hasMarryStr;
	private String realNameStr;
	private String idCardNoStr;
	private String monthIncomeStr;
	private String hasCarStr;
	private String id5FlagStr;
	private String hasEstateStr;
	private String aceptNameStr;
	private String inputBorMoneyStr;
	/**
	 * Holds the reply to the latest order query; the handler overwrites it on each
	 * QUARYSENDBILL_WHAT reply.
	 */
	public static SendOrderBean sendOrderBean = null;
	private Dialog waitDialg;
	/**
	 * The three *Times counters start at 1 and only their parity matters to startUpEntry. flag is
	 * set by the upper-limit watcher. j is the picture row of the latest picture action. A
	 * non-zero localPicRef asks onResume to redraw row j.
	 */
	int firstTimes=1;int secondTimes=1;int thridTimes=1;int flag=0;int j=0;int localPicRef=0;
	private LocationClient mLocationClient = null;
	/**
	 * The static handler is the one ParserUtil is pointed at before each request.
	 * ownSendbillHandler remembers this instance's handler so onDestroy clears the static field
	 * only if it is still ours.
	 */
	public static QuatySendbillHandle quarySendbillHandler;
	private QuatySendbillHandle ownSendbillHandler;
	String userId;
	/**
	 * Reset to null in onCreate; onResume copies it into the city text whenever it is non-null.
	 */
	public static String BorrowerSendDemandCityName;
	/**
	 * An empty reqId means no order id yet; skipActivity then takes it from the send reply, so
	 * later sends carry that id.
	 */
	String reqId="";
	private List<MatListPointOneBean> matList=null;
	List<DetailListPointOneBean> matMngerList;
	List<Integer>indextList;
	SelectPicPopupWindow menuWindow;
	/**
	 * addRefresh is 2 only between opening AddUpLoadMessage and the next onResume, which then adds
	 * a material row.
	 */
	int addTimes=0;int addRefresh=1;
	private String isRefresh="1";
	int resourceTimes=0;
	String isAddView="1";
	String orgId="";int index;
	String intag; // 0----快速发单 1---暂存编辑
	// 照片的原始路径
	public static String picFileFullName;
	// 拍照requestCode的值
	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	public static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set to "0" by the square button and "1" by the save button; the agency button leaves it at
	 * its previous value, null at first. skipActivity also tests for "2".
	 */
	private String relFlag;
	/**
	 * Both maps are filled only in onRestart, as snapshots of the static picture maps.
	 */
	Map<String,List<Map<String,String>>> temSendDemandNamePic=new HashMap<String,List<Map<String,String>>>();
	Map<String,List<Map<String,String>>> tembackData=new HashMap<String,List<Map<String,String>>>();
	@ViewInject(R.id.noagency_two_btn_ll) LinearLayout twoBtnLl;
	String locationCityName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user id is read before any request, because both the query and the send pass it.
		userId=SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		setContentView(R.layout.borrower_senddemand_main_ui);
		// Static picture state from an earlier form is cleared, and this activity is registered in
		// the shared activity list, before the views are injected.
		VariablesPublic.broSendDemandNamePic.clear();
		PublicWay.activityList1.clear();
		PublicWay.activityList1.add(this);
		BorrowerSendDemandCityName=null;
		ViewUtils.inject(this);
		try {
			// With no extra, orgId is null and Log.v throws on a null message, so the catch turns
			// a missing extra into the empty string; empty means no agency.
			orgId=getIntent().getStringExtra("orgId");
			Log.v("", orgId);
		} catch (Exception e) {
			orgId="";
		}
		// An agency form shows only the next-agency button; otherwise the two-button row is shown.
		if(!orgId.equals("")){
			twoBtnLl.setVisibility(View.GONE);
			nextAgencyBtn.setVisibility(View.VISIBLE);
			saveNotSendBtn.setVisibility(View.GONE);
		}else{
			twoBtnLl.setVisibility(View.VISIBLE);
			nextAgencyBtn.setVisibility(View.GONE);
		}
		// The wait dialog stays up until a handler reply dismisses it.
		waitDialg = DialogUtil.showDialog2(this);
		waitDialg.show();
		// location() must run before init, because initSendOrderData may start mLocationClient and
		// returns early if it is still null.
		location();
		init();	
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	private void init() {
		// The handler is created and published to the static field before any request is sent, so
		// the reply has somewhere to go.
		Res.init(this);ownSendbillHandler=new QuatySendbillHandle();quarySendbillHandler=ownSendbillHandler;
		OnClick();
		intag = getIntent().getStringExtra("insendorder");
		// intag "0" queries without a reqId; "1" queries the draft whose reqId came in the intent.
		// Any other value sends no query.
		if ("0".equals(intag)) {doQuerySendBillPost(); } 
		else if ("1".equals(intag)) {
			reqId = getIntent().getStringExtra(Constance.STR_REQID);
			doMotifyBillPost(userId, reqId);
		}
	}
	
	private void doMotifyBillPost(String userId, String reqId) {
		// ParserUtil must hold the handler before the request, since the reply is posted to it as
		// QUARYSENDBILL_WHAT.
		ParserUtil.getInstance().setHandler(quarySendbillHandler);
		LoginService.borQuarySendBill(userId, reqId, Constance.QUARYSENDBILL_WHAT, intag);
		
	}

	private void doQuerySendBillPost() {
		ParserUtil.getInstance().setHandler(quarySendbillHandler);
		LoginService.borQuarySendBill(userId, null, Constance.QUARYSENDBILL_WHAT, intag);
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates in case no fix arrived to stop them in the listener.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		// A form opened in this one's place may already have put its own handler here.
		if (quarySendbillHandler == ownSendbillHandler) {
			quarySendbillHandler=null;
		}
		// All static picture and material state is emptied, so the next form that opens starts
		// with no rows.
		AddMulPicListener.temList.clear();AddMulPicListener.mulMapAddImage.clear();
		AddMulPicListener.mulMapNameText.clear();AddMulPicListener.backData.clear();
		AddMulPicListener.showWhatPic.clear();AddMulPicListener.addMatNameList.clear();
		VariablesPublic.broSendDemandNamePic.clear();VariablesPublic.agentTemResPic.clear();
		VariablesPublic.agentMsgmsgIdList.clear();VariablesPublic.temResMangerList.clear();
	}
	private void OnClick() {
		// The watcher clamps the upper-limit field as the user types.
		aceptUpperLimitEt.addTextChangedListener(new AceptUpperLimitListener());
		handChooseTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tag "4" is the value this form passes to CityList.
				Intent cityIntent = new Intent(BorrowerSendDemand.this,CityList.class);
				cityIntent.putExtra("Tag", "4");
				startActivity(cityIntent);
			}
		});
	}

	/**
	 * Toggles a section by the parity of its click counter. With an empty flag an even count hides
	 * v, so the first click (1 to 2) collapses an open section. With a non-empty flag an even
	 * count shows v and the add-message area; an odd count hides v, the input row and that area,
	 * and shows the add-message text.
	 */
	private void startUpEntry(int times,View v,ImageView imageView,String flag) {
		if(!flag.equals("")){
			if(times%2==0){
				v.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.content_c);
				broAddMsgAreaRr.setVisibility(View.VISIBLE);
			}else{
				v.setVisibility(View.GONE);
				imageView.setImageResource(R.drawable.content_v);
				broAddInputRR.setVisibility(View.GONE);
				broAddMsgTv.setVisibility(View.VISIBLE);
				broAddMsgAreaRr.setVisibility(View.GONE);
			}
		}else{
			if(times%2==0){
				v.setVisibility(View.GONE);
				imageView.setImageResource(R.drawable.content_v);
			}else{
				v.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.content_c);
			}
		}
		
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		// Tapping the root layout hides the soft keyboard.
		case R.id.bor_sendorder_root_ll:
			KeyBoardUtil.hideKeyBoard(this, bor_root_ll);
			break;
		case R.id.senddemand_finish_back_borrower:
			finish();
			break;
		case R.id.rr_first_pubshowmsg_borrower:
			// Each section header hides the keyboard, bumps its own counter and toggles its
			// section; only the upload section passes a non-empty flag.
			KeyBoardUtil.hideKeyBoard(this, firstRr);
			firstTimes++;
			startUpEntry(firstTimes,firstInclude,firstImage,"");
			break;
		case R.id.rr_second_aceptshowmsg_borrower:
			KeyBoardUtil.hideKeyBoard(this, secondRr);
			secondTimes++;
			startUpEntry(secondTimes,secondeInclude,secondImage,"");
			break;
		case R.id.rr_three_uploadmsg_borrower:
			KeyBoardUtil.hideKeyBoard(this, thridRr);
			thridTimes++;
			startUpEntry(thridTimes,thridInclude,thridImage,"1");
			break;
		case R.id.textView_brosend_addmessage:
			// addRefresh 2 makes the next onResume add the new material row.
			addRefresh=2;
			Intent intent=new Intent(this,AddUpLoadMessage.class);
			intent.putExtra("whereCome", "BorrowerSendDemand");
			startActivity(intent);
			break;
		case R.id.sendOrder_protocal_ll:
			Intent pIntent=new Intent(this,AgreementTempleteActivity.class);
			pIntent.putExtra(Constance.STR_PROTOCAL, "4");
			startActivity(pIntent);
			break;
		case R.id.borrower_senddemand_btn:
			// This button does not set relFlag, so its routing depends on the value left by an
			// earlier click.
			getLimitparamValue();
			break;
		case R.id.senddemand_billingtosquare:
			relFlag="0";
			getLimitparamValue();
			break;
		case R.id.saveBtn:
			relFlag="1";
			getLimitparamValue();
			break;

		default:
			break;
		}
	}


	/**
	 * Confirm dialog for sending to the square. Sure shows the wait dialog and sends with the
	 * current relFlag; cancel only closes the dialog.
	 */
	private void showSquareDialog() {
		final Dialog squareDialg = new CommentDialog(this, R.style.CommDialog);
		squareDialg.setContentView(R.layout.bor_pub_square_dialog);
		squareDialg.show();
		Button sqCancelBtn = (Button) squareDialg
				.findViewById(R.id.bor_pub_square_CancelBtn);
		Button sqSureBtn = (Button) squareDialg
				.findViewById(R.id.bor_pub_square_SureBtn);
		sqSureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				waitDialg.show();
				squareDialg.dismiss();
				chooseSendOrder(relFlag); // 发单到广场
			}
		});
		sqCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				squareDialg.dismiss();
			}
		});
	}
	/**
	 * Merges every source of picture lists into VariablesPublic.broSendDemandNamePic, keyed by
	 * material name. The order is: lists from borMorePic, then backData lists appended per row
	 * name, then each added material name's backData list, which replaces any entry. The result is
	 * copied back into backData.
	 */
	private void allmatUpDate() {

		// 把单图片名称更新

		VariablesPublic.broSendDemandNamePic.putAll(VariablesPublic.borMorePic);VariablesPublic.borMorePic.clear();	
		
		// A name with no entry in either map throws a NullPointerException, which is ignored so
		// the other names still merge. After a first send both maps hold the same lists, which
		// are not merged into themselves again.
		for(int i=0;i<VariablesPublic.broSendDemandNamePic.size();i++){
			try {
				if(VariablesPublic.broSendDemandNamePic.get(AddMulPicListener.mulMapNameText.get(i))!=AddMulPicListener.backData.get(AddMulPicListener.mulMapNameText.get(i)))
				VariablesPublic.broSendDemandNamePic.get(AddMulPicListener.mulMapNameText.get(i)).addAll(AddMulPicListener.backData.get(AddMulPicListener.mulMapNameText.get(i)));
			} catch (Exception e) {
			}
			
		}
		
		// Each added material name takes backData's list, replacing any list the loop above built
		// for that name.
		for(int i=0;i<AddMulPicListener.addMatNameList.size();i++){
			VariablesPublic.broSendDemandNamePic.put(AddMulPicListener.addMatNameList.get(i), AddMulPicListener.backData.get(AddMulPicListener.addMatNameList.get(i)));
			
		}
		
		// backData is left holding the same list objects as the merged map; this is what the
		// identity check above relies on.
		AddMulPicListener.backData.clear();AddMulPicListener.backData.putAll(VariablesPublic.broSendDemandNamePic);

	}
	/**
	 * Confirm dialog before sending. For an agency form, sure packs the fields into
	 * OnePointFiveHttp.intentMap and opens ConfirmSendToAgency with TYPE "2". Otherwise it sends
	 * through chooseSendOrder with the current relFlag.
	 */
	private void showAppointAgentDialog() { // 指定代办人员弹窗
		final Dialog appointAgentDialg = new CommentDialog(this,
				R.style.CommDialog);
		appointAgentDialg.setContentView(R.layout.bor_appoint_agent_dialog);
		appointAgentDialg.show();
		Button apCancelBtn = (Button) appointAgentDialg
				.findViewById(R.id.appoint_agent_CancelBtn);
		Button apSureBtn = (Button) appointAgentDialg
				.findViewById(R.id.appoint_agent_SureBtn);
		apSureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				waitDialg.show();
				appointAgentDialg.dismiss();
				if(!orgId.equals("")){
					Intent intent=new Intent(BorrowerSendDemand.this,ConfirmSendToAgency.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("orderinfo", OnePointFiveHttp.intentMap(userId, reqId, inputBorMoneyStr, monthIncomeStr, cityStr,
							 workStr, hasEstateStr, hasCarStr, hasMarryStr,
							 id5FlagStr, realNameStr, idCardNoStr,
							"0",orgId,"0", "0xBorrower",""));
					bundle.putString("TYPE", "2");
					intent.putExtras(bundle);
					// The wait dialog shown by this button is closed here, because no request is
					// sent on this path.
					waitDialg.dismiss();
					startActivity(intent);
				}else{
				 chooseSendOrder(relFlag);	//发单给指定中介
				}
			}
		});
		apCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				appointAgentDialg.dismiss();
			}
		});
	}

	/**
	 * Keeps the upper-limit field within "1" to "3". A typed "0" becomes "1"; any other non-empty
	 * value outside "1", "2" and "3" becomes "3". For example, "5" or "12" both become "3".
	 */
	class AceptUpperLimitListener implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// setText fires onTextChanged again with "1" or "3", which matches neither branch, so
			// the rewrite stops after one pass.
			if (s.toString().trim().equals("0")) {
				flag = 1;
				changesFlage();
			} else if (!s.toString().trim().equals("")
					&& !s.toString().trim().equals("0")
					&& !s.toString().trim().equals("1")
					&& !s.toString().trim().equals("2")
					&& !s.toString().trim().equals("3")) {
				flag = 2;
				changesFlage();
			}
		}

		private void changesFlage() {
			if (flag == 1) {
				aceptUpperLimitEt.setText("1");
			} else if (flag == 2) {
				aceptUpperLimitEt.setText("3");
			}
		}
	}

	/**
	 * Binds row i's add-picture image to a listener that remembers i.
	 */
	private void MulPicOnClick(int i){//添加多张图片
		AddMulPicListener.mulMapAddImage.get(i).setOnClickListener(new MulMapAddImage(i));
	}

	/**
	 * Opens the picture source popup for one material row. The chosen action stores the row in j
	 * so later results and onResume know which row to update.
	 */
	class MulMapAddImage implements View.OnClickListener {
		int i =0;
		public MulMapAddImage(int i) {
			this.i =i;
		}

		@Override
		public void onClick(View v) {
			menuWindow = new SelectPicPopupWindow(BorrowerSendDemand.this, itemsOnClick);
			
			// The popup is anchored at the bottom centre of the form's scroll view.
			menuWindow.showAtLocation((View) findViewById(R.id.bro_senddemand_scr),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
		private View.OnClickListener itemsOnClick = new View.OnClickListener() {
			public void onClick(View v) {
				menuWindow.dismiss();
				switch (v.getId()) {
				case R.id.imageView_kaka_takephoto:
					
					// Nothing happens unless external storage is mounted.
					j=i;
	                if (Environment.getExternalStorageState().equals(
	                                Environment.MEDIA_MOUNTED)) {
	                        // 用来指定照相后的目标是缓存还是SD卡上(这里为SD卡)
	                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	                        File outDir = Environment
	                                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	                        if (!outDir.exists()) {
	                                outDir.mkdirs();
	                        }
	                        // 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
	                        File outFile = new File(outDir, System.currentTimeMillis()
	                                        + ".jpg");
	                        // The path is kept in a static field because onActivityResult needs it
	                        // after the camera returns, and the camera writes to it through
	                        // EXTRA_OUTPUT.
	                        picFileFullName = outFile.getAbsolutePath();
	                        // 将File对象转换为Uri并启动照相程序
	                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
	                                        Uri.fromFile(outFile));
	                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
	                        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE); // 启动照相
	                }
					

					break;
				case R.id.imageView_local_pictrue:
					j=i;
					Intent intent1 = new Intent(BorrowerSendDemand.this, AlbumActivity.class);
	    			intent1.putExtra("whichRow", j);
	    			// localPicRef is bumped so onResume redraws row j. The shared selection list
	    			// is emptied first so the album starts with none selected.
	    			intent1.putExtra("flag", "2");
	    			localPicRef++;
	    			Bimp.tempSelectBitmap.clear();
	    			startActivity(intent1);
					
					
					break;
				case R.id.imageView_source_manager:
					j=i;
					// Opens the resource manager for row j's material name. If reading it throws,
					// for example when j is past the end of matList, the screen opens with empty
					// extras instead.
					if(matList!=null){
						try {
							String matName=matList.get(j).getMatName();
							Intent bIntent=new Intent(BorrowerSendDemand.this,AgentResourceManageActivity.class);
					        Bundle bundle=new Bundle();
					        bundle.putString("matName", matName);
					        Log.v("reqId----try-**-", reqId);
					        bundle.putString("relationId", reqId);
					        bundle.putString("whichActivity", "BorrowerSendDemand");
					        bundle.putInt("whichRowYou", j);
					        bIntent.putExtras(bundle);
					        startActivity(bIntent);
					        resourceTimes++;
						} catch (Exception e) {
							Intent bIntent=new Intent(BorrowerSendDemand.this,AgentResourceManageActivity.class);
					        Bundle bundle=new Bundle();
					        bundle.putString("matName", "");
					        bundle.putString("relationId", "");
					        bundle.putString("whichActivity", "");
					        bIntent.putExtras(bundle);
					        startActivity(bIntent);
						}
						
					}else{
						Log.e("else", "else");
					}
					
				default:
					break;
				}
			}
		};
	}

	/**
	 * Handles replies to the server requests and messages from the picture helpers on the main
	 * thread.
	 */
	public class QuatySendbillHandle extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The what codes are the ones passed to LoginService: QUARYSENDBILL_WHAT for the order
			// query and SENDBILL_WHAT for sendBill. The small codes come from the picture helpers.
			switch (msg.what) {
			case Constance.QUARYSENDBILL_WHAT:
				//borQuarySendBill
				waitDialg.dismiss();
				sendOrderBean = JSONObject.parseObject(msg.obj.toString(),SendOrderBean.class);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(sendOrderBean.getResmsg())) { 
					System.out.println("借款人发单页面，有数据");
					// Only a success reply fills the form; any other resmsg is shown as a toast.
					initSendOrderData(sendOrderBean,intag);
				} else{
					ToastUtil.showToast(BorrowerSendDemand.this, sendOrderBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			case Constance.SENDBILL_WHAT:
				//sendBill
				waitDialg.dismiss();
				SendOrderBean sendOrderBean2 = JSONObject.parseObject(msg.obj.toString(),SendOrderBean.class);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(sendOrderBean2.getResmsg())) {
					// A success reply routes by relFlag; any other shows its resmsg.
					skipActivity(sendOrderBean2);
				} else
					ToastUtil.showToast(BorrowerSendDemand.this, sendOrderBean2.getResmsg(), Constance.SHOWTIME);
				break;
			// The row arrives in arg1 here, while codes 2, 3 and 6 carry it as an Integer in obj.
			case 1:
				int whichRow= msg.arg1;
				upDataUi(whichRow);
				break;
			case 2:
				int k= (Integer) msg.obj;
				MulPicOnClick(k);
				break;
			case 3: 
				int clickTimes= (Integer) msg.obj;
				MulPicOnClick(clickTimes);
				break;
			case 6:
				int whichRow1= (Integer) msg.obj;
				upDatePicMul1(whichRow1);
				break;
			default:
				break;
			}
		}

		/**
		 * Records backPathList as the picture list for the row's material name. It then shows at
		 * most the first three URLs of agentTemResPic for that row in its three slots and paints
		 * empty slots white. For example, with two URLs slots 0 and 1 load them and slot 2 turns
		 * white; with five, only the first three are shown. Any exception leaves the row as it
		 * was.
		 */
		private void upDatePicMul1(int row) {
			try {
				VariablesPublic.broSendDemandNamePic.put(AddMulPicListener.mulMapNameText.get(row), AddMulPicListener.backPathList);
				List<String> temPicList=new ArrayList<String>();
				temPicList.addAll(VariablesPublic.agentTemResPic.get(""+row));
				Log.v("temPicList", temPicList.size()+"");
				if(temPicList.size()==1){
					ImageLoader.getInstance().displayImage(temPicList.get(0), 
							AddMulPicListener.mulList.get(""+row).get(0), 
							BaseApplication.getApplication().getDisplayImageOptions());
					AddMulPicListener.mulList.get(""+row).get(1).setImageResource(R.color.white);
					AddMulPicListener.mulList.get(""+row).get(2).setImageResource(R.color.white);
				}else if(temPicList.size()==2){
					
					ImageLoader.getInstance().displayImage(temPicList.get(0), 
							AddMulPicListener.mulList.get(""+row).get(0), 
							BaseApplication.getApplication().getDisplayImageOptions());
					ImageLoader.getInstance().displayImage(temPicList.get(1), 
							AddMulPicListener.mulList.get(""+row).get(1), 
							BaseApplication.getApplication().getDisplayImageOptions());
					AddMulPicListener.mulList.get(""+row).get(2).setImageResource(R.color.white);
				}else if(temPicList.size()==0){
					
					AddMulPicListener.mulList.get(""+row).get(0).setImageResource(R.color.white);
					AddMulPicListener.mulList.get(""+row).get(1).setImageResource(R.color.white);
					AddMulPicListener.mulList.get(""+row).get(2).setImageResource(R.color.white);
				}else{
					ImageLoader.getInstance().displayImage(temPicList.get(0), 
							AddMulPicListener.mulList.get(""+row).get(0), 
							BaseApplication.getApplication().getDisplayImageOptions());
					ImageLoader.getInstance().displayImage(temPicList.get(1), 
							AddMulPicListener.mulList.get(""+row).get(1), 
							BaseApplication.getApplication().getDisplayImageOptions());
					ImageLoader.getInstance().displayImage(temPicList.get(2), 
							AddMulPicListener.mulList.get(""+row).get(2), 
							BaseApplication.getApplication().getDisplayImageOptions());
				}
			} catch (Exception e) {
			}

		}

		/**
		 * After a successful send, relFlag "0" opens the share page and "2" opens the agent card
		 * page; both pass reqId and close this form. "1" only shows a toast and stays. In every
		 * case a blank reqId is replaced by the reply's.
		 */
		private void skipActivity(SendOrderBean sendOrdBean) {
			Intent relIntent = new Intent();
			if ("0".equals(relFlag)){  // 发单到广场
				relIntent.setClass(BorrowerSendDemand.this,PublishSucShareActivity.class);
				relIntent.putExtra("inshareflag", "1");
				if("".equals(reqId)){
					reqId = sendOrdBean.getReqId();
				}
				relIntent.putExtra(Constance.STR_REQID, reqId);
				Log.e("reqid---","reqId="+reqId+"--");
				startActivity(relIntent);
				finish();
			}else if("1".equals(relFlag)){  //保存暂不发送
				ToastUtil.showToast(BorrowerSendDemand.this, "保存完成", 1000);
				if(reqId==null || "".equals(reqId)){
					reqId = sendOrdBean.getReqId();
				}
			}else if("2".equals(relFlag)){  //代理跑单
				relIntent.setClass(BorrowerSendDemand.this, AgentCardAppointActivity.class);
				if(reqId==null || "".equals(reqId)){
					reqId = sendOrdBean.getReqId();
				}
				relIntent.putExtra(Constance.STR_REQID, reqId);
				startActivity(relIntent);
				finish();
			}
			
		}

		/**
		 * Shows the last three bitmaps of temList row j in row whichRow's slots, newest first. For
		 * example, with five bitmaps indexes 4, 3 and 2 go to slots 0, 1 and 2. With fewer than
		 * three, the missing index throws and the remaining slots keep their images.
		 */
		private void upDataUi(int whichRow) {
			try {
				int temListSize=AddMulPicListener.temList.get(""+j).size();
				AddMulPicListener.mulList.get(""+whichRow).get(0).setImageBitmap(AddMulPicListener.temList.get(""+j).get(temListSize-1));
				AddMulPicListener.mulList.get(""+whichRow).get(1).setImageBitmap(AddMulPicListener.temList.get(""+j).get(temListSize-2));
				AddMulPicListener.mulList.get(""+whichRow).get(2).setImageBitmap(AddMulPicListener.temList.get(""+j).get(temListSize-3));
			} catch (Exception e) {
			}
			
		}

	}



	/**
	 * Picture names must be merged into broSendDemandNamePic before sending, so allmatUpDate runs
	 * first. The reply comes back to quarySendbillHandler as what SENDBILL_WHAT.
	 */
	private void chooseSendOrder(String relFlag) { // 发单
		allmatUpDate();
		//sendBill
		ParserUtil.getInstance().setHandler(quarySendbillHandler);
		LoginService.sendBill(userId, reqId,
								inputBorMoneyStr, aceptUpperLimitStr, monthIncomeStr, cityStr, 
								workStr, hasEstateStr, hasCarStr, hasMarryStr, 
					id5FlagStr, realNameStr, idCardNoStr, null, null, "1", relFlag,
					Constance.SENDBILL_WHAT, "0");
	}

	/**
	 * Validates in order: amount, city, name, ID number, agreement box. The first failure shows a
	 * toast and stops. When all pass, it reads the radio groups and routes by orgId and relFlag.
	 */
	private void getLimitparamValue() {
		inputBorMoneyStr = inputBroMoneyEt.getText().toString();// 借款人编辑借款金额
		if (inputBorMoneyStr == null || "".equals(inputBorMoneyStr)) {
			ToastUtil.showToast(context, "请输入借款金额", Constance.SHOWTIME);
		} else {
			// A zero amount is rejected. The amount is stored in preferences only after it passes.
			if(Integer.parseInt(inputBorMoneyStr) == 0){
				ToastUtil.showToast(this, "借款金额需大于0", Constance.SHOWTIME);
			}else{
				
				SharePrefrencesUtil.putStringValue(this, Constance.STR_BORROWAMOUNT, inputBorMoneyStr);
				// The sent upper limit is always "1", whatever the field shows.
				aceptUpperLimitStr = "1";
				cityStr = cityTv.getText().toString();// 借款人编辑所在城市
				if (cityStr == null || "".equals(cityStr)){
					ToastUtil.showToast(context, "请输入所在城市", Constance.SHOWTIME);
				} else{
					realNameStr = aceptNameEt.getText().toString();
					if (realNameStr == null || "".equals(realNameStr)) {
						ToastUtil.showToast(context, "请输入姓名", Constance.SHOWTIME);
					} else{
						idCardNoStr = aceptIdNumberEt.getText().toString();
						if (idCardNoStr == null || "".equals(idCardNoStr)) {
							ToastUtil.showToast(context, "请输入身份证号", Constance.SHOWTIME);
						} else{
							if (!isAgreeCBox.isChecked()) {
								ToastUtil.showToast(context, "请选择同意平台发单协议", Constance.SHOWTIME);
							} else{
								monthIncomeStr = monthIncomeEt.getText().toString();
								// If no radio in a group is checked, its string keeps its previous
								// value, null at first.
								if (bossRB.isChecked()) {
									workStr = "老板";
								} else if (workerRB.isChecked()) {
									workStr = "员工";
								} else if (stuRB.isChecked()) {
									workStr = "学生";
								} else if (otherRB.isChecked()) {
									workStr = "其他";
								}
								if (hasCarRB.isChecked()) {hasCarStr = "1";} 
								else if (noCarRB.isChecked()) {hasCarStr = "0";}
								if (hasMarryRB.isChecked()) {hasMarryStr = "1";} 
								else if (noMarryRB.isChecked()) { hasMarryStr = "0";}
								if (hasEstateRB.isChecked()) {hasEstateStr = "1";
								} else if (noEstateRB.isChecked()) { hasEstateStr = "0"; }
                            // For an agency form the appoint dialog opens here, before the relFlag
                            // branches below run.
                            if(!orgId.equals("")){
                            	showAppointAgentDialog();
							}
								
								if ("0".equals(relFlag)) { // 发单到广场
									showSquareDialog();
								} else if ("2"
										.equals(relFlag)) { // 代理跑单-指定经纪人-提交需要弹窗确认
									showAppointAgentDialog();
								} else if ("1".equals(relFlag)) { // 编辑暂不发送
									
									// A save on an agency form goes to ConfirmSendToAgency with
									// "1" in the map instead of sending; without an agency it
									// sends with relFlag "1".
									if(!orgId.equals("")){
										Intent intent=new Intent(this,ConfirmSendToAgency.class);
										Bundle bundle=new Bundle();
										bundle.putSerializable("orderinfo", OnePointFiveHttp.intentMap(userId, reqId, inputBorMoneyStr, monthIncomeStr, cityStr, workStr, hasEstateStr, hasCarStr, hasMarryStr, id5FlagStr, realNameStr, idCardNoStr, "1", orgId, "0", "", ""));
										
										bundle.putString("TYPE", "2");
										intent.putExtras(bundle);
										startActivity(intent);
									}else{
										chooseSendOrder("1");
									}
									
								}
							}
						}
					}
				}
			}
		}
	}


	private void borSendOrderMatInfoAll() {

		for (int k = 0; k < indextList.size(); k++) {
			List<DetailListPointOneBean> detailList = this.matList.get(indextList.get(k)).getDetailList();
			for (int i = 0; i < detailList.size(); i++) {
				detailList.remove(i);
			}
			for (int j = 0; j < matMngerList.size(); j++) {
				detailList.add(matMngerList.get(j));
			}
		}
	}

	
	@Override
	protected void onResume() {
		
		super.onResume();
		Log.v("onResume", "onResume");
		// Runs after returning from AddUpLoadMessage: the new row is added, the flag is reset, and
		// the row count is copied into AddUpLoadMessage.customMsg.
		if(addRefresh==2){
		    AddMulPicListener.addMsgItem(context, thridInclude, "BorrowerSendDemand");
		    addRefresh=1;
		    AddUpLoadMessage.customMsg=AddMulPicListener.mulMapNameText.size();
		}
		if(BorrowerSendDemandCityName != null){
			cityTv.setText(BorrowerSendDemandCityName);}
		Log.e("BorrowerSendDemandCityName::", "BorrowerSendDemandCityName::"+BorrowerSendDemandCityName);
		
		// Redraws row j with the last three bitmaps of its temList, newest first. The counter is
		// reset even when fewer than three bitmaps make this throw.
		if(localPicRef != 0){//从本地选取照片时
			try {
				int temListSize=AddMulPicListener.temList.get(j+"").size();
				AddMulPicListener.mulList.get(j+"").get(0).setImageBitmap(AddMulPicListener.temList.get(j+"").get(temListSize-1));
				AddMulPicListener.mulList.get(j+"").get(1).setImageBitmap(AddMulPicListener.temList.get(j+"").get(temListSize-2));
				AddMulPicListener.mulList.get(j+"").get(2).setImageBitmap(AddMulPicListener.temList.get(j+"").get(temListSize-3));
				localPicRef=0;
			} catch (Exception e) {
				localPicRef=0;
			}
			
		}
		
	
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Snapshots the static picture maps each time the activity comes back from being stopped.
		temSendDemandNamePic.putAll(VariablesPublic.broSendDemandNamePic);
		tembackData.putAll(AddMulPicListener.backData);
		Log.e("onRestart", "onRestart");
		Log.e("temSendDemandNamePic", temSendDemandNamePic.toString());
		Log.e("tembackData", tembackData.toString());
		isAddView="2";
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a completed camera capture is handled: the saved file is uploaded under row j's
		// material name, and localPicRef makes onResume redraw that row.
		if ((requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE)&& (resultCode == RESULT_OK)) {
                Log.v(" AddMulPicListener.mulMapNameText.",AddMulPicListener.mulMapNameText.toString());
                AddMulPicListener.upLoadPic2Server(picFileFullName, "2",AddMulPicListener.mulMapNameText.get(j),this,j,2);
                localPicRef++;
        }
	}
	
	private void initSendOrderData(SendOrderBean sendOrder, String intag) {

		// Amount, order count and income are filled only when editing a draft.
		if ("1".equals(intag)) { // 编辑
			inputBroMoneyEt.setText(sendOrder.getBorrowAmount());
			aceptUpperLimitEt.setText(sendOrder.getOrderNum());
			monthIncomeEt.setText(sendOrder.getMonthIncome());
		}
		// A non-empty server location fills the city. Otherwise a location fix is requested, and
		// if the client is missing the method returns before any other field is filled.
		if(!"".equals(sendOrder.getLocation())){
			cityTv.setText(sendOrder.getLocation());
		}else{
			if (mLocationClient == null) {
				return;
			}
			mLocationClient.start();
			mLocationClient.requestLocation();
		}
		// Exactly one job radio is checked to match the stored job; an unknown value leaves the
		// radios as they were.
		if ("老板".equals(sendOrder.getWork())) {
			bossRB.setChecked(true);
			workerRB.setChecked(false);
			stuRB.setChecked(false);
			otherRB.setChecked(false);
		} else if ("员工".equals(sendOrder.getWork())) {
			workerRB.setChecked(true);
			bossRB.setChecked(false);
			stuRB.setChecked(false);
			otherRB.setChecked(false);
		} else if ("学生".equals(sendOrder.getWork())) {
			stuRB.setChecked(true);
			workerRB.setChecked(false);
			bossRB.setChecked(false);
			otherRB.setChecked(false);
		} else if ("其他".equals(sendOrder.getWork())) {
			otherRB.setChecked(true);
			stuRB.setChecked(false);
			workerRB.setChecked(false);
			bossRB.setChecked(false);
		}
		// Any value other than "0" for property, car or marriage counts as "has".
		if ("0".equals(sendOrder.getHasEstate())) {
			hasEstateRB.setChecked(false);noEstateRB.setChecked(true);
		} else {
			hasEstateRB.setChecked(true);noEstateRB.setChecked(false);
		}

		if ("0".equals(sendOrder.getHasCar())) {
			noCarRB.setChecked(true);
			hasCarRB.setChecked(false);
		} else {
			hasCarRB.setChecked(true);
			noCarRB.setChecked(false);
		}
		if ("0".equals(sendOrder.getIsMarriage())) {
			noMarryRB.setChecked(true);
			hasMarryRB.setChecked(false);
		} else {
			hasMarryRB.setChecked(true);
			noMarryRB.setChecked(false);
		}
		// When id5Flag is not "0", the name and ID number fields are locked, and id5FlagStr
		// records the state for sending.
		if ("0".equals(sendOrder.getId5Flag())) {
			id5FlagStr = "0";
			aceptNameEt.setEnabled(true);
			aceptIdNumberEt.setEnabled(true);
		} else {
			id5FlagStr = "1";
			aceptNameEt.setEnabled(false);
			aceptIdNumberEt.setEnabled(false);
		}
		String realNameStr = sendOrder.getRealName();
		aceptNameEt.setText(realNameStr);
		String idCardNumStr = sendOrder.getIdCardNo();
		aceptIdNumberEt.setText(idCardNumStr);
		// Builds the material picture rows from the reply. matList is kept so the resource manager
		// can look up each row's material name.
		AddMulPicListener.getMsgUploadSendBill2(sendOrder, userId, this, thridInclude, "2");
		matList = sendOrder.getMatList();Log.e("amtLity", matList.size()+"");
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		Log.e("onStart", "onStart");
		
	}
	private void location() {
		// 定位初始化
		mLocationClient = new LocationClient(this);
		
		// bd09ll coordinates, a 5000 ms request interval and address data are set. The address is
		// what makes getCity return a city name.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");
		int span = 5000;
		option.setScanSpan(span);// 设置发起定位请求的间隔时间为5000ms
		option.setTimeOut(5000);//连接超时为5秒
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Only GPS, network, offline and cached fixes with a city fill the text; any other
				// fix sets it to an empty string.
				if (location != null) {
					StringBuffer sb = new StringBuffer(256);
					
					Log.v("location", sb.toString());

					// A GPS, network, offline or cached fix puts the city into the text.
					if ((location.getLocType() == BDLocation.TypeGpsLocation
							|| location.getLocType() == BDLocation.TypeNetWorkLocation
							|| location.getLocType() == BDLocation.TypeOffLineLocation
							|| location.getLocType() == BDLocation.TypeCacheLocation)
							&& location.getCity() != null) {
						sb.append(location.getCity());
					}
					// The client is stopped after the first result, so the 5 s periodic requests
					// do not keep overwriting the city.
					mLocationClient.stop();
					locationCityName = sb.toString();
					cityTv.setText(sb.toString());
				}
			}
		});
	}
}

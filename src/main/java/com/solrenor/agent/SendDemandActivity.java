/*
 * Collects a loan demand (amount, rate, city, borrower identity, job, house, car, marriage and
 * phone) plus uploaded material pictures, validates it and publishes it. The submit button runs
 * getLimitValue, which fills the string fields in a fixed order and opens a confirm dialog.
 * Confirming either forwards the order to ConfirmSendToAgency when an orgId extra was given, or
 * asks for an intent amount and sends the bill. Server replies reach AgentSendBillHandler keyed by
 * the what code passed with each request, and a successful send offers a choice between a friend
 * screen and a square post that ends on the share screen. Picture rows live in static
 * AddMulPicListener collections and are driven through the row index j, the static picFileFullName
 * and UploadSendDemandHandler, and onDestroy clears those collections.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.agency.cooperative.ConfirmSendToAgency;
import com.solrenor.agencypubshare.PublishSucShareActivity;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.bean.MessageBean;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.AgreementTempleteActivity;
import com.solrenor.flow.path.CityList;
import com.solrenor.service.LoginService;
import com.solrenor.uploadmessage.AddUpLoadMessage;
import com.solrenor.util.AddMulPicListener;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.KeyBoardUtil;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SelectPicPopupWindows;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.CommentDialog;
import com.gardero.choicmultiplepic.AlbumActivity;
import com.gardero.choicmultiplepic.Bimp;
import com.gardero.choicmultiplepic.PublicWay;
import com.gardero.choicmultiplepic.Res;

import java.io.File;

/**
 * Field state is shared by the inner listeners and handlers, so the values written in
 * getLimitValue are the ones later sent by sendtoFrd, SurePubListener and SendToListener.
 */
public class SendDemandActivity extends Activity {

    /**
     * Request code that onActivityResult matches to recognise a camera capture started from the
     * picture popup; it is the only code handled there.
     */
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;

    public static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;

    /**
     * Absolute path of the file the camera is told to write to; it is set just before the capture
     * intent starts and read back in onActivityResult for the upload, and being static it is
     * shared across instances.
     */
    public static String picFileFullName;

    /**
     * 手动选择的城市名
     */
    public static String sendDemandCityName = null;
    /**
     * Public static handler for picture-row messages; each onCreate replaces it, so it points to
     * the handler of the most recently created instance.
     */
    public static UploadSendDemandHandler usDemandHandler;
    /**
     * 获取可修改的Item
     */
    private String urlAgentGetItemList = Constance.UrlHead + Constance.UrlGetItemList17;

    private Context context = this;
    /*信息展开————————————————————————————————————*/

    /**
     * 发单 第一项控制标识
     */
    int firstTimes = 1;
    /**
     * 发单  第二项控制标识
     */
    int secondTimes = 1;
    /**
     * 发单  第四项控制标识
     */
    int fourTimes = 1;
    /**
     * 发单  上传资料控制标识
     */
    int thridTimes = 1;
    /**
     * 上限输入修正标识
     */
    int flag = 0;
    /*信息上传——————————————————————————————————————*/
    int j = 0;
    /**
     * Count of album launches; once it is non-zero, every onResume copies the newest album bitmaps
     * of row j into that row's image views.
     */
    int localPicRef = 0;
    String urlGetItemList = Constance.UrlHead + Constance.UrlGetItemList17;
    String mulFileUpload = Constance.UrlHead + Constance.UrlMulFileUpload16;
    @ViewInject(R.id.agent_sendorder_ll_root)
    private LinearLayout rootLL;
    @ViewInject(R.id.sendtip_ll)
    private LinearLayout sendTipLL;
    @ViewInject(R.id.agent_senddemand_btn)
    private Button uploadBtn;
    /**
     * Request id of the bill; it starts empty, is filled from the friend-send reply in
     * SendToListener while still empty, and is then passed to the friend, square and share steps.
     */
    String reqId = "";
    /**
     * Organisation id from the launching intent; onCreate turns a missing extra into an empty
     * string, and a non-empty value switches submission to the agency confirmation path and makes
     * the borrower phone mandatory.
     */
    String orgId = "";
    private String tag = "SendDemandActivity";
    @ViewInject(R.id.senddemand_finish_back)
    private TextView back;
    // ===========================发布信息START===========================///
    /**
     * 借款金额
     */
    @ViewInject(R.id.edit_input_bromoney)
    private EditText inputBroMoneyEt;
    /**
     * 单家月利率
     */
    @ViewInject(R.id.edit_input_moneymonth)
    private EditText monthMoneyEt;
    /**
     * 上限
     */
    @ViewInject(R.id.edit_input_aceptshang)
    private EditText aceptUpperLimitEt;
    // ===========================发布信息END===========================///

    // ===========================借款人信息===========================///
    /**
     * 所在城市
     */
    @ViewInject(R.id.textview_input_areasuo)
    private TextView cityTv;
    // ===========================借款人信息END===========================///

    /**
     * 借款人姓名
     */
    @ViewInject(R.id.input_senddemand_broname)
    private EditText aceptNameEt;
    /**
     * 借款人身份证
     */
    @ViewInject(R.id.input_senddemand_idnumber)
    private EditText aceptIdNumberEt;
    /**
     * 借款人手机号
     */
    @ViewInject(R.id.textView_bro_brophonenumber)
    private EditText borrowerPhNumEt;
    /**
     * Bound to the same view id as borrowerPhNumEt; getLimitValue reads the phone through
     * borrowerPhNumEt.
     */
    @ViewInject(R.id.textView_bro_brophonenumber)
    private EditText broPhoneNumber;
    @ViewInject(R.id.tv_handchoose_city)
    private TextView handChoose;
    /**
     * Progress dialog shown before sendtoFrd and dismissed when either reply code reaches
     * AgentSendBillHandler.
     */
    private Dialog uploadDialg;
    @ViewInject(R.id.include_pub_first)
    private LinearLayout include1;
    @ViewInject(R.id.include_senddemand_sendshow_msg1)
    private LinearLayout include2;
    @ViewInject(R.id.include_senddemand_bromantelp)
    private LinearLayout include4;


    /**
     * Waiting dialog created in onCreate and dismissed by UploadSendDemandHandler on message 2.
     */
    private AlertDialog waitAlertDialg;
    /*信息上传————————————————————————————————————*/
    @ViewInject(R.id.rr_first_pubshowmsg)
    private RelativeLayout rrFirst;
    @ViewInject(R.id.rr_second_aceptshowmsg)
    private RelativeLayout rrSecond;
    @ViewInject(R.id.rr_four_brotelphone)
    private RelativeLayout rrFour;
    @ViewInject(R.id.rr_three_uploadmsg)
    private RelativeLayout rrThrid;
    @ViewInject(R.id.imageview_popup_senddemand)
    private ImageView firstPopUp;
    @ViewInject(R.id.aceptshow_popup_senddemand)
    private ImageView secondPopUp;
    @ViewInject(R.id.brophone_popup_senddemand)
    private ImageView fourPopUp;
    @ViewInject(R.id.uploadmsg_popup_senddemand)
    private ImageView thridPop;
    /**
     * Picture source popup; it is rebuilt on every image click and dismissed by the item listener
     * before the chosen action runs.
     */
    SelectPicPopupWindows menuWindow;
    @ViewInject(R.id.scr_senddemandagent_scr)
    private ScrollView scr;
    /**
     * 同意平台发单协议
     */
    @ViewInject(R.id.agent_senddemand_isagree)
    private CheckBox isAgree;
    /**
     * 平台协议
     */
    @ViewInject(R.id.protocal_tv)
    private TextView protocalTv;
    /**
     * Set to 2 when AddUpLoadMessage is opened; onResume sees 2, rebuilds the upload items and
     * resets it to 1, so the rebuild happens once per visit.
     */
    int addRefresh = 1;
    int addTimes = 0;
    /**
     * 发送到好友或者广场
     */
    AddGroupBean sendtoFrdBean;
    private String aceptNameStr;
    private String aceptIdNumStr;
    @ViewInject(R.id.senddemand_pubsc_jobofficer)
    RadioButton agentworkerRB;
    /**
     * 老板
     */
    @ViewInject(R.id.senddemand_pubsc_jobboss)
    RadioButton agentBossRB;
    /**
     * 学生
     */
    @ViewInject(R.id.senddemand_pubsc_jobstudent)
    RadioButton agentstuRB;
    /**
     * 其他
     */
    @ViewInject(R.id.senddemand_pubsc_jobother)
    RadioButton agentOtherRB;
    /**
     * 有房
     */
    @ViewInject(R.id.senddemand_pubsc_househas)
    RadioButton agentHasEstasteRB;
    /**
     * 无房
     */
    @ViewInject(R.id.senddemand_pubsc_houseno)
    RadioButton agentnnoEstasteRB;
    /**
     * 有车
     */
    @ViewInject(R.id.senddemand_pubsc_carhas)
    RadioButton agentHasCarRB;
    /**
     * 无车
     */
    @ViewInject(R.id.senddemand_pubsc_carno)
    RadioButton agentnoCarRB;
    /**
     * 有婚姻证明
     */
    @ViewInject(R.id.senddemand_pubsc_marriedhas)
    RadioButton agentHasMarryRB;
    /**
     * 无婚姻证明
     */
    @ViewInject(R.id.senddemand_pubsc_marriedno)
    RadioButton agentnoMarryRB;
    /**
     * Receives both send replies; sendtoFrd and sendtosquare register it with ParserUtil before
     * each request.
     */
    private AgentSendBillHandler sendBillHandler;
    private String aWorkerStr;
    private String aEstasteStr;
    private String aCarStr;
    private String aMarryStr;
    /**
     * User id read from shared preferences in onCreate and sent with every request from this
     * screen.
     */
    String userId;
    /**
     * 显示上传项目
     */
    @ViewInject(R.id.ll_agentdemand_add)
    private LinearLayout llAdd;

    /**
     * 显示在借款人这边的 是否可见
     */
    @ViewInject(R.id.is_visibleor_not_tvinput)
    private TextView tvInputOrVisble;
    /**
     * 必需要输入借款人手机号
     */
    @ViewInject(R.id.imageview_brophone_youmust)
    private ImageView mustIm;
    @ViewInject(R.id.textView_agentsend_addmessage)
    private TextView addAreaAddTV;
    @ViewInject(R.id.rr_agentsend_addmessage)
    private RelativeLayout thridAddArea;
    /**
     * Values captured by getLimitValue at submit time; they keep the last validated input until
     * the next submit, and the confirm listeners send these copies rather than rereading the
     * views.
     */
    private String id5FlagStr;
    private String monthMoneyStr;
    private String borrowMoneyStr;
    private String upperStr;
    private String aCityStr;
    private String borrowerPhoneStr;

    /**
     * Created in locationBesure and stopped after the first fix and again in onDestroy.
     */
    private LocationClient mLocationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senddemand_main);
        // Views must be injected before anything below touches the annotated fields, such as
        // tvInputOrVisble, mustIm and cityTv.
        ViewUtils.inject(this);
        // The shared activity list is emptied and this instance added, so afterwards it holds only
        // this screen.
        PublicWay.activityList1.clear();
        PublicWay.activityList1.add(this);
        Res.init(this);
        // Resetting the static city name stops a choice made in an earlier instance from
        // overwriting the located city in onResume.
        sendDemandCityName = null;
        // Dialogs and both handlers are created before any request is issued, since replies and
        // picture events are routed to them.
        waitAlertDialg = DialogUtil.showAlertDialog(this);
        sendBillHandler = new AgentSendBillHandler();
        usDemandHandler = new UploadSendDemandHandler();
        /*信息上传模块*/
       userId = SharePrefrencesUtil.getStringValue(this,Constance.STR_USERID);
        // Loads the editable upload items into llAdd for this user, so userId has to be read
        // first.
        AddMulPicListener.getMsgUploadSendBill1(userId, context, llAdd,urlAgentGetItemList, "sendDemandActivity");

        uploadDialg = DialogUtil.showDialog2(this);
        // getStringExtra returns null when the extra is absent, so equals throws and the catch
        // sets orgId to an empty string; after this block orgId is never null, which the later
        // equals calls rely on.
        try {
            orgId = getIntent().getStringExtra("orgId");
            if (!orgId.equals("")) {
                // With an organisation the visibility hint is hidden and the mandatory-phone
                // marker shown, matching the phone check in getLimitValue.
                tvInputOrVisble.setVisibility(View.GONE);

                mustIm.setVisibility(View.VISIBLE);
            }

        } catch (NullPointerException e) {
            orgId = "";
        }
        // Starts positioning first, then wires the upper-limit watcher.
        locationBesure();
        onclick();

    }
    private void locationBesure() {
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode, bd09ll coordinates, a request every 5000 ms with a 5000 ms timeout;
        // address data is enabled because the listener needs the city name.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        int span = 5000;
        option.setScanSpan(span);// 设置发起定位请求的间隔时间为5000ms
        option.setTimeOut(5000);// 设置定位超时时间为5000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        mLocationClient.setLocOption(option);
        if (mLocationClient != null) {
            // Starts the client and requests a fix; the listener that handles the result is
            // registered next.
            mLocationClient.start();
            mLocationClient.requestLocation();
            mLocationClient.registerLocationListener(new BDLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Any fix that carries a city name writes that name into cityTv.
                    // The client is stopped after the first non-null result, so only one fix is
                    // ever applied.
                    if (location != null) {
                        mLocationClient.stop();
                    }
                    if (location != null && location.getCity() != null) {
                        StringBuffer sb = new StringBuffer(256);
                        Log.v("location",sb.toString());
                        sb.append(location.getCity());
                        // A city chosen by hand still wins, because onResume writes
                        // sendDemandCityName over this text whenever it is set.
                        cityTv.setText(sb.toString());
                    }
                }


            });

        }

    }

    /**
     * Attaches the photo-source popup listener to the add image of row i in the shared list;
     * UploadSendDemandHandler calls it with the row index from its message.
     */
    private void MulPicOnClick(int i) {
        AddMulPicListener.mulMapAddImage.get(i).setOnClickListener(
                new MulMapAddImage(i));
    }

    private void onclick() {
        // Clamps the upper-limit field while the user types.
        aceptUpperLimitEt.addTextChangedListener(new AceptUpperLimitListener());
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 刷新数据
        if (addRefresh == 2) {
            // Rebuilds the upload rows after returning from AddUpLoadMessage and records the new
            // row count in AddUpLoadMessage.customMsg.
            AddMulPicListener.addMsgItem(context, llAdd,"SendDemandActivity");
            addRefresh = 1;
            AddUpLoadMessage.customMsg = AddMulPicListener.mulMapNameText.size();

        }

        /**
         * 如果城市信息改变则把信息添加进去
         */
        if (sendDemandCityName != null) {
            // Runs on every resume, so a city chosen by hand replaces the located one each time
            // the screen returns.
            cityTv.setText(sendDemandCityName);
        }

        /**
         * 本地相册返回
         */
        if (localPicRef != 0) {
            try {
                // Shows the three most recent bitmaps of row j, newest first: with five bitmaps,
                // indexes 4, 3 and 2 go to image views 0, 1 and 2. With fewer than three the
                // lookup throws partway, and the catch keeps whatever views were already set.
                int temListSize = AddMulPicListener.temList.get(j + "").size();
                AddMulPicListener.mulList.get(j + "").get(0).setImageBitmap(AddMulPicListener.temList.get(j + "").get(temListSize - 1));
                AddMulPicListener.mulList.get(j + "").get(1).setImageBitmap(AddMulPicListener.temList.get(j + "").get(temListSize - 2));
                AddMulPicListener.mulList.get(j + "").get(2).setImageBitmap(AddMulPicListener.temList.get(j + "").get(temListSize - 3));
            } catch (Exception e) {

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates even when no fix ever arrived.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        /**
         * 结束activity时候清除 集合 的数据信息
         */
        AddMulPicListener.temList.clear();
        AddMulPicListener.mulMapAddImage.clear();
        AddMulPicListener.mulMapNameText.clear();
        AddMulPicListener.backData.clear();
        AddMulPicListener.addMatNameList.clear();
    }

    /**
     * Dispatches clicks by view id; each section header hides the keyboard and advances its own
     * counter before toggling through startUpEntry.
     */
    public void performOnClick(View v) {
        Intent Intent = null;
        switch (v.getId()) {

            case R.id.tv_handchoose_city:
                // Opens the city list with Tag "3"; onResume then reads the chosen name from
                // sendDemandCityName.
                Intent = new Intent(this, CityList.class);

                Intent.putExtra("Tag", "3");

                startActivity(Intent);
                break;
            case R.id.agent_sendorder_ll_root:
                // Tapping the root or the tip area only hides the keyboard.
                KeyBoardUtil.hideKeyBoard(this, rootLL);
                break;
            case R.id.senddemand_finish_back:
                finish();
                break;
            case R.id.rr_first_pubshowmsg:
                KeyBoardUtil.hideKeyBoard(this, rrFirst);
                // The counter starts at 1, so the first click makes it 2 and startUpEntry
                // collapses the section; every later click flips it again.
                firstTimes += 1;
                startUpEntry(firstTimes, include1, firstPopUp, "");
                break;
            case R.id.rr_second_aceptshowmsg:
                KeyBoardUtil.hideKeyBoard(this, rrSecond);

                secondTimes += 1;
                startUpEntry(secondTimes, include2, secondPopUp, "");

                break;
            case R.id.rr_three_uploadmsg:
                KeyBoardUtil.hideKeyBoard(this, rrThrid);
                thridTimes += 1;
                // The upload section passes flag "1", which reverses the parity rule so that even
                // counts expand it.
                startUpEntry(thridTimes, llAdd, thridPop, "1");
                break;
            case R.id.textView_agentsend_addmessage:
                // Marks that the rows may change, so onResume rebuilds them on return.
                addRefresh = 2;
                Intent intent = new Intent(SendDemandActivity.this,
                        AddUpLoadMessage.class);
                intent.putExtra("whereCome", "SendDemandActivity");
                startActivity(intent);
                break;
            case R.id.rr_four_brotelphone:
                KeyBoardUtil.hideKeyBoard(this, rrFour);

                fourTimes += 1;
                startUpEntry(fourTimes, include4, fourPopUp, "");

                break;
            case R.id.agent_send_order_protocal_ll:
                Intent pIntent = new Intent(SendDemandActivity.this,
                        AgreementTempleteActivity.class);
                pIntent.putExtra(Constance.STR_PROTOCAL, "4");
                startActivity(pIntent);
                break;
            case R.id.agent_senddemand_btn:
                // Submit runs validation, which reaches the confirm dialog only when every check
                // passes.
                getLimitValue();
                break;
            case R.id.sendtip_ll:
                KeyBoardUtil.hideKeyBoard(this, sendTipLL);
                break;

        }

    }

    /**
     * Publish confirm dialog; each button gets a listener that holds this dialog so it can dismiss
     * it.
     */
    private void pubDialog() {
        Dialog pubDialog = new CommentDialog(this, R.style.CommDialog);
        pubDialog.setContentView(R.layout.publish_req_dialog);
        pubDialog.show();

        Button surePubBtn = (Button) pubDialog.findViewById(R.id.pubSureBtn);
        Button cancelPubBtn = (Button) pubDialog.findViewById(R.id.pubCancelBtn);
        surePubBtn.setOnClickListener(new SurePubListener(pubDialog));
        cancelPubBtn.setOnClickListener(new CancelPubListener(pubDialog));
    }

    /**
     * Asks for the intent amount; the finish listener reads the price field when it is clicked,
     * not when the dialog opens.
     */
    private  void  intentAmountDialog(){
        Dialog intentDialg = new CommentDialog(this, R.style.CommDialog);
        intentDialg.setContentView(R.layout.buttom_publish_dialog);
        intentDialg.show();

        Button dlogPubCancelBtn = (Button) intentDialg.findViewById(R.id.pub_cancel_btn_dialog);
        Button dlogPubFinishBtn = (Button) intentDialg.findViewById(R.id.pub_finish_btn_dialog);
        EditText dlogPubPriceEt = (EditText) intentDialg.findViewById(R.id.pub_price_et_dialog);
        dlogPubCancelBtn.setOnClickListener(new PubCancelBtnListener(intentDialg));
        dlogPubFinishBtn.setOnClickListener(new PubFinishBtnOnClickListener(intentDialg,dlogPubPriceEt));
    }
    /**
     * 意向金额
     */
    private String intentMonyStr;
    /**
     * Stores the entered amount in the outer intentMonyStr, which SendToListener later passes on.
     */
    class PubFinishBtnOnClickListener implements View.OnClickListener {

        private Dialog intentDlg;
        private EditText dlogPubpriceEt;

        private PubFinishBtnOnClickListener(Dialog intentDlg, EditText  dlogPubpriceEt) {
            this.intentDlg = intentDlg;
            this.dlogPubpriceEt = dlogPubpriceEt;

        }

        @Override
        public void onClick(View v) {
            intentMonyStr = dlogPubpriceEt.getText().toString();

            // An empty entry is sent as "0".
            if ("".equals(intentMonyStr) || intentMonyStr == null) {
                intentMonyStr = "0";
            }
            intentDlg.dismiss();
            // The progress dialog is shown before the request. It is dismissed in the
            // AGENT_SENDTOFRD_WHAT branch of AgentSendBillHandler.
            uploadDialg.show();
            sendtoFrd(intentMonyStr);

        }
    }
    /**
     * Dismisses the intent-amount dialog without sending anything.
     */
    class PubCancelBtnListener implements View.OnClickListener{
        private Dialog intentDlg;

        private PubCancelBtnListener(Dialog intentDlg) {
            this.intentDlg = intentDlg;

        }

        @Override
        public void onClick(View v) {

            intentDlg.dismiss();

        }
    }

    /*
    * 发送业务到好友
    * */
    private void sendtoFrd(String intentMonyStr) {
        // The handler must be registered before the request, because the reply is delivered to it
        // with what = AGENT_SENDTOFRD_WHAT, the code passed as the last-but-one argument.
        ParserUtil.getInstance().setHandler(sendBillHandler);

        // Arguments are positional and must follow sendBill's parameter order; every value comes
        // from the last getLimitValue run.
        LoginService.sendBill(userId, reqId, borrowMoneyStr, upperStr, monthMoneyStr,
                aCityStr, aWorkerStr, aEstasteStr, aCarStr, aMarryStr, id5FlagStr,
                aceptNameStr, aceptIdNumStr, intentMonyStr, borrowerPhoneStr, "2", null,
                Constance.AGENT_SENDTOFRD_WHAT,"0");

    }

    /**
     * 发送至广场
     *
     * @param aceptAmount
     */
    private void sendtosquare(String aceptAmount) {
        // The reply comes back to the same handler with what = AGENT_SENDBILL_WHAT, which opens the
        // share screen on success.
        ParserUtil.getInstance().setHandler(sendBillHandler);
        // Sends reqId, which SendToListener fills from the friend-send reply while it is still
        // empty, together with the amount passed in.
        HttpUtil.addFriend(userId, reqId, aceptAmount, Constance.AGENT_SENDBILL_WHAT);

    }

    /**
     * 校验发单信息，通过后弹出发布确认框
     */

    private void getLimitValue() {

        // Checks run in a fixed order: amount, city, name, ID number, then the phone when orgId is
        // set, then the agreement box; the first failure shows a toast and nothing is published.
        borrowMoneyStr = inputBroMoneyEt.getText().toString();
        if (borrowMoneyStr != null && !"".equals(borrowMoneyStr)) {
            // The amount is parsed as a double, so "0" and "0.00" both count as zero and are
            // refused.
            if (Double.parseDouble(borrowMoneyStr) == 0) {
                ToastUtil.showToast(SendDemandActivity.this, "借款金额需大于0",
                        Constance.SHOWTIME);
            } else {
                // A non-zero amount is saved to shared preferences before the remaining checks, so
                // it is stored even if a later check fails.
                SharePrefrencesUtil.putStringValue(SendDemandActivity.this,
                        Constance.STR_BORROWAMOUNT, borrowMoneyStr);
                // The upper limit is sent as "1" from here, whatever the upper-limit field shows.
                upperStr = "1";
                aCityStr = cityTv.getText().toString();

                if (aCityStr != null && !"".equals(aCityStr)) {
                    aceptNameStr = aceptNameEt.getText().toString();
                    if (aceptNameStr != null && !"".equals(aceptNameStr)) {
                        aceptIdNumStr = aceptIdNumberEt.getText().toString();

                        if (aceptIdNumStr != null && !"".equals(aceptIdNumStr)) {
                            // The monthly rate is read but not checked, so it may be empty.
                            monthMoneyStr = monthMoneyEt.getText().toString();// 获得月息

                            // The first checked job button wins; if none is checked, aWorkerStr
                            // keeps its previous value, which is null on the first submit.
                            if (agentBossRB.isChecked()) {
                                aWorkerStr = "老板";
                            } else if (agentworkerRB.isChecked()) {
                                aWorkerStr = "员工";
                            } else if (agentstuRB.isChecked()) {
                                aWorkerStr = "学生";
                            } else if (agentOtherRB.isChecked()) {
                                aWorkerStr = "其他";
                            }
                            // House, car and marriage become "1" only when the matching 'has'
                            // button is checked; any other state, including nothing checked, gives
                            // "0".
                            if (agentHasEstasteRB.isChecked()) {
                                aEstasteStr = "1";
                            } else {
                                aEstasteStr = "0";
                            }
                            if (agentHasCarRB.isChecked()) {
                                aCarStr = "1";
                            } else {
                                aCarStr = "0";
                            }
                            if (agentHasMarryRB.isChecked()) {
                                aMarryStr = "1";
                            } else {
                                aMarryStr = "0";
                            }
                            borrowerPhoneStr = borrowerPhNumEt.getText()
                                    .toString();
                            // The enclosing branch already requires a non-empty ID number, so this
                            // yields "1" here.
                            if (aceptIdNumStr != null
                                    && !"".equals(aceptIdNumStr)) {
                                id5FlagStr = "1";
                            } else {
                                id5FlagStr = "0";
                            }


                            // With an organisation id the borrower phone is required; without one
                            // it may stay empty.
                            if (orgId.equals("")) {
                            } else {
                                if (borrowerPhNumEt.getText().toString().equals("")) {
                                    ToastUtil.showToast(context,
                                            "请输入借款人手机号", Constance.SHOWTIME);
                                    return;
                                }
                            }
                            // Agreement to the platform protocol is the last check before the
                            // confirm dialog.
                            if (isAgree.isChecked() == false) {
                                ToastUtil.showToast(context, "请选择同意平台发单协议",
                                        Constance.SHOWTIME);
                                return;
                            }
                            pubDialog();

                        } else {
                            ToastUtil.showToast(SendDemandActivity.this,
                                    "请输入借款人身份证号", Constance.SHOWTIME);
                        }

                    } else {
                        ToastUtil.showToast(SendDemandActivity.this, "请输入借款人姓名",
                                Constance.SHOWTIME);
                    }
                } else {
                    ToastUtil.showToast(SendDemandActivity.this, "请输入所在城市",
                            Constance.SHOWTIME);
                }
            }
        } else {
            ToastUtil.showToast(SendDemandActivity.this, "请输入借款金额",
                    Constance.SHOWTIME);
        }
    }

    /**
     * Keeps the upper-limit field within 1 to 3 by rewriting out-of-range text.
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
            // Worked cases: "0" becomes "1"; "5" or "12" become "3"; empty, "1", "2" and "3" are
            // left alone. setText fires this method again with "1" or "3", which matches neither
            // branch, so the rewrite stops after one round.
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

        /**
         * Applies the correction chosen by flag; flag keeps its last value between edits but is
         * always set just before this call.
         */
        private void changesFlage() {
            if (flag == 1) {
                aceptUpperLimitEt.setText("1");
            } else if (flag == 2) {
                aceptUpperLimitEt.setText("3");

            }
        }

    }

    /**
     * Toggles section v and its arrow icon by the parity of times. With an empty flag, even counts
     * hide the section and odd counts show it; with a non-empty flag the rule is reversed,
     * thridAddArea follows the section, and addAreaAddTV is shown on collapse.
     */
    private void startUpEntry(int times, View v, ImageView imageView, String flag) {
        if (!flag.equals("")) {
            if (times % 2 == 0) {
                v.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.content_c);
                thridAddArea.setVisibility(View.VISIBLE);


            } else {
                v.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.content_v);
                addAreaAddTV.setVisibility(View.VISIBLE);
                thridAddArea.setVisibility(View.GONE);
            }

        } else {
            if (times % 2 == 0) {
                v.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.content_v);

            } else {
                v.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.content_c);

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful camera capture is handled; the file at picFileFullName is uploaded for
        // row j, which the popup set before launching the camera.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                AddMulPicListener.upLoadPic2Server(picFileFullName, "2", AddMulPicListener.mulMapNameText.get(j), this, j, 1);
            }
        }
    }

    /**
     * Handles the two send replies; msg.obj is the JSON text of the server reply, and success
     * means resmsg equals SERVER_RESMSG_SUCCESS, otherwise the server's message is shown as a
     * toast.
     */
    class AgentSendBillHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case Constance.AGENT_SENDBILL_WHAT:
                    // Square post reply: success opens the share screen with reqId and closes this
                    // one.
                    uploadDialg.dismiss();
                    MessageBean msgBean = JSONObject.parseObject(msg.obj.toString(), MessageBean.class);
                    if (Constance.SERVER_RESMSG_SUCCESS.equals(msgBean.getResmsg())) {
                        Intent aIntent = new Intent(SendDemandActivity.this,PublishSucShareActivity.class);
                        aIntent.putExtra(Constance.STR_REQID,reqId);
                        aIntent.putExtra("inshareflag","1");
                        startActivity(aIntent);
                        finish();
                    } else {
                        ToastUtil.showToast(SendDemandActivity.this,msgBean.getResmsg(),Constance.SHOWTIME);
                    }

                    break;

                case Constance.AGENT_SENDTOFRD_WHAT:
                    uploadDialg.dismiss();
                    // The friend-send reply is kept in sendtoFrdBean because SendToListener reads
                    // its reqId after the user picks a target.
                    sendtoFrdBean = JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
                    if (Constance.SERVER_RESMSG_SUCCESS.equals(sendtoFrdBean.getResmsg())) {

                        // 选择发送到好友或广场
                        Dialog sendtoDialog = DialogUtil
                                .showDialog3(SendDemandActivity.this,
                                        R.layout.dialog_sendorder_sendto);
                        Button sendtoFrdBtn = (Button) sendtoDialog
                                .findViewById(R.id.sendtofrdBtn);
                        Button sendtoPubsquareBtn = (Button) sendtoDialog
                                .findViewById(R.id.sendtopubsquareBtn);
                        // Both buttons share one listener class, which switches on the clicked id.
                        sendtoFrdBtn
                                .setOnClickListener(new SendToListener(
                                        sendtoDialog));
                        sendtoPubsquareBtn
                                .setOnClickListener(new SendToListener(
                                        sendtoDialog));


                    } else {
                        ToastUtil.showToast(SendDemandActivity.this,
                                sendtoFrdBean.getResmsg(),
                                Constance.SHOWTIME);
                    }
                    break;
            }
        }

    }

    /**
     * Handles the friend-or-square choice; in both cases reqId is taken from the friend-send reply
     * while it is still empty.
     */
    class SendToListener implements View.OnClickListener {

        Dialog sendtoDialog;

        public SendToListener(Dialog sendtoDialog) {
            this.sendtoDialog = sendtoDialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sendtofrdBtn:
                    sendtoDialog.dismiss();
                    // The friend screen receives reqId and the intent amount entered earlier.
                    Intent frdIntent = new Intent(SendDemandActivity.this,
                            SendDemandToFriendActivity.class);
                    if ("".equals(reqId)) {
                        reqId = sendtoFrdBean.getReqId();
                    }
                    frdIntent.putExtra(Constance.STR_REQID, reqId);
                    frdIntent.putExtra(Constance.STR_INTENTAMOUNT,intentMonyStr);
                    startActivity(frdIntent);

                    break;
                case R.id.sendtopubsquareBtn:
                    sendtoDialog.dismiss();
                    if ("".equals(reqId)) {
                        reqId = sendtoFrdBean.getReqId();
                    }
                    // Posting to the square reuses the intent amount as the accepted amount.
                    sendtosquare(intentMonyStr);

                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Confirm step of the publish dialog: with an organisation id the captured values go to
     * ConfirmSendToAgency as a serializable map; otherwise the intent-amount dialog continues the
     * send path.
     */
    class SurePubListener implements View.OnClickListener {

        private Dialog pubDlg;

        private SurePubListener(Dialog pubDlg) {
            this.pubDlg = pubDlg;
        }

        @Override
        public void onClick(View v) {
            pubDlg.dismiss();
            if (!orgId.equals("")) {
                Intent intent = new Intent(SendDemandActivity.this,
                        ConfirmSendToAgency.class);
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", "1");
                // Values are positional and must follow intentMap's parameter order; the intent
                // amount is passed as an empty string here, and orgId is included.
                bundle.putSerializable("orderinfo", OnePointFiveHttp
                        .intentMap(
                                userId,
                                reqId,
                                borrowMoneyStr,
                                monthMoneyStr,
                                aCityStr,
                                aWorkerStr,
                                aEstasteStr,
                                aCarStr,
                                aMarryStr,
                                id5FlagStr,
                                aceptNameStr,
                                aceptIdNumStr,
                                "",
                                orgId,
                                "0",
                                borrowerPhoneStr, "1"));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                intentAmountDialog();
            }
        }

    }

    /**
     * Closes the publish dialog without sending anything.
     */
    class CancelPubListener implements View.OnClickListener {

        private Dialog pubDlg;

        private CancelPubListener(Dialog pubDlg) {
            this.pubDlg = pubDlg;
        }

        @Override
        public void onClick(View v) {
            pubDlg.dismiss();
        }

    }
    /**
     * Click handler for the add image of row i; it opens the photo-source popup and copies i into
     * j once a source is picked.
     */
    class MulMapAddImage implements View.OnClickListener {

        int i;



        /**
         * 为弹出窗口实现监听类
         */
        private View.OnClickListener itemsOnClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.ll_takephoto1:

                        // j is stored before launching so that onActivityResult and upDataUi act
                        // on this row.
                        j = i;

                        // The camera is launched only when external storage is mounted; otherwise
                        // the click does nothing.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            File outDir = Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            if (!outDir.exists()) {
                                outDir.mkdirs();
                            }
                            // The file name is the current time in milliseconds plus .jpg inside
                            // the public pictures directory, which is created first if it is
                            // missing.
                            File outFile = new File(outDir, System
                                    .currentTimeMillis()
                                    + ".jpg");
                            // The path is stored statically before launch because onActivityResult
                            // needs it, and the camera writes to the Uri given as EXTRA_OUTPUT.
                            picFileFullName = outFile.getAbsolutePath();
                            Uri uri = Uri.fromFile(outFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            startActivityForResult(intent,
                                    CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                        }
                        break;

                    case R.id.ll_pic_home1:// 本地相册
                        j = i;
                        Intent intentPic = new Intent(SendDemandActivity.this,
                                AlbumActivity.class);
                        intentPic.putExtra("whichRow", j);
                        intentPic.putExtra("flag", "1");
                        intentPic.putExtra("whichActi", 1);
                        // The album is started with startActivity, not for a result, so this
                        // increment is what makes onResume load the row's newest bitmaps on
                        // return.
                        localPicRef += 1;
                        // Clears the album's previous selection before it opens.
                        Bimp.tempSelectBitmap.clear();
                        startActivity(intentPic);
                        break;
                    default:
                        break;
                }

            }

        };

        public MulMapAddImage(int i) {
            this.i = i;

        }

        /**
         * A new popup is built on each click and anchored at the bottom centre of the scroll view.
         */
        @Override
        public void onClick(View v) {
            // 实例化SelectPicPopupWindow
            menuWindow = new SelectPicPopupWindows(SendDemandActivity.this,
                    itemsOnClick);
            // 显示窗口
            menuWindow
                    .showAtLocation(
                            (View) SendDemandActivity.this
                                    .findViewById(R.id.scr_senddemandagent_scr),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

        }
    }
    /**
     * Receives picture-row messages: 1 refreshes row j's thumbnails, 3 attaches the click listener
     * for the row in msg.obj, and 2 first dismisses the waiting dialog and then does the same;
     * msg.obj must be an Integer for 2 and 3.
     */
    public class UploadSendDemandHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    upDataUi();
                    break;
                case 3:
                    int cliTimes = (Integer) msg.obj;
                    MulPicOnClick(cliTimes);
                    break;
                case 2:
                    waitAlertDialg.dismiss();
                    int k = (Integer) msg.obj;
                    MulPicOnClick(k);
            }
        }

        /**
         * Uses the same newest-three rule as onResume: the latest bitmap of row j goes to view 0,
         * then the two before it, and with fewer than three the catch ends the update early.
         */
        private void upDataUi() {
            try {
                int temListSize = AddMulPicListener.temList.get(j + "").size();
                AddMulPicListener.mulList.get(j + "").get(0).setImageBitmap(AddMulPicListener.temList.get(j + "").get(temListSize - 1));
                AddMulPicListener.mulList.get(j + "").get(1).setImageBitmap(AddMulPicListener.temList.get(j + "").get(temListSize - 2));
                AddMulPicListener.mulList.get(j + "").get(2).setImageBitmap(AddMulPicListener.temList.get(j + "").get(temListSize - 3));
            } catch (Exception e) {

            }
        }
    }
}

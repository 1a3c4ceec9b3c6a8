/*
 * Shows the borrower's home screen with a sliding side menu, and routes taps to other screens. On
 * every resume it reads the stored user id and looks up the views. It then posts that id to the
 * home-page endpoint and fills the text views, message dot and avatars from the parsed
 * BorrowHomeBean, also saving the avatar URL into the local UserInfo row. Several entries set
 * skFlag and post to the check endpoint. When that reply arrives, its redFlag and the current
 * skFlag together choose the next activity. Pressing back twice within 2000 ms leaves to the
 * launcher and finishes the activity.
 */
package com.solrenor.borrower;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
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
import com.solrenor.agency.cooperative.GuideExplainActivity;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.bean.BorrowHomeBean;
import com.solrenor.bean.CheckBean;
import com.solrenor.bean.UserInfo;
import com.solrenor.contances.Constance;
import com.solrenor.custom.CustomDialogNew;
import com.solrenor.guide.FlowGuidePageActivity;
import com.solrenor.login.LoginActivity;
import com.solrenor.message.MessageActivity;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.setting.SettingActivity;
import com.solrenor.uploadmessage.UploadUserInfoActivity;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.NetUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.Utils;
import com.solrenor.view.CommentDialog;
import com.solrenor.view.SlidingMenu;
import com.gardero.weight.RoundImageView;

import org.json.JSONException;

/**
 * Field views marked with ViewInject are filled in onCreate, while the plain view fields are
 * looked up again in init on every resume, so init must run before anything touches those plain
 * fields.
 */
public class BorrowerActivity extends Activity {
    private ImageView textViewHome;
    @ViewInject(R.id.borrow_icon_iv)
    private RoundImageView imageUrl;
    // 消息红点
    @ViewInject(R.id.msg_red_dot)
    private ImageView msgRedDot;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Initialised to the activity itself; it is the Context passed to DbUtils.create when the
     * UserInfo row is looked up.
     */
    private Context context = this;

    /**
     * Read from shared preferences at the start of each onResume, before init, because init sends
     * it in the home request right away.
     */
    private String userId;
    private String inType;
    private ImageView settingIv;
    private RelativeLayout ry1;
    private RelativeLayout ry2;
    @ViewInject(R.id.borrower_rel)
    private RelativeLayout rrTopTitle;
    @ViewInject(R.id.slipping_iv)
    private RoundImageView slippingImage;
    @ViewInject(R.id.slipping_tv)
    private TextView slippingName;

    @ViewInject(R.id.bro_to_agency_ll)
    private LinearLayout llToAgency;

    // 账户中心
    private LinearLayout accountLinear;
    // 首页
    private LinearLayout homeLinear;
    // 贷款
    private LinearLayout loanLinear;
    // 需求
    private LinearLayout demandLinear;
    // 消息
    private LinearLayout mymsgLinear;
    // 设置
    private LinearLayout settingLinear;

    /**
     * Left-side indicator images for the six menu rows; leftIvShow hides all of them together.
     */
    @ViewInject(R.id.accountleftimg)
    private ImageView accLeftIv;
    @ViewInject(R.id.homeleftimg)
    private ImageView homeLeftIv;
    @ViewInject(R.id.loanleftimg)
    private ImageView loanLeftIv;
    @ViewInject(R.id.demandleftimg)
    private ImageView demandLeftIv;
    @ViewInject(R.id.msgleftimg)
    private ImageView mymsgLeftIv;
    @ViewInject(R.id.setleftimg)
    private ImageView setLeftIv;

    private SlidingMenu leftMenu;
    private BorrowerHandler borrowerHandler;

    /**
     * Shared by onCreate, the demand menu entry and the check reply; the reply and the failure
     * callback check it for null before dismissing it.
     */
    private Dialog waitDialg;
    /**
     * Entry code that performOnClick sets just before clickSkipType: "6" for either avatar, "7"
     * for the agency entry, and "2" for the go icon and the demand entry. The check reply reads it
     * when it arrives, not when the request is sent, so a later tap in between changes which
     * branch runs.
     */
    private String skFlag;

    // 昵称
    @ViewInject(R.id.borrow_readname)
    private TextView nickName;
    // 真实姓名
    @ViewInject(R.id.borrow_readname)
    private TextView realName;

    // 信用等级
    @ViewInject(R.id.borrower_creditGrade)
    private TextView creditGrade;
    // 信用等级描述
    @ViewInject(R.id.borrower_creditGradeName)
    private TextView creditGradeName;
    // 促成贷款完成率
    @ViewInject(R.id.borrower_mateFinishedRate)
    private TextView mateFinishedRate;
    // 代理操作次数
    @ViewInject(R.id.borrower_agentNum)
    private TextView agentNum;
    // 信息标识
    private String redFlagType;
    @ViewInject(R.id.go_iv)
    private ImageView redFlag;

    // 消息标识
    @ViewInject(R.id.msg_iv)
    private ImageView msgIv;
    @ViewInject(R.id.msg_red_dot)
    private ImageView msgNum;

    /**
     * Both URLs are rebuilt in init from Constance.UrlHead plus an endpoint path.
     */
    private String urlBorHome;
    private String urlCheck;
    private HttpUtils httpUtils;

    /**
     * Set to "3" by the avatar taps and "7" by the agency tap. Being public and static, it can be
     * read through the class without an instance, and it keeps its value across activity
     * instances.
     */
    public static String pathFlag; // 进入下一个界面的标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ViewUtils.inject, because the injected fields are
        // resolved from the inflated layout; init and setHomeData use them later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.borrower);
        ViewUtils.inject(this);
        // When offline, only a toast is shown: no wait dialog is created and the first-visit
        // dialog is skipped, even if firstIn is "0".
        if (!NetUtil.hasNetworkConnected(this)) {
            ToastUtil.showToast(this, "请检查您的网络", Constance.SHOWTIME);
        } else {
            // waitDialg is created here when the network check passes, otherwise by the demand menu
            // entry. That entry calls show() on it, and the check reply dismisses it.
            waitDialg = DialogUtil.showDialog2(this);
            // 获得 firstIn
            String firstInFlag = getIntent().getStringExtra("firstIn");

            // Writing the constant first keeps this safe when the intent has no firstIn extra and
            // getStringExtra returns null.
            if ("0".equals(firstInFlag)) {
                final Dialog firstInDialog = new CommentDialog(this,
                        R.style.CommDialog);
                firstInDialog.setContentView(R.layout.first_in_home_dialog);

                firstInDialog.show();
                // The buttons are looked up on the dialog, not the activity, because they live in
                // first_in_home_dialog, which was set as the dialog's content.
                Button sureBtnDlog = (Button) firstInDialog
                        .findViewById(R.id.home_btn_sure_dialog);

                Button cancleBtnDlog = (Button) firstInDialog
                        .findViewById(R.id.home_btn_cancle_dialog);

                cancleBtnDlog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firstInDialog.dismiss();
                    }
                });

                sureBtnDlog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before starting the demand screen keeps the dialog from
                        // staying attached to this activity once the new screen is on top.
                        firstInDialog.dismiss();
                        borSendDemand();
                    }
                });

            }
        }

    }

    @Override
    protected void onResume() {
        // Runs each time the activity comes back to the front, so the home data is fetched again
        // and the menu highlight is reset to the home row every time.
        super.onResume();
        MobclickAgent.onResume(this);
        userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);

        init();
        // Must follow init, which assigns homeLinear and the other row fields that slipClickResult
        // clears; on the first resume those fields would still be null.
        slipClickResult(homeLinear, R.id.homeLinear);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void init() {
        // 初始化网络
        httpUtils = new HttpUtils();

        urlCheck = Constance.UrlHead + Constance.UrlCheckMessage;
        urlBorHome = Constance.UrlHead + Constance.UrlFindBorrowerPage;
        // 设置
        settingIv = (ImageView) findViewById(R.id.setting_iv);
        // 查看消息
        msgIv = (ImageView) findViewById(R.id.msg_iv);
        leftMenu = (SlidingMenu) findViewById(R.id.id_menu);
        // Run on every resume, before the home request is sent.
        leftMenu.toggleClose();

        textViewHome = (ImageView) findViewById(R.id.msgtitle_01);
        accountLinear = (LinearLayout) findViewById(R.id.accountLinear);
        homeLinear = (LinearLayout) findViewById(R.id.homeLinear);
        loanLinear = (LinearLayout) findViewById(R.id.loanLinear);
        demandLinear = (LinearLayout) findViewById(R.id.demandLinear);
        mymsgLinear = (LinearLayout) findViewById(R.id.msgLinear);
        settingLinear = (LinearLayout) findViewById(R.id.setLinear);
        // Must come after httpUtils and urlBorHome are assigned above, since loginParams sends
        // through the one and posts to the other.
        loginParams();
        ry1 = (RelativeLayout) findViewById(R.id.borr_01);
        // The two content areas and the title bar each close the sliding menu when tapped, so a
        // tap outside the menu dismisses it.
        ry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                leftMenu.closeMenu();
            }
        });
        // 去消除左弹
        rrTopTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftMenu.closeMenu();
            }
        });
        ry2 = (RelativeLayout) findViewById(R.id.borr_02);
        ry2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                leftMenu.closeMenu();
            }
        });

    }

    /**
     * 首页访问借款人的服务器
     */
    private void loginParams() {
        // Posts only the user id, under the key Constance.STR_USERID; the reply is handled
        // asynchronously in doLoginPost.
        RequestParams params = new RequestParams();
        params.addBodyParameter(Constance.STR_USERID, userId);
        doLoginPost(urlBorHome, params);
    }

    private void doLoginPost(String urlLogin, RequestParams params) {
        // Sent asynchronously; the success callback receives the raw response body in info.result.
        httpUtils.send(HttpRequest.HttpMethod.POST, urlLogin, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        Log.v("借款人主页数据", info.result);
                        // fastjson maps the JSON keys onto BorrowHomeBean properties; setHomeData
                        // then reads them through the getters.
                        BorrowHomeBean borHomeBean = JSONObject.parseObject(
                                info.result, BorrowHomeBean.class);
                        setHomeData(borHomeBean);
                    }
                });

    }

    /**
     * 设置显示主页的数据
     * 
     * @param borHmBean
     */
    private void setHomeData(BorrowHomeBean borHmBean) {
        // TODO 需要作判断空
        String realName = borHmBean.getRealName();
        // Caches the real name in shared preferences under STR_REALNAME before any view is
        // updated.
        SharePrefrencesUtil.putStringValue(this, Constance.STR_REALNAME,
                realName);
        // A null msgNum leaves the red dot as it was. Otherwise the string is parsed: "3" makes
        // the dot VISIBLE, and "0" makes it GONE.
        String msgNumValue = borHmBean.getMsgNum();
        if (msgNumValue != null) {
            // 字符串转int
            if (Integer.valueOf(msgNumValue) > 0) {
                msgRedDot.setVisibility(View.VISIBLE);
            } else {
                msgRedDot.setVisibility(View.GONE);
            }
        }

        String nickNameValue = borHmBean.getNickName();
        
        // Passes the same nickname to Utils together with the current userId before showing it in
        // the views.
        Utils.updateUesrName2DB(getApplicationContext(), userId, nickNameValue);
        
        // The nickname goes to both the home header and the sliding-menu header, so both always
        // show the same value.
        nickName.setText(nickNameValue);
        slippingName.setText(nickNameValue);

        // 信用等级
        String creditGradeValue = borHmBean.getCreditGrade();
        creditGrade.setText(creditGradeValue);
        // 信用等级描述
        String creditGradeNameValue = borHmBean.getCreditGradeName();
        creditGradeName.setText(creditGradeNameValue);
        // 促成贷款完成率
        String mateFinishedRateValue = borHmBean.getMateFinishedRate();
        mateFinishedRate.setText(mateFinishedRateValue);
        // 代理操作次数
        String agentNumValue = borHmBean.getAgentNum();
        agentNum.setText(agentNumValue);

        // redFlag进行判断看下应该跳转到哪里str
        redFlagType = borHmBean.getRedFlag();

        // 信息条数TODO
        String reqNum = borHmBean.getReqNum();
        // 设置图像
        String headImageUrl = borHmBean.getImageUrl();
        // Finds the first UserInfo row whose userId column equals the current userId and stores
        // the new avatar URL on it. When no row exists, nothing is written. A DbException is only
        // printed, so the image display below still runs.
        UserInfo user;
        try {
            DbUtils db = DbUtils.create(context);
             user = db.findFirst(Selector.from(UserInfo.class).where("userId", "=",userId));
             if (user != null) {
                 user.setImage(headImageUrl);
                 db.update(user);
             }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // A null URL skips the load, so the avatar keeps whatever image it already showed.
        if (headImageUrl != null) {
            ImageLoader.getInstance().displayImage(headImageUrl, imageUrl,
                    BaseApplication.getApplication().getDisplayImageOptions());
        }

        // The same getter as headImageUrl, so the menu avatar loads the same picture as the header
        // avatar.
        String slipImageUrl = borHmBean.getImageUrl();

        if (slipImageUrl != null) {
            ImageLoader.getInstance().displayImage(slipImageUrl,
                    slippingImage,
                    BaseApplication.getApplication().getDisplayImageOptions());
        }

    }

    /**
     * Picks a screen from redFlagType, the value stored by setHomeData. The argument reaches only
     * the flow guide page, in the THREE and FOUR branches. A value that matches none of the five
     * constants starts nothing.
     */
    private void go(String type) {
        if (redFlagType.equals(Constance.BORROWER_GO_ONE)) {
            Intent intentOne = new Intent(this,OrgAndPerManageActivity.class);
            intentOne.putExtra("tabchoice", Constance.STR_PERSON);
            intentOne.putExtra("REGISTERED_USERS_ROLE", Constance.USER_BORROWSER);
            startActivity(intentOne);
        } else if (redFlagType.equals(Constance.BORROWER_GO_TWO)) {
            Intent intentTwo = new Intent(this,UploadUserInfoActivity.class);
            intentTwo.putExtra("Tagg", "1");
            startActivity(intentTwo);
        } else if (redFlagType.equals(Constance.BORROWER_GO_THREE)) {
            Intent intentThree = new Intent(this,FlowGuidePageActivity.class);
            intentThree.putExtra(Constance.BOR_FLOWFLAG, type);
            startActivity(intentThree);
        } else if (redFlagType.equals(Constance.BORROWER_GO_FOUR)) {
            Intent intentFour = new Intent(this,FlowGuidePageActivity.class);
            intentFour.putExtra(Constance.BOR_FLOWFLAG, type);
            startActivity(intentFour);
        } else if (redFlagType.equals(Constance.BORROWER_GO_FIVE)) {
            Intent intentFive = new Intent(this,BorrowInfoActivity.class);// 此处跳转到借款信息
            intentFive.putExtra(Constance.BORROWINFO_FLAG, "0");
            startActivity(intentFive);
        }
    }

    /**
     * 根据返回的值进行跳转
     */
    private void clickSkipType() {
        // Only the user id is posted. Which entry was tapped travels in skFlag, not in the
        // request, and doMyLoanPost combines the two when the reply comes back.
        RequestParams params = new RequestParams();
        params.addBodyParameter(Constance.STR_USERID, userId);
        doMyLoanPost(urlCheck, params);

    }

    /**
     * The reply's redFlag, skipFlag, says which stage the user is at. skFlag says which entry was
     * tapped. The pair decides the target screen. When resmsg is not the success value, nothing
     * happens beyond dismissing the wait dialog.
     */
    private void doMyLoanPost(String urlCheck, RequestParams params) {
        httpUtils.send(HttpRequest.HttpMethod.POST, urlCheck, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        if (waitDialg != null) {
                            waitDialg.dismiss();
                        }
                        ToastUtil.showToast(BorrowerActivity.this, "请检查您的网络", Constance.SHOWTIME);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        CheckBean checkBean = JSONObject.parseObject(
                                info.result, CheckBean.class);
                        // The dialog is dismissed before checking resmsg, so it closes even when no
                        // branch starts a screen.
                        if (waitDialg != null) {
                            waitDialg.dismiss();
                        }
                        if (Constance.SERVER_RESMSG_SUCCESS.equals(checkBean
                                .getResmsg())) {
                            String skipFlag = checkBean.getRedFlag();// 跳转标识
                            Log.v("跳转标识skipFlag", skipFlag + "skFlag="
                                    + skFlag);
                            // Stage FLAG_STR1: the demand or go entry ("2") opens the
                            // organisation/person manager on the agency tab, avatars ("6") open
                            // basic info, and the agency entry ("7") opens the guide page with
                            // TYPE "2". Example: the demand entry with this stage starts
                            // OrgAndPerManageActivity with tabchoice STR_AGENCY, then toggles the
                            // menu.
                            if (Constance.FLAG_STR1.equals(skipFlag)) {
                                if (skFlag.equals("2")) {
                                    Intent intent = new Intent(BorrowerActivity.this,OrgAndPerManageActivity.class);
                                    intent.putExtra("REGISTERED_USERS_ROLE",Constance.USER_BORROWSER);
                                    intent.putExtra("tabchoice", Constance.STR_AGENCY);
                                    startActivity(intent);
                                    leftMenu.toggle();

                                } else if (skFlag.equals("6")) {
                                    Intent messageIntent = new Intent(BorrowerActivity.this,MessageManageBasicInfoActivity.class);
                                    startActivity(messageIntent);
                                    leftMenu.toggle();

                                }else if ("7".equals(skFlag)) {
                                    // In this branch the menu is not toggled, unlike in the "2"
                                    // and "6" branches.
                                    Intent toAgency = new Intent(BorrowerActivity.this,GuideExplainActivity.class);
                                    toAgency.putExtra("TYPE", "2");
                                    toAgency.putExtra("insendorder", "0");
                                    startActivity(toAgency);
                                }
                            } else if (Constance.FLAG_STR2.equals(skipFlag)) {
                                if (skFlag.equals("2")) {
                                    Intent goIntent = new Intent(BorrowerActivity.this,BorrowerSendDemand.class);
                                    goIntent.putExtra("insendorder", "0");
                                    startActivity(goIntent);
                                } else {
                                    Intent intent = new Intent(BorrowerActivity.this,UploadUserInfoActivity.class);
                                    intent.putExtra("Tagg", "7");
                                    startActivity(intent);
                                }
                                leftMenu.toggle();
                            } else if (Constance.FLAG_STR3.equals(skipFlag)) {
                                if (skFlag.equals("2")) {
                                    Intent goIntent = new Intent(BorrowerActivity.this,BorrowerSendDemand.class);
                                    goIntent.putExtra("insendorder", "0");
                                    startActivity(goIntent);
                                } else {
                                    Intent regionIntent = new Intent(BorrowerActivity.this,FlowpathRegionActivity.class);
                                    startActivity(regionIntent);
                                }
                                leftMenu.toggle();
                            } else if (Constance.FLAG_STR4.equals(skipFlag)) {
                                if (skFlag.equals("2")) {
                                    Intent goIntent = new Intent(BorrowerActivity.this,BorrowerSendDemand.class);
                                    goIntent.putExtra("insendorder", "0");
                                    startActivity(goIntent);
                                } else {
                                    Intent guideIntent = new Intent(BorrowerActivity.this,FlowGuidePageActivity.class);
                                    startActivity(guideIntent);
                                }
                                leftMenu.toggle();

                            } else if (Constance.FLAG_STR5.equals(skipFlag)) {
                                if (!skFlag.equals("1")) {
                                    if (skFlag.equals("2")) {
                                        Intent intent = new Intent(
                                                BorrowerActivity.this,
                                                BorrowerSendDemand.class);
                                        intent.putExtra("insendorder", "0");
                                        startActivity(intent);
                                        leftMenu.toggle();

                                    }  else if (skFlag.equals("6")) {
                                        Intent messageIntent = new Intent(BorrowerActivity.this,MessageManageBasicInfoActivity.class);
                                        startActivity(messageIntent);

                                    }else if ("7".equals(skFlag)) {
                                        Intent toAgency = new Intent(BorrowerActivity.this,GuideExplainActivity.class);
                                        toAgency.putExtra("TYPE", "2");
                                        toAgency.putExtra("insendorder", "0");
                                        startActivity(toAgency);
                                    }
                                }
                            }
                        }
                    }
                });

    }

    private void skipSendOrder() {
        // Opens the send-demand screen only when the current entry code is "2", with no server
        // check.
        if (skFlag.equals("2")) {
            borSendDemand();
        }
    }

    private void borSendDemand() {

        // The same intent the check reply builds for entry code "2". The first-visit dialog and
        // the loan entry use it directly, skipping the server check.
        Intent goIntent = new Intent(BorrowerActivity.this,BorrowerSendDemand.class);
        goIntent.putExtra("insendorder", "0");
        startActivity(goIntent);
    }

    public void performOnClick(View v) {
        // Takes the clicked view and switches on its id. An id with no matching case does nothing.
        switch (v.getId()) {
        // 左弹
        case R.id.msgtitle_01:
            leftMenu.toggle();
            MobclickAgent.onEvent(this, "leftSide_Action");
            break;
        // 消息
        case R.id.msg_iv:
            Intent msgIntent = new Intent(BorrowerActivity.this,MessageActivity.class);
            startActivity(msgIntent);
            break;

        case R.id.setting_iv:
            Intent settingIntent = new Intent(BorrowerActivity.this,SettingActivity.class);
            startActivity(settingIntent);

            break;
        // 头像点击事件
        case R.id.borrow_icon_iv:
            // Both avatar taps set the same three values: IN_FALG "2", pathFlag "3" and skFlag
            // "6". The check reply then sends them to the basic-info screen in stages FLAG_STR1
            // and FLAG_STR5.
            SharePrefrencesUtil.putStringValue(this, Constance.IN_FALG, "2");
            pathFlag = "3";
            skFlag = "6";
            clickSkipType();
            break;
        case R.id.bro_to_agency_ll:
            pathFlag = "7";
            skFlag = "7";
            clickSkipType();
            break;

        // Uses the same entry code as the demand row, but shows no wait dialog and writes no
        // IN_FALG.
        case R.id.go_iv:
            skFlag = "2";
            clickSkipType();
            MobclickAgent.onEvent(this, "Go_Action");
            break;
        case R.id.slipping_iv:
            SharePrefrencesUtil.putStringValue(this, Constance.IN_FALG, "2");
            pathFlag = "3";
            skFlag = "6";
            clickSkipType();
            break;
        // 首页
        case R.id.homeLinear:
            // Re-highlights the home row and toggles the menu. No request is sent, because the
            // data was loaded on resume.
            slipClickResult(homeLinear, R.id.homeLinear);
            leftMenu.toggle();
            break;
        // 贷款
        case R.id.loanLinear:
            MobclickAgent.onEvent(this, "loan_Action");
            slipClickResult(loanLinear, R.id.loanLinear);
            // Opens the send-demand screen at once, without the check request that the demand row
            // makes.
            borSendDemand();
            break;
        // 需求
        case R.id.demandLinear:
            // Only this entry shows the wait dialog. The check reply or a failed request dismisses
            // it.
            if (waitDialg == null) {
                waitDialg = DialogUtil.showDialog2(this);
            }
            waitDialg.show();
            MobclickAgent.onEvent(this, "Needs_Action");
            slipClickResult(demandLinear, R.id.demandLinear);
            // skFlag must be set before clickSkipType, because the reply branches on it. IN_FALG
            // is "1" here, while the avatar taps write "2".
            skFlag = "2";
            SharePrefrencesUtil.putStringValue(this, Constance.IN_FALG, "1");
            clickSkipType();
            break;
        // 消息
        case R.id.msgLinear:
            MobclickAgent.onEvent(this, "Message_Action");
            slipClickResult(mymsgLinear, R.id.msgLinear);
            Intent msIntent = new Intent(BorrowerActivity.this,MessageActivity.class);
            startActivity(msIntent);
            break;
        // 设置
        case R.id.setLinear:

            slipClickResult(settingLinear, R.id.setLinear);
            Intent setIntent = new Intent(BorrowerActivity.this,SettingActivity.class);
            startActivity(setIntent);

            break;

        // 退出
        case R.id.borr_out:
            // Asks for confirmation first; the negative button only dismisses the dialog.
            CustomDialogNew.Builder builder2 = new CustomDialogNew.Builder(
                    BorrowerActivity.this);
            builder2.setPositiveButton("确定",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent lo = new Intent(BorrowerActivity.this,LoginActivity.class);
                            // With CLEAR_TOP, if LoginActivity is already in the task, the
                            // activities above it are removed instead of a second copy being
                            // stacked.
                            lo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(lo);
                            leftMenu.toggle();
                            finish();
                            // Writes logout as "0" after finish() is called; finish only schedules
                            // the shutdown, so this write still runs.
                            SharePrefrencesUtil.putStringValue(
                                    BorrowerActivity.this, "logout", "0");
                            MobclickAgent.onEvent(BorrowerActivity.this,
                                    "Exit_Action");
                        }
                    });

            builder2.setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder2.create().show();
            break;

        // 切换用户
        case R.id.accountLinear:
            MobclickAgent.onEvent(this, "SwitchUser_Action");
            // The account row is highlighted after the account screen is started; the menu is then
            // toggled closed behind it.
            Intent accountIntent = new Intent(BorrowerActivity.this,AccountActivity.class);
            startActivity(accountIntent);
            slipClickResult(accountLinear, R.id.accountLinear);

            leftMenu.toggle();
            break;
        }
    }

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * gives a difference above 2000 and shows the toast.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // 再次点击返回退出程序，toast提示一下
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at t=10000 shows the toast and sets exitTime to 10000. A press at
            // 11500 gives 1500, not above 2000, so the app exits; a press at 12500 instead gives
            // 2500, which shows the toast again and resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showToast(this, "再按一次退出好贷帮", 1000);
                exitTime = System.currentTimeMillis();
            } else {

                MobclickAgent.onEvent(BorrowerActivity.this, "Exit_Action");
                // Launches the home screen with ACTION_MAIN and CATEGORY_HOME, so the user lands
                // on the launcher, then finishes this activity.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                SharePrefrencesUtil.putStringValue(this, "logout", "0");
            }
            // Back key-down is always consumed here, so the default back handling never runs for
            // it; other keys go to the superclass.
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void slipClickResult(LinearLayout slipLinear, int slipLinearId) {
        // 首先注销
        accountLinear.setBackgroundColor(0);
        homeLinear.setBackgroundColor(0);
        loanLinear.setBackgroundColor(0);
        demandLinear.setBackgroundColor(0);
        mymsgLinear.setBackgroundColor(0);
        settingLinear.setBackgroundColor(0);

        // An ARGB string: white with alpha 0x15, a faint light overlay on the chosen row.
        slipLinear.setBackgroundColor(Color.parseColor("#15FFFFFF"));
        switch (slipLinearId) {
        default:
            return;
        }
    }

    private void leftIvShow() {
        // INVISIBLE hides each indicator but keeps its layout space, so the menu rows do not
        // shift.
        accLeftIv.setVisibility(View.INVISIBLE);
        homeLeftIv.setVisibility(View.INVISIBLE);
        loanLeftIv.setVisibility(View.INVISIBLE);
        demandLeftIv.setVisibility(View.INVISIBLE);
        mymsgLeftIv.setVisibility(View.INVISIBLE);
        setLeftIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles message 21, whose obj is a JSON string. It fills the same views and the same
     * UserInfo row as setHomeData, but parses with org.json.
     */
    class BorrowerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            case 21:
                org.json.JSONObject object;
                try {
                    // org.json's get throws JSONException when a key is absent. That jumps to the
                    // catch below and skips every update after the missing key.
                    object = new org.json.JSONObject(msg.obj.toString());
                    // 真实姓名
                    String realName = (String) object.get("realName");
                    SharePrefrencesUtil.putStringValue(BorrowerActivity.this,Constance.STR_REALNAME, realName);
                    // 消息数量
                    String msgNumValue = (String) object.get("msgNum");
                    // 字符串转int
                    int msgIntValue = Integer.valueOf(msgNumValue);
                    if( msgIntValue > 0){
                        msgRedDot.setVisibility(View.VISIBLE);
                    }else{
                        msgRedDot.setVisibility(View.GONE);
                    }
                    
                    // 昵称
                    String nickNameValue = (String) object.get("nickName");
                    nickName.setText(nickNameValue);
                    slippingName.setText(nickNameValue);

                    // 信用等级
                    String creditGradeValue = (String) object
                            .get("creditGrade");
                    creditGrade.setText(creditGradeValue);
                    // 信用等级描述
                    String creditGradeNameValue = (String) object
                            .get("creditGradeName");
                    creditGradeName.setText(creditGradeNameValue);
                    // 促成贷款完成率
                    String mateFinishedRateValue = (String) object
                            .get("mateFinishedRate");
                    mateFinishedRate.setText(mateFinishedRateValue);
                    // 代理操作次数
                    String agentNumValue = (String) object.get("agentNum");
                    agentNum.setText(agentNumValue);

                    // redFlag进行判断看下应该跳转到哪里str
                    redFlagType = (String) object.get("redFlag");

                    // 信息条数TODO
                    String reqNum = (String) object.get("reqNum");

                    // 设置图像
                    String headImageUrl = (String) object.get("imageUrl");

                    UserInfo user;
                    try {
                        DbUtils db = DbUtils.create(context);
                        // Looks up the current user's row by the userId column. The avatar URL is
                        // saved only when a row is found, and a DbException is printed without
                        // stopping the image loads.
                        user = db.findFirst(Selector.from(UserInfo.class)
                                .where("userId", "=", userId));

                        if (user == null || "".equals(user)) {

                        } else {
                            user.setImage(headImageUrl);
                            db.update(user);
                        }

                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    if (headImageUrl != null) {
                        ImageLoader.getInstance()
                                .displayImage(
                                        headImageUrl,
                                        imageUrl,
                                        BaseApplication.getApplication()
                                                .getDisplayImageOptions());
                    }

                    // 进行图片加载
                    String slipImageUrl = (String) object.get("imageUrl");

                    // When there is no avatar URL, the menu avatar falls back to the bundled
                    // drawable, whereas the header avatar keeps its previous image.
                    if (slipImageUrl != null) {
                        ImageLoader
                                .getInstance()
                                .displayImage(
                                        slipImageUrl,
                                        slippingImage,
                                        BaseApplication.getApplication()
                                                .getDisplayImageOptions());
                    } else {
                        slippingImage.setImageResource(R.drawable.boy);// 可以设置没图像的样式
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();

                }

                break;
            default:
                break;
            }

        }

    }

}

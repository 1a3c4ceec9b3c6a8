/*
 * Collects the card and identity details for a payment and drives it through two server requests
 * and a payment SDK. On create, init reads the user id from preferences and the amounts and
 * identity fields from the launching intent, and fills the form. It then posts a bound-card query
 * whose reply sets rescode, cardNo and agreeNo. The pay button checks the card number's length and
 * posts a signature request, sending the agreement number only when the typed card matches the
 * bound one. A successful signature goes to MobileSecurePayer together with mHandler, and
 * mHandler's case 1 shows the outcome in a dialog.
 */
package com.solrenor.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.bankpay.BaseHelper;
import com.solrenor.bankpay.MobileSecurePayer;
import com.solrenor.bankpay.ResultChecker;
import com.solrenor.bean.BankUsedBean;
import com.solrenor.bean.PaySignBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/**
 * 完善信息页面
 *
 */

public class PayWriteInfoActivity extends Activity {
    private Intent aIntent;
    private EditText nameEt;
    private EditText bankNumEt;
    private EditText bankMoneyEt;
    private EditText bankFeeEt;
    private EditText bankSumEt;
    private EditText idCardNumEt;
    private HttpUtils httpUtils;
    private String userId;
    private String reqId;
    private String buymoney;
    private String useBalance;
    private String idCard;
    private String name;
    private String feeStr;
    private String allMneyStr;
    private String moneyStr;
    private String urlBankUsed;
    private String urlReChargeSignature;
    private BankUsedBean bankUsedBean;

    /**
     * Starts as the not-bound code, so if the bound-card query fails or has not answered yet, a
     * pay click takes the new-card branch. performOnClick acts only on "00000" and "00003"; any
     * other stored code sends no request.
     */
    private String rescode = "00003";
    /**
     * Set only from a successful signature response, just before it is handed to the payer.
     */
    private String signatureStr;
    /**
     * Together with cardNo, assigned only when the bound-card reply's message is the success
     * value; both stay null otherwise.
     */
    private String agreeNo;
    private String cardNo;

    /**
     * Looked up in init but not read anywhere else in this class.
     */
    private Spinner bankNameSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_write_info);
        init();
    }


    private void init() {
        // Read once here and sent as a body parameter in both the bound-card and the signature
        // requests.
        userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);// 获取用户Id
        httpUtils = new HttpUtils();
        urlReChargeSignature = Constance.UrlHead + Constance.UrlReChargeSignature;// 用户授权支付签名接口URL
        urlBankUsed = Constance.UrlHead + Constance.UrlBankUsed;

        bankNumEt = (EditText) findViewById(R.id.banknum_et);
        bankNameSp = (Spinner) findViewById(R.id.bankNameSp);
        nameEt = (EditText) findViewById(R.id.name_et);
        bankMoneyEt = (EditText) findViewById(R.id.bankmoney_et);
        bankFeeEt = (EditText) findViewById(R.id.bankfee_et);
        bankSumEt = (EditText) findViewById(R.id.banksum_et);
        idCardNumEt = (EditText) findViewById(R.id.idcard_num_et);


        // The extras below may be absent. Only idCard and name are checked before being shown; the
        // money, fee and sum strings are passed to the fields as they are.
        aIntent = getIntent();
        reqId = aIntent.getStringExtra(Constance.STR_REQID);
        useBalance = aIntent.getStringExtra("useBalance");
        buymoney = aIntent.getStringExtra("buymoney");
        idCard = aIntent.getStringExtra("idCard");
        name = aIntent.getStringExtra("name");
        feeStr = aIntent.getStringExtra("fee");
        allMneyStr = aIntent.getStringExtra("sumMoney");
        moneyStr = aIntent.getStringExtra("money");
        if (idCard != null) {
            idCardNumEt.setText(idCard);
        }
        if (name != null) {
            nameEt.setText(name);
        }
        bankMoneyEt.setText(moneyStr);
        bankFeeEt.setText(feeStr);
        bankSumEt.setText(allMneyStr);
        // Runs after the form is filled, so the asynchronous reply can replace the typed card
        // number with the bound one.
        getBankUsed();
    }

    /**
     * 获取已绑定银行卡
     */
    private void getBankUsed() {
        RequestParams params = new RequestParams();
        params.addBodyParameter(Constance.STR_USERID, userId);
        doBankUsedPost(urlBankUsed, params);
    }

    private void doBankUsedPost(String url, RequestParams params) {
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // Runs on the UI thread, so the EditText can be filled directly. A null or
                // non-object body makes bankUsedBean null and the defaults are kept.
                bankUsedBean = JSONObject.parseObject(arg0.result, BankUsedBean.class);
                if (bankUsedBean == null) {
                    return;
                }
                // The code is stored before the message is checked, so a failed response can still
                // set "00000" while cardNo stays null. performOnClick then sends the typed number
                // as a new card.
                rescode = bankUsedBean.getRescode();
                System.out.println(arg0.result);
                if (Constance.SERVER_RESMSG_SUCCESS.equals(bankUsedBean.getResmsg())) {
                    bankNumEt.setText(bankUsedBean.getCardNo());
                    cardNo = bankUsedBean.getCardNo();
                    agreeNo = bankUsedBean.getAgreeNo();
                }
            }
        });
    }

    /**
     * Builds the signature request. agrNo is the bound agreement number, or "" when paying with an
     * unbound or different card. The amount sent is buymoney from the intent, not the value shown
     * in bankMoneyEt.
     */
    private void dataParams(String icValue, String agrNo) {
        RequestParams params = new RequestParams();
        params.addBodyParameter(Constance.STR_USERID, userId);
        params.addBodyParameter(Constance.STR_RECHARGEMONEY, buymoney);
        params.addBodyParameter(Constance.STR_CARDNO, icValue);
        params.addBodyParameter(Constance.STR_AGREENO, agrNo);
        params.addBodyParameter("isUseBalance", useBalance);
        params.addBodyParameter(Constance.STR_REQID, reqId);
        params.addBodyParameter(Constance.STR_WHICHPAY, "LL");// 支付方式标识
        doDataParams(urlReChargeSignature, params);
    }

    private void doDataParams(String url, RequestParams params) {
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // A network failure only shows a toast; no payment is started.
                ToastUtil.showToast(PayWriteInfoActivity.this, "网络异常，请稍后重试", Constance.SHOWTIME);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                PaySignBean paySignBean = JSONObject.parseObject(arg0.result, PaySignBean.class);
                // A response with no body or no message shows a toast instead of paying.
                if (paySignBean == null || paySignBean.getResmsg() == null) {
                    ToastUtil.showToast(PayWriteInfoActivity.this, "支付签名获取失败", Constance.SHOWTIME);
                    return;
                }
                if (paySignBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
                    signatureStr = paySignBean.getSignature();
                    MobileSecurePayer msp = new MobileSecurePayer();
                    // The payer gets mHandler and the value 1, and mHandler's switch handles only
                    // what == 1.
                    msp.pay(signatureStr, mHandler, 1, PayWriteInfoActivity.this, false);
                } else {
                    ToastUtil.showToast(PayWriteInfoActivity.this, paySignBean.getResmsg(), 500);
                }
            }
        });
    }


    /**
     * Handles clicks by view id. The back button closes the page; the pay button validates the
     * card and starts the signature request.
     */
    public void performOnClick(View view) {
        switch (view.getId()) {
            case R.id.writePay_back://返回
                finish();
                break;
            case R.id.payBtn:
                String icValue = bankNumEt.getText().toString();
                // Only the length is checked, 16 to 19 characters inclusive: 15 is rejected and 19
                // passes. Non-digit input is not filtered here.
                if (icValue.length() < 16 || icValue.length() > 19) {
                    ToastUtil.showToast(this, "银行卡号输入有误", Constance.SHOWTIME);
                    break;
                }
                // Example: rescode "00000" with cardNo "6222000000000000" and the same number
                // typed sends agreeNo. Any other typed number sends "" as the agreement.
                if (rescode.equals("00000")) {//已绑卡
                    if (icValue.equals(cardNo)) {
                        dataParams(icValue, agreeNo);
                    } else {
                        dataParams(icValue, "");
                    }
                } else if (rescode.equals("00003")) {//未绑卡
                    dataParams(icValue, "");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Created during construction, which happens on the thread building the activity, so
     * handleMessage runs on that thread's Looper.
     */
    private Handler mHandler = createHandler();

    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                // msg.obj is cast to String before the switch, so every message delivered here
                // must carry a String or null.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        org.json.JSONObject objContent = BaseHelper.string2JSON(strRet);
                        // optString returns "" for a missing key, so an absent code falls through
                        // to the final else branch.
                        String retCode = objContent.optString("ret_code");// 响应代码
                        String retMsg = objContent.optString("ret_msg");// 响应信息
                        // "0000"代表支付成功
                        if ("0000".equals(retCode)) {
                            // 验签处理
                            ResultChecker resultChecker = new ResultChecker(strRet);
                            // Only when the code is "0000" is the raw result string checked again
                            // for its signature.
                            int rs = resultChecker.checkSign();

                            // Only a check result of 2 goes on to read result_pay; any other value
                            // shows the tampering dialog.
                            if (2 == rs) {
                                String resulPay = objContent.optString("result_pay");
                                // Compared case-insensitively, so "success" also counts; any other
                                // value shows the returned message and code.
                                if ("SUCCESS".equalsIgnoreCase(resulPay)) {
                                    BaseHelper.showDialog(PayWriteInfoActivity.this, "提示",
                                            "支付成功，交易状态码：" + retCode,
                                            android.R.drawable.ic_dialog_alert);
                                } else {
                                    BaseHelper.showDialog(PayWriteInfoActivity.this, "提示",
                                            retMsg + "，交易状态码:" + retCode,
                                            android.R.drawable.ic_dialog_alert);
                                }
                            }
                            // 订单信息已被非法篡改
                            else {
                                BaseHelper.showDialog(PayWriteInfoActivity.this, "提示",
                                        "您的订单信息已被非法篡改。",
                                        android.R.drawable.ic_dialog_alert);
                            }
                        }
                        // 订单处理中
                        else if ("2008".equals(retCode)) {
                            String resulPay = objContent.optString("result_pay");
                            // When the code is "2008" but result_pay is not PROCESSING, no dialog
                            // is shown.
                            if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                                BaseHelper.showDialog(PayWriteInfoActivity.this, "提示",
                                        objContent.optString("ret_msg") + "交易状态码：" + retCode,
                                        android.R.drawable.ic_dialog_alert);
                            }
                        }
                        // 其他应答码做响应处理
                        else {
                            BaseHelper.showDialog(PayWriteInfoActivity.this, "提示",
                                    retMsg + "，交易状态码:" + retCode,
                                    android.R.drawable.ic_dialog_alert);
                        }
                    }
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }
}

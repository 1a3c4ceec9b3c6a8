/*
 * Runs a payment page for one request. On creation it posts the user id and request id to the
 * recharge-page endpoint, then fills the amount and balance views from the parsed reply. A success
 * status enables the pay button; timeout or already-paid statuses show a dialog and disable it.
 * The balance checkbox decides whether the balance is used, and the shown remainder is the buy
 * amount plus a fee of at least 0.10, worked out with BigDecimal. Fields filled by that reply are
 * shared by the checkbox listener, the click handler and the fee helpers, so paying relies on the
 * reply having arrived.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.account.PayWriteInfoActivity;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.bean.FinancialChargePageBean;
import com.solrenor.bean.MessageBean;
import com.solrenor.contances.Constance;
import com.solrenor.fragment.AgentAcceptFragment;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.CommentDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AgentAcceptSquarePay extends Activity{
	private String userId;
	private String reqId;
	private String idCardStr;
	private String nameStr;
	private String intentMoneyNum;
	private String balanNum;
	/**
	 * Float copies of intentMoneyNum and balanNum, parsed in the page reply and reused by
	 * getSubFloat and buyValue.
	 */
	private float intentMoneyF;
	private float balanNumF;
	private TextView intentAmountTv;
	private TextView balanceTv;
	private HttpUtils httpUtils;
	private String urlgoReChargePage;
	private String urlRechargeFirst;
	private String urlBuyUseBalance;
	/**
	 * Set only by the page reply; performOnClick reads it when the pay button is pressed.
	 */
	FinancialChargePageBean financialChargeBean;
	private CheckBox payCheckBox;
	private TextView payingTv;
	private String feeStr;
	private RelativeLayout payRel1;
	private RelativeLayout payRel2;
	private ImageView payIv;
	private String allMoneyStr;
	private int count1;
	private int count2;
	private Button payBtn;
	private String rechFeeUsBal;//参与余额支付，需要支付的手续费
	private String rechFeeNotUsBal;//不参与余额支付，需要支付的手续费
	private String useBalance;
	
	private String clickFlag = "0";
	
	/**
	 * Optional extra, used only in the zero-amount status update.
	 */
	String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_accept_square_pay);
		init();
	}
	/**
	 * Views must be bound before dataParams runs, because its reply callback writes straight into
	 * them.
	 */
	private void init() {
		userId = SharePrefrencesUtil.getStringValue(AgentAcceptSquarePay.this, Constance.STR_USERID);
		reqId = getIntent().getStringExtra(Constance.STR_REQID);	
		try{
			orderId = getIntent().getStringExtra(Constance.STR_ORDERID);
		}catch(Exception e){
			
		}
		
		httpUtils = new HttpUtils();
		urlgoReChargePage = Constance.UrlHead+Constance.UrlgoRechargePage;
		urlRechargeFirst = Constance.UrlHead+Constance.UrlRechargeFirst;
		urlBuyUseBalance = Constance.UrlHead+Constance.UrlBuyUseBalance;
		intentAmountTv = (TextView) findViewById(R.id.pay_text2_2);
		balanceTv = (TextView) findViewById(R.id.balanceTv);
		payCheckBox = (CheckBox) findViewById(R.id.pay_checkbox);
		payRel1 = (RelativeLayout) findViewById(R.id.agent_pay_1);
		payRel2 = (RelativeLayout) findViewById(R.id.rel_pay2);
		payIv = (ImageView) findViewById(R.id.pay_iv);
		payingTv = (TextView) findViewById(R.id.pay_text3_2);
		payBtn = (Button) findViewById(R.id.PayBut);
		dataParams();
		
		
	}
	private void dataParams() {//先调用一次接口获取用户信息
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_REQID, reqId);
		doChargePagePost(urlgoReChargePage,params);
		// Runs right after the request is queued, not after its reply arrives.
		AgentAcceptFragment.acceptMessageTimes = 4;
	}
	private void doChargePagePost(String url,RequestParams params) {
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> doChargeInfo) {
				Log.v("支付页返回数据", doChargeInfo.result);
				financialChargeBean = JSONObject.parseObject(doChargeInfo.result, FinancialChargePageBean.class);
				// Status codes other than the three checked leave the button as the layout set it.
				if ( financialChargeBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
					if (Constance.STR_SUC.equals(financialChargeBean.getStatusCode())) {
						payBtn.setBackgroundResource(R.drawable.btn_c);
						payBtn.setEnabled(true);
						intentAmountTv.setText("合计:"+financialChargeBean.getIntentMoney()+"元");
						// Only the exact text "0" counts as zero, so a reply of "0.00" would show
						// 立即支付.
						if (financialChargeBean.getIntentMoney().equals("0")) {
							payBtn.setText("待处理");
						}else{
							payBtn.setText("立即支付");
						}
						
						balanceTv.setText(financialChargeBean.getBalance()+"元");
						
						intentMoneyNum = financialChargeBean.getIntentMoney();
						balanNum = financialChargeBean.getBalance();
						idCardStr = financialChargeBean.getIdentityNo();
						nameStr = financialChargeBean.getUserName();
						rechFeeUsBal = financialChargeBean.getRechFeeUsBal();
						rechFeeNotUsBal = financialChargeBean.getRechFeeNotUsBal();
						
						// Float.parseFloat throws on null or non-numeric amounts, which would end
						// this callback before the listener below is set.
						intentMoneyF = Float.parseFloat(intentMoneyNum);
						balanNumF = Float.parseFloat(balanNum);
						
						// Balance compared to amount: 0 or 1 means the balance covers it. For
						// example, amount 100 and balance 30 give -1, so the remainder is 70.0
						// plus the fee.
						final int compareValue = getSubFloat(intentMoneyF,balanNumF);
						if (payCheckBox.isChecked()) {
							
							// When the balance covers the amount, feeStr and allMoneyStr are not
							// recomputed here.
							if (compareValue >= 0) {
								payingTv.setText("还需支付:"+"0.0"+"元");
							}else {
								feeStr = caculateFee();
								allMoneyStr = addFeeAll(buyValue(intentMoneyF, balanNumF));
								payingTv.setText("还需支付:"+allMoneyStr+"元");
							}
						}else {
							feeStr = caculateFee();
							allMoneyStr = addFeeAll(intentMoneyNum);
							payingTv.setText("还需支付:"+allMoneyStr+"元");
						}
						// The listener keeps the compareValue from this reply and repeats the same
						// three display cases whenever the box is toggled.
						payCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									if (compareValue >= 0) {
										payingTv.setText("还需支付:"+"0.0"+"元");
									}else {
										feeStr = caculateFee();
										allMoneyStr = addFeeAll(buyValue(intentMoneyF, balanNumF));
										payingTv.setText("还需支付:"+allMoneyStr+"元");
									}
								}else {
									feeStr = caculateFee();
									allMoneyStr = addFeeAll(intentMoneyNum);
									payingTv.setText("还需支付:"+allMoneyStr+"元");
								}
								
							}
						});
					}else if (Constance.STR_PAYTIMEOUT.equals(financialChargeBean.getStatusCode())) {
						showPayDialog(Constance.STR_PAYTIMEOUT);
						payBtn.setBackgroundResource(R.drawable.get_disable);
						payBtn.setEnabled(false);
					}else if (Constance.STR_PAYED.equals(financialChargeBean.getStatusCode())) {
						showPayDialog(Constance.STR_PAYED);
						payBtn.setBackgroundResource(R.drawable.get_disable);
						payBtn.setEnabled(false);
					}
					
				}else {
					ToastUtil.showToast(AgentAcceptSquarePay.this,financialChargeBean.getResmsg(),Constance.SHOWTIME);
				}
				
			}
		});
	}
	
	/**
	 * The dialog text is set only for the two known status codes; any other code shows the
	 * layout's default text.
	 */
	private void showPayDialog(String statusCode) {
		final Dialog sDialog = new CommentDialog(AgentAcceptSquarePay.this, R.style.CommDialog);
		sDialog.setContentView(R.layout.showpaystatus);
		TextView showTipTv = (TextView) sDialog.findViewById(R.id.showpay_tv1);
		Button sBtn = (Button) sDialog.findViewById(R.id.showpay_sure);
		if (Constance.STR_PAYTIMEOUT.equals(statusCode)) {
			showTipTv.setText("支付已超时!");
		}else if (Constance.STR_PAYED.equals(statusCode)) {
			showTipTv.setText("订单已支付!");
		}
		sDialog.show();
		sBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sDialog.dismiss();				
			}
		});
		
	}
	
	/**
	 * Branches by view id: the back view closes the page, and the pay button chooses among three
	 * payment paths.
	 */
	public void performOnClick(View view){
		switch (view.getId()) {
		case R.id.pay_callBack:
			AgentAcceptSquarePay.this.finish();
			break;
		case R.id.PayBut:
			if (financialChargeBean.getIntentMoney().equals("0")) {
				Map<String,String> map  = new HashMap<>();
				map.put("orderId", orderId);
				map.put("userId", userId);
				// Posts orderId and userId to the order-status endpoint. The delayed finish below
				// does not wait for that reply.
				OnePointFiveHttp.HttpUtilsUpDate(map, Constance.UrlHead + Constance.UrlUpDateOrderStatus38  , "AgentAcceptSquarePay");
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						finish();
					}
				}, 500);
			}else{
				if (payCheckBox.isChecked()) {
					// Returns silently if the page reply never set the amounts.
					if (intentMoneyNum==null||balanNum==null) {
						return;
					}
					useBalance = "Y";
					int compareValue = getSubFloat(intentMoneyF,balanNumF);
					if (compareValue >= 0) {//余额够，直接支付
						// The button is disabled to block a second submit. dopayPost enables it
						// again only on failure or on a non-success reply.
						payBtn.setEnabled(false);
						// The full intent amount is the buy amount, since the balance covers it.
						payParams(useBalance,intentMoneyNum);
					}else {//余额不够，还需要支付
						Intent payIntent = new Intent(AgentAcceptSquarePay.this , PayWriteInfoActivity.class);
						payIntent.putExtra("idCard", idCardStr);
						payIntent.putExtra("name", nameStr);
						payIntent.putExtra("fee", feeStr);
						payIntent.putExtra("sumMoney", allMoneyStr);
						payIntent.putExtra(Constance.STR_REQID, reqId);
						payIntent.putExtra("useBalance", useBalance);
						// buymoney and money both carry the amount minus the balance. sumMoney
						// adds the fee to that.
						payIntent.putExtra("buymoney", buyValue(intentMoneyF, balanNumF));
						payIntent.putExtra("money", buyValue(intentMoneyF, balanNumF));
						startActivity(payIntent);
					}
				}else {
					useBalance = "N";
					// Refreshes the remainder text with the no-balance total before leaving.
					payingTv.setText("还需支付:"+allMoneyStr+"元");
					Intent payIntent = new Intent(AgentAcceptSquarePay.this , PayWriteInfoActivity.class);
					payIntent.putExtra("idCard", idCardStr);
					payIntent.putExtra("name", nameStr);
					payIntent.putExtra(Constance.STR_REQID, reqId);
					payIntent.putExtra("useBalance", useBalance);
					// Without the balance, the whole intent amount is bought.
					payIntent.putExtra("buymoney", intentMoneyNum);
					payIntent.putExtra("fee", feeStr);
					payIntent.putExtra("sumMoney", allMoneyStr);
					payIntent.putExtra("money", intentMoneyNum);
					startActivity(payIntent);
					
				}
			}break;
			default:
				break;
		}
	}
		
	
	/**
	 * 计算购买的金额
	 */
    private String buyValue(float intentF,float balanceF){
    	
	    // Float.toString gives BigDecimal the short decimal form, for example 30.5 rather than a
	    // binary expansion, so 100.0 minus 30.5 gives exactly 69.5 before it is turned back into a
	    // float string.
	    BigDecimal b1 = new BigDecimal(Float.toString(intentF));  
	    BigDecimal b2 = new BigDecimal(Float.toString(balanceF));  
	    float subValue = b1.subtract(b2).floatValue();
	    String subStr = String.valueOf(subValue);
	    return subStr;
	    
    }
    
    /**
     * Picks the fee string that matches the checkbox and raises any fee below 0.10 to 0.10. For
     * example, "0.05" becomes "0.10" and "0.35" stays "0.35". A null fee for the chosen mode gives
     * "0.0".
     */
    private String caculateFee(){
    	final BigDecimal cons_B = new BigDecimal("0.10");
    	if (payCheckBox.isChecked()) {//选中了，即参与余额支付
    		BigDecimal b1b = new BigDecimal(intentMoneyF);
    		BigDecimal b2b = new BigDecimal(balanNumF);
    		b2b.compareTo(b1b);
    		if (rechFeeUsBal!=null) {
				Float.parseFloat(rechFeeUsBal);
				BigDecimal refeeUs_B = new BigDecimal(rechFeeUsBal);
				// compareTo ignores scale, so "0.1" and "0.10" count as equal and the server value
				// is returned as given.
				int feeCompare = refeeUs_B.compareTo(cons_B);
				if (feeCompare < 0 ) {
					return String.valueOf("0.10");
				}else {
					return String.valueOf(refeeUs_B);
				}
    		}
    	}else {
    		if (rechFeeNotUsBal != null) {
    			BigDecimal reFeeNoUs_B = new BigDecimal(rechFeeNotUsBal);
    			int noUsFeeCompare = reFeeNoUs_B.compareTo(cons_B);
    			if (noUsFeeCompare < 0) {
    				return "0.10";
    			}else {
    				return String.valueOf(reFeeNoUs_B);
    			}
			}
    	}
    	return String.valueOf("0.0");
    }
    
    /**
     * Both branches compute the same thing, because caculateFee already chooses by the checkbox
     * state.
     */
    private String addFeeAll(String buyS){
    	new BigDecimal(0.1);
    	BigDecimal buy_B = new BigDecimal(buyS);
    	if (payCheckBox.isChecked()) {
    		// The fee passes through float and then new BigDecimal(float), giving 0.1f as
    		// 0.1000000014901…. Rounding half up to two places makes 69.5 plus that fee equal
    		// 69.60.
    		BigDecimal refeeUs_B = new BigDecimal(Float.parseFloat(caculateFee()));
    		BigDecimal rtn1 = buy_B.add(refeeUs_B);
    		
    		return String.valueOf(rtn1.setScale(2, BigDecimal.ROUND_HALF_UP));
    	}else {
			BigDecimal reFeeNoUs_B = new BigDecimal(Float.parseFloat(caculateFee()));
			BigDecimal rtn2 = buy_B.add(reFeeNoUs_B);
			return String.valueOf(rtn2.setScale(2, BigDecimal.ROUND_HALF_UP));
		}
    }   
    
    
	private int getSubFloat(float intentF,float balanceF){//比较余额够不够支付
	    BigDecimal b1 = new BigDecimal(Float.toString(intentF));  
	    BigDecimal b2 = new BigDecimal(Float.toString(balanceF));  
	    // Balance is compared against the amount, returning -1, 0 or 1.
	    int comValue = b2.compareTo(b1);
	    
	    return comValue;
	  }
	/**
	 * Bank card number and bank code are sent as empty strings on this balance-only path.
	 */
	private void payParams(String isUseBalance,String buyMoney) {
	    RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_BUYAMOUNT, buyMoney);
		params.addBodyParameter(Constance.STR_REQID, reqId);
		params.addBodyParameter(Constance.STR_BACKCARDNUMBER, "");
		params.addBodyParameter(Constance.STR_ISUSEBALANCE, isUseBalance);
		params.addBodyParameter(Constance.STR_BANKCODE, "");
		dopayPost(urlBuyUseBalance,params);
	}
	/**
	 * After a success reply the button stays disabled. The dialog's button opens
	 * OrgAndPerManageActivity on the person tab with the agent role extra.
	 */
	private void dopayPost(String url, RequestParams params) {
		
		 httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showToast(AgentAcceptSquarePay.this, "支付失败", Constance.SHOWTIME);
				// Enables the button again so the user can retry after a network failure.
				payBtn.setEnabled(true);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> buyInfo) {
				
				Log.v("支付返回数据2", buyInfo.result);
				// A resmsg other than success is shown to the user as a toast.
				final MessageBean msgBean = JSONObject.parseObject(buyInfo.result,MessageBean.class);
				if (msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
					
					final Dialog paysucDialog = new CommentDialog(AgentAcceptSquarePay.this, R.style.CommDialog);
					paysucDialog.setContentView(R.layout.pay_success_dialog);
					paysucDialog.show();
					Button sureBtn = (Button) paysucDialog.findViewById(R.id.paysuc_Btn);
					sureBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent brokerIntent = new Intent(AgentAcceptSquarePay.this ,OrgAndPerManageActivity.class);
							brokerIntent.putExtra("tabchoice",Constance.STR_PERSON);
							brokerIntent.putExtra("REGISTERED_USERS_ROLE",Constance.USER_AGENT);
							startActivity(brokerIntent);
							paysucDialog.dismiss();
						}
					});
					
				}else {
					ToastUtil.showToast(AgentAcceptSquarePay.this, msgBean.getResmsg(), Constance.SHOWTIME);
					payBtn.setEnabled(true);
				}
				
			}
		});
		
	}
}

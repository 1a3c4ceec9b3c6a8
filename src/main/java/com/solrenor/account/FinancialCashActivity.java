package com.solrenor.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.BankBean;
import com.solrenor.bean.BankListBean;
import com.solrenor.bean.MessageBean;
import com.solrenor.bean.ProAndCityBean;
import com.solrenor.bean.ProAndCityIner1City;
import com.solrenor.bean.ProAndCityIner1Pro;
import com.solrenor.contances.Constance;
import com.solrenor.util.CountDownButtonHelper;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.cookie.MyCookieStore;
import com.solrenor.view.CommentDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 提现
 */
public class FinancialCashActivity extends Activity {

	private EditText inputMoneyEt;
	private EditText bankCardNumEt;
	private EditText branchEt;
	private EditText idCardEt;
	private EditText nameEt;
	private EditText codeEt;
	private Button codeBtn;

	private String userId;
	private String bankcardNumStr;
	private String branchStr;
	private String codeStr;
	private String inMoneyStr;
	private String name;
	private String idCard;
	private String bankId;
	private BankBean bankBean;
	private List<String> bankList;
	private ArrayAdapter<String> bankAdapter;
	private Intent aIntent;
	private Spinner citySp;
	private Spinner proviceSp;
	private List<String> proviceList;
	private List<List<String>> cityList;
	private ArrayAdapter<String> city1Adapter;
	private ArrayAdapter<String> provice1Adapter;
	private String proviceStr;
	private String cityStr;
	private List<List<ProAndCityIner1City>> cityBeanList;
	private List<ProAndCityIner1Pro> proviceBeanList;
	private CountDownButtonHelper btnHelper;
	private String proviceCodeStr;
	private String cityCodeStr;
	private String extractFeeAppStr;

	private String urlExtractApply;
	private String urlBank;
	private String urlProAndCity;
	private String urlSendCaptchbyUserId;

	private HttpUtils httpUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_cash);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		aIntent = getIntent();
		name = aIntent.getStringExtra(Constance.STR_NAME);
		idCard = aIntent.getStringExtra(Constance.STR_IDCARD);
		extractFeeAppStr = aIntent.getStringExtra(Constance.STR_EXTRACTFEEAPP);
		userId = SharePrefrencesUtil.getStringValue(FinancialCashActivity.this, Constance.STR_USERID);
		urlBank = Constance.UrlHead + Constance.UrlBankList;
		urlProAndCity = Constance.UrlHead + Constance.UrlProAndCity;
		httpUtils = new HttpUtils();
		bankList = new ArrayList<String>();
		urlExtractApply = Constance.UrlHead + Constance.UrlExtractApply;
		urlSendCaptchbyUserId = Constance.UrlHead + Constance.UrlCode2;

		inputMoneyEt = (EditText) findViewById(R.id.input_money_et);
		bankCardNumEt = (EditText) findViewById(R.id.cardNumEt);
		proviceSp = (Spinner) findViewById(R.id.provice_et);
		citySp = (Spinner) findViewById(R.id.city_et);
		branchEt = (EditText) findViewById(R.id.branch_et);
		idCardEt = (EditText) findViewById(R.id.idcard_et);
		nameEt = (EditText) findViewById(R.id.name_et);
		codeEt = (EditText) findViewById(R.id.code_num_et);
		codeBtn = (Button) findViewById(R.id.cash_codeBtn);

		idCardEt = (EditText) findViewById(R.id.idcard_et);
		nameEt = (EditText) findViewById(R.id.name_et);
		nameEt.setText(name);
		idCardEt.setText(idCard);
		proviceList = new ArrayList<String>();
		cityList = new ArrayList<List<String>>();
		cityBeanList = new ArrayList<List<ProAndCityIner1City>>();
		proviceBeanList = new ArrayList<ProAndCityIner1Pro>();

		doBankListPost();
		doProAndCityPost(urlProAndCity);

		// 银行列表sp
		bankSpinner.setOnItemSelectedListener(new BankSinnerSelectListener());
		// 省份列表sp
		proviceSp.setOnItemSelectedListener(new ProviceSpListener());
		// 城市列表sp
		citySp.setOnItemSelectedListener(new CitySpListener());
	}

	class BankSinnerSelectListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The spinner position maps straight into bankBean's list, because bankList was filled
			// in the same order in doBankListPost.
			bankId = bankBean.getList().get(position).getBankId();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	class ProviceSpListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			proviceStr = parent.getItemAtPosition(position).toString();
			// Picking a province rebuilds the city spinner from that province's list, which in
			// turn fires CitySpListener for its first item.
			city1Adapter = new ArrayAdapter<String>(FinancialCashActivity.this,
					android.R.layout.simple_spinner_item, cityList.get(position));
			citySp.setAdapter(city1Adapter);
			provice1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			city1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			proviceCodeStr = proviceBeanList.get(position).getProCode();

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	class CitySpListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			cityStr = parent.getItemAtPosition(position).toString();
			cityCodeStr = cityBeanList.get(proviceSp.getSelectedItemPosition()).get(position).getCityCode();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	@ViewInject(R.id.num_spinner)
	private Spinner bankSpinner;

	/**
	 * 获取银行列表
	 */
	private void doBankListPost() {
		httpUtils.send(HttpRequest.HttpMethod.POST, urlBank, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				bankBean = JSONObject.parseObject(info.result, BankBean.class);
				Log.v("银行列表数据", bankBean.toString());
				if ("".equals(bankBean)) {
					return;
				} else {
					List<BankListBean> bankListBean = bankBean.getList();
					if (bankListBean.size() > 0) {
						int i = 0;
						// The bank names are added in server order so spinner positions stay
						// aligned with bankBean.getList().
						for (; i < bankListBean.size(); i++) {
							bankList.add(bankListBean.get(i).getBankName());
						}
						if (i == bankListBean.size()) {
							bankAdapter = new ArrayAdapter<String>(FinancialCashActivity.this,
									android.R.layout.simple_spinner_item, bankList);
							bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							bankSpinner.setAdapter(bankAdapter);
						}
					} else {
						return;
					}
				}
			}
		});
	}

	private void doProAndCityPost(String url) {
		httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				ProAndCityBean procityBean = JSONObject.parseObject(info.result, ProAndCityBean.class);
				List<JSONArray> listArray = procityBean.getList();
				for (int i = 0; i < listArray.size(); i++) {
					JSONArray iner1List = listArray.get(i);
					ProAndCityIner1Pro inerProBean = JSONObject
							.parseObject(iner1List.get(0).toString(), ProAndCityIner1Pro.class);
					proviceList.add(inerProBean.getProName());
					proviceBeanList.add(inerProBean);
					// Each province entry is a two-element array: index 0 holds the province
					// object and index 1 holds that province's city array.
					JSONArray iner2List = JSONObject.parseArray(iner1List.getString(1).toString());
					List<String> city_i = new ArrayList<String>();
					List<ProAndCityIner1City> cityNameList = new ArrayList<ProAndCityIner1City>();
					ProAndCityIner1City inerCityBean = null;
					for (int k = 0; k < iner2List.size(); k++) {
						inerCityBean = JSONObject
								.parseObject(iner2List.get(k).toString(), ProAndCityIner1City.class);
						city_i.add(inerCityBean.getCityName());
						cityNameList.add(inerCityBean);
					}
					// cityList, proviceList and proviceBeanList are appended together once per
					// province, so a spinner position indexes all three.
					cityList.add(city_i);
					// cityBeanList gets one entry per province: that province's cities, in spinner order.
					cityBeanList.add(cityNameList);
				}
				provice1Adapter = new ArrayAdapter<String>(FinancialCashActivity.this,
						android.R.layout.simple_spinner_item, proviceList);
				proviceSp.setAdapter(provice1Adapter);
				// With no provinces the city spinner keeps no adapter, and cityStr stays null.
				if (cityList.size() == 0) {
				} else {
					city1Adapter = new ArrayAdapter<String>(FinancialCashActivity.this,
							android.R.layout.simple_spinner_item, cityList.get(0));
					citySp.setAdapter(city1Adapter);
					city1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				}
				provice1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		});
	}

	private void cashParams() {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_RETRACTMONEY, inMoneyStr);
		params.addBodyParameter(Constance.STR_EXTRACTCARDNO, bankcardNumStr);
		params.addBodyParameter(Constance.STR_BANKID, bankId);
		params.addBodyParameter(Constance.STR_CAPTCHA, codeStr);
		params.addBodyParameter(Constance.STR_PROVINCENAME, proviceStr);
		params.addBodyParameter(Constance.STR_CITYNAME, cityStr);
		params.addBodyParameter(Constance.STR_PROCODE, proviceCodeStr);
		params.addBodyParameter(Constance.STR_CITYCODE, cityCodeStr);
		params.addBodyParameter(Constance.STR_BANKBRANCH, branchStr);
		doCashPost(urlExtractApply, params);
	}

	private void doCashPost(String url, RequestParams params) {
		// The cookie store saved after the captcha request is reused, so the withdrawal post
		// carries the same server session as the captcha it verifies.
		httpUtils.configCookieStore(MyCookieStore.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				MessageBean msgBean = JSONObject.parseObject(info.result, MessageBean.class);
				Log.v("197", info.result);

				// On success a dialog is shown, and closing it also finishes this screen.
				if (msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
					final Dialog applyCashDialg = new CommentDialog(FinancialCashActivity.this,
							R.style.CommDialog);
					applyCashDialg.setContentView(R.layout.financial_cash_apply_dialog);
					applyCashDialg.show();
					Button sucBtn = (Button) applyCashDialg.findViewById(R.id.apply_suc);
					sucBtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							applyCashDialg.dismiss();
							finish();
						}
					});

				} else {
					ToastUtil.showToast(FinancialCashActivity.this, msgBean.getResmsg(), Constance.SHOWTIME);
				}
			}

		});
	}

	/**
	 * 比较输入金额与提现手续费
	 * 
	 * @param mny 输入金额
	 * @return 比较结果，大于0表示输入金额大于手续费
	 */
	private int inputMny(String mny) {
		// The amount goes through float and back to a decimal string before it is compared, so the
		// value compared is the float's shortest decimal form. For example, "10.5" stays 10.5 and
		// is compared exactly against the fee string.
		float money = Float.parseFloat(mny);
		BigDecimal moneyBd = new BigDecimal(Float.toString(money));
		// The fee comes from the extra set by MyAccount, which is filled only after its page
		// request succeeds.
		BigDecimal feeBd = new BigDecimal(extractFeeAppStr);
		// The return value is negative, zero or positive. The caller rejects anything not strictly
		// above the fee, so an amount equal to the fee is refused.
		int cmp = moneyBd.compareTo(feeBd);
		return cmp;
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.cashBack:
			finish();
			break;
		case R.id.cash_codeBtn:
			codeBtn.setEnabled(false);
			codeBtn.setBackgroundResource(R.drawable.get_disabled_samll);
			// The button stays disabled for a 60-second countdown that ticks every 1 second.
			btnHelper = new CountDownButtonHelper(codeBtn, Constance.STR_CODE_TIP, 60, 1);
			getCashCode();
			break;
		case R.id.cash_btn:
			inMoneyStr = inputMoneyEt.getText().toString();
			bankcardNumStr = bankCardNumEt.getText().toString();
			branchStr = branchEt.getText().toString();
			codeStr = codeEt.getText().toString();
			if (inMoneyStr.length() == 0) {

				ToastUtil.showToast(FinancialCashActivity.this, "请输入提现金额", Constance.SHOWTIME);
				return;
			}
			if (bankcardNumStr.length() == 0) {

				ToastUtil.showToast(FinancialCashActivity.this, "请输入银行卡号", Constance.SHOWTIME);
				return;
			}

			// Card numbers must be 16 to 19 characters long; this checks length only.
			if (bankcardNumStr.length() > 19 || bankcardNumStr.length() < 16) {
				ToastUtil.showToast(FinancialCashActivity.this, "银行卡号有误", Constance.SHOWTIME);
				return;
			}
			// A non-numeric amount makes Float.parseFloat throw here.
			int cmp = inputMny(inMoneyStr);
			if (cmp <= 0) {
				ToastUtil.showToast(FinancialCashActivity.this, "提现金额需大于" + extractFeeAppStr + "元",
						Constance.SHOWTIME);
				return;
			}
			// proviceStr and cityStr are set only by the spinner listeners, so they stay null
			// until the lists load and an item is selected.
			if (proviceStr.length() == 0) {

				ToastUtil.showToast(FinancialCashActivity.this, "请输入银行卡的开户省", Constance.SHOWTIME);
				return;
			}
			if (cityStr.length() == 0) {

				ToastUtil.showToast(FinancialCashActivity.this, "请输入银行卡的开户市", Constance.SHOWTIME);
				return;
			}
			if (branchStr.length() == 0) {

				ToastUtil.showToast(FinancialCashActivity.this, "请输入银行卡的开户支行", Constance.SHOWTIME);
				return;
			}
			if (codeStr.length() == 0) {
				ToastUtil.showToast(FinancialCashActivity.this, "请输入验证码", Constance.SHOWTIME);
				return;
			}
			String idcdStr = idCardEt.getText().toString();
			String nmStr = nameEt.getText().toString();
			// The name and ID fields are prefilled from MyAccount's extras; if either is empty,
			// the user counts as not verified.
			if ("".equals(idcdStr) || "".equals(nmStr)) {
				ToastUtil.showToast(FinancialCashActivity.this, "您还没有实名认证，请您先进行认证",
						Constance.SHOWTIME);
				return;
			}
			cashParams();

			break;
		default:
			break;
		}
	}

	private void getCashCode() {

		RequestParams params = null;
		if (params == null) {
			params = new RequestParams();
		}
		params.addBodyParameter(Constance.STR_USERID, userId);
		// Type "6" is the captcha type this request sends.
		params.addBodyParameter("type", "6");
		doCashCodePost(urlSendCaptchbyUserId, params);
	}

	DefaultHttpClient dh;

	private void doCashCodePost(String url, RequestParams params) {
		if (MyCookieStore.cookieStore != null) {
			httpUtils.configCookieStore(MyCookieStore.cookieStore);
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				// The client's cookies are stored in the shared MyCookieStore after the captcha
				// request, so later posts in this screen reuse the session.
				dh = (DefaultHttpClient) httpUtils.getHttpClient();
				MyCookieStore.cookieStore = dh.getCookieStore();
				CookieStore cs = dh.getCookieStore();
				String sessionID = null;
				List<Cookie> cookies = cs.getCookies();
				for (int i = 0; i < cookies.size(); i++) {
					if ("JSESSIONID3".equals(cookies.get(i).getName())) {
						sessionID = cookies.get(i).getValue();
						break;
					}
				}
				MessageBean msgBean = JSONObject.parseObject(info.result, MessageBean.class);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(msgBean.getResmsg())) {
					ToastUtil.showToast(FinancialCashActivity.this, "验证码已发送，请注意查收",
							Constance.SHOWTIME);
				} else {

					ToastUtil.showToast(FinancialCashActivity.this, msgBean.getResmsg(),
							Constance.SHOWTIME);
					// On a failed send the countdown is stopped. This relies on btnHelper having
					// been created in the click handler before getCashCode ran.
					btnHelper.countDownTimer.cancel();
				}
			}
		});
	}

}

/*
 * Builds a form at runtime from field descriptions the server sends, then validates the entries
 * and either opens a confirmation screen with them or saves them through a second request. init
 * reads ids from the launching intent and preferences, registers SupplementInfoHandler with
 * ParserUtil and sends one of two load requests, chosen by whether editorSupplementInfo is "1".
 * The handler fills sumpInfoDynamicList and calls setSupplementData, which adds one input,
 * pick-list or checkbox row per entry and records each widget in maps keyed by its list index.
 * sumpplementNext later uses those same indices to read values back into the list's beans, so the
 * maps and the list must stay aligned.
 */
package com.solrenor.agencypubshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.agency.cooperative.ConfirmSendToAgency;
import com.solrenor.agent.AgentHome;
import com.solrenor.bean.OnePointSixGeneralBean;
import com.solrenor.bean.SumpplementInfoBean;
import com.solrenor.bean.SumpplementInfoEditorBean;
import com.solrenor.bean.SumpplentInfoDynamicBean;
import com.solrenor.bean.SupplementDonamicBean;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.AgreementTempleteActivity;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.KeyBoardUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.gardero.weight.TosAdapterView;
import com.gardero.weight.WheelViewPopWindow;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Pick-list rows share one bottom wheel pop-up; the fields pullId, puldownTv, pullList and
 * textWhatType carry the tapped row and the chosen option between the row's click listener, the
 * wheel's scroll listener and the confirm button.
 */
public class SupplementInfoWriteActivity extends Activity {

	/**
	 * Read from preferences in init and sent with both load requests and the save request.
	 */
	private String userId;
	/**
	 * Registered with the ParserUtil singleton before each request so replies reach handleMessage
	 * here.
	 */
	private SupplementInfoHandler supInfoHandler;
	/**
	 * Shown in init and before a save; each handler case dismisses it.
	 */
	private Dialog waitDialog;
	private SumpplementInfoBean sumpplementInfoBean;
	/**
	 * One bean per form row. A bean's index here is also its views' id and its key in every widget
	 * map below. It starts empty in init, is replaced by the server list for a new entry, and is
	 * appended to in edit mode.
	 */
	private List<SumpplentInfoDynamicBean> sumpInfoDynamicList;
	/**
	 * Grows by one option list per pick-list row built.
	 */
	private List<List<String>> pulldownAllList;
	private List<String> pulldownList;
	/**
	 * Read from preferences under "pubInfoBorAmount" and passed only to the save request.
	 */
	private String borAmount;
	Intent aIntent;
	@ViewInject(R.id.sumpplementinfo_linear1)
	private LinearLayout sumpplementinfoLinear1;

	/**
	 * Row index to that row's option strings; the scroll listener and the row's click listener
	 * both read it.
	 */
	private Map<Integer, List<String>> map;

	/**
	 * Row index to the pick-list TextView whose text is the chosen option.
	 */
	private Map<Integer, TextView> pullTextViewMap;
	private Map<Integer, EditText> editTextMap;

	private String proId;
	private String cityId;
	private String agentId;

	@ViewInject(R.id.supplement_next_btn)
	private Button nextBtn;

	/**
	 * The four maps below hold values copied out on submit, and the "1"/other required flags taken
	 * from each row's getIfReq.
	 */
	private Map<Integer, String> textViewContentMap;
	private Map<Integer, String> editTextContentMap;
	private Map<Integer, String> isEtMandatoryMap;
	private Map<Integer, String> isTvMandatoryMap;
	/**
	 * Only required checkboxes; their checked count decides whether the next button is enabled.
	 */
	private List<CheckBox> imporCheckBox;

	private Map<Integer, String> isCheckBoxMandatoryMap;

	private Map<Integer, CheckBox> checkBoxMap;
	/**
	 * Stores "1" for checked and "0" for unchecked, the same values written into the row beans.
	 */
	private Map<Integer, String> checkBoxIfCheckedMap;

	/**
	 * Cleared and rebuilt on every submit that passes validation, then sent as an intent extra or
	 * in the save request.
	 */
	private List<SupplementDonamicBean> suppDnmicBeanList;

	private List<Integer> integerList;

	/**
	 * Falls back to "" only if reading the intent throws.
	 */
	private String reqId;

	/**
	 * "1" means edit mode: the saved entry is loaded by reqId and fields show stored values
	 * instead of hints.
	 */
	private String editorSupplementInfo = "";

	String touchWhat = "DEFAULT";

	// ----------------------------------------底部popWindow(start)
	// ---------------------------------------------------------------------
	/**
	 * 底部popWindow
	 */
	WheelViewPopWindow wheelPopWindow;
	/**
	 * Set by showWheel so the confirm button writes into the pick-list that opened the wheel.
	 */
	private TextView puldownTv;
	private List<String> pullList;
	
	// ----------------------------------------底部popWindow(end)
	// ---------------------------------------------------------------------
	// 添加监听事件
	/**
	 * 确定按钮监听
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		// Confirm handler. textWhatType is reset to "" whenever a pick-list is tapped, so
		// confirming without scrolling takes the first option. Example: options ["A","B"], opened
		// and confirmed at once, writes "A". With an empty option list nothing is written.
		public void onClick(View v) {
			switch (v.getId()) {
			// 确定
			case R.id.popwindow_wheelview_doit:
				wheelPopWindow.dismiss();
				if (pullList.size() > 0) {
					if ("".equals(textWhatType)) {
						textWhatType = pullList.get(0);
						puldownTv.setText(textWhatType);
					} else puldownTv.setText(textWhatType);
				}
				break;

			default:
				break;
			}

		}
	};
	// 下拉选项滚动监听
	private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(TosAdapterView<?> parent, View view,
				int position, long id) {
			// Looks up the option through pullId, so pullId must be set before the wheel is shown;
			// the click listener in setSupplementData does that.
			textWhatType = map.get(pullId).get(position);
			Log.e("OnItemSelectedListener:texttype", "textWhatType=" + textWhatType);
		}

		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {

		}
	};
	/**
	 * Row index of the pick-list whose wheel is open.
	 */
	private int pullId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_17_supplementinfowrite);
		// Fills the @ViewInject fields, which setSupplementData uses when it adds rows and sets
		// the next button.
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		userId = SharePrefrencesUtil
				.getStringValue(this, Constance.STR_USERID);

		aIntent = getIntent();
		proId = aIntent.getStringExtra("proId");
		cityId = aIntent.getStringExtra("cityId");
		agentId = aIntent.getStringExtra(Constance.STR_AGENTID);
		sumpInfoDynamicList = new ArrayList<SumpplentInfoDynamicBean>();
		
		try {
			// A missing extra gives null; "1".equals(null) is false, so the screen then behaves as
			// a new entry.
			editorSupplementInfo = aIntent.getStringExtra("editorSupplenetInfo");
			reqId = aIntent.getStringExtra(Constance.STR_REQID);

		} catch (Exception e) {
			editorSupplementInfo = "0";
			reqId = "";

		}
		borAmount = SharePrefrencesUtil.getStringValue(this, "pubInfoBorAmount");
		pulldownAllList = new ArrayList<List<String>>();
		supInfoHandler = new SupplementInfoHandler();
		waitDialog = DialogUtil.showDialog2(this);
		waitDialog.show();
		// Must run before the request below, otherwise its reply would go to whichever handler was
		// registered last.
		ParserUtil.getInstance().setHandler(supInfoHandler);
		//初始化补充信息
		if ("1".equals(editorSupplementInfo)) {
			// Edit mode asks by userId and reqId, a new entry by proId and userId; the request
			// constant picks the handler case that parses the reply.
			HttpUtil.friendList(userId, reqId, Constance.SUMPPLEMENTINFO_MOTIFY_WHAT);
		} else HttpUtil.friendList(proId, userId, Constance.SUMPPLEMENTINFO_WHAT);
		// These collections are filled only by setSupplementData and sumpplementNext.
		map = new HashMap<Integer, List<String>>();
		pullTextViewMap = new HashMap<Integer, TextView>();
		editTextMap  = new HashMap<Integer, EditText>();
		textViewContentMap = new HashMap<Integer, String>();
		editTextContentMap = new HashMap<Integer, String>();
		isEtMandatoryMap = new HashMap<Integer, String>();
		isTvMandatoryMap = new HashMap<Integer, String>();
		imporCheckBox = new ArrayList<CheckBox>();
		isCheckBoxMandatoryMap = new HashMap<Integer, String>();
		checkBoxMap = new HashMap<Integer, CheckBox>();
		checkBoxIfCheckedMap = new HashMap<Integer, String>();
		suppDnmicBeanList = new ArrayList<SupplementDonamicBean>();
	}
	private String sendOrSaveOrder = "";
	/**
	 * Validates every mandatory field first and only then builds the submission list, so a failed
	 * check leaves suppDnmicBeanList and the stored values untouched. sendOrSaveOrder must be set
	 * before calling: "0" opens the confirm screen, "1" saves through request
	 * CONFIRM_SAVEORDER_TOAGENCY_WHAT.
	 */
	private void sumpplementNext () {
		//选择器
		Set<Integer> setTv = pullTextViewMap.keySet();
		Iterator iter = setTv.iterator();
		while (iter.hasNext()) {
			Integer keyTv = (Integer) iter.next();
			TextView valueTextView = pullTextViewMap.get(keyTv);
			Log.e("keytv", "keyTv="+keyTv);
			if ("1".equals(isTvMandatoryMap.get(keyTv))) {
				String contentTv = valueTextView.getText().toString();
				if (!"".equals(contentTv)) {
				} else {
					ToastUtil.showToast(this, "请您完整填写信息，方便您快速申请贷款！", Constance.SHOWTIME);
					return;
				}
			}
			
		}
		
		//输入框
		Set<Integer> setEt = editTextMap.keySet();
		// Required inputs must be non-empty; a non-empty value in a dataType "1" row must also
		// parse as BigDecimal. Example: "12.3.4" throws, shows the toast and returns.
		iter = setEt.iterator();
		while (iter.hasNext()) {
			Integer keyEt = (Integer) iter.next();
			TextView valueTextView = editTextMap.get(keyEt);
			
			if ("1".equals(isEtMandatoryMap.get(keyEt))) {
				String contentEt = valueTextView.getText().toString();
				if (!"".equals(contentEt)) {
					
				} else {
					ToastUtil.showToast(this, "请您完整填写信息，方便您快速申请贷款！", Constance.SHOWTIME);
					return;
				}
			}
			String amountEt = valueTextView.getText().toString();
			if (!"".equals(amountEt) && "1".equals(sumpInfoDynamicList.get(keyEt).getDataType())) {
				try {
					new BigDecimal(amountEt);
				} catch (NumberFormatException e) {
					ToastUtil.showToast(this, "请您完整填写信息，方便您快速申请贷款！", Constance.SHOWTIME);
					return;
				}
			}
		}
		
		//复选框
		Set<Integer> setCheckBox = checkBoxMap.keySet();
		// An unchecked required checkbox ends the submit without a toast.
		iter = setCheckBox.iterator();
		while (iter.hasNext()) {
			Integer keyCheckBox = (Integer) iter.next();
			CheckBox checkBox = checkBoxMap.get(keyCheckBox);
			if ("1".equals(isCheckBoxMandatoryMap.get(keyCheckBox))) {
				if (checkBox.isChecked()) {
					
				} else {
					return;
				}
			}
		}
		
		// Cleared so pressing a button again does not append a second copy of every row.
		suppDnmicBeanList.clear();
		//选择器
		iter = setTv.iterator();
		while (iter.hasNext()) {
			Integer keyTv = (Integer) iter.next();
			TextView valueTextView = pullTextViewMap.get(keyTv);
			Log.e("keytv", "keyTv="+keyTv);
			String contentTv = valueTextView.getText().toString();
			Log.e("选择型", "contentEt:"+contentTv);
			textViewContentMap.put(keyTv, contentTv);
			sumpInfoDynamicList.get(keyTv).setColmnValue(contentTv);
			suppDnmicBeanList.add(new SupplementDonamicBean(sumpInfoDynamicList.get(keyTv).getChineseName(),
							sumpInfoDynamicList.get(keyTv).getEnglishName(),
							sumpInfoDynamicList.get(keyTv).getColmnValue(),
							sumpInfoDynamicList.get(keyTv).getSortNum(),
							sumpInfoDynamicList.get(keyTv).getIfReq(),
							sumpInfoDynamicList.get(keyTv).getColmnType(),
							sumpInfoDynamicList.get(keyTv).getDataType(),
							sumpInfoDynamicList.get(keyTv).getDataLength(),
							sumpInfoDynamicList.get(keyTv).getColmnDesc(),
							sumpInfoDynamicList.get(keyTv).getColmnUnit(),
							sumpInfoDynamicList.get(keyTv).getAgreementEng(),
							sumpInfoDynamicList.get(keyTv).getAgreementChn(),
							sumpInfoDynamicList.get(keyTv).getListColmn()));
		}
				
		//输入框
		iter = setEt.iterator();
		while (iter.hasNext()) {
			Integer keyEt = (Integer) iter.next();
			TextView valueTextView = editTextMap.get(keyEt);
			String contentEt = valueTextView.getText().toString();
			Log.e("输入型", "contentEt:"+contentEt);
			// Numeric rows are normalised to two decimals with half-up rounding: "1234.567"
			// becomes "1234.57", "5" becomes "5.00". Parsing cannot fail here because the first
			// pass already checked it; empty text is stored as empty.
			if (!"".equals(contentEt)) {
				if ("1".equals(sumpInfoDynamicList.get(keyEt).getDataType())) {
					BigDecimal bd = new BigDecimal(contentEt);
					contentEt = String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP));
				}
			}
			editTextContentMap.put(keyEt, contentEt);
			sumpInfoDynamicList.get(keyEt).setColmnValue(contentEt);
			suppDnmicBeanList.add(new SupplementDonamicBean(sumpInfoDynamicList.get(keyEt).getChineseName(),
					sumpInfoDynamicList.get(keyEt).getEnglishName(),
					sumpInfoDynamicList.get(keyEt).getColmnValue(),
					sumpInfoDynamicList.get(keyEt).getSortNum(),
					sumpInfoDynamicList.get(keyEt).getIfReq(),
					sumpInfoDynamicList.get(keyEt).getColmnType(),
					sumpInfoDynamicList.get(keyEt).getDataType(),
					sumpInfoDynamicList.get(keyEt).getDataLength(),
					sumpInfoDynamicList.get(keyEt).getColmnDesc(),
					sumpInfoDynamicList.get(keyEt).getColmnUnit(),
					sumpInfoDynamicList.get(keyEt).getAgreementEng(),
					sumpInfoDynamicList.get(keyEt).getAgreementChn(),
					sumpInfoDynamicList.get(keyEt).getListColmn()));
		}
		//复选框
		iter = setCheckBox.iterator();
		while (iter.hasNext()) {
			Integer keyCheckBox = (Integer) iter.next();
			CheckBox checkBox = checkBoxMap.get(keyCheckBox);
			if (checkBox.isChecked()) {
				checkBoxIfCheckedMap.put(keyCheckBox, "1");
				sumpInfoDynamicList.get(keyCheckBox).setColmnValue("1");
			} else {
				checkBoxIfCheckedMap.put(keyCheckBox, "0");
				sumpInfoDynamicList.get(keyCheckBox).setColmnValue("0");
			}
			suppDnmicBeanList.add(new SupplementDonamicBean(sumpInfoDynamicList.get(keyCheckBox).getChineseName(),
					sumpInfoDynamicList.get(keyCheckBox).getEnglishName(),
					sumpInfoDynamicList.get(keyCheckBox).getColmnValue(),
					sumpInfoDynamicList.get(keyCheckBox).getSortNum(),
					sumpInfoDynamicList.get(keyCheckBox).getIfReq(),
					sumpInfoDynamicList.get(keyCheckBox).getColmnType(),
					sumpInfoDynamicList.get(keyCheckBox).getDataType(),
					sumpInfoDynamicList.get(keyCheckBox).getDataLength(),
					sumpInfoDynamicList.get(keyCheckBox).getColmnDesc(),
					sumpInfoDynamicList.get(keyCheckBox).getColmnUnit(),
					sumpInfoDynamicList.get(keyCheckBox).getAgreementEng(),
					sumpInfoDynamicList.get(keyCheckBox).getAgreementChn(),
					sumpInfoDynamicList.get(keyCheckBox).getListColmn()));
		}
		// "0" passes the list and ids to ConfirmSendToAgency; "1" sends them in the save request,
		// whose reply is handled in the CONFIRM_SAVEORDER_TOAGENCY_WHAT case.
		if ("0".equals(sendOrSaveOrder)) {
			Intent nextIntent = new Intent(this, ConfirmSendToAgency.class);
			nextIntent.putExtra("supdnmicBean", (Serializable)suppDnmicBeanList);
			nextIntent.putExtra("cityId", cityId);
			nextIntent.putExtra("proId", proId);
			nextIntent.putExtra(Constance.STR_AGENTID, agentId);
			nextIntent.putExtra(Constance.STR_REQID, reqId);
			startActivity(nextIntent);
		} else if ("1".equals(sendOrSaveOrder)) {
			waitDialog.show();
			// The handler is registered again before the request so the save reply reaches this
			// activity.
			ParserUtil.getInstance().setHandler(supInfoHandler);
			HttpUtil.fiveContaisList(userId, proId, borAmount, cityId, suppDnmicBeanList, "1", reqId, 
					Constance.CONFIRM_SAVEORDER_TOAGENCY_WHAT);
		}
		
	}
	
	/**
	 * Save and next share one validation path and differ only in the sendOrSaveOrder value set
	 * first; back simply closes the screen.
	 */
	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.supplement_back:
			finish();
			break;
		case R.id.supplement_save_btn:
			sendOrSaveOrder = "1";
			sumpplementNext();
			break;
		case R.id.supplement_next_btn:
			sendOrSaveOrder = "0";
			sumpplementNext();
			break;
		}
	}
	/**
	 * A field, not a loop local: setSupplementData starts from its current value and leaves it at
	 * the list size. Example: a first call with 5 rows leaves i at 5, so a later call with 7 rows
	 * builds only rows 5 and 6.
	 */
	int i = 0;
	/**
	 * Count of required checkboxes now checked; setSupplementData adds to its current value and
	 * the checkbox listeners move it by one per toggle.
	 */
	int booleanFlag;
	/**
	 * colmnType "1" adds a label and an EditText, "2" a label and a tappable pick-list, "3" a
	 * checkbox with an optional agreement link; any other type adds nothing. Each view's id is its
	 * row index.
	 */
	private void setSupplementData() {
		// setCompoundDrawables draws a drawable only within its bounds, so both icons get bounds
		// from their intrinsic minimum size first.
		Drawable drawableStar = getResources().getDrawable(R.drawable.important_star);
		drawableStar.setBounds(0, 0, drawableStar.getMinimumWidth(), 
					drawableStar.getMinimumHeight());
		Drawable arrowIv = getResources().getDrawable(R.drawable.down_1);
		arrowIv.setBounds(0, 0, arrowIv.getMinimumWidth(), 
					arrowIv.getMinimumHeight());
		JSONArray jsonArray;
		jsonArray = new JSONArray();
		
		for ( ; i < sumpInfoDynamicList.size(); i++) {
			if ("1".equals(sumpInfoDynamicList.get(i).getColmnType())) {
				LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT);
				TextView tv = new TextView(this);///////输入型
				tv.setId(i);
				Log.e("chineseName", "chine::"+sumpInfoDynamicList.get(i).getChineseName());
				tv.setText(sumpInfoDynamicList.get(i).getChineseName());
				tv.setTextColor(Color.parseColor(getString(R.color.c_667086)));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				// Required rows get the star icon to the right of the label.
				if ("1".equals(sumpInfoDynamicList.get(i).getIfReq())) {
					tv.setCompoundDrawables(null, null, drawableStar, null);
					tv.setCompoundDrawablePadding(15);
				}
				params.setMargins(29, 3, 0, 3);
				tv.setLayoutParams(params);
				sumpplementinfoLinear1.addView(tv);
				
				ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT);
				EditText inputEt = new EditText(this);
				inputEt.setId(i);
				inputEt.setBackgroundResource(R.drawable.shape_credit_index_stroke);
				inputEt.setTextColor(Color.parseColor(getString(R.color.c_7F)));
				// Final copy of the row index for the anonymous key listener, since the field i
				// keeps changing after this row is built.
				final int rowIndex = i;
				// A new entry shows colmnDesc as a hint; edit mode shows the saved value and falls
				// back to the hint when it is empty.
				if (!"1".equals(editorSupplementInfo)) {
					inputEt.setHint(sumpInfoDynamicList.get(i).getColmnDesc());
				} else {
					String colmnVa = sumpInfoDynamicList.get(i).getColmnValue();
					if ("".equals(colmnVa)) {
						inputEt.setHint(sumpInfoDynamicList.get(i).getColmnDesc());
					} else inputEt.setText(sumpInfoDynamicList.get(i).getColmnValue());
				}
				// Accepts only digits and 'X' when the row's English name is "br_idcard"; for
				// other rows getAcceptedChars returns null.
				inputEt.setKeyListener(new NumberKeyListener() {  
				
					@Override  
					protected char[] getAcceptedChars() {  
						char[] xChar = null;
						//控制身份证输入型为数字及X
						String isIdCard = sumpInfoDynamicList.get(rowIndex).getEnglishName().toString();
						if("br_idcard".equals(isIdCard)) {
							xChar = new char[]{'1','2','3','4','5','6','7','8','9','0','X'};
							System.out.println(xChar);
						}
						return xChar;
					}  
					
					@Override  
					public int getInputType() {  
						return 0;  
					}  
				
				});
				//控制输入框的长度
				String dataLength = sumpInfoDynamicList.get(i).getDataLength();
				if (!"".equals(dataLength)) {
					inputEt.setFilters(new InputFilter[] {  
						new InputFilter.LengthFilter(Integer.parseInt(dataLength)) });  
				}
				//控制输入框的数据类型
				String dataType = sumpInfoDynamicList.get(i).getDataType();
				if ("1".equals(dataType)) {
					inputEt.setInputType(8195);
				} else if ("2".equals(dataType)) {
					inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
				} else if ("3".equals(dataType)) {
					inputEt.setInputType(InputType.TYPE_CLASS_TEXT);
				} else if ("4".equals(dataType)) {
					inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
				}
				sumpplementinfoLinear1.addView(inputEt, params1);
				// Widget and required flag go in under the same index that sumpplementNext uses to
				// find the row bean.
				editTextMap.put(i, inputEt);
				isEtMandatoryMap.put(i, sumpInfoDynamicList.get(i).getIfReq());
			} else if ("2".equals(sumpInfoDynamicList.get(i).getColmnType())) {
				LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT);
				TextView tv = new TextView(this);///////选择型
				tv.setId(i);
				// Label is the field name followed directly by its unit.
				tv.setText(sumpInfoDynamicList.get(i).getChineseName() + sumpInfoDynamicList.get(i).getColmnUnit());
				tv.setTextColor(Color.parseColor(getString(R.color.c_667086)));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				if ("1".equals(sumpInfoDynamicList.get(i).getIfReq())) {
					tv.setCompoundDrawables(null, null, drawableStar, null);
					tv.setCompoundDrawablePadding(15);
				}
				params.setMargins(29, 3, 0, 3);
				tv.setLayoutParams(params);
				sumpplementinfoLinear1.addView(tv);
				
				LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				// Shows the chosen option as its text; required-field validation reads this text.
				final TextView pulldownTv = new TextView(this);
				String colmnValue = sumpInfoDynamicList.get(i).getColmnValue();
				if (!"1".equals(editorSupplementInfo)) {
					pulldownTv.setHint(sumpInfoDynamicList.get(i).getColmnDesc());
				} else {
					if ("".equals(colmnValue)) {
						pulldownTv.setHint(sumpInfoDynamicList.get(i).getColmnDesc());
					} else pulldownTv.setText(sumpInfoDynamicList.get(i).getColmnValue());
				}
				pulldownTv.setCompoundDrawables(null, null, arrowIv, null);
				pulldownTv.setCompoundDrawablePadding(15);
				pulldownTv.setTextColor(Color.parseColor(getString(R.color.c_7F)));
				pulldownTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				pulldownTv.setId(i);
				pulldownTv.setBackgroundResource(R.drawable.shape_credit_index_stroke);
				pulldownTv.setPadding(26, 20, 10, 20);
				pulldownTv.setLayoutParams(params2);
				sumpplementinfoLinear1.addView(pulldownTv);
				pullTextViewMap.put(i, pulldownTv);
				isTvMandatoryMap.put(i, sumpInfoDynamicList.get(i).getIfReq());
				
				// Each option's display string comes from the "columContent" key of the row's
				// listColmn entries.
				List<Map<String, Object>> listColmn = sumpInfoDynamicList.get(i).getListColmn();
				pulldownList = new ArrayList<String>();
				for (int k = 0; k < listColmn.size(); k++) {
					String listColmnValue = (String) listColmn.get(k).get("columContent");
					pulldownList.add(listColmnValue);
				}
				
				pulldownAllList.add(pulldownList);
				// Writes each list in pulldownAllList under key i in turn, so i ends up mapped to
				// the last one, the list just added. Example: for the third pick-list row, lists
				// 0, 1 and 2 are written and list 2 remains.
				for (int m = 0; m < pulldownAllList.size(); m  ++) {
					map.put(i, pulldownAllList.get(m));
				}				
				
				pulldownTv.setClickable(true);
				pulldownTv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Hides the keyboard, clears textWhatType so an unscrolled confirm picks
						// the first option, and sets pullId so the scroll listener reads this
						// row's options.
						KeyBoardUtil.hideKeyBoard(SupplementInfoWriteActivity.this, pulldownTv);
						textWhatType = "";
						pullId = pulldownTv.getId();
						showWheel(map.get(pulldownTv.getId()), pullTextViewMap.get(pulldownTv.getId()));
					}
				});
			} else if ("3".equals(sumpInfoDynamicList.get(i).getColmnType())) {
				LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.WRAP_CONTENT);
				// Checkbox and its label sit side by side in one horizontal layout.
				final LinearLayout chboxLinear = new LinearLayout(this);
				chboxLinear.setOrientation(LinearLayout.HORIZONTAL);
				final CheckBox checkBox = new CheckBox(this);
				final TextView proTv = new TextView(this);
				checkBox.setId(i);
				proTv.setId(i);
				if ("1".equals(sumpInfoDynamicList.get(i).getIfReq())) {
					proTv.setCompoundDrawables(null, null, drawableStar, null);
					proTv.setCompoundDrawablePadding(15);
					imporCheckBox.add(checkBox);
				}
				// Initial state comes from the stored value: "1" is checked, anything else
				// unchecked.
				if ("1".equals(sumpInfoDynamicList.get(i).getColmnValue())) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
				// Each mandatory checkbox sets the next button state from its own initial check;
				// after the loop the button is greyed out if any mandatory one is unchecked.
				if ("1".equals(sumpInfoDynamicList.get(i).getIfReq())) {
					if (!checkBox.isChecked()) {
						nextBtn.setBackground(getResources().getDrawable(R.drawable.btn_grey_n));
						nextBtn.setClickable(false);
					} else {
						nextBtn.setBackground(getResources().getDrawable(R.drawable.btn_blue_n));
						nextBtn.setClickable(true);
					}
				}
				checkBox.setButtonDrawable(R.drawable.checkbox);
				// With no agreement name the checkbox shows only its description; otherwise the
				// label shows the agreement name and opens it on tap.
				if ("".equals(sumpInfoDynamicList.get(i).getAgreementChn())) {
					checkBox.setText("  " + sumpInfoDynamicList.get(i).getColmnDesc());
				} else {
					checkBox.setTextColor(Color.parseColor(getString(R.color.c_366BE4)));
					checkBox.setText("  " + sumpInfoDynamicList.get(i).getColmnDesc());
					proTv.setText(sumpInfoDynamicList.get(i).getAgreementChn());
					proTv.setTextColor(Color.parseColor(getString(R.color.c_366BE4)));
					proTv.setClickable(true);
					// proTv's id is i, so the listener is attached once, when j reaches i; it
					// opens AgreementTempleteActivity with that row's agreementEng.
					for (int j = 0; j <= i; j ++) {
						if (proTv.getId() == j) {
							proTv.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent proIntent = new Intent(SupplementInfoWriteActivity.this, AgreementTempleteActivity.class);
									proIntent.putExtra(Constance.STR_PROTOCAL, sumpInfoDynamicList.get(proTv.getId()).getAgreementEng());
									startActivity(proIntent);
								}
							});
						}
					}
				}
				// Runs after the branch above, so the checkbox text ends in this colour in both
				// cases.
				checkBox.setTextColor(Color.parseColor(getString(R.color.c_667086)));
				checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				
				
				chboxLinear.addView(checkBox);
				chboxLinear.addView(proTv);
				params3.setMargins(29, 10, 0, 10);
				
				sumpplementinfoLinear1.addView(chboxLinear, params3);
				checkBoxMap.put(i, checkBox);
				isCheckBoxMandatoryMap.put(i, sumpInfoDynamicList.get(i).getIfReq());
			}
			
		} //for循环结束
		
		int k = 0;
	
		// The states set while building are counted here because the change listeners are attached
		// only afterwards and did not see them.
		for (int count = 0; count < imporCheckBox.size(); count ++) {
			if (imporCheckBox.get(count).isChecked()) {
				booleanFlag ++;
			}
		}
		// Greys out the next button if some required checkbox is unchecked; with no required
		// checkboxes the button is left as the layout set it.
		if (imporCheckBox.size() > 0 && booleanFlag != imporCheckBox.size()) {
			nextBtn.setBackground(getResources().getDrawable(R.drawable.btn_grey_n));
			nextBtn.setClickable(false);
		}
		for ( ; k < imporCheckBox.size(); k ++) {
			// Each toggle moves booleanFlag by one and enables the button only when it equals the
			// number of required checkboxes. Example: 3 required, 2 checked gives 2, grey;
			// checking the third gives 3, blue and clickable.
			imporCheckBox.get(k).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						booleanFlag ++;
						
					} else booleanFlag --;
					if (booleanFlag == imporCheckBox.size()) {
						nextBtn.setBackground(getResources().getDrawable(R.drawable.btn_blue_n));
						nextBtn.setClickable(true);
					} else {
						nextBtn.setBackground(getResources().getDrawable(R.drawable.btn_grey_c));
						nextBtn.setClickable(false);
					}
				}
			});
		}
	}
	/**
	 * Option chosen on the open wheel; "" means the wheel has not been scrolled since it opened.
	 */
	private String textWhatType = "";
	private String textWhat = "";
	private String backKey = "";
	
	/**
	 * Receives parsed server replies: SUMPPLEMENTINFO_WHAT loads the form for a new entry,
	 * SUMPPLEMENTINFO_MOTIFY_WHAT loads a saved entry for editing, CONFIRM_SAVEORDER_TOAGENCY_WHAT
	 * is the save result.
	 */
	class SupplementInfoHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// New entry: the server's list replaces sumpInfoDynamicList and the form is built; on
			// failure only the server message is shown.
			case Constance.SUMPPLEMENTINFO_WHAT:

				waitDialog.dismiss();
				sumpplementInfoBean = JSONObject.parseObject(
						msg.obj.toString(), SumpplementInfoBean.class);
				
				Log.e("sump-init", "" + msg.obj);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(sumpplementInfoBean.getResmsg())) {
					sumpInfoDynamicList = sumpplementInfoBean.getList();
					setSupplementData();
					
					
				} else ToastUtil.showToast(SupplementInfoWriteActivity.this, sumpplementInfoBean.getResmsg(), Constance.SHOWTIME);
				break;
				
			case Constance.CONFIRM_SAVEORDER_TOAGENCY_WHAT:
				// On success, users whose stored "userStatus" is "2" go to AgentHome and all
				// others to BorrowerActivity, then this screen closes; on failure the server
				// message is shown and the form stays.
				OnePointSixGeneralBean suplementSaveBean = JSONObject.parseObject(
						msg.obj.toString(), 
						OnePointSixGeneralBean.class);
				waitDialog.dismiss();
				if(Constance.SERVER_RESMSG_SUCCESS.equals(suplementSaveBean.getResmsg())) {
					ToastUtil.showToast(SupplementInfoWriteActivity.this, "保存成功", Constance.SHOWTIME);
					if (SharePrefrencesUtil.getStringValue(SupplementInfoWriteActivity.this, "userStatus").equals("2")) {
						Intent intent = new Intent(SupplementInfoWriteActivity.this, AgentHome.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(SupplementInfoWriteActivity.this, BorrowerActivity.class);
						startActivity(intent);
					}
					finish();
				} else {
					ToastUtil.showToast(SupplementInfoWriteActivity.this, suplementSaveBean.getResmsg(), Constance.SHOWTIME);
				}
				
				break;
				
			// Edit mode: the reply's comment field holds a JSON array of row descriptions. Each
			// element is parsed and appended to the list, which is still empty from init, before
			// building the form. If the text is not a valid array, the form is not built.
			case Constance.SUMPPLEMENTINFO_MOTIFY_WHAT:
				waitDialog.dismiss();
				SumpplementInfoEditorBean sumppEditorBean = JSONObject.parseObject(msg.obj.toString(), 
						SumpplementInfoEditorBean.class);
				String comment = sumppEditorBean.getComment();
				Log.e("motify-sumpp", "sumpplemt:"+msg.obj);
				try {
					JSONArray jsonArray = new JSONArray(comment);
					for (int i=0; i < jsonArray.length(); i++) {
						SumpplentInfoDynamicBean spdnmicBean = JSONObject.parseObject(
								jsonArray.get(i) + "", 
								SumpplentInfoDynamicBean.class);
						sumpInfoDynamicList.add(spdnmicBean);
					}
					setSupplementData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				break;
			}
			
		}
		
	}
	
	// 添加返回监听
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	/**
	 * wheelView
	 */
	private void showWheel(List<String> pdownList, TextView pullTv) {
		
		for (int i = 0; i < pdownList.size(); i ++) {
			Log.e("pdownList::478", pdownList.get(i)) ;
		}
	puldownTv = pullTv;
	pullList = pdownList;
	wheelPopWindow = new WheelViewPopWindow(pdownList, this, itemsOnClick,	
			mListener, "");
	wheelPopWindow.showAtLocation((View) findViewById(R.id.supplement_next_btn),
			Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Sets backKey when the activity returns to the foreground from stopped.
		backKey = "1";
	}
	
}

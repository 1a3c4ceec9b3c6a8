/*
 * Shows a form for adding or editing a product label and posts it to the server. onCreate asks for
 * the product type and repay type option lists, and asks for the label's data only when a labelId
 * extra arrives. Before each request the ParserUtil singleton is pointed at AddProTagHandler,
 * whose handleMessage switches on msg.what to fill the option lists, prefill the form or report
 * the save result. Wheel choices pass through mListener into pending fields, and itemsOnClick
 * copies them into the labels. UpDataToServer checks the form, maps the labels back to constant
 * codes and submits.
 */
package com.solrenor.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.AcceptDoitBean;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.bean.CheckBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.gardero.weight.TosAdapterView;
import com.gardero.weight.WheelViewPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All form state sits in plain fields shared by the click listeners, the wheel listener and the
 * handler. AddProTagHandler is built in onCreate without a Looper, so it runs on the main thread
 * like the listeners.
 */
public class AddProductTagActivity extends Activity {
    /**
     * Shows how many of the 20 description characters remain, and is updated by the text watcher
     * on proDescEt.
     */
    @ViewInject(R.id.agency_addpro_canput)
    private TextView tv;
    @ViewInject(R.id.agency_addpro_addprodes)
    private EditText proDescEt;
    @ViewInject(R.id.agency_add_pro_sure)
    private Button btnSure;
    //产品类型
    @ViewInject(R.id.choose_protypr_tv_agencyaddpro)
    private TextView tvTextTypePro;
    //还款方式
    @ViewInject(R.id.choose_protypr_tv_agencyrepaytype)
    private TextView tvTextRepayType;
    //    还款方式外层
    @ViewInject(R.id.rr_repaytype_allrow)
    private RelativeLayout rrRepayAllRow;
    @ViewInject(R.id.agency_add_protitle_modify)
    private TextView addOrModifyTitleTv;
    @ViewInject(R.id.edittext_addpro_input_proname)
    private EditText edittextTitle;
    @ViewInject(R.id.edittext_money_inputlimitup)
    private EditText editTextmoneyLimtUp;
    @ViewInject(R.id.edittext_money_inputlimitdown)
    private EditText editTextmoneyLimtDown;
    @ViewInject(R.id.edittext_input_monthup)
    private EditText edittextInputMonthUp;
    @ViewInject(R.id.edittext_input_monthdown)
    private EditText edittextInputMonthDown;
    @ViewInject(R.id.edittext_monthly_interest_rate)
    private EditText editTextMoneyMoneyRate;
    private AlertDialog waitAlertDialg;
    private Dialog waitDialg;
    private AddProTagHandler addProHandler;
    private Context context = this;
    /**
     * The empty string means add mode and any other value means edit mode. The value is sent as
     * labelId on submit and chooses between the two success toasts in case 98.
     */
    String labelId;
    /**
     * Read once in onCreate; every later request sends
     * this value as userId, so a login after the activity is created is not seen here.
     */
    private String userId;
    /**
     * Pending repay type VALUE from the wheel. It reaches tvTextRepayType only when the popup's
     * confirm button is pressed.
     */
    String textWhat = "";
    /**
     * Pending product type VALUE, handled the same way as textWhat but for tvTextTypePro.
     */
    String textWhatType = "";
    /**
     * Routes the shared listeners: "PROTYPE" means the product type wheel, and any other value,
     * including the initial "DEFAULT", means the repay type wheel.
     */
    String touchWhat = "DEFAULT";
    @ViewInject(R.id.protype_second_rr)
    private RelativeLayout rrprotype;
    WheelViewPopWindow wheelPopWindow;
    /**
     * Both lists are passed to WheelViewPopWindow as its items and are filled by appending in case
     * 96, so the wheels are empty until that reply is handled.
     */
    List<AddGroupBean> listTypeItem = new ArrayList<AddGroupBean>();
    List<AddGroupBean> listRepayItem = new ArrayList<AddGroupBean>();
    /**
     * Kept so that itemsOnClick can reset the pending values to the first option. It stays null
     * until case 96 runs.
     */
    AcceptDoitBean aceptDoitBean;

    /**
     * Records only a pending VALUE and leaves the visible labels alone. The position indexes
     * whichever list touchWhat selects, so touchWhat must match the open popup.
     */
    private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {
        public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
            if (touchWhat.equals("PROTYPE")) {
                textWhatType = listTypeItem.get(position).getVALUE();
            } else {
                textWhat = listRepayItem.get(position).getVALUE();
            }
        }

        public void onNothingSelected(TosAdapterView<?> parent) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.AppBaseTheme);
        setContentView(R.layout.agency_addproduct);
        ViewUtils.inject(this);
        userId = SharePrefrencesUtil.getStringValue(AddProductTagActivity.this, Constance.STR_USERID);
        addProHandler = new AddProTagHandler();
        // Requested in both add and edit mode, independently of labelId.
        getWheelViewDate();
        // If a NullPointerException is thrown in this block, the title change and the label query
        // are skipped, and labelId is set to the empty string, which puts the screen in add mode.
        try {
            //获取标签id
            labelId = getIntent().getStringExtra("labelId");
            Log.v("labelId", labelId);
            addOrModifyTitleTv.setText("修改产品标签");
            getLabelMessage();
        } catch (NullPointerException e) {
            labelId = "";
        }

        onclick();

    }

    /**
     * Posts an empty parameter map to the item-data URL with the tag "AddProductTagActivity",
     * after making addProHandler the ParserUtil handler.
     */
    private void getWheelViewDate() {
        Map<String, String> map2 = new HashMap<String, String>();
        ParserUtil.getInstance().setHandler(addProHandler);
        OnePointFiveHttp.HttpUtilsUpDateHandler(map2, new StringBuilder(Constance.UrlHead).append(Constance.Url16GetMaterialItemData11).toString(), "AddProductTagActivity");
    }

    /**
     * Called only in edit mode, with labelId as the only parameter. Its tag differs from the one
     * used for the option-list request.
     */
    private void getLabelMessage() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("labelId", labelId);
        ParserUtil.getInstance().setHandler(addProHandler);
        OnePointFiveHttp.HttpUtilsUpDateHandler(map, new StringBuilder(Constance.UrlHead).append(Constance.Url16QueryProduct10).toString(), "AddProductTagActivity10");
    }

    private void onclick() {
        /**
         * 所属类型
         */
        rrprotype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示PopupWindow
                wheelPopWindow = new WheelViewPopWindow(listTypeItem, AddProductTagActivity.this, itemsOnClick, mListener);
                wheelPopWindow.showAtLocation((View) AddProductTagActivity.this.findViewById(R.id.scroll_add_main_pro_view),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                touchWhat = "PROTYPE";
            }
        });
        // Closes the soft keyboard when the row is touched.
        rrprotype.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                return getCurrentFocus() != null && imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        });

        // Follows the product type row, but uses listRepayItem, anchors to a different view and
        // lets an outside touch close the popup.
        rrRepayAllRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示PopupWindow
                wheelPopWindow = new WheelViewPopWindow(listRepayItem, AddProductTagActivity.this, itemsOnClick, mListener);
                wheelPopWindow.setOutsideTouchable(true);
                wheelPopWindow.showAtLocation((View) AddProductTagActivity.this.findViewById(R.id.rr_add_main_pro),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                touchWhat = "REPAYTYPE";
            }


        });
        rrRepayAllRow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                return getCurrentFocus() != null && imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UpDataToServer();

            }
        });

        // Counts down from 20: after 5 characters are typed, the label reads 还可以输入15字.
        proDescEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                int num = 20 - s.length();
                tv.setText("还可以输入" + (num) + "字");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Finishes the screen for the back view's id and ignores every other id.
     */
    public void performOnClick(View v) {
        switch (v.getId()) {
            case R.id.agency_addpro_backfinish:
                finish();
                break;


            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and sends nothing. The
     * description may be empty, and the month range is optional, but only when both month fields
     * are empty.
     */
    private void UpDataToServer() {
        if (edittextTitle.getText().toString().equals("")) {
            ToastUtil.showToast(context, "请输入产品名称", Constance.SHOWTIME);
        } else if (tvTextTypePro.getText().toString().equals("")) {
            ToastUtil.showToast(context, "请选择产品类型", Constance.SHOWTIME);
        } else if (editTextmoneyLimtUp.getText().toString().equals("") || editTextmoneyLimtDown.getText().toString().equals("")) {
            ToastUtil.showToast(context, "请输入金额范围", Constance.SHOWTIME);
        } else if (tvTextRepayType.getText().toString().equals("")) {
            ToastUtil.showToast(context, "请选择还款方式", Constance.SHOWTIME);
        } else if ("".equals(editTextMoneyMoneyRate.getText().toString())) {
            ToastUtil.showToast(context, "请输入月利率", Constance.SHOWTIME);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("title", edittextTitle.getText().toString());
            map.put("prodType", whatItIsRef(tvTextTypePro.getText().toString()));
            // The upper field is written first. For example, "10" and "50" give "10-50万".
            String amount = editTextmoneyLimtUp.getText() + "-" + editTextmoneyLimtDown.getText() + "万";
            map.put("amount", amount);
            // If exactly one month field is filled, a toast is shown and the method returns before
            // the wait dialog appears. If both are filled, "3" and "12" give "3-12个月".
            if (!edittextInputMonthUp.getText().toString().equals("") || !edittextInputMonthDown.getText().toString().equals("")) {
                if (edittextInputMonthUp.getText().toString().equals("") || edittextInputMonthDown.getText().toString().equals("")) {
                    ToastUtil.showToast(context, "请输入还款期限", Constance.SHOWTIME);
                    return;
                } else {
                    map.put("repayPeriod", edittextInputMonthUp.getText().toString() + "-" + edittextInputMonthDown.getText().toString() + "个月");
                }
            } else {
                // When both month fields are left empty, an empty repayPeriod is sent.
                map.put("repayPeriod", "");
            }
            map.put("rate", editTextMoneyMoneyRate.getText().toString());
            map.put("comment", proDescEt.getText().toString());
            // In add mode this sends the empty labelId.
            map.put("labelId", labelId);
            // Labels are turned back into codes, so a label text that matches no known option is
            // sent as an empty repayType or prodType.
            map.put("repayType", whatItIsRef(tvTextRepayType.getText().toString()));
            ParserUtil.getInstance().setHandler(addProHandler);
            // The dialog appears only after every check passes, and it is dismissed in case 98.
            waitAlertDialg = DialogUtil.showAlertDialog(context);
            OnePointFiveHttp.HttpUtilsUpDateHandler(map, new StringBuilder(Constance.UrlHead).append(Constance.Url16PublishProduct7).toString(), "AddProductTagActivity7");

        }

    }

    /**
     * The confirm button copies the pending value into the label that touchWhat selects and closes
     * the popup. Other view ids are ignored.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popwindow_wheelview_doit:
                    wheelPopWindow.dismiss();
                    if (touchWhat.equals("PROTYPE")) {
                        tvTextTypePro.setText(textWhatType);
                    } else {
                        tvTextRepayType.setText(textWhat);
                    }

                    // Resets to item 0 so the next popup starts on a known value. This depends on
                    // the what 96 reply having arrived; before that there is nothing to reset.
                    if (aceptDoitBean != null) {
                        textWhatType = aceptDoitBean.getTypeItem().get(0).getVALUE();
                        textWhat = aceptDoitBean.getRepayItem().get(0).getVALUE();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Handles replies by msg.what: 96 loads the wheel options, 98 reports a save, and 99 prefills
     * an existing label. Other codes are ignored.
     */
    public class AddProTagHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 96://加载产品标签属性值
                    aceptDoitBean = JSONObject.parseObject(msg.obj.toString(), AcceptDoitBean.class);
                    // Preselects the first option, so confirming without scrolling picks item 0.
                    textWhatType = aceptDoitBean.getTypeItem().get(0).getVALUE();
                    textWhat = aceptDoitBean.getRepayItem().get(0).getVALUE();
                    // Appends to the lists rather than replacing them, and WheelViewPopWindow
                    // receives these same lists.
                    listTypeItem.addAll(aceptDoitBean.getTypeItem());
                    listRepayItem.addAll(aceptDoitBean.getRepayItem());
                    break;
                case 98:
                    AddGroupBean addLableBean = JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
                    // On success the toast depends on labelId: empty shows 添加成功 and non-empty
                    // shows 修改成功. On failure the server's resmsg is shown.
                    if (Constance.SERVER_RESMSG_SUCCESS.equals(addLableBean.getResmsg())) {
                        if (labelId.equals("")) {
                            ToastUtil.showToast(context, "添加成功", Constance.SHOWTIME);
                        } else {
                            ToastUtil.showToast(context, "修改成功", Constance.SHOWTIME);
                        }
                    } else {
                        ToastUtil.showToast(context, addLableBean.getResmsg(), Constance.SHOWTIME);
                    }
                    // The screen is closed whether the save succeeded or failed.
                    waitAlertDialg.dismiss();
                    finish();
                    break;
                case 99:
                    setDataInput((String) msg.obj);
                    break;
                default:
                    break;
            }
        }

        /**
         * Fills every field from a CheckBean. Type codes go through whatItIs, so a later submit
         * can map them back with whatItIsRef.
         */
        private void setDataInput(String data) {
            CheckBean cBean = JSONObject.parseObject(data, CheckBean.class);
            edittextTitle.setText(cBean.getName());
            tvTextTypePro.setText(whatItIs(cBean.getType()));
            proDescEt.setText(cBean.getProdDesc());
            editTextmoneyLimtUp.setText(cBean.getAmountStart());
            editTextmoneyLimtDown.setText(cBean.getAmountEnd());
            editTextMoneyMoneyRate.setText(cBean.getRate());
            edittextInputMonthUp.setText(cBean.getPeriodStart());
            edittextInputMonthDown.setText(cBean.getPeriodEnd());
            tvTextRepayType.setText(whatItIs(cBean.getRepayType()));
        }


    }

    /**
     * 根据常量，返回相应的文字
     *
     * @param data 传入常量值，返回该值对应的常量文字
     * @return 返回对应的文字
     */
    private String whatItIs(String data) {
        // An unknown code gives the empty string. That leaves the label blank, and the matching
        // check in UpDataToServer then asks the user to choose again.
        String doData = "";
        if (data.equals("PRODUCT_REPAY_VALUE_1")) {
            doData = "等额本息";
        } else if (data.equals("PRODUCT_REPAY_VALUE_2")) {
            doData = "等额本金";
        } else if (data.equals("PRODUCT_TITLE_VALUE_1")) {
            doData = "信用贷款";
        } else if (data.equals("PRODUCT_TITLE_VALUE_2")) {
            doData = "抵押质押贷款";
        } else if (data.equals("PRODUCT_TITLE_VALUE_3")) {
            doData = "担保贷款";
        } else if (data.equals("PRODUCT_TITLE_VALUE_4")) {
            doData = "典当贷款";
        }

        return doData;

    }

    /**
     * 根据文字，返回相应的常量
     *
     * @param data 传入文字，返回该文字对应的常量值
     * @return 返回对应的常量值
     */
    private String whatItIsRef(String data) {
        // Reverses whatItIs: for example, 等额本金 gives PRODUCT_REPAY_VALUE_2. Text that matches none
        // of the six options gives the empty string.
        String doData = "";
        if (data.equals("等额本息")) {
            doData = "PRODUCT_REPAY_VALUE_1";
        } else if (data.equals("等额本金")) {
            doData = "PRODUCT_REPAY_VALUE_2";
        } else if (data.equals("信用贷款")) {
            doData = "PRODUCT_TITLE_VALUE_1";
        } else if (data.equals("抵押质押贷款")) {
            doData = "PRODUCT_TITLE_VALUE_2";
        } else if (data.equals("担保贷款")) {
            doData = "PRODUCT_TITLE_VALUE_3";
        } else if (data.equals("典当贷款")) {
            doData = "PRODUCT_TITLE_VALUE_4";
        }

        return doData;

    }
}

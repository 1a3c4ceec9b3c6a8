/*
 * Drives a product list with a header row, one row per product bean and a footer row holding a
 * form for adding a product (amount spinner, period spinner, monthly rate text). Adapter position
 * 0 is the header, position list.size() + 1 is the footer, and each middle position p shows list
 * item p - 1. One scratch bean, accglb, holds the form state: spinner positions stored as numeric
 * strings, plus the rate text. The footer form and the row being edited both read and write it.
 * The flags choose which layout and values each getView call builds. Editing a row swaps in a new
 * ProductAdapter whose modifyPosition names that row; saves and deletes are sent through
 * AgentService.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.solrenor.R;
import com.solrenor.agent.AgentCentenCenGoods;
import com.solrenor.agent.AgentHome;
import com.solrenor.bean.AgentCentenCenGoodsListBean;
import com.solrenor.service.AgentService;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private AgentCentenCenGoods context;
    private List<AgentCentenCenGoodsListBean> list;
    private boolean isAdd = false;// 新增页面
    /**
     * Set while a middle row is in edit mode; the footer's rate field is then made non-focusable
     * so it does not take focus from the row's field.
     */
    private boolean isModify = false;// 更新按钮状态
    private boolean isFrist = true;// 修改页面的产品信息回显后变为false
    private boolean isFlag = false;// 标识是否产品跳入页面
    private boolean isSave = false;// 保存产品信息按钮点击后变为true

    private String userId;
    /**
     * Adapter position (not list index) of the row drawn with the edit layout; -1 means no row is
     * being edited.
     */
    private int modifyPosition;// 修改的item的position
    /**
     * Scratch form state shared by the footer form and the edit row. Amount and period hold
     * spinner positions as strings, not the labels, and must stay numeric because getView parses
     * them with Integer.valueOf.
     */
    private AgentCentenCenGoodsListBean accglb;

    // 新增
    public LinearLayout ll_add;
    // 修改布局
    public LinearLayout ll_r_04;

    /**
     * isAdd and isFlag seed the flags; modifyPosition picks the row, if any, that starts in edit
     * mode.
     */
    public ProductAdapter(AgentCentenCenGoods context, List<AgentCentenCenGoodsListBean> list, String userId
            , int modifyPosition, boolean isAdd, boolean isFlag) {
        // On a new instance accglb starts null, so each adapter gets its own bean seeded by
        // resetAccglb with "0", "0" and an empty rate.
        if (accglb == null) {
            accglb = new AgentCentenCenGoodsListBean();
            resetAccglb();
        }
        if (list == null) {
            this.list = new ArrayList<AgentCentenCenGoodsListBean>();
        } else {
            this.list = list;
        }
        // isFrist still holds its initial true here, so this yields the isAdd argument unchanged.
        this.isAdd = isFrist && isAdd ? true : false; // 只有在isFrist为true时isAdd设为 isadd
        this.context = context;
        this.userId = userId;
        this.modifyPosition = modifyPosition;
        this.isFlag = isFlag;
    }

    @Override
    public int getCount() {
        // The two extra rows are the header and the footer: 3 products give 5 rows, and an empty
        // list gives 2.
        return list != null ? list.size() + 2 : 2;
    }

    @Override
    public Object getItem(int position) {
        // Subtracts the header row, so position 1 maps to list index 0; this is only valid for
        // middle positions 1..list.size().
        return list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same offset as getItem, so the header gets id -1.
        return position - 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        if (position == 0) {// 布局1 上面
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_agent_cen_goods_home_top, null);
            TextView btn = (TextView) view.findViewById(R.id.goods_tv_01);
            if (isFlag) {
                btn.setVisibility(View.VISIBLE);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgentHome.skipType(context, true);
                }
            });
        } else if (position == list.size() + 1) {// 布局2 下面
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_agent_cen_goods_home_bottom, null);
            final Spinner repaySpinnerYuan = (Spinner) view.findViewById(R.id.repaySpinner_yuan);// 金额
            final Spinner repaySpinnerNian = (Spinner) view.findViewById(R.id.repaySpinner_year);// 期限
            final EditText et_month_rate = (EditText) view.findViewById(R.id.repayet);// 月利率
            Button bt_del = (Button) view.findViewById(R.id.goods_det_square_btn);// 删除
            Button bt_save = (Button) view.findViewById(R.id.goods_commissin_broker_btn);// 保存
            Button finishButagent = (Button) view.findViewById(R.id.finishButagent);// 完成
            if (isFlag) {
                finishButagent.setVisibility(View.VISIBLE);
            }
            // These public fields are reassigned on every footer inflation, so they point at the
            // most recently built footer.
            ll_add = (LinearLayout) view.findViewById(R.id.goods_agent_add);
            ll_r_04 = (LinearLayout) view.findViewById(R.id.goods_r_04);

            // 借款金额
            repaySpinnerYuan.setAdapter(context.arrayAdapter4);
            // 借款期限
            repaySpinnerNian.setAdapter(context.arrayAdapter5);
            // 根据isAdd判断显示 新增还是点击新增之后
            if (isAdd == true) {
                ll_add.setVisibility(View.GONE);
                ll_r_04.setVisibility(View.VISIBLE);
                // Restores the form after a redraw; setSelection also fires onItemSelected with
                // the same index, which writes it back to accglb.
                repaySpinnerYuan.setSelection(Integer.valueOf(accglb.getBorrowAmount()));
                repaySpinnerNian.setSelection(Integer.valueOf(accglb.getBorrowPeriod()));
                et_month_rate.setText(accglb.getMonthCost());
            } else {
                ll_r_04.setVisibility(View.GONE);
                ll_add.setVisibility(View.VISIBLE);
            }
            // Focusable unless a row edit is in progress, so the two rate fields do not compete
            // for focus.
            et_month_rate.setFocusable(isModify == false);
            et_month_rate.requestFocus();

            // 新增按钮
            ll_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The redraw this requests runs after the handler returns, so the next getView
                    // sees the flag changes made below.
                    ProductAdapter.this.notifyDataSetChanged();
                    isAdd = true;
                    isSave = false;
                    // Leaving a row edit clears modifyPosition so that row renders read-only
                    // again, and resets accglb so the row's values do not carry into the new form.
                    if (modifyPosition != -1) {
                        isModify = false;
                        modifyPosition = -1;
                        resetAccglb();
                    }
                    // Toggled directly so the form shows at once, before the redraw.
                    ll_add.setVisibility(View.GONE);
                    ll_r_04.setVisibility(View.VISIBLE);
                }
            });

            repaySpinnerYuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the spinner index; save looks up the label in strList4 only at click
                    // time.
                    accglb.setBorrowAmount(position + "");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            repaySpinnerNian.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    accglb.setBorrowPeriod(position + "");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            et_month_rate.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A rate starting with "." is rejected by clearing the field. The clear fires
                    // this watcher again with "", which is stored, so typing ".5" leaves accglb's
                    // rate empty.
                    if (!s.toString().startsWith(".")) {
                        accglb.setMonthCost(s.toString());
                    } else {
                        et_month_rate.setText("");
                    }
                }
            });
            // 删除按钮，下面的删除
            bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the unsaved form without sending anything.
                    isAdd = false;
                    resetAccglb();
                    HideKeyboard(v);
                    ProductAdapter.this.notifyDataSetChanged();
                }
            });
            // 保存按钮
            bt_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the rate is checked; amount and period come from the spinners' current
                    // positions.
                    String monthCost = et_month_rate.getText().toString().trim();
                    if ("".equals(monthCost)) {
                        ToastUtil.showToast(context, "请完整填写产品信息", 1000);
                        return;
                    }
                    // isSave lets the finish button pass; accglb is reset before the request, so
                    // the form is cleared whatever the result.
                    isSave = true;
                    isAdd = false;
                    resetAccglb();
                    HideKeyboard(v);
                    // A new product is sent with an empty product id and last argument "0", while
                    // the edit row sends its product id and "1". The spinner position indexes
                    // strList4 and strList5, so those lists must be in the same order as
                    // arrayAdapter4 and arrayAdapter5.
                    AgentService.saveMyProduct(userId, "", context.strList4.get(repaySpinnerYuan.getSelectedItemPosition()),
                            context.strList5.get(repaySpinnerNian.getSelectedItemPosition()), monthCost, "0");
                }
            });
            // 完成按钮
            finishButagent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the form open, finish is blocked until a rate is entered and saved.
                    // Example: open the form, type 1.2 and tap finish, and the second toast asks
                    // to save. A successful save clears isAdd, so the check is skipped afterwards.
                    if (isAdd) {
                        String monthCost = et_month_rate.getText().toString().trim();
                        if ("".equals(monthCost)) {
                            ToastUtil.showToast(context, "请完整填写产品信息", 1000);
                            return;
                        } else if (!"".equals(monthCost) && !isSave) {
                            ToastUtil.showToast(context, "请保存产品信息", 1000);
                            return;
                        }
                    }
                    AgentHome.skipType(context, true);
                }
            });
        } else {// 布局3 中间
            // Middle rows map to list index position - 1.
            final AgentCentenCenGoodsListBean bean = list.get(position - 1);
            // Compared with the adapter position because the modify click passes its own adapter
            // position into the new adapter.
            if (modifyPosition == position) { // 选中修改的item进行判断显示
                view = LayoutInflater.from(context).inflate(
                        R.layout.activity_agent_centen_cen_goods_include_add, null);
                final Spinner repaySpinnerYuan = (Spinner) view.findViewById(R.id.repaySpinner_yuan);
                final Spinner repaySpinnerNian = (Spinner) view.findViewById(R.id.repaySpinner_year);
                final EditText et_month_rate = (EditText) view.findViewById(R.id.repayet);
                Button bt_del = (Button) view.findViewById(R.id.goods_det_square_btn);
                Button bt_save = (Button) view.findViewById(R.id.goods_commissin_broker_btn);
                repaySpinnerYuan.setAdapter(context.arrayAdapter4);
                repaySpinnerNian.setAdapter(context.arrayAdapter5);

                // Loads the bean into accglb once per adapter by turning each label back into its
                // spinner index. A label with no match keeps the index from resetAccglb, and
                // duplicate labels resolve to the last match. The rate has "%" stripped, so "1.5%"
                // becomes "1.5".
                if (isFrist) {
                    for (int i = 0; i < context.strList4.size(); i++) {// 借款金额
                        if (context.strList4.get(i).equals(bean.getBorrowAmount())) {
                            accglb.setBorrowAmount(i + "");
                        }
                    }
                    for (int i = 0; i < context.strList5.size(); i++) {// 借款期限
                        if (context.strList5.get(i).equals(bean.getBorrowPeriod())) {
                            accglb.setBorrowPeriod(i + "");
                        }
                    }
                    accglb.setMonthCost(bean.getMonthCost().replace("%", ""));
                    // Later redraws keep the user's edits in accglb instead of reloading the bean.
                    isFrist = false;
                }
                repaySpinnerYuan.setSelection(Integer.valueOf(accglb.getBorrowAmount()));
                repaySpinnerNian.setSelection(Integer.valueOf(accglb.getBorrowPeriod()));

                repaySpinnerYuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        accglb.setBorrowAmount(position + "");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                repaySpinnerNian.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        accglb.setBorrowPeriod(position + "");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // The watcher is attached before setText below, so that setText writes the same
                // value straight back to accglb.
                et_month_rate.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!s.toString().startsWith(".")) {
                            accglb.setMonthCost(s.toString());
                        } else {
                            et_month_rate.setText("");
                        }
                    }
                });
                et_month_rate.setText(accglb.getMonthCost());
                // Not focusable while the footer form is open (isAdd), so the footer and this row
                // do not fight over focus.
                et_month_rate.setFocusable(isAdd == false);
                et_month_rate.requestFocus();
                // 删除保存回显的按钮
                bt_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the delete using the row's product id; modifyPosition is left as
                        // it is.
                        AgentService.deleteMyProduct(userId, bean.getProductId());
                        isModify = false;
                    }
                });
                // 保存按钮
                bt_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String monthCost = et_month_rate.getText().toString().trim();
                        if ("".equals(monthCost)) {
                            ToastUtil.showToast(context, "请填写月利率", 1000);
                            return;
                        }
                        // accglb is cleared before the update is sent, so a redraw will not
                        // restore the edited values.
                        resetAccglb();
                        HideKeyboard(v);
                        AgentService.saveMyProduct(userId, bean.getProductId(), context.strList4.get(repaySpinnerYuan.getSelectedItemPosition()),
                                context.strList5.get(repaySpinnerNian.getSelectedItemPosition()), monthCost, "1");
                        isModify = false;
                    }
                });
            } else {
                // Read-only row that shows the bean's stored strings as they are.
                view = LayoutInflater.from(context).inflate(
                        R.layout.activity_agent_centen_cen_goods_include_update, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.borrowAmount = (TextView) view.findViewById(R.id.goods_01_tv_2);
                viewHolder.borrowPeriod = (TextView) view.findViewById(R.id.goods_02_tv_2);
                viewHolder.monthCost = (TextView) view.findViewById(R.id.goods_03_tv_2);
                viewHolder.delete = (Button) view.findViewById(R.id.goods_det_btn);
                viewHolder.modify = (Button) view.findViewById(R.id.goods_update_broker_btn);
                view.setTag(viewHolder);
                viewHolder.borrowAmount.setText(bean.getBorrowAmount());
                viewHolder.borrowPeriod.setText(bean.getBorrowPeriod());
                viewHolder.monthCost.setText(bean.getMonthCost());
                viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isAdd = false;
                        AgentService.deleteMyProduct(userId, bean.getProductId());
                    }
                });
                // Entering edit mode: isAdd is cleared first so the new adapter starts with the
                // footer form closed. The new adapter starts with isFrist true and a fresh accglb,
                // so it loads this bean, and setSelection scrolls to the edited row.
                viewHolder.modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isAdd = false;
                        isModify = true;
                        isFrist = true;
                        context.lv.setAdapter(new ProductAdapter(context, list, userId, position, isAdd, isFlag));
                        context.lv.setSelection(position);
                    }
                });
            }
        }
        return view;
    }

    class ViewHolder {
        TextView borrowAmount;
        TextView borrowPeriod;
        TextView monthCost;
        Button delete;
        Button modify;
    }

    /**
     * Hides the soft keyboard for v's window; nothing happens if the input method manager is not
     * active.
     */
    public void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * "0" keeps the spinner indexes parseable by Integer.valueOf and selects each spinner's first
     * entry on the next restore.
     */
    public void resetAccglb() {
        accglb.setBorrowAmount("0");
        accglb.setBorrowPeriod("0");
        accglb.setMonthCost("");
    }
}

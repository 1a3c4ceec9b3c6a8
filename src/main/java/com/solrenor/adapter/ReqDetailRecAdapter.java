/*
 * Binds the order-taker rows of a requirement's detail screen and runs the refund and appeal
 * actions those rows offer. getView inflates or reuses a row, fills its name, status, phone, audit
 * and timeline views from the row's MessageListBean, and attaches click listeners that capture the
 * row's position. The agree and appeal buttons post form requests through one shared HttpUtils to
 * URLs built in the constructor. On a success reply they toast and send a message to the Handler
 * passed in, so the owning screen decides what to do next. The holder field is reassigned on every
 * getView, and setViewData and the expand/collapse listeners read that field, so they act on the
 * row bound most recently.
 */
package com.solrenor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.bean.MessageBean;
import com.solrenor.bean.MessageListBean;
import com.solrenor.bean.RequireDetailBean;
import com.solrenor.contances.Constance;
import com.solrenor.message.SendMessageActivity;
import com.solrenor.util.ReadSimCardUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.ViewUtils;
import com.solrenor.view.CommentDialog;

import java.util.List;

/**
 * 需求详情中的接单者列表适配器
 */
public class ReqDetailRecAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, show toasts and dialogs, and start activities; BtnSecretListener casts
     * it to Activity, so it must be one when peoFlag is "0".
     */
    private Context context;
    private Activity activity;
    /**
     * Rows shown by the list; getCount and getItem read this list directly, so changes appear only
     * after the owner calls notifyDataSetChanged.
     */
    private List<MessageListBean> data;
    /**
     * Holder of whichever row getView bound last, not of a fixed row; setViewData writes through
     * it.
     */
    private ViewHolder holder;
    /**
     * Receives AGENTCARD_AGREE_OK or AGENTCARD_SHENSU_OK after the server reports success.
     */
    private Handler handler;

    private String buttomFlag;
    /**
     * "0" makes the chat title the real name stored in shared preferences; any other value, null
     * included, uses the borrower name from reqDetailBean.
     */
    private String peoFlag;
    /**
     * Overwritten with the clicked row's id each time the agree button is pressed.
     */
    private String orderId;
    /**
     * Sent as the user field in both the agree and the appeal request bodies.
     */
    private String userId;

    /**
     * Both full URLs are built once in the constructor by joining Constance.UrlHead with the
     * endpoint path.
     */
    private String urlAgree;
    private String urlApeal;

    /**
     * One instance serves both request types, so an agree and an appeal can be in flight at the
     * same time.
     */
    private HttpUtils httpUtils;

    /**
     * Requirement-level data: its showRefundBtn flag applies to every row, and its borrower name,
     * amount, period and rec order list feed the chat intent.
     */
    private RequireDetailBean reqDetailBean;

    /**
     * Only stores the collaborators, creates the HTTP client and builds the two URLs; no request
     * is sent until a button is clicked.
     */
    public ReqDetailRecAdapter(Context context, List<MessageListBean> data, String buttomFlag, String userId, String orderId, Activity activity
            , RequireDetailBean reqDetailBean, String peoFlag,Handler handler) {
        this.context = context;
        this.data = data;
        this.buttomFlag = buttomFlag;
        this.userId = userId;
        this.activity = activity;
        this.orderId = orderId;
        this.reqDetailBean = reqDetailBean;
        this.peoFlag = peoFlag;
        this.handler = handler;
        httpUtils = new HttpUtils();
        urlAgree = Constance.UrlHead + Constance.UrlAgreeRefund;
        urlApeal = Constance.UrlHead + Constance.UrlAppeal;
    }

    /**
     * An empty list yields no rows; the count always tracks the live list size.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Every row reports id 0, so callers cannot tell rows apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates activity_manai_item only when no recycled view is given, caching each child lookup
     * in a ViewHolder stored as the view's tag; a recycled view gets its holder back from getTag.
     * Either way the holder field is set first, which the binding below and setViewData rely on.
     * Every visibility and text is then reset from the current bean, so a recycled view shows
     * nothing from its previous row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_manai_item, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.statusTv = (TextView) convertView.findViewById(R.id.status_tv);
            holder.secretTv = (TextView) convertView.findViewById(R.id.detail_receipt_secret_tv);
            holder.OrderStatusTv = (TextView) convertView.findViewById(R.id.orderstatus_tv);
            holder.moreUpTv = (TextView) convertView.findViewById(R.id.more_up_tv);
            holder.moreDownTv = (TextView) convertView.findViewById(R.id.more_dowm_tv);
            holder.moreUpPic = (TextView) convertView.findViewById(R.id.more_up_pic);
            holder.moreDownPic = (TextView) convertView.findViewById(R.id.more_down_pic);
            holder.upLinear = (LinearLayout) convertView.findViewById(R.id.up_linear);
            holder.downLinear = (LinearLayout) convertView.findViewById(R.id.downLinear);
            holder.rootLinear = (LinearLayout) convertView.findViewById(R.id.rec_content_linear);
            holder.recLinear = (LinearLayout) convertView.findViewById(R.id.rec_linear);
            holder.recStrTv = (TextView) convertView.findViewById(R.id.recp_tv_str);
            holder.recTimeTv = (TextView) convertView.findViewById(R.id.recp_time_tv_data);
            holder.applyRefundTimeLinear = (LinearLayout) convertView.findViewById(R.id.applyRefund_linear);
            holder.drawbackStrTv = (TextView) convertView.findViewById(R.id.drawback_tv_str);
            holder.drawbackTimeTv = (TextView) convertView.findViewById(R.id.drawback_time_tv_date);
            holder.payOverLinear = (LinearLayout) convertView.findViewById(R.id.payoutTime_linear);
            holder.payOverStrTv = (TextView) convertView.findViewById(R.id.pay_outTime_tv_str);
            holder.payOverTimeTv = (TextView) convertView.findViewById(R.id.pay_outTime_tv_date);
            holder.payFinishLinear = (LinearLayout) convertView.findViewById(R.id.pay_finish_linear);
            holder.payFinishStrTv = (TextView) convertView.findViewById(R.id.pay_finish_tv_str);
            holder.payFinishTimeTv = (TextView) convertView.findViewById(R.id.pay_finish_tv_date);
            holder.refundTimeLinear = (LinearLayout) convertView.findViewById(R.id.refund_finish_linear);
            holder.refundStrTv = (TextView) convertView.findViewById(R.id.refund_finish_tv_str);
            holder.refundTimeTv = (TextView) convertView.findViewById(R.id.refund_finish_time_tv_date);
            holder.servicedTimeLinear = (LinearLayout) convertView.findViewById(R.id.finish_linear);
            holder.finishStrTv = (TextView) convertView.findViewById(R.id.finish_tv_str);
            holder.finishTimeTv = (TextView) convertView.findViewById(R.id.finish_time_tv_date);
            holder.agreeCompLinear = (LinearLayout) convertView.findViewById(R.id.agree_complain_linear);
            holder.agreeBtn = (Button) convertView.findViewById(R.id.agreeBtn);
            holder.complainBtn = (Button) convertView.findViewById(R.id.complainBtn);
            holder.shensuLinear = (LinearLayout) convertView.findViewById(R.id.shensu_linear);
            holder.shensuStrTv = (TextView) convertView.findViewById(R.id.shensu_tv_str);
            holder.shensuTimeTv = (TextView) convertView.findViewById(R.id.shensu_tv_date);
            holder.auditingLinear = (LinearLayout) convertView.findViewById(R.id.auditingTime_linear);
            holder.auditingTextStrTv = (TextView) convertView.findViewById(R.id.auditing_tv_str);
            holder.auditingTextTimeTv = (TextView) convertView.findViewById(R.id.auditing_tv_date);
            holder.auditingCauseLinear = (LinearLayout) convertView.findViewById(R.id.auditingCausestr_linear);
            holder.auditingCauseTextStrTv = (TextView) convertView.findViewById(R.id.auditing_causetext_tv_str);
            holder.auditingCauseValueTv = (TextView) convertView.findViewById(R.id.auditing_cause_tv_date);
            holder.recPhTv = (TextView) convertView.findViewById(R.id.detail_receipt_phone_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(data.get(position).getRecPerName());
        String orderStatus = data.get(position).getOrderStatus();
        // Status "5" and any unlisted value clear the text, so a recycled row does not keep the
        // previous row's status label.
        if ("1".equals(orderStatus)) {
            holder.OrderStatusTv.setText("支付中");
        } else if ("2".equals(orderStatus)) {
            holder.OrderStatusTv.setText("服务中");
        } else if ("3".equals(orderStatus)) {
            holder.OrderStatusTv.setText("申请退款");
        } else if ("4".equals(orderStatus)) {
            holder.OrderStatusTv.setText("服务完成");
        } else if ("6".equals(orderStatus)) {
            holder.OrderStatusTv.setText("退款完成");
        } else {
            holder.OrderStatusTv.setText("");
        }
        //是否显示 同意退款/申诉按钮  0 显示 1 不显示
        String showRefund = reqDetailBean.getShowRefundBtn();
        // Values other than "0" and "1" leave the button bar as the recycled view last had it.
        if (showRefund.equals("0")) {
            holder.agreeCompLinear.setVisibility(View.VISIBLE);
        } else if (showRefund.equals("1")) {
            holder.agreeCompLinear.setVisibility(View.GONE);
        }
        //是否显示 申诉功能按钮  0 不显示 1 显示
        String showAppeal = data.get(position).getShowAppealBtn();
        // The row-level flag is checked after the requirement-level one, so "0" or "1" here wins;
        // e.g. showRefundBtn "0" with showAppealBtn "0" ends with the buttons hidden.
        if ("0".equals(showAppeal)) {
            holder.agreeCompLinear.setVisibility(View.GONE);
        } else if ("1".equals(showAppeal)) {
            holder.agreeCompLinear.setVisibility(View.VISIBLE);
        }

        //电话
        String recPhoneStr = data.get(position).getRecPhone();
        // Only an exactly empty string hides the phone view; a null phone differs from "" and
        // keeps the view visible.
        if (!"".equals(recPhoneStr)) {
            holder.recPhTv.setVisibility(View.VISIBLE);
        } else {
            holder.recPhTv.setVisibility(View.GONE);
        }

        //接单机构   status  1 审核通过 0 审核未通过
        String statusStr = data.get(position).getUsid();
        String insReturnStatus = data.get(position).getInsReturnStatus();
        // An empty usid marks the order taker as an institution and shows audit rows; any
        // non-empty value marks a broker, for whom both audit rows are hidden.
        if ("".equals(statusStr)) {
            holder.statusTv.setText("接单机构");
            // With an audit status other than "1" or "0" the two audit rows are hidden.
            if ("1".equals(insReturnStatus)) {
                holder.auditingLinear.setVisibility(View.VISIBLE);
                holder.auditingCauseLinear.setVisibility(View.VISIBLE);
                // The approved case shows the audit time and the released amount, while the
                // rejected case below reuses the same two rows for the failure description.
                holder.auditingTextStrTv.setText(data.get(position).getAuditUpdateTimeStr());
                holder.auditingTextTimeTv.setText(data.get(position).getAuditUpdateTime());
                holder.auditingCauseTextStrTv.setText(data.get(position).getInsReleaseAmountStr());
                holder.auditingCauseValueTv.setText(data.get(position).getInsReleaseAmount());
            } else if ("0".equals(insReturnStatus)) {
                holder.auditingLinear.setVisibility(View.VISIBLE);
                holder.auditingCauseLinear.setVisibility(View.VISIBLE);
                holder.auditingTextStrTv.setText(data.get(position).getAuditUpdateTimeStr());
                holder.auditingTextTimeTv.setText(data.get(position).getAuditUpdateTime());
                holder.auditingCauseTextStrTv.setText(data.get(position).getInsFailDescStr());
                holder.auditingCauseValueTv.setText(data.get(position).getInsFailDesc());
            } else {
                holder.auditingLinear.setVisibility(View.GONE);
                holder.auditingCauseLinear.setVisibility(View.GONE);
            }

            //     1 审核通过 2 待审核 0 审核不通过
            if ("1".equals(insReturnStatus)) {
                holder.OrderStatusTv.setText("完成");
            } else if ("0".equals(insReturnStatus)) {
                holder.OrderStatusTv.setText("审核未通过");
            } else if ("2".equals(insReturnStatus)) {
                holder.OrderStatusTv.setText("未审核");
            }
        } else {
            holder.statusTv.setText("接单经纪人");
            holder.auditingLinear.setVisibility(View.GONE);
            holder.auditingCauseLinear.setVisibility(View.GONE);
        }
        holder.secretTv.setOnClickListener(new BtnSecretListener(position));

        //初始化更多
        setViewData(position);

        // New listeners are made on every bind so a recycled view acts on its current position,
        // not the one it was created for.
        holder.agreeBtn.setOnClickListener(new BtnAgreeListener(position));
        holder.complainBtn.setOnClickListener(new BtnCompListener(position));
        holder.recPhTv.setOnClickListener(new RecPhListener(position));
        return convertView;
    }

    /**
     * Each of the seven timeline rows is shown only when its time string is non-empty and hidden
     * otherwise, so recycled views never keep stale rows. A null time is not equal to "" and shows
     * its row. Writes go through the holder field, so the call must follow the holder assignment
     * for the same position.
     */
    private void setViewData(int position) {
        if ("".equals(data.get(position).getRecTime())) {
            holder.recLinear.setVisibility(View.GONE);
        } else {
            holder.recLinear.setVisibility(View.VISIBLE);
            holder.recStrTv.setText(data.get(position).getRecTimeStr());
            holder.recTimeTv.setText(data.get(position).getRecTime());
        }

        if ("".equals(data.get(position).getApplyRefundTime())) {
            holder.applyRefundTimeLinear.setVisibility(View.GONE);
        } else {
            holder.applyRefundTimeLinear.setVisibility(View.VISIBLE);
            holder.drawbackStrTv.setText(data.get(position).getApplyRefundTimeStr());
            holder.drawbackTimeTv.setText(data.get(position).getApplyRefundTime());
        }

        // The pay-over row keeps the label from its layout and only fills in the time.
        if ("".equals(data.get(position).getPayOverTime())) {
            holder.payOverLinear.setVisibility(View.GONE);
        } else {
            holder.payOverLinear.setVisibility(View.VISIBLE);
            holder.payOverTimeTv.setText(data.get(position).getPayOverTime());
        }

        if ("".equals(data.get(position).getPayedTime())) {
            holder.payFinishLinear.setVisibility(View.GONE);
        } else {
            holder.payFinishLinear.setVisibility(View.VISIBLE);
            holder.payFinishStrTv.setText(data.get(position).getPayedTimeStr());
            holder.payFinishTimeTv.setText(data.get(position).getPayedTime());
        }

        if ("".equals(data.get(position).getRefundedTime())) {
            holder.refundTimeLinear.setVisibility(View.GONE);
        } else {
            holder.refundTimeLinear.setVisibility(View.VISIBLE);
            holder.refundStrTv.setText(data.get(position).getRefundedTimeStr());
            holder.refundTimeTv.setText(data.get(position).getRefundedTime());
        }

        if ("".equals(data.get(position).getServicedTime())) {
            holder.servicedTimeLinear.setVisibility(View.GONE);
        } else {
            holder.servicedTimeLinear.setVisibility(View.VISIBLE);
            holder.finishStrTv.setText(data.get(position).getServicedTimeStr());
            holder.finishTimeTv.setText(data.get(position).getServicedTime());
        }

        if ("".equals(data.get(position).getAppealTime())) {
            holder.shensuLinear.setVisibility(View.GONE);
        } else {
            holder.shensuLinear.setVisibility(View.VISIBLE);
            holder.shensuStrTv.setText(data.get(position).getAppealTimeStr());
            holder.shensuTimeTv.setText(data.get(position).getAppealTime());
        }
    }

    /**
     * Cached child views of one row, kept in the row view's tag so findViewById runs once per
     * inflated view.
     */
    static class ViewHolder {
        TextView nameTv, statusTv, moreUpTv, moreDownTv, moreUpPic, moreDownPic;
        TextView secretTv, OrderStatusTv;
        LinearLayout upLinear, downLinear, rootLinear;
        LinearLayout agreeCompLinear, recLinear, applyRefundTimeLinear,
                payOverLinear, payFinishLinear, refundTimeLinear, servicedTimeLinear;
        TextView recStrTv, recTimeTv, drawbackStrTv, drawbackTimeTv,
                payOverStrTv, payOverTimeTv, payFinishStrTv, payFinishTimeTv,
                refundStrTv, refundTimeTv, finishStrTv, finishTimeTv;
        LinearLayout auditingLinear, auditingCauseLinear;
        TextView auditingTextStrTv, auditingTextTimeTv, auditingCauseTextStrTv, auditingCauseValueTv;
        Button agreeBtn, complainBtn;
        LinearLayout shensuLinear;
        TextView shensuStrTv, shensuTimeTv;
        TextView recPhTv;
    }

    /**
     * Posts the user id and the given order id to the agree-refund URL; the result arrives later
     * in the callbacks.
     */
    private void agreeParams(String orderIdValue) {
        RequestParams params = new RequestParams();
        params.addBodyParameter(Constance.STR_USERID, userId);
        params.addBodyParameter(Constance.STR_ORDERID, orderIdValue);
        doAgreeParams(urlAgree, params);
    }

    /**
     * On failure only a toast appears; on success the reply is parsed into a MessageBean before
     * anything else happens.
     */
    private void doAgreeParams(String url, RequestParams params) {
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            // A failed request shows a toast and sends no message to the handler.
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "同意退款失败", Constance.SHOWTIME);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String responseResult = responseInfo.result;
                // An empty body makes fastjson return null, which the check below turns into a
                // silent return with no toast and no message.
                MessageBean msgBean = JSONObject.parseObject(responseResult, MessageBean.class);
                if (msgBean == null) {
                    return;
                }
                // Success requires resmsg to equal SERVER_RESMSG_SUCCESS exactly; any other text
                // is shown to the user as the server sent it, and the handler is not told.
                if (msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
                    ToastUtil.showToast(context, "同意退款成功", Constance.SHOWTIME);
                    Message msg = new Message();
                    // AGENTCARD_AGREE_OK tells the owning screen that the refund was agreed; the
                    // handler's receiver decides what follows.
                    msg.what = Constance.AGENTCARD_AGREE_OK;
                    handler.sendMessage(msg);
                } else {
                    ToastUtil.showToast(context, msgBean.getResmsg(), Constance.SHOWTIME);
                }
            }
        });
    }

    //申诉
    private void appealParams(String reasonStr, String orderId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter(Constance.STR_USERID, userId);
        params.addBodyParameter(Constance.STR_ORDERID, orderId);
        params.addBodyParameter(Constance.STR_REASON, reasonStr);
        doAppealParams(urlApeal, params);
    }

    private void doAppealParams(String url, RequestParams params) {
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "申诉失败", Constance.SHOWTIME);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String responseResult = responseInfo.result;
                MessageBean msgBean = JSONObject.parseObject(responseResult, MessageBean.class);
                // A null parse result ends silently, and a non-success resmsg is shown as a toast
                // without notifying the handler.
                if (msgBean != null) {
                    if (msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
                        ToastUtil.showToast(context, "申诉成功", Constance.SHOWTIME);
                        Message msg = new Message();
                        // AGENTCARD_SHENSU_OK tells the owning screen that the appeal went through.
                        msg.what = Constance.AGENTCARD_SHENSU_OK;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtil.showToast(context, msgBean.getResmsg(), Constance.SHOWTIME);
                    }
                }
            }
        });
    }

    //下拉
    class UpLinearListener implements View.OnClickListener {
        int uPosition;

        public UpLinearListener(int position) {
            uPosition = position;
        }

        @Override
        public void onClick(View v) {
            ViewUtils.expandTextView(holder.rootLinear);
        }
    }

    //更多 Linear
    class DownLinearListener implements View.OnClickListener {
        int dPosition;

        public DownLinearListener(int position) {
            dPosition = position;
        }

        @Override
        public void onClick(View v) {
            holder.rootLinear.setVisibility(View.GONE);
            holder.upLinear.setVisibility(View.VISIBLE);
            setViewData(dPosition);
        }
    }

    /**
     * Opens SendMessageActivity with a title chosen by peoFlag, the borrow amount and period, and
     * the ids of the clicked row. The nickname comes from reqDetailBean's rec order list while
     * accepterId comes from data, both at the same index, so the two lists must hold the same rows
     * in the same order.
     */
    class BtnSecretListener implements View.OnClickListener {
        int mPosition;

        public BtnSecretListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            Intent sIntent = new Intent(context, SendMessageActivity.class);
            if ("0".equals(peoFlag)) {
                sIntent.putExtra("titleName",
                        SharePrefrencesUtil.getStringValue((Activity) context,
                                Constance.STR_REALNAME));
            } else {
                sIntent.putExtra("titleName", reqDetailBean.getBorrowerName());
            }

            sIntent.putExtra(Constance.STR_BORROWAMOUNT, reqDetailBean.getBorrowAmount());
            sIntent.putExtra(Constance.STR_BORROWPERIOD, reqDetailBean.getBorrowPeriod());
            sIntent.putExtra("nickName", reqDetailBean.getRecOrderList().get(mPosition).getRecPerName());
            sIntent.putExtra("accepterId", data.get(mPosition).getRecPerId());

            context.startActivity(sIntent);
        }
    }

    //同意退款
    class BtnAgreeListener implements View.OnClickListener {
        int aPosition;

        private BtnAgreeListener(int position) {
            aPosition = position;
        }

        @Override
        public void onClick(View v) {
            orderId = data.get(aPosition).getId();
            agreeParams(orderId);
        }
    }

    //申诉
    class BtnCompListener implements View.OnClickListener {
        int mPosition;

        private BtnCompListener(int posotion) {
            mPosition = posotion;
        }

        @Override
        public void onClick(View v) {
            Dialog compDialog = new CommentDialog(context, R.style.CommDialog);
            compDialog.setContentView(R.layout.complain_dialog);
            compDialog.show();

            Button cancelBtnDlog = (Button) compDialog.findViewById(R.id.cancel_btn_dialog);
            Button compBtnDlog = (Button) compDialog.findViewById(R.id.comp_btn_dialog);
            EditText compEtDlog = (EditText) compDialog.findViewById(R.id.comp_reason_et);

            cancelBtnDlog.setOnClickListener(new BtnCancelDlogListener(compDialog));
            compBtnDlog.setOnClickListener(new BtnCompDlogListener(compDialog, compEtDlog, mPosition));
        }
    }

    //取消申诉
    class BtnCancelDlogListener implements View.OnClickListener {
        Dialog agreeDailg;

        private BtnCancelDlogListener(Dialog agreeDialog) {
            agreeDailg = agreeDialog;
        }

        @Override
        public void onClick(View v) {
            agreeDailg.dismiss();
        }
    }

    //申诉
    class BtnCompDlogListener implements View.OnClickListener {
        Dialog compDialog;
        EditText reasonEt;
        int nPosition;

        private BtnCompDlogListener(Dialog compDialog, EditText reasonEt, int nPosition) {
            this.compDialog = compDialog;
            this.reasonEt = reasonEt;
            this.nPosition = nPosition;
        }

        @Override
        public void onClick(View v) {
            String reasonStr = reasonEt.getText().toString();
            // An empty reason keeps the dialog open with a prompt toast; any other text,
            // whitespace included, sends the appeal for this row's id and closes the dialog
            // without waiting for the reply.
            if (!reasonStr.equals("")) {
                String orderId = data.get(nPosition).getId();
                appealParams(reasonStr, orderId);
                compDialog.dismiss();
            } else {
                ToastUtil.showToast(context, "请输入申诉原因", Constance.SHOWTIME);
            }
        }
    }

    //拨打电话
    class RecPhListener implements View.OnClickListener {
        int rposition;

        private RecPhListener(int position) {
            rposition = position;
        }

        @Override
        public void onClick(View v) {
            int type = ReadSimCardUtil.readSmCard(context);
            // A result of 1 is treated as no SIM card, so no dialog opens; every other value leads
            // to the confirmation dialog.
            if (1 == type) {
                ToastUtil.showToast(context, "无SIM卡", Constance.SHOWTIME);
            } else {
                final Dialog callDialog = new CommentDialog(context, R.style.CommDialog);
                callDialog.setContentView(R.layout.callphone_dialog);
                Button sureCallBtn = (Button) callDialog.findViewById(R.id.surecall_btn);
                Button cancelCallBtn = (Button) callDialog.findViewById(R.id.cancelcall_btn);
                TextView showPhnumTv = (TextView) callDialog.findViewById(R.id.showphnum_tv);
                showPhnumTv.setText(data.get(rposition).getRecPhone());

                callDialog.show();
                // Touching outside does not close the dialog, so only its two buttons end it.
                callDialog.setCanceledOnTouchOutside(false);
                cancelCallBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                    }
                });
                sureCallBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                        // ACTION_CALL dials without further user input and needs the CALL_PHONE
                        // permission; the number is re-read from data at click time.
                        Intent phIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + data.get(rposition).getRecPhone()));
                        context.startActivity(phIntent);
                    }
                });
            }

        }
    }
}

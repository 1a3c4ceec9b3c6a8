/*
 * Shows the agent's own requests as list rows and drives the dialogs and server posts each row
 * offers. getView binds one SendListMcaseBean per row and picks its controls from the require
 * state ("3", "5", "6" or "7"), giving the click listeners the row position or holder. Touchmore
 * fetches the accepted orders for a request from touchmoreUrl and inflates one child row per order
 * into the expandable list; each child opens a refund-agree or appeal dialog. The price dialogs
 * either post an amount update or, for state 3, publish after the user picks a friend or the
 * square. Successful posts notify AgentSendMessageFragment.updateHandler so the fragment can
 * reload.
 */
package com.solrenor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.solrenor.agent.AgentDemandCard;
import com.solrenor.agent.SendDemandToFriendActivity;
import com.solrenor.bean.AccpteDetailsBean;
import com.solrenor.bean.AccpteDetailsListBean;
import com.solrenor.bean.MessageBean;
import com.solrenor.bean.SendListMcaseBean;
import com.solrenor.contances.Constance;
import com.solrenor.fragment.AgentSendMessageFragment;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.CommentDialog;

import java.util.List;

public class SendMyCaseAdapter extends BaseAdapter {
    /**
     * Shared by every listener: most listeners keep a position and read this list when they fire,
     * so replacing it through setData changes which bean a pending dialog acts on.
     */
    private List<SendListMcaseBean> list;
    private Context context;
    /**
     * Expansion endpoint supplied by the caller in setData; Touchmore posts the request id to it.
     */
    private String touchmoreUrl;
    /**
     * Sent as the user id body parameter in the amount, publish, appeal and refund posts.
     */
    String userId;
    int times = 0;
    int j;
    String reqId;
    /**
     * Shared instance used by both doPublishPost methods; the expansion, appeal and refund flows
     * each create their own HttpUtils instead.
     */
    HttpUtils httpUtils = new HttpUtils();
    /**
     * Built once per adapter from Constance values; the state 5 and 6 price dialogs post here.
     */
    String urlPublish = Constance.UrlHead + Constance.UrlUpdateReqAmount;

    public SendMyCaseAdapter(Context context) {
        // Used to inflate rows and dialogs, start the card and friend activities, and show toasts.
        this.context = context;
    }

    /**
     * Only swaps the references and does not refresh the list, so the caller has to notify the
     * adapter afterwards.
     */
    public void setData(List<SendListMcaseBean> list, String touchmoreUrl, String userId) {
        this.list = list;
        this.touchmoreUrl = touchmoreUrl;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the request.
        return position;
    }

    /**
     * Rows are recycled through the tag set on convertView. Visibility set by a click carries
     * over only while the view keeps showing the same request: the expanded list, the close
     * control and the more control.
     * States 6 and 7 below read upupup's visibility to decide whether to show the more control.
     * setData must have been called first, because list is read without a null check. The bean's
     * string getters are called with equals(), so the bean fields must not be null.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is filled once by injection and stored as the tag; recycled rows reuse it
        // and skip inflation and lookups.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_demanmanager_mycase, null);
            // Fills every @ViewInject field of the holder from the inflated row by resource id.
            ViewUtils.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SendMyCaseAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.mycaseNickName.setText(list.get(position).getNickName());
        viewHolder.mycaseNickAddr.setText(list.get(position).getCityName());
        // Plain concatenation with a space, e.g. a borrow amount of 5000 shows as "借款 5000".
        viewHolder.mycaseNickMoney.setText("借款" + " " + list.get(position).getBorrowAmount());
        viewHolder.mycaseNickInfoper.setText("价格" + " " + list.get(position).getIntentAmount());

        // Any non-empty refund value shows the marker. This runs before the state branch because
        // state 7 reads the marker's visibility.
        if (list.get(position).getIFrefund().equals("")) {
            viewHolder.iffound.setVisibility(View.GONE);
        } else {
            viewHolder.iffound.setVisibility(View.VISIBLE);
        }

        // An empty countdown clears the text, so a recycled row never keeps the previous request's
        // remaining time.
        if (list.get(position).getCountDown().equals("")) {
            viewHolder.mycaseNickTime.setText("");
        } else {
            viewHolder.mycaseNickTime.setText("剩余时间: " + list.get(position).getCountDown());
        }
        // A view recycled from another request drops that request's expanded entries.
        if (!list.get(position).getRId().equals(viewHolder.boundRId)) {
            viewHolder.mycaseLlList.removeAllViews();
            viewHolder.mycaseLlList.setVisibility(View.GONE);
            viewHolder.upupup.setVisibility(View.GONE);
            // Recording the id means a later rebind of the same request, e.g. after the list is
            // refreshed, keeps its expanded children and close control.
            viewHolder.boundRId = list.get(position).getRId();
        }
        // Listeners are created on every bind so they capture this row's position and holder, not
        // those of the request the view last showed.
        viewHolder.toprr.setOnClickListener(new RelTopListener(position));
        //加载更多按钮事件
        viewHolder.mycaseTouchMore.setOnClickListener(new Touchmore(position, viewHolder));
        //关闭按钮事件
        viewHolder.upupup.setOnClickListener(new upUpUpListener(viewHolder));

        //状态值判断
        viewHolder.RrIsShowOrNo.setVisibility(View.VISIBLE);
        // These three are reset to visible first because state 3 hides them, and a recycled view
        // would otherwise carry that over.
        viewHolder.imRight.setVisibility(View.VISIBLE);
        viewHolder.orderState.setVisibility(View.VISIBLE);
        // State 3 shows the publish button only; its dialog goes through FaBu1Listerer, which
        // publishes rather than updating the amount.
        if (list.get(position).getRequireState().equals("3")) {
            viewHolder.btn.setVisibility(View.VISIBLE);
            viewHolder.btn.setText(" 发    布  ");
            viewHolder.RrIsShowOrNo.setVisibility(View.GONE);
            viewHolder.mycaseTouchMore.setVisibility(View.GONE);
            viewHolder.imRight.setVisibility(View.GONE);
            viewHolder.orderState.setVisibility(View.INVISIBLE);
            viewHolder.btn.setOnClickListener(new FaBu1Listerer(position));
            //状态 6
        } else if (list.get(position).getRequireState().equals("6")) {
            viewHolder.btn.setVisibility(View.INVISIBLE);
            viewHolder.btn.setText("修改需求价格");
            // upupup is visible only while the row is expanded, so an expanded row hides the more
            // control with INVISIBLE, keeping its space.
            if (viewHolder.upupup.getVisibility() == View.VISIBLE) {
                viewHolder.mycaseTouchMore.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mycaseTouchMore.setVisibility(View.VISIBLE);
            }
            viewHolder.orderState.setText("已接单");
            viewHolder.btn.setOnClickListener(new FaBuListerer(position));
            //状态 5
        } else if (list.get(position).getRequireState().equals("5")) {
            // State 5 removes the more control, so such rows never fetch accepted orders.
            viewHolder.btn.setVisibility(View.VISIBLE);
            viewHolder.btn.setText("修改需求价格");
            viewHolder.orderState.setText("已发布");
            viewHolder.mycaseTouchMore.setVisibility(View.GONE);
            viewHolder.btn.setOnClickListener(new FaBuListerer(position));
            //状态 7
        } else if (list.get(position).getRequireState().equals("7")) {
            // In state 7 the more control starts visible. It is hidden again only when the refund
            // marker is showing and the row is already expanded. Any state other than 3, 5, 6 or 7
            // leaves the button, the more control and the state text as the recycled row had it.
            viewHolder.btn.setVisibility(View.INVISIBLE);
            viewHolder.mycaseTouchMore.setVisibility(View.VISIBLE);
            if (viewHolder.iffound.getVisibility() == View.VISIBLE) {
                if (viewHolder.upupup.getVisibility() == View.VISIBLE) {
                    viewHolder.mycaseTouchMore.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.mycaseTouchMore.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.orderState.setText("已接单");
        }
        return convertView;
    }

    /**
     * 点击cell事件
     */
    class RelTopListener implements View.OnClickListener {

        /**
         * Read at click time, so it indexes whatever list the adapter holds then.
         */
        int position;

        private RelTopListener(int position) {
            this.position = position;
        }

        /**
         * Maps the state to the card flag: 3 gives "4", 5 gives "6", 6 and 7 give "7"; any other
         * state does nothing. Each branch sets the static sendMessageTimes to 3 before starting
         * the card activity.
         */
        public void onClick(View v) {
            if (list.get(position).getRequireState().equals("3")) {
                Intent sendIntent = new Intent(context, AgentDemandCard.class);
                sendIntent.putExtra(Constance.REQCARD_FLAG, "4");
                sendIntent.putExtra(Constance.STR_REQID, list.get(position).getRId());
                sendIntent.putExtra(Constance.STR_ORDERID, list.get(position).getOrderId());
                AgentSendMessageFragment.sendMessageTimes = 3;
                context.startActivity(sendIntent);
            } else if (list.get(position).getRequireState().equals("6")) {
                Intent sendIntent = new Intent(context, AgentDemandCard.class);
                sendIntent.putExtra(Constance.REQCARD_FLAG, "7");
                sendIntent.putExtra(Constance.STR_REQID, list.get(position).getRId());
                sendIntent.putExtra(Constance.STR_ORDERID, list.get(position).getOrderId());
                AgentSendMessageFragment.sendMessageTimes = 3;
                context.startActivity(sendIntent);
            } else if (list.get(position).getRequireState().equals("5")) {
                Intent sendIntent = new Intent(context, AgentDemandCard.class);
                sendIntent.putExtra(Constance.REQCARD_FLAG, "6");
                sendIntent.putExtra(Constance.STR_REQID, list.get(position).getRId());
                sendIntent.putExtra(Constance.STR_ORDERID, list.get(position).getOrderId());
                AgentSendMessageFragment.sendMessageTimes = 3;
                context.startActivity(sendIntent);
            } else if (list.get(position).getRequireState().equals("7")) {
                Intent sendIntent = new Intent(context, AgentDemandCard.class);
                sendIntent.putExtra(Constance.REQCARD_FLAG, "7");
                sendIntent.putExtra(Constance.STR_REQID, list.get(position).getRId());
                sendIntent.putExtra(Constance.STR_ORDERID, list.get(position).getOrderId());
                AgentSendMessageFragment.sendMessageTimes = 3;
                context.startActivity(sendIntent);
            }
        }
    }

    /**
     * viewholder类
     */
    static class ViewHolder {
        /**
         * Every annotated field is set by ViewUtils.inject from the row layout.
         */
        @ViewInject(R.id.sendmycase_tiaomu_item)
        private LinearLayout toprr;
        @ViewInject(R.id.sendcase_mycase_imageView1)
        private ImageView imRight;
        @ViewInject(R.id.sendcase_agentname_textView2)
        private TextView mycaseNickName;
        @ViewInject(R.id.sendcase_address_textView2)
        private TextView mycaseNickAddr;
        @ViewInject(R.id.sendcase_brrowermoney_textView3)
        private TextView mycaseNickMoney;
        @ViewInject(R.id.sendcase_infodopercent_textView2)
        private TextView mycaseNickInfoper;
        @ViewInject(R.id.mycase_nick_lasttime)
        private TextView mycaseNickTime;
        @ViewInject(R.id.sendcase_mycase_shengtui_textView1)
        private TextView iffound;
        @ViewInject(R.id.touch_open_more)
        private TextView mycaseTouchMore;
        @ViewInject(R.id.sendcase_mycase_state_textView2)
        private TextView orderState;
        @ViewInject(R.id.more_pop_mycase_include)
        private RelativeLayout RrIsShowOrNo;
        @ViewInject(R.id.publish_btn)
        private Button btn;
        @ViewInject(R.id.it_has_or_not)
        private LinearLayout mycaseLlList;
        @ViewInject(R.id.touch_open_close_more)
        private TextView upupup;
        /**
         * Not injected; it starts null, so the first bind of a new holder never matches and resets
         * the expanded area.
         */
        private String boundRId;
    }

    /**
     * 展开更多
     */
    AccpteDetailsBean adBean;

    /**
     * Loads and shows the accepted orders for one request. It keeps the holder, so the reply
     * writes into the view that was bound when the click happened.
     */
    class Touchmore implements View.OnClickListener {

        int position;
        ViewHolder vh;

        private Touchmore(int position, ViewHolder viewHolder) {
            this.position = position;
            this.vh = viewHolder;
        }

        public void onClick(View v) {
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            // Only the request id is sent; touchmoreUrl decides what is returned.
            params.addBodyParameter(Constance.STR_REQID, list.get(position).getRId());
            // The post is asynchronous; on failure nothing changes and no message is shown, so the
            // more control stays visible.
            httpUtils.send(HttpRequest.HttpMethod.POST, touchmoreUrl, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Stored in the adapter-wide adBean field, which the refund flow also
                    // overwrites.
                    adBean = JSONObject.parseObject(responseInfo.result, AccpteDetailsBean.class);
                    // Any other resmsg leaves the row collapsed without a message.
                    if (adBean != null && adBean.getResmsg().equals("success")) {
                        //首先移除展开更多
                        vh.mycaseTouchMore.setVisibility(View.GONE);
                        //展开列表
                        vh.mycaseLlList.setVisibility(View.VISIBLE);
                        //显示展开关闭按钮
                        vh.upupup.setVisibility(View.VISIBLE);
                        vh.mycaseLlList.removeAllViews();
                            /*直接引入布局，开始动态填充数据*/
                        if (adBean.getList().size() > 0) {
                            //开始填充数值
                            for (int i = 0; i < adBean.getList().size(); i++) {
                                //创建一个view对象
                                View view = LayoutInflater.from(context).inflate(R.layout.broker_sendcase_moreinclude, null);
                                // Child views are appended here after the list was cleared
                                // above, so a second reply does not double the entries.
                                TextView touchmoreName = (TextView) view.findViewById(R.id.sendcase_more_name_);
                                TextView touchmoreState = (TextView) view.findViewById(R.id.send_more_state_textView2);
                                TextView touchmoretime = (TextView) view.findViewById(R.id.sendcase_more_time_textView2);
                                Button touchmoreAgree = (Button) view.findViewById(R.id.sendcase_more_accept);
                                Button touchmoreAply = (Button) view.findViewById(R.id.sendcase_more_apply);
                                RelativeLayout touchmoreLlButton = (RelativeLayout) view.findViewById(R.id.touchmore_linearLayout1);
                                // Each child row shows one order from the reply, in reply order.
                                touchmoreName.setText(adBean.getList().get(i).getRecPerNickName());
                                touchmoreState.setText("-" + adBean.getList().get(i).getOrderStatus());
                                // An empty order time leaves the inflated default text in place.
                                if (!adBean.getList().get(i).getOrderTime().equals("")) {
                                    touchmoretime.setText("操作时间：" + adBean.getList().get(i).getOrderTime());
                                }

                                // Each child's buttons carry that order's own id, so agreeing or
                                // appealing acts on that order only.
                                touchmoreAgree.setOnClickListener(new agreeListener(adBean.getList().get(i).getOrderId()));
                                touchmoreAply.setOnClickListener(new AaplyListener(adBean.getList().get(i).getOrderId()));

                                // A show flag of "1" reveals the accept and appeal buttons; any
                                // other value hides them.
                                if (adBean.getList().get(i).getShowFlag().equals("1")) {
                                    touchmoreLlButton.setVisibility(View.VISIBLE);
                                } else {
                                    touchmoreLlButton.setVisibility(View.GONE);
                                }
                                //view对象加入
                                vh.mycaseLlList.addView(view);
                            }
                            // Sent only when the reply had at least one order and the row is at
                            // position 2 or later, e.g. expanding row 0 or 1 sends nothing. The
                            // message uses what 3, while the post flows use what 0.
                            if (position >= 2) {
                                Message msg = Message.obtain();
                                msg.what = 3;
                                msg.obj = "listview更新";
                                msg.arg1 = 3;
                                if (AgentSendMessageFragment.updateHandler != null) {
                                    AgentSendMessageFragment.updateHandler.sendMessage(msg);
                                }
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * 同意退款
     */
    class agreeListener implements View.OnClickListener {
        /**
         * Id of the order whose refund this dialog agrees to.
         */
        String orderId;

        public agreeListener(String orderId) {
            this.orderId = orderId;
        }

        /**
         * The buttons are looked up after setContentView and show; the confirm button is handed on
         * to BesurePubFinishBtnOnClickListener with this order id.
         */
        public void onClick(View v) {
            //初始化dialog布局
            Dialog pubDialog = new CommentDialog(context, R.style.CommDialog);
            pubDialog.setContentView(R.layout.besureaply);
            //显示dialog
            pubDialog.show();
            //获取控件
            Button pubCancelBtn = (Button) pubDialog.findViewById(R.id.besure_pub_cancel_btn_dialog);
            Button pubFinishBtn = (Button) pubDialog.findViewById(R.id.besure_pub_finish_btn_dialog);

            //对控件添加监听事件
            pubCancelBtn.setOnClickListener(new PubCancelBtnListener(pubDialog));
            pubFinishBtn.setOnClickListener(new BesurePubFinishBtnOnClickListener(pubDialog, orderId));
        }
    }

    /**
     * 申诉
     */
    class AaplyListener implements View.OnClickListener {
        String orderId;

        public AaplyListener(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Opens the appeal dialog; the input field and dialog go to AplyListener so the reason is
         * read when confirm is pressed, not now.
         */
        public void onClick(View v) {
            //初始化dialog布局
            final Dialog appealDialog = new CommentDialog(context, R.style.CommDialog);
            appealDialog.setContentView(R.layout.activity_appeal_dialog);
            //显示dialog
            appealDialog.show();
            //获取控件
            EditText inputEdit = (EditText) appealDialog.findViewById(R.id.apply_refund_editText1);
            Button alpyCancelBtn = (Button) appealDialog.findViewById(R.id.button_appeal_cancle);
            Button aplyFinishBtn = (Button) appealDialog.findViewById(R.id.button_apply_refund_cancle);

            //对控件添加监听事件
            alpyCancelBtn.setOnClickListener(new PubCancelBtnListener(appealDialog));
            aplyFinishBtn.setOnClickListener(new AplyListener(inputEdit, orderId, appealDialog));

        }
    }

    class AplyListener implements View.OnClickListener {
        EditText inputAply;
        String orderId;
        Dialog ida;

        public AplyListener(EditText inputEdit, String orderId, Dialog dialog1) {
            this.inputAply = inputEdit;
            this.orderId = orderId;
            this.ida = dialog1;
        }

        /**
         * Reads the reason only when confirm is pressed; the dialog stays open until the server
         * reports success.
         */
        public void onClick(View v) {


            String reason = inputAply.getText().toString().trim();
            // The text is trimmed first, so a reason of only spaces counts as empty and just shows
            // a toast.
            if (reason.length() != 0) {
                aplydate(orderId, reason);
            } else {
                ToastUtil.showToast(context, "请输入申诉原因", 2000);
            }

        }

        //申诉链接
        private void aplydate(String orderId, String reason) {
            // Body carries the user id, the order id and the trimmed reason.
            String aplyUrl = Constance.UrlHead + Constance.UrlAppeal;
            RequestParams params = new RequestParams();
            params.addBodyParameter(Constance.STR_USERID, userId);
            params.addBodyParameter("orderId", orderId);
            params.addBodyParameter("reason", reason);
            doaply(aplyUrl, params);
        }

        //申诉提交数据
        private void doaply(String url, RequestParams params) {
            HttpUtils https = new HttpUtils();
            // On failure nothing is shown and the dialog stays open, so the user can press confirm
            // again.
            https.send(HttpRequest.HttpMethod.POST, url, params,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            AccpteDetailsBean adBean = JSONObject.parseObject(responseInfo.result,AccpteDetailsBean.class);
                            // On success the dialog closes and a what 0 message asks the fragment
                            // to reload; any other resmsg is shown as a toast with the dialog
                            // still open.
                            if (adBean != null && adBean.getResmsg().equals("success")){
                                ToastUtil.showToast(context,"申诉成功",2000);
                                ida.dismiss();
                                Message msg=Message.obtain();
                                msg.what=0;
                                msg.obj="发布更新";
                                msg.arg1=0;
                                if (AgentSendMessageFragment.updateHandler != null) {
                                    AgentSendMessageFragment.updateHandler.sendMessage(msg);
                                }
                            }else if (adBean != null) {
                                ToastUtil.showToast(context,adBean.getResmsg(),2000);
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    });

        }
    }

    /**
     * 取消按钮监听器
     */
    class PubCancelBtnListener implements View.OnClickListener {
        Dialog pubDialog;

        private PubCancelBtnListener(Dialog pubDialog) {
            this.pubDialog = pubDialog;
        }

        @Override
        public void onClick(View v) {
            // Shared by every dialog here; it only closes the dialog and sends nothing.
            pubDialog.dismiss();
        }
    }

    /**
     * 确认发布监听器
     */
    class FaBuListerer implements View.OnClickListener {
        /**
         * Price dialog for states 5 and 6; the position is read again when confirm is pressed.
         */
        int position;

        private FaBuListerer(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            //初始化dialog布局
            Dialog pubDialog = new CommentDialog(context, R.style.CommDialog);
            pubDialog.setContentView(R.layout.buttom_publish_dialog);
            //显示dialog
            pubDialog.show();
            //获取控件
            Button pubCancelBtn = (Button) pubDialog.findViewById(R.id.pub_cancel_btn_dialog);
            Button pubFinishBtn = (Button) pubDialog.findViewById(R.id.pub_finish_btn_dialog);
            EditText pubPriceEt = (EditText) pubDialog.findViewById(R.id.pub_price_et_dialog);

            //对控件添加监听事件
            pubCancelBtn.setOnClickListener(new PubCancelBtnListener(pubDialog));
            // The confirm listener gets the dialog and input field so it can read the price and
            // close the dialog.
            pubFinishBtn.setOnClickListener(new PubFinishBtnOnClickListener(pubDialog, pubPriceEt, position));
        }
    }

    class PubFinishBtnOnClickListener implements View.OnClickListener {
        Dialog pubDialog;
        EditText pubPriceEt;
        int position;

        private PubFinishBtnOnClickListener(Dialog pubDialog, EditText pubPriceEt, int position) {
            this.pubDialog = pubDialog;
            this.pubPriceEt = pubPriceEt;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            String pubPriceStr = pubPriceEt.getText().toString();
            // Counts characters only, e.g. "12345" shows a toast and keeps the dialog open, while
            // "999" is sent.
            if (pubPriceStr.length() > 4) {
                ToastUtil.showToast(context, "价格必须少于四位", Constance.SHOWTIME);
            } else {
                if (pubPriceStr.length() == 0) {
                    // An empty field is sent as "0".
                    pubPriceStr = "0";
                }
                //发布请求
                publishParams(pubPriceStr, position, pubDialog);
                // The dialog closes right after the request is queued, before any reply arrives.
                pubDialog.dismiss();
            }
        }
    }

    /**
     * Looks up the request id at confirm time and sends the price under the "amount" key.
     */
    private void publishParams(String pubPriceStr, int position, Dialog pubDialog) {
        RequestParams params = new RequestParams();
        params.addBodyParameter(Constance.STR_USERID, userId);
        params.addBodyParameter(Constance.STR_REQID, list.get(position).getRId());
        params.addBodyParameter("amount", pubPriceStr);
        doPublishPost(urlPublish, params, pubDialog);
    }

    private void doPublishPost(String url, RequestParams params, final Dialog pubDialog) {
        // Uses the shared httpUtils. Failure is silent; on success a toast and a what 0 message
        // follow, otherwise the server's message is shown.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                MessageBean msgBean = JSONObject.parseObject(info.result, MessageBean.class);
                if (msgBean != null) {
                    if (Constance.SERVER_RESMSG_SUCCESS.equals(msgBean.getResmsg())) {
                        ToastUtil.showToast(context, "修改成功", Constance.SHOWTIME);
                        //通知列表刷新
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = "发布更新";
                        msg.arg1 = 0;
                        if (AgentSendMessageFragment.updateHandler != null) {
                            AgentSendMessageFragment.updateHandler.sendMessage(msg);
                        }

                        // Runs after the dialog was already closed by the confirm listener.
                        pubDialog.dismiss();
                    } else {
                        ToastUtil.showToast(context, msgBean.getResmsg(), Constance.SHOWTIME);
                    }
                }
            }
        });
    }

    /**
     * 内部点击事件
     */
    class upUpUpListener implements View.OnClickListener {
        ViewHolder vh;

        public upUpUpListener(ViewHolder viewHolder) {
            this.vh = viewHolder;
        }

        /**
         * Returns the row to its collapsed state and drops the children, so expanding again
         * fetches a fresh reply.
         */
        public void onClick(View v) {
            //展开更多可见
            vh.mycaseTouchMore.setVisibility(View.VISIBLE);
            //list
            vh.mycaseLlList.setVisibility(View.GONE);
            vh.upupup.setVisibility(View.GONE);
            vh.mycaseLlList.removeAllViews();
        }

    }

    /**
     * Price dialog for state 3; unlike FaBuListerer it fixes the request id when the dialog opens.
     */
    class FaBu1Listerer implements View.OnClickListener {
        int pos;

        public FaBu1Listerer(int position) {
            this.pos = position;
        }

        @Override
        public void onClick(View v) {
            //初始化dialog布局
            Dialog pubDialog = new CommentDialog(context, R.style.CommDialog);
            pubDialog.setContentView(R.layout.buttom_publish_dialog);
            //显示dialog
            pubDialog.show();
            //获取控件
            Button pubCancelBtn = (Button) pubDialog.findViewById(R.id.pub_cancel_btn_dialog);
            Button pubFinishBtn = (Button) pubDialog.findViewById(R.id.pub_finish_btn_dialog);
            EditText pubPriceEt = (EditText) pubDialog.findViewById(R.id.pub_price_et_dialog);

            //对控件添加监听事件
            pubCancelBtn.setOnClickListener(new PubCancelBtnListener(pubDialog));
            // The request id is read here, when the dialog opens, and carried to the confirm
            // listener.
            pubFinishBtn.setOnClickListener(new PubFinish1BtnOnClickListener(pubDialog, pubPriceEt, list.get(pos).getRId()));
        }

    }

    class PubFinish1BtnOnClickListener implements View.OnClickListener {
        EditText input;
        Dialog dia;
        String reqId;
        /**
         * Publish endpoint; this flow posts here, not to urlPublish.
         */
        String urlUpdateReqAmount = Constance.UrlHead + Constance.UrlAgentSendBill;

        public PubFinish1BtnOnClickListener(Dialog pubDialog1, EditText pubPriceEt, String rId) {
            this.input = pubPriceEt;
            this.dia = pubDialog1;
            this.reqId=rId;
        }

        @Override
        public void onClick(View v) {
            String pubPriceStr = input.getText().toString();
            // Same length rule as the amount dialog: more than four characters is rejected and an
            // empty field becomes "0".
            if (pubPriceStr.length() > 4) {
                ToastUtil.showToast(context, "价格必须少于四位数", Constance.SHOWTIME);
            } else {
                if (pubPriceStr.length() == 0) {
                    pubPriceStr = ("0");
                }
                //发布请求
                dia.dismiss();
                // After the price dialog closes, a second dialog asks where to send the request,
                // to a friend or to the square.
                final Dialog sendtoDialog=DialogUtil.showDialog3(context,R.layout.dialog_sendorder_sendto);
                Button sendtoFrdBtn= (Button) sendtoDialog.findViewById(R.id.sendtofrdBtn);
                Button sendtoPubsquareBtn= (Button) sendtoDialog.findViewById(R.id.sendtopubsquareBtn);
                // The friend choice posts nothing; it hands the price and request id to the friend
                // activity.
                sendtoFrdBtn.setOnClickListener(new SendToListener(pubPriceStr,reqId,sendtoDialog));
                // A final copy is needed because pubPriceStr may have been reassigned above and
                // the anonymous listener must capture a value that does not change.
                final String price=pubPriceStr;
                sendtoPubsquareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the square choice posts to the publish endpoint.
                        publishParams(price);
                        sendtoDialog.dismiss();
                    }
                });

            }
        }
        /**
         * Sends the price under the intent amount key, not under "amount" as the amount update
         * does.
         */
        private void publishParams(String pubPriceStr) {
            RequestParams params = new RequestParams();
            params.addBodyParameter(Constance.STR_USERID, userId);
            params.addBodyParameter(Constance.STR_REQID, reqId);
            params.addBodyParameter(Constance.STR_INTENTAMOUNT, pubPriceStr);
            doPublishPost(urlUpdateReqAmount, params);
        }

        private void doPublishPost(String url, RequestParams params) {
            // A network failure shows a toast. Any resmsg other than the success constant shows a
            // generic error toast rather than the server message.
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(context, "请检查网络", Constance.SHOWTIME);
                }

                @Override
                public void onSuccess(ResponseInfo<String> info) {
                    MessageBean msgBean = JSONObject.parseObject(info.result, MessageBean.class);
                    if (msgBean != null) {
                        if (Constance.SERVER_RESMSG_SUCCESS.equals(msgBean.getResmsg())) {
                            ToastUtil.showToast(context, "发布成功", Constance.SHOWTIME);
                            // The price dialog was already dismissed before the target dialog
                            // opened, so this closes nothing new.
                            dia.dismiss();
                            //通知列表刷新
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = "发布更新";
                            msg.arg1 = 0;
                            if (AgentSendMessageFragment.updateHandler != null) {
                                AgentSendMessageFragment.updateHandler.sendMessage(msg);
                            }

                        } else {
                            // Unlike the amount update, a failed result shows a fixed message
                            // rather than the server's text.
                            ToastUtil.showToast(context, "发布异常", Constance.SHOWTIME);
                        }
                    }
                }
            });
        }
    }
    /**
     * 保证金同意退款
     */
    class BesurePubFinishBtnOnClickListener implements View.OnClickListener {
        Dialog dia;
        String orderId;

        public BesurePubFinishBtnOnClickListener(Dialog pubDialog, String orderId) {
            this.dia = pubDialog;
            this.orderId = orderId;
        }

        @Override
        public void onClick(View v) {

            // The request is queued and the dialog closes at once; the outcome is shown only
            // through the callback's toast.
            besure(orderId, dia);
            dia.dismiss();
        }

        private void besure(String orderId, Dialog dialog) {
            // Body carries the user id and the order id of the child row that was clicked.
            String agreerefund = Constance.UrlHead + Constance.UrlAgreeRefund;
            RequestParams params = new RequestParams();
            params.addBodyParameter("userId", userId);
            params.addBodyParameter("orderId", orderId);
            updateBesure(agreerefund, params, dialog);
        }

        private void updateBesure(String agreerefund, RequestParams params, Dialog dialog) {
            HttpUtils hts = new HttpUtils();
            hts.send(HttpRequest.HttpMethod.POST, agreerefund, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    // This flow reports a network failure to the user.
                    ToastUtil.showToast(context, "请检查网络", 2000);

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Writes the adapter-wide adBean that Touchmore also uses; a reply other than
                    // success shows nothing.
                    adBean = JSONObject.parseObject(responseInfo.result, AccpteDetailsBean.class);
                    if (adBean != null && adBean.getResmsg().equals("success")) {
                        ToastUtil.showToast(context, "已同意退款", 2000);
                        //刷新界面
                        Message msg = Message.obtain();
                        // what 0 asks the fragment to reload, so the refund state shows up in the
                        // rows.
                        msg.what = 0;
                        msg.obj = "发布更新";
                        msg.arg1 = 0;
                        if (AgentSendMessageFragment.updateHandler != null) {
                            AgentSendMessageFragment.updateHandler.sendMessage(msg);
                        }
                    }
                }
            });
        }
    }

    class SendToListener implements View.OnClickListener {
        String pubPriceStr;
        Dialog sendtoDialog;
        String reqId;

        public SendToListener(String pubPriceStr, String reqId, Dialog sendtoDialog) {
            this.pubPriceStr = pubPriceStr;
            this.sendtoDialog = sendtoDialog;
            this.reqId = reqId;
        }

        @Override
        public void onClick(View v) {
            // The target dialog closes before the friend activity starts; the price and request id
            // go along as extras.
            sendtoDialog.dismiss();
            Intent frdIntent = new Intent(context, SendDemandToFriendActivity.class);
            frdIntent.putExtra(Constance.STR_REQID, reqId);
            frdIntent.putExtra(Constance.STR_INTENTAMOUNT, pubPriceStr);
            context.startActivity(frdIntent);
        }
    }
}

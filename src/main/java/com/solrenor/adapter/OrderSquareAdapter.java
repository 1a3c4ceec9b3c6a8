/*
 * Fills each row of an order-square list from an OrderSquareListBean and lets the user either grab
 * an order or open a message screen about it. getView binds the row text, icons and grab-button
 * state, and attaches per-row click listeners. A grab goes from the row button to a confirm
 * dialog, then grobParams and doGrabPost send a POST and read a GrabOrderBean reply. The adapter
 * field grabBtn links the click to the response: the clicked button is stored there and captured
 * when the request is sent. The caller's Handler is told after each parsed reply, and some replies
 * also start another activity.
 */
package com.solrenor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.agent.AgentAcceptSquarePay;
import com.solrenor.bean.GrabOrderBean;
import com.solrenor.bean.OrderSquareListBean;
import com.solrenor.contances.Constance;
import com.solrenor.message.SendMessageActivity;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.CommentDialog;

import java.util.List;

public class OrderSquareAdapter extends BaseAdapter {
    private Context context = null;
    private HttpUtils httpUtils;
    private Activity activity;
    private List<OrderSquareListBean> data;
    private Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared across getView calls; every call assigns it, from a new holder or the view's tag,
     * before any field is read, so it never carries one row's views into another row.
     */
    private OrderSquareAdapter.ViewHoler holder;
    /**
     * Built once in the constructor by joining the two Constance parts; every grab posts to this
     * URL.
     */
    private String urlGrobOrder;
    /**
     * Set by the most recent row click and read when the request is sent, so a grab response acts
     * on whichever button was clicked last before confirming.
     */
    private Button grabBtn;

    /**
     * The list is kept by reference, so the caller must call notifyDataSetChanged after changing
     * it. The handler receives a message with what SQUARE_GRAB_ORDER_OK after each grab response
     * that parses.
     */
    public OrderSquareAdapter(Context c, List<OrderSquareListBean> list, Activity act, Handler handler) {
        this.context = c;
        this.data = list;
        this.activity = act;
        this.handler = handler;
        httpUtils = new HttpUtils();
        urlGrobOrder = Constance.UrlHead + Constance.UrlGrobOrder;
    }

    public int getCount() {
        return this.data.size();
    }

    public Object getItem(int position) {
        return this.data.get(position);
    }

    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    public View getView(int position, View convertView, final ViewGroup parent) {
        // The first bind of a view inflates the layout and caches its children in a holder stored
        // as the tag; recycled views reuse that tag and skip the findViewById lookups.
        if (convertView == null) {
            this.holder = new OrderSquareAdapter.ViewHoler();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_agent_accept_square_include1, (ViewGroup) null);
            this.holder.borrowAmount_periodTv = (TextView) convertView.findViewById(R.id.agent_square_amount_period_tv);
            this.holder.alreadyReleseTv = (TextView) convertView.findViewById(R.id.agent_square_time_tv);
            this.holder.scoreIv = (ImageView) convertView.findViewById(R.id.score_iv);
            this.holder.intentAmountTv = (TextView) convertView.findViewById(R.id.agent_square_intentAmount_tv);
            this.holder.headIv = (CircleImageViewUtils) convertView.findViewById(R.id.agent_square_head_iv);
            this.holder.nickNameTv = (TextView) convertView.findViewById(R.id.agent_square_nick_tv);
            this.holder.statusTv = (TextView) convertView.findViewById(R.id.agent_square_status_tv);
            this.holder.squareScretTv = (TextView) convertView.findViewById(R.id.square_scret_tv);
            this.holder.matirailIv = (ImageView) convertView.findViewById(R.id.square_matirial_iv);
            this.holder.squareMatirialTv = (TextView) convertView.findViewById(R.id.square_matirial_tv);
            this.holder.areaIv = (ImageView) convertView.findViewById(R.id.square_area_iv);
            this.holder.squareAreaTv = (TextView) convertView.findViewById(R.id.square_area_tv);
            this.holder.endTimeTv = (TextView) convertView.findViewById(R.id.square_grab_time_tv);
            this.holder.grabOrderBtn = (Button) convertView.findViewById(R.id.square_grab_btn);
            convertView.setTag(this.holder);
        } else {
            this.holder = (OrderSquareAdapter.ViewHoler) convertView.getTag();
        }

        OrderSquareListBean orderBean = (OrderSquareListBean) this.data.get(position);
        this.holder.nickNameTv.setText(((OrderSquareListBean) this.data.get(position)).getNickName());
        String intentAmountStr = ((OrderSquareListBean) this.data.get(position)).getIntentAmount();
        String statusStr = ((OrderSquareListBean) this.data.get(position)).getStatus();
        // Only "1" and "2" set the role label; any other status leaves whatever text a recycled
        // row already showed.
        if ("1".equals(statusStr)) {
            this.holder.statusTv.setText("借款人");
        } else if ("2".equals(statusStr)) {
            this.holder.statusTv.setText("经纪人");
        }

        // The intent amount is shown either way; only the score icon changes, hidden for this
        // exact text and shown for any other.
        if (intentAmountStr.equals("借款人直发")) {
            this.holder.intentAmountTv.setText(intentAmountStr);
            this.holder.scoreIv.setVisibility(View.GONE);
        } else {
            this.holder.intentAmountTv.setText(intentAmountStr);
            this.holder.scoreIv.setVisibility(View.VISIBLE);
        }

        this.holder.alreadyReleseTv.setText(this.data.get(position).getAlreadyRelease());
        this.holder.borrowAmount_periodTv.setText(this.data.get(position).getBorrowAmount() + "/" + this.data.get(position).getBorrowPeriod());
        String mtrail = this.data.get(position).getMateFinishedRate();
        // The completion rate must be a decimal integer string or parseInt throws; for example
        // "75" picks the message_b icon and "59" the plain one, while the percentage text is the
        // same in both branches.
        if (Integer.parseInt(mtrail) >= 60) {
            this.holder.matirailIv.setImageResource(R.drawable.message_b);
            this.holder.squareMatirialTv.setText("资料完成:" + mtrail + "%");
        } else {
            this.holder.matirailIv.setImageResource(R.drawable.message);
            this.holder.squareMatirialTv.setText("资料完成:" + mtrail + "%");
        }

        this.holder.squareAreaTv.setText("地域:" + this.data.get(position).getLocation());
        // This countdown text stays only when allowRobOrder is neither "0" nor "1", because both
        // of those branches overwrite it below.
        this.holder.endTimeTv.setText("抢单剩余时间: " + this.data.get(position).getCountDown());
        String allowRobStr = this.data.get(position).getAllowRobOrder();
        String isSelf = this.data.get(position).getIsSelfSend();
        // "1" disables the button: when the entry is self-sent (isSelfSend "1") the row still
        // reads as in progress, otherwise as already grabbed and ended. "0" enables grabbing.
        // Other values leave the recycled button state unchanged.
        if (allowRobStr.equals("1")) {
            if ("1".equals(isSelf)) {
                this.holder.grabOrderBtn.setBackgroundResource(R.drawable.common_red_194_60_grab_d);
                this.holder.grabOrderBtn.setEnabled(false);
                this.holder.grabOrderBtn.setText("抢单");
                this.holder.endTimeTv.setText("抢单进行中");
            } else {
                this.holder.grabOrderBtn.setBackgroundResource(R.drawable.common_red_194_60_grab_d);
                this.holder.grabOrderBtn.setEnabled(false);
                this.holder.grabOrderBtn.setText("已抢单");
                this.holder.endTimeTv.setText("抢单已结束");
            }
        } else if (allowRobStr.equals("0")) {
            this.holder.grabOrderBtn.setBackgroundResource(R.drawable.common_red_194_60_grab_n);
            this.holder.grabOrderBtn.setEnabled(true);
            this.holder.grabOrderBtn.setText("抢单");
            this.holder.endTimeTv.setText("抢单进行中");
        }

        // New listeners are made on each bind so they hold this row's current position and not the
        // position from an earlier use of the recycled view.
        this.holder.squareScretTv.setOnClickListener(new OrderSquareAdapter.SquareScretListener(position));
        this.holder.grabOrderBtn.setOnClickListener(new OrderSquareAdapter.BtnOnClickListener(position));

        // An empty URL shows the default boy drawable; otherwise ImageLoader loads the avatar with
        // the application's shared display options.
        if (!orderBean.getImageUrl().equals("")) {
            imageLoader.displayImage(orderBean.getImageUrl(), this.holder.headIv, BaseApplication.getApplication().getDisplayImageOptions());
        } else {
            this.holder.headIv.setImageResource(R.drawable.boy);
        }
        return convertView;
    }


    /**
     * Opens the grab confirmation for one row. The request id is read from the list when the
     * button is clicked, not when the row was bound.
     */
    class BtnOnClickListener implements View.OnClickListener {
        private int mPosition;

        public BtnOnClickListener(int position) {
            this.mPosition = position;
        }

        public void onClick(View v) {
            String reqId = OrderSquareAdapter.this.data.get(mPosition).getReqId();
            // Stored so doGrabPost can capture this button and restyle it when the reply arrives.
            grabBtn = (Button) v;
            final Dialog grabDialog = new CommentDialog(OrderSquareAdapter.this.context, R.style.CommDialog);
            // The content view must be set before the two buttons can be found in the dialog.
            grabDialog.setContentView(R.layout.grab_dialog);
            grabDialog.show();
            Button grabSureBtn = (Button) grabDialog.findViewById(R.id.grabSurebtn);
            Button grabCancelBtn = (Button) grabDialog.findViewById(R.id.grabCancelBtn);
            grabSureBtn.setOnClickListener(new BtnGrabSureListener(grabDialog, reqId, mPosition));
            grabCancelBtn.setOnClickListener(new BtnGrabCancelListener(grabDialog));
        }

    }


    /**
     * Closes the confirmation dialog without sending anything.
     */
    class BtnGrabCancelListener implements View.OnClickListener {

        Dialog grabDialog;
        private BtnGrabCancelListener(Dialog grabDialog) {
            this.grabDialog = grabDialog;
        }

        @Override
        public void onClick(View v) {
            grabDialog.dismiss();
        }
    }

    /**
     * Carries the dialog and the chosen row's request id to the confirm click.
     */
    class BtnGrabSureListener implements View.OnClickListener {

        Dialog grabDialog;
        String reqId;
        int nPosition;

        private BtnGrabSureListener(Dialog grabDialog, String reqId,int nPosition) {
            this.grabDialog = grabDialog;
            this.reqId = reqId;
            this.nPosition = nPosition;
        }

        @Override
        public void onClick(View v) {
            // Sends the request first and then closes the dialog; the reply arrives later through
            // the callback.
            grobParams(reqId, nPosition);
            grabDialog.dismiss();
        }
    }

    /**
     * Sizes the dialog as fractions of the default display; for example x = 0.8 on a
     * 1080-pixel-wide screen gives 864 pixels, and the int cast truncates any fraction.
     */
    private void setDialogSize(Dialog dialog, double x, double y) {
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * y);   //高度按屏幕高度比例设置
        p.width = (int) (d.getWidth() * x);    //宽度按屏幕宽度比例设置
        dialog.getWindow().setAttributes(p);     //设置生效
    }


    /**
     * Opens SendMessageActivity for the row's borrower, passing the borrower name, amount, period,
     * nickname and receiver id as extras.
     */
    class SquareScretListener implements View.OnClickListener {
        int postion;

        private SquareScretListener(int position) {
            this.postion = position;
        }

        @Override
        public void onClick(View view) {
            String mountStr = OrderSquareAdapter.this.data.get(postion).getBorrowAmount();
            // If the amount contains 元 anywhere, the last character is dropped, for example
            // "5000元" becomes "5000"; the code assumes the unit is at the end.
            if (mountStr.contains("元")) {
                mountStr = mountStr.substring(0, mountStr.length() - 1);
            }
            Intent secIntent = new Intent(OrderSquareAdapter.this.context, SendMessageActivity.class);
            secIntent.putExtra("titleName", OrderSquareAdapter.this.data.get(postion).getBorrowerName());
            secIntent.putExtra(Constance.STR_BORROWAMOUNT, mountStr);
            secIntent.putExtra(Constance.STR_BORROWPERIOD, OrderSquareAdapter.this.data.get(postion).getBorrowPeriod());
            secIntent.putExtra("nickName", OrderSquareAdapter.this.data.get(postion).getNickName());
            secIntent.putExtra("accepterId", OrderSquareAdapter.this.data.get(postion).getReceiverId());
            OrderSquareAdapter.this.context.startActivity(secIntent);
        }
    }


    /**
     * Holds one row's child views so getView can rebind them without looking them up again.
     */
    static class ViewHoler {
        TextView alreadyReleseTv;
        ImageView areaIv;
        TextView borrowAmount_periodTv;
        TextView endTimeTv;
        CircleImageViewUtils headIv;
        TextView intentAmountTv;
        ImageView matirailIv;
        ImageView scoreIv;
        TextView nickNameTv;
        TextView squareAreaTv;
        TextView squareMatirialTv;
        TextView statusTv;
        TextView squareScretTv;

        Button grabOrderBtn;
    }

    /**
     * Builds the POST body from the stored user id and the request id. Context must be an
     * Activity, or the cast throws ClassCastException.
     */
    private void grobParams(String reqid,int posi) {
        RequestParams params = new RequestParams();
        // The user id is read from shared preferences under the same key that is used as the body
        // parameter name.
        params.addBodyParameter(Constance.STR_USERID, SharePrefrencesUtil.getStringValue((Activity) context, Constance.STR_USERID));
        params.addBodyParameter(Constance.STR_REQID, reqid);

        doGrabPost(urlGrobOrder, params,reqid);
    }

    /**
     * The reqId and button of the grabbed row are captured so the success path uses them.
     */
    private void doGrabPost(String url, RequestParams params, final String reqId) {
        // Copied into a final local so the callback keeps the button from send time, even if a
        // later click changes grabBtn.
        final Button btn = grabBtn;
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                // A reply that parses to null does nothing: no toast, no button change and no
                // handler message.
                final GrabOrderBean grabBean = JSONObject.parseObject(result.result, GrabOrderBean.class);
                if (grabBean != null) {
                    if (grabBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
                        ToastUtil.showToast(context, "抢单成功", Constance.SHOWTIME);
                        // btn is the button of the row that was grabbed.
                        btn.setBackgroundResource(R.drawable.get_disabled_samll);
                        // A fresh Message carries only the what code; the handler gets no row or
                        // request id.
                        Message msg = new Message();
                        msg.what = Constance.SQUARE_GRAB_ORDER_OK;
                        handler.sendMessage(msg);
                        // The status flag chooses the next screen: FLAG_STR2 opens the pay screen
                        // with this request id, and FLAG_STR1 opens the organization and person
                        // screen as an agent on the person tab. Any other flag stays on the list.
                        String statusFlg = grabBean.getStatus();
                        if (Constance.FLAG_STR2.equals(statusFlg)) {
                            Intent aIntent = new Intent(context, AgentAcceptSquarePay.class);
                            aIntent.putExtra(Constance.STR_REQID,reqId);
                            context.startActivity(aIntent);
                        } else if (Constance.FLAG_STR1.equals(statusFlg)) {
                            Intent aIntent = new Intent(context, OrgAndPerManageActivity.class);
                            aIntent.putExtra("REGISTERED_USERS_ROLE",Constance.USER_AGENT);
                            aIntent.putExtra("tabchoice",Constance.STR_PERSON);
                            context.startActivity(aIntent);
                        }
                    } else {
                        // A non-success reply shows the server's message and still disables the
                        // button and notifies the handler, in the same way as a success.
                        ToastUtil.showToast(context, grabBean.getResmsg(), Constance.SHOWTIME);
                        btn.setBackgroundResource(R.drawable.get_disabled_samll);
                        Message msg = new Message();
                        msg.what = Constance.SQUARE_GRAB_ORDER_OK;
                        handler.sendMessage(msg);
                    }
                }

            }
        });
    }
}

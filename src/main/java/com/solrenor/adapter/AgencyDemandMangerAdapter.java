/*
 * Binds each DoitItemBean to a recycled row: names, a pipe-separated summary built from the item's
 * comment JSON, amount and city, a time, a status and two payment progress bars. For tab positions
 * 1, 4 and 5, a row link opens a confirm popup. Its recall button posts a delete request for that
 * row's request id, first setting AgencyDocManageFragment.agencyDocFragmentHandler on the
 * ParserUtil instance. The tab position, the popup anchor and the user id are fixed when the
 * adapter is built.
 */
package com.solrenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.bean.CommentListBean;
import com.solrenor.bean.DoitItemBean;
import com.solrenor.contances.Constance;
import com.solrenor.fragment.AgencyDocManageFragment;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.PopWindownPhone;
import com.solrenor.util.SharePrefrencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/***
 *
 * @Description 待成交需求 中待办理的adapter
 */
public class AgencyDemandMangerAdapter extends MyBaseAdapter<DoitItemBean> {
    /**
     * The empty ArrayList is replaced in the constructor by the list passed in, which is also
     * given to the superclass, so rows and deletes read the same list object.
     */
    List<DoitItemBean> list = new ArrayList<DoitItemBean>();
    Context context;
    /**
     * Tab index given at construction; it decides whether the action link is shown.
     */
    int position1;
    PopWindownPhone popWindowRecallcancel;
    /**
     * Anchor view for the recall/cancel popup, shown at the bottom centre of its window.
     */
    View viewneed;
       String userId;
    public AgencyDemandMangerAdapter(List<DoitItemBean> list, Context context, int position, View viewneed) {
        super(list, context);
        this.list = list;
        this.context = context;
        this.position1 = position;
        this.viewneed = viewneed;
         // context is cast to Activity here and in the listener, so the adapter must be built with
         // an Activity.
         userId= SharePrefrencesUtil.getStringValue((Activity)context,Constance.STR_USERID);
           }

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Scratch field overwritten for each comment entry while a row is bound; it holds nothing
     * between rows.
     */
    CommentListBean comBean;

    /**
     * Fields are filled by ViewUtils.inject from the annotated ids, once per inflated row.
     */
    class ViewHolder {
        @ViewInject(R.id.circleimage_fragment_leftagency)
        private CircleImageViewUtils imLogo;
        @ViewInject(R.id.textview_top_title)
        private TextView tvName;
        @ViewInject(R.id.textview_top_doit)
        private TextView tvDidIt;
        @ViewInject(R.id.textview_listleft_fragment_aceptname)
        private TextView tvAceptName;
        @ViewInject(R.id.textview_listleft_fragment_sendname)
        private TextView tvSendName;
        @ViewInject(R.id.textview_listleft_fragment_comment)
        private TextView tvComment;
        @ViewInject(R.id.textview_listleft_fragment_time)
        private TextView tvTime;
        @ViewInject(R.id.textview_listleft_fragment_laststate)
        private TextView tvState;

        @ViewInject(R.id.textview_listleft_fragment_inspay)
        private TextView tvInsPay;
        @ViewInject(R.id.textview_listleft_fragment_pintaipay)
        private TextView tvPinTaiPay;
        @ViewInject(R.id.progressbar_leftfragment_ins)
        private ProgressBar progressIns;
        @ViewInject(R.id.progressbar_leftfragment_pintai)
        private ProgressBar progressPin;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated, injected and tagged with its holder; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_listview_item_left, null);
            ViewUtils.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        // With an empty list the view is returned without being bound.
        if (list.size() > 0) {
            imageLoader.displayImage(list.get(position).getInsUrl(),
                    viewHolder.imLogo, BaseApplication.getApplication().getDisplayImageOptions());
            // An empty product name shows the placeholder in both the title and the acceptor
            // field.
            if (!list.get(position).getProName().equals("")) {
                viewHolder.tvName.setText(list.get(position).getProName());
                viewHolder.tvAceptName.setText(list.get(position).getProName());
            } else {
                viewHolder.tvName.setText("未发布");
                viewHolder.tvAceptName.setText("未发布");
            }
            if (list.get(position).getName().equals("")) {
                viewHolder.tvSendName.setText("未发布");
            } else {
                viewHolder.tvSendName.setText(list.get(position).getName());
            }

            String commentString = list.get(position).getComment();
            //将JSON字符串解析成bean
            String showString = "";
            try {
                // The comment string is a JSON array. Each element is re-parsed into a
                // CommentListBean, and entries with an empty value or column type "3" are left
                // out.
                JSONArray jsonArray=new JSONArray(commentString);
                for(int i=0;i<jsonArray.length();i++){
                    comBean = JSONObject.parseObject(""+jsonArray.get(i), CommentListBean.class);
                    if (comBean.getColmnValue() != null && (!comBean.getColmnValue().equals(""))&&(!"3".equals(comBean.getColmnType()))) {
                        if ("br_idcard".equals(comBean.getEnglishName())){//身份证号码加*
                            String str = comBean.getColmnValue();
                            StringBuffer sb = new StringBuffer(str);
                            // Keeps the first five and last two characters and puts eight
                            // asterisks between them: an 18-character id "110101199001011234"
                            // becomes "11010********34".
                            sb.replace(5, sb.length()-2, "********");
                             str = sb.toString();
                            showString += str + "|";
                        }else {
                            // Every kept value is followed by "|", so the summary ends with a
                            // separator.
                            showString += comBean.getColmnValue() + "|";
                        }

                    }
                }

            } catch (JSONException e1) {
                // On a parse error, the values appended before it are kept and binding continues.
                e1.printStackTrace();
            }catch (NullPointerException e){
                Log.e("nullPointEX","NULLPOINTEXCEPTION ");
            }
            // City is prepended first and amount second, so the order is amount|city|values|, for
            // example "5000|CityA|X|Y|".
            if(!list.get(position).getCityName().equals(""))
                showString=list.get(position).getCityName()+"|"+showString;
            if(!list.get(position).getAmount().equals(""))
                showString=list.get(position).getAmount()+"|"+showString;
            if (showString.equals(""))
                viewHolder.tvComment.setText("未发布");
            else viewHolder.tvComment.setText(showString);
            if(list.get(position).getReleaseTime().equals(""))
                viewHolder.tvTime.setText("未发布");
            else  viewHolder.tvTime.setText(list.get(position).getReleaseTime());
            viewHolder.tvState.setText(list.get(position).getOrderStatus());
            // A new listener is attached on every bind, so a recycled row always carries its
            // current position.
            if (position1 == 1 || position1 == 4||position1 == 5) {//待办理
                viewHolder.tvDidIt.setVisibility(View.VISIBLE);
                viewHolder.tvDidIt.setOnClickListener(new ToDoItlistener(position));
            } else {
                viewHolder.tvDidIt.setVisibility(View.GONE);
            }
            try {
                // Shows "paid / needed" only when the needed amount is non-empty; any exception
                // here leaves the text as it was.
                if(!list.get(position).getInsneedPay().equals(""))
                    viewHolder.tvInsPay.setText(list.get(position).getInshadPay() + " / " + list.get(position).getInsneedPay());
                else
                    viewHolder.tvInsPay.setText("");
                if(!list.get(position).getPlaneedPay().equals(""))
                    viewHolder.tvPinTaiPay.setText(list.get(position).getPlanhadPay() + " / " + list.get(position).getPlaneedPay());
                else
                    viewHolder.tvPinTaiPay.setText("");
            } catch (Exception e) {
            }
            try {
                // The paid amount is scaled to the bar's maximum before dividing by the needed
                // amount. A zero or non-numeric amount falls into the catch.
                viewHolder.progressIns.setProgress(Integer.parseInt(list.get(position).getInshadPay()) * viewHolder.progressIns.getMax() / Integer.parseInt(list.get(position).getInsneedPay()));
                // Uses the same integer scaling: paid 30 against needed 120 with a max of 100
                // gives 3000 / 120 = 25. Multiplying first avoids truncating to 0.
                viewHolder.progressPin.setProgress(Integer.parseInt(list.get(position).getPlanhadPay()) * viewHolder.progressPin.getMax() / Integer.parseInt(list.get(position).getPlaneedPay()));
            } catch (Exception e) {
                // Both bars are reset even when only the second computation failed.
                viewHolder.progressIns.setProgress(0);
                viewHolder.progressPin.setProgress(0);
            }
        }
        return convertView;
    }

    /**
     *删除按钮的点击事件 pos为当前第几个
     */
    class ToDoItlistener implements View.OnClickListener {
        int pos;
        public ToDoItlistener(int position) {
             pos = position;
        }

        @Override
        public void onClick(View v) {
            // A fresh popup is built on each click and kept in the adapter field so the item
            // listener can dismiss it.
            popWindowRecallcancel = new PopWindownPhone((Activity) context, itemsOnClick, R.layout.pop_operate_recall_cancel);
            popWindowRecallcancel.showAtLocation(viewneed, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        private View.OnClickListener itemsOnClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_operate_recall:
                        // The delete request is sent before the popup is dismissed; the cancel
                        // button only dismisses it.
                        deleteOrder();
                        popWindowRecallcancel.dismiss();
                        break;

                    case R.id.pop_operate_cancel:
                        popWindowRecallcancel.dismiss();
                        break;
                }
            }

            private void deleteOrder() {
                Map<String, String> map = new HashMap<>();
                map.put(Constance.STR_USERID, userId);
                // The row is read from the list when clicked, so the request uses whatever item is
                // at pos at that moment.
                map.put(Constance.STR_REQID, list.get(pos).getRId());
                // The fragment's handler is set on the shared ParserUtil instance right before the
                // request, with 128 passed as the request's code.
                ParserUtil.getInstance().setHandler(AgencyDocManageFragment.agencyDocFragmentHandler);
                OnePointFiveHttp.HttpUtils17UpDate(map, Constance.UrlHead + Constance.Url17DeleteInsOrder8, 128);
            }

        };
    }

}

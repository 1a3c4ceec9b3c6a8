/*
 * Binds a list of LableBean labels to rows in one of two modes, chosen by editFlag. In edit mode a
 * row shows a modify or a delete button. In display mode it shows the zan and cai counts. Every
 * row also sets the zan and cai icons and their enabled state from the label's operate flag.
 * Button clicks either open an editing activity picked by label type, or send a request after
 * registering the adapter's Handler with the ParserUtil singleton. setData and setEditFlag must be
 * called before the list is drawn, because getView reads both.
 */
package com.solrenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.LableBean;
import com.solrenor.contances.Constance;
import com.solrenor.friend.AddProductTagActivity;
import com.solrenor.friend.AddTagActivity;
import com.solrenor.friend.AgencyActivity;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;

import java.util.List;

/**
 * 朋友特性
 */
public class LableAdapter extends BaseAdapter {

    /**
     * Needed by inflation and startActivity, and cast to Activity when the stored user id is read,
     * so it must be an Activity.
     */
    private Context context;
    /**
     * Handed to ParserUtil before each request this adapter sends; the delete request carries code
     * 103 and the zan/cai requests carry 104.
     */
    private Handler handler;

    /**
     * Only "1" selects edit mode; any other value, including null, selects display mode.
     */
    private String editFlag;
    private String isCaiZan;
    /**
     * One holder reference shared by the adapter and reassigned on every getView call, so it only
     * points at the row currently being bound.
     */
    ViewHolder holder = null;
    private List<LableBean> data;
    /**
     * Holds the flag of the last zan/cai click ("1" or "2") after the request for it has been
     * started.
     */
    public String caizanFlag;

    public LableAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
    }

    public void setIsCaiZan(String isCaiZan) {
        this.isCaiZan = isCaiZan;
    }

    /**
     * Only swaps the reference; callers still need notifyDataSetChanged for an attached list to
     * redraw.
     */
    public void setData(List<LableBean> data) {
        this.data = data;
    }

    public void setEditFlag(String editFlag) {
        this.editFlag = editFlag;
    }

    @Override
    public int getCount() {
        // Throws if setData was never called, so data must be set before the adapter is attached.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row already carries its holder as a tag; only new rows are inflated and
        // injected.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.include_center_tag_lv_item, null);
            holder = new ViewHolder();
            ViewUtils.inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Edit mode hides the count block and shows the action block; centerView stays hidden in
        // both branches.
        if ("1".equals(editFlag)) {
            holder.centerTagMotifyLinear.setVisibility(View.VISIBLE);
            holder.centerTagOrgLinear.setVisibility(View.GONE);

            // Type "1" labels can only be modified, never deleted; every other type gets only the
            // delete button.
            if ("1".equals(data.get(position).getLabelType())) {
                holder.centerTagDelBtn.setVisibility(View.GONE);
                holder.centerView.setVisibility(View.GONE);
                holder.centerTagMotifyBtn.setVisibility(View.VISIBLE);
            } else {
                holder.centerTagDelBtn.setVisibility(View.VISIBLE);
                holder.centerView.setVisibility(View.GONE);
                holder.centerTagMotifyBtn.setVisibility(View.GONE);
            }

        } else {
            holder.centerTagMotifyLinear.setVisibility(View.GONE);
            holder.centerTagOrgLinear.setVisibility(View.VISIBLE);

            // Counts are passed to setText as returned, so they are expected to be Strings rather
            // than ints, which setText would treat as resource ids.
            holder.centerTagZanTv.setText(data.get(position).getPraiseNum());
            holder.centerTagCaiTv.setText(data.get(position).getStampNum());
        }

        // Flag "1" highlights only the zan icon, "2" only the cai icon, and "0" shows both plain.
        if ("0".equals(data.get(position).getLabelOperateFlag())) {
            holder.centerTagZanIv.setImageResource(R.drawable.friend_label_good_n);
            holder.centerTagCaiIv.setImageResource(R.drawable.friend_label_bad_n);
        } else if ("1".equals(data.get(position).getLabelOperateFlag())) {
            holder.centerTagZanIv.setImageResource(R.drawable.friend_label_good_c);
            holder.centerTagCaiIv.setImageResource(R.drawable.friend_label_bad_n);
        } else if ("2".equals(data.get(position).getLabelOperateFlag())) {
            holder.centerTagZanIv.setImageResource(R.drawable.friend_label_good_n);
            holder.centerTagCaiIv.setImageResource(R.drawable.friend_label_bad_c);
        }


        String operateFlag = data.get(position).getLabelOperateFlag();
        // Both rows are clickable only while no choice is recorded. For example, flag "2" shows
        // the cai icon highlighted and disables both rows, so a second vote cannot be sent from
        // this row.
        if ("0".equals(operateFlag)) {
            holder.centerTagZanLinear.setEnabled(true);
            holder.centerTagCaiLinear.setEnabled(true);
        } else {
            holder.centerTagZanLinear.setEnabled(false);
            holder.centerTagCaiLinear.setEnabled(false);
        }

        /**
         * 内容
         */
        String lableId = data.get(position).getLabelId();
        if ("1".equals(data.get(position).getLabelType())) {
            // Type "1" labels show their content behind the "机构:" prefix; other types show the raw
            // content.
            holder.centerTagContentTv.setText("机构:" + data.get(position).getLabelContent());
        } else {
            holder.centerTagContentTv.setText(data.get(position).getLabelContent());
        }

        // New listeners are attached on every bind so a recycled view carries the current row's
        // position and label id, not those of the row it was last used for.
        holder.centerTagMotifyBtn.setOnClickListener(new BtnLinstener(position, lableId, R.id.center_tag_motify_btn));
        holder.centerTagDelBtn.setOnClickListener(new BtnLinstener(position, lableId, R.id.center_tag_del_btn));
        holder.centerTagZanLinear.setOnClickListener(new OnLinearListener(position, lableId, R.id.center_tag_zan_linear));
        holder.centerTagCaiLinear.setOnClickListener(new OnLinearListener(position, lableId, R.id.center_tag_cai_linear));
        return view;
    }

    class ViewHolder {
        @ViewInject(R.id.center_view)
        View centerView;
        @ViewInject(R.id.center_tag_motify_btn)
        Button centerTagMotifyBtn;
        @ViewInject(R.id.center_tag_del_btn)
        Button centerTagDelBtn;
        @ViewInject(R.id.center_tag_motify_linear)
        LinearLayout centerTagMotifyLinear;

        @ViewInject(R.id.center_tag_zan_iv)
        ImageView centerTagZanIv;
        @ViewInject(R.id.center_tag_zan_tv)
        TextView centerTagZanTv;
        @ViewInject(R.id.center_tag_zan_linear)
        LinearLayout centerTagZanLinear;
        @ViewInject(R.id.center_tag_cai_iv)
        ImageView centerTagCaiIv;
        @ViewInject(R.id.center_tag_cai_tv)
        TextView centerTagCaiTv;
        @ViewInject(R.id.center_tag_cai_linear)
        LinearLayout centerTagCaiLinear;
        @ViewInject(R.id.center_tag_orgLinear)
        LinearLayout centerTagOrgLinear;
        @ViewInject(R.id.center_tag_agent_name_tv)
        TextView centerTagContentTv;
    }


    /**
     * 设置点赞
     */
    private void caiZanLinear(String strId, String actFlag, int what) {

        // The ParserUtil singleton is shared, so the handler is set again right before each
        // request, making this adapter's handler the current one. The request sends the stored
        // user id, the label id and the flag, tagged with the given what code.
        ParserUtil.getInstance().setHandler(handler);
        HttpUtil.addFriend(SharePrefrencesUtil.getStringValue((Activity) context, Constance.STR_USERID), strId, actFlag, what);
    }

    /**
     * Handles the modify and delete buttons, choosing the branch from the clicked view's id.
     */
    class BtnLinstener implements View.OnClickListener {
        int pos;
        String lableId;
        int btnId;

        public BtnLinstener(int pos, String lableId, int btnId) {
            super();
            this.pos = pos;
            this.lableId = lableId;
            this.btnId = btnId;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.center_tag_motify_btn:

                    // Type "1" opens AgencyActivity with id and content, "2" opens
                    // AddProductTagActivity with only the id, and any other type opens
                    // AddTagActivity with fixed flags "1" and "0" plus the content and id.
                    String labelType = data.get(pos).getLabelType();
                    Intent mIntent = new Intent();
                    Class<?> clzz;
                    if ("1".equals(labelType)) {
                        clzz = AgencyActivity.class;
                        mIntent.putExtra("labelId", data.get(pos).getLabelId());
                        mIntent.putExtra("labelContent", data.get(pos).getLabelContent());
                    } else if ("2".equals(labelType)) {
                        clzz = AddProductTagActivity.class;
                        // Uses the id captured when the row was bound, while the other branches
                        // re-read it from data at pos.
                        mIntent.putExtra("labelId", lableId);
                    } else {
                        clzz = AddTagActivity.class;
                        mIntent.putExtra("tagFlag", "1");
                        mIntent.putExtra("addLableOrImpreFlag", "0");
                        mIntent.putExtra("tagContent", data.get(pos).getLabelContent());
                        mIntent.putExtra("labelId", data.get(pos).getLabelId());
                    }

                    mIntent.setClass(context, clzz);
                    context.startActivity(mIntent);
                    break;
                case R.id.center_tag_del_btn:
                    // Delete sends the user id and label id with code 103. The list is not changed
                    // here, so any removal depends on whatever the handler receives.
                    ParserUtil.getInstance().setHandler(handler);
                    HttpUtil.friendList(SharePrefrencesUtil.getStringValue((Activity) context, Constance.STR_USERID), lableId, 103);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Zan and cai clicks differ only in the flag they send: "1" for zan and "2" for cai, both with
     * code 104.
     */
    class OnLinearListener implements View.OnClickListener {
        int pos;
        String lableId;
        int linearId;

        public OnLinearListener(int pos, String lableId, int linearId) {
            super();
            this.pos = pos;
            this.lableId = lableId;
            this.linearId = linearId;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.center_tag_zan_linear:
                    caizanFlag = "1";
                    caiZanLinear(lableId, caizanFlag, 104);
                    break;
                case R.id.center_tag_cai_linear:
                    caizanFlag = "2";
                    caiZanLinear(lableId, caizanFlag, 104);
                    break;

                default:
                    break;
            }

        }
    }
}

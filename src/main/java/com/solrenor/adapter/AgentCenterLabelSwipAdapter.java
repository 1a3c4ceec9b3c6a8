/*
 * Shows each label with praise and stamp icons and their counts. The icons' images and enabled
 * state follow the label's operate flag. Tapping an icon sets the adapter's handler on the
 * ParserUtil instance and then calls HttpUtil.addFriend with the user id, label id, operation flag
 * and code 104.
 */
package com.solrenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.LableBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;

import java.util.List;

/*****标签中心点赞中标 汇总文件 */
public class AgentCenterLabelSwipAdapter extends MyBaseAdapter<LableBean> {
    List<LableBean> list;
    Context context;
  /**
   * Supplied by the caller and set on ParserUtil at every icon click.
   */
  private   Handler handler;



    public AgentCenterLabelSwipAdapter(Context context, List<LableBean> list, Handler handler) {
        super(list,context);
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.include_my_label_add_sixpointone, null);
            ViewUtils.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.tvMain.setText(list.get(position).getLabelContent());

        // Every flag other than "0" and "1" takes the final branch.
        if (list.get(position).getLabelOperateFlag().equals("0")) {//0 没有操作，为默认状态
            viewHolder.imSmell.setImageResource(R.drawable.icon_friend_impression6_n_mdpi);
            viewHolder.noSmellIm.setImageResource(R.drawable.icon_bad_n_hdpi);
            // The icon for the label's current state is disabled so it cannot be sent again, and
            // the other stays enabled: with flag "1", praise is disabled and stamp enabled.
            viewHolder.imSmell.setEnabled(true);
            viewHolder.noSmellIm.setEnabled(true);
        } else if (list.get(position).getLabelOperateFlag().equals("1")) {//1 点赞了
            viewHolder.imSmell.setImageResource(R.drawable.icon_friend_impression6_c_mdpi);
            viewHolder.noSmellIm.setImageResource(R.drawable.icon_bad_n_hdpi);
            viewHolder.imSmell.setEnabled(false);
            viewHolder.noSmellIm.setEnabled(true);

        } else {//2中标了
            viewHolder.imSmell.setImageResource(R.drawable.icon_friend_impression6_n_mdpi);
            viewHolder.noSmellIm.setImageResource(R.drawable.icon_bad_c_hdpi);
            viewHolder.imSmell.setEnabled(true);
            viewHolder.noSmellIm.setEnabled(false);
        }
        // Listeners are rebuilt on each bind so recycled rows carry the current label id. The
        // praise icon sends "1" and the stamp icon sends "2", both with code 104.
        viewHolder.imSmell.setOnClickListener( new SmellDoOnclick( list.get(position).getLabelId(),"1",104));
        viewHolder.noSmellIm.setOnClickListener( new SmellDoOnclick( list.get(position).getLabelId(),"2", 104));
        // The counts are shown as the strings held in the bean.
        viewHolder.tvNumSmell.setText(list.get(position).getPraiseNum());
        viewHolder.tvNumNoSmell.setText(list.get(position).getStampNum());
        return convertView;
    }

    class ViewHolder {
        @ViewInject(R.id.textView1_label_main)
        private TextView tvMain;
        @ViewInject(R.id.imageView_smell_labelim)
        private ImageView imSmell;
        @ViewInject(R.id.imageView_nosmellim)
        private ImageView noSmellIm;
        @ViewInject(R.id.textView_num_smelltv)
        private TextView tvNumSmell;
        @ViewInject(R.id.textView_num_nosmelltv)
        private TextView tvNumNoSmell;
    }


    /***
     *点赞中标点击事件
     */


    class SmellDoOnclick implements View.OnClickListener {
        String labelId;
        String operateFlag;//0 没有操作，为默认状态///1 点赞/2中标
        int centerZancaiWhat;
        public SmellDoOnclick(String labelId, String operate, int centerZancaiWhat) {
              this.labelId = labelId;
            this.operateFlag = operate;
            this.centerZancaiWhat = centerZancaiWhat;
        }

        @Override
        public void onClick(View v) {
            // The handler is set before the request is started.
            ParserUtil.getInstance().setHandler(handler);
            // The user id is read from preferences on every click, which needs context to be an
            // Activity.
            HttpUtil.addFriend(SharePrefrencesUtil.getStringValue((Activity)context,Constance.STR_USERID), labelId, operateFlag, centerZancaiWhat);
        }
    }


}

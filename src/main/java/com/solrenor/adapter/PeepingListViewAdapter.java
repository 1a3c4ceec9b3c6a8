/*
 * Binds a list of imported contacts to list rows and turns taps on a row or its buttons into
 * network updates or into opening a detail screen. getView reuses each row's ViewHolder, which
 * xUtils fills from the row layout, then sets the avatar, the name and the identity label. It then
 * picks a button group from the contact's display flag. The adapter keeps two lists of row
 * positions, stored as strings: rows already invited and rows already added. The click listeners
 * add to these lists, and getView reads them so a recycled row shows its finished state again. Row
 * taps go to IntentHisPerSonal, which chooses the target activity and its extras from the
 * contact's status and a type code.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agent.PersonalCenterActivity;
import com.solrenor.bean.ImportContactsBean;
import com.solrenor.contances.Constance;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.OnePointFiveHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeepingListViewAdapter extends BaseAdapter {

    Context context;
    String url = Constance.UrlHead+Constance.UrlAddContacts15;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    //导入的通讯录列表
    List<ImportContactsBean> list;
    //存放已邀请的行位置
    private List<String> InventList = new ArrayList<String>();
    //存放已添加的行位置
    private List<String> addBtnList = new ArrayList<String>();
    /**
     * Sent as the current user's id in every request made by ThreeBtnClick and AddFriendOnclick.
     */
    String userId;

    /**
     * The list is kept by reference, so getCount and getView always read its current contents.
     */
    public PeepingListViewAdapter(Context context, List<ImportContactsBean> list, String userId) {
        this.context = context;
        this.list = list;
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
        // Ids are just positions, so they do not stay with a contact if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means a fresh row must be inflated; otherwise the holder stored in
        // its tag is reused, and every widget must be reset below because it may still show
        // another contact's state.
        if (convertView == null) {
            //创建一个ViewHolder对象
            viewHolder = new ViewHolder();
            // Inflating with a null root means the layout params on the item's root element are
            // not applied from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_peepingmail1, null);
            //xUtils注入，设置ViewHolder对象中控件的id
            ViewUtils.inject(viewHolder, convertView);
            //使用setTag()方法将viewholder保存到缓存
            convertView.setTag(viewHolder);
        } else {
            //如果不等于空，代表不是第一次加载
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /**************================更新界面控件=====================*******************/

        ImageLoader.getInstance().displayImage(list.get(position).getImageUrl(), viewHolder.headPic, BaseApplication.getApplication().getDisplayImageOptions());

        viewHolder.name.setText(list.get(position).getName());
        // Status must not be null because equals is called on it; "1" labels the row as borrower,
        // "2" as broker, and any other value as a plain contact.
        if (list.get(position).getStatus().equals("1")) {
            viewHolder.identity.setText("借款人");
        } else if (list.get(position).getStatus().equals("2")) {
            viewHolder.identity.setText("经纪人");
        } else {
            viewHolder.identity.setText("通讯录");
        }

        // Display flag selects the row layout: "1" shows the three-button group, "2" a
        // view-profile button, "3" an add button, and "4" and "5" the two-button group with a
        // caption. Any other flag changes no visibility, so the row keeps what the recycled view
        // last showed.
        if (list.get(position).getDisplayFlag().equals("1")) {
            viewHolder.threeBtn.setVisibility(View.VISIBLE);
            viewHolder.llTwoBtn.setVisibility(View.GONE);
            viewHolder.peepingBtn.setVisibility(View.GONE);

            //一进来是没邀请状态
            viewHolder.invitationBtn.setText("邀请");
            // Reset to the not-invited state first, then the loop turns it back on only if this
            // position is in InventList. For example, after row 5 is invited, InventList holds
            // "5", so rebinding position 5 disables the button again.
            viewHolder.invitationBtn.setEnabled(true);
            for (int i = 0; i < InventList.size(); i++) {
                if (InventList.get(i).equals("" + position)) {
                    viewHolder.invitationBtn.setText("已邀请");
                    viewHolder.invitationBtn.setEnabled(false);
                }
            }
            viewHolder.llIntent.setOnClickListener(new IntentHisPerSonal(position, 1));
        } else if (list.get(position).getDisplayFlag().equals("2")) {
            viewHolder.threeBtn.setVisibility(View.GONE);
            viewHolder.llTwoBtn.setVisibility(View.GONE);
            viewHolder.peepingBtn.setText("偷窥他的个人主页");
            viewHolder.peepingBtn.setEnabled(true);
            viewHolder.peepingBtn.setVisibility(View.VISIBLE);
            // The button and the whole row both open the profile with type 2.
            viewHolder.peepingBtn.setOnClickListener(new IntentHisPerSonal(position, 2));
            viewHolder.llIntent.setOnClickListener(new IntentHisPerSonal(position, 2));
        } else if (list.get(position).getDisplayFlag().equals("3")) {
            viewHolder.threeBtn.setVisibility(View.GONE);
            viewHolder.llTwoBtn.setVisibility(View.GONE);
            viewHolder.peepingBtn.setVisibility(View.VISIBLE);

            viewHolder.peepingBtn.setText("添加");
            viewHolder.peepingBtn.setEnabled(true);
            // Same reset-then-restore pattern as the invite button, using addBtnList, which
            // AddFriendOnclick fills.
            for (int i = 0; i < addBtnList.size(); i++) {
                if (addBtnList.get(i).equals("" + position)) {
                    viewHolder.peepingBtn.setText("已添加");
                    viewHolder.peepingBtn.setEnabled(false);
                }
            }

            viewHolder.llIntent.setOnClickListener(new IntentHisPerSonal(position, 3));
            // The listener keeps the button it changes, so the disabled state appears at once
            // without rebinding.
            viewHolder.peepingBtn.setOnClickListener(new AddFriendOnclick(list.get(position).getAddressUserId(), viewHolder.peepingBtn, position));
        } else if (list.get(position).getDisplayFlag().equals("4")) {
            // Flags "4" and "5" differ only in this caption; both use invitationBtn1 and
            // InventList the same way as flag "1".
            viewHolder.tv1.setText("已添加到客户");
            viewHolder.threeBtn.setVisibility(View.GONE);
            viewHolder.llTwoBtn.setVisibility(View.VISIBLE);
            viewHolder.peepingBtn.setVisibility(View.GONE);
            //一进来是没邀请状态
            viewHolder.invitationBtn1.setText("邀请");
            viewHolder.invitationBtn1.setEnabled(true);
            for (int i = 0; i < InventList.size(); i++) {
                if (InventList.get(i).equals("" + position)) {
                    viewHolder.invitationBtn1.setText("已邀请");
                    viewHolder.invitationBtn1.setEnabled(false);
                }
            }
            viewHolder.llIntent.setOnClickListener(new IntentHisPerSonal(position, 1));
        } else if (list.get(position).getDisplayFlag().equals("5")) {
            viewHolder.tv1.setText("已添加到同业");
            viewHolder.threeBtn.setVisibility(View.GONE);
            viewHolder.llTwoBtn.setVisibility(View.VISIBLE);
            viewHolder.peepingBtn.setVisibility(View.GONE);
            //一进来是没邀请状态
            viewHolder.invitationBtn1.setText("邀请");
            viewHolder.invitationBtn1.setEnabled(true);
            for (int i = 0; i < InventList.size(); i++) {
                if (InventList.get(i).equals("" + position)) {
                    viewHolder.invitationBtn1.setText("已邀请");
                    viewHolder.invitationBtn1.setEnabled(false);
                }
            }
            viewHolder.llIntent.setOnClickListener(new IntentHisPerSonal(position, 1));
        }

        //给选择按钮添加点击事件
        viewHolder.customBtn.setOnClickListener(new ThreeBtnClick("1", list.get(position).getAddressId(), position, viewHolder.customBtn));
        // All four buttons get new listeners on every bind, even hidden ones, so each listener
        // always holds the current position and addressId. opFlag "1" is custom, "2" is interbank
        // and "3" is invite.
        viewHolder.interBankBtn.setOnClickListener(new ThreeBtnClick("2", list.get(position).getAddressId(), position, viewHolder.interBankBtn));
        viewHolder.invitationBtn.setOnClickListener(new ThreeBtnClick("3", list.get(position).getAddressId(), position, viewHolder.invitationBtn));

        viewHolder.invitationBtn1.setOnClickListener(new ThreeBtnClick("3", list.get(position).getAddressId(), position, viewHolder.invitationBtn1));
        return convertView;
    }

    /**
     * Handles the three action buttons. Only the invite flag changes the UI locally; every flag is
     * passed on to OnePointFiveHttp.
     */
    class ThreeBtnClick implements View.OnClickListener {
        String opFlag;
        String addressId;
        int pos;
        Button invitationBtn1;
        TextView tv1;

        /**
         * invitationBtn1 holds whichever button was tapped, not only the second invite button.
         */
        public ThreeBtnClick(String flag, String addressId, int position, Button invitationBtn1) {
            this.opFlag = flag;
            this.addressId = addressId;
            this.pos = position;
            this.invitationBtn1 = invitationBtn1;
        }

        @Override
        public void onClick(View v) {

            // Marks the button invited and records the position before the request, so the state
            // survives recycling regardless of the request's result.
            if (opFlag.equals("3")) {
                invitationBtn1.setText("已邀请");
                invitationBtn1.setEnabled(false);
                InventList.add("" + pos);
            }
            // The row position is passed along with the flag, so the helper can tell which row to
            // update.
            OnePointFiveHttp.UpDateListDatePeeping(userId, addressId, opFlag, pos);
        }
    }

    /******************===========添加好友=================**************************/
    class AddFriendOnclick implements View.OnClickListener {
        /**
         * Holds the contact's user id, the add button and the row position at the time of binding.
         */
        String addressUserId;
        Button peepingBtn;
        int position;

        public AddFriendOnclick(String addressUserId, Button peepingBtn, int position) {
            super();
            this.addressUserId = addressUserId;
            this.peepingBtn = peepingBtn;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The request carries the current user as userId and the contact as addUserId.
            Map<String, String> params = new HashMap<>();
            params.put("userId", userId);
            params.put("addUserId", addressUserId);
            // The last argument is a tag string naming this adapter.
            OnePointFiveHttp.HttpUtilsUpDate(params, Constance.UrlHead+Constance.UrlContactToFriend35, "PeepingListViewAdapter");
            // The button is marked added and the position is stored as soon as the request is
            // handed off, so later binds of this row read 已添加 from addBtnList.
            peepingBtn.setText("已添加");
            peepingBtn.setEnabled(false);
            addBtnList.add("" + position);

        }
    }


    /**
     * Opens a contact's detail screen. Status is checked before type, so a borrower row always
     * opens the message screen, whatever its display flag.
     */
    class IntentHisPerSonal implements View.OnClickListener {

        int pos;
        int type;

        public IntentHisPerSonal(int position, int type) {
            this.pos = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // Borrowers open MessageManageBasicInfoActivity. The user id is preferred, and the
            // address id is used when the user id is an empty string; the user id must not be
            // null.
            if (list.get(pos).getStatus().equals("1")) {
                Intent intent = new Intent(context, MessageManageBasicInfoActivity.class);
                if (!list.get(pos).getAddressUserId().equals("")) {
                    intent.putExtra(Constance.STR_COMPARAUSERID, list.get(pos).getAddressUserId());
                } else {
                    intent.putExtra(Constance.STR_COMPARAUSERID, list.get(pos).getAddressId());
                }
                context.startActivity(intent);
            } else {
                // Types 1 and 3 send the address id under both addressListId and addressId. Type 2
                // sends the contact's user id as angentUserId. Any other type opens nothing.
                if (type == 1) {
                    Intent intent = new Intent(context, PersonalCenterActivity.class);
                    intent.putExtra("addressListId", list.get(pos).getAddressId());
                    intent.putExtra("addressId", list.get(pos).getAddressId());
                    context.startActivity(intent);
                } else if (type == 2) {
                    Intent intent = new Intent(context, PersonalCenterActivity.class);
                    intent.putExtra("angentUserId", list.get(pos).getAddressUserId());
                    intent.putExtra("addressId", list.get(pos).getAddressId());
                    context.startActivity(intent);
                } else if (type == 3) {
                    Intent intent = new Intent(context, PersonalCenterActivity.class);
                    intent.putExtra("addressListId", list.get(pos).getAddressId());
                    intent.putExtra("addressId", list.get(pos).getAddressId());
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Fields are filled by ViewUtils.inject from the R.id in each annotation, so every id must
     * exist in item_activity_peepingmail1 or the field stays null.
     */
    class ViewHolder {
        @ViewInject(R.id.peepingmail_image_head)
        private CircleImageViewUtils headPic;

        @ViewInject(R.id.align_head_name)
        private TextView name;

        @ViewInject(R.id.btn_peepingher_secretarea)
        private Button peepingBtn;

        @ViewInject(R.id.ll_allrowintent)
        private LinearLayout llIntent;
        //三个按键
        @ViewInject(R.id.ll_three_btn)
        private LinearLayout threeBtn;
        //两个按键
        @ViewInject(R.id.ll_two_btn)
        private LinearLayout llTwoBtn;
        /**
         * Buttons in the three-button group: custom sends opFlag "1", interbank sends "2" and
         * invite sends "3".
         */
        @ViewInject(R.id.llthree_custom)
        private Button customBtn;
        @ViewInject(R.id.llthree_interbank)
        private Button interBankBtn;
        @ViewInject(R.id.llthree_invitation)
        private Button invitationBtn;

        /**
         * Invite button inside the two-button group used by flags "4" and "5".
         */
        @ViewInject(R.id.llthree_invitation1)
        private Button invitationBtn1;

        @ViewInject(R.id.identity)
        private TextView identity;

        /**
         * Caption in the two-button group showing whether the contact was added as a customer or
         * as a peer.
         */
        @ViewInject(R.id.what_two_tv)
        private TextView tv1;
    }
}

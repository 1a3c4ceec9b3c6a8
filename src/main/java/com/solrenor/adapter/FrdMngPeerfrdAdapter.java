/*
 * Feeds an animated expandable list of friend groups and their friends, and lets the user select,
 * call, message, rename or delete from the rows. setData supplies the groups and must run before
 * the list asks for counts, because peerGroupData stays null until then. getGroupView and
 * getRealChildView bind beans onto recycled rows through holder objects, and the edit flag "1"
 * switches every row between edit mode (checkboxes, delete link) and normal mode (call and message
 * icons). Checkbox listeners keep two static lists in FriendManageActivity in step, while the
 * rename and delete dialogs point ParserUtil at this adapter's handler and then send a request
 * through HttpUtil.
 */
package com.solrenor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.R;
import com.solrenor.agent.FriendManageActivity;
import com.solrenor.bean.FriendManageChildBean;
import com.solrenor.bean.FriendManageGroupBean;
import com.solrenor.bean.GrpListItemBean;
import com.solrenor.contances.Constance;
import com.solrenor.message.SendMessageActivity;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.ReadSimCardUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.AnimatedExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrdMngPeerfrdAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter{
    /**
     * Holds the holder of whichever group row was bound last; getGroupView reassigns it on every
     * call before touching any view.
     */
    PeerGroupHolder peerGHolder = null;
    List<FriendManageChildBean> childList;
    private List<FriendManageGroupBean> peerGroupData;
    private LayoutInflater inflater;
    /**
     * Only the exact string "1" turns on edit mode for group and child rows; any other value, null
     * included, gives normal mode because "1".equals(null) is false.
     */
    private String isEditOk;
    private Context context;
    private LinearLayout frdmngBtomInclude;
    private Button moveCancelBtn;
    private Button moveDelBtn;
    private Button moveSureBtn;
    private Spinner grpSp;
    private Handler handler;
    private List<String> grpSpList;
    private ArrayAdapter<String> grpSpAdapter;

    private String peerMoveGrpId;

    private Spinner childSp;
    private List<String> childSpList;
    private ArrayAdapter<String> childSpAdapter;

    private List<GrpListItemBean> peerGrpListItemBean;

    /**
     * The handler is handed to ParserUtil before each request so replies reach the caller. The
     * context is later cast to Activity for SharePrefrencesUtil, so it must be an Activity.
     */
    public FrdMngPeerfrdAdapter(Context context,Handler handler){
        this.inflater=LayoutInflater.from(context);
        this.context=context;
        this.handler=handler;
    }

    public void setPeerGrpListItemBean(List<GrpListItemBean> peerGrpListItemBean) {
        this.peerGrpListItemBean = peerGrpListItemBean;
    }

    /**
     * Changes only the mode flag; rows show the new mode when they are next bound.
     */
    public void setIsEditOk(String isEditOk) {
        this.isEditOk = isEditOk;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here without
     * another call.
     */
    public void setData(List<FriendManageGroupBean> groupList,String isEditOk,LinearLayout frdmngBtomInclude) {
        this.peerGroupData = groupList;
        this.isEditOk=isEditOk;
        this.frdmngBtomInclude=frdmngBtomInclude;
    }

    @Override
    public int getGroupCount() {
        // Throws NullPointerException if setData has not been called yet.
        return peerGroupData.size();
    }

    @Override
    public FriendManageGroupBean getGroup(int groupPosition) {
        return peerGroupData.get(groupPosition);
    }

    @Override
    public FriendManageChildBean getChild(int groupPosition, int childPosition) {
        // Each entry of a group's list is cast to FriendManageChildBean, so an entry of any other
        // type throws ClassCastException here.
        return (FriendManageChildBean) peerGroupData.get(groupPosition).getGroupList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within one group. Ids follow position, so they do not stay
        // with a friend when the data changes.
        return childPosition;
    }
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not claimed to be stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        FriendManageGroupBean peerGrpBean=getGroup(groupPosition);

        // A new row is inflated and its views cached in a holder only once; a recycled row brings
        // its holder back through the view tag.
        if (convertView == null) {
            peerGHolder= new PeerGroupHolder();
            convertView = inflater.inflate(R.layout.frdmng_peer_group_item, parent,false);
            peerGHolder.peerGNameTv = (TextView) convertView.findViewById(R.id.peer_group_name_tv);
            peerGHolder.peerGCountTv = (TextView) convertView.findViewById(R.id.peer_group_count_tv);
            peerGHolder.peerGDelTv = (TextView) convertView.findViewById(R.id.peer_group_del_tv);
            peerGHolder.peerRightIv = (ImageView) convertView.findViewById(R.id.peer_right_down_iv);
            peerGHolder.peerGcbox = (CheckBox) convertView.findViewById(R.id.peer_group_cbox);
            peerGHolder.peerGNameEt = (EditText) convertView.findViewById(R.id.peer_grp_name_et);
            convertView.setTag(peerGHolder);
        }else {
            peerGHolder= (PeerGroupHolder) convertView.getTag();
        }

        // In edit mode the friend count is hidden, and only groups whose delete flag is "1" show
        // the delete link and get an enabled name. A disabled TextView takes no clicks, so a group
        // with flag "0" cannot be renamed. In normal mode no group can be renamed or deleted.
        if ("1".equals(isEditOk)) {
            peerGHolder.peerGCountTv.setVisibility(View.GONE);
            if ("1".equals(peerGrpBean.getGroupDeleteFlag())) {
                peerGHolder.peerGDelTv.setVisibility(View.VISIBLE);
                peerGHolder.peerGNameTv.setEnabled(true);
            }else {
                peerGHolder.peerGDelTv.setVisibility(View.GONE);
                peerGHolder.peerGNameTv.setEnabled(false);
            }
        }else {
            peerGHolder.peerGDelTv.setVisibility(View.GONE);
            peerGHolder.peerGCountTv.setVisibility(View.VISIBLE);
            peerGHolder.peerGNameTv.setEnabled(false);
        }
        // The arrow shows right when collapsed and down when expanded, so it follows the list's
        // expansion state on every rebind.
        if (!isExpanded) {
            peerGHolder.peerRightIv.setBackgroundResource(R.drawable.friend_list_n_right);
        }else {
            peerGHolder.peerRightIv.setBackgroundResource(R.drawable.friend_list_down);
        }
        peerGHolder.peerGNameTv.setText(peerGrpBean.getGroupName());
        peerGHolder.peerGCountTv.setText(peerGrpBean.getFriendNum());

        String grpId=peerGrpBean.getGroupId();
        String orgGnm=peerGrpBean.getGroupName();

        //修改组名
        peerGHolder.peerGNameTv.setOnClickListener(new PeerGNameListener(groupPosition));
        //删除组名
        peerGHolder.peerGDelTv.setOnClickListener(new GDelListener(groupPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report clicks on friend rows.
        return true;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Override of the animated adapter's hook for building a friend row; it reads the same
        // bean that getChild returns.
        FriendManageChildBean peerCldBean= getChild(groupPosition, childPosition);
        PeerChildHolder peerCldHolder;

        if (convertView==null){
            peerCldHolder=new PeerChildHolder();
            convertView = inflater.inflate(R.layout.frdmng_peer_child_item,parent,false);
            // The tag can be set before the fields are filled because it is the same holder
            // object.
            convertView.setTag(peerCldHolder);
            peerCldHolder.peer_child_descTv= (TextView) convertView.findViewById(R.id.peer_child_item_desc);
            peerCldHolder.peer_child_titleTv= (TextView) convertView.findViewById(R.id.peer_child_item_title);
            peerCldHolder.peer_child_cbox= (CheckBox) convertView.findViewById(R.id.peer_child_item_cbox);
            peerCldHolder.peer_child_telIv= (ImageView) convertView.findViewById(R.id.peer_child_item_tel);
            peerCldHolder.peer_child_msgIv= (ImageView) convertView.findViewById(R.id.peer_child_item_msg);
            peerCldHolder.peer_child_HeadIv= (CircleImageViewUtils) convertView.findViewById(R.id.peer_child_item_head);
            peerCldHolder.peer_child_star= (TextView) convertView.findViewById(R.id.peer_child_item_star);
        }else {
            peerCldHolder= (PeerChildHolder) convertView.getTag();
        }
        // Edit mode swaps the call and message icons for the selection checkbox. In normal mode
        // the message icon appears only for a friend with a non-empty user id, since that id
        // becomes the message screen's accepterId. For example, a friend with user id "" shows
        // only the call icon.
        if ("1".equals(isEditOk)) {
            peerCldHolder.peer_child_telIv.setVisibility(View.GONE);
            peerCldHolder.peer_child_msgIv.setVisibility(View.GONE);
            peerCldHolder.peer_child_cbox.setVisibility(View.VISIBLE);
        }else {
            peerCldHolder.peer_child_telIv.setVisibility(View.VISIBLE);
            peerCldHolder.peer_child_cbox.setVisibility(View.GONE);

            if ("".equals(peerCldBean.getFriendUserId())){
                peerCldHolder.peer_child_msgIv.setVisibility(View.GONE);
            }else {
                peerCldHolder.peer_child_msgIv.setVisibility(View.VISIBLE);
            }

        }
        peerCldHolder.peer_child_descTv.setText(peerCldBean.getFriendCity());
        peerCldHolder.peer_child_titleTv.setText(peerCldBean.getFriendName());
        // The credit grade is shown with the suffix 星, so grade 4 reads as 4星.
        peerCldHolder.peer_child_star.setText(peerCldBean.getFriendCreditGrade() + "星");

        String peerHeadUrl=peerCldBean.getFriendImgUrl();
        // An empty URL falls back to the bundled default head image. A null URL is not equal to
        // "", so it still goes to ImageLoader.
        if (!"".equals(peerHeadUrl)) {
            ImageLoader.getInstance().displayImage(peerCldBean.getFriendImgUrl(), peerCldHolder.peer_child_HeadIv);
        }else {
            peerCldHolder.peer_child_HeadIv.setImageDrawable(context.getResources().getDrawable(R.drawable.boy));
        }

        String frdId=peerCldBean.getFriendId();
        final String frdPhone=peerCldBean.getFriendPhone();
        // Both icons share one listener class, which tells them apart by the clicked view's id.
        peerCldHolder.peer_child_msgIv.setOnClickListener(new IvLinstener(groupPosition,childPosition,frdPhone));
        peerCldHolder.peer_child_telIv.setOnClickListener(new IvLinstener(groupPosition,childPosition,frdPhone));

        // Recycled rows keep their checked state, so the old listener is cleared and the box is
        // set from the selected ids before the new friend's listener is attached.
        peerCldHolder.peer_child_cbox.setOnCheckedChangeListener(null);
        peerCldHolder.peer_child_cbox.setChecked(FriendManageActivity.frdIdList.contains(frdId));
        peerCldHolder.peer_child_cbox.setOnCheckedChangeListener(new CBoxListener(childPosition,frdId));

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition){
        // Counts the same list that getChild indexes, so positions from the two stay consistent.
        return peerGroupData.get(groupPosition).getGroupList().size();
    }

    /**
     * Caches the child row's views so a recycled row needs no further findViewById lookups.
     */
    public static class PeerChildHolder {
        TextView peer_child_titleTv;
        TextView peer_child_descTv;
        CheckBox peer_child_cbox;
        ImageView peer_child_telIv;
        ImageView peer_child_msgIv;
        CircleImageViewUtils peer_child_HeadIv;
        TextView peer_child_star;
    }


    /**
     * Caches the group row's views; peerGcbox and peerGNameEt are looked up but not read by the
     * binding code.
     */
    public static class PeerGroupHolder {
        TextView peerGNameTv;
        TextView peerGCountTv;
        TextView peerGDelTv;
        ImageView peerRightIv;
        CheckBox peerGcbox;
        EditText peerGNameEt;
    }

    /**
     * 选中、取消选中好友
     */
    class CBoxListener implements CompoundButton.OnCheckedChangeListener{

        /**
         * The row position is stored, but only frdId decides which entries are added or removed.
         */
        int cbPos;
        String frdId;

        public CBoxListener(int cbPos,String frdId){
            this.cbPos=cbPos;
            this.frdId=frdId;
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
            // A check appends a new entry only when the id is not already there.
            if (isChecked) {
                // Without this guard, rebinding a checked row or checking the same friend in a
                // second group would add the id twice.
                if (FriendManageActivity.frdIdList.contains(frdId)) {
                    return;
                }
                // Builds a {"friendId": id} object and appends it to friedIdList at the same
                // moment the plain id goes into frdIdList. Both lists therefore grow in step, and
                // the removal loop below relies on matching indexes.
                JSONObject frdIdObj=new JSONObject();
                Map<String, String> peerFrdIdMap =new HashMap<String, String>();
                peerFrdIdMap.put("friendId", frdId);
                frdIdObj.putAll(peerFrdIdMap);
                FriendManageActivity.friedIdList.add(frdIdObj);
                FriendManageActivity.frdIdList.add(frdId);
            } else {
                for (int i=0;i<FriendManageActivity.frdIdList.size();i++){
                    if (frdId.equals(FriendManageActivity.frdIdList.get(i))){
                        // After a removal the loop checks the same index again, so an id that sits
                        // twice in a row is removed in full. Each CBoxListener removes just its own
                        // frdId.
                        FriendManageActivity.frdIdList.remove(i);
                        // Removes the JSON entry at the same index as the plain id, which holds
                        // only while both lists were filled together as above.
                        FriendManageActivity.friedIdList.remove(i);
                        i--;
                    }
                }
             }
        }
    }

    /**
     * 删除组名
     */
    class GDelListener implements View.OnClickListener{

        int pos;
        public GDelListener(int pos){
            this.pos=pos;
        }

        @Override
        public void onClick(View v) {

            // A confirmation dialog comes first, so the group is deleted only after the user
            // presses its confirm button.
            final Dialog peerDelGrpDlg= DialogUtil.showDialog3(context, R.layout.dialog_frdmnger_delgrp);

            Button peerDelCancelBtn= (Button) peerDelGrpDlg.findViewById(R.id.del_grp_cancel);
            Button peerDelSureBtn= (Button) peerDelGrpDlg.findViewById(R.id.del_grp_sure);

            peerDelSureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    peerDelGrpDlg.dismiss();
                    // The group is looked up by position when confirm is pressed, not when the
                    // dialog opened, so it is whichever group sits at that position at that
                    // moment.
                    FriendManageGroupBean peerFrdmngGBean=getGroup(pos);
                    String peerGrpId=peerFrdmngGBean.getGroupId();
                    // Responses are delivered through the shared ParserUtil instance. Setting this
                    // adapter's handler just before the request sends the result to the owning
                    // screen. Here request code FRDMNG_DELGRP_WHAT asks for the group to be deleted
                    // and FRDMNG_MOTIFYGRPNAME_WHAT for it to be renamed.
                    ParserUtil.getInstance().setHandler(handler);
                    // Sends the stored user id, the group id and the delete request code. The
                    // reply arrives through the handler set just above.
                    HttpUtil.friendList(SharePrefrencesUtil.getStringValue((Activity)
                            context, Constance.STR_USERID), peerGrpId, Constance.FRDMNG_DELGRP_WHAT);
                }
            });

            peerDelCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without any request.
                    peerDelGrpDlg.dismiss();
                }
            });
        }
    }


    /**
     * 修改组名，点击事件监听器
     */
    class PeerGNameListener implements View.OnClickListener{

         int peerGpos;

         public PeerGNameListener(int peerGpos){
             this.peerGpos=peerGpos;
         }

        @Override
        public void onClick(View v) {

            // The rename dialog is pre-filled with the group's current name. That name is also
            // kept as orgGnmStr, so an unchanged name can be rejected.
            final Dialog mtifyGrpNmDlg= DialogUtil.showDialog3(context, R.layout.add_group_dialog);

            EditText grpEt= (EditText) mtifyGrpNmDlg.findViewById(R.id.add_grp_et1);
            Button mtifySureBtn= (Button) mtifyGrpNmDlg.findViewById(R.id.add_grp_sure);
            Button mtifyCancelBtn= (Button) mtifyGrpNmDlg.findViewById(R.id.add_grp_cancel);

            String orgGnmStr=getGroup(peerGpos).getGroupName();
            String grpId=getGroup(peerGpos).getGroupId();
            grpEt.setText(getGroup(peerGpos).getGroupName());

            // Both buttons get a BtnListener with the same data. The stored button id is not what
            // decides the action; onClick switches on the clicked view's id.
            BtnListener mtifySureBtnListener=new BtnListener(mtifyGrpNmDlg,grpEt,orgGnmStr,grpId,R.id.add_grp_sure);
            BtnListener mtifyCancelBtnListener=new BtnListener(mtifyGrpNmDlg,grpEt,orgGnmStr,grpId,R.id.add_grp_cancel);

            mtifySureBtn.setOnClickListener(mtifySureBtnListener);
            mtifyCancelBtn.setOnClickListener(mtifyCancelBtnListener);

        }
    }

    /**
     * 修改组名，键盘事件监听器
     */
    class PeerEditActionListener implements TextView.OnEditorActionListener{
        /**
         * Handles the keyboard Done action on a group name field, with the same empty and
         * unchanged checks as the rename dialog's confirm button.
         */
        int gPos;
        EditText gnmEt;
        String orgGnm;
        String grpId;

        public PeerEditActionListener(int gPos,EditText gnmEt,String orgGnm,String grpId){
            this.gPos=gPos;
            this.gnmEt=gnmEt;
            this.orgGnm=orgGnm;
            this.grpId=grpId;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Only IME_ACTION_DONE is acted on; every other action falls through to return false,
            // so the default handling still runs.
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:

                    String newGnmStr=gnmEt.getText().toString();
                    // Returning true after a validation toast consumes the action, so the keyboard
                    // stays up for correction.
                    if ("".equals(newGnmStr)){
                        ToastUtil.showToast(context,"请输入组名",Constance.SHOWTIME);
                        return true;
                    }
                    // The comparison is exact, so for an original name "Family" the entry "Family"
                    // is rejected while " Family" with a leading space is sent.
                    if (orgGnm.equals(newGnmStr)){
                        ToastUtil.showToast(context,"组名未做修改",Constance.SHOWTIME);
                        return true;
                    }

                    ParserUtil.getInstance().setHandler(handler);
                    // Sends the user id, the group id, the new name and the rename request code.
                    HttpUtil.addFriend(SharePrefrencesUtil.getStringValue((Activity)
                            context, Constance.STR_USERID), grpId, newGnmStr, Constance.FRDMNG_MOTIFYGRPNAME_WHAT);
                    break;
            }
            return false;
        }
    }

    class BtnListener implements View.OnClickListener{

        Dialog peerGdlg;
        EditText peerGnmEt;
        String peerOrgGnm;
        String grpId;
        int btnId;

        public BtnListener(Dialog peerGdlg,EditText peerGnmEt,String peerOrgGnm,String grpId,int btnId){
            this.peerGdlg=peerGdlg;
            this.peerGnmEt=peerGnmEt;
            this.peerOrgGnm=peerOrgGnm;
            this.grpId=grpId;
            this.btnId=btnId;
        }


        @Override
        public void onClick(View v) {
            // Switching on the clicked view lets one class serve both the confirm and cancel
            // buttons.
            switch (v.getId()){
                case R.id.add_grp_sure:
                    String newGnmStr=peerGnmEt.getText().toString();
                    // An empty name shows a toast and returns before dismiss, so the dialog stays
                    // open for another try.
                    if ("".equals(newGnmStr)){
                        ToastUtil.showToast(context,"请输入组名",Constance.SHOWTIME);
                        return;
                    }
                    // An unchanged name is rejected the same way. For example, the original "Work"
                    // typed again as "Work" sends nothing.
                    if (peerOrgGnm.equals(newGnmStr)){
                        ToastUtil.showToast(context,"组名未做修改",Constance.SHOWTIME);
                        return;
                    }

                    // The dialog closes only once both checks pass, just before the request goes
                    // out.
                    peerGdlg.dismiss();

                    ParserUtil.getInstance().setHandler(handler);
                    HttpUtil.addFriend(SharePrefrencesUtil.getStringValue((Activity)
                            context, Constance.STR_USERID), grpId, newGnmStr, Constance.FRDMNG_MOTIFYGRPNAME_WHAT);

                    break;

                case R.id.add_grp_cancel:
                    peerGdlg.dismiss();

                    break;
                default: break;
            }
        }
    }

    //点击拨打电话,发送短信监听器
    class IvLinstener implements View.OnClickListener{
        int grpPos;
        int cPos;
        String phoneNum;

        public IvLinstener(int grpPos,int cPos,String phoneNum){
            this.grpPos=grpPos;
            this.cPos=cPos;
            this.phoneNum=phoneNum;
        }

        @Override
        public void onClick(View v) {
            // The call and message icons share this listener; the view id chooses the action.
            switch (v.getId()){
                case R.id.peer_child_item_tel:
                    msgTel("1", phoneNum);
                    break;

                case R.id.peer_child_item_msg:
                    // The friend is looked up by the positions captured when the row was bound.
                    FriendManageChildBean childBean=getChild(grpPos, cPos);
                    // Opens the message screen with the friend's name and user id. The title and
                    // borrow amount are passed as empty strings.
                    Intent screIntent=new Intent(context,SendMessageActivity.class);
                    screIntent.putExtra("titleName","");
                    screIntent.putExtra("nickName",childBean.getFriendName());
                    screIntent.putExtra("accepterId",childBean.getFriendUserId());
                    screIntent.putExtra(Constance.STR_BORROWAMOUNT,"");
                    context.startActivity(screIntent);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * If ReadSimCardUtil.readSmCard returns 1, it shows a "no SIM card" toast and stops. Otherwise
     * it starts ACTION_CALL with a tel: URI built from the number. ACTION_CALL places the call at
     * once, which Android allows only when the app holds the CALL_PHONE permission.
     */
    private void msgTel(String msgTelFlag,String phoneNum)
    {

        if (1==ReadSimCardUtil.readSmCard(context))
        {
            ToastUtil.showToast(context, "无SIM卡", Constance.SHOWTIME);
            return;
        }

        Intent telIntent = new Intent();
        telIntent.setAction(Intent.ACTION_CALL);
        telIntent.setData(Uri.parse("tel:" + phoneNum));
        context.startActivity(telIntent);

    }

}

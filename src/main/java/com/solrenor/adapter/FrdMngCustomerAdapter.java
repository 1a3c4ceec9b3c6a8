/*
 * Binds friend groups and their customers to an animated expandable list. The list switches
 * between a browse mode, which shows counts and call/message icons, and an edit mode (isEditOk
 * "1"), which shows delete links, row checkboxes and a bottom bar. setData must run before the
 * list asks for counts, because groupData is read directly. Child checkboxes record selections in
 * two static lists on FriendManageActivity, which are added to and removed from at matching
 * indexes: frdIdList holds plain ids and friedIdList holds {"friendId": id} objects. Deleting or
 * renaming a group opens a dialog, registers the handler with ParserUtil, then sends a request
 * whose code identifies the reply.
 */
package com.solrenor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友管理---客户头像的适配器
 */
public class FrdMngCustomerAdapter extends
		AnimatedExpandableListView.AnimatedExpandableListAdapter {
	private LayoutInflater inflater;
	/**
	 * Cast to Activity when the user id is read from shared preferences for delete and rename
	 * requests, so those paths need an Activity here.
	 */
	private Context context;
	/**
	 * Given to ParserUtil right before each request so the parsed reply is delivered to this
	 * screen.
	 */
	private Handler handler;

	/**
	 * Null until setData is called; getGroupCount calls size() on it, so the adapter must not be
	 * queried before then.
	 */
	private List<FriendManageGroupBean> groupData;
	/**
	 * Only the exact string "1" means edit mode; null or any other value gives browse mode.
	 */
	private String isEditOk;// 是否是编辑状态
	/**
	 * Shown or hidden on every group bind, so it follows the latest isEditOk value once groups are
	 * redrawn.
	 */
	private LinearLayout frdmngBtomInclude;

	/**
	 * Shared slots holding whichever holder was bound most recently; each getGroupView and
	 * getRealChildView call overwrites them.
	 */
	GroupHolder gholder = null;
	ChildHolder cHolder = null;
	// 修改分组的dialog的展示组件
	private List<String> grpSpList;
	private List<String> childSpList;
	private ArrayAdapter<String> grpSpAdapter;
	private ArrayAdapter<String> childSpAdapter;
	private Spinner grpSp;
	private Spinner childSp;
	private Button moveCancelBtn;
	private Button moveSureBtn;
	private Button moveDelBtn;
	/**
	 * Replaced by a new object on each checkbox check, so it only ever holds the last one built.
	 */
	JSONObject frdIdObj;
	List<String> moveFrdIdList;
	List<FriendManageChildBean> childList;
	List<GrpListItemBean> grpListItemBean;
	String moveGrpId;

	public static class GroupHolder {
		@ViewInject(R.id.peer_right_down_iv)
		ImageView grightIv;// 右箭头或者下箭头
		TextView gNameTv;// 分组名称
		TextView gDelGrpTv;// 删除分组
		TextView gCountTv;// 个数
		CheckBox gCbox;// 复选框
		EditText gNameEt;// 组名输入框
	}

	/**
	 * Every view field is filled by ViewUtils.inject from the annotated ids, with no findViewById
	 * calls.
	 */
	public static class ChildHolder {
		@ViewInject(R.id.customer_child_item_head)
		CircleImageViewUtils customer_child_HeadIv;// 头像
		@ViewInject(R.id.customer_child_item_title)
		TextView customer_child_titleTv;// 标题
		@ViewInject(R.id.customer_child_item_desc)
		TextView customer_child_descTv;// 描述
		@ViewInject(R.id.customer_child_item_start)
		TextView customer_child_item_star;// 星级
		@ViewInject(R.id.customer_child_item_tel)
		ImageView customer_child_telIv;// 打电话图标
		@ViewInject(R.id.customer_child_item_msg)
		ImageView customer_child_msgIv;// 发短信图标
		@ViewInject(R.id.customer_child_item_cbox)
		CheckBox customer_child_item_cbox;

	}

	public void setGrpListItemBean(List<GrpListItemBean> grpListItemBean) {
		this.grpListItemBean = grpListItemBean;
	}

	public FrdMngCustomerAdapter(Context context, Handler handler) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.handler = handler;
		moveFrdIdList = new ArrayList<String>();
	}

	public void setIsEditOk(String isEditOk) {
		this.isEditOk = isEditOk;
	}

	/**
	 * Stores the caller's list and layout references; the edit flag set here is the same one
	 * setIsEditOk replaces.
	 */
	public void setData(List<FriendManageGroupBean> groupData, String isEditOk,
			LinearLayout frdmngBtomInclude) {
		this.groupData = groupData;
		this.isEditOk = isEditOk;
		this.frdmngBtomInclude = frdmngBtomInclude;
	}

	@Override
	public int getGroupCount() {
		return groupData.size();
	}

	@Override
	public FriendManageGroupBean getGroup(int groupPosition) {
		return groupData.get(groupPosition);
	}

	@Override
	public FriendManageChildBean getChild(int groupPosition, int childPosition) {
		return groupData.get(groupPosition).getGroupList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		FriendManageGroupBean frdmngGroupBean = getGroup(groupPosition);
		// A recycled row carries its holder as the view tag, so inflation and view lookup happen
		// only for new rows.
		if (convertView == null) {
			gholder = new GroupHolder();
			convertView = inflater.inflate(R.layout.frdmng_customer_group_item,
					parent, false);
			gholder.gNameTv = (TextView) convertView
					.findViewById(R.id.customer_group_name_tv);
			gholder.gDelGrpTv = (TextView) convertView
					.findViewById(R.id.customer_group_del_tv);
			gholder.gCountTv = (TextView) convertView
					.findViewById(R.id.customer_group_count_tv);
			gholder.grightIv = (ImageView) convertView
					.findViewById(R.id.customer_right_down_iv);
			gholder.gNameEt = (EditText) convertView
					.findViewById(R.id.customer_grp_name_et);
			ViewUtils.inject(gholder, convertView);
			convertView.setTag(gholder);
		} else {
			gholder = (GroupHolder) convertView.getTag();
		}

		// 判断是否是编辑状态---
		if ("1".equals(isEditOk)) {
			// In edit mode, groups whose delete flag is "1" get a delete link and a tappable name;
			// every other group can't be deleted or renamed.
			frdmngBtomInclude.setVisibility(View.VISIBLE);// 显示移动和删除
			if ("1".equals(frdmngGroupBean.getGroupDeleteFlag())) {
				gholder.gDelGrpTv.setVisibility(View.VISIBLE);// 非默认分组显示删除
				gholder.gNameTv.setEnabled(true);// 非默认分组才能点击修改组名
			} else {// 默认分组
				gholder.gDelGrpTv.setVisibility(View.GONE);
				gholder.gNameTv.setEnabled(false);// 默认分组不能点击修改组名
			}
			// The friend count is hidden while editing and shown again in browse mode.
			gholder.gCountTv.setVisibility(View.GONE);
		} else {
			frdmngBtomInclude.setVisibility(View.GONE);
			gholder.gDelGrpTv.setVisibility(View.GONE);
			gholder.gCountTv.setVisibility(View.VISIBLE);
			gholder.gNameTv.setVisibility(View.VISIBLE);
			gholder.gNameTv.setEnabled(false);
		}
		// Collapsed groups show the right arrow and expanded ones the down arrow, updated on every
		// bind.
		if (!isExpanded) {
			gholder.grightIv.setBackgroundResource(R.drawable.friend_list_n_right);
		} else
			gholder.grightIv.setBackgroundResource(R.drawable.friend_list_down);

		gholder.gNameTv.setText(frdmngGroupBean.getGroupName());
		gholder.gCountTv.setText(frdmngGroupBean.getFriendNum());

		String groupId = frdmngGroupBean.getGroupId();
		String groupName = frdmngGroupBean.getGroupName();

		// Both listeners keep only the position and read the group from groupData when clicked.
		gholder.gDelGrpTv.setOnClickListener(new DelGrpListener(groupPosition));// 删除该组

		gholder.gNameTv.setOnClickListener(new GrpNameListener(groupPosition));// 修改该组名称

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getRealChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// For a group with no children nothing is bound and convertView is returned as it came in.
		if (getChildrenCount(groupPosition) != 0) {
			FriendManageChildBean frdmngChildBean = getChild(groupPosition,
					childPosition);
			if (convertView == null) {
				cHolder = new ChildHolder();
				convertView = inflater.inflate(
						R.layout.frdmng_customer_child_item, parent, false);
				ViewUtils.inject(cHolder, convertView);
				convertView.setTag(cHolder);
			} else {
				cHolder = (ChildHolder) convertView.getTag();
			}
			// 判断是否是编辑状态
			if ("1".equals(isEditOk)) {
				cHolder.customer_child_telIv.setVisibility(View.GONE);// 电话图标不显示
				cHolder.customer_child_msgIv.setVisibility(View.GONE);// 短信图标不显示
				cHolder.customer_child_item_cbox.setVisibility(View.VISIBLE);// 复选框显示
			} else {
				cHolder.customer_child_item_cbox.setVisibility(View.GONE);// 复选框不显示
				// Only an exact empty user id hides the message icon; a null id goes to the else
				// branch and shows it.
				if ("".equals(frdmngChildBean.getFriendUserId())) {
					cHolder.customer_child_msgIv.setVisibility(View.GONE);
				} else {
					cHolder.customer_child_msgIv.setVisibility(View.VISIBLE);
				}
				cHolder.customer_child_telIv.setVisibility(View.VISIBLE);
			}
			cHolder.customer_child_descTv.setText(frdmngChildBean
					.getFriendCity());// 客户城市
			cHolder.customer_child_titleTv.setText(frdmngChildBean
					.getFriendName());// 客户昵称
			// A credit grade of 3, for example, is shown as "3星".
			cHolder.customer_child_item_star.setText(frdmngChildBean
					.getFriendCreditGrade() + "星");// 星级

			String cstomerHeadUrl = frdmngChildBean.getFriendImgUrl();// 头像地址
			// An empty URL shows the bundled default avatar; any other value, null included, goes
			// to ImageLoader.
			if (!"".equals(cstomerHeadUrl)) {
				ImageLoader.getInstance().displayImage(
						frdmngChildBean.getFriendImgUrl(),
						cHolder.customer_child_HeadIv);
			} else
				cHolder.customer_child_HeadIv.setImageDrawable(context
						.getResources().getDrawable(R.drawable.boy));

			String friendIdStr = frdmngChildBean.getFriendId();// 好友ID
			String frdPhone = frdmngChildBean.getFriendPhone();// 好友电话
			/******** 添加监听器 *********/
			// 电话
			cHolder.customer_child_telIv
					.setOnClickListener(new ClickListener(groupPosition,
							childPosition, frdPhone));
			// 短信
			cHolder.customer_child_msgIv
					.setOnClickListener(new ClickListener(groupPosition,
							childPosition, frdPhone));
			/*********** 好友管理的复选框的处理 **********/
			cHolder.customer_child_item_cbox.setOnCheckedChangeListener(null);
			// This runs while the listener is detached, so restoring a recycled row's checked
			// state can't fire the previous row's CboxListener and change the shared id lists.
			cHolder.customer_child_item_cbox.setChecked(FriendManageActivity.frdIdList
					.contains(friendIdStr));
			// The new listener carries this row's friend id, so later taps update the lists for
			// the right friend.
			cHolder.customer_child_item_cbox
					.setOnCheckedChangeListener(new CboxListener(childPosition,
							friendIdStr));

		}

		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		return groupData.get(groupPosition).getGroupList().size();
	}

	/**
	 * 打电话和发短信的监听事件
	 */
	class ClickListener implements View.OnClickListener {
		/**
		 * The positions are kept so the message branch can look up the child when clicked; the
		 * call branch needs only the number.
		 */
		int grpPos;
		int cPos;
		String phoneNum;

		public ClickListener(int grpPos, int cPos, String phoneNum) {
			this.grpPos = grpPos;
			this.cPos = cPos;
			this.phoneNum = phoneNum;
		}

		@Override
		public void onClick(View v) {
			// Both the call and message icons use this class, and the clicked view's id picks the
			// action.
			switch (v.getId()) {
			case R.id.customer_child_item_tel:
				msgTel("0", phoneNum);// 打电话
				break;
			case R.id.customer_child_item_msg:
				// The message screen gets the friend's user id as accepterId and nickname, with
				// empty title and borrow-amount extras.
				FriendManageChildBean childBean = getChild(grpPos, cPos);
				Intent screIntent = new Intent(context, SendMessageActivity.class);
				screIntent.putExtra("titleName", "");
				screIntent.putExtra("nickName",childBean.getFriendName());
				screIntent.putExtra("accepterId", 
						childBean.getFriendUserId());
				screIntent.putExtra(Constance.STR_BORROWAMOUNT, "");
				Log.e("sixin", childBean.getFriendName()+"**"+
						childBean.getFriendUserId());
				context.startActivity(screIntent);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A readSmCard result of 1 shows a no-SIM toast and stops. Any other value starts ACTION_CALL,
	 * which dials right away; Android allows this only when the CALL_PHONE permission has been
	 * granted.
	 */
	private void msgTel(String msgTelFlag, String phoneNum) {
		if (1 == ReadSimCardUtil.readSmCard(context)) {
			ToastUtil.showToast(context, "无SIM卡", Constance.SHOWTIME);
			return;
		}
		Intent telIntent = new Intent();
		telIntent.setAction(Intent.ACTION_CALL);
		// A number "123", for example, becomes the URI "tel:123".
		telIntent.setData(Uri.parse("tel:" + phoneNum));
		context.startActivity(telIntent);
	}

	/**
	 * 删除分组的监听
	 */
	class DelGrpListener implements View.OnClickListener {
		int gPosition;

		public DelGrpListener(int gPosition) {
			this.gPosition = gPosition;
		}

		@Override
		public void onClick(View v) {
			// A dialog is built from the delete layout, and its confirm and cancel buttons are
			// wired below.
			final Dialog delGrpDlg = DialogUtil.showDialog3(context,
					R.layout.dialog_frdmnger_delgrp);
			Button delCancelBtn = (Button) delGrpDlg
					.findViewById(R.id.del_grp_cancel);
			Button delSureBtn = (Button) delGrpDlg
					.findViewById(R.id.del_grp_sure);
			delSureBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 删除该组
					delGrpDlg.dismiss();
					// The group is read by position when confirm is pressed, not when the dialog
					// was opened.
					FriendManageGroupBean frdmngGBean = getGroup(gPosition);
					String grpId = frdmngGBean.getGroupId();

					// The handler must be registered with the parser before the request so the
					// delete reply reaches this screen.
					ParserUtil.getInstance().setHandler(handler);
					// The delete request goes through HttpUtil.friendList with the stored user id,
					// the group id and the FRDMNG_DELGRP_WHAT code.
					HttpUtil.friendList(SharePrefrencesUtil.getStringValue(
							(Activity) context, Constance.STR_USERID), grpId,
							Constance.FRDMNG_DELGRP_WHAT);
				}
			});
			delCancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					delGrpDlg.dismiss();
				}
			});

		}

	}

	/**
	 * 分组的监听事件，修改组名
	 */
	class GrpNameListener implements View.OnClickListener {
		int gnmPos;

		public GrpNameListener(int gnmPos) {
			this.gnmPos = gnmPos;
		}

		@Override
		public void onClick(View v) {
			FriendManageGroupBean frdmngGBean = getGroup(gnmPos);
			final Dialog mtifyGrpNmDlg = DialogUtil.showDialog3(context,
					R.layout.add_group_dialog);
			final EditText grpEt = (EditText) mtifyGrpNmDlg
					.findViewById(R.id.add_grp_et1);
			Button mtifyCancelBtn = (Button) mtifyGrpNmDlg
					.findViewById(R.id.add_grp_cancel);
			Button mtifySureBtn = (Button) mtifyGrpNmDlg
					.findViewById(R.id.add_grp_sure);
			// The original name is captured when the dialog opens, so BtnListener can reject a
			// rename that changes nothing.
			String orgGnmStr = getGroup(gnmPos).getGroupName();// 原分组名称
			String grpId = getGroup(gnmPos).getGroupId();// 原分组ID

			String grpNm = getGroup(gnmPos).getGroupName();// 原分组名
			// The input starts out filled with the current name.
			grpEt.setText(grpNm);

			// Both buttons share BtnListener; onClick chooses the action by the clicked view's id,
			// not by the stored btnId.
			mtifySureBtn.setOnClickListener(new BtnListener(mtifyGrpNmDlg,
					grpEt, orgGnmStr, grpId, R.id.add_grp_sure));
			mtifyCancelBtn.setOnClickListener(new BtnListener(mtifyGrpNmDlg,
					grpEt, orgGnmStr, grpId, R.id.add_grp_cancel));
		}
	}

	class IvClickListener implements View.OnClickListener {
		int grpPos;
		int childPos;

		public IvClickListener(int grpPos, int childPos) {
			this.grpPos = grpPos;
			this.childPos = childPos;
		}

		@Override
		public void onClick(View v) {
		}

	}

	class CboxLinstener implements CompoundButton.OnCheckedChangeListener {
		int grpPos;

		public CboxLinstener(int grpPos) {
			this.grpPos = grpPos;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			List<FriendManageChildBean> frdcldList = groupData.get(grpPos)
					.getGroupList();
			switch (buttonView.getId()) {
			case R.id.customer_group_cbox:
				// 点击该组的全选复选框的监听
				// 判断该组是否全选
				if (isChecked) {
					for (int i = 0; i < frdcldList.size(); i++) {
					}
				} else {
					cHolder.customer_child_item_cbox.setChecked(false);
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * One listener is made per bound child row, holding that row's friend id; the position is
	 * stored but not read.
	 */
	class CboxListener implements CompoundButton.OnCheckedChangeListener {
		int cldPos;
		String frdId;

		public CboxListener(int cldPos, String frdId) {
			this.cldPos = cldPos;
			this.frdId = frdId;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// 判断子条目的复选框是否选中，选中则设置子条目的ID
			if (isChecked) {
				// Each check makes a fresh JSONObject holding {"friendId": id} for the request
				// body; the plain id list is kept beside it for matching. An id already there is
				// not added again.
				if (FriendManageActivity.frdIdList.contains(frdId)) {
					return;
				}
				// Checking friend "42", for example, appends {"friendId":"42"} to friedIdList and
				// "42" to frdIdList at the same index.
				frdIdObj = new JSONObject();
				Map<String, String> frdIdMap = new HashMap<String, String>();
				frdIdMap.put("friendId", frdId);
				frdIdObj.putAll(frdIdMap);
				FriendManageActivity.friedIdList.add(frdIdObj);
				FriendManageActivity.frdIdList.add(frdId);
			} else {
				// After a removal the same index is checked again, so adjacent duplicate ids are
				// all removed.
				for (int i = 0; i < FriendManageActivity.frdIdList.size(); i++) {
					// Example: with ["a","b","b","c"], unchecking "b" removes index 1, steps i
					// back, finds the second "b" at index 1 again and removes it, leaving
					// ["a","c"].
					if (frdId
							.equals(FriendManageActivity.frdIdList.get(i))) {
						// Removing the same index from both lists keeps the id list and the JSON
						// list matched; this depends on them having been added in step.
						FriendManageActivity.frdIdList.remove(i);
						FriendManageActivity.friedIdList.remove(i);
						i--;
					}
				}
			}
		}
		
	}

	/**
	 * Handles the rename dialog's buttons: cancel only closes the dialog, confirm checks the name
	 * and sends the rename.
	 */
	class BtnListener implements View.OnClickListener {
		Dialog gnmDlg;
		EditText gnmEt;
		String orgGnm;
		String grpId;
		int btnId;

		public BtnListener(Dialog gnmDlg, EditText gnmEt, String orgGnm,
				String grpId, int btnId) {
			this.gnmDlg = gnmDlg;
			this.gnmEt = gnmEt;
			this.btnId = btnId;
			this.orgGnm = orgGnm;
			this.grpId = grpId;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_grp_cancel:
				gnmDlg.dismiss();
				break;
			case R.id.add_grp_sure:
				String newGnmStr = gnmEt.getText().toString();
				// Only an exact empty string is rejected, so a name made of spaces passes; on
				// rejection the dialog stays open for another try.
				if ("".equals(newGnmStr)) {
					ToastUtil.showToast(context, "请输入组名", Constance.SHOWTIME);
					return;
				}
				// An unchanged name is also rejected with a toast, and no request is sent.
				if (orgGnm.equals(newGnmStr)) {
					ToastUtil.showToast(context, "组名未做修改", Constance.SHOWTIME);
					return;
				}
				// The dialog closes only after both checks pass, just before the request is sent.
				gnmDlg.dismiss();

				ParserUtil.getInstance().setHandler(handler);
				// Renaming uses request code FRDMNG_MOTIFYGRPNAME_WHAT, which the handler uses to
				// tell this reply from the delete reply.
				HttpUtil.addFriend(SharePrefrencesUtil.getStringValue(
						(Activity) context, Constance.STR_USERID), grpId,
						newGnmStr, Constance.FRDMNG_MOTIFYGRPNAME_WHAT);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Applies the same rename checks and request when the keyboard's Done action is pressed in a
	 * group-name field.
	 */
	class EditActionListener implements TextView.OnEditorActionListener {
		int gPos;
		EditText gnmEt;
		String orgGnm;
		String grpId;

		public EditActionListener(int gPos, EditText gnmEt, String orgGnm,
				String grpId) {
			this.gPos = gPos;
			this.gnmEt = gnmEt;
			this.orgGnm = orgGnm;
			this.grpId = grpId;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning true on a rejected name consumes the Done action; after a request is sent,
			// or for any other action, it returns false so the default editor handling still runs.
			if (EditorInfo.IME_ACTION_DONE == actionId) {
				String newGnmStr = gnmEt.getText().toString();
				if ("".equals(newGnmStr)) {
					ToastUtil.showToast(context, "请输入组名", Constance.SHOWTIME);
					return true;
				}
				if (orgGnm.equals(newGnmStr)) {
					ToastUtil.showToast(context, "组名未做修改", Constance.SHOWTIME);
					return true;
				}

				ParserUtil.getInstance().setHandler(handler);
				HttpUtil.addFriend(SharePrefrencesUtil.getStringValue(
						(Activity) context, Constance.STR_USERID), grpId,
						newGnmStr, Constance.FRDMNG_MOTIFYGRPNAME_WHAT);
			}
			return false;
		}

	}
}

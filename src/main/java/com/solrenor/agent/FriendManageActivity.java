/*
 * Shows the user's friends in two expandable lists, customer groups (type "1") and peer-friend
 * groups (every other type), and lets the user add groups, move or delete selected friends, rename
 * groups and open a friend's profile. Every server call goes through HttpUtil with a request code.
 * The reply comes back to FriendManageHandler, which is registered on the ParserUtil singleton
 * before each call and dispatches on msg.what. Edit mode is held both in the string isEditOk,
 * which is passed to both adapters, and in the parity of editIvCount. The move spinners read
 * static group lists that the group-name reply refills, and the static friedIdList supplies the
 * ids for move and delete.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.R;
import com.solrenor.adapter.FrdMngCustomerAdapter;
import com.solrenor.adapter.FrdMngPeerfrdAdapter;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.bean.FriendManageBean;
import com.solrenor.bean.FriendManageChildBean;
import com.solrenor.bean.FriendManageGroupBean;
import com.solrenor.bean.GrpListBean;
import com.solrenor.bean.GrpListItemBean;
import com.solrenor.contances.Constance;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SetViewUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class FriendManageActivity extends Activity {
	@ViewInject(R.id.customer_arrow_iv)
	private ImageView customerArrowIv;
	@ViewInject(R.id.child_up_down_iv)
	private ImageView childUpDnIv;
	@ViewInject(R.id.grp_up_down_iv)
	private ImageView grpUpDnIv;
	@ViewInject(R.id.move_cancel)
	private Button moveCancelBtn;
	@ViewInject(R.id.frd_mng_head_left)
	private ImageView frdmngHeadLeftIv;
	@ViewInject(R.id.frd_mng_head_right)
	private ImageView frdmngHeadRightIv;
	@ViewInject(R.id.peer_arrow_iv)
	private ImageView peerArrowIv;
	@ViewInject(R.id.add_frd_tv)
	private TextView addfrdTv;
	@ViewInject(R.id.motify_frd_tv)
	private TextView editFrdTv;
	@ViewInject(R.id.frd_mng_buttom_include)
	private LinearLayout frdmngBtomInclude;
	@ViewInject(R.id.customerListview)
	private AnimatedExpandableListView customerListView;
	@ViewInject(R.id.peerfriendsListview)
	private AnimatedExpandableListView peerFrdListView;
	@ViewInject(R.id.customer_team_linear)
	private LinearLayout customer_team_linear;
	@ViewInject(R.id.peer_frd_team_linear)
	private LinearLayout peer_frd_ream_linear;
	@ViewInject(R.id.frd_mng_head)
	private CircleImageViewUtils frdmngHeadIv;
	@ViewInject(R.id.customer_title_count_tv)
	private TextView frdmngCstmerCountTv;
	@ViewInject(R.id.peer_title_count_tv)
	private TextView frdmngPeerCountTv;
	@ViewInject(R.id.frd_mng_head_nickTv)
	private TextView frdmngHeadNickTv;
	@ViewInject(R.id.grpSp)
	private Spinner grpSp;
	@ViewInject(R.id.childSp)
	private Spinner childSp;
	/**
	 * The group id a move targets. It is null until the group-name reply sets it to the first
	 * customer group or ChildSpListener sets it from the spinner.
	 */
	String moveGrpId;
	private ArrayAdapter<String> grpSpOuterAdapter;
	private ArrayList<String> grpSpOuterList;
	private ArrayAdapter<String> grpSp1Adapter;
	private ArrayAdapter<String> grpSp2Adapter;
	private String userId;
	/**
	 * Edit-mode flag as a string: "1" means on and "0" means off. Its value is handed to both
	 * adapters, and the rename and group-click handlers only act when it is "1".
	 */
	private String isEditOk = "0";
	private String grpType1;
	/**
	 * Which family childSp currently lists: "1" for customer groups and "2" for peer groups.
	 * SpLintener writes it and ChildSpListener reads it to choose the item list.
	 */
	private String spType = "1";
	private int grpIvCount = 0;
	private int childIvCount = 0;
	private int editIvCount = 0;
	/**
	 * Tap counters for the two section headers. An odd count means that section is hidden.
	 */
	private int count1;
	private int count2;
	/**
	 * Hold the groups of the latest friend-list reply, split by type. Each reply replaces these
	 * lists instead of clearing them, so the adapters must be given the new lists again.
	 */
	private List<FriendManageGroupBean> frdGrp1List;
	private List<FriendManageGroupBean> frdGrp2List;
	private List<GrpListItemBean> grpListItemBean;
	/**
	 * Static fields outlive this activity instance. init assigns fresh empty lists each time the
	 * activity is created, and the group-name reply clears and refills the four group lists.
	 */
	public static List<String> grp1NameList;
	public static List<GrpListItemBean> grp1ItemList;
	public static List<String> grp2NameList;
	public static List<GrpListItemBean> grp2ItemList;
	/**
	 * Ids of the selected friends. It is sent to the server through string concatenation, so ids
	 * 12 and 34 go out as "[12, 34]".
	 */
	public static List<Object> friedIdList;
	public static List<String> frdIdList;
	Dialog frdmngDialog;
	int groupPos;
	/**
	 * "1" after creation. onRestart sets it to "2", so onResume reloads the friend list whenever
	 * the user comes back from another screen.
	 */
	private String isFresh = "1";
	/**
	 * "0" while the most recent customer group event was an expand and "1" after a collapse. The
	 * rename handlers below test it.
	 */
	private String isExpandable = "1";
	List<FriendManageChildBean> cldList = new ArrayList<FriendManageChildBean>();
	private FriendManageHandler frdmngHandler;
	private String addFrdType;
	private FrdMngCustomerAdapter customerAdapter;
	private FrdMngPeerfrdAdapter peerfrdAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setTheme(R.style.AppBaseTheme);
		setContentView(R.layout.friendmanage);
		// Must run after setContentView so the annotated views exist in the layout, and before
		// init, which uses them.
		ViewUtils.inject(this);
		init();
	}
	/**
	 * 初始化
	 */
	private void init() {
		// The loading dialog is only dismissed when the friend-list reply arrives. If that request
		// never answers, the dialog stays up.
		frdmngDialog = DialogUtil.showDialog2(FriendManageActivity.this);
		frdmngDialog.show();
		frdmngHandler = new FriendManageHandler();
		// Read once here. Every later request in this class sends this id.
		userId = SharePrefrencesUtil.getStringValue(
				FriendManageActivity.this, Constance.STR_USERID);
		frdGrp1List = new ArrayList<FriendManageGroupBean>();
		grp1NameList = new ArrayList<String>();
		grp1ItemList = new ArrayList<GrpListItemBean>();
		grp2NameList = new ArrayList<String>();
		grp2ItemList = new ArrayList<GrpListItemBean>();
		friedIdList = new ArrayList<Object>();
		frdIdList = new ArrayList<String>();
		isFresh = "1";
		// ParserUtil holds one handler at a time, so this class sets its own handler again before
		// every request it makes.
		ParserUtil.getInstance().setHandler(frdmngHandler);
		// FRDMNG_FRDLIST_WHAT loads the full friend list and FRDMNG_GRPLIST_WHAT loads the group
		// names for the move spinners. Both replies are handled in FriendManageHandler.
		HttpUtil.friendList(userId,"", Constance.FRDMNG_FRDLIST_WHAT);
		HttpUtil.friendList(userId,"", Constance.FRDMNG_GRPLIST_WHAT);
		customerAdapter = new FrdMngCustomerAdapter(FriendManageActivity.this,frdmngHandler);
		peerfrdAdapter = new FrdMngPeerfrdAdapter(FriendManageActivity.this,frdmngHandler);
		// frdGrp1List is still empty at this point. The real data replaces it when the
		// friend-list reply arrives, in setGrp1Data.
		customerAdapter.setData(frdGrp1List, isEditOk,frdmngBtomInclude);
		customerListView.setAdapter(customerAdapter);
		SetViewUtil.setListViewHeightBasedOnChildren(customerListView);
		SetViewUtil.setListViewHeightBasedOnChildren(peerFrdListView);
		customerExpandableListener();
		peerExpandableListener();
		// grpSp picks the group family and childSp picks the concrete target group for a move.
		grpSp.setOnItemSelectedListener(new SpLintener());
		childSp.setOnItemSelectedListener(new ChildSpListener());
		grpSp.setOnTouchListener(new TouchListener());
		childSp.setOnTouchListener(new TouchListener());
		
	}
	/**
	 * 设置外部分组Sp数据
	 */
	private void initOuterSpData(){
		// Rebuilt each time edit mode is switched on. SpLintener compares the selected label with
		// the first entry, so the two strings here and there must stay identical.
		grpSpOuterList = new ArrayList<String>();
		grpSpOuterList.add("我的客户");
		grpSpOuterList.add("同业好友");
		grpSpOuterAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, grpSpOuterList);
		grpSpOuterAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		grpSp.setAdapter(grpSpOuterAdapter);
	}
	/** The group's row among the list's children on screen: getChildAt counts only those. */
	private static View groupRow(ExpandableListView list, int groupPosition) {
		// getFlatListPosition counts the expanded children above the group. Subtracting the first
		// visible position turns that into an index among the on-screen rows. Example: if group 0
		// is open with 3 children, group 2 sits at flat position 5, and with the first visible
		// position at 1 the result is child 4. getChildAt returns null when the row is scrolled
		// out.
		return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)) - list.getFirstVisiblePosition());
	}

	/**
	 * 我的客户expListvie事件监听器
	 */
	private void customerExpandableListener(){
		// Customer list: enables tap-to-edit on a group's name field while in edit mode, and
		// resizes the list on every expand or collapse.
		customerListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {
				Log.e("ExpandListener", groupPosition+"");
				// Set before the test further down, so on expand that test always takes the branch
				// that installs the tap handler on the name field.
				isExpandable = "0";
				final EditText gnameEt;
				// The group named "未分组" never gets an editable name. The name is read from
				// customerAdapter's group at this position.
				if(!"未分组".equals(customerAdapter.getGroup(groupPosition).getGroupName())){
					if("1".equals(isEditOk)){
						try{
							// The empty catch swallows the exception when the row is off screen.
							gnameEt = (EditText) groupRow(customerListView, groupPosition).
							findViewById(R.id.customer_grp_name_et);
						if(!"1".equals(isExpandable)){
							gnameEt.setOnClickListener(new OnClickListener() {
								
								// The field only becomes focusable when tapped, so a tap on the
								// rest of the group row still toggles expansion instead of opening
								// the keyboard.
								public void onClick(View v) {
									gnameEt.setFocusable(true);
									gnameEt.setFocusableInTouchMode(true);
									gnameEt.requestFocus();
								}
							});
						}else{
							gnameEt.setFocusable(false);
							gnameEt.setFocusableInTouchMode(false);
						}
						}catch(Exception e1){
						}
					}
					 
				}
				// First adjusts the height for the newly expanded group, then recomputes the whole
				// list height.
				SetViewUtil.setExpandedListViewHeightBasedOnChildren(customerListView, groupPosition);
				SetViewUtil.setListViewHeightBasedOnChildren(customerListView);

			}
		});
		customerListView.setOnGroupCollapseListener(new OnGroupCollapseListener() {
				public void onGroupCollapse(int groupPosition) {
				// Set to "1" here, so the later test takes the branch that makes the name field
				// non-focusable while collapsed.
				isExpandable = "1";
				final 	EditText gnameEt;
				Log.e("pCollapseListener", groupPosition+"");
				if(!"未分组".equals(customerAdapter.getGroup(groupPosition).getGroupName())){
					if("1".equals(isEditOk)){
						try{
							gnameEt = (EditText) groupRow(customerListView, groupPosition).
							findViewById(R.id.customer_grp_name_et);
						if(!"1".equals(isExpandable)){
							gnameEt.setOnClickListener(new OnClickListener() {
								
								public void onClick(View v) {
									gnameEt.setFocusable(true);
									gnameEt.setFocusableInTouchMode(true);
									gnameEt.requestFocus();
								}
							});
						}else{
							gnameEt.setFocusable(false);
							gnameEt.setFocusableInTouchMode(false);
						}
						}catch(Exception e1){
						}
					}
					 
				}
				SetViewUtil.setCollapseListViewHeightBasedOnChildren(customerListView, groupPosition);
				SetViewUtil.setListViewHeightBasedOnChildren(customerListView);
			}
		});
		// Returning false leaves expand and collapse to the list itself.
		customerListView.setOnGroupClickListener(new OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				Log.e("nGroupClick", groupPosition+"");
				return false;
			}
		});
		// A status of "1" opens the message info screen with the friend's user id. "2" opens the
		// personal center with both friend id and user id. Any other status, null included, opens
		// the personal center with only the friend id.
		customerListView.setOnChildClickListener(new OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				FriendManageChildBean frdChildBean = (FriendManageChildBean)customerAdapter.getChild(groupPosition, childPosition);
				if("1".equals(frdChildBean.getFriendStatus())){
					Intent borIntent=new Intent(FriendManageActivity.this,MessageManageBasicInfoActivity.class);
					borIntent.putExtra(Constance.STR_COMPARAUSERID, frdChildBean.getFriendUserId());
					startActivity(borIntent);
				}else if("2".equals(frdChildBean.getFriendStatus())){
					Intent agentIntent=new Intent(FriendManageActivity.this,PersonalCenterActivity.class);
					agentIntent.putExtra("friendId", frdChildBean.getFriendId());
					agentIntent.putExtra("friendUserId", frdChildBean.getFriendUserId());
					startActivity(agentIntent);
				}else{
					Intent agentIntent=new Intent(FriendManageActivity.this,PersonalCenterActivity.class);
					agentIntent.putExtra("friendId", frdChildBean.getFriendId());
					startActivity(agentIntent);
				}
				// Returning false does not consume the click.
				return false;
			}
		});
	}
	/**
	 * 同业好友expanddListView监听事件
	 */
	private void peerExpandableListener(){
		// Peer list: expanding or collapsing makes a group's name field non-focusable again. Only
		// the group click below re-arms tap-to-edit.
		peerFrdListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {
				// Groups named "未分组" are skipped, as in the customer list.
				if(!"未分组".equals(peerfrdAdapter.getGroup(groupPosition).getGroupName())){
					if("1".equals(isEditOk)){
						try{
							EditText peerGnmEt = (EditText) groupRow(peerFrdListView, groupPosition).
							findViewById(R.id.peer_grp_name_et);
							peerGnmEt.setFocusable(false);
						}catch(Exception e1){
						}
					}
				}
				// Same two-step resize as the customer list.
				SetViewUtil.setExpandedListViewHeightBasedOnChildren(peerFrdListView, groupPosition);
				SetViewUtil.setListViewHeightBasedOnChildren(peerFrdListView);
			}
		});
		peerFrdListView.setOnGroupCollapseListener(new OnGroupCollapseListener() {
			public void onGroupCollapse(int groupPosition) {
				if(!"未分组".equals(peerfrdAdapter.getGroup(groupPosition).getGroupName())){
					if("1".equals(isEditOk)){
						try{
							EditText peerGnmEt = (EditText) groupRow(peerFrdListView, groupPosition).
							findViewById(R.id.peer_grp_name_et);
							peerGnmEt.setFocusable(false);
						}catch(Exception e1){
						}
					}
				}
				SetViewUtil.setCollapseListViewHeightBasedOnChildren(peerFrdListView, groupPosition);
				SetViewUtil.setListViewHeightBasedOnChildren(peerFrdListView);
			}
		});
		peerFrdListView.setOnGroupClickListener(new OnGroupClickListener() {

			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Uses v, the clicked row itself, so it needs no lookup by position.
				if(!"未分组".equals(peerfrdAdapter.getGroup(groupPosition).getGroupName())){
					if("1".equals(isEditOk)){
						try{
							final EditText peerGnmEt = (EditText) v.
							findViewById(R.id.peer_grp_name_et);
							peerGnmEt.setOnClickListener(new OnClickListener() {
								
								public void onClick(View v) {
									peerGnmEt.setFocusable(true);
									peerGnmEt.setFocusableInTouchMode(true);
									peerGnmEt.requestFocus();
								}
							});
						}catch(Exception e1){
						}
					}
				}
				// Returning false still lets the click toggle the group.
				return false;
			}
		});

		// Same status routing as the customer list's child click.
		peerFrdListView.setOnChildClickListener(new OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				FriendManageChildBean frdCldBean = (FriendManageChildBean)peerfrdAdapter.getChild(groupPosition, childPosition);
				if("1".equals(frdCldBean.getFriendStatus())){
					Intent borIntent=new Intent(FriendManageActivity.this,MessageManageBasicInfoActivity.class);
					borIntent.putExtra(Constance.STR_COMPARAUSERID, frdCldBean.getFriendUserId());
					startActivity(borIntent);
				}else if("2".equals(frdCldBean.getFriendStatus())){
				Intent agentIntent=new Intent(FriendManageActivity.this,PersonalCenterActivity.class);
				agentIntent.putExtra("friendId", frdCldBean.getFriendId());
				agentIntent.putExtra("friendUserId", frdCldBean.getFriendUserId());
				startActivity(agentIntent);
				}else{
					Intent agentIntent=new Intent(FriendManageActivity.this,PersonalCenterActivity.class);
					agentIntent.putExtra("friendId", frdCldBean.getFriendId());
					startActivity(agentIntent);
				}
				return false;
			}
		});
	}
	
	/**
	 * 各种点击事件
	 * @param v
	 */
	public void performOnClick(View v) {
		// Dispatches on the clicked view's id. Each case is independent, and the move and delete
		// cases return early when nothing is selected.
		switch (v.getId()) {
		case R.id.motify_frd_tv:
			// The parity of editIvCount is the edit-mode toggle: odd means edit mode is on.
			// move_cancel and the move reply also increment it, so every path out of edit mode must bump
			// it once, or the next tap on this button inverts the mode.
			editIvCount++;
			// Example: the first tap makes the count 1 and turns edit mode on, and the second tap
			// makes it 2 and turns it off.
			if ((editIvCount % 2) != 0) {
				addfrdTv.setVisibility(View.GONE);
				editFrdTv.setBackgroundResource(R.drawable.icon_save);
				initOuterSpData();
				isEditOk = "1";
				customerAdapter.setIsEditOk(isEditOk);
				customerAdapter.notifyDataSetChanged();
				peerfrdAdapter.setIsEditOk(isEditOk);
				peerfrdAdapter.notifyDataSetChanged();
				SetViewUtil.setListViewHeightBasedOnChildren(customerListView);
				SetViewUtil.setListViewHeightBasedOnChildren(peerFrdListView);
			} else {
				editFrdTv.setBackgroundResource(R.drawable.edit_white);
				addfrdTv.setVisibility(View.VISIBLE);
				addfrdTv.setBackgroundResource(R.drawable.icon_publish_requirement_n);
				isEditOk = "0";
				// Leaving edit mode rebinds both lists with setData rather than just a flag
				// update. frdGrp2List is null until the first friend-list reply arrives.
				customerAdapter.setData(frdGrp1List, isEditOk,frdmngBtomInclude);
				customerAdapter.notifyDataSetChanged();
				peerfrdAdapter.setData(frdGrp2List, isEditOk,frdmngBtomInclude);
				peerfrdAdapter.notifyDataSetChanged();
				SetViewUtil.setListViewHeightBasedOnChildren(customerListView);
				SetViewUtil.setListViewHeightBasedOnChildren(peerFrdListView);
			}
			break;
		// First tap makes count1 1 and hides the customer section; the second tap shows it again.
		case R.id.customer_rel:
			count1++;
			if ((count1 % 2) != 0) {
				customer_team_linear.setVisibility(View.GONE);
				customerArrowIv.setImageDrawable(getResources().getDrawable(
						R.drawable.group_list_n));
			} else {
				customer_team_linear.setVisibility(View.VISIBLE);
				customerArrowIv.setImageDrawable(getResources().getDrawable(
						R.drawable.group_list_c));

			}
			break;
		// Same parity toggle for the peer section, using count2.
		case R.id.peer_rel:
			count2++;
			if ((count2 % 2) != 0) {
				peer_frd_ream_linear.setVisibility(View.GONE);
				peerArrowIv.setImageDrawable(getResources().getDrawable(
						R.drawable.group_list_n));
			} else {
				peer_frd_ream_linear.setVisibility(View.VISIBLE);
				peerArrowIv.setImageDrawable(getResources().getDrawable(
						R.drawable.group_list_c));
			}

			break;
		case R.id.peerfriends_add_grp:
			// addFrdType is a field, so SureAddGrpListener sends the type from the most recently
			// tapped add button.
			addFrdType = "2";
			showDlog(R.id.peerfriends_add_grp);
			break;
		case R.id.customer_add_grp:
			addFrdType="1";
			showDlog(R.id.customer_add_grp);
			break;
		case R.id.frdmnge_back:
			finish();
			break;
		case R.id.frd_mng_head_right:
			Intent rightIntent = new Intent(FriendManageActivity.this,
					PeepingMailActivity.class);
			startActivity(rightIntent);
			break;
		case R.id.frd_mng_head_left:
			Intent leftIntent=new Intent(FriendManageActivity.this,SerchFreshManActivity.class);
			startActivity(leftIntent);
			break;
		case R.id.add_frd_tv:
			Intent addIntent=new Intent(FriendManageActivity.this,HuntForFriendActivity.class);
			startActivity(addIntent);
			break;
		case R.id.move_del://删除,弹一个提示框！
			// With no selection it shows a toast and returns, so no dialog is built.
			if(friedIdList.size()==0){
				ToastUtil.showToast(FriendManageActivity.this, "请选择删除的好友", Constance.SHOWTIME);
				return;
			}
			
			// The request is sent only from the dialog's confirm button. Cancel just closes the
			// dialog.
			final Dialog delDlog = DialogUtil.showDialog3(FriendManageActivity.this, R.layout.dialog_delfrd);
			Button delfrdSureBtn=(Button)delDlog.findViewById(R.id.delfrd_Surebtn);
			Button delfrdCancelBtn=(Button)delDlog.findViewById(R.id.delfrd_CancelBtn);
			delfrdCancelBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					delDlog.dismiss();
				}
			});
			delfrdSureBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					delDlog.dismiss();
					ParserUtil.getInstance().setHandler(frdmngHandler);
					// Deletion reuses friendList with request code FRDMNG_DELFRD_WHAT. Its reply
					// reloads the list.
					HttpUtil.friendList(SharePrefrencesUtil.getStringValue(
							FriendManageActivity.this, Constance.STR_USERID),""+friedIdList,Constance.FRDMNG_DELFRD_WHAT);
				}
			});
			break;
		case R.id.move_sure://移动
			// Same empty-selection guard as delete.
			if(friedIdList.size()==0){
				ToastUtil.showToast(FriendManageActivity.this, "请选择移动的好友", Constance.SHOWTIME);
				return;
			}
			ParserUtil.getInstance().setHandler(frdmngHandler);
			// Moves the selected friends into moveGrpId, the group last picked in childSp, or by
			// default the first customer group set in the group-name reply. The reply is handled in
			// case FRDMNG_MOVEGRP_WHAT.
			HttpUtil.addFriend(userId, ""+friedIdList, moveGrpId, Constance.FRDMNG_MOVEGRP_WHAT);
			break;
		case R.id.move_cancel:
			// Leaves edit mode the same way the save branch of the edit toggle does, but it does
			// not reset addfrdTv's background.
			editIvCount++;
			editFrdTv.setBackgroundResource(R.drawable.edit_white);
			addfrdTv.setVisibility(View.VISIBLE);
			isEditOk = "0";
			customerAdapter.setData(frdGrp1List, isEditOk,frdmngBtomInclude);
			customerAdapter.notifyDataSetChanged();
			peerfrdAdapter.setData(frdGrp2List, isEditOk,frdmngBtomInclude);
			peerfrdAdapter.notifyDataSetChanged();
			SetViewUtil.setListViewHeightBasedOnChildren(customerListView);
			SetViewUtil.setListViewHeightBasedOnChildren(peerFrdListView);
			break;
		default:
			break;
		}
	}

	/**
	 * 添加分组的点击事件
	 * @param id  客户,同业好友的Id
	 */
	private void showDlog(int id){
		// id is only handed on to SureAddGrpListener. The dialog layout is the same for both
		// families.
		final Dialog addGrpDlog = DialogUtil.showDialog3(
				FriendManageActivity.this, R.layout.add_group_dialog);
		Button addGrpCanelBtn = (Button) addGrpDlog
				.findViewById(R.id.add_grp_cancel);
		Button addGrpSureBtn = (Button) addGrpDlog
				.findViewById(R.id.add_grp_sure);
		final EditText addGrpEt=(EditText) addGrpDlog.findViewById(R.id.add_grp_et1);
		addGrpCanelBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				addGrpDlog.dismiss();
			}
		});
		// The listener keeps the dialog and the EditText so it can read the name and close the
		// dialog when confirmed.
		addGrpSureBtn.setOnClickListener(new SureAddGrpListener(addGrpDlog,id,addGrpEt));
	}
	/**
	 * 添加按钮的点击事件
	 */
	class SureAddGrpListener implements OnClickListener {
		Dialog addGrpDlg;
		int id;
		EditText addGrpEt;

		public SureAddGrpListener(Dialog addGrpDlg,int id,EditText addGrpEt) {
			this.addGrpDlg = addGrpDlg;
			this.id=id;
			this.addGrpEt=addGrpEt;
		}
		public void onClick(View v) {
			if(R.id.customer_add_grp==id){
				addGrpDlg.dismiss();
				String gNm = addGrpEt.getText().toString();
				if(!"".equals(gNm)){
					addFrdGrp(addFrdType,gNm);
				}else{
					ToastUtil.showToast(FriendManageActivity.this, "分组名不能为空", Constance.SHOWTIME);
				}
			}else{
				addGrpDlg.dismiss();
				String gNm = addGrpEt.getText().toString();
				if(!"".equals(gNm)){
					addFrdGrp(addFrdType,gNm);
				}else{
					ToastUtil.showToast(FriendManageActivity.this, "分组名不能为空", Constance.SHOWTIME);
				}
			}
		}

	}
	
	/**
	 * 添加分组
	 * @param type 1：我的客户，2：同业好友
	 * @param grpName 组名称
	 */
	private void addFrdGrp(String type,String grpName){
		// Uses the same handler registration as every other request in this class.
		ParserUtil.getInstance().setHandler(frdmngHandler);
		// FRDMNG_ADDGRP_WHAT creates the group. On success the handler reloads both the list and
		// the group names.
		HttpUtil.addFriend(userId, type, grpName, Constance.FRDMNG_ADDGRP_WHAT);
	}
	/**
	 * 好友列表数据
	 * @param frdmngBean 好友列表数据BEAN
	 */
	private void setFrdListData(FriendManageBean frdmngBean) {
		
		// An empty URL shows the default head image. Any other value is handed to ImageLoader to
		// load into the round head view.
		String imgUrl=frdmngBean.getImgUrl();
		if(!"".equals(imgUrl)){
			ImageLoader.getInstance().displayImage(frdmngBean.getImgUrl(),
			 frdmngHeadIv);
		}else{
			frdmngHeadIv.setImageDrawable(getResources().getDrawable(R.drawable.boy));
		}
		// A flag of "0" shows the plain new-friend icon, and any other value shows the red one.
		if("0".equals(frdmngBean.getNewFriendFlag())){
			frdmngHeadLeftIv.setImageDrawable(getResources().getDrawable(R.drawable.newfriend_circle));
		}else {
			frdmngHeadLeftIv.setImageDrawable(getResources().getDrawable(R.drawable.newfriend_circle_red));
		}
		
		frdmngHeadNickTv.setText(frdmngBean.getNikeName());
		frdmngCstmerCountTv.setText(frdmngBean.getMyCustomerNum());
		frdmngPeerCountTv.setText(frdmngBean.getPeerFirendNum());
		// Copies each group into a new bean. Type "1" goes to the customer list, and any other
		// type, null included, goes to the peer list.
		List<FriendManageGroupBean> frdGrpTypeList = frdmngBean.getList();
		frdGrp1List = new ArrayList<FriendManageGroupBean>();
		frdGrp2List = new ArrayList<FriendManageGroupBean>();
		for (int i = 0; i < frdGrpTypeList.size(); i++) {
			grpType1 = frdGrpTypeList.get(i).getType();
			if ("1".equals(grpType1)) {
				frdGrp1List
						.add(new FriendManageGroupBean(frdGrpTypeList.get(i)
								.getGroupId(), frdGrpTypeList.get(i)
								.getGroupName(), frdGrpTypeList.get(i)
								.getFriendNum(), frdGrpTypeList.get(i)
								.getGroupDeleteFlag(), frdGrpTypeList.get(i)
								.getGroupList(), frdGrpTypeList.get(i)
								.getType()));

			} else {
				frdGrp2List
						.add(new FriendManageGroupBean(frdGrpTypeList.get(i)
								.getGroupId(), frdGrpTypeList.get(i)
								.getGroupName(), frdGrpTypeList.get(i)
								.getFriendNum(), frdGrpTypeList.get(i)
								.getGroupDeleteFlag(), frdGrpTypeList.get(i)
								.getGroupList(), frdGrpTypeList.get(i).getType()));
			}
		}
		// Both lists are rebound with the new data, so both heights are recomputed twice.
		setGrp1Data();
		setGrp2Data();
	}
	private void setGrp1Data(){
		// setAdapter is called again after setData so the list is rebuilt from the new group list.
		customerAdapter.setData(frdGrp1List, isEditOk,frdmngBtomInclude);
		customerListView.setAdapter(customerAdapter);
		SetViewUtil.setListViewHeightBasedOnChildren(customerListView);
		SetViewUtil.setListViewHeightBasedOnChildren(peerFrdListView);
	}
	private void setGrp2Data(){
		peerfrdAdapter.setData(frdGrp2List, isEditOk,frdmngBtomInclude);
		peerFrdListView.setAdapter(peerfrdAdapter);
		SetViewUtil.setListViewHeightBasedOnChildren(customerListView);
		SetViewUtil.setListViewHeightBasedOnChildren(peerFrdListView);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Skipped on the first resume after create, because init already requested the list.
		if("2".equals(isFresh)){
			ParserUtil.getInstance().setHandler(frdmngHandler);
			HttpUtil.friendList(userId,"",Constance.FRDMNG_FRDLIST_WHAT);
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only when the activity comes back from being stopped, before onStart and
		// onResume. The flag stays "2" afterwards, so every later return reloads the list.
		isFresh="2";
	}
	/**
	 * 内部Handler
	 */
	class FriendManageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constance.FRDMNG_FRDLIST_WHAT://好友列表
				// The friend-list reply also comes from reloads that do not show the dialog. Dismissing an
				// already dismissed dialog does nothing.
				frdmngDialog.dismiss();
				// Each reply's msg.obj is JSON text that fastjson parses into the bean for that
				// request code.
				FriendManageBean frdmngBean = JSONObject.parseObject(
						msg.obj.toString(), FriendManageBean.class);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(frdmngBean
						.getResmsg())) {
					setFrdListData(frdmngBean);
				} else {
					ToastUtil.showToast(FriendManageActivity.this,
							frdmngBean.getResmsg(), Constance.SHOWTIME);
				}

				break;
			case Constance.FRDMNG_ADDGRP_WHAT:
				AddGroupBean addGrpBean = JSONObject.parseObject(
						msg.obj.toString(), AddGroupBean.class);
				// On success both the friend list and the group names are requested again so the
				// new group appears in the lists and the spinners.
				if (Constance.SERVER_RESMSG_SUCCESS.equals(addGrpBean.getResmsg())) {
					ToastUtil.showToast(FriendManageActivity.this, "添加成功", Constance.SHOWTIME);
					ParserUtil.getInstance().setHandler(frdmngHandler);
					HttpUtil.friendList(userId,"", Constance.FRDMNG_FRDLIST_WHAT);
					HttpUtil.friendList(userId,"", Constance.FRDMNG_GRPLIST_WHAT);
				} else {
					ToastUtil.showToast(FriendManageActivity.this,
							addGrpBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			case Constance.FRDMNG_GRPLIST_WHAT:
				GrpListBean grpBeanList = JSONObject.parseObject(
						msg.obj.toString(), GrpListBean.class);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(grpBeanList.getResmsg())) {
					grpListItemBean = grpBeanList.getList();
					// Clearing first keeps repeated replies from piling up duplicates.
					grp1NameList.clear();
					grp2NameList.clear();
					grp1ItemList.clear();
					grp2ItemList.clear();
					for (int i = 0; i < grpListItemBean.size(); i++) {
						grpType1 = grpListItemBean.get(i).getType();
						if ("1".equals(grpType1)) {
							grp1ItemList.add(grpListItemBean.get(i));
							grp1NameList.add(grpListItemBean.get(i)
									.getGroupName());
							// A new adapter is built for every customer group, but each one wraps
							// the same grp1NameList, so the last one shows the full list.
							grpSp1Adapter = new ArrayAdapter<String>(
									FriendManageActivity.this,
									android.R.layout.simple_spinner_item,
									grp1NameList);
							grpSp1Adapter
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							childSp.setAdapter(grpSp1Adapter);
							// Overwrites any earlier spinner choice with the first customer group
							// each time this reply arrives.
							moveGrpId=grp1ItemList.get(0).getGroupId();
						} else {
							grp2NameList.add(grpListItemBean.get(i)
									.getGroupName());
							grp2ItemList.add(grpListItemBean.get(i));
							// The peer adapter is not attached here. SpLintener attaches it when
							// the peer family is picked.
							grpSp2Adapter = new ArrayAdapter<String>(
									FriendManageActivity.this,
									android.R.layout.simple_spinner_item,
									grp2NameList);
							grpSp2Adapter
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						}
					}
				}
				break;
			case Constance.FRDMNG_MOVEGRP_WHAT:
				AddGroupBean moveGrpBean=JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(moveGrpBean.getResmsg())){
					ToastUtil.showToast(FriendManageActivity.this, "移动好友成功", Constance.SHOWTIME);
					ParserUtil.getInstance().setHandler(frdmngHandler);
					HttpUtil.friendList(userId,"", Constance.FRDMNG_FRDLIST_WHAT);
					// The selection is cleared only on success, so after a failure it stays in
					// place for another attempt.
					friedIdList.clear();
					frdIdList.clear();
					++editIvCount;
					editFrdTv.setBackgroundResource(R.drawable.edit_white);
					addfrdTv.setVisibility(View.VISIBLE);
					isEditOk = "0";
					// The adapters' own edit flag is not reset here, and the list is refreshed
					// only when the friend-list reply triggers setData.
					customerAdapter.notifyDataSetChanged();
					peerfrdAdapter.notifyDataSetChanged();
				}else{
					ToastUtil.showToast(FriendManageActivity.this,moveGrpBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			// A successful group deletion reloads both the friend list and the group names, like
			// adding a group.
			case Constance.FRDMNG_DELGRP_WHAT:
				AddGroupBean addGBean=JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
				if(Constance.SERVER_RESMSG_SUCCESS.equals(addGBean.getResmsg())){
					ToastUtil.showToast(FriendManageActivity.this, "删除成功", Constance.SHOWTIME);
					ParserUtil.getInstance().setHandler(frdmngHandler);
					HttpUtil.friendList(userId,"", Constance.FRDMNG_FRDLIST_WHAT);
					HttpUtil.friendList(userId,"", Constance.FRDMNG_GRPLIST_WHAT);
				}else{
					ToastUtil.showToast(FriendManageActivity.this, addGBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			case Constance.FRDMNG_MOTIFYGRPNAME_WHAT:
				AddGroupBean mtfyGnmBean=JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
				// Unlike move and delete, this resets the adapters' edit flag before redrawing.
				// The reload sends null instead of an empty string as its second argument.
				if(Constance.SERVER_RESMSG_SUCCESS.equals(mtfyGnmBean.getResmsg())){
					ToastUtil.showToast(FriendManageActivity.this, "修改成功", Constance.SHOWTIME	);
					++editIvCount;
					editFrdTv.setBackgroundResource(R.drawable.edit_white);
					addfrdTv.setVisibility(View.VISIBLE);
					isEditOk = "0";
					ParserUtil.getInstance().setHandler(frdmngHandler);
					HttpUtil.friendList(userId, null, Constance.FRDMNG_FRDLIST_WHAT);
					customerAdapter.setIsEditOk(isEditOk);
					peerfrdAdapter.setIsEditOk(isEditOk);
					customerAdapter.notifyDataSetChanged();
					peerfrdAdapter.notifyDataSetChanged();
				}else{
					ToastUtil.showToast(FriendManageActivity.this, mtfyGnmBean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			case Constance.FRDMNG_DELFRD_WHAT:
				AddGroupBean delFrdBean=JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
				// Same steps as the move reply: reload the list, clear the selection and leave
				// edit mode.
				if(Constance.SERVER_RESMSG_SUCCESS.equals(delFrdBean.getResmsg())){
					ToastUtil.showToast(FriendManageActivity.this, "删除成功", Constance.SHOWTIME);
					ParserUtil.getInstance().setHandler(frdmngHandler);
					HttpUtil.friendList(userId, "", Constance.FRDMNG_FRDLIST_WHAT);
					friedIdList.clear();
					frdIdList.clear();
					
					// Leaves edit mode, keeping the parity of editIvCount in step as the move reply does.
					++editIvCount;
					editFrdTv.setBackgroundResource(R.drawable.edit_white);
					addfrdTv.setVisibility(View.VISIBLE);
					isEditOk="0";
					customerAdapter.notifyDataSetChanged();
					peerfrdAdapter.notifyDataSetChanged();
				}else{
					ToastUtil.showToast(FriendManageActivity.this, delFrdBean.getResmsg(), Constance.SHOWTIME);
				}
				break;

			}

		}
	}
	/**
	 * Chooses childSp's adapter by comparing the selected label to the customer label set in
	 * initOuterSpData.
	 */
	class SpLintener implements OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			String operator = parent.getItemAtPosition(position).toString();
			if (operator.equals("我的客户")) {
				childSp.setAdapter(grpSp1Adapter);
				spType = "1";
			} else {
				// If the group-name reply held no peer groups, grpSp2Adapter may be null, and the
				// spinner then lists nothing.
				childSp.setAdapter(grpSp2Adapter);
				spType = "2";
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
	/**
	 * Turns the chosen spinner row into the group id used by a move.
	 */
	class ChildSpListener implements OnItemSelectedListener{
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			if("1".equals(spType)){
				// The position indexes the item list that matches spType. It relies on the name
				// list and the item list being filled in the same order in the group-name reply.
				moveGrpId = grp1ItemList.get(position).getGroupId();
			}else{
				moveGrpId = grp2ItemList.get(position).getGroupId();
			}
			// Logs the family, the position and the resulting group id.
			Log.e("ChildSpListener", spType+"=="+position+"****"+moveGrpId);
		}

		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	/**
	 * Returns false for every view, so touches on both spinners go on to their normal handling.
	 */
	class TouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(v.getId()){
			default:
				return false;
			}
		}
		
	}
}

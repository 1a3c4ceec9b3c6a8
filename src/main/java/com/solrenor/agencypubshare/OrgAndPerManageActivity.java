/*
 * Hosts a tabbed document-management screen. Its pages depend on the stored user role and on which
 * of two bottom tabs is active. onCreate reads the role and the starting tab. initData then fills
 * the shared titles list and the shared fragments list and hands both to one MyPagerAdapter, which
 * reads them by position, so the two lists must always hold the same number of entries. Clicking
 * the agency or person tab rebuilds both lists, refreshes the pager and the tab strip, and swaps
 * the icons above the two tab labels. ManagerHandler takes a friend-list reply and redraws the
 * person icon with or without a red dot.
 */
package com.solrenor.agencypubshare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.agent.AgentHome;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.borrower.BorrowerSendDemand;
import com.solrenor.contances.Constance;
import com.solrenor.fragment.AgencyDocManageFragment;
import com.solrenor.fragment.AgentAcceptFragment;
import com.solrenor.fragment.AgentSendMessageFragment;
import com.solrenor.fragment.BroPersonDocManagerFragement;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.PagerSlidingTabStrip;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 出借人  与机构   托管部分。 
 * 
 *
 */
@SuppressLint("NewApi")
public class OrgAndPerManageActivity extends FragmentActivity {

	@ViewInject(R.id.viewpager_organdper_twobottom)
	private ViewPager vPagerMain;
	@ViewInject(R.id.ll_organdper_manager_bottom)
	private RadioGroup llBottom;
	@ViewInject(R.id.pagerslidingtanstrip_left_tabtop)
	private PagerSlidingTabStrip pagerSlidingTabTitle;
	@ViewInject(R.id.rr_brokermanager_topitem)
	private RelativeLayout rrAgentTopTitle;//出借人顶部布局
	@ViewInject(R.id.bro_demand_toptitle_include)
	private RelativeLayout rrBroTopTitle;//借款人 顶部布局
	/**
	 * Created in initData and replaced on a person-tab click; it stores the fragments field by
	 * reference, so clearing and refilling fragments changes what the adapter returns.
	 */
	private MyPagerAdapter adapter;
	/**
	 * Page titles; MyPagerAdapter.getCount reports its size, so each entry needs a fragment at the
	 * same index.
	 */
	private List<String> list = new ArrayList<String>();
	@ViewInject(R.id.tab_fragmentagency_press)
	private TextView agencyTv;//机构事件
	@ViewInject(R.id.tab_fragmentperson_press)
	private TextView personTv;//个人事件
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * The plain drawables are the red variants shown on the selected tab, and the Light ones are
	 * the black variants shown on the unselected tab.
	 */
	Drawable leftDrawableLight;//个人
	Drawable rightDrawableLight;//机构
	Drawable rightDrawable;//机构
	Drawable leftDrawable;//个人

	private ManagerHandler mngHandler;//用来接收当前好友列表接口数据, 判断底部是否显示红点
	private String userId;
	
	@ViewInject(R.id.textView_bro_demandmanager_send)
	private TextView borTitlebarSendOrderTv;//发单事件
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// whichTab comes from the "tabchoice" extra and decides in initData whether the agency
		// pages or the person pages are built first.
		roleFlag =SharePrefrencesUtil.getStringValue(this, "userStatus");
		whichTab = getIntent().getStringExtra("tabchoice");//外面的.
		setContentView(R.layout.activity_organdper_main);
		ViewUtils.inject(this);
		// Only the borrower case changes the title bars; other roles keep the visibility set by
		// the layout.
		if (roleFlag.equals(Constance.USER_BORROWSER)) {//借款人
			rrBroTopTitle.setVisibility(View.VISIBLE);
			rrAgentTopTitle.setVisibility(View.GONE);
		} 
		
		initData();
	}
	private void initData() {
		mngHandler = new ManagerHandler();
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		list.clear(); 
		rightDrawable = getResources().getDrawable(R.drawable.tab_institutions_s);//机构--红色的
		rightDrawableLight = getResources().getDrawable(R.drawable.tab_institutions_n);//机构--黑色的
		leftDrawable = getResources().getDrawable(R.drawable.tab_personal_s);//个人--红色的
		leftDrawableLight = getResources().getDrawable(R.drawable.tab_personal_n);//个人--黑色的
		// STR_AGENCY selects the five agency pages; any other value builds the person pages for
		// the current role. This branch sets no tab icons, so the labels keep the layout's
		// drawables.
		if(whichTab.equals(Constance.STR_AGENCY)){
			list.add("待处理");
			list.add("进行中");
			list.add("已成单");
			list.add("未成单");
			list.add("结束");
			getinstallPager();
		}else{
			// A borrower gets a single page, and its title "q" is never shown because the strip is
			// hidden.
			if(roleFlag.equals(Constance.USER_BORROWSER)){//借款人--    进件  自己发单。 
				list.clear();
				list.add("q");
				fragments.clear();
				fragments.add(BroPersonDocManagerFragement.newInstance(1));
				pagerSlidingTabTitle.setVisibility(View.GONE);
			}else{
				list.clear();
				list.add("收单");
				list.add("发单");
				fragments.clear();
				fragments.add(new AgentAcceptFragment());
				fragments.add(new AgentSendMessageFragment());
			}
			// setCompoundDrawables draws nothing without bounds; both icons take rightDrawable's
			// minimum size so the tabs match, and the person tab is shown as selected.
			rightDrawableLight.setBounds(0, 0, rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
			leftDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
			agencyTv.setCompoundDrawables(null, rightDrawableLight, null, null);
			personTv.setCompoundDrawables(null, leftDrawable, null, null);
		}

		vPagerMain.setOffscreenPageLimit(1);
		adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
		vPagerMain.setAdapter(adapter);
		// The strip reads its titles from the adapter, so it is bound only after setAdapter.
		pagerSlidingTabTitle.setViewPager(vPagerMain);
		adapter.notifyDataSetChanged();
	}
	/**
	 * 机构页面的五个分类.
	 */
	private void getinstallPager() {
		fragments.clear(); 
		// i runs from 1 to 5, giving one agent-role fragment per agency title, in order.
		for (int i = 1; i < 6; i++) {
			fragments.add(AgencyDocManageFragment.newInstance(i, Constance.USER_AGENT));
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.brokermanager_menu_iv_seven://菜单
			if(roleFlag.equals(Constance.USER_BORROWSER)){//借款人
				Intent aIntent =new Intent(OrgAndPerManageActivity.this,BorrowerActivity.class);
				startActivity(aIntent);
			}else{
				Intent intent = new Intent(OrgAndPerManageActivity.this,AgentHome.class);//出借人
				startActivity(intent);
			} 
			// Finishing keeps this screen off the back stack after going to the role's home.
			finish();
			break;
		case R.id.tab_fragmentagency_press://机构
			whichTab = Constance.STR_AGENCY;
			borTitlebarSendOrderTv.setVisibility(View.GONE);
			pagerSlidingTabTitle.setVisibility(View.VISIBLE);
			list.clear();
			list.add("待处理");
			list.add("进行中");
			list.add("已成单");
			list.add("未成单");
			list.add("结束");
            // The existing adapter is reused: fragments is changed in place, and getItemPosition
            // returns POSITION_NONE, so notifyDataSetChanged drops the old pages. setViewPager
            // runs again so the strip redraws five titles.
            fragments.clear();
        	for (int i = 1; i < 6; i++) {
				fragments.add(AgencyDocManageFragment.newInstance(i,Constance.USER_AGENT));
			}
            adapter.notifyDataSetChanged();
    		pagerSlidingTabTitle.setViewPager(vPagerMain);
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
			leftDrawableLight.setBounds(0, 0, rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
			agencyTv.setCompoundDrawables(null, rightDrawable, null, null);
			personTv.setCompoundDrawables(null, leftDrawableLight, null, null);
			break;
		case R.id.tab_fragmentperson_press://个人
			whichTab = Constance.STR_PERSON;
			if(roleFlag.equals(Constance.USER_BORROWSER)){//借款人
				borTitlebarSendOrderTv.setVisibility(View.VISIBLE);
				list.clear();
				list.add("q");
				fragments.clear();
				fragments.add(BroPersonDocManagerFragement.newInstance(1));
				pagerSlidingTabTitle.setVisibility(View.GONE);
			}else{
				list.clear();
				list.add("收单");
				list.add("发单");
				fragments.clear();
				fragments.add(new AgentAcceptFragment());
				fragments.add(new AgentSendMessageFragment());
			}
			// Unlike the agency case, a new adapter is built over the same fragments list and set
			// on the pager.
			adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
			vPagerMain.setAdapter(adapter);
			adapter.notifyDataSetChanged();
	   		pagerSlidingTabTitle.setViewPager(vPagerMain);
			rightDrawableLight.setBounds(0, 0, rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
			leftDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
			agencyTv.setCompoundDrawables(null, rightDrawableLight, null, null);
			personTv.setCompoundDrawables(null, leftDrawable, null, null);
			break;
		// Always opens BorrowerActivity with firstIn "1", whatever the role.
		case R.id.menu_iv://左上角菜单
			Intent hIntent = new Intent(this,BorrowerActivity.class);
			hIntent.putExtra("firstIn", "1");
			startActivity(hIntent);
			finish();
			break;
		case R.id.textView_bro_demandmanager_send://借款人发单
			Intent iiIntent = new Intent(this,BorrowerSendDemand.class);
			iiIntent.putExtra("insendorder", "0");
			startActivity(iiIntent);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Borrowers also start BorrowerActivity after the default back handling; other roles just
		// leave.
		super.onBackPressed();
		if(roleFlag.equals(Constance.USER_BORROWSER)){//借款人--返回到借款人主页
			Intent hIntent = new Intent(this,BorrowerActivity.class);
			hIntent.putExtra("firstIn", "1");
			startActivity(hIntent);
			finish();
		}
	}
	/**
	 * Counts come from the outer titles list and items from the fragments list given at
	 * construction.
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		private ArrayList<Fragment> fragments;
		private FragmentManager fm;
		FragmentTransaction ft;

		public MyPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
			super(fm);
			this.fm = fm;
			this.fragments =fragments;
		}

		public void setFragments(ArrayList<Fragment> f) {
			if (fragments != null) {
				// Removes every old fragment in one transaction and runs it at once with
				// executePendingTransactions, before swapping in the new list and refreshing.
				ft = fm.beginTransaction();
				for (Fragment f2 : fragments) {
					ft.remove(f2);
				}
				ft.commit();
				ft = null;
				fm.executePendingTransactions();
			}

			fragments = f;
			notifyDataSetChanged();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return list.get(position);
		}
		
		// 原因是FragmentStatePagerAdapter里面
		//在notifyDataSetChanged的时候做了判断，POSITION_UNCHANGED = -1;
		//POSITION_NONE = -2;
		//才会导致图片不更新。
		@Override
		public int getItemPosition(Object object) {
			// Every notifyDataSetChanged therefore destroys and recreates all pages, which the
			// in-place list swaps rely on.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

	}

	public ManagerHandler getMngHandler() {
		return mngHandler;
	}

	public void setMngHandler(ManagerHandler mngHandler) {
		this.mngHandler = mngHandler;
	}
	
	/**
	 * roleFlag is set in onCreate; whichTab is set in onCreate and on tab clicks, and
	 * ManagerHandler reads it to pick the icon variant.
	 */
	String whichTab = "";
	String roleFlag  = "";

	/**
	 * 判断 个人箭头需不需要显示红色  选中或者未选中状态的.
	 */
	private void isShowRedRound() {
		// Re-reads the role into a local; only the agent role requests the friend list, after
		// giving ParserUtil this handler.
		String roleFlag = SharePrefrencesUtil.getStringValue(this, "userStatus");
		if (Constance.USER_AGENT.equals(roleFlag)) {
			ParserUtil.getInstance().setHandler(mngHandler);
			// PERSONSHOWRED_WHAT is the same code handleMessage switches on.
			HttpUtil.friendList(userId, "", Constance.PERSONSHOWRED_WHAT);
		}
	}

	/**
	 * 回调
	 *
	 */
	public class ManagerHandler extends Handler {
		ManagerHandler() {}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constance.PERSONSHOWRED_WHAT:
				Drawable noSelectRed = getResources().getDrawable(R.drawable.tab_personal_new_n);
				// Each drawable gets bounds from its own minimum size, because
				// setCompoundDrawables needs bounds.
				noSelectRed.setBounds(0, 0, noSelectRed.getMinimumWidth(), noSelectRed.getMinimumHeight());
				Drawable selectRed = getResources().getDrawable(R.drawable.tab_personal_new_s);
				selectRed.setBounds(0, 0, selectRed.getMinimumWidth(), selectRed.getMinimumHeight());
				Drawable selectNoRed = getResources().getDrawable(R.drawable.tab_personal_s);
				selectNoRed.setBounds(0, 0, selectNoRed.getMinimumWidth(), selectNoRed.getMinimumHeight());
				Drawable noSelectNoRed = getResources().getDrawable(R.drawable.tab_personal_n);
				noSelectNoRed.setBounds(0, 0, noSelectNoRed.getMinimumWidth(), noSelectNoRed.getMinimumHeight());
				// msg.obj is parsed as JSON text; nothing changes unless resmsg equals
				// SERVER_RESMSG_SUCCESS. For example, flag "1" with whichTab STR_PERSON gives
				// selectRed, and any other flag with STR_AGENCY gives noSelectNoRed.
				AddGroupBean showRedRoundBean = JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(showRedRoundBean.getResmsg())) {
					if ("1".equals(showRedRoundBean.getFlag())) {// 有红点
						if (whichTab.equals(Constance.STR_AGENCY)) {// 个人机构(非选中状态)
							personTv.setCompoundDrawables(null, noSelectRed, null, null);
						} else {
							personTv.setCompoundDrawables(null, selectRed, null, null);
						}
					} else {
						if (whichTab.equals(Constance.STR_AGENCY)) {// 个人机构(非选中状态)
							personTv.setCompoundDrawables(null, noSelectNoRed, null, null);
						} else {
							personTv.setCompoundDrawables(null, selectNoRed, null, null);
						}
					}
				}
				break;
			default:
				break;
			}

		}
	}


}

/*
 * Shows two swipeable lists of saved accounts read from the local xUtils database: one for
 * userStatus "1" and one for "2". In each list the signed-in user is moved to the top and marked
 * with an icon. The lists are rebuilt in onResume through initView, which reads the current user
 * id from shared preferences, loads both lists with getUserList and binds each one to its own
 * SlideAdapter. Swiping a row left shows a delete button that removes the record from the database
 * and then from the list the adapter holds. Tapping another account's row opens LoginActivity with
 * that account's phone, password and remember flag, then closes this screen.
 */
package com.solrenor.borrower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.bean.UserInfo;
import com.solrenor.contances.Constance;
import com.solrenor.login.LoginActivity;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.DisplayUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.SlideView2;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends Activity {
	private final static String TAG = "AccountActivity";
	private SwipeMenuListView mBorrowerListView;
	private SwipeMenuListView mAgentListView;
	
	private SlideView2 mLastSlideViewWithStatusOn;
	
	/**
	 * Checked by both item click listeners; while true, a tap does not switch accounts.
	 */
	private boolean isSliding = false;
	/**
	 * Rebuilt on each resume; the same list objects are handed to the adapters and the swipe
	 * handlers, so a swipe delete also changes what a later tap looks up by position.
	 */
	private List<UserInfo> bList =null;
	private List<UserInfo> aList =null;
	/**
	 * Id of the signed-in account, refreshed in initView; rows with this id get the marker icon
	 * and ignore taps.
	 */
	private String userId;
	@ViewInject(R.id.account_bor_ll)
	private LinearLayout account_bor_ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.borrower_account);
		// Injection fills account_bor_ll here; the two lists are looked up later in initView,
		// which first runs from onResume after onCreate has finished.
		ViewUtils.inject(this);
	}
	private void initView() {
		// Read again on every resume, so a login made on another screen changes which row is
		// marked and moved to the top.
		userId=SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		bList = getUserList("1");
		aList = getUserList("2");
		// 借款人
		mBorrowerListView = (SwipeMenuListView) findViewById(R.id.account_borrower_list);
		// 经纪人
		mAgentListView = (SwipeMenuListView) findViewById(R.id.account_agent_list);
		SlideAdapter bAdapter = new SlideAdapter(getApplicationContext(), bList);
		SlideAdapter aAdapter = new SlideAdapter(getApplicationContext(), aList);
		mBorrowerListView.setAdapter(bAdapter);
		mAgentListView.setAdapter(aAdapter);
		// With five or more borrower rows, the container is emptied and the borrower list is added
		// back at screen width and a fixed 700-pixel height. With four rows the layout keeps its
		// own size.
		if (bList!=null&&bList.size()>=5) {
			account_bor_ll.removeAllViews();
			mBorrowerListView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.getWinW(this), 700));
			account_bor_ll.addView(mBorrowerListView);
		}
		SwipeLeft(mBorrowerListView, bList,bAdapter);
		SwipeLeft(mAgentListView, aList,aAdapter);
		
		mBorrowerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 indexes bList directly, which holds because the adapter shows that same
				// list in the same order.
				UserInfo user=bList.get(arg2);
				// A tap on the signed-in account's own row does nothing. Any other row sends its
				// stored credentials to LoginActivity in the changeUser bundle, and this screen
				// finishes.
				if (!isSliding&&!userId.equals(user.getUserId())) {
					Bundle b=new Bundle();
					b.putString("phone", user.getPhone());
					b.putString("passwd", user.getPasswd());
					b.putBoolean("rember", user.isRember());
					// Writes the current id back under STR_USERID before leaving; only the
					// borrower list's handler does this.
					SharePrefrencesUtil.putStringValue(AccountActivity.this, Constance.STR_USERID, userId);
					Intent lo=new Intent(AccountActivity.this, LoginActivity.class);
					lo.putExtra("changeUser", b);
					startActivity(lo);
					finish();
				}
			}
		});
		mAgentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Same lookup as the borrower list, but against aList.
				UserInfo user=aList.get(arg2);
				if (!isSliding&&!userId.equals(user.getUserId())) {
					Bundle b=new Bundle();
					b.putString("phone", user.getPhone());
					b.putString("passwd", user.getPasswd());
					b.putBoolean("rember", user.isRember());
					Intent lo=new Intent(AccountActivity.this, LoginActivity.class);
					lo.putExtra("changeUser", b);
					startActivity(lo);
					finish();
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Because initView runs on every resume, the lists, adapters, swipe menus and listeners
		// are all recreated each time the screen comes back to the front.
		initView();
	}
	// 滑动事件监听
	private void SwipeLeft(SwipeMenuListView smlv,final List<UserInfo> userList,final SlideAdapter sAdapter) {
		// 创建滑动事件 左滑
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			// Called by the library for each row's menu. Every row gets a single red delete item
			// 200 pixels wide, which arrives as index 0 in onMenuItemClick.
			@Override
			public void create(SwipeMenu menu) {
				// 创建一个滑动菜单项
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						AccountActivity.this);
				// 设置背景色
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25))); // 设置背景色分为R，G，B 范围为0-255
				// 设置宽度
				deleteItem.setWidth(200);
				// 设置图标
				deleteItem.setIcon(R.drawable.ic_delete);
				// 添加到滑动菜单
				menu.addMenuItem(deleteItem);
			}

			private int dp2px(int dp) {
				return (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
								getResources().getDisplayMetrics());
			}
		};
		// 将滑动事件给ListView控件
		smlv.setMenuCreator(creator);
		// 滑动菜单的点击事件
		smlv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				// userList is the same object the adapter displays, so position points at the
				// swiped row.
				UserInfo item = userList.get(position);// 获取在缓存List中点击的item的数据
				switch (index) {
				case 0:
					// The row is removed from the list only after the database delete succeeds;
					// delete does the removal itself.
					delete(item);
					// 使用ArrayList中的移除值需要手动刷新
					break;
				}
				// Returning false lets the swipe list close the open menu after the click.
				return false;
			}
			
			private void delete(UserInfo item){
				try {
					// A DbUtils instance is created for each delete. If db.delete throws, the list
					// and adapter stay unchanged and only the failure toast appears.
					DbUtils db = DbUtils.create(getApplicationContext());
					db.delete(item);
					// The item came from this list, so remove finds it and the row disappears once
					// the adapter is notified.
					userList.remove(item); // 在缓存中的List中移除该文本
					sAdapter.notifyDataSetChanged();//重新加载list
					ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
				} catch (DbException e) {
					e.printStackTrace();
					ToastUtil.showToast(getApplicationContext(), "删除失败", 1000);
				}
			}
		});
	}
	
	/**
	 * Wired from the layout's click attributes. Each header row toggles its list between GONE and
	 * VISIBLE and swaps its triangle image to match; the back button finishes the screen.
	 */
	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.account_callBack:
			finish();
			break;
		case R.id.account_borrower_layout:
			// The triangle is looked up inside the tapped view v, so it must be a child of the
			// header layout.
			ImageView borrower_triangle = (ImageView) v.findViewById(R.id.account_borrower_triangle_imageview);
			// mBorrowerListView is assigned in initView during onResume, which has already run
			// before any click can arrive.
			if (mBorrowerListView.getVisibility() == View.GONE) {
				borrower_triangle.setImageResource(R.drawable.content_c);
				mBorrowerListView.setVisibility(View.VISIBLE);
			} else {
				mBorrowerListView.setVisibility(View.GONE);
				borrower_triangle.setImageResource(R.drawable.content_v);
			}
			break;
		case R.id.account_agent_layout:
			ImageView agent_triangle = (ImageView) v.findViewById(R.id.account_agent_triangle_imageview);
			if (mAgentListView.getVisibility() == View.GONE) {
				agent_triangle.setImageResource(R.drawable.content_c);
				mAgentListView.setVisibility(View.VISIBLE);
			} else {
				mAgentListView.setVisibility(View.GONE);
				agent_triangle.setImageResource(R.drawable.content_v);
			}
			break;
		}
	}
	// adapter适配器
	private class SlideAdapter extends BaseAdapter {
		/**
		 * Holds the caller's list object, not a copy, so removals made by the swipe handler show
		 * up after notifyDataSetChanged.
		 */
		private List<UserInfo> userList;
		private Context context;
		public SlideAdapter(Context context,List<UserInfo> userList){
			this.context=context;
			this.userList=userList;
		}
		@Override
		public int getCount() {
			return userList.size();
		}

		@Override
		public Object getItem(int position) {
			return userList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position; nothing relies on stable ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			UserInfo item= userList.get(position);
			ViewHolder viewHolder;
			// Only a newly inflated row is injected and tagged with a ViewHolder; recycled rows
			// reuse the holder from their tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.borrower_account_item, null);
				viewHolder=new ViewHolder();
				ViewUtils.inject(viewHolder, convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder)convertView.getTag();
			}
			String imageUrl = item.getImage();
			// Any non-empty image string is loaded through the shared ImageLoader with the
			// application's display options; an empty string shows the default boy drawable.
			if (!"".equals(imageUrl)) {
				ImageLoader.getInstance().displayImage(imageUrl,
						viewHolder.head, BaseApplication.getApplication()
								.getDisplayImageOptions());
			} else {
				viewHolder.head.setImageResource(R.drawable.boy);
			}
			viewHolder.title.setText(item.getPhone());
			viewHolder.name.setText(item.getName());
			// INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
			// they are marked.
			if (userId.equals(item.getUserId())) {
				viewHolder.icons.setVisibility(View.VISIBLE);
			}else{
				viewHolder.icons.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
		class ViewHolder{
			@ViewInject(R.id.acccount_dra)
			public CircleImageViewUtils head;
			@ViewInject(R.id.account_ico)
			public ImageView icons;
			@ViewInject(R.id.account_phone)
			public TextView title;
			@ViewInject(R.id.account_name)
			public TextView name;
		}
	}

	/**
	 * Returns every UserInfo row whose userStatus column equals the argument, with the signed-in
	 * user first. A null query result becomes an empty list, while a DbException leaves the
	 * returned value null.
	 */
	public List<UserInfo> getUserList(String userStatus) {
		List<UserInfo> userList = null;
		DbUtils db = DbUtils.create(getApplicationContext());
		try {
			userList = db.findAll(Selector.from(UserInfo.class).where(
					"userStatus", "=", userStatus));
			if (userList == null) {
				userList = new ArrayList<UserInfo>();
			}else{
				// index stays 0 when userId is null, not found, or already first, and in those
				// cases the order is left as queried.
				int index = 0;
				try {
					if (userId!=null) {
						for (int i = 0; i < userList.size(); i++) {
							if (userId.equals(userList.get(i).getUserId())) {
								index=i;
								break;
							}
						}
					}
				} catch (Exception e) {
				}
				// 当前登录用户排在列表首位
				if (index!=0) {
					// Example: with ids [a, b, c] and c signed in, index is 2, so the new list is
					// [c, a, b].
					List<UserInfo> tempList=new ArrayList<UserInfo>();
					tempList.add(userList.get(index));
					for (int i = 0; i < userList.size(); i++) {
						if (i!=index) {
							tempList.add(userList.get(i));
						}
					}
					// The queried list is emptied and dropped, and the reordered copy is what gets
					// returned.
					userList.clear();
					userList=tempList;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userList;
	}
}

/*
 * Shows the user's new-friend list in a swipe-menu list view, where a row can be deleted by
 * swiping or opened by tapping. onCreate binds the adapter to bigList and calls loadingData, which
 * posts the user id, appends the returned rows to bigList, refreshes the adapter and installs the
 * swipe menu and click listeners. A delete posts the row's id with opFlag 3 and removes the
 * matching row when the server reports success. Other code can reach the static freshSerchHandler
 * and send it message 1 to clear the list and reload it.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.adapter.FreshManAdapter;
import com.solrenor.bean.FreshListBean;
import com.solrenor.bean.FreshManBean;
import com.solrenor.contances.Constance;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SerchFreshManActivity extends Activity {
	/**
	 * Read from preferences in onCreate, once the activity is attached as a Context.
	 */
	String userId;
	/**
	 * smallList holds the rows of the latest response. bigList is the list the adapter displays,
	 * and it accumulates rows across loads.
	 */
	private List<FreshListBean> smallList = new ArrayList<FreshListBean>();
	private List<FreshListBean> bigList = new ArrayList<FreshListBean>();
	Context context = this;
	String serchFriendUrl;
	String deleteUrl;
	@ViewInject(R.id.background_newfriendbg_rr)
	private RelativeLayout backGroundRr;
	/**
	 * Assigned only from delete responses; the load callback parses into its own local variable of
	 * the same name.
	 */
	FreshManBean freshBean;
	@ViewInject(R.id.listView_swipemenu_freshman)
	private SwipeMenuListView swipListview;
	FreshManAdapter freshManAdapter;
	/**
	 * Static so other classes can post to it; each onCreate replaces it with a handler bound to
	 * the newest instance.
	 */
	public static FreshSerchHandler freshSerchHandler;
	@ViewInject(R.id.searchfreshman_backto)
	private ImageView backto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		setContentView(R.layout.activity_new_friendlv);
		ViewUtils.inject(this);
		serchFriendUrl = Constance.UrlHead+Constance.UrlNewFriendList11;
		deleteUrl = Constance.UrlHead+Constance.UrlOperateApply12;
		freshSerchHandler = new FreshSerchHandler();
		// transparent list selector
		swipListview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter keeps a reference to bigList, so later changes to that list appear after
		// notifyDataSetChanged.
		freshManAdapter = new FreshManAdapter(context, bigList, userId);
		swipListview.setAdapter(freshManAdapter);

		loadingData();

	}


	/**
	 * Only the back arrow's id is handled, and it closes the screen.
	 */
	public void performOnClick(View v){
		switch(v.getId()){
		case R.id.searchfreshman_backto:
			finish();
			break;
		}

	}

	private void loadingData(){
		//组装参数
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter(Constance.STR_USERID, userId );
		//发送请求
		HttpUtils hUtils = new HttpUtils();
		hUtils.send(HttpRequest.HttpMethod.POST, serchFriendUrl, reqParams, new RequestCallBack<String>(){


			// A network failure only shows a toast; the list and the background stay as they were.
			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showToast(context, "网络连接异常，请检查网络！",
						Constance.SHOWTIME);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				FreshManBean freshBean = JSONObject.parseObject(responseInfo.result,FreshManBean.class);
				// Any resmsg other than the success constant leaves the list untouched and shows
				// nothing.
				if(freshBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)){
					smallList=freshBean.getList();				

					// Rows are appended rather than replacing the list, which is why a reload must
					// clear bigList first, as the handler does.
					bigList.addAll(smallList);
					// The empty-list background is hidden while rows exist and shown otherwise.
					if(bigList.size()!=0){
						backGroundRr.setVisibility(View.GONE);
					}else{
						backGroundRr.setVisibility(View.VISIBLE);
					}
					freshManAdapter.notifyDataSetChanged();
					// The menu creator and click listeners are set again after each successful
					// load, replacing those set by earlier loads.
					SwipeLeft();
				}
			}
			private void SwipeLeft() {
				SwipeMenuCreator creator = new SwipeMenuCreator() {

					@Override
					public void create(SwipeMenu menu) {
						// Each row gets exactly one menu item with a solid red background and a
						// delete icon, so a click on it arrives with index 0.
						SwipeMenuItem deleteItem = new SwipeMenuItem(
								context);
						deleteItem.setBackground(new ColorDrawable(Color.rgb(
								0xF9, 0x3F, 0x25)));
						deleteItem.setWidth(200);
						deleteItem.setIcon(R.drawable.ic_delete);
						menu.addMenuItem(deleteItem);
					}
					private int dp2px(int dp) {
						return (int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
								.getDisplayMetrics());
					}
				};

				swipListview.setMenuCreator(creator);

				swipListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {


					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {

						// position indexes bigList, the same list the adapter shows.
						final FreshListBean item = bigList
								.get(position);
						switch (index) {
						case 0:
							// delete
							delete(item.getNewFriendId(), position);
							break;
						}
						return false;
					}

					// Sends the current user, the row's newFriendId and opFlag 3 to deleteUrl. On
					// success it removes the first row with a matching id, shows the empty
					// background once no rows remain, and otherwise shows the server's resmsg.
					private void delete(String newFriendId, int pos) {

						RequestParams params = new RequestParams();
						params.addBodyParameter(Constance.STR_USERID, userId);
						params.addBodyParameter("newFriendId", newFriendId);
						params.addBodyParameter("opFlag", "3");
						HttpUtils hutils = new HttpUtils();
						hutils.send(HttpRequest.HttpMethod.POST, deleteUrl, params, new RequestCallBack<String>(){

							@Override
							public void onFailure(HttpException error,
									String msg) {
								ToastUtil.showToast(context, "网络连接异常，请检查网络！",
										Constance.SHOWTIME);

							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								freshBean = JSONObject.parseObject(responseInfo.result,FreshManBean.class);
								if(freshBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)){
									// The row is looked up by its id, since the list may have
									// changed since the swipe was clicked.
									for (int i = 0; i < bigList.size(); i++) {
										if (newFriendId != null && newFriendId.equals(bigList.get(i).getNewFriendId())) {
											bigList.remove(i);
											break;
										}
									}
									if(bigList.size()==0){
										backGroundRr.setVisibility(View.VISIBLE);
									}
									freshManAdapter.notifyDataSetChanged();
								}else{
									ToastUtil.showToast(context, freshBean.getResmsg(),Constance.SHOWTIME);
								}			

							}

						});

					}


				});
				swipListview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A friendStatus of "1" opens the message basic-info screen for the
						// friend's user id. Any other status opens the personal center screen with
						// the same id under the extra angentUserId.
						if(bigList.get(position).getFriendStatus().equals("1")){
							Intent intent = new Intent(context,
									MessageManageBasicInfoActivity.class);
							intent.putExtra(Constance.STR_COMPARAUSERID, bigList.get(position).getFriendUserId());
							context.startActivity(intent);
						}else{
							Intent intent = new Intent(context,
									PersonalCenterActivity.class);
							intent.putExtra("angentUserId", bigList.get(position).getFriendUserId());
							context.startActivity(intent);
						}
					}
				});
			}

		});

	}

	/**
	 * Created in onCreate on the main thread, so messages are handled there; message 1 triggers a
	 * full reload.
	 */
	public class FreshSerchHandler extends Handler{
		int pos;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 1:
				// bigList is emptied in place: the adapter holds it and shows the reloaded rows.
				bigList.clear();
				smallList = new ArrayList<FreshListBean>();
				loadingData();
				break;

			}

		}

	}
	/**
	 * Listener bound to a row position and a flag. It passes deleteUrl, the user id, the
	 * newFriendId at that position, the flag, the tag FreshManAdapter and the position to
	 * OnePointFiveHttp.UpDateListDate. The id comes from freshBean, the field set by delete
	 * replies, so pos indexes that reply's list rather than bigList.
	 */
	class swiplvOnclick implements View.OnClickListener {

		int pos;
		String flag ;
		public swiplvOnclick(int i,String flag) {
			pos = i;
			this.flag=flag;
		}

		@Override
		public void onClick(View v) {
			OnePointFiveHttp.UpDateListDate(deleteUrl, userId, 
					freshBean.getList().get(pos).getNewFriendId(),flag,
					"FreshManAdapter", pos);			
		}
	}
}

/*
 * Shows the material images a user has uploaded under one material name and lets the user open,
 * save, e-mail or delete them. onCreate reads the user id and the matName extra, then
 * getMessageAll posts both to the list endpoint. Its response fills rmBean, which the click
 * handlers read, and drives the grid adapter and the empty-state views. Selection for deletion
 * lives in the shared VariablesPublic.broMatHisId map, which select-all fills and which is cleared
 * on cancel, after a delete and in onDestroy. A successful delete posts message 1 to the static
 * updateHandler, which fetches the list again and resets the edit controls.
 */
package com.solrenor.uploadmessage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseActivity;
import com.solrenor.R;
import com.solrenor.adapter.NowPicGridViewA;
import com.solrenor.agent.DetailMatialImgShowActivity;
import com.solrenor.agent.SendToEmailActivity;
import com.solrenor.bean.NowMulPicBean;
import com.solrenor.bean.ResourceManagerBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.SendPopupWindow;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.VariablesPublic;
import com.solrenor.view.MyGridView;
import com.gardero.choicmultiplepic.Res;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源管理中心  用来管理资料图片
 */
public class ResourceManageActivity extends BaseActivity {
	@ViewInject(R.id.tv_managerresource_modify)
	private TextView modifyTv;// 编辑
	@ViewInject(R.id.gv_imageView_main)
	private ImageView gridItemIv;

	/**
	 * resMagangerPicGv and nowPicGv are injected from the same view id, so both names refer to one
	 * grid.
	 */
	@ViewInject(R.id.gridView_resource_modify_bro)
	private MyGridView resMagangerPicGv;

	@ViewInject(R.id.textView_manager_src_cancle)
	private TextView cancleTv;// 取消选择

	@ViewInject(R.id.textView_manager_src_delete)
	private TextView delTv;// 删除选择

	@ViewInject(R.id.textView_manager_src_selectAll)
	private TextView selectAllTv;// 全选

	@ViewInject(R.id.imageView_isorno_select)
	private ImageView isCheckOrNot;

	@ViewInject(R.id.gridView_resource_modify_bro)
	private MyGridView nowPicGv;// 已上传的资料图片。

	@ViewInject(R.id.resource_modify_bro_include)
	private RelativeLayout includeBottom;

	private NowPicGridViewA nowPivGvAdapter;

	/**
	 * Holds the same list reference as rmBean.getCurlist() after each successful fetch; the click
	 * handlers read through rmBean instead.
	 */
	List<NowMulPicBean> curList = null;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private Context context = this;

	@ViewInject(R.id.view_view_seper_res)
	private View noneView;

	int whereIsShow = 1;// 这个代表修改和取消

	SendPopupWindow sendPopupWindow;

	String picFileFullName;

	@ViewInject(R.id.bg_resourcemanager_rr_bro)
	private RelativeLayout backgroundRr;

	/**
	 * Comma-joined material ids built by the delete case. It is reset to empty before each build
	 * and set to null after a successful delete.
	 */
	String delMatHisId = "";

	String userId;

	/**
	 * Static so delPost's callback can reach it. It is reassigned to a new handler each time
	 * onCreate runs, and because it is created on the main thread its messages are handled there.
	 */
	public static UpdateResHandler updateHandler;

	/**
	 * Read later by the popup's save and e-mail actions, which both act on
	 * rmBean.getCurlist().get(j).
	 */
	int j;// 长按选中的图片位置
	String matName;
	String materialId;
	/**
	 * Last parsed server response. Both the list and the delete responses replace it, so after a
	 * delete it holds the delete result until the list fetch that follows returns.
	 */
	ResourceManagerBean rmBean;

	String delSeleteUrl = Constance.UrlHead + Constance.UrlDelMatCenter;

	private String path = Constance.UrlHead + Constance.UrlMaterListByName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user id from preferences is sent with both the list request and the delete request.
		userId = SharePrefrencesUtil.getStringValue(this,
				Constance.STR_USERID);
		setContentView(R.layout.resource_activity_modify_bro);
		// Injection must follow setContentView so the annotated views exist in the inflated
		// layout.
		ViewUtils.inject(this);
		Res.init(this);
		resMagangerPicGv.setSelector(new ColorDrawable(
				Color.TRANSPARENT));
		Intent intent = getIntent();
		// getExtras() is dereferenced directly, so the launching intent must carry extras that
		// include matName.
		matName = intent.getExtras().getString("matName");
		updateHandler = new UpdateResHandler();
		Log.v("tag", matName);
		// Starts the asynchronous list fetch, then registers the listeners without waiting for the
		// fetch to finish.
		getMessageAll();
		onclick();
	}

	// 点击事件
	public void performOnClick(View v) {
		// Dispatches on the clicked view's id; ids not listed fall through to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.textView_manager_src_cancle:// 取消
			// Cancel hides the check mark on each grid child and sets it back to the unselected
			// image. It clears the selection map, then shows the edit button again in place of the
			// bottom bar.
			for (int i = 0; i < rmBean.getCurlist().size(); i++) {
				ImageView im = (ImageView) nowPicGv.getChildAt(i).findViewById(
						R.id.imageView_isorno_select);
				im.setImageResource(R.drawable.information_1none);
				im.setVisibility(View.GONE);
				VariablesPublic.broMatHisId.clear();
			}
			nowPivGvAdapter.notifyDataSetChanged();
			modifyTv.setVisibility(View.VISIBLE);
			includeBottom.setVisibility(View.GONE);
			break;
		case R.id.textView_manager_src_selectAll:// 全选
			try {
				// Marks each child as selected and stores its matId under its position as a string
				// key, so repeating select-all overwrites entries rather than adding duplicates.
				// Any exception thrown in the loop is swallowed, which leaves the later items
				// unmarked and unrecorded.
				VariablesPublic.temResMangerList.clear();
				for (int i = 0; i < rmBean.getCurlist().size(); i++) {
					ImageView im = (ImageView) resMagangerPicGv.getChildAt(i)
							.findViewById(R.id.imageView_isorno_select);
					im.setImageResource(R.drawable.information_select);
					VariablesPublic.broMatHisId.put(i + "", rmBean.getCurlist()
							.get(i).getMatId());
				}
			} catch (Exception e) {

			}
			break;

		case R.id.textView_manager_src_delete:// 删除
			// An empty selection only shows a toast; no request is sent.
			if (VariablesPublic.broMatHisId.size() == 0) {
				ToastUtil.showToast(context, "\u8bf7\u9009\u62e9\u5220\u9664\u9879",
						Constance.SHOWTIME);
			} else {
				// 获取matID 调取删除接口
				delMatHisId = "";
				// Each value gets a leading comma, and the substring drops everything up to and
				// including the first comma. For values a and b the string is ",a,b", indexOf
				// returns 0, and the result is "a,b". Id order follows the map's iteration order.
				for (String value : VariablesPublic.broMatHisId.values()) {
					delMatHisId += "," + value;
				}
				String newStr = delMatHisId.substring(
						delMatHisId.indexOf(",") + 1, delMatHisId.length());
				Log.v("newStr",newStr);
				delSelectPic(newStr);
			}

			break;
		case R.id.imageview_userinfo_manager_back:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 经济人端资料管理中心删除已上传图片
	 * 
	 * @param key
	 */
	private void delSelectPic(String key) {
		// Sends the user id, plus the comma-joined ids as matIds.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("matIds", key);
		delPost(delSeleteUrl, params);
	}

	/**
	 * 发送删除请求
	 * 
	 * @param delSeleteUrl2
	 * @param params
	 */
	private void delPost(String delSeleteUrl2, RequestParams params) {
		HttpUtils httpUtils = new HttpUtils();
		// Posts asynchronously. A failed request is ignored and the user sees no message.
		httpUtils.send(HttpRequest.HttpMethod.POST, delSeleteUrl2, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.v("\u5220\u9664\u54cd\u5e94--", arg0.result);
						// The delete response is parsed into rmBean, replacing the list data until
						// the list fetch triggered below returns.
						rmBean = JSONObject.parseObject(arg0.result,
								ResourceManagerBean.class);
						if (rmBean.getResmsg().equals(
								Constance.SERVER_RESMSG_SUCCESS)) {
							// What 1 is the only code UpdateResHandler acts on; it fetches the
							// list again on the handler's thread.
							Message msg = Message.obtain();
							msg.what = 1;
							updateHandler.sendMessage(msg);
							ToastUtil.showToast(
									context,
									"\u5df2\u5220\u9664",
									Constance.SHOWTIME);
							delMatHisId = null;
							// 请求网络 刷新数据。
						} else {
							ToastUtil.showToast(context,
									"\u5220\u9664\u5931\u8d25", Constance.SHOWTIME);
						}
					}
				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// broMatHisId is static shared state, so it is emptied here so that a selection made on
		// this screen does not outlive the activity in that map.
		VariablesPublic.broMatHisId.clear();
	}

	/**
	 * Registers the edit, tap and long-press listeners. UpdateResHandler calls it again after each
	 * delete, and each call replaces the earlier listeners on the same views.
	 */
	private void onclick() {
		modifyTv.setOnClickListener(new View.OnClickListener() {// 编辑
					@Override
					public void onClick(View arg0) {
						// Entering edit mode shows the check-mark view on every grid child, then
						// hides the edit button and shows the bottom bar.
						whereIsShow++;
						for (int i = 0; i < rmBean.getCurlist().size(); i++) {
							ImageView im = (ImageView) resMagangerPicGv
									.getChildAt(i).findViewById(
											R.id.imageView_isorno_select);
							im.setVisibility(View.VISIBLE);
						}
						nowPivGvAdapter.notifyDataSetChanged();
						modifyTv.setVisibility(View.GONE);
						includeBottom.setVisibility(View.VISIBLE);
					}
				});

		resMagangerPicGv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Opens the full image at the item's orgUrl. Any exception from reading
						// the list, such as when no list has loaded, is swallowed and nothing
						// opens.
						Intent imgIntent = new Intent(ResourceManageActivity.this, DetailMatialImgShowActivity.class);
						try {
							imgIntent.putExtra("orgUrl", rmBean.getCurlist().get(position).getOrgUrl());
							startActivity(imgIntent);
						}catch (Exception e){

						}
					}
				});
		resMagangerPicGv
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Remembers the pressed position for the popup actions. Returning true
						// consumes the long press, so the item click does not also fire.
						j = position;
						sendPopupWindow = new SendPopupWindow(
								ResourceManageActivity.this, itemsOnClick);
						sendPopupWindow.showAtLocation(
								(View) findViewById(R.id.relativeLayout1_rr_bro),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						return true;
					}

					// Dismisses the popup first, then acts on the image at position j.
					private View.OnClickListener itemsOnClick = new View.OnClickListener() {
						public void onClick(View v) {
							sendPopupWindow.dismiss();
							switch (v.getId()) {
							case R.id.ll_send_phone:// 保存到手机
								// Saves into the public Pictures directory, creating it if absent;
								// the file is named from the current time in milliseconds with a
								// .jpg suffix.
								File outDir = Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
								if (!outDir.exists()) {
									outDir.mkdirs();
								}
								File outFile = new File(outDir,
										System.currentTimeMillis() + ".jpg");
								picFileFullName = outFile.getAbsolutePath();
								updatePic(picFileFullName);
								break;
							case R.id.ll_send_mail:// 发送至邮箱
								Intent eIntent = new Intent(context,
										SendToEmailActivity.class);
								// Passes the single image's orgUrl in a one-element list under
								// matIdList, along with the material name and flag "1".
								NowMulPicBean nowMulBean = rmBean.getCurlist()
										.get(j);
								ArrayList<String> emailMatList = new ArrayList<String>();
								ArrayList<String> tagsTypeList = new ArrayList<String>();
								String orgUrlstr = nowMulBean.getOrgUrl();
								emailMatList.add(orgUrlstr);
								eIntent.putExtra(Constance.STR_MATNAME,
										rmBean.getMatName());
								eIntent.putStringArrayListExtra("matIdList",
										emailMatList);
								eIntent.putExtra("flag", "1");
								context.startActivity(eIntent);
								break;
							default:
								break;
							}
						}

						/**
						 * 存到手机，调用接口。
						 * 
						 * @param picFileFullName
						 */
						private void updatePic(
								String picFileFullName) {
							// Downloads the orgUrl of the image at j to the given path. A failure
							// is silent; a success shows a toast.
							HttpUtils http = new HttpUtils();
							http.download(rmBean.getCurlist().get(j)
									.getOrgUrl(), picFileFullName, true, true,
									new RequestCallBack<File>() {
										@Override
										public void onFailure(HttpException arg0,
												String arg1) {

										}

										@Override
										public void onSuccess(
												ResponseInfo<File> arg0) {
											ToastUtil.showToast(context,
													"\u4e0b\u8f7d\u6210\u529f", 2000);
										}
									});
						}
					};

				});

	}

	/**
	 * 资料管理中心
	 */
	private void getMessageAll() {
		// Posts matName and userId. On a success resmsg it rebuilds the adapter from curlist and
		// toggles the empty-state background; otherwise it shows the server's resmsg text as a
		// toast. A network failure does nothing.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();

		params.addBodyParameter("matName", matName);
		params.addBodyParameter("userId", userId);
		httpUtils.send(HttpRequest.HttpMethod.POST, path, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						rmBean = JSONObject.parseObject(responseInfo.result,
								ResourceManagerBean.class);
						if (rmBean.getResmsg().equals(
								Constance.SERVER_RESMSG_SUCCESS)) {
							modifyTv.setTextColor(Color.WHITE);
							Log.e("curlist", rmBean.getCurlist() + "");
							// 已上传资料图片
							curList = rmBean.getCurlist();
							nowPivGvAdapter = new NowPicGridViewA(context,
									rmBean.getCurlist());
							resMagangerPicGv.setAdapter(nowPivGvAdapter);

							// A non-empty list hides the empty-state background and enables edit.
							// Once the outer size check passes, the inner size > 0 check always
							// holds.
							if (rmBean.getCurlist().size() != 0) {
								modifyTv.setClickable(true);
								modifyTv.setEnabled(true);
								if (rmBean.getCurlist().size() > 0) {
									backgroundRr.setVisibility(View.GONE);
									modifyTv.setVisibility(View.VISIBLE);
									includeBottom.setVisibility(View.GONE);
								}
							} else {
								// An empty list shows the background and greys out and disables
								// the edit button, so edit mode cannot be entered with nothing to
								// select.
								Log.e("\u5220\u96642222", "222");
								backgroundRr.setVisibility(View.VISIBLE);
								modifyTv.setVisibility(View.VISIBLE);
								modifyTv.setTextColor(Color.GRAY);
								modifyTv.setClickable(false);
								modifyTv.setEnabled(false);
								includeBottom.setVisibility(View.GONE);
							}
						} else {
							ToastUtil.showToast(ResourceManageActivity.this,
									rmBean.getResmsg(), Constance.SHOWTIME);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

	/**
	 * Runs after a successful delete. It clears the selection, fetches the list again and resets
	 * the edit button's text and visibility and the bottom bar, then registers the listeners
	 * again.
	 */
	public class UpdateResHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				VariablesPublic.broMatHisId.clear();
				getMessageAll();
				modifyTv.setText("\u4fee\u6539");
				modifyTv.setVisibility(View.VISIBLE);
				includeBottom.setVisibility(View.GONE);
				whereIsShow++;
				onclick();
				break;
			default:
				break;
			}
		}
	}
}

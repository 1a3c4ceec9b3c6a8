/*
 * Loads the images stored for one material name, shows them in a ticked grid, and lets the user
 * confirm which ones to keep. onCreate reads the extras and wires the listeners through onclick.
 * dopostDate then picks an endpoint, and getMessageAll fills rmBean and the adapter. On confirm,
 * unticked positions are dropped from the static VariablesPublic maps, which are keyed by grid
 * position strings. The kept list is then either posted to the server (when a requirement id
 * exists) or left in static maps under whichRow for the calling screen. A long press saves one
 * image or opens the email screen, and a tap opens the full-size image.
 */
package com.solrenor.uploadmessage;

import android.app.AlertDialog;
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
import android.widget.CheckBox;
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
import com.solrenor.adapter.HisPicGridAdapter;
import com.solrenor.agent.DetailMatialImgShowActivity;
import com.solrenor.agent.SendToEmailActivity;
import com.solrenor.bean.NowMulPicBean;
import com.solrenor.bean.ResourceManagerBean;
import com.solrenor.borrower.BorrowerSendDemand;
import com.solrenor.contances.Constance;
import com.solrenor.util.AddMulPicListener;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.SendPopupWindow;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.VariablesPublic;
import com.solrenor.view.MyGridView;
import com.gardero.choicmultiplepic.PublicWay;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AgentResourceManageActivity extends BaseActivity {

	@ViewInject(R.id.gridView_resource_modify_agent)
	private MyGridView resMagangerPicGv;
	/**
	 * grid 适配器
	 */
	private HisPicGridAdapter hisPicGridAdapter;
	String whichActivity;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 需求ID号
	 */
	String reqId;
	/**
	 * Static so other screens can read it; its string form is the key for this screen's selection
	 * in the VariablesPublic maps. Starts at -1 and is overwritten from the whichRowYou extra in
	 * onCreate.
	 */
	public static int whichRow = -1;
	/**
	 * 资料名称
	 */
	String matName;
	/**
	 * Item taps open the full-size image only while this is odd; it starts at 1.
	 */
	int whereIsShow = 1;
	/**
	 * 长按点击
	 */
	SendPopupWindow sendPopupWindow;
	/**
	 * 图片文件完整名称
	 */
	String picFileFullName;
	int clickModify = 1;
	/**
	 * 等待框
	 */
	private AlertDialog waitAlertDialg;
	/**
	 * 登陆人id
	 */
	String userId;
	/**
	 * 材料图片路径 服务器返回结果集
	 */
	ResourceManagerBean rmBean;
	@ViewInject(R.id.bg_resourcemanager_rr_agent)
	private RelativeLayout backGroundRr;// 显示暂无图片背景
	/**
	 * 修改材料按钮
	 */
	@ViewInject(R.id.tv_managerresource_modify_agent)
	private TextView modifyTv;
	String matId;
	/**
	 * Static so other classes can post to this screen; it is non-null only between onCreate and
	 * onDestroy.
	 */
	public static AgentUpdateResHandler updateHandler;
	@ViewInject(R.id.imageview_agent_manager_back)
	private ImageView backGo;
	/**
	 * Used when reqId is non-empty, to fetch the current materials of that requirement.
	 */
	private String path = Constance.UrlHead + Constance.UrlGetMaterList13;
	private String upDateAgent2Now = Constance.UrlHead
			+ Constance.UrlUpDateReqHisToNow14;
	/**
	 * Used when reqId is empty, to fetch materials by name alone.
	 */
	private String path8 = Constance.UrlHead + Constance.UrlMaterListByName;
	/**
	 * 上下文
	 */
	private Context context = this;
	/**
	 * 当前点击的图片位置
	 */
	int j = 0;
	/**
	 * Endpoint that beSureUpDate posts the kept material list to.
	 */
	private String modReqMat = Constance.UrlHead
			+ Constance.UrlModifyDemandMsg23;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = SharePrefrencesUtil.getStringValue(this,
				Constance.STR_USERID);
		setContentView(R.layout.resource_activity_modify_agent);
		ViewUtils.inject(this);
		resMagangerPicGv.setSelector(new ColorDrawable(
				Color.TRANSPARENT));
		// A fresh list on every visit, so only entries kept during this visit are carried back to
		// the caller.
		AddMulPicListener.backPathList = new ArrayList<Map<String, String>>();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// An empty string selects the history endpoint. dopostDate and combinationJson call equals
		// on this value, so the extra must be present.
		reqId = bundle.getString("relationId");// 需求id
		matName = bundle.getString("matName");// 具体材料名称
		// whichActivity stays null when absent. The later comparisons handle that: one is
		// null-tolerant, and the other sits in a try whose catch just finishes.
		try {
			// 是否来源于 代发资料
			whichActivity = bundle.getString("whichActivity");
		} catch (Exception e) {
		}
		try {
			whichRow = bundle.getInt("whichRowYou");
		} catch (Exception e) {
		}
		// The handler is created and the listeners wired before the request starts, so the
		// callbacks always find the views ready.
		updateHandler = new AgentUpdateResHandler();
		onclick();
		dopostDate();
	}

	/**
	 * 判断 获取路径
	 */
	private void dopostDate() {
		RequestParams params = new RequestParams();
		// Both branches send userId and matName; only the current-requirement endpoint also gets
		// reqId.
		if (!reqId.equals("")) {// 有需求Id 则拿当前 最新信息
			params.addBodyParameter("userId", userId);
			params.addBodyParameter("matName", matName);
			params.addBodyParameter("reqId", reqId);
			getMessageAll(params, path);
		} else {// 无需求Id 则拿历史
			params.addBodyParameter("userId", userId);
			params.addBodyParameter("matName", matName);
			getMessageAll(params, path8);
		}
	}

	public class AgentUpdateResHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		updateHandler = null;
		// Clears the shared static maps so the next screen starts with no leftover positions.
		VariablesPublic.temResMangerList.clear();
		VariablesPublic.agentMsgOrgUrl.clear();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		VariablesPublic.temResMangerList.clear();
		VariablesPublic.agentMsgOrgUrl.clear();
	}

	/**
	 * 获取材料数据 并刷新当前页面
	 * 
	 * @param params
	 * 
	 * @param path
	 */
	private void getMessageAll(RequestParams params, String path) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, path, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {// 失败
						// The button is disabled because its click handler reads rmBean, which is
						// unset after a failed fetch.
						modifyTv.setEnabled(false);
						modifyTv.setTextColor(Color.GRAY);
						ToastUtil.showToast(context, "服务器连接异常",
								Constance.SHOWTIME);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {// 修订当前页面
																// 所有原始资料
						rmBean = JSONObject.parseObject(responseInfo.result,
								ResourceManagerBean.class);
						Log.v("376**", responseInfo.result);
						if (rmBean.getResmsg().equals(
								Constance.SERVER_RESMSG_SUCCESS)) {// 拿取成功
							modifyTv.setEnabled(true);
							modifyTv.setTextColor(Color.WHITE);
							// A non-empty list fills the grid and hides the "no image" background.
							if (rmBean.getCurlist().size() != 0) {// 之前 有 历史数据
								hisPicGridAdapter = new HisPicGridAdapter(
										context, rmBean.getCurlist());// 将当前集合内容
																		// 传递给适配器
								resMagangerPicGv.setAdapter(hisPicGridAdapter);
								if (rmBean.getCurlist().size() != 0) {
									backGroundRr.setVisibility(View.GONE);
								}

							} else {
								// 显示背景值为空
								backGroundRr.setVisibility(View.VISIBLE);
								modifyTv.setEnabled(false);
								modifyTv.setTextColor(Color.GRAY);
							}
						} else {// 服务器 拿取失败
							// The button state is not changed here.
							backGroundRr.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	/**
	 * 材料信息 聚合
	 */
	List<Object> detailLists = new ArrayList<Object>();

	/**
	 * Registers the confirm, back, long-press and tap listeners.
	 */
	private void onclick() {
		modifyTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getChildAt indexes laid-out children, so child i matches item i only while every
				// item is laid out in the grid.
				for (int i = 0; i < rmBean.getCurlist().size(); i++) {
					@SuppressWarnings("static-access")
					CheckBox cb = (CheckBox) resMagangerPicGv
							.getChildAt(i)
							.findViewById(
									com.solrenor.R.id.gv_chbox);
					if (!cb.isChecked()) {// 未被选中
						// Dropping unticked keys leaves only ticked positions in temResMangerList
						// for combinationJson to read.
						VariablesPublic.temResMangerList.remove(i + "");
					}
				}
				// combinationJson runs 300 ms later on this thread's looper, after the removals
				// above.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						combinationJson();// 将数据重新组合
					}

				}, 300);

			}

			// Returns a one-object JSON string with the keys matUrl and orgUrl.
			public String InfoToJson(String matUrl, String orgUrl)
					throws JSONException {
				String map = null;
				org.json.JSONObject modExpObject = new org.json.JSONObject();
				JSONArray matArray = new JSONArray();
				org.json.JSONObject joMatObject = new org.json.JSONObject();
				joMatObject.put("matUrl", matUrl);
				joMatObject.put("orgUrl", orgUrl);
				map = joMatObject.toString();
				return map;
			}

			// With a reqId, it builds the list and posts it. Without one, it stores the selection
			// in static maps and closes.
			private void combinationJson() {// 修改图片后上传 需要传入 matIdUrl
				waitAlertDialg = DialogUtil
						.showAlertDialog(AgentResourceManageActivity.this.context);
				if (!reqId.equals("")) {// 需求id 不为空 通知服务器立刻更新
					String json = null;
					detailLists.clear();
					// A removed position makes get return null, so entrySet throws a
					// NullPointerException and nothing is added. For example, with 3 items and
					// position 1 unticked, only positions 0 and 2 contribute. If a map holds
					// several entries, only the last one's JSON is kept.
					for (int i = 0; i < rmBean.getCurlist().size(); i++) {
						try {
							for (Map.Entry<String, String> entry : VariablesPublic.temResMangerList
									.get(i + "").entrySet()) {
								Log.v("matUrl", entry.getKey());
								Log.v("orgUrl", entry.getValue());
								json = InfoToJson(entry.getKey(),
										entry.getValue());
							}
							detailLists.add(json);
						} catch (IndexOutOfBoundsException ed) {

						} catch (NullPointerException en) {

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					beSureUpDate(detailLists);// 编辑更新
				} else {
					List<String> temlist = new ArrayList<String>();
					// 只有无需求Id才来更新
					Map<String, String> temMap = new HashMap<String, String>();
					// A row map exists before the loop, so the get and putAll at the next steps
					// never find a missing key.
					temMap.put("", "");
					// Replaces any selection stored earlier for the same row.
					VariablesPublic.agentMsgmsgIdList.put(whichRow + "", temMap);
					for (int i = 0; i < rmBean.getCurlist().size(); i++) {
						@SuppressWarnings("static-access")
						CheckBox cb = (CheckBox) resMagangerPicGv
								.getChildAt(i)
								.findViewById(
										com.solrenor.R.id.gv_chbox);
						if (!cb.isChecked()) {// 未被选中
							VariablesPublic.agentMsgOrgUrl.remove(i + "");
						} else {
							// agentMsgmsgId maps each ticked position to its matId, and the whole
							// map is copied into this row's map.
							VariablesPublic.agentMsgmsgId.put(i + "", rmBean
									.getCurlist().get(i).getMatId());
							VariablesPublic.agentMsgmsgIdList.get(
									whichRow + "").putAll(
									VariablesPublic.agentMsgmsgId);
							// The original URL and the temResMangerList entry of each ticked
							// position are collected in grid order.
							temlist.add(VariablesPublic.agentMsgOrgUrl.get(i
									+ ""));
							// 设置最后带回来的数据
							AddMulPicListener.backPathList.add(VariablesPublic.temResMangerList
									.get(i + ""));
						}
						// 带回去 去掉重复多余的
						VariablesPublic.temResMangerList.remove(i + "");
					}
					// The calling screen reads this row's list of original URLs.
					VariablesPublic.agentTemResPic.put(whichRow + "", temlist);
					waitAlertDialg.dismiss();
					// 判断 是否被 发件箱调用
					if ("BorrowerSendDemand".equals(whichActivity)) {
						Message msg = new Message();
						msg.obj = whichRow;
						msg.what = 6;
						BorrowerSendDemand.quarySendbillHandler
								.sendMessage(msg);
					}
					finish();
				}
			}

			// Posts userId, reqId, matName and the kept list to modReqMat.
			private void beSureUpDate(List<Object> detailLists) {
				RequestParams reqParams = new RequestParams();
				reqParams.addBodyParameter("userId", userId);
				reqParams.addBodyParameter("reqId", reqId);
				reqParams.addBodyParameter("matName", matName);// 分开传参
				// List.toString joins the JSON strings into bracketed, comma-separated text. Two
				// entries give "[{...}, {...}]".
				reqParams.addBodyParameter("matList", detailLists.toString());
				Log.v("detailLists.toString()", detailLists.toString());
				Log.v("matList", detailLists.toString());
				final HttpUtils hUtils = new HttpUtils();
				hUtils.send(HttpRequest.HttpMethod.POST, modReqMat, reqParams,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException arg0,
									String error) {
								// The wait dialog is dismissed on both outcomes.
								waitAlertDialg.dismiss();
								ToastUtil.showToast(context, "服务器连接异常",
										Constance.SHOWTIME);
							}

							@Override
							public void onSuccess(ResponseInfo<String> response) {
								Log.v("argo.res", response.result);
								waitAlertDialg.dismiss();
								ToastUtil.showToast(context, "上传成功",
										Constance.SHOWTIME);
								try {
									// If whichActivity is null, equals throws, and the catch below
									// just finishes.
									if (whichActivity
											.equals("BorrowerSendDemand")) {
										if (!reqId.equals("")) {// 需求id 不为空
																// 通知服务器立刻更新
											// 直接退两层到需求页面
											PublicWay.activityList1.get(0)
													.finish();
											PublicWay.activityList1.clear();
											Intent intent = new Intent(
													AgentResourceManageActivity.this,
													BorrowerSendDemand.class);
											intent.putExtra(
													Constance.STR_REQID, reqId);
											intent.putExtra("insendorder",
													"1");
											startActivity(intent);
											finish();
										}
									} else {
										finish();
									}
								} catch (Exception e) {
									finish();
								}

							}
						});
			}
		});
		backGo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});// 退出

		resMagangerPicGv
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, int position, long arg3) {
						// Records the position so updatePic downloads the long-pressed item.
						j = position;
						// 实例化SendPopupWindow
						sendPopupWindow = new SendPopupWindow(
								AgentResourceManageActivity.this,
								itemsOnClick);
						// 显示窗口
						sendPopupWindow
								.showAtLocation(
										(View) AgentResourceManageActivity.this
												.findViewById(R.id.relativeLayout1_rr_agent),
										Gravity.BOTTOM | Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
						// Returning true consumes the long press, so the item-click listener is
						// not also fired.
						return true;
					}

					/**
					 * 弹窗选项点击
					 */
					private View.OnClickListener itemsOnClick = new View.OnClickListener() {
						public void onClick(View v) {
							sendPopupWindow.dismiss();// 关闭pop
							switch (v.getId()) {
							case R.id.ll_send_phone:// 发送到相册“保存至本地”
								// The public Pictures folder is created if missing, and the file
								// is named after the current millisecond time.
								File outDir = Environment
										.getExternalStoragePublicDirectory(
												Environment.DIRECTORY_PICTURES);
								if (!outDir.exists()) {
									outDir.mkdirs();
								}
								File outFile = new File(outDir,
										System.currentTimeMillis() + ".jpg");
								picFileFullName = outFile.getAbsolutePath();
								updatePic(picFileFullName);
								break;
							case R.id.ll_send_mail:// 发送到邮箱
								// Every item's original URL is passed, not only the long-pressed
								// one.
								Intent eIntent = new Intent(context,
										SendToEmailActivity.class);
								// 发给处理人(邮箱)的图片集合
								List<NowMulPicBean> detailList = rmBean
										.getCurlist();
								ArrayList<String> emailMatList = new ArrayList<String>();
								List<String> detailJsonStr = new ArrayList<String>();
								for (int i = 0; i < detailList.size(); i++) {// 处理人所有图片
									String matOrgStr = detailList.get(i)
											.getOrgUrl();
									emailMatList.add(matOrgStr);
								}
								eIntent.putStringArrayListExtra("matIdList",
										emailMatList);
								eIntent.putExtra("flag", "1");
								context.startActivity(eIntent);
								break;
							default:
								break;
							}
						}

						private void updatePic(String picFileFullName) {
							HttpUtils http = new HttpUtils();
							// With auto-rename on, the saved file may take the server's name
							// instead of picFileFullName.
							http.download(
									rmBean.getCurlist().get(j) // url地址
											.getOrgUrl(),
									picFileFullName, // 指定保存的文件名
									true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
									true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
									new RequestCallBack<File>() {
										@Override
										public void onFailure(
												HttpException error,
												String msg) {
										}

										@Override
										public void onSuccess(
												ResponseInfo<File> responseInfo) {
											ToastUtil.showToast(context, "下载成功",
													2000);
										}

									});
						}
					};
				});
		resMagangerPicGv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// j is updated here as well, so a later long-press action and this tap
						// share the same index field.
						if (whereIsShow % 2 != 0) {
							j = position;
							Intent imgIntent = new Intent(
									AgentResourceManageActivity.this,
									DetailMatialImgShowActivity.class);
							imgIntent.putExtra("orgUrl",
									rmBean.getCurlist().get(j).getOrgUrl());
							AgentResourceManageActivity.this
									.startActivity(imgIntent);
						}
					}
				});// 点击显示大图gridView
	}
}

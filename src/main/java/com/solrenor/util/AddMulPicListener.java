/*
 * Builds rows of upload-material views inside a LinearLayout, either from a server response or
 * from a bean that is already loaded. It downloads each row's pictures on background threads and
 * uploads compressed, EXIF-rotated photos as multipart POSTs. It reports progress to Activity
 * handlers through Message codes. All state is static and shared: temList (bitmaps), mulList
 * (preview ImageViews) and showWhatPic (original URLs) are keyed by the row index as a string,
 * mulMapNameText holds material names by row, and backData maps each material name to its uploaded
 * resized→original paths. A row must be built before it is uploaded to, because the upload code
 * looks up these maps and lists by row index.
 */
package com.solrenor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agent.SendDemandActivity;
import com.solrenor.bean.AccpteDetailsListBean;
import com.solrenor.bean.DoitItemBean;
import com.solrenor.bean.ResourceManagerBean;
import com.solrenor.bean.SendOrderBean;
import com.solrenor.bean.UploadItemBean;
import com.solrenor.borrower.BorrowerSendDemand;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.UploadEntrustActivity;
import com.solrenor.uploadmessage.AddUpLoadMessage;
import com.solrenor.uploadmessage.AgentAllMessageActivity;
import com.solrenor.uploadmessage.AgentResourceManageActivity;
import com.solrenor.uploadmessage.ResourceManageActivity;
import com.solrenor.uploadmessage.UploadUserInfoActivity;
import com.gardero.choicmultiplepic.AlbumActivity;
import com.gardero.choicmultiplepic.Bimp;
import com.gardero.choicmultiplepic.ShowAllPhoto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members. The row-building methods only ever append to mulMapNameText and
 * mulMapAddImage, while each rebuilt row index replaces its own entries in temList, mulList and
 * showWhatPic.
 */
public class AddMulPicListener {

	/**
	 * Holds the last UploadItemBean parsed by getMsgUploadSendBill1 or updateDelBean. Each
	 * response overwrites it, even when the parse gives null.
	 */
	public static UploadItemBean upLoadBean;

	private static ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Holds bitmaps per row, keyed "0", "1", …. A new empty list is put in whenever a row is
	 * built. Background download threads, the loadImage callback and uploadMulPic then append to
	 * it.
	 */
	public static Map<String, List<Bitmap>> temList = new HashMap<String, List<Bitmap>>();

	/**
	 * Holds the three preview ImageViews of each row, under the same string keys as temList.
	 */
	public static Map<String, List<ImageView>> mulList = new HashMap<String, List<ImageView>>();

	/**
	 * Holds the "add" ImageView of each row in build order. It is appended to by every
	 * row-building method.
	 */
	public static List<ImageView> mulMapAddImage = new ArrayList<>();

	/**
	 * Holds the material names in row order. Its index is the row number that uploadMulPic reads
	 * and that addMsgItem continues from.
	 */
	public static List<String> mulMapNameText = new ArrayList<>();

	/**
	 * Holds the multipart upload endpoint, joined once at class initialisation. Both uploadPicMul
	 * (through upLoadPic2Server) and albumUploadPicMul post to it.
	 */
	public static String mulFileUpload = Constance.UrlHead
			+ Constance.UrlMulFileUpload16;

	public static List<String> addMatNameList = new ArrayList<>();

	static int addRow = 0;

	/**
	 * Posts userId to needUrl. On resmsg "success" it inflates one include_uploadmsg_choice row
	 * per material into ll, registers the row in the shared maps and starts that row's background
	 * download. Failures are ignored.
	 */
	public static void getMsgUploadSendBill1(final String userId,
			final Context context, final LinearLayout ll,
			final String needUrl, final String whichActivity) {
		HttpUtils hUtils = new HttpUtils();

		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		hUtils.send(HttpMethod.POST, needUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.v("返回数据", arg0.result);

						upLoadBean = JSONObject.parseObject(arg0.result,
								UploadItemBean.class);
						if ((upLoadBean != null && upLoadBean.getResmsg()
								.equals("success"))) {
							// Stores the index of the last material; for example, 4 materials give
							// 3.
							UpLoadMsgItems = upLoadBean.getMatlist().size() - 1;
							for (int i = 0; i < upLoadBean.getMatlist().size(); i++) {
								// These three lists are created fresh for every row, so each row
								// key in showWhatPic, mulList and temList points to its own list
								// and not to one shared by all rows.
								showImagePic = new ArrayList<>();
								mulMapShowImage = new ArrayList<>();
								temporaryList = new ArrayList<>();
								View view = LayoutInflater.from(context)
										.inflate(
												R.layout.include_uploadmsg_choice,
												null);
								TextView name = (TextView) view
										.findViewById(R.id.textView_uploadmsg_choice);
								ImageView add = (ImageView) view
										.findViewById(R.id.imageView_uploadmsg_chice_add);
								ImageView show1 = (ImageView) view
										.findViewById(R.id.imageView_uploadmsg_chice1);
								ImageView show2 = (ImageView) view
										.findViewById(R.id.imageView_uploadmsg_chice2);
								ImageView show3 = (ImageView) view
										.findViewById(R.id.imageView_uploadmsg_chice3);
								name.setText(upLoadBean.getMatlist().get(i)
										.getMatName());
								mulMapNameText.add(upLoadBean.getMatlist()
										.get(i).getMatName());
								mulMapAddImage.add(add);
								mulMapShowImage.add(show1);
								mulMapShowImage.add(show2);
								mulMapShowImage.add(show3);

								mulList.put(i + "", mulMapShowImage);

								temList.put(i + "", temporaryList);

								// A detail list with fewer than three entries throws
								// IndexOutOfBoundsException at get(1) or get(2). The catch stops
								// only that row's previews; the images already shown stay, and the
								// view is still added below. A null detail list throws before
								// showWhatPic.put, so that row gets no showWhatPic entry.
								try {

									loadNetWorkImage(i, upLoadBean);

									for (int k = 0; k < upLoadBean.getMatlist()
											.get(i).getDetailList().size(); k++) {
										showImagePic.add(upLoadBean
												.getMatlist().get(i)
												.getDetailList().get(k)
												.getOrgUrl());
									}
									showWhatPic.put(i + "", showImagePic);

									ImageLoader
											.getInstance()
											.displayImage(
													upLoadBean.getMatlist()
															.get(i)
															.getDetailList()
															.get(0)
															.getMatUrl(),
													show1,
													BaseApplication
															.getApplication()
															.getDisplayImageOptions());
									ImageLoader
											.getInstance()
											.displayImage(
													upLoadBean.getMatlist()
															.get(i)
															.getDetailList()
															.get(1)
															.getMatUrl(),
													show2,
													BaseApplication
															.getApplication()
															.getDisplayImageOptions());
									ImageLoader
											.getInstance()
											.displayImage(
													upLoadBean.getMatlist()
															.get(i)
															.getDetailList()
															.get(2)
															.getMatUrl(),
													show3,
													BaseApplication
															.getApplication()
															.getDisplayImageOptions());

								} catch (Exception e) {
								}

								ll.addView(view);
							}
						}
					}

					// Runs on a new thread. loadImageSync blocks once per detail, in server order,
					// and each bitmap is appended to the row's temList list.
					private void loadNetWorkImage(final int i,
							final UploadItemBean upBean) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								int j = 0;
								try {
									for (j = 0; j < upBean.getMatlist().get(i)
											.getDetailList().size(); j++) {
										Bitmap bm1 = ImageLoader
												.getInstance()
												.loadImageSync(
														upBean.getMatlist()
																.get(i)
																.getDetailList()
																.get(j)
																.getMatUrl());
										temList.get(i + "").add(bm1);
									}  
									Message msg = new Message();
									// 在子线程中使用Handler对象向主线程发消息
									msg.what = 2;
									msg.obj = i;
									if (whichActivity
											.equals("UploadUserInfoActivity")) {
										// Reversing turns the server order [a, b, c] into [c, b,
										// a] before what=2 (obj = row index) tells
										// UploadUserInfoActivity the row is complete. Other
										// whichActivity values get no reverse and no message on
										// this path.
										Collections.reverse(temList.get(i + ""));
										UploadUserInfoActivity.upDataActivityUi
												.sendMessage(msg);
									}

								} catch (IndexOutOfBoundsException e) {
								} catch (NullPointerException e) {
									// A null detail list for this row ends up here. Only the exact
									// string "sendDemandActivity" still gets the what=2 message,
									// so that Activity is told the row is finished even without
									// pictures.
									if (whichActivity
											.equals("sendDemandActivity")) {
										Message msg = new Message();
										// 在子线程中使用Handler对象向主线程发消息
										msg.what = 2;
										msg.obj = i;
										SendDemandActivity.usDemandHandler
												.sendMessage(msg);
									}
								}

							}
						}).start();
					}

					// Network failures are dropped: no rows are added and no handler is told.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

				});

	}
	
	static int addMulPicGetTimes = 0;
	/**
	 * 融资申请进入查询住址图片
	 * 
	 * @param upBean
	 * @param userId
	 * @param context
	 * @param ll
	 * @param whichActivity
	 */
	public static void getMsgUploadSendBill2(final SendOrderBean upBean,
			final String userId, final Context context, final LinearLayout ll,
			final String whichActivity) {
		// Works from a SendOrderBean the caller already holds. No request is made; rows are built
		// straight into ll.
		for (int i = 0; i < upBean.getMatList().size(); i++) {

			UpLoadMsgItems = upBean.getMatList().size() - 1;
			showImagePic = new ArrayList<>();
			mulMapShowImage = new ArrayList<>();
			temporaryList = new ArrayList<>();
			
			// A fresh list for each row, so every material name in broSendDemandNamePic keeps its
			// own list of picture maps.
			VariablesPublic.broSendDemandAllList = new ArrayList<>();
			View view = LayoutInflater.from(context).inflate(
					R.layout.include_uploadmsg_choice, null);
			TextView name = (TextView) view
					.findViewById(R.id.textView_uploadmsg_choice);
			ImageView add = (ImageView) view
					.findViewById(R.id.imageView_uploadmsg_chice_add);
			ImageView show1 = (ImageView) view
					.findViewById(R.id.imageView_uploadmsg_chice1);
			ImageView show2 = (ImageView) view
					.findViewById(R.id.imageView_uploadmsg_chice2);
			ImageView show3 = (ImageView) view
					.findViewById(R.id.imageView_uploadmsg_chice3);
			name.setText(upBean.getMatList().get(i).getMatName());
			mulMapNameText.add(upBean.getMatList().get(i).getMatName());
			mulMapAddImage.add(add);
			mulMapShowImage.add(show1);
			mulMapShowImage.add(show2);
			mulMapShowImage.add(show3);

			mulList.put(i + "", mulMapShowImage);

			temList.put(i + "", temporaryList);

			Log.v("280", upBean.getMatList().get(i).getMatName());

			try {
		
				// showImagePic is recreated for each row above and stored under the row index.
				for (int k = 0; k < upBean.getMatList().get(i).getDetailList()
						.size(); k++) {
					showImagePic.add(upBean.getMatList().get(i)
							.getDetailList().get(k).getOrgUrl());
				}
				showWhatPic.put(i + "", showImagePic);
			} catch (Exception e) {
			}
			// The null check in the loop condition skips rows without a detail list, instead of
			// throwing as the earlier loop does.
			for (int k = 0; upBean.getMatList().get(i).getDetailList() != null
					&& k < upBean.getMatList().get(i).getDetailList().size(); k++) {
				// Each picture gets its own single-entry map {matUrl: orgUrl}. For example, two
				// pictures give [{m1:o1}, {m2:o2}], which the reverse below turns into [{m2:o2},
				// {m1:o1}].
				VariablesPublic.broSendDemand2PicMap = new HashMap<String, String>();
				try {
					Log.v("upBean.getMatList()", upBean.getMatList().toString());
					Log.v("upBean.getMatList().sss", upBean.getMatList().get(i).getDetailList().get(k).getMatUrl());
					VariablesPublic.broSendDemand2PicMap.put(upBean.getMatList().get(i)
							.getDetailList().get(k).getMatUrl(),
							upBean.getMatList().get(i).getDetailList().get(k)
									.getOrgUrl());
					Log.v("300+++VariablesPublic.broSendDemand2PicMap",
							VariablesPublic.broSendDemand2PicMap.toString());
					VariablesPublic.broSendDemandAllList
							.add(VariablesPublic.broSendDemand2PicMap);
				} catch (Exception e) {
				}

			}

			Collections.reverse(VariablesPublic.broSendDemandAllList);

			Log.e(upBean.getMatList().get(i).getMatName(), VariablesPublic.broSendDemandAllList.toString());

			// Keyed by material name, so two materials with the same name leave only the later
			// row's list.
			VariablesPublic.broSendDemandNamePic.put(upBean.getMatList().get(i).getMatName(),
					VariablesPublic.broSendDemandAllList);
			Log.e("309", VariablesPublic.broSendDemandNamePic.toString());
			// Copies every name collected so far into borMorePic on each pass. Repeated names are
			// simply put again with the same lists.
			VariablesPublic.borMorePic.putAll(VariablesPublic.broSendDemandNamePic);

			try {

				// Same pattern as the response-driven builder. The download thread starts first,
				// and a short detail list ends the preview calls through the catch without losing
				// the row view.
				loadNetWorkImage(i, upBean);

				ImageLoader.getInstance().displayImage(
						upBean.getMatList().get(i).getDetailList().get(0)
								.getMatUrl(), show1,
						BaseApplication.getApplication()
								.getDisplayImageOptions());
				ImageLoader.getInstance().displayImage(
						upBean.getMatList().get(i).getDetailList().get(1)
								.getMatUrl(), show2,
						BaseApplication.getApplication()
								.getDisplayImageOptions());
				ImageLoader.getInstance().displayImage(
						upBean.getMatList().get(i).getDetailList().get(2)
								.getMatUrl(), show3,
						BaseApplication.getApplication()
								.getDisplayImageOptions());

			} catch (Exception e) {
			}

			ll.addView(view);
		}
	}

	/**
	 * Downloads a row's images for BorrowerSendDemand, then reverses the list so the newest
	 * picture comes first. An IndexOutOfBoundsException or NullPointerException aborts the thread
	 * silently and sends no message.
	 */
	private static void loadNetWorkImage(final int i, final SendOrderBean upBean) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					for (int j = 0; j < upBean.getMatList().get(i)
							.getDetailList().size(); j++) {
						Bitmap bm1 = ImageLoader
								.getInstance()
								.loadImageSync(
										upBean.getMatList().get(i)
												.getDetailList().get(j)
												.getMatUrl());
						temList.get(i + "").add(bm1);
					}
					Collections.reverse(temList.get(i + ""));
					Message msg = new Message();
					// 在子线程中使用Handler对象向主线程发消息
					msg.what = 2;
					msg.obj = i;
					// what=2 with obj = row index tells BorrowerSendDemand that this row's temList
					// now holds every downloaded bitmap.
					BorrowerSendDemand.quarySendbillHandler.sendMessage(msg);

				} catch (IndexOutOfBoundsException | NullPointerException e) {
				}

			}
		}).start();
	}

	/**
	 * A single dialog is shared by all uploads. Each upLoadPic2Server call replaces the reference,
	 * so a later call's dialog is the one that upload callbacks and the broGetMsgInfo thread
	 * dismiss.
	 */
	static AlertDialog waitAlertDialg;

	/**
	 * 上传选择的照片
	 * 
	 * @param path_str
	 * @param flag1
	 * @param name
	 * @param activity
	 * @param j
	 * @param whichActi
	 */
	public static void upLoadPic2Server(final String path_str,
			final String flag1, final String name, final Activity activity,
			final int j, final int whichActi) {
		// Shows the wait dialog. Both the success and the failure callback of uploadPicMul
		// dismiss it.
		waitAlertDialg = DialogUtil.showAlertDialog(activity);
		// The photo is downscaled before anything else, so both the rotation and the JPEG encoding
		// work on the smaller bitmap.
		Bitmap bitmap = U05BitmapUtil.getSmallBitmap(path_str);// 压缩bitmap
		// readPictureDegree yields 0 for normal, unknown or unreadable orientation, which takes
		// the upload-as-is branch.
		int degree = readPictureDegree(path_str);
		if (degree <= 0) {
			Log.v("534", "534");
			uploadPicMul(flag1, mulFileUpload, name, j, activity, whichActi,
					bitmap);

		} else {
			Matrix matrix = new Matrix();
			Log.v("538", "538--++__");
			// Rotates clockwise by the EXIF angle. A 90- or 270-degree turn swaps width and height
			// in the new bitmap.
			matrix.postRotate(degree);
			Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);//旋转照片
			uploadPicMul(flag1, mulFileUpload, name, j, activity, whichActi,
					resizedBitmap);

		}

	}

	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Any other value, including mirrored
	 * orientations or a missing tag, leaves 0, and an IOException while reading also returns 0.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Holds the most recent single-entry map {resized path: original path}. It is recreated for
	 * each file the server returns.
	 */
	public static Map<String, String> backPath;

	public static List<Map<String, String>> backPathList;

	/**
	 * For each material name, keeps one single-entry map per uploaded picture, appended in the
	 * order the server lists the files.
	 */
	public static Map<String, List<Map<String, String>>> backData = new HashMap<String, List<Map<String, String>>>();

	/**
	 * Counter that names the multipart fields "fileF1", "fileF2", …. uploadPicMul only increments
	 * it, so after two single uploads the next field is "fileF3"; uploadMulPic resets it to 0
	 * first.
	 */
	static int muFileUploadName = 0;

	private static void uploadPicMul(String flag1, String mulFileUpload2,
			final String name, final int j, final Activity activity,
			final int whichActi, Bitmap bm) {
		RequestParams params = new RequestParams();

		// addBodyParameter1 is the xUtils variant this code uses for the text "flag" field, while
		// the file uses addBodyParameter.
		params.addBodyParameter1("flag", flag1);
		muFileUploadName = muFileUploadName + 1;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG at quality 80 into memory. The whole byte array becomes the file part, so
		// available() below equals its full length, because the stream has not been read yet.
		bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(
				baos.toByteArray());

		params.addBodyParameter("fileF" + muFileUploadName, inputStream,
				inputStream.available(), "image.jpg", "image/jpeg");

		HttpUtils hUtils = new HttpUtils();
		// send1 posts the multipart request. Both callbacks below dismiss the shared wait dialog.
		hUtils.send1(HttpMethod.POST, mulFileUpload2, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast( activity, "上传失败", Constance.SHOWTIME);
						waitAlertDialg.dismiss();
					}

					// 请求成功
					public void onSuccess(ResponseInfo<String> arg0) {
						AccpteDetailsListBean backPathBean = JSONObject
								.parseObject(arg0.result,
										AccpteDetailsListBean.class);
						// Each returned file is handled in order: its original path goes to the
						// front of the row's showWhatPic list, its resized image is downloaded,
						// and the pair is recorded under the material name.
						if ((backPathBean.getResmsg().equals("success"))) {
							List<DoitItemBean> doItListBean = backPathBean
									.getList();
							for (int k = 0; k < doItListBean.size(); k++) {
								List<String> tempList = new ArrayList<>();
								backPath = new HashMap<>();
								String path = doItListBean.get(k).getPath();
								// Prepends by copying, clearing and re-adding. For example, row
								// [o1] with returned p1 then p2 becomes [p1, o1] and then [p2, p1,
								// o1]. A row with no showWhatPic entry throws at addAll(null) and
								// is skipped by the catch.
								try {
									tempList.addAll(showWhatPic.get(j + ""));
									showWhatPic.get(j + "").clear();
									showWhatPic.get(j + "").add(path);
									showWhatPic.get(j + "").addAll(tempList);
								} catch (Exception e) {
								}

								String reSizePath = doItListBean.get(k)
										.getReSizepath();
								loadImage(reSizePath, whichActi, j);
								backPath.put(reSizePath, path);
								// If the name has no entry, get returns null and the catch starts
								// a new list; else the path joins the name's own list.
								try {
									backData.get(name).add(backPath);
								} catch (Exception e) {
									backPathList = new ArrayList<>();
									backPathList.add(backPath);
									backData.put(name, backPathList);
								}
								Log.v("backData", backData.toString());
							}

							Log.v("backData", backData.get(name).toString());
							waitAlertDialg.dismiss();

						} else {
							ToastUtil.showToast( activity, "上传失败", Constance.SHOWTIME);
							waitAlertDialg.dismiss();
						}

					}

					// Downloads the resized image on a new thread and appends it to temList on the
					// UI thread through runOnUiThread. It then sends what=1 with arg1 = row to the
					// handler chosen by whichActi 1–4; any other value sends nothing.
					private void loadImage(final String reSizePath,
							final int whichActi, final int row) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								final Bitmap bm = ImageLoader.getInstance()
										.loadImageSync(reSizePath);
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										temList.get(row + "").add(bm);
									}
								});

								Message msg = new Message();
								msg.what = 1;
								msg.arg1 = j;
								if (whichActi == 1) {
									SendDemandActivity.usDemandHandler
											.sendMessage(msg);
								} else if (whichActi == 2 && BorrowerSendDemand.quarySendbillHandler != null) {
									BorrowerSendDemand.quarySendbillHandler
											.sendMessage(msg);
								} else if (whichActi == 3) {
									UploadUserInfoActivity.upDataActivityUi
											.sendMessage(msg);
								} else if (whichActi == 4) {
									AgentAllMessageActivity.upDataAgentActUiHandler
											.sendMessage(msg);
								}

							}
						}).start();

					}

				});
	}

	public static void preServationPic2Server(String userId) {
		for (int i = 0; i < mulMapNameText.size(); i++) {
		}
	}

	/**
	 * Posts userId plus one "matHisId" parameter for each value in VariablesPublic.broMatHisId. On
	 * the server's success message it sends what=1 to the handler picked by flag (1 or 2); other
	 * flags get nothing.
	 */
	public static void upDateHis2Now(String userId, final int flag,
			String upDateOld2Now) {
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter("userId", userId);

		// The same parameter name is added once per value, in the map's iteration order.
		for (String v : VariablesPublic.broMatHisId.values()) {
			String matHisId = v;
			reqParams.addBodyParameter("matHisId", matHisId);
		}
		HttpUtils hUtils = new HttpUtils();
		hUtils.send(HttpMethod.POST, upDateOld2Now, reqParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.v("arg0.result", arg0.result);
						ResourceManagerBean rmBean = JSONObject.parseObject(
								arg0.result, ResourceManagerBean.class);
						if (rmBean.getResmsg().equals(
								Constance.SERVER_RESMSG_SUCCESS)) {
							Message msg = new Message();
							msg.what = 1;
							if (flag == 1) {
								ResourceManageActivity.updateHandler
										.sendMessage(msg);
							} else if (flag == 2) {
								AgentResourceManageActivity.updateHandler.sendMessage(msg);
							}

						}

					}
				});
	}

	/**
	 * Last row index from the most recent server list, set to size − 1 by the row builders.
	 */
	public static int UpLoadMsgItems = 0;

	/**
	 * 追加上传资料的项目
	 * 
	 * @param context
	 * @param ll
	 * @param flag
	 */
	public static void addMsgItem(Context context, LinearLayout ll, String flag) {
		Log.v("517**", "" + AddUpLoadMessage.customMsg);
		Log.v("517__", "" + mulMapNameText.size());
		// Builds rows only for names appended past AddUpLoadMessage.customMsg. For example,
		// customMsg 3 with 5 names builds rows 3 and 4. These rows get no showWhatPic entry, so
		// later upload callbacks skip the prepend step through its catch.
		for (int i = AddUpLoadMessage.customMsg; i < mulMapNameText.size(); i++) {

			mulMapShowImage = new ArrayList<>();
			temporaryList = new ArrayList<>();
			View view = LayoutInflater.from(context).inflate(
					R.layout.include_uploadmsg_choice, null);
			TextView name = (TextView) view
					.findViewById(R.id.textView_uploadmsg_choice);
			ImageView add = (ImageView) view
					.findViewById(R.id.imageView_uploadmsg_chice_add);
			ImageView show1 = (ImageView) view
					.findViewById(R.id.imageView_uploadmsg_chice1);
			ImageView show2 = (ImageView) view
					.findViewById(R.id.imageView_uploadmsg_chice2);
			ImageView show3 = (ImageView) view
					.findViewById(R.id.imageView_uploadmsg_chice3);
			name.setText(mulMapNameText.get(i));
			mulMapAddImage.add(add);
			mulMapShowImage.add(show1);
			mulMapShowImage.add(show2);
			mulMapShowImage.add(show3);

			mulList.put(i + "", mulMapShowImage);

			temList.put(i + "", temporaryList);

			ll.addView(view);

			// what=3 with obj = row index tells the chosen Activity a new empty row exists. The
			// flag is matched exactly against the three class names; anything else sends nothing.
			Message msg1 = new Message();
			// 在子线程中使用Handler对象向主线程发消息
			msg1.what = 3;
			msg1.obj = i;
			if (flag.equals("SendDemandActivity")) {
				SendDemandActivity.usDemandHandler.sendMessage(msg1);
			} else if (flag.equals("BorrowerSendDemand") && BorrowerSendDemand.quarySendbillHandler != null) {
				BorrowerSendDemand.quarySendbillHandler.sendMessage(msg1);
			} else if(flag.equals("AgentAllMessageActivity")){
				AgentAllMessageActivity.upDataAgentActUiHandler.sendMessage(msg1);
			}

		}

	}

	/**
	 * Refetches the material list into upLoadBean and sends what=1 to AddUpLoadMessage. Resmsg is
	 * not checked, so the message goes out for any parsed response.
	 */
	public static void updateDelBean(String userId, final String needUrl) {
		HttpUtils hUtils = new HttpUtils();

		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		hUtils.send(HttpMethod.POST, needUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.v("返回数据", arg0.result);
						upLoadBean = JSONObject.parseObject(arg0.result,
								UploadItemBean.class);

						Message msg = new Message();
						msg.what = 1;
						AddUpLoadMessage.addUploadHandler.sendMessage(msg);

					}
				});
	}

	/**
	 * Holds the original picture URLs per row. New uploads are put at the front, so index 0 is the
	 * most recent.
	 */
	public static Map<String, List<String>> showWhatPic = new HashMap<>();

	/**
	 * This field and the two below are scratch references. Each row-building loop points them at
	 * new lists before storing them in the maps, so after a build they refer to the last row's
	 * lists.
	 */
	public static List<String> showImagePic;

	public static List<ImageView> mulMapShowImage;

	public static List<Bitmap> temporaryList;

	/**
	 * Posts reqId and userId and builds rows as getMsgUploadSendBill1 does. Rescode "0001" sends
	 * what=9 to UploadUserInfoActivity and "9999" shows the server message as a toast.
	 */
	public static void broGetMsgInfo(final String reqId, final String userId,
			final String needUrl, final Context context,
			final LinearLayout llUpload, final String whichActivity) { // 查询资料
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_REQID, reqId);
		params.addBodyParameter(Constance.STR_USERID, userId);
		httpUtils.send(HttpMethod.POST, needUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						UploadItemBean upBean = JSONObject.parseObject(responseInfo.result,
								UploadItemBean.class);
						// The single & evaluates both sides every time. A null matlist still falls
						// to the else branch.
						if (upBean.getMatlist() != null
								& upBean.getResmsg().equals("success")) {
							for (int i = 0; i < upBean.getMatlist().size(); i++) {
								showImagePic = new ArrayList<>();
								mulMapShowImage = new ArrayList<>();
								temporaryList = new ArrayList<>();
								View view = LayoutInflater.from(context)
										.inflate(
												R.layout.include_uploadmsg_choice,
												null);
								TextView name = (TextView) view
										.findViewById(R.id.textView_uploadmsg_choice);
								ImageView add = (ImageView) view
										.findViewById(R.id.imageView_uploadmsg_chice_add);
								ImageView show1 = (ImageView) view
										.findViewById(R.id.imageView_uploadmsg_chice1);
								ImageView show2 = (ImageView) view
										.findViewById(R.id.imageView_uploadmsg_chice2);
								ImageView show3 = (ImageView) view
										.findViewById(R.id.imageView_uploadmsg_chice3);
								name.setText(upBean.getMatlist().get(i)
										.getMatName());
								mulMapNameText
										.add(upBean.getMatlist().get(i)
												.getMatName());
								mulMapAddImage.add(add);
								mulMapShowImage.add(show1);
								mulMapShowImage.add(show2);
								mulMapShowImage.add(show3);
								mulList.put(i + "", mulMapShowImage);
								temList.put(i + "", temporaryList);

								try {

									loadNetWorkImage(i, upBean, whichActivity);

									// The list is stored before it is filled. Because the map
									// holds the same list object, it sees the URLs added by the
									// loop below.
									showWhatPic.put(i + "", showImagePic);

									for (int k = 0; k < upBean.getMatlist()
											.get(i).getDetailList().size(); k++) {
										showImagePic.add(upBean.getMatlist()
												.get(i).getDetailList().get(k)
												.getOrgUrl());
									}

									ImageLoader
											.getInstance()
											.displayImage(
													upBean.getMatlist()
															.get(i)
															.getDetailList()
															.get(0)
															.getMatUrl(),
													show1,
													BaseApplication
															.getApplication()
															.getDisplayImageOptions());
									ImageLoader
											.getInstance()
											.displayImage(
													upBean.getMatlist()
															.get(i)
															.getDetailList()
															.get(1)
															.getMatUrl(),
													show2,
													BaseApplication
															.getApplication()
															.getDisplayImageOptions());
									ImageLoader
											.getInstance()
											.displayImage(
													upBean.getMatlist()
															.get(i)
															.getDetailList()
															.get(2)
															.getMatUrl(),
													show3,
													BaseApplication
															.getApplication()
															.getDisplayImageOptions());

								} catch (Exception e) {
								}

								llUpload.addView(view);
							}

						} else {
							// Any other rescode on a non-success response produces neither a
							// message nor a toast.
							if (upBean.getRescode().equals("0001")) {
								Message msg = new Message();
								msg.what = 9;
								UploadUserInfoActivity.upDataActivityUi
										.sendMessage(msg);
							} else if(upBean.getRescode().equals("9999")){
								ToastUtil.showToast(context,
										upBean.getResmsg(),
										Constance.SHOWTIME);
							}

						}

					}

					private void loadNetWorkImage(final int i,
							final UploadItemBean upBean, final String whichActivity) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									for (int j = 0; j < upBean.getMatlist()
											.get(i).getDetailList().size(); j++) {
										Bitmap bm1 = ImageLoader
												.getInstance()
												.loadImageSync(
														upBean.getMatlist()
																.get(i)
																.getDetailList()
																.get(j)
																.getMatUrl());
										temList.get(i + "").add(bm1);
									}
									Message msg = new Message();
									// 在子线程中使用Handler对象向主线程发消息
									msg.what = 2;
									msg.obj = i;
									// For UploadUserInfoActivity the list is reversed here and
									// again below before the message is sent, so it ends in server
									// order. For other Activities it is reversed once.
									if(whichActivity.equals("UploadUserInfoActivity")){
										Collections.reverse(temList.get(i + ""));
									}
									
									Collections.reverse(temList.get(i + ""));
									if(whichActivity.equals("UploadUserInfoActivity")){
										UploadUserInfoActivity.upDataActivityUi.sendMessage(msg);
									}
									// If no upload has shown the dialog yet, waitAlertDialg is
									// null. The NullPointerException is then caught below, after
									// the message has already gone out.
									waitAlertDialg.dismiss();
								} catch (IndexOutOfBoundsException
										| NullPointerException e) {
								}

							}
						}).start();
					}

				});
	}

	/**
	 * 上传多照片一张照片
	 * 
	 * @param WhichRow
	 * @param whichAct
	 *            Activity所在的类，不同Activity不同显示效果
	 */
	public static void uploadMulPic(int WhichRow, final String whichAct) {// 遍历tempSelectBitmap存储上传照片到网络
		// 将照片的名称和标记返回，并替换缩略图
		String name = mulMapNameText.get(WhichRow);
		RequestParams params = new RequestParams();

		params.addBodyParameter1("flag", "2");

		// Reset so one request carries fields "fileF1" … "fileFn", where n is the number of
		// pictures in Bimp.tempSelectBitmap.
		muFileUploadName = 0;
		ByteArrayOutputStream baos = null;
		// Each selected picture is compressed, rotated and added to the same RequestParams, which
		// then go out in a single request.
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			try {
				muFileUploadName = muFileUploadName + 1;
				baos = new ByteArrayOutputStream();
				Bitmap bitmap = U05BitmapUtil
						.getSmallBitmap(Bimp.tempSelectBitmap.get(i)
								.getImagePath());// 压缩bitmap
				int degree = readPictureDegree(Bimp.tempSelectBitmap.get(i)
						.getImagePath());
				if (degree < 0) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
					ByteArrayInputStream inputStream = new ByteArrayInputStream(
							baos.toByteArray());
					params.addBodyParameter("fileF" + muFileUploadName,
							inputStream, inputStream.available(),
							muFileUploadName + ".jpg", "image/jpeg");
					// A local downscaled copy goes into the row's temList before the server
					// replies, independent of the upload result.
					temList.get(WhichRow + "").add(
							Bimp.revitionImageSize(Bimp.tempSelectBitmap.get(i)
									.getImagePath()));
				} else {
					// readPictureDegree returns 0, 90, 180 or 270, so every picture arrives here.
					// A 0-degree matrix leaves the image unrotated.
					try {
						Matrix matrix = new Matrix(); // 对图片处理旋转等操作;
						matrix.postRotate(degree);
						Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0,
								0, bitmap.getWidth(), bitmap.getHeight(),
								matrix, true);
						resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80,
								baos);
						ByteArrayInputStream inputStream = new ByteArrayInputStream(
								baos.toByteArray());
						params.addBodyParameter("fileF" + muFileUploadName,
								inputStream, inputStream.available(),
								muFileUploadName + ".jpg", "image/jpeg");
						temList.get(WhichRow + "")
								.add(Bimp.revitionImageSize(Bimp.tempSelectBitmap
										.get(i).getImagePath()));
					} catch (Exception e) {
					} catch (OutOfMemoryError e) {
					} finally {
						System.gc();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// baos is closed after every picture. Its buffer was already copied by
					// toByteArray, so the queued input stream is unaffected.
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Needs WhichRow to be a built row: the name lookup at the top reads
		// mulMapNameText.get(WhichRow).
		albumUploadPicMul(params, name, WhichRow, whichAct);

	}

	/**
	 * 上传相册内选择的照片
	 * 
	 * @param params
	 * @param name
	 * @param WhichRow
	 * @param whichAct
	 */
	private static void albumUploadPicMul(RequestParams params,
			final String name, final int WhichRow, final String whichAct) {
		HttpUtils hUtils = new HttpUtils();
		hUtils.send1(HttpMethod.POST, mulFileUpload, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					// 请求成功
					public void onSuccess(ResponseInfo<String> arg0) {
						AccpteDetailsListBean backPathBean = JSONObject
								.parseObject(arg0.result,
										AccpteDetailsListBean.class);
						// Processes returned files as uploadPicMul does, but downloads nothing and
						// leaves temList alone, because uploadMulPic already added the previews.
						// Only success notifies the album screen; failures are dropped.
						if ((backPathBean.getResmsg().equals("success"))) {
							Log.e("**", arg0.result);
							List<DoitItemBean> doItListBean = backPathBean
									.getList();
							for (int k = 0; k < backPathBean.getList().size(); k++) {
								List<String> tempList = new ArrayList<>();
								backPath = new HashMap<>();
								String path = doItListBean.get(k).getPath();
								// Same copy-clear-re-add prepend. For example, with returned p1
								// and p2, row [o1] ends as [p2, p1, o1].
								try {
									tempList.addAll(showWhatPic.get(WhichRow
											+ ""));
									showWhatPic.get(WhichRow + "").clear();
									showWhatPic.get(WhichRow + "").add(path);
									showWhatPic.get(WhichRow + "").addAll(
											tempList);
								} catch (Exception e) {
								}

								String reSizePath = doItListBean.get(k)
										.getReSizepath();
								backPath.put(reSizePath, path);
								Log.e("AddMulPicListener.backPath",""+ AddMulPicListener.backPath);
								try {
									Log.e("nametry", name);
									// A name with no list yet gives null here, and the catch
									// starts one. Repeated names keep appending to their existing
									// list.
									backData.get(name).add(backPath);
								} catch (Exception e) {
									backPathList = new ArrayList<>();
									backPathList.add(backPath);
									Log.e("nameCatch", name);
									backData.put(name, backPathList);
								}
							}

							Message msg = new Message();
							msg.what = 1;
							// what=1 goes to AlbumActivity when whichAct is exactly
							// "AlbumActivity"; any other value goes to ShowAllPhoto.
							if (whichAct.equals("AlbumActivity")) {
								AlbumActivity.upDataActivityUi
										.sendMessage(msg);
							} else {
								ShowAllPhoto.showAllActivityUi
										.sendMessage(msg);
							}

						}

					}
				});
	}

	/**
	 * 添加上传资料项
	 * 
	 * @param userId
	 * @param reqId
	 * @param matName
	 */
	public static void addUploadEntrust(String userId, String reqId,
			String matName) {
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter("userId", userId);
		reqParams.addBodyParameter("reqId", reqId);
		reqParams.addBodyParameter("matName", matName);
		HttpUtils hUtils = new HttpUtils();
		// Posts userId, reqId and matName to the add-material endpoint. On success it sends what=1
		// to UploadEntrustActivity, and only when that handler is set.
		hUtils.send(HttpMethod.POST, Constance.UrlHead
				+ Constance.UrlAddMaterialItem33, reqParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						AccpteDetailsListBean backPathBean = JSONObject
								.parseObject(arg0.result,
										AccpteDetailsListBean.class);
						if ((backPathBean.getResmsg().equals("success")) && UploadEntrustActivity.uploadActivityUi != null) {
							Message msg = new Message();
							msg.what = 1;
							UploadEntrustActivity.uploadActivityUi
									.sendMessage(msg);

						}

					}
				});
	}
}

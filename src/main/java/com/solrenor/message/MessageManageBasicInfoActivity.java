/*
 * Shows a user's profile page: the signed-in user's own profile, or another user's profile in
 * read-only form when a compared user id comes in the launching intent. Each onResume runs init,
 * which registers BscInfoHandler with ParserUtil and asks BorrowerService for the profile. The
 * reply reaches the handler, which fills the views, rebuilds the materials list and starts a
 * thread that saves the share image to a local file. On the own profile, tapping the head picture
 * leads through the camera or the gallery to onActivityResult, then uploadBigPic1, then
 * updataHeadPic, which posts the new path together with oldUrl. The fields userId, comPareUserId,
 * oldUrl and the share strings carry state between these steps.
 */
package com.solrenor.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.secrete.Des3;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.bean.CheckBean;
import com.solrenor.bean.MessageHomeBean;
import com.solrenor.bean.MessageHomeListBean;
import com.solrenor.bean.UploadRepeatBean;
import com.solrenor.borrower.BorrowInfoActivity;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.borrower.BorrwerCententName;
import com.solrenor.borrower.FlowpathRegionActivity;
import com.solrenor.borrower.FlowpathStatusActivity;
import com.solrenor.contances.Constance;
import com.solrenor.service.BorrowerService;
import com.solrenor.service.SharesdkService;
import com.solrenor.setting.SettingActivity;
import com.solrenor.uploadmessage.UploadUserInfoActivity;
import com.solrenor.util.NetUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SelectPicPopupWindows;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.U05BitmapUtil;
import com.gardero.weight.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Profile screen activity. Views are bound by xUtils annotations, and data arrives through
 * BscInfoHandler messages and HTTP callbacks.
 */
public class MessageManageBasicInfoActivity extends Activity {

	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;

	@ViewInject(R.id.slipping_iv)
	private RoundImageView slippingImage;
	@ViewInject(R.id.slipping_tv)
	private TextView slippingName;
	@ViewInject(R.id.msg_red_dot1)
	private ImageView msgNum_01;
	@ViewInject(R.id.imageview_message_manager_letter)
	private ImageView msgIv;
	/**
	 * Bound to the same view id as msgIv, so hiding or showing this field in init acts on the
	 * letter icon.
	 */
	@ViewInject(R.id.imageview_message_manager_letter)
	private ImageView borCnterScreIv;
	@ViewInject(R.id.imageview_message_manager_setting)
	private ImageView borCnterSetIv;
	@ViewInject(R.id.textView_infomanager_invite1)
	private TextView borcterInvateTv;
	@ViewInject(R.id.textView_messagemanager_modify)
	private TextView borcterbasicMotifyTv;
	@ViewInject(R.id.textView_infomanager_modify)
	private TextView borctermatMotifyTv;
	@ViewInject(R.id.textView_message_manager_name)
	private TextView nickName;
	@ViewInject(R.id.textView_messagemanager_name_title)
	private TextView realName;
	@ViewInject(R.id.agentcenter_share_text_linear)
	private LinearLayout borcenterShareLinear;
	@ViewInject(R.id.agentcenter_share_title_tv)
	private TextView borcenterSharetitleTv;
	/**
	 * Read from shared preferences in init. It is used for the own profile request, the head
	 * picture update and the check request.
	 */
	private String userId;
	@SuppressWarnings("unused")
	private String borFlowFlag;
	@ViewInject(R.id.demand_ll_view)
	private LinearLayout ll_view;
	@ViewInject(R.id.imageView_message_manager_icon)
	private RoundImageView headImage;
	@ViewInject(R.id.message_credit_grade)
	private TextView creditGrade;
	@ViewInject(R.id.message_matefinishedrate)
	private TextView mateFinishedRate;
	@ViewInject(R.id.message_credit_grade_name)
	private TextView creditGradeName;
	@ViewInject(R.id.message_agentnum)
	private TextView agentNum;
	@ViewInject(R.id.textView_infomanager_invite_text)
	private TextView inviteCodeTv;
	@ViewInject(R.id.imageView1_takephotokaka)
	private ImageView photoIv;
	@ViewInject(R.id.center_share_rel)
	private LinearLayout shareRel;
	@ViewInject(R.id.imageView_infomanager_creditproof)
	private ImageView creditproof;

	@ViewInject(R.id.textView_messagemanager_id)
	private TextView cardNo;
	@ViewInject(R.id.textView_messagemanager_area)
	private TextView area;
	@ViewInject(R.id.textView_messagemanager_job)
	private TextView work;
	@ViewInject(R.id.textView_messagemanager_carhouse)
	private TextView carhouse;
	@ViewInject(R.id.textView_messagemanager_ismarried)
	private TextView isMarried;

	/**
	 * This field is never assigned here; performOnClick uses its own local of the same name.
	 */
	private Intent mIntent;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Used for the toasts shown inside the HTTP callbacks, where this would refer to the callback
	 * object.
	 */
	private Context context = this;

	/**
	 * Endpoint that receives the Base64 picture in uploadBigPic1. Its reply holds the stored path.
	 */
	String headUploadPic = Constance.UrlHead + Constance.UrlUploadHeadPic;

	/**
	 * Endpoint that updataHeadPic posts the new and old image URLs to.
	 */
	String headPicUpData1 = Constance.UrlHead
			+ "/ILonTecMobile/user/uploadHeadImg";

	/**
	 * Status icons for the material rows: index 0 when a row's upload flag is "0", index 1 for any
	 * other flag, including null.
	 */
	private int[] images = { R.drawable.details_1_07, R.drawable.details_1_10 };

	/**
	 * Image URL from the latest profile reply. It is sent as oldImageUrl when the head picture
	 * changes.
	 */
	String oldUrl = null;
	String picFileFullName;
	/**
	 * Recreated on every init call and handed to ParserUtil, so only the newest instance receives
	 * replies.
	 */
	public BscInfoHandler handler;
	/**
	 * Created on each head picture tap and dismissed by itemsOnClick before it acts.
	 */
	public SelectPicPopupWindows menuWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_manager_basicinfo);

		U05BitmapUtil.screenWidth = getWindowManager().getDefaultDisplay()
				.getWidth();
		U05BitmapUtil.screenHeight = getWindowManager().getDefaultDisplay()
				.getHeight();

		// Binds the @ViewInject fields and the @OnClick method. It must follow setContentView,
		// because the views are looked up in the inflated layout.
		ViewUtils.inject(this);

		// With no network only a toast appears and ShareSDK is not initialised here. onResume
		// initialises it again in either case.
		if (!NetUtil.hasNetworkConnected(this)) {
			ToastUtil.showToast(this, "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5", Constance.SHOWTIME);
		} else {
			ShareSDK.initSDK(MessageManageBasicInfoActivity.this);
		}
		
	}

	/**
	 * Sets up the page for the own profile or, when a compared user id is
	 * passed in, for viewing another user, and requests the basic info.
	 */
	private void init() {
		// init runs on every onResume, so the handler, the HttpUtils instance and the page mode
		// are rebuilt each time the page returns.
		handler = new BscInfoHandler();
		comPareUserId = "";
		httpUtils = new HttpUtils();
		userId = SharePrefrencesUtil.getStringValue(this,
				Constance.STR_USERID);
		urlCheck = Constance.UrlHead + Constance.UrlCheckMessage;
		// An absent extra yields null. It is mapped to an empty string, so every later check can
		// compare with "" to tell the own profile from another user's.
		try {
			comPareUserId = getIntent().getStringExtra(
					Constance.STR_COMPARAUSERID);
			if (comPareUserId == null) {
				comPareUserId = "";
			}

		} catch (Exception e) {
			if (comPareUserId == null) {
				comPareUserId = "";
			}
		}
		// For another user, every edit, invite, camera, letter, setting and share control is
		// hidden, the invite title gets its other text, and the nickname is disabled.
		if (!"".equals(comPareUserId)) {
			borcterbasicMotifyTv.setVisibility(View.GONE);
			borctermatMotifyTv.setVisibility(View.GONE);
			borcterInvateTv.setVisibility(View.GONE);
			photoIv.setVisibility(View.GONE);
			borCnterScreIv.setVisibility(View.GONE);
			borCnterSetIv.setVisibility(View.GONE);
			borcenterShareLinear.setVisibility(View.GONE);
			borcenterSharetitleTv.setText("\u4ed6\u7684\u9080\u8bf7\u7801");
			nickName.setEnabled(false);
		} else {
			borcterbasicMotifyTv.setVisibility(View.VISIBLE);
			borctermatMotifyTv.setVisibility(View.VISIBLE);
			borcterInvateTv.setVisibility(View.VISIBLE);
			photoIv.setVisibility(View.VISIBLE);
			borCnterScreIv.setVisibility(View.VISIBLE);
			borCnterSetIv.setVisibility(View.VISIBLE);
			borcenterShareLinear.setVisibility(View.VISIBLE);
			borcenterSharetitleTv.setText("\u6211\u7684\u9080\u8bf7\u7801");
			nickName.setEnabled(true);
		}
		// Registered before the request below so that the parsed reply is posted to this handler
		// instance.
		ParserUtil.getInstance().setHandler(handler);
		// Loads the own profile or the compared user's profile; the reply arrives in
		// BscInfoHandler as message BORROWERBASICINFO_UPDATEUI.
		if ("".equals(comPareUserId)) {
			BorrowerService.getBorrowerBasicInfo(userId);
		} else {
			BorrowerService.getBorrowerBasicInfo(comPareUserId);
		}
		
	}

	class BscInfoHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// basic info received
			case Constance.BORROWERBASICINFO_UPDATEUI:
				// It carries a JSON string of MessageHomeBean; the whole page is refilled from it
				// on every reply.
				mhb = com.alibaba.fastjson.JSONObject.parseObject(msg.obj.toString(),
						MessageHomeBean.class);
				LogUtils.e(mhb.toString());
				inviteCodeStr = mhb.getInviteCode();
				// The invite section is shown only for a non-empty code. For null or "" the whole
				// block is hidden.
				if (inviteCodeStr != null && !"".equals(inviteCodeStr)) {
					shareRel.setVisibility(View.VISIBLE);
					inviteCodeTv.setText(inviteCodeStr);
				} else {
					shareRel.setVisibility(View.GONE);
				}
				shareContentStr = mhb.getContent();
				realName.setText(mhb.getRealName());
				// Stored even when it is null. updataHeadPic then sends an empty oldImageUrl.
				oldUrl = mhb.getImageUrl();
				// When the URL is null, neither image view is reloaded, and both keep whatever
				// they showed before.
				if (mhb.getImageUrl() != null) {
					ImageLoader.getInstance().displayImage(mhb.getImageUrl(),
							headImage,
							BaseApplication.getApplication()
									.getDisplayImageOptions());
					ImageLoader.getInstance().displayImage(mhb.getImageUrl(),
							slippingImage,
							BaseApplication.getApplication()
									.getDisplayImageOptions());
				}

				nickName.setText(mhb.getNickName());
				slippingName.setText(mhb.getNickName());

				// The stored real name follows the own profile only, not another user's.
				if ("".equals(comPareUserId)) {
					SharePrefrencesUtil.putStringValue(
							MessageManageBasicInfoActivity.this,
							Constance.STR_REALNAME, mhb.getRealName());
				}
				// The red dot is shown only on the own profile with a count above zero. For
				// example, "3" shows it and "0" hides it. A null count leaves the dot as it was,
				// and the count must parse as a decimal integer.
				String msgNum = mhb.getMsgNum();
				if (msgNum != null) {
					if ("".equals(comPareUserId)) {
						if (Integer.valueOf(mhb.getMsgNum()) > 0) {
							msgNum_01.setVisibility(View.VISIBLE);
						} else {
							msgNum_01.setVisibility(View.GONE);
						}
					} else {
						msgNum_01.setVisibility(View.GONE);
					}
				}
				creditGrade.setText(mhb.getCreditGrade());
				creditGradeName.setText(mhb.getCreditGradeName());
				mateFinishedRate.setText(mhb.getMateFinishedRate());
				agentNum.setText(mhb.getAgentNum());
				cardNo.setText(mhb.getIdCardNo());
				area.setText(mhb.getAddress());
				work.setText(mhb.getWork());
				carhouse.setText(mhb.getEstateAndCar());
				isMarried.setText(mhb.getMarriage());
				// These three values, with shareContentStr, are read later by share() and by the
				// image-saving thread.
				shareImage = mhb.getImage();
				shareUrl = mhb.getUrl();
				shareTitle = mhb.getTitle();

				// initImagePath downloads synchronously and writes a file, so it runs off the main
				// thread. TEST_IMAGE is set from that thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						initImagePath();
					}
				}).start();

				List<MessageHomeListBean> list = mhb.getMatList();
				// Cleared before refilling so that repeated replies do not stack rows. Two replies
				// with three materials each leave three rows, not six.
				ll_view.removeAllViews();
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						MessageHomeListBean mhlb = list.get(i);
						View v = LayoutInflater.from(
								MessageManageBasicInfoActivity.this).inflate(
								R.layout.activity_mananger_message_info_item,
								null);
						TextView tv = (TextView) v
								.findViewById(R.id.demand_infomanager_textView7);
						ImageView iv = (ImageView) v
								.findViewById(R.id.imageView_infomanager_creditproof);
						tv.setText(mhlb.getMatName());
						iv.setImageResource("0".equals(mhlb.getUploadFlag()) ? images[0]
								: images[1]);
						ll_view.addView(v);
					}
				}

				break;
			// A "success" result reloads the profile for userId, even when the page is showing
			// another user.
			case Constance.MODIFY_MESSAGE:
				if ("success".equals((String) msg.obj)) {
					BorrowerService.getBorrowerBasicInfo(userId);
				}
				break;
			}
		}

	}

	private MessageHomeBean mhb;
	private HttpUtils httpUtils;
	private String urlCheck;
	/**
	 * Id of the user being viewed; empty for the own profile.
	 */
	private String comPareUserId;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		ShareSDK.initSDK(MessageManageBasicInfoActivity.this);
		init();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ll_view.removeAllViews();
	}

	/**
	 * Matched in onActivityResult to tell a camera result from a gallery result.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;

	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;

	private static final String IMAGE_UNSPECIFIED = "image/*";

	private static final int PHOTO_RESOULT = 3;
	private static final String tag = "MessageManageBasicInfoActivity";

	/**
	 * Scales the picture with getSmallBitmap and rotates it by its EXIF angle when that angle is
	 * positive. It then shows the result and uploads it. An EXIF angle of 90 on a 400x300 bitmap
	 * produces a 300x400 bitmap.
	 */
	private void setImageView(String imagePath) {
		Bitmap bmp = U05BitmapUtil.getSmallBitmap(imagePath);
		int degree = readPictureDegree(imagePath);
		if (degree > 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0,
					bmp.getWidth(), bmp.getHeight(), matrix, true);
			headImage.setImageBitmap(resizedBitmap);
			uploadBigPic1(resizedBitmap);
		} else {
			headImage.setImageBitmap(bmp);
			uploadBigPic1(bmp);
		}
	}

	// reads the rotation of the picture from its EXIF data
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
	 * Looks up the file path in the MediaStore DATA column for the URI. Any exception, such as a
	 * null cursor, an empty result or a missing column, falls back to the URI's own path
	 * component.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		String res = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			res = cursor.getString(column_index);
		} catch (Exception e) {
			res = contentUri.getPath();
		}
		return res;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// photo taken with the camera
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// itemsOnClick told the camera to write temp.jpg on external storage, so the photo
				// is read from that file instead of from the returned intent.
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/temp.jpg");
				Uri uri = Uri.fromFile(file);

				String path = getRealPathFromURI(uri);
				U05BitmapUtil.getSmallBitmap(path);
				setImageView(path);
			}
		}
		// picture picked from the gallery
		else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// Unlike the camera path, the gallery picture is shown and uploaded without any
				// EXIF rotation.
				Uri uri = data.getData();
				if (uri != null) {
					String iii = getRealPathFromURI(uri);
					Bitmap bitmap = U05BitmapUtil.getSmallBitmap(iii);
					headImage.setImageBitmap(bitmap);
					uploadBigPic1(bitmap);
				}
			}
		}
	}

	// uploads the head picture as Base64 on a background thread, then records its server path
	private void uploadBigPic1(final Bitmap bitmap) {

		// Runs on its own thread because Android does not allow network calls on the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {

				String imgStr = Bitmap2StrByBase64(bitmap);

				httpRequest = new HttpPost(headUploadPic);

				paramsss = new ArrayList<NameValuePair>();

				paramsss.add(new BasicNameValuePair("fileF", imgStr));

				// The file name is the current time in milliseconds; the type is fixed as jpg and
				// the flag as "1".
				paramsss.add(new BasicNameValuePair("fileFName", System
						.currentTimeMillis() + ""));
				paramsss.add(new BasicNameValuePair("fileFType", "jpg"));
				paramsss.add(new BasicNameValuePair("flag", "1"));
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					httpRequest.setEntity(new UrlEncodedFormEntity(paramsss,
							"UTF-8"));
					httpResponse = httpClient.execute(httpRequest);
					// Only a 200 reply is read. Its JSON "key" string goes through Des3.decode,
					// then URL decoding, and only then is it parsed into UploadRepeatBean. Any
					// other status ends the upload with no message to the user.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String strResult = EntityUtils.toString(httpResponse
								.getEntity());
						strResult = new JSONObject(strResult)
								.getString("key");
						strResult = Des3.decode(strResult);
						strResult = URLDecoder.decode(strResult, "UTF-8");
						UploadRepeatBean upBean = com.alibaba.fastjson.JSONObject.parseObject(strResult,
								UploadRepeatBean.class);

						if (upBean != null) {

							try {
								String headPic = upBean.getPath();

								// Called from this background thread. It only builds parameters
								// and hands them to the xUtils request below.
								updataHeadPic(headPic);
							} catch (Exception e) {
								e.printStackTrace();

							}

						}

					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				} catch (ClientProtocolException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {
					// Runs on success and failure alike, so each upload releases its own client's
					// connections.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}).start();

	}

	/**
	 * Written by each upload thread. Overlapping uploads share these fields.
	 */
	HttpResponse httpResponse;
	HttpPost httpRequest = null;
	List<NameValuePair> paramsss = null;

	/**
	 * Posts the user id, the new image path and the previous URL, using an empty string when there
	 * was no earlier image.
	 */
	private void updataHeadPic(String headPic) {
		RequestParams params1 = new RequestParams();
		params1.addBodyParameter("userId", userId);
		params1.addBodyParameter("imageUrl", headPic);

		if (oldUrl != null) {
			params1.addBodyParameter("oldImageUrl", oldUrl);
		} else {
			params1.addBodyParameter("oldImageUrl", "");

		}
		doUpDataPost(headPicUpData1, params1);
	}

	

	private void doUpDataPost(String headPicUpData2, RequestParams reqUpLoad) {
		HttpUtils http = new HttpUtils();
		// Sets the cache expiry to 10000 ms for this request.
		http.configCurrentHttpCacheExpiry(10000);

		http.send(HttpRequest.HttpMethod.POST, headPicUpData2, reqUpLoad,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "\u7f51\u7edc\u5f02\u5e38", 2000);

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						ToastUtil.showToast(context, "\u4e0a\u4f20\u6210\u529f", 2000);
						Intent intent = new Intent(
								MessageManageBasicInfoActivity.this,
								MessageManageBasicInfoActivity.class);
						startActivity(intent);
					}

				});

	}

	/**
	 * Compresses to JPEG at quality 40 and encodes with Base64.DEFAULT, which wraps the output in
	 * lines. The form entity then URL-encodes the result.
	 */
	public String Bitmap2StrByBase64(Bitmap bit) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
		return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_cen_bor:
			finish();
			break;
		case R.id.imageView_message_manager_icon:
			// Only the own profile may change the head picture. For another user, the tap does
			// nothing.
			if ("".equals(comPareUserId)) {
				MobclickAgent.onEvent(this, "PersonCenterHeader");
				menuWindow = new SelectPicPopupWindows(this, itemsOnClick);
				menuWindow.setOutsideTouchable(true);
				menuWindow.showAtLocation((View) findViewById(R.id.isit_it),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.imageview_message_manager_letter:
			Intent mIntent = new Intent(MessageManageBasicInfoActivity.this,
					MessageActivity.class);
			
			startActivity(mIntent);
			break;
		case R.id.imageview_message_manager_setting:
			Intent sIntent = new Intent(MessageManageBasicInfoActivity.this,
					SettingActivity.class);
			startActivity(sIntent);
			break;
		case R.id.textView_message_manager_name:
			Intent IvIntent = new Intent(MessageManageBasicInfoActivity.this,
					BorrwerCententName.class);
			startActivity(IvIntent);
			break;
		case R.id.textView_infomanager_modify:
			// The static pathFlag is set to "6" before either edit screen opens.
			BorrowerActivity.pathFlag = "6";
			SharePrefrencesUtil.putStringValue(MessageManageBasicInfoActivity.this, Constance.IN_FALG, "2");
			Intent infomanagerIntent = new Intent(
					MessageManageBasicInfoActivity.this,
					UploadUserInfoActivity.class);
			infomanagerIntent.putExtra("Tagg", "1");
			startActivity(infomanagerIntent);
			break;
		case R.id.textView_messagemanager_modify:
			BorrowerActivity.pathFlag = "6";
			// When both the id card number and the real name are shown, the region flow opens.
			// Otherwise the profile is fetched again and the status flow opens.
			if (!"".equals(cardNo.getText().toString())
					&& !"".equals(realName.getText().toString())) {
				Intent modifyIntent = new Intent(
						MessageManageBasicInfoActivity.this,
						FlowpathRegionActivity.class);
				startActivity(modifyIntent);
			} else {
				onResume();
				Intent modifyIntent = new Intent(
						MessageManageBasicInfoActivity.this,
						FlowpathStatusActivity.class);
				startActivity(modifyIntent);
			}
			break;

		}

	}

	/**
	 * Posts the user id to urlCheck and routes by the server's reply.
	 */
	private void clickSkipType() {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		doMyLoanPost(urlCheck, params);

	}

	/**
	 * Uses the httpUtils built in init, so it must run after init. Failures are ignored. On a
	 * success resmsg, redFlag picks one of five screens, and any other flag opens nothing.
	 */
	private void doMyLoanPost(String url, RequestParams params) {
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						CheckBean checkBean = com.alibaba.fastjson.JSONObject.parseObject(
								info.result, CheckBean.class);
						if (Constance.SERVER_RESMSG_SUCCESS.equals(checkBean
								.getResmsg())) {
							String skipFlag = checkBean.getRedFlag();
							if (Constance.FLAG_STR1.equals(skipFlag)) {
								Intent intent = new Intent(
										MessageManageBasicInfoActivity.this,
										OrgAndPerManageActivity.class);
								intent.putExtra("tabchoice",
										Constance.STR_PERSON);
								intent.putExtra("REGISTERED_USERS_ROLE",
										Constance.USER_BORROWSER);
								startActivity(intent);

							} else if (Constance.FLAG_STR2.equals(skipFlag)) {
								Intent intent = new Intent(
										MessageManageBasicInfoActivity.this,
										UploadUserInfoActivity.class);
								startActivity(intent);
							} else if (Constance.FLAG_STR3.equals(skipFlag)) {
								Intent intent = new Intent(
										MessageManageBasicInfoActivity.this,
										FlowpathRegionActivity.class);
								startActivity(intent);
							} else if (Constance.FLAG_STR4.equals(skipFlag)) {
								Intent intent = new Intent(
										MessageManageBasicInfoActivity.this,
										FlowpathStatusActivity.class);
								startActivity(intent);
							} else if (Constance.FLAG_STR5.equals(skipFlag)) {
								Intent intent = new Intent(
										MessageManageBasicInfoActivity.this,
										BorrowInfoActivity.class);
								intent.putExtra(Constance.BORROWINFO_FLAG, "0");
								startActivity(intent);
							}
						}
					}
				});
	}

	/**
	 * Handles the items of the head picture popup: camera or gallery.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			// The popup is closed first, whichever item was tapped.
			menuWindow.dismiss();
			switch (v.getId()) {
			// take a photo
			case R.id.ll_takephoto1:

				// The camera opens only when external storage is mounted; otherwise the tap does
				// nothing.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// file the camera writes the photo to
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
							.fromFile(new File(Environment
									.getExternalStorageDirectory(), "temp.jpg")));
					startActivityForResult(intent,
							CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

				}

				break;
			// pick from the gallery
			case R.id.ll_pic_home1:
				// Opens a picker over external images. The chosen URI comes back with request code
				// 200.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Filled from each profile reply and used when the share button is tapped.
	 */
	private String inviteCodeStr = null;
	private String shareContentStr = null;
	private String shareImage = null;
	private String shareUrl = null;
	private String shareTitle = null;

	@OnClick(R.id.demand_share_textview1)
	public void share(View view) {
		Log.v("**share--borrow****", "////////////////////////");
		SharesdkService.initShareInfo(MessageManageBasicInfoActivity.this,
				TEST_IMAGE, shareContentStr, shareUrl, shareTitle);
	}

	private String TEST_IMAGE;

	// saves the share image to a local file for the share dialog
	private void initImagePath() {
		Log.e("*********", "///////////////////////////////////");
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				TEST_IMAGE = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/pic2.png";
			} else {
				TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath() + "/pic2.png";
			}
			File file = new File(TEST_IMAGE);
			if (file.exists()) {
				file.delete();
			}
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = ImageLoader.getInstance()
						.loadImageSync(shareImage,
								BaseApplication.getApplication().getDisplayImageOptions());
				if (pic != null) {
					FileOutputStream fos = new FileOutputStream(file);
					try {
						pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
					} finally {
						// Closed in finally, so the stream is released even if the compression
						// throws.
						fos.close();
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			TEST_IMAGE = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}
}

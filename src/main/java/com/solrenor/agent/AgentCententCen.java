/*
 * Shows an agent's profile screen and lets the agent change their avatar and share an invite. On
 * each resume it registers its handler with ParserUtil and asks AgentService for the profile and
 * the goods list. Replies come back as Messages to AgentCententCenHandler, which fills the
 * injected views and stores the old avatar URL, share fields and totalNum for later clicks.
 * Tapping the avatar opens a popup; the camera or gallery result is rotated upright, shown,
 * uploaded as Base64 on a worker thread, and then linked to the user, after which the screen
 * restarts itself.
 */
package com.solrenor.agent;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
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
import android.view.View.OnClickListener;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.bean.AgentCentenCenGoodsBean;
import com.solrenor.bean.AgentCentenCenGoodsListBean;
import com.solrenor.bean.UploadRepeatBean;
import com.solrenor.contances.Constance;
import com.solrenor.message.MessageAgentActivity;
import com.solrenor.service.AgentService;
import com.solrenor.service.SharesdkService;
import com.solrenor.setting.SettingAgentActivity;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.NetUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SelectPicPopupWindows;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.U05BitmapUtil;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SdCardPath")
public class AgentCententCen extends Activity {
	@ViewInject(R.id.log)
	private CircleImageViewUtils imageUrl;// 头像
	@ViewInject(R.id.slipping_iv_agent)
	private CircleImageViewUtils slippingImage;// 头像
	@ViewInject(R.id.textView_infomanager_invite_text)
	private TextView inviteTv;
	@ViewInject(R.id.msg_red_dot_agent_cen)
	private ImageView msgRedDot;// 消息红点
	@ViewInject(R.id.slipping_tv_agent)
	private TextView nickNamemenu;

	@ViewInject(R.id.con_tv1)
	private TextView creditName;// 信誉等级
	@ViewInject(R.id.con_tv2)
	private TextView creditGrade;// 信誉等级名称
	@ViewInject(R.id.con_tv1_cen)
	private TextView nickName;// 昵称

	@ViewInject(R.id.goodEvaNum)
	private TextView goodEvaNum;// 好评个数
	@ViewInject(R.id.badEvaNum)
	private TextView badEvaNum;// 差评个数
	@ViewInject(R.id.sucOrderNum)
	private TextView sucOrderNum;// 成功单数
	@ViewInject(R.id.failOrderNum)
	private TextView failOrderNum;// 失败单数
	@ViewInject(R.id.Rl_02_tv_2)
	private TextView orgName;// 机构
	@ViewInject(R.id.Rl_03_tv_2)
	private TextView cityName;// 区域
	@ViewInject(R.id.msg_red_dot_agent_cen)
	private ImageView msgNum;// 消息数
	@ViewInject(R.id.c1)
	private LinearLayout ll;
	@ViewInject(R.id.share_ll)
	private LinearLayout shareLL;
	@ViewInject(R.id.msg_iv_agent_cen)
	private ImageView msgIv;
	
	private String cenFlag;
	private static final String tag = "AgentCententCen";
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String userId;// 用户id
	/**
	 * Created only when onCreate finds a network connection, so it stays null on an offline start.
	 */
	private CircleImageViewUtils bitmapUtils;
	/**
	 * The two request codes let onActivityResult tell a camera result from a gallery result.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	/**
	 * Set just before the camera is launched and read back in onActivityResult, because the camera
	 * writes the photo to this path through EXTRA_OUTPUT.
	 */
	private String picFileFullName;
	/**
	 * Endpoint that receives the Base64 image in uploadBigPic1 and replies with the stored path.
	 */
	String headUploadPic = Constance.UrlHead + Constance.UrlUploadHeadPic;
	private Context context = this;
	private AgentCententCenHandler mAgentCententCenHandler;
	/**
	 * Endpoint that links an uploaded path to the user, sent with userId, imageUrl and
	 * oldImageUrl.
	 */
	private String headPicUpData1 = Constance.UrlHead
			+ "/ILonTecMobile/user/uploadHeadImg";
	/**
	 * Taken from the profile reply's imageUrl and sent as oldImageUrl; while it is null, an empty
	 * string is sent instead.
	 */
	String oldUrl = null;// 头像
	/**
	 * Holds "30" until a goods reply replaces it, and is passed as the totalNum extra to
	 * AgentCentenCenGoods.
	 */
	private String totalNum = "30";
	private String inviteStr=null;
	private String sFlag;
	/**
	 * The four share fields are filled from the profile reply; shareImage is downloaded to a file
	 * by initImagePath.
	 */
	private String shareContentStr=null; 
	private String shareImage=null;  
	private String shareUrl=null; 
	private String shareTitle=null;

	/**
	 * A new popup is built on each avatar tap, and itemsOnClick dismisses it.
	 */
	public SelectPicPopupWindows menuWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_centen_cen);
		// Injection looks up the annotated views in the layout set just above, so it must follow
		// setContentView; it also binds the @OnClick share method.
		ViewUtils.inject(this);
		// The handler and userId are set up even without a network connection, so onResume can
		// use them.
		init();
		if (!NetUtil.hasNetworkConnected(this)) {
			ToastUtil.showToast(this, "请检查您的网络", Constance.SHOWTIME);
		} else {
			ShareSDK.initSDK(this);
			// The screen size goes into static fields of U05BitmapUtil, and only on a connected
			// start.
			U05BitmapUtil.screenWidth = this.getWindowManager()
					.getDefaultDisplay().getWidth();
			U05BitmapUtil.screenHeight = this.getWindowManager()
					.getDefaultDisplay().getHeight();
			bitmapUtils = new CircleImageViewUtils(this);
		}
	}

	// 初始化变量
	private void init() {
		mAgentCententCenHandler = new AgentCententCenHandler();
 
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The handler is registered before the two requests are sent, so their replies are
		// delivered to this screen.
		ParserUtil.getInstance().setHandler(mAgentCententCenHandler);
		AgentService.getAgentCentenCenGoodsInfo(userId, "1", "1");
		// Here org and city are null, while the clicks in performOnClick send the values currently
		// shown.
		AgentService.getAgentCentetCenInfo(userId, null, null);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	
	/**
	 * Reads the DATA column for a content URI. A null cursor, a missing column or an empty result
	 * all throw, and the catch falls back to the URI's own path, which for a file URI is the
	 * filesystem path.
	 */
	public String getRealPathFromURI(Uri contentUri) {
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
		// Results other than RESULT_OK, such as a cancel, do nothing in either branch.
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// The camera was given EXTRA_OUTPUT, so the photo is read from picFileFullName
				// rather than from data.
				U05BitmapUtil.getSmallBitmap(picFileFullName);
				setImageView(picFileFullName);
			}
		} else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// A gallery pick returns the chosen image's content URI, which getRealPathFromURI
				// turns into a file path.
				Uri uri = data.getData();
				if (uri != null) {
					String path = getRealPathFromURI(uri);
					U05BitmapUtil.getSmallBitmap(path);
					setImageView(path);
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void setImageView(String picFileFullName2) {
		Bitmap bmp = U05BitmapUtil.getSmallBitmap(picFileFullName2);
		int degree = readPictureDegree(picFileFullName2);
		if (degree <= 0) {
			imageUrl.setImageBitmap(bmp);
			uploadBigPic1(bmp);
		} else {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0,
					bmp.getWidth(), bmp.getHeight(), matrix, true);
			imageUrl.setImageBitmap(resizedBitmap);
			uploadBigPic1(resizedBitmap);
		}
	}

	/**
	 * Maps the EXIF orientation to clockwise degrees. A missing tag defaults to NORMAL, and any
	 * other value, including the flipped orientations, stays 0. An unreadable file also gives 0.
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

	HttpResponse httpResponsee;
	HttpPost httpRequestt = null;
	List<NameValuePair> paramssss = null;

	/**
	 * This runs on a background thread because the blocking Apache HttpClient call may not run on
	 * the main thread. Each upload keeps its request and response in local variables, so uploads
	 * started close together do not share state.
	 */
	private void uploadBigPic1(final Bitmap bitmap) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The image is sent as a JPEG at quality 40, encoded as Base64 text in a form
				// field.
				String imgStrr = Bitmap2StrByBase64(bitmap);
				HttpPost httpRequestt = new HttpPost(headUploadPic);
				List<NameValuePair> paramssss = new ArrayList<NameValuePair>();
				paramssss.add(new BasicNameValuePair("fileF", imgStrr));
				// The file name is the current time in milliseconds, and the type is always jpg.
				paramssss.add(new BasicNameValuePair("fileFName", System
						.currentTimeMillis()
						+ ""));
				paramssss.add(new BasicNameValuePair("fileFType", "jpg"));
				paramssss.add(new BasicNameValuePair("flag", "1"));
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					httpRequestt
							.setEntity(new UrlEncodedFormEntity(paramssss,
									HTTP.UTF_8));
					HttpResponse httpResponsee = httpClient
							.execute(httpRequestt);
					// Non-200 replies are dropped without any message to the user.
					if (httpResponsee.getStatusLine().getStatusCode() == 200) {
						String strResult = EntityUtils.toString(httpResponsee
								.getEntity());
						JSONObject jsonObject = new JSONObject(strResult);
						// The body is JSON whose "key" value is Des3-decoded and then URL-decoded
						// as UTF-8 into a JSON string. fastjson maps that string to
						// UploadRepeatBean.
						String secretDown = jsonObject.getString("key");
						strResult = URLDecoder.decode(Des3.decode(secretDown),
								HTTP.UTF_8);
						UploadRepeatBean upBean = com.alibaba.fastjson.JSONObject.parseObject(
								strResult, UploadRepeatBean.class);
						if (upBean != null) {
							try {
								String headPic = upBean.getPath();
								// This runs on the worker thread; updataHeadPic only starts an
								// asynchronous xUtils request.
								updataHeadPic(headPic);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Shutting down in finally releases the client's connections on success and on
					// every failure path.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}).start();
	}

	
	/**
	 * Sends the new path together with the previous avatar URL. If no profile reply has stored
	 * oldUrl yet, oldImageUrl is sent as an empty string.
	 */
	private void updataHeadPic(String headPicPath) {
		RequestParams params1 = new RequestParams();
		params1.addBodyParameter("userId", userId);
		params1.addBodyParameter("imageUrl", headPicPath);
		if (oldUrl != null) {
			params1.addBodyParameter("oldImageUrl", oldUrl);
		} else {
			params1.addBodyParameter("oldImageUrl", "");
		}
		doUpDataPost(headPicUpData1, params1);
	}

	private void doUpDataPost(String headPicUpData2, RequestParams params1) {
		HttpUtils http = new HttpUtils();
		// Sets this HttpUtils instance's cache expiry to 10000 ms.
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.POST, headPicUpData2, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException exception, String msg) {
						// On failure the locally shown bitmap stays in place even though the
						// server was not updated.
						System.out.println("上传失败");
						ToastUtil.showToast(context, "上传失败", 1000);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// On success a fresh instance of this screen is started and this one
						// finished, so the new instance reloads the profile with the new avatar.
						Intent intent = new Intent(AgentCententCen.this,
								AgentCententCen.class);
						startActivity(intent);
						ToastUtil.showToast(context, "上传成功", 1000);
						finish();
					}
				});
	}

	/**
	 * Compresses to JPEG at quality 40. Base64.DEFAULT inserts line breaks into the text, and the
	 * form entity URL-encodes them along with the rest.
	 */
	public String Bitmap2StrByBase64(Bitmap bit) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
		byte[] bytes = bos.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}
	@SuppressWarnings("unused")
	private void doPost(String uploadPic, RequestParams params) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.POST, uploadPic, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException exception, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String responseStr = responseInfo.result;
						UploadRepeatBean upBean = com.alibaba.fastjson.JSONObject.parseObject(
								responseStr, UploadRepeatBean.class);
						if (upBean != null) {
							String headPic = upBean.getPath();
							updataHeadPic(headPic);
						}
					}

					private void updataHeadPic(String headPicPath) {
						RequestParams params1 = new RequestParams();
						params1.addBodyParameter("userId", userId);
						params1.addBodyParameter("imageUrl", headPicPath);
						if (oldUrl != null) {
							params1.addBodyParameter("oldImageUrl", oldUrl);
						} else {
							params1.addBodyParameter("oldImageUrl", "");
						}
						String path = headPicUpData1 + "?userId=" + userId
								+ "&imageUrl=" + headPicPath + "&oldImageUrl="
								+ oldUrl;
						doUpDataPost(path);
					}

					private void doUpDataPost(String headPicUpData2) {
						HttpUtils http = new HttpUtils();
						http.configCurrentHttpCacheExpiry(10000);
						http.send(HttpRequest.HttpMethod.POST, headPicUpData2,
								new RequestCallBack<String>() {
									@Override
									public void onFailure(
											HttpException exception, String msg) {
									}
									@Override
									public void onSuccess(
											ResponseInfo<String> responseInfo) {
										Intent intent = new Intent(
												AgentCententCen.this,
												AgentCententCen.class);
										startActivity(intent);
										ToastUtil.showToast(context, "上传成功",
												1000);
										finish();
									}
								});
					}
				});
	}
	 
	//拍照 选择文件
	private OnClickListener itemsOnClick = new OnClickListener() {

		@SuppressLint({ "SimpleDateFormat", "SdCardPath" })
		public void onClick(View v) {
			// Dismissing first closes the popup whichever item was tapped.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.imageView_source_manager:
				menuWindow.dismiss();
				break;
			case R.id.ll_takephoto1:
				// The camera opens only when external storage is mounted; otherwise the tap does
				// nothing.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The photo goes to the public Pictures directory, which is created if it is
					// absent.
					File outDir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					if (!outDir.exists()) {
						outDir.mkdirs();
					}
					// 以系统毫秒值命名照片
					File outFile = new File(outDir, System
							.currentTimeMillis() + ".jpg");
					// The path is saved before launching so onActivityResult can find the photo
					// once the camera returns.
					picFileFullName = outFile.getAbsolutePath();
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
							.fromFile(outFile));
					intent.putExtra(
							MediaStore.EXTRA_VIDEO_QUALITY,
							1);
					startActivityForResult(intent,
							CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
				}
				break;
			case R.id.ll_pic_home1:
				// Opens a picker over external images; the result arrives with
				// PICK_IMAGE_ACTIVITY_REQUEST_CODE.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent,
						PICK_IMAGE_ACTIVITY_REQUEST_CODE);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 用于接收UI操作的handler
	 */
	class AgentCententCenHandler extends Handler {
		/**
		 * Created in onCreate on the main thread, so messages are handled where views may be
		 * changed. Two cases are handled: what 51, which carries a JSON string, and
		 * GETAGENTPAGE_CEN_GOODS, which carries a bean; other codes are ignored.
		 */
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 51:// 出借人信息
				Log.d("aaaa", (String) msg.obj);
				try {
					JSONObject object = new JSONObject((String) msg.obj);
					// A missing key throws JSONException, which is caught below and skips every
					// later field in this case. An empty invite code hides the share row.
					inviteStr = object.get("inviteCode").toString();
					if(inviteStr==null||"".equals(inviteStr)){
						shareLL.setVisibility(View.GONE);
					}else{
						shareLL.setVisibility(View.VISIBLE);
						inviteTv.setText(inviteStr);
					}
					// msgNum is read as a string and parsed; for example "3" shows the red dot and
					// "0" hides it.
					int msgNum_int = Integer.valueOf((String) object.get("msgNum")
							);
					if(msgNum_int>0){
						msgRedDot.setVisibility(View.VISIBLE);
					}else{
						msgRedDot.setVisibility(View.GONE);
					}
					String creditName_tv = (String) object.get("creditName");
					creditName.setText(creditName_tv);
					String creditGrade_tv = (String) object.get("creditGrade");
					creditGrade.setText(creditGrade_tv);
					String nickName_tv = (String) object.get("nickName");
					nickName.setText(nickName_tv);
					nickNamemenu.setText(nickName_tv);
					// Stored so the next avatar update can send it as oldImageUrl.
					oldUrl = (String) object.get("imageUrl");
					if (oldUrl != null) {
						imageLoader.displayImage(oldUrl, imageUrl, BaseApplication
								.getApplication().getDisplayImageOptions());
					}
					String goodEvaNum_tv = (String) object.get("goodEvaNum");
					goodEvaNum.setText(goodEvaNum_tv);
					String badEvaNum_tv = (String) object.get("badEvaNum");
					badEvaNum.setText(badEvaNum_tv);
					String sucOrderNum_tv = (String) object.get("sucOrderNum");
					sucOrderNum.setText(sucOrderNum_tv);
					String failOrderNum_tv = (String) object.get("failOrderNum");
					failOrderNum.setText(failOrderNum_tv);
					String orgName_tv = (String) object.get("orgName");
					 // Names longer than four characters are cut to four followed by "...", for
					 // example "ABCDEFG" becomes "ABCD...".
					 orgName.setText(orgName_tv.length()>4?orgName_tv.substring(0,
							  4) + "...":orgName_tv);
					String cityName_tv = (String) object.get("cityName");
					cityName.setText(cityName_tv);
					
					shareContentStr=object.getString("content").toString();
					shareImage=object.getString("image").toString();
					shareUrl=object.getString("url").toString();
					shareTitle=object.getString("title").toString();
					// loadImageSync inside initImagePath blocks, so the share image is fetched off
					// the main thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							initImagePath();
						}
					}).start();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case Constance.GETAGENTPAGE_CEN_GOODS:
				AgentCentenCenGoodsBean accgb = (AgentCentenCenGoodsBean) msg.obj;
				// A list size of "0" hides the list with INVISIBLE, which keeps its space in the
				// layout.
				if (!"0".equals(accgb.getListSize())) {
					ll.setVisibility(View.VISIBLE);
					// Old rows are removed first, because every resume requests the goods again
					// and rows would otherwise pile up.
					ll.removeAllViews();
					totalNum = accgb.getTotalNum();
					List<AgentCentenCenGoodsListBean> list = accgb.getList();
					for (int i = 0; i < list.size(); i++) {
						// Each goods entry gets its own inflated row, showing amount, period and
						// monthly cost.
						View view = LayoutInflater.from(
								AgentCententCen.this).inflate(
								R.layout.activity_agent_centen_product, null);

						TextView borrowAmount = (TextView) view
								.findViewById(R.id.textView_c1_1);
						TextView borrowPeriod = (TextView) view
								.findViewById(R.id.textView_c1_2);
						TextView monthCost = (TextView) view
								.findViewById(R.id.textView_c1_3);
						borrowAmount.setText(list.get(i).getBorrowAmount());
						borrowPeriod.setText(list.get(i).getBorrowPeriod());
						monthCost.setText(list.get(i).getMonthCost());
						ll.addView(view);
					}
				} else {
					ll.setVisibility(View.INVISIBLE);
				}
				break;
			} 
		}
	}
 
    /**
     * UI事件点击响应
     * @param v
     */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void performOnClick(View v) { 
		Intent intent;
		// Dispatches on the tapped view's id.
		switch (v.getId()) {
		case R.id.agent_center_menu_iv:// 家园
			intent = new Intent(this, AgentHome.class);
			intent.putExtra("firstIn", "1");
			startActivity(intent);
			break;
		case R.id.cent_Rl_02:// 认证
			// The four org and region cases send the org and city currently shown to AgentService
			// before opening the next screen. The row and its text view open the same screen.
			String orgNameStr1 = orgName.getText().toString().trim();
			String cityNameStr1 = cityName.getText().toString().trim();
			AgentService.getAgentCentetCenInfo(userId, orgNameStr1, cityNameStr1);
			Intent orgNameIntent1 = new Intent(this, AgentFlowPathAuth.class);
			startActivity(orgNameIntent1);
			break;
		case R.id.Rl_02_tv_2:// 出借人认证
			String orgNameStr = orgName.getText().toString().trim();
			String cityNameStr = cityName.getText().toString().trim();
			AgentService.getAgentCentetCenInfo(userId, orgNameStr, cityNameStr);
			Intent orgNameIntent = new Intent(this, AgentFlowPathAuth.class);
			startActivity(orgNameIntent);
			break;
		case R.id.cent_Rl_03:// 区域
			String orgNameStr222 = orgName.getText().toString().trim();
			String cityNameStr222 = cityName.getText().toString().trim();
			AgentService.getAgentCentetCenInfo(userId, orgNameStr222, cityNameStr222);
			Intent agcityIntent2 = new Intent(this, AgentFlowpathRegionActivity.class);
			startActivity(agcityIntent2);
			break;
		case R.id.Rl_03_tv_2:// 合伙区域
			String orgNameStr222222 = orgName.getText().toString().trim();
			String cityNameStr222222 = cityName.getText().toString().trim();
			AgentService.getAgentCentetCenInfo(userId, orgNameStr222222, cityNameStr222222);
			Intent agcityIntent = new Intent(this, AgentFlowpathRegionActivity.class);
			startActivity(agcityIntent);
			break;
		case R.id.cent_Rl_04:// 个数
			Intent cein = new Intent(this, AgentCentenCenGoods.class);
			// The goods screen receives the latest totalNum, or "30" if no goods reply has
			// arrived.
			cein.putExtra("totalNum", totalNum);
			startActivity(cein);
			break;
		case R.id.c1:
			Intent Intent1 = new Intent(this, AgentCentenCenGoods.class);
			Intent1.putExtra("totalNum", totalNum);
			startActivity(Intent1);
			break;
		case R.id.msg_iv_agent_cen:
			Intent messageIvIntent = new Intent(this,
					MessageAgentActivity.class);
			startActivity(messageIvIntent);
			break;
		case R.id.imageview_agent_setting:
			Intent settIntent = new Intent(this, SettingAgentActivity.class);
			startActivity(settIntent);
			break;
		case R.id.log:// 头像更换
			
			// The popup is anchored at the bottom centre of agent_include_agent, and its item taps
			// go to itemsOnClick.
			menuWindow = new SelectPicPopupWindows(this, itemsOnClick);
			menuWindow.showAtLocation((View) findViewById(R.id.agent_include_agent), Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			
			break;
		case R.id.con_tv1_cen:// 昵称
			Intent nameIvIntent = new Intent(this,
					AgentCententName.class);
			startActivity(nameIvIntent);
			break;
		}
	}
	/**
	 * Bound by ViewUtils.inject. TEST_IMAGE is null until initImagePath has written the file, and
	 * also after it fails.
	 */
	@OnClick(R.id.share_ll)
	public void share(View v){
		Log.v("**share--agent****", "***************");
		ShareSDK.initSDK(this);
		SharesdkService.initShareInfo(this, TEST_IMAGE,  shareContentStr, shareUrl, shareTitle);
	}
	/**
	 * Volatile because it is written by the worker thread in initImagePath and read on the main
	 * thread in share.
	 */
	private volatile String TEST_IMAGE;
	private static final String FILE_NAME = "/pic2.png";
 
	/**初始化分享图片**/
	private void initImagePath() {
		 
		// Chooses the external storage root when it is mounted and present, and the app's files
		// directory otherwise. For example, the file is written as pic2.png.tmp and then renamed
		// to pic2.png, so TEST_IMAGE only ever points at a fully written file.
		try {
			String path;
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + FILE_NAME;
			} else {
				path = getApplication().getFilesDir().getAbsolutePath()
						+ FILE_NAME;
			}
			// A leftover temp file is deleted so that createNewFile starts from an empty file.
			File file = new File(path + ".tmp");
			if (file.exists()) {
				
				file.delete();
			}  
			if (!file.exists()) { 
				file.createNewFile();
				Bitmap pic =  ImageLoader.getInstance().loadImageSync(shareImage, BaseApplication.getApplication().getDisplayImageOptions());
				FileOutputStream fos = new FileOutputStream(file);
				try {
					// The image is written as a JPEG at quality 100, and the stream is closed even
					// when compress or flush throws.
					pic.compress(CompressFormat.JPEG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
				// If the rename fails, TEST_IMAGE keeps whatever value it had before.
				if (file.renameTo(new File(path))) {
					TEST_IMAGE = path;
				}
			} 
		} catch (Throwable t) {
			t.printStackTrace();
			// Any Throwable, including a null bitmap from a failed load, clears TEST_IMAGE so
			// share passes null.
			TEST_IMAGE = null;
		} 
	}
	
	/**
	 * 关闭分享
	 */
	protected void onDestroy() {
		// Stops ShareSDK, which onCreate starts on a connected launch and share starts on each
		// tap.
		ShareSDK.stopSDK(this);
		super.onDestroy();
	};
}

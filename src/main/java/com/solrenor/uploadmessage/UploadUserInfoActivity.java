/*
 * Lets the user view and add pictures for each row of a material list, then send the list to the
 * server. AddMulPicListener builds the rows into llUpload and tracks them in its static
 * collections; UpDataActivityUiHandler messages then attach listeners to each row's add button and
 * three thumbnails. Pictures come from the camera (uploaded in onActivityResult), the multi-select
 * album (shown in onResume) or ResourceManageActivity. refreshFlag, addRefresh and localPicRef
 * tell onResume which reload or thumbnail update to run on return. The finish button posts the
 * collected materials and opens UploadFinishActivity on success, and onDestroy empties the shared
 * collections.
 */
package com.solrenor.uploadmessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.agency.cooperative.GuideExplainActivity;
import com.solrenor.agent.DetailMatialImgShowActivity;
import com.solrenor.bean.MatListPointOneBean;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.contances.Constance;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.util.AddMulPicListener;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.SelectPicPopupWindow;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.CommentDialog;
import com.gardero.choicmultiplepic.AlbumActivity;
import com.gardero.choicmultiplepic.Bimp;
import com.gardero.choicmultiplepic.Res;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面名称：个人资料上传页
 * 功能描述：在该页完成客户资料的上传和查看
 * 
 * 点击+ 弹出选择窗口：
 * 1、拍照，调用相机
 * 2、本地图片，进入多选相册
 * 3、素材管理，跳转到资源管理页面
 */
public class UploadUserInfoActivity extends Activity {
	public static final String tag = "UploadUserInfoActivity";
	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	public static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	/**
	 * Path of the photo file passed to the camera; it is set just before the capture intent
	 * starts, and onActivityResult reads it to upload that file.
	 */
	public static String picFileFullName;
	public Context context = this;
	private AlertDialog waitAlertDialg;
	/**
	 * Public and static, so it can be reached without a reference to this activity; onCreate
	 * replaces it with a new handler for each instance.
	 */
	public static UpDataActivityUiHandler upDataActivityUi;
	/**
	 * reqId and matId come from the launching intent; reqId goes to the requirement-data loader
	 * and to ResourceManageActivity.
	 */
	String tagtouch, reqId, matId;
	private TextView isConme, skipskip;
	/**
	 * whereCome chooses the loader and the upload URL: "DemandDetailActivity" selects the
	 * requirement-data and agent endpoints, and any other value selects the default ones.
	 */
	String whereCome,whichActivity;

	String userId;

	/**
	 * All four endpoints share the UrlHead prefix; the first two load the material list (default
	 * case and DemandDetailActivity case), the last two receive the upload in the same two cases.
	 */
	private String getLoanerMatListUrl = Constance.UrlHead
			+ Constance.UrlLoanerMatList7;
	private String broGetLoanerMatListUrl = Constance.UrlHead
			+ Constance.UrlQueryRequirementData11;
	private String upDateMarUrl = Constance.UrlHead
			+ Constance.UrlUpdateMaterial;
	private String agentUpDateMarUrl = Constance.UrlHead
			+ Constance.UrlAgentUpdateMaterial12;
	SelectPicPopupWindow menuWindow1;
	Uri uri;
	Uri photoUri;
	private LinearLayout llUpload;
	/**
	 * Set non-zero when the album opens; onResume then shows the album's newest pictures on row j
	 * and resets it to 0.
	 */
	int localPicRef = 0;
	// 变量用于更新UI页面
	int refreshFlag = 1;
	/**
	 * Set to 2 just before AddUpLoadMessage opens, so onResume rebuilds the list on return and
	 * sets it back to 1.
	 */
	int addRefresh = 1;
	int addTimes = 0;
	//点击对哪个多图片控件进行操作
	int j = 0;
	//存放临时知名名称的值，用于还原
	List<String> temListSavaRestore = new ArrayList<String>();
	String temSavaDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_user_information);
		Res.init(this);
		// Read once here; it is sent with every list request and with the final upload.
		userId = SharePrefrencesUtil.getStringValue(this,
				Constance.STR_USERID);
		// Assigned before the list is requested, so the static field already refers to this
		// instance's handler by the time any loading work could post to it.
		upDataActivityUi=new UpDataActivityUiHandler();
		llUpload = (LinearLayout) findViewById(R.id.include1);
		isConme = (TextView) findViewById(R.id.textView2_skip_left);
		skipskip = (TextView) findViewById(R.id.textView_upload_skip_information);
		Intent neintent = getIntent();
		tagtouch = neintent.getStringExtra("Tagg");
		// Tagg "1" hides the skip views; any other value shows them. INVISIBLE keeps their layout
		// space.
		if (!tagtouch.equals("1")) {
			isConme.setVisibility(View.VISIBLE);
			skipskip.setVisibility(View.VISIBLE);
		} else {
			isConme.setVisibility(View.INVISIBLE);
			skipskip.setVisibility(View.INVISIBLE);
		}

		reqId = neintent.getStringExtra(Constance.STR_REQID);
		matId = neintent.getStringExtra("matId");
		whereCome = neintent.getStringExtra("whereCome");
		// The wait dialog stays up until the handler receives message 2, 3 or 9.
		waitAlertDialg = DialogUtil.showAlertDialog(this);
		// A null whereCome makes equals throw, and the catch then loads the default list; a
		// failure inside the requirement-data loader also falls back to it.
		try {
			if(whereCome.equals("DemandDetailActivity")){
			AddMulPicListener.broGetMsgInfo(reqId, userId,
					broGetLoanerMatListUrl, context, llUpload,"UploadUserInfoActivity");
			} else {
				AddMulPicListener.getMsgUploadSendBill1(userId, context, llUpload,getLoanerMatListUrl,"UploadUserInfoActivity");
			}
		} catch (Exception e) {
			 AddMulPicListener.getMsgUploadSendBill1(userId, context, llUpload,getLoanerMatListUrl,"UploadUserInfoActivity");
		}
		
	}

	/**
	 * 为第i行的添加按钮和三张缩略图设置点击事件
	 * 
	 * @param i 行号
	 */
	private void MulPicOnClick(int i) {
		// mulMapAddImage is indexed by the int row and mulList by the row as a string, e.g. "2"
		// for row 2; both must already hold row i, or this throws.
		AddMulPicListener.mulMapAddImage.get(i).setOnClickListener(
				new UploadMulMapAddImage(i));
		for (int jj = 0; jj < 3; jj++) {
			AddMulPicListener.mulList.get(i + "").get(jj)
					.setOnClickListener(new ShowImageListener(i,jj));
		}
	}

	/**
	 * 显示已加载好的图片，只是对该图片的一个显示，并不重新刷新
	 */
	class ShowImageListener implements OnClickListener {
		int line = 0, column = 0;
		public ShowImageListener(int i, int jj) {
			line = i;
			column = jj;
		}
		@Override
		public void onClick(View v) {
			Intent imgIntent = new Intent(UploadUserInfoActivity.this,
					DetailMatialImgShowActivity.class);
			// A missing row or slot in showWhatPic throws here and the exception is swallowed, so
			// the tap opens nothing.
			try {				
				imgIntent.putExtra("orgUrl", AddMulPicListener.showWhatPic
						.get(line + "").get(column));
				UploadUserInfoActivity.this.startActivity(imgIntent);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 点击第i行的+，弹出拍照、本地图片、素材管理的选择窗口
	 */
	class UploadMulMapAddImage implements OnClickListener {
		int i = 0;

		public UploadMulMapAddImage(int i) {
			this.i = i;
		}

		@Override
		public void onClick(View v) {
			// A new popup is built on each tap, and its item listener captures this row's i, which
			// is copied into j whichever item is chosen.
			menuWindow1 = new SelectPicPopupWindow(UploadUserInfoActivity.this,
					itemsOnClick);
			// 显示窗口
			menuWindow1.showAtLocation(
					(View) UploadUserInfoActivity.this
							.findViewById(R.id.ll_popupwindow_bottom_upload),
					Gravity.BOTTOM | Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
		}

		// 为弹出窗口实现监听类
		private OnClickListener itemsOnClick = new OnClickListener() {
			public void onClick(View v) {
				menuWindow1.dismiss();
				switch (v.getId()) {
				case R.id.imageView_kaka_takephoto:
					// 点击了，要对多图片控件进行赋值
					j = i;
					// 将当前的数据保存一份
					temListSavaRestore.addAll(AddMulPicListener.mulMapNameText);
					Log.v("temListSavaRestore", temListSavaRestore.size()+"");
					// The camera opens only when external storage is mounted; otherwise nothing is
					// launched, although j and the name snapshot above have already been updated.
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						File outDir = Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
						if (!outDir.exists()) {
							outDir.mkdirs();
						}

						// Each capture gets a new file named by the current millisecond in the
						// public Pictures folder, which is created above if it is absent.
						File outFile = new File(outDir, System.currentTimeMillis()
								+ ".jpg");
						picFileFullName = outFile.getAbsolutePath();
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(outFile));
						intent.putExtra(
								android.provider.MediaStore.EXTRA_VIDEO_QUALITY,
								1);
						// The result returns to onActivityResult under
						// CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, and a successful capture there
						// uploads picFileFullName for row j.
						UploadUserInfoActivity.this.startActivityForResult(
								intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE); // 回调给界面
					}
					break;
				case R.id.imageView_local_pictrue:
					// 新建多选页面
					// 点击了，要对多图片控件进行赋值
					j = i;
					// The album is started without a result and receives the row in "whichRow";
					// the localPicRef increment makes onResume update row j's thumbnails on
					// return, and the shared Bimp selection is emptied before the album opens.
					Intent intent = new Intent(UploadUserInfoActivity.this,
							AlbumActivity.class);
					intent.putExtra("whichRow", j);
					intent.putExtra("flag", "1");
					localPicRef++;
					Bimp.tempSelectBitmap.clear();
					UploadUserInfoActivity.this.startActivity(intent);
					break;
				case R.id.imageView_source_manager:
					// 点击了，要对多图片控件进行赋值
					j = i;
					// When backData holds pending data, a confirmation dialog comes first and only
					// its confirm button (togotoFinishBtnListener) opens ResourceManageActivity;
					// when it is empty, the page opens at once.
					if (AddMulPicListener.backData.size() != 0) {
						Dialog pubDialog1 = new CommentDialog(context,
								R.style.CommDialog);
						pubDialog1.setContentView(R.layout.togoto_activity);
						pubDialog1.show();
						Button pubCancelBtn = (Button) pubDialog1
								.findViewById(R.id.togoto_cancle_go);
						Button pubFinishBtn = (Button) pubDialog1
								.findViewById(R.id.togoto_besure_go);
						pubCancelBtn
								.setOnClickListener(new togotoCancelBtnListener(
										pubDialog1));
						pubFinishBtn
								.setOnClickListener(new togotoFinishBtnListener(
										pubDialog1));
					} else {
						// The material name is taken from the loaded list's entry at index j;
						// refreshFlag = 2 makes onResume reload everything on return.
						Intent bIntent = new Intent(
								UploadUserInfoActivity.this,
								ResourceManageActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString(
								"matName",
								((MatListPointOneBean) AddMulPicListener.upLoadBean.getMatlist()
										.get(j)).getMatName());
						bundle.putString(matId, matId);
						bundle.putString("reqId", reqId);
						bIntent.putExtras(bundle);
						UploadUserInfoActivity.this.startActivity(bIntent);
						refreshFlag = 2;
					}
					break;
				default:
					break;
				}
			}

		};
	}

	public void performOnClick(View view) {
		switch (view.getId()) {
		case R.id.imageView_upload_back:
			finish();
			break;
		case R.id.textView_upload_skip_information:
			// pathFlag "3" leads to MessageManageBasicInfoActivity and "7" to
			// GuideExplainActivity; any other value leaves this page open and starts nothing.
			if ("3".equals(BorrowerActivity.pathFlag)) {
				Intent intent = new Intent(this,
						MessageManageBasicInfoActivity.class);
				this.startActivity(intent);
				finish();
			} else if ("7".equals(BorrowerActivity.pathFlag)) {
				// 要跳入的页面
				Intent intent = new Intent(this, GuideExplainActivity.class);
				this.startActivity(intent);
				finish();
			}
			break;
		case R.id.textView_upload_addmessage:
			// When backData holds pending uploads, a confirmation comes first, and its confirm
			// button runs togotoFinishBtnListener2, which repeats the else branch.
			if (AddMulPicListener.backData.size() != 0) {
				Dialog pubDialog1 = new CommentDialog(context,R.style.CommDialog);
				pubDialog1.setContentView(R.layout.togoto_activity);
				pubDialog1.show();
				Button pubCancelBtn = (Button) pubDialog1
						.findViewById(R.id.togoto_cancle_go);
				Button pubFinishBtn = (Button) pubDialog1
						.findViewById(R.id.togoto_besure_go);
				pubCancelBtn
						.setOnClickListener(new togotoCancelBtnListener(
								pubDialog1));
				pubFinishBtn
						.setOnClickListener(new togotoFinishBtnListener2(
								pubDialog1));
			} else {
				Intent addIntent = new Intent(UploadUserInfoActivity.this,
						AddUpLoadMessage.class);
				addIntent.putExtra("whereCome", "UploadUserInfoActivity");
				// 将addRefresh置为2，以便添加完成之后返回，进行页面的更新
				addRefresh = 2;
				// Before leaving, the picture, add-button and pending-data collections are
				// emptied, while mulMapNameText is kept as is.
				AddMulPicListener.temList.clear();
				AddMulPicListener.mulMapAddImage.clear();
				AddMulPicListener.backData.clear();
				UploadUserInfoActivity.this.startActivity(addIntent);
			}
			break;
		case R.id.finish_upload_btn:
			// 点击了完成传送
			if (AddMulPicListener.backData.size() != 0) {
				Log.v("AddMulPicListener.backData.size()+++", AddMulPicListener.backData.size()+"");
				// HttpUtil.materialInfo("1") serializes the whole material list. The agent URL is
				// used only when whereCome is "DemandDetailActivity", and a null whereCome reaches
				// the default URL through the catch.
				try {
					if(whereCome.equals("DemandDetailActivity")){
				UpLoad2Server(HttpUtil.materialInfo("1"), agentUpDateMarUrl);
					} else {
						UpLoad2Server(HttpUtil.materialInfo("1"), upDateMarUrl);
					}
				} catch (Exception e) {
					UpLoad2Server(HttpUtil.materialInfo("1"), upDateMarUrl);
				}
			} else {
				// Nothing is sent while backData is empty; the user only sees a toast.
				ToastUtil.showToast(context, "您还未上传任何资料", Constance.SHOWTIME);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Posts the user id and the material list JSON. A failure shows a toast; a success opens the
	 * finish page.
	 */
	private void UpLoad2Server(String jsonString, String needurl) {
		// The request is sent asynchronously, so this method returns before either callback runs.
		HttpUtils hUtils = new HttpUtils();
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter("userId", userId);
		reqParams.addBodyParameter("matList", jsonString);
		hUtils.send(HttpRequest.HttpMethod.POST, needurl,
				reqParams, new RequestCallBack<String>() {
					// Nothing is cleared on failure, so the collected data stays and the finish
					// button can be pressed again.
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(context, "上传失败，请重试", Constance.SHOWTIME);
					}

					public void onSuccess(ResponseInfo<String> responseInfo) {				
						Log.v("点击上传之后返回+++", responseInfo.result);
						// The finish page opens only after the POST succeeds.
						Intent intent = new Intent(UploadUserInfoActivity.this, UploadFinishActivity.class);
						intent.putExtra("Flag", true);
						UploadUserInfoActivity.this.startActivity(intent);
						finish();
					}
				});
	}

	@Override
	protected void onResume() {
		// Three separate checks run in this order: a full reset after ResourceManageActivity, a
		// reload after AddUpLoadMessage, then a thumbnail update after the album.
		super.onResume();
		// 由于，当其点击资源管理之后，返回该activity，所以资源要进行更新
		if (refreshFlag == 2) {
			// 多图片
			AddMulPicListener.temList.clear();
			AddMulPicListener.mulMapAddImage.clear();
			AddMulPicListener.mulMapNameText.clear();
			// Unlike the addRefresh branch below, this reset also clears mulMapNameText and
			// showWhatPic, and it shows no wait dialog.
			AddMulPicListener.backData.clear();
			AddMulPicListener.showWhatPic.clear();
			llUpload.removeAllViews();
			try {
				if(whereCome.equals("DemandDetailActivity")){
				AddMulPicListener.broGetMsgInfo(reqId, userId,
						broGetLoanerMatListUrl, context, llUpload,"UploadUserInfoActivity");
				} else {
					AddMulPicListener.getMsgUploadSendBill1(
							userId, context,
							llUpload, getLoanerMatListUrl,"UploadUserInfoActivity");
				}
			} catch (Exception e) {
				AddMulPicListener.getMsgUploadSendBill1(
						userId, context,
						llUpload, getLoanerMatListUrl,"UploadUserInfoActivity");
			}
			// The flag is reset so that later resumes, e.g. after closing the image viewer, skip
			// the reload; customMsg records the name count as it stands right after the request.
			refreshFlag = 1;
			AddUpLoadMessage.customMsg = AddMulPicListener.mulMapNameText
					.size();
		}
		// 添加资料后返回，重新获取数据
		if (addRefresh == 2) {
			llUpload.removeAllViews();
			// The wait dialog is shown again, and the handler's message 2, 3 or 9 dismisses it.
			waitAlertDialg = DialogUtil.showAlertDialog(this);
			try {
				if(whereCome.equals("DemandDetailActivity")){
				AddMulPicListener.broGetMsgInfo(reqId, userId,
						broGetLoanerMatListUrl, context, llUpload,"UploadUserInfoActivity");
				} else {
					AddMulPicListener.getMsgUploadSendBill1(
							userId, context,
							llUpload, getLoanerMatListUrl,"UploadUserInfoActivity");
				}
			} catch (Exception e) {
				AddMulPicListener.getMsgUploadSendBill1(
						userId, context,
						llUpload, getLoanerMatListUrl,"UploadUserInfoActivity");
			}
			addRefresh = 1;
			AddUpLoadMessage.customMsg = AddMulPicListener.mulMapNameText
					.size();
		}

		// 更新图片到UI
		if (localPicRef != 0) {
			try {
				// Row j's newest three bitmaps go into its thumbnails, newest first; with 5
				// bitmaps that is indexes 4, 3 and 2. With fewer than three, the lookup throws
				// after filling the slots it can, the catch swallows the exception and localPicRef
				// stays non-zero, so the next resume tries again.
				int temListSize = AddMulPicListener.temList.get("" + j).size();
				AddMulPicListener.mulList.get(j + "").get(0).setImageBitmap(AddMulPicListener.temList.get("" + j).get(temListSize - 1));
				AddMulPicListener.mulList.get(j + "").get(1).setImageBitmap(AddMulPicListener.temList.get("" + j).get(temListSize - 2));
				AddMulPicListener.mulList.get(j + "").get(2).setImageBitmap(AddMulPicListener.temList.get("" + j).get(temListSize - 3));
				localPicRef = 0;
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These collections are static and outlive the activity, so they are emptied here before
		// the next instance fills them.
		AddMulPicListener.temList.clear();
		AddMulPicListener.mulMapAddImage.clear();
		AddMulPicListener.mulMapNameText.clear();
		AddMulPicListener.backData.clear();
		AddMulPicListener.showWhatPic.clear();
		AddMulPicListener.addMatNameList.clear();
	}

	/**
	 * 更新UI方法
	 */
	public class UpDataActivityUiHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages are told apart by what: 1 refreshes row j's thumbnails, 2 and 3 close the
			// wait dialog and attach listeners to row msg.obj, and 9 shows the error dialog.
			switch (msg.what) {
			case 1:
				// 更新图片到UI
					upDataUi();
				break;

			case 2:
				//刷新这些控件，让点击事件起作用
				waitAlertDialg.dismiss();
				// msg.obj must be an Integer row index; any other type makes this cast throw.
				int k = (Integer) msg.obj;
				MulPicOnClick(k);
				break;
			case 3:
				//刷新这些控件，让点击事件起作用
				waitAlertDialg.dismiss();
				int clickTimes = (Integer)msg.obj;
				//利用该值对点击事件进行重新监听
				MulPicOnClick(clickTimes);
				break;
			case 9:
				Dialog pubDialog1 = new CommentDialog(UploadUserInfoActivity.this.context,R.style.CommDialog);
				pubDialog1.setContentView(R.layout.wrong_nozuo);
				pubDialog1.show();
				Button button=(Button) pubDialog1.findViewById(R.id.textView_wrong_resmsg);
				Button pubFinishBtn = (Button) pubDialog1
						.findViewById(R.id.button_center_wrong);
				pubFinishBtn.setOnClickListener(new togotoFinishBtnListener1(pubDialog1));
				waitAlertDialg.dismiss();
				// The activity finishes once the error dialog's button is pressed.
				break;
			default:
				break;
			}
		}

		/**
		 * Uses the same newest-first fill as onResume (4 bitmaps give indexes 3, 2 and 1) but has
		 * no flag to reset; a shortfall is swallowed by the catch.
		 */
		private void upDataUi() {
			try {
				int temListSize = AddMulPicListener.temList.get("" + j).size();
				AddMulPicListener.mulList.get(j + "").get(0).setImageBitmap(AddMulPicListener.temList.get("" + j).get(temListSize - 1));
				AddMulPicListener.mulList.get(j + "").get(1).setImageBitmap(AddMulPicListener.temList.get("" + j).get(temListSize - 2));
				AddMulPicListener.mulList.get(j + "").get(2).setImageBitmap(AddMulPicListener.temList.get("" + j).get(temListSize - 3));
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK capture is uploaded, so a cancelled capture leaves the row unchanged;
		// the row's name is taken from mulMapNameText at index j.
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {// 这是拍照返回的
			if (resultCode == Activity.RESULT_OK) {
				// 上传图片。
				AddMulPicListener.upLoadPic2Server(picFileFullName, "2", AddMulPicListener.mulMapNameText.get(j),
						UploadUserInfoActivity.this,j,3);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Used only by the error dialog of message 9.
	 */
	class togotoFinishBtnListener1 implements OnClickListener {
		Dialog pubDialog1;

		public togotoFinishBtnListener1(Dialog pubDialog1) {
			this.pubDialog1 = pubDialog1;
		}

		@Override
		public void onClick(View v) {
			pubDialog1.dismiss();
			finish();
		}
	}

	/**
	 * Shared by both confirmation dialogs; cancel only closes the dialog and changes no state.
	 */
	class togotoCancelBtnListener implements OnClickListener {
		Dialog pubDialog;

		public togotoCancelBtnListener(Dialog pubDialog) {
			this.pubDialog = pubDialog;

		}

		@Override
		public void onClick(View v) {
			pubDialog.dismiss();

		}
	}

	/**
	 * Confirm path of the material-source dialog: after closing the dialog it repeats the direct
	 * branch for row j, including refreshFlag = 2.
	 */
	class togotoFinishBtnListener implements OnClickListener {
		Dialog pubDialog1;

		public togotoFinishBtnListener(Dialog pubDialog1) {
			this.pubDialog1 = pubDialog1;
		}

		@Override
		public void onClick(View v) {
			pubDialog1.dismiss();
			Intent bIntent = new Intent(UploadUserInfoActivity.this,
					ResourceManageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("matName", ((MatListPointOneBean) AddMulPicListener.upLoadBean
					.getMatlist().get(j)).getMatName());
			bundle.putString(matId, matId);
			bundle.putString("reqId", reqId);
			bIntent.putExtras(bundle);
			UploadUserInfoActivity.this.startActivity(bIntent);
			refreshFlag = 2;
		}

	}
	
	/**
	 * Confirm path of the add-material dialog; it mirrors the direct branch in performOnClick,
	 * setting addRefresh = 2 and clearing the same three collections.
	 */
	class togotoFinishBtnListener2 implements OnClickListener {
		Dialog pubDialog1;

		public togotoFinishBtnListener2(Dialog pubDialog1) {
			this.pubDialog1 = pubDialog1;
		}

		@Override
		public void onClick(View v) {
			Intent addIntent = new Intent(UploadUserInfoActivity.this,
					AddUpLoadMessage.class);
			// 点击添加之后回到该页面的标识
				addIntent.putExtra("whereCome", "UploadUserInfoActivity");
				// 将addRefresh置为2，以便添加完成之后返回，进行页面的更新
				addRefresh = 2;
				pubDialog1.dismiss();
				AddMulPicListener.temList.clear();
				AddMulPicListener.mulMapAddImage.clear();
				AddMulPicListener.backData.clear();
				UploadUserInfoActivity.this.startActivity(addIntent);
		}

	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}

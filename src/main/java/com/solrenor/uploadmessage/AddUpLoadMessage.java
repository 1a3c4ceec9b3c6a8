/*
 * Shows the custom material names kept in the shared static list AddMulPicListener.mulMapNameText
 * as rows, and lets the user add or delete names. When the intent extra "whereCome" is
 * "UploadUserInfoActivity", each add and delete is also posted to the server for the stored user
 * id. A delete request opens a wait dialog. On success it removes the name locally and calls
 * AddMulPicListener.updateDelBean. The static addUploadHandler rebuilds the rows when it receives
 * a message with what equal to 1.
 */
package com.solrenor.uploadmessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solrenor.R;
import com.solrenor.bean.AccpteDetailsListBean;
import com.solrenor.bean.MatListPointOneBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.AddMulPicListener;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.io.UnsupportedEncodingException;

/**
 * 资料上传 -> 添加/编辑自定义资料
 * 
 * @ClassName: AddUpLoadMessage
 */

public class AddUpLoadMessage extends Activity {

	/**
	 * The activity itself, used for inflating rows, toasts and the wait dialog.
	 */
	private Context context = AddUpLoadMessage.this;
	/**
	 * Shown when a delete icon is tapped and dismissed on a delete failure or when the handler
	 * gets message 1.
	 */
	private AlertDialog waitAlertDialg;
	/**
	 * Caller tag; the value "UploadUserInfoActivity" enables the server calls, the delete icons
	 * and the clearing of the shared list on exit.
	 */
	String where = null;

	/**
	 * Set in onCreate to how many names the shared list holds before any add.
	 */
	public static int customMsg = 0;

	String UrlAddMsg = Constance.UrlHead + Constance.UrlAddMessage;
	String UrlDelMsg = Constance.UrlHead
			+ Constance.UrlDelDefMaterialByName21;
	private String getLoanerMatListUrl = Constance.UrlHead
			+ Constance.UrlLoanerMatList7;
	String userId;
	@ViewInject(R.id.ll_user_customer_upload)
	private LinearLayout llAdd;

	@ViewInject(R.id.button_upload_input_ok)
	private Button okBtn;
	@ViewInject(R.id.textView_add_message_youself)
	private TextView addInfo;
	/**
	 * Static so other code can post to the live instance; each onCreate replaces it.
	 */
	public static AddUploadHandler addUploadHandler;
	/**
	 * Set to 0 after a name is added here.
	 */
	public static int addFlag = 1;

	@ViewInject(R.id.rr_view_or_view)
	private RelativeLayout okBtnLay;
	
	@ViewInject(R.id.rr_view_or_not)
	private RelativeLayout addMegLay;
	
	@ViewInject(R.id.edittext_input_name_message)
	private EditText inputEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = SharePrefrencesUtil.getStringValue(
				AddUpLoadMessage.this, Constance.STR_USERID);
		setContentView(R.layout.activity_upload_user_add_information);

		ViewUtils.inject(this);

		customMsg = AddMulPicListener.mulMapNameText.size();
		addUploadHandler = new AddUploadHandler();
		try {
			where = getIntent().getStringExtra("whereCome");
		} catch (Exception e) {
		}
		getAddView();
	}
	public class AddUploadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Dismisses the dialog, then clears the rows before rebuilding so that no row appears
			// twice.
			case 1:
				waitAlertDialg.dismiss();

				llAdd.removeAllViews();

				getAddView();
				break;

			default:
				break;
			}
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Only callers tagged "UploadUserInfoActivity" have the shared list emptied on exit; for
		// any other caller the names stay for the next opening.
		if (where.equals("UploadUserInfoActivity")) {
			AddMulPicListener.mulMapNameText.clear();
		}
		finish();
	}
	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_uploadadd_back:
			if (where.equals("UploadUserInfoActivity")) {
				AddMulPicListener.mulMapNameText.clear();
				llAdd.removeAllViews();
			}
			finish();
			break;
		// Tapping the add row hides it and shows the input field with its OK button.
		case R.id.rr_view_or_not:
			addMegLay.setVisibility(View.GONE);
			okBtnLay.setVisibility(View.VISIBLE);
			break;
		case R.id.button_upload_input_ok:
			String input = inputEdit.getText().toString();
			// Exact, case-sensitive match against every existing name; runs before the empty
			// check.
			for (int i = 0; i < AddMulPicListener.mulMapNameText.size(); i++) {
				if (input.equals(AddMulPicListener.mulMapNameText.get(i))) {
					ToastUtil.showToast(context, "资料项已存在", 2000);
					return;
				}
			}
			if (inputEdit.getText().toString().equals("")) {
				ToastUtil.showToast(context, "填写项 不能为空", 2000);
				return;
			}
			try {
				// Limit is 12 bytes in GBK: six Chinese characters (2 bytes each) pass, seven are
				// rejected, and 12 ASCII letters pass.
				if (inputEdit.getText().toString().getBytes("GBK").length > 12) {
					ToastUtil.showToast(context, "资料项名称超长请重新输入",
							2000);
					return;
				}
				int msgItems = AddMulPicListener.UpLoadMsgItems;
				String addName = inputEdit.getText().toString();
				// mulMapNameText drives the rows; addMatNameList records names added here, and a
				// successful delete also removes the name from it.
				AddMulPicListener.mulMapNameText.add(addName);
				AddMulPicListener.addMatNameList.add(addName);
				addFlag = 0;
				
				// The rows and lists are updated before any request is sent; if the server call
				// fails, only a toast is shown and the name stays.
				llAdd.removeAllViews();
				getAddView();
				
				if (where.equals("UploadUserInfoActivity")) {

					RequestParams reqParams = new RequestParams();
					reqParams.addBodyParameter("userId", userId);
					reqParams.addBodyParameter("matName", inputEdit
							.getText().toString());
					HttpUtils hUtils = new HttpUtils();
					hUtils.send(HttpRequest.HttpMethod.POST, UrlAddMsg, reqParams,
							new RequestCallBack<String>() {

								@Override
								public void onFailure(HttpException arg0,
										String arg1) {
									ToastUtil.showToast(context, "添加失败",
											Constance.SHOWTIME);
								}

								@Override
								public void onSuccess(
										ResponseInfo<String> arg0) {
									Log.v("sss+++", arg0.result);
								}
							});
				}
				
				// Restores the add row and clears the input for the next entry.
				okBtnLay.setVisibility(View.GONE);
				addMegLay.setVisibility(View.VISIBLE);
				
				inputEdit.setText("");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Inflates one row per name; row index i is the position later used by that row's DelListener.
	 */
	private void getAddView() {
		for (int i = 0; i < AddMulPicListener.mulMapNameText.size(); i++) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.activity_upload_user_customer, null);
			TextView text = (TextView) view
					.findViewById(R.id.checkbox_upload_add_houseproof);

			ImageView delete = (ImageView) view
					.findViewById(R.id.isdelete_imageView2);
			Log.v("AddMulPicListener.mulMapNameText.size()--",
					AddMulPicListener.mulMapNameText.size() + "");
			if (where.equals("UploadUserInfoActivity")) {
				try {
					delete.setVisibility(View.VISIBLE);
					// The icon stays visible only when entry i of the upload bean's matlist has
					// canDeleted "1"; if that lookup throws, the icon stays visible.
					if (!((MatListPointOneBean) AddMulPicListener.upLoadBean.getMatlist()
							.get(i)).getCanDeleted().equals("1")) {
						delete.setVisibility(View.GONE);
					}
				} catch (Exception e) {
				}
			} else {
				delete.setVisibility(View.GONE);
			}
			try {
				text.setText(AddMulPicListener.mulMapNameText.get(i));
				delete.setOnClickListener(new DelListener(i, context));
				llAdd.addView(view);
			} catch (Exception e) {
				ToastUtil.showToast(context, "删除失败",
						Constance.SHOWTIME);

			}
		}
	}

	/**
	 * Keeps the index the row had when it was built and uses it at click time to read and remove
	 * from the shared list.
	 */
	class DelListener implements View.OnClickListener {

		int row;
		Context context;

		public DelListener(int i, Context c) {
			row = i;
			this.context = c;
		}

		@Override
		public void onClick(View v) {
			// On success the dialog is left open here; it is closed by the handler's message 1.
			waitAlertDialg = DialogUtil.showAlertDialog(context);
			String str = AddMulPicListener.mulMapNameText.get(row);
			delMsg(str);

		}

		private void delMsg(final String string) {

			RequestParams reqParams = new RequestParams();
			reqParams.addBodyParameter("userId", userId);
			reqParams.addBodyParameter("matName", string);
			HttpUtils hUtils = new HttpUtils();
			hUtils.send(HttpRequest.HttpMethod.POST, UrlDelMsg, reqParams,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							waitAlertDialg.dismiss();
							ToastUtil.showToast(context, "删除失败",
									Constance.SHOWTIME);
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							// Only the resmsg of the parsed response is checked.
							AccpteDetailsListBean backPathBean = JSONObject
									.parseObject(arg0.result,
											AccpteDetailsListBean.class);
							if (backPathBean.getResmsg().equals(
									Constance.SERVER_RESMSG_SUCCESS)) {
								// Removes by int position, so row must still match the name's
								// position in the list.
								AddMulPicListener.mulMapNameText.remove(row);
								try {
									if (AddMulPicListener.addMatNameList
											.size() != 0) {
										for (int i = 0; i < AddMulPicListener.addMatNameList
												.size(); i++) {
											if (AddMulPicListener.addMatNameList
													.get(i)
													.equals(string)) {
												AddMulPicListener.addMatNameList
														.remove(i);
											}
										}
									}
								} catch (Exception e) {
								}

								// Refreshes the material list from the server with the user id;
								// the rows are not rebuilt here.
								AddMulPicListener.updateDelBean(userId, getLoanerMatListUrl);
							} else {
								waitAlertDialg.dismiss();
								ToastUtil.showToast(context, "删除失败",
										Constance.SHOWTIME);
							}
						}
					});
		}
	}
}

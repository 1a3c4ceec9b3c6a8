/*
 * Records the borrower's marriage answer and sends it along with the earlier profile answers.
 * onCreate reads the city, house, job and car extras from the launching intent. Either button then
 * uploads them with a marriage flag and the stored user id. Navigation afterwards depends on two
 * static flags owned by other activities: BorrowerActivity.pathFlag and
 * FireSuccessActivity.fireSuccessFlag.
 */
package com.solrenor.borrower;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.http.RequestParams;
import com.solrenor.BaseActivity;
import com.solrenor.R;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.FireSuccessActivity;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.service.BorrowerService;
import com.solrenor.uploadmessage.UploadUserInfoActivity;
import com.solrenor.util.AppManager;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

public class FlowpathMarryActivtiy extends BaseActivity {
	
	Intent intent;
	String cityId;
	String job;
	String car;
	String house;
	private String uploadType;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_path_marry);
		intent = getIntent();
		// The launching screen must supply extras here; the four strings are kept unchanged and
		// only read again in uploadMessage.
		Bundle data = intent.getExtras();
		cityId = data.getString("cityId");
		house = data.getString("house");
		job = data.getString("job");
		car = data.getString("car");
	}
	public void performOnClick(View v){
		switch (v.getId()) {
		case R.id.marryBack:
			finish();
			break;
		case R.id.marry_yes_iv:
			// The upload is issued before any navigation, so every branch below has already sent
			// the answer.
			uploadMessage("1");
			// pathFlag "6" returns to the basic-info screen with a success toast. fireSuccessFlag
			// 2 only clears the stack. Any other case opens UploadUserInfoActivity with Tag "3"
			// and Tagg "7". pathFlag must be non-null for equals to run.
			if(BorrowerActivity.pathFlag.equals("6")){   
				Intent cenIntent = new Intent(FlowpathMarryActivtiy.this, MessageManageBasicInfoActivity.class);
				ToastUtil.showToast(FlowpathMarryActivtiy.this, "修改成功", 1000);
				startActivity(cenIntent);
				// The next screen is started before AppManager clears the stack, and finish() then
				// closes this one as well.
				AppManager.getAppManager().finishAllActivity();
				finish();
			} else if (FireSuccessActivity.fireSuccessFlag==2) {
				AppManager.getAppManager().finishAllActivity();
			}else {
				Intent upIntent = new Intent(FlowpathMarryActivtiy.this, UploadUserInfoActivity.class);
				upIntent.putExtra("Tag", "3");
				upIntent.putExtra("Tagg", "7");
				startActivity(upIntent);
				AppManager.getAppManager().finishAllActivity();
			}
			break;
		case R.id.marry_no:
			// The "no" button sends "0" where "yes" sends "1"; the three branches below mirror the
			// yes case.
			uploadMessage("0");
			if(BorrowerActivity.pathFlag.equals("6")){   
				Intent cenIntent = new Intent(FlowpathMarryActivtiy.this, MessageManageBasicInfoActivity.class);
				ToastUtil.showToast(FlowpathMarryActivtiy.this, "修改成功", 1000);
				startActivity(cenIntent);
				AppManager.getAppManager().finishAllActivity();
				finish();
			}else if (FireSuccessActivity.fireSuccessFlag==2) {
				AppManager.getAppManager().finishAllActivity();
			}else {
				Intent upIntent = new Intent(FlowpathMarryActivtiy.this, UploadUserInfoActivity.class);
				upIntent.putExtra("Tag", "3");
				upIntent.putExtra("Tagg", "7");
				startActivity(upIntent);
				AppManager.getAppManager().finishAllActivity();
			}
			
			break;
		default:
			break;
		}
	}
	/**
	 * Builds the form body from the fields filled in onCreate and hands it to
	 * BorrowerService.setModifyMessage. The user id is re-read from shared preferences on each
	 * call. job goes under "work", house under "hasEstate", car under "hasCar", and the flag under
	 * "isMarriage".
	 */
	private void uploadMessage(String married) {
		RequestParams params = new RequestParams();
		userId = SharePrefrencesUtil.getStringValue(
				FlowpathMarryActivtiy.this, Constance.STR_USERID);
		params.addBodyParameter("userId", userId);
	    params.addBodyParameter("cityId", cityId);
	    params.addBodyParameter("work", job);
	    params.addBodyParameter("hasEstate", house);
	    params.addBodyParameter("hasCar", car);
	    params.addBodyParameter("isMarriage", married);
		BorrowerService.setModifyMessage(params);
	}

}

/*
 * Shows the upload-finished screen and, when the next button is pressed, opens a follow-up screen
 * chosen by the static BorrowerActivity.pathFlag, which is set outside this class.
 */
package com.solrenor.uploadmessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.solrenor.R;
import com.solrenor.agency.cooperative.GuideExplainActivity;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.borrower.BorrowerSendDemand;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.DemandDetailActivity;
import com.solrenor.demandmanage.FireSuccessActivity;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.util.SharePrefrencesUtil;

/**
 * 经济人——这是上传资料完成的activity
 */
public class UploadFinishActivity extends Activity{
	private Button bt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agentuploadfinish);
		bt = (Button) findViewById(R.id.load_nextBtn_bro);
	}

	// 点击事件
	public void performOnClick(View v) {
		// The next button calls skipType; the back id only finishes this activity.
		switch (v.getId()) {
		case R.id.load_nextBtn_bro:
			skipType();
			break;
		case R.id.finishBack:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 按 pathFlag 跳转到下一个页面
	 */
	private void skipType() {
		// pathFlag is logged and then compared through its own equals before any of the
		// literal-first checks, so it must not be null when this runs.
		Log.e("BorrowerActivity.pathFlag", BorrowerActivity.pathFlag);
		// Flags 1 to 4 and 6 start their screen and finish this one; 5 and 7 start their screen
		// but leave this activity on the back stack; any other value does nothing.
		if (BorrowerActivity.pathFlag.equals("1")) {
			Intent borIntent = new Intent(this, BorrowerSendDemand.class);
			borIntent.putExtra("insendorder", "0");
			startActivity(borIntent);
			finish();
		} else if (BorrowerActivity.pathFlag.equals("2")) {
			Intent reqIntent = new Intent(this, OrgAndPerManageActivity.class);
			reqIntent.putExtra("tabchoice", Constance.STR_PERSON);
			reqIntent.putExtra("REGISTERED_USERS_ROLE", Constance.USER_BORROWSER);
			startActivity(reqIntent);
			finish();
		} else if (BorrowerActivity.pathFlag.equals("6") || BorrowerActivity.pathFlag.equals("3")) {
			Intent marryIntent = new Intent(this, MessageManageBasicInfoActivity.class);
			startActivity(marryIntent);
			finish();
		} else if (BorrowerActivity.pathFlag.equals("4")) {
			Intent detailIntent = new Intent(this, DemandDetailActivity.class);
			startActivity(detailIntent);
			finish();
		} else if ("5".equals(BorrowerActivity.pathFlag)) {
			Intent popMtfyIntent = new Intent(this, FireSuccessActivity.class);
			// The request id is read from shared preferences and forwarded under the same key.
			popMtfyIntent.putExtra(Constance.STR_REQID,
					SharePrefrencesUtil.getStringValue(this, Constance.STR_REQID));
			startActivity(popMtfyIntent);
		}else if("7".equals(BorrowerActivity.pathFlag)){
			// The TYPE and insendorder extras are passed as fixed strings.
			Intent toAgency = new Intent(this, GuideExplainActivity.class);
			toAgency.putExtra("TYPE","2");
			toAgency.putExtra("insendorder","0");
			startActivity(toAgency);
		}
	}
}

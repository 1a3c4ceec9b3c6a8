/*
 * Confirmation screen after an appointment that only handles navigation. The demand-management
 * button and the back key both open OrgAndPerManageActivity on the person tab with the borrower
 * role and close this screen. The borrower-home button opens BorrowerActivity with firstIn set to
 * "1".
 */
package com.solrenor.demandmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrenor.R;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.contances.Constance;

/**
 * 预约成功
 * 
 */
public class AppointSuccessActivity extends Activity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoint_success);
		init();
	}
	
	private void init() {

	}
	
	public void performOnClick(View v) {
		Intent borIntent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.demandManageBtn:
			Intent deIntent = new Intent(AppointSuccessActivity.this, OrgAndPerManageActivity.class);
			deIntent.putExtra("tabchoice", Constance.STR_PERSON);
			deIntent.putExtra("REGISTERED_USERS_ROLE", Constance.USER_BORROWSER);
			startActivity(deIntent);
			finish();
			break;
		case R.id.borrowerHomeBtn:
			borIntent = new Intent(this, BorrowerActivity.class);
			borIntent.putExtra("firstIn", "1");
			startActivity(borIntent);
			// This path does not call finish, so this screen stays underneath the borrower home.
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first; the management screen is then still started.
		super.onBackPressed();
		Intent deIntent = new Intent(AppointSuccessActivity.this, OrgAndPerManageActivity.class);
		deIntent.putExtra("REGISTERED_USERS_ROLE", Constance.USER_BORROWSER);
		deIntent.putExtra("tabchoice", Constance.STR_PERSON);
		startActivity(deIntent);
		finish();
	}
	
}

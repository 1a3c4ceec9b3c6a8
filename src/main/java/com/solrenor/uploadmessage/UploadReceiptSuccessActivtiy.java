/*
 * Shows the screen that follows a successful receipt upload and routes its buttons. The back
 * button only closes the screen. The other two buttons open OrgAndPerManageActivity on the person
 * tab with the borrower role, or BorrowerActivity with "firstIn" set to "1", and then close this
 * screen.
 */
package com.solrenor.uploadmessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrenor.R;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.contances.Constance;

public class UploadReceiptSuccessActivtiy extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_receipt_success);
	}
	public void performOnClick(View view){
		switch (view.getId()) {
		case R.id.receiptBack:
			finish();
			break;
		case R.id.demand_manage_btn:
			Intent deIntent=new Intent(this,OrgAndPerManageActivity.class);
			deIntent.putExtra("tabchoice", Constance.STR_PERSON);
			deIntent.putExtra("REGISTERED_USERS_ROLE", Constance.USER_BORROWSER);
			startActivity(deIntent);
			finish();
			break;
		case R.id.borrower_home_btn:
			Intent homeIntent=new Intent(this,BorrowerActivity.class);
			homeIntent.putExtra("firstIn", "1");
			startActivity(homeIntent);
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The system back action first finishes this screen and then still opens the management
		// page with the borrower role, but without the tab choice that the button sends.
		Intent dIntent=new Intent(this,OrgAndPerManageActivity.class);
		dIntent.putExtra("REGISTERED_USERS_ROLE", Constance.USER_BORROWSER);
		startActivity(dIntent);
	}

}

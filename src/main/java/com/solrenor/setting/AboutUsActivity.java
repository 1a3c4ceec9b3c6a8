package com.solrenor.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrenor.R;

/**
 * 关于我们: what the app is for and its version; the feedback form is AboutActivity.
 */
public class AboutUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		((TextView) findViewById(R.id.aboutus_version)).setText("V" + SettingActivity.getVersion(this));
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.aboutus_back:
			finish();
			break;
		}
	}
}

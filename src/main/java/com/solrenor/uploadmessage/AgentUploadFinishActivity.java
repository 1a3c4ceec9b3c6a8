/*
 * Shows the upload-finished screen. Both the next button and the back image just finish the
 * activity, returning to the screen below it.
 */
package com.solrenor.uploadmessage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solrenor.R;

public class AgentUploadFinishActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploading_finish);
		Button btn = (Button)findViewById(R.id.agent_load_nextBtn);
		ImageView back = (ImageView)findViewById(R.id.finishBack);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

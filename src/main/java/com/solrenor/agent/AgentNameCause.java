/*
 * Shows a screen whose commit button only pops a short toast. The click handler sends the back
 * control to the organisation and person management screen and the sixin_commit control to the
 * message sender.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.solrenor.R;
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.contances.Constance;
import com.solrenor.message.SendMessageActivity;

public class AgentNameCause extends Activity {

	private Button mButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_name_cause);
		((Button) findViewById(R.id.main_imgbtn_commit)).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "commit", Toast.LENGTH_SHORT).show();
			}
		});

	}
	public void performOnClick(View view) {
		switch(view.getId()) {

		case R.id.cause_back:
			// Back starts a new management screen on its person tab for the agent role rather than
			// finishing this one.
			Intent causeIntent = new Intent(this,OrgAndPerManageActivity.class);
			causeIntent.putExtra("tabchoice", Constance.STR_PERSON);
			causeIntent.putExtra("REGISTERED_USERS_ROLE", Constance.USER_AGENT);
			startActivity(causeIntent);
			break;
		case R.id.sixin_commit:
			Intent commitIntent = new Intent(this,SendMessageActivity.class);
			startActivity(commitIntent);
			break;

		}
	}
}

/*
 * Shows the gesture password layout and sets up nothing else.
 */
package com.solrenor.setting;

import android.app.Activity;
import android.os.Bundle;

import com.solrenor.R;

public class GesturePswdActivity extends Activity
{
	
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepswd);
	}

}

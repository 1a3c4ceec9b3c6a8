/*
 * Only inflates the update layout; it does no loading and handles no clicks.
 */
package com.solrenor.setting;

import android.app.Activity;
import android.os.Bundle;

import com.solrenor.R;

public class UpdateActivity extends Activity {
 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update);
    }
	
}

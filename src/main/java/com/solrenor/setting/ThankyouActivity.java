/*
 * Static thank-you screen that inflates its layout and closes itself when the thanksback view is
 * clicked through performOnClick.
 */
package com.solrenor.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.solrenor.R;

public class ThankyouActivity extends Activity {
	 
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.agency_17_thankyou);
	    }
		
		public void performOnClick(View v) {
			switch (v.getId()) {
			case R.id.thanksback:
				finish();
				break;

			default:
				break;
			}
		}
	 
}

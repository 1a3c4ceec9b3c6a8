/*
 * Displays the R.layout.coin layout when created and does nothing else: it keeps no state and
 * handles no input.
 */
package com.solrenor.coin;

import android.app.Activity;
import android.os.Bundle;

import com.solrenor.R;

public class CoinActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin);
	}

}

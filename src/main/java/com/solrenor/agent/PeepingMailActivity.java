package com.solrenor.agent;

import android.app.Activity;
import android.os.Handler;

public class PeepingMailActivity extends Activity {
	public static Handler updateListUi;
}

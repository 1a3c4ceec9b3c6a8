package com.solrenor.agent;

import android.app.Activity;
import android.os.Handler;

public class PersonalCenterActivity extends Activity {
	public static Handler personCenterHandler;
}

package com.solrenor.agent;

import android.app.Activity;
import android.os.Handler;

public class SendDemandToFriendActivity extends Activity {
	public static Handler beSureHandlerUi;
}

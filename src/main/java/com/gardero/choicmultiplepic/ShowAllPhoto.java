package com.gardero.choicmultiplepic;

import android.app.Activity;
import android.os.Handler;

public class ShowAllPhoto extends Activity {
	public static Handler showAllActivityUi;
}

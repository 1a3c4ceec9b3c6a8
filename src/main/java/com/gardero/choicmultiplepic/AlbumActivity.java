package com.gardero.choicmultiplepic;

import android.app.Activity;
import android.os.Handler;

public class AlbumActivity extends Activity {
	public static Handler upDataActivityUi;
}

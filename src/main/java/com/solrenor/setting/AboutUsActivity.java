package com.solrenor.setting;

import android.app.Activity;

public class AboutUsActivity extends Activity {
}

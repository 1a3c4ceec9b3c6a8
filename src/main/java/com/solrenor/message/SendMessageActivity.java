package com.solrenor.message;

import android.app.Activity;

public class SendMessageActivity extends Activity {
}

package com.solrenor.message;

import android.app.Activity;

public class MessageActivity extends Activity {
}

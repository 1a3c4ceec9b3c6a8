package com.solrenor.message;

import android.app.Activity;

public class MessageAgentActivity extends Activity {
}

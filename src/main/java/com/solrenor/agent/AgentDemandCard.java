package com.solrenor.agent;

import android.app.Activity;

public class AgentDemandCard extends Activity {
}

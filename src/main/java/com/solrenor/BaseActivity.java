package com.solrenor;

import android.app.Activity;
import android.os.Bundle;

import com.solrenor.util.AppManager;

/**
 * 流程页面的基类：创建时加入AppManager，销毁时移除，
 * 以便AppManager.finishAllActivity()一次关闭整个流程。
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}
}

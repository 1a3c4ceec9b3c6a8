/*
 * Empty-state fragment that inflates the shared empty layout and shows a fixed message telling the
 * broker that no orders have been taken yet.
 */
package com.solrenor.guide.switchLayout;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;

@SuppressLint("NewApi")
public class AgentBrokerEmptyPage extends Fragment{
	
	
	@ViewInject(R.id.textView_mes_aent_mes)
	private TextView tv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.enpty_activity_all, container,false);
		// Binds tv from the inflated view; without it tv stays null and the setText below fails.
		ViewUtils.inject(this, view);
		tv.setText("您还没有接到任何单子，快去接单广场接单吧");
		return view;
	}

}

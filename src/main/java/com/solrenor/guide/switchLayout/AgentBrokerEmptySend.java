/*
 * Empty-state fragment on the same shared layout as the page variant, differing only in its
 * message: the broker has not yet received any commissions from borrowers.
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
public class AgentBrokerEmptySend extends Fragment{
	
	@ViewInject(R.id.textView_mes_aent_mes)
	private TextView tv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.enpty_activity_all, container,false);
		// tv is injected from view here, so this must come before setText.
		ViewUtils.inject(this, view);
		tv.setText("您还没有收到借款人的委托，活跃起来引起他们的注意吧");
		return view;
	}

}

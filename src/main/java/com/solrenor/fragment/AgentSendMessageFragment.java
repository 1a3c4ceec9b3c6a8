package com.solrenor.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;

public class AgentSendMessageFragment extends Fragment {
	public static int sendMessageTimes;
	public static Handler updateHandler;
}

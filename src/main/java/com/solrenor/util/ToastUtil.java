package com.solrenor.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * 显示提示
	 * 
	 * @param context
	 * @param msg
	 * @param time 毫秒；超过2000按长时间显示，否则按短时间显示
	 */
	public static void showToast(Context context, String msg, int time) {
		Toast.makeText(context, msg,
				time > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}

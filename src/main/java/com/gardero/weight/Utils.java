package com.gardero.weight;

import android.content.Context;
import android.util.TypedValue;

/**
 * 滚轮弹窗用的尺寸换算
 */
public class Utils {

	// 把以dp给出的尺寸换算成像素（WheelViewPopWindow用它算出每行的像素高度）
	public static float pixelToDp(Context context, float val) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val,
				context.getResources().getDisplayMetrics());
	}
}

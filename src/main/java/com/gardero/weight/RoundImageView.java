package com.gardero.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.solrenor.util.CircleImageViewUtils;

/**
 * 圆形头像（首页、侧滑菜单、发布成功页用的名字），画法与 CircleImageViewUtils 相同。
 */
public class RoundImageView extends CircleImageViewUtils {

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

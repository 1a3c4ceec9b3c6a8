package com.solrenor.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义样式的对话框：调用方传入主题（R.style.CommDialog），再用 setContentView 放入自己的布局。
 */
public class CommentDialog extends Dialog {

	public CommentDialog(Context context, int theme) {
		super(context, theme);
	}
}

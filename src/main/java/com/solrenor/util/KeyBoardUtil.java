/*
 * Hides the soft keyboard through InputMethodManager, either for whichever view has focus in an
 * activity or for a given view's window.
 */
package com.solrenor.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {


	public static void showKeyBoard(Context context){
		InputMethodManager s_imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	/**
	 * The context is used only to get the service, and the window comes from the activity's
	 * focused view.
	 */
	public static void hideKeyBoard1(Context context,Activity mActivity){
		InputMethodManager hide_imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		//隐藏软键盘，没有获得焦点的控件时不处理
		View focus = mActivity.getCurrentFocus();
		if (focus != null) {
			// HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with a forced request.
			hide_imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * The view must be attached to a window, because a detached view has no token and nothing is
	 * hidden.
	 */
	public static void hideKeyBoard(Context context,View view){
		InputMethodManager hide_imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		//隐藏软键盘
		hide_imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}

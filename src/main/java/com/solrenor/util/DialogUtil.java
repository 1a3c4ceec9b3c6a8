/*
 * Builds dialogs and sizes them. setDialogSize scales an existing dialog's window to fractions of
 * the screen. showAlertDialog shows an AlertDialog and then swaps its window content for the
 * loading layout. showDialog2 and showWaitDialog3 build the same CommentDialog with await_dialog
 * and differ only in whether they show it. showDialog3 shows a CommentDialog with a layout chosen
 * by the caller.
 */
package com.solrenor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.solrenor.R;
import com.solrenor.view.CommentDialog;

/**
 * 自定义dialog工具
 */
public class DialogUtil {

	/**
	 * double_w and double_h are fractions of the screen, truncated to ints: 0.8 on a
	 * 1080-pixel-wide screen gives a width of 864.
	 */
	public static void setDialogSize(Activity activity, Dialog getDialog,double double_w,double double_h){
		//获取屏幕尺寸
		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams params = getDialog.getWindow().getAttributes(); //获取对话框当前的参数
		//对话框的宽度按屏幕宽度比例设置
		params.width = (int)(display.getWidth()*double_w);
		//对话框的高度按屏幕高度比例设置
		params.height = (int)(display.getHeight()*double_h);
		// Writing the parameters back is what applies the new size to the window.
		getDialog.getWindow().setAttributes(params); //设置生效
	}

	
	/**
	 * 显示申请等待的ADGSLoadingDialog
	 * 
	 * @param context
	 * @return
	 */
	public static AlertDialog showAlertDialog(Context context) {
		 AlertDialog.Builder builer = new AlertDialog.Builder(context);
		 builer.setInverseBackgroundForced(true);
		 ProgressBar pb = new ProgressBar(context);
		 builer.setView(pb);
		 builer.setCancelable(false); 
		 AlertDialog zidongbofangDialog = new AlertDialog.Builder(
                 context).create();
		  // The content view is set after show(), because showing an AlertDialog installs its own
		  // layout, which would replace any content set earlier.
		  zidongbofangDialog.show();
		  zidongbofangDialog.getWindow().setGravity(Gravity.CENTER);
		  // The window spans the full screen width, and its height follows its content.
		  zidongbofangDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
	      zidongbofangDialog.getWindow().setContentView(R.layout.loading_dialog);
		  return zidongbofangDialog;
	}

	
	
	
	/**
	 * 创建申请等待的ADGSLoadingDialog 不自动显示
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog showDialog2(Context context) {
		
		// Nothing is shown here, so the caller must call show().
		final Dialog dlog = new CommentDialog(context, R.style.CommDialog);// 自定义取消keepdialog的显示
		
		dlog.setContentView(R.layout.await_dialog);
		// Touching outside the dialog does not close it, but the back key still cancels it.
		dlog.setCanceledOnTouchOutside(false);
		dlog.setCancelable(true);
	
		return dlog;
	}
	
	
	/**
	 * 显示申请等待的ADGSLoadingDialog
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog showWaitDialog3(Context context) {
		final Dialog dlog = new CommentDialog(context, R.style.CommDialog);// 自定义取消keepdialog的显示
		dlog.setContentView(R.layout.await_dialog);
		dlog.setCanceledOnTouchOutside(false);
		dlog.setCancelable(true);
		dlog.show();
		return dlog;
	}

	
	/**
	 * 用指定布局显示dialog，点击外部不取消
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog showDialog3(Context context,int mResId) {
		final Dialog dlog = new CommentDialog(context, R.style.CommDialog);
		dlog.setContentView(mResId);
		dlog.show();
		// This flag is set after show() and still applies, so outside touches are ignored while
		// the back key keeps its default cancel behaviour.
		dlog.setCanceledOnTouchOutside(false);
		return dlog;
	}
}

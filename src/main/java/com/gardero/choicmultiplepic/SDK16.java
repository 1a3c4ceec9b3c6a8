/*
 * Wraps View.postOnAnimation, an API level 16 call, in one class annotated for that level.
 */
package com.gardero.choicmultiplepic;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
	public static void postOnAnimation(View mView, Runnable mRunnable){
		mView.postOnAnimation(mRunnable);
	}
}

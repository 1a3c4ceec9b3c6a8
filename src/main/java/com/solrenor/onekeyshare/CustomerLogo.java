/*
 * Holds one extra share button's icon, label and click listener.
 */
package com.solrenor.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

//自定义按钮
public class CustomerLogo {
	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;

}

/*
 * Process-wide static state shared by any code: an int defaulting to 10 and three separate mutable
 * lists of Activity references.
 */
package com.gardero.choicmultiplepic;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	
	public static int  num = 10;
	public static List<Activity> activityList = new ArrayList<Activity>();

	public static List<Activity> activityList1 = new ArrayList<Activity>();

	public static List<Activity> activityList16 = new ArrayList<Activity>();


}

package com.solrenor.util;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

@SuppressLint("NewApi")
public class NotificationUtil {

	/**
	 * Only fetches the notification manager and changes nothing.
	 */
	public static void tonggle(Context context){
		NotificationManager systemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	
	
	
    
    /**
     * As a static nested class it needs no enclosing NotificationUtil instance, so the system
     * can create it as a service.
     */
    public static class NotificationCollectorService extends NotificationListenerService {
    	 
        @Override
        public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        	Log.e("开关===开", "开开");
        }
 
        @Override
        public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
           Log.e("开关===关", "关关");
        }
    }
    
    
    
    
    
}

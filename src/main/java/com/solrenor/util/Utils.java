/*
 * Keeps UserInfo rows in the xUtils local database, keyed by userId. One method inserts or updates
 * the login fields, and the other changes only the name of an existing row. Both methods open the
 * database with DbUtils.create on each call. Both print any DbException and return normally, so
 * callers get no failure signal.
 */
package com.solrenor.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.solrenor.bean.UserInfo;

public class Utils {
	
	/**
	 * 
	 * 方法:保存用户信息到本地数据库<br>
	*/
	public static void saveUesrInfo2DB(Context context, String userId, String phone, String passwd, String userStatus, boolean isRember) {
		
		DbUtils db = null;
		UserInfo user = null;
		try {
			db = DbUtils.create(context);
			// The lookup decides between insert and update. findFirst returns null when no row has
			// this userId.
			user = db.findFirst(Selector.from(UserInfo.class).where("userId", "=", userId));
			if(user == null) {
				user = new UserInfo();
				user.setUserId(userId);
				user.setPhone(phone);
				user.setPasswd(passwd);
				user.setRember(isRember);
				user.setUserStatus(userStatus);
				db.save(user);
			} else {
				user.setPhone(phone);
				user.setPasswd(passwd);
				user.setRember(isRember);
				user.setUserStatus(userStatus);
				// An update rewrites only these four fields, so a name set earlier by
				// updateUesrName2DB is kept.
				db.update(user);
			}

			
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * 
	 * 方法:修改用户名信息<br>
	*/
	public static void updateUesrName2DB(Context context, String userId, String name) {
		
		DbUtils db = null;
		UserInfo user = null;
		try {
			db = DbUtils.create(context);
			user = db.findFirst(Selector.from(UserInfo.class).where("userId", "=", userId));
			// If no row has this userId, nothing is written and no row is created.
			if(user != null) {
				user.setName(name);
				db.update(user);
			} 
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		
	}

}

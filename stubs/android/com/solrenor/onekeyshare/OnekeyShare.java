/*
 * Stand-in for ShareSDK's one-key share dialog (kept in the app's own onekeyshare package), written
 * for this project since ShareSDK is not served by any registry. It keeps what the app sets and, on
 * show(), prints what it would share to System.out and the log. It opens no dialog and shares to no
 * platform, so the callbacks it is given are never called.
 */
package com.solrenor.onekeyshare;

import android.content.Context;
import android.util.Log;

import com.solrenor.callback.OneKeyShareCallback;

public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String imagePath;
	private String url;
	private String site;
	private String siteUrl;
	private float latitude;
	private float longitude;
	private boolean silent;
	private OneKeyShareCallback callback;
	private ShareContentCustomizeCallback customizeCallback;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setCallback(OneKeyShareCallback callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	/** Prints the share; nothing is sent. */
	public void show(Context context) {
		String line = "分享(未发出) title=" + title + " titleUrl=" + titleUrl + " text=" + text
				+ " imagePath=" + imagePath + " url=" + url + " site=" + site + " siteUrl=" + siteUrl
				+ " latitude=" + latitude + " longitude=" + longitude + " silent=" + silent;
		System.out.println("OnekeyShare: " + line);
		Log.i("OnekeyShare", line);
	}
}

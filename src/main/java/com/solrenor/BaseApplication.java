package com.solrenor;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solrenor.contances.Constance;

/**
 * 全局Application：保存实例供静态调用，初始化图片加载器。
 * The system property "solrenor.urlhead", when set, replaces Constance.UrlHead (the backend
 * address) before any screen builds a request URL.
 */
public class BaseApplication extends Application {

	private static BaseApplication application;
	// 头像、列表图片的显示配置
	private DisplayImageOptions displayImageOptions;
	// 广告页大图的显示配置
	private DisplayImageOptions displayImageOptionsAder;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		String urlHead = System.getProperty("solrenor.urlhead");
		if (urlHead != null && !"".equals(urlHead)) {
			Constance.UrlHead = urlHead;
		}
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		displayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		displayImageOptionsAder = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	public static BaseApplication getApplication() {
		return application;
	}

	public static Context getApplicationContext1() {
		return application.getApplicationContext();
	}

	public DisplayImageOptions getDisplayImageOptions() {
		return displayImageOptions;
	}

	public DisplayImageOptions getDisplayImageOptionsAder() {
		return displayImageOptionsAder;
	}
}

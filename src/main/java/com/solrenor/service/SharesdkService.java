/*
 * Builds and shows the one-key share dialog from a title, content, link and local image path. The
 * site name, site URL and coordinates are fixed values.
 */
package com.solrenor.service;

import android.app.Activity;

import com.solrenor.callback.OneKeyShareCallback;
import com.solrenor.callback.ShareContentCustomizeDemo;
import com.solrenor.onekeyshare.OnekeyShare;

public class SharesdkService {
	public static void initShareInfo(Activity activity, String textImage, 
			String shareContent, String shareUrl, String shareTitle) {
		// The share text puts a comma after the title and nothing between content and URL. For
		// example, title A, content B and URL U give A,BU.
		OnekeyShare oks = new OnekeyShare();
		// title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
		oks.setTitle(shareTitle);
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(shareUrl);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(shareTitle + "," + shareContent + shareUrl);
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		oks.setImagePath(textImage);
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(shareUrl);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite("site");
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://www.share-site.example");
		// The same fixed latitude and longitude go with every share. They are not taken from the
		// device.
		oks.setLatitude(23.12262f);
		oks.setLongitude(113.37234f);
		// 设置是否点击分享出来后直接分享
		oks.setSilent(false);
		// OneKeyShareCallback receives the share outcome. ShareContentCustomizeDemo can change the
		// parameters for each platform before sending.
		oks.setCallback(new OneKeyShareCallback());
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		// 启动分享GUI
		oks.show(activity);
	}
}

/*
 * Shows the order-published page for an agent and lets it be shared. On creation the page
 * registers its ShareHandler with the ParserUtil singleton and asks HttpUtil.friendList for the
 * data, passing the request id and inshare flag from the launching intent. The reply comes back as
 * a PUB_SUC_SHARE_WHAT message. A successful reply fills the views and the share content, URL and
 * title, which the share button passes to SharesdkService; any other reply is toasted. The back
 * button picks a tab of OrgAndPerManageActivity from the same inshare flag.
 */
package com.solrenor.agencypubshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.R;
import com.solrenor.bean.PubsucShareBean;
import com.solrenor.contances.Constance;
import com.solrenor.service.SharesdkService;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.gardero.weight.RoundImageView;

/**
 * 代理人 发单成功分享页面   第十七个模块
 * 
 */

public class PublishSucShareActivity extends Activity {

	@ViewInject(R.id.pubsuc_headiv)
	private RoundImageView headIv;
	@ViewInject(R.id.pubsuc_realname_tv)
	private TextView realNameTv;
	@ViewInject(R.id.pubsuc_orderamount_tv)
	private TextView orderAmountTv;
	@ViewInject(R.id.pubsuc_bortype_tv)
	private TextView borTypeTv;
	@ViewInject(R.id.pubsuc_city_tv)
	private TextView cityTv;
	@ViewInject(R.id.pubsuc_pubtime_tv)
	private TextView pubtimeTv;
    
	/**
	 * Read from the intent extras STR_REQID and "inshareflag" in init; the flag is sent with the
	 * request and later chooses the tab the back button opens.
	 */
	private String reqId;
	private PubsucShareBean pubsucShareBean ;
	private ShareHandler shareHandler;
	/**
	 * Copied from the reply bean in setPubSucData and handed unchanged to
	 * SharesdkService.initShareInfo when the share button is tapped.
	 */
	private String shareContentStr;
	private String shareUrl;
	private String shareTitle;
	private String inshareFlag ;
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_17_publish_success_share);
		ViewUtils.inject(this);
		init();
		
		
	}
	
    private void init() {
		shareHandler = new ShareHandler();
		// The handler is registered with the shared parser before the request is sent, so the
		// reply to request PUB_SUC_SHARE_WHAT is delivered to this page.
		ParserUtil.getInstance().setHandler(shareHandler);
		reqId = getIntent().getStringExtra(Constance.STR_REQID);
		inshareFlag =  getIntent().getStringExtra("inshareflag");
		
		Log.e("reqId", "" + reqId);
		HttpUtil.friendList(reqId,inshareFlag, Constance.PUB_SUC_SHARE_WHAT);
	}

   
   /**
    * 设置发单成功分享页面的数据
    */
	private void setPubSucData() {
		ImageLoader.getInstance().displayImage(pubsucShareBean.getImgUrl(),
				headIv);
		// Two tabs separate caption and value, so an amount of 5000 shows as "订单金额:\t\t5000元".
		orderAmountTv.setText("订单金额:"+"\t\t"+pubsucShareBean.getBorrowAmount()+"元");
		borTypeTv.setText("借款类型:"+"\t\t"+pubsucShareBean.getType());
		cityTv.setText("所在城市:"+pubsucShareBean.getCityName());
		pubtimeTv.setText(pubsucShareBean.getReleaseTime());
		realNameTv.setText(pubsucShareBean.getBorrowerRealName());
		
		String headUrl=pubsucShareBean.getImgUrl();
		// An empty image URL falls back to the bundled boy drawable; any other value, null
		// included, goes to ImageLoader.
		if(!"".equals(headUrl)){
			ImageLoader.getInstance().displayImage(pubsucShareBean.getImgUrl(), headIv);
		}else{
			headIv.setImageDrawable(getResources().getDrawable(R.drawable.boy));	
		}
		
		
		
		shareContentStr= pubsucShareBean.getContent();
		pubsucShareBean.getImage();
		shareUrl=pubsucShareBean.getUrl();
		shareTitle=pubsucShareBean.getTitle();
	}
	
	
	class ShareHandler extends Handler{
		
		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			switch (msg.what) {
			case Constance.PUB_SUC_SHARE_WHAT:
				
				// The reply is parsed on every message, and the share fields stay null until a
				// successful reply arrives, so sharing before then passes nulls.
				pubsucShareBean = JSONObject.parseObject(
						msg.obj.toString(), PubsucShareBean.class);
				Log.e("share-data", msg.obj+"");
				
				// Only a resmsg equal to SERVER_RESMSG_SUCCESS fills the page; any other value is
				// shown as a toast and the views keep their layout contents.
				if(Constance.SERVER_RESMSG_SUCCESS.equals(pubsucShareBean.getResmsg())){
				   setPubSucData();
				}else{
                     
					ToastUtil.showToast(PublishSucShareActivity.this,pubsucShareBean.getResmsg(), Constance.SHOWTIME);
					
				}
				

				break;

			default:
				break;
			}
			
		}

	}
	
	public void performOnClick(View v){
		
		switch (v.getId()) {
		
		case R.id.pubsucShareBtn://分享
			// ShareSDK is initialised on each tap, right before SharesdkService receives the
			// content, URL and title with an empty string as its second argument.
			ShareSDK.initSDK(this);
			SharesdkService.initShareInfo(this,"",shareContentStr,shareUrl,shareTitle);
			break;
		case R.id.pubsucBack://返回
			String userStatus=SharePrefrencesUtil.getStringValue(this,"userStatus");
			// Flag "0" opens the agency tab whatever userStatus holds, "1" opens the person tab,
			// and any other value, null included, starts nothing and leaves this page open.
			if ("0".equals(inshareFlag)) {
				if (userStatus.equals("2")) {
					Intent intent = new Intent(this,OrgAndPerManageActivity.class);
					intent.putExtra("tabchoice", Constance.STR_AGENCY);
					startActivity(intent);
				} else {
					
					Intent intent = new Intent(this,OrgAndPerManageActivity.class);
					intent.putExtra("tabchoice", Constance.STR_AGENCY);
					startActivity(intent);
				}
			} else if ("1".equals(inshareFlag)) {
				Intent intent = new Intent(this,OrgAndPerManageActivity.class);
				intent.putExtra("tabchoice", Constance.STR_PERSON);
				startActivity(intent);
			}
			break;
			
		default:
			break;
		}
		
		
	}
	

}

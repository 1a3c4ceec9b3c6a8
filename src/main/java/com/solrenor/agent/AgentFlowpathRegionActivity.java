/*
 * Lets the user pick a city and then hands it on in one of three ways. The city comes either from
 * a Baidu location fix or from the city list screen, and both write into the same TextView. When a
 * choseuser extra is present, the city goes back as an activity result (for "square") or into
 * shared preferences. Otherwise it is posted to the server for the stored user. The location
 * client is configured in onCreate, started by the refresh icon, and stopped by its listener after
 * the first non-null result.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.contances.Constance;
import com.solrenor.flow.path.CityList;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/* ****************************
 * 描述：
 *     我的代理----选择区域
 *******************************/

public class AgentFlowpathRegionActivity extends Activity {
	
	@ViewInject(R.id.text_beijing_beijing) private TextView cityName;
	@ViewInject(R.id.regionNextBtn) private Button nextBtn;
	@ViewInject(R.id.image_renovate) private ImageView refresh;
	
	
	private String userId;
	private LocationClient mLocationClient = null;
	private Context context=this;
	private String flowFlag = null;
	private String areaUrl = Constance.UrlHead+"/ILonTecMobile/manage/updateCity?userId=";
	/**
	 * Empty means the city is submitted to the server; any other value keeps the city on the
	 * device (see performOnClick).
	 */
	String choseuser="";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_path_region);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		ViewUtils.inject(this);
		flowFlag = getIntent().getStringExtra(Constance.FLOWFLAG);
		try{
			choseuser=getIntent().getStringExtra("choseuser");
			// Log.v rejects a null message with NullPointerException, so a missing choseuser extra
			// is caught and turned into the empty string that the later equals checks rely on.
			Log.v("choseuser", choseuser);
			
		} catch (NullPointerException exception) {
			choseuser="";
			
		}
		
		
		// Without a flow flag the next button is relabelled; flowFlag is not changed after this
		// point.
		if(flowFlag == null){
			nextBtn.setText("完成");
		}

		// 定位
		mLocationClient = new LocationClient(this);
		// 设置定位条件    
		LocationClientOption option = new LocationClientOption();
		// 高精度定位模式
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 坐标类型
		option.setCoorType("bd09ll");
		// 定位请求间隔
		int span = 5000;
		// With a 5000 ms span the client would keep reporting every five seconds while started, so
		// the listener stops it after the first result.
		option.setScanSpan(span);
		// 超时时间
		option.setTimeOut(5000);
		// 返回地址信息
		option.setIsNeedAddress(true);
		// 设置定位参数
		mLocationClient.setLocOption(option);
		// 注册监听器
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) { // 定位结果
				if (location != null) {
					StringBuffer sb = new StringBuffer(256);
					// Only GPS and network fixes add the city. Any other location type leaves the
					// buffer empty, so the TextView is cleared and the next button then rejects it
					// as blank.
					if (location.getLocType() == BDLocation.TypeGpsLocation) {
						// gps定位成功
						sb.append(location.getCity());
					}else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
						sb.append(location.getCity());
					}
					// Stopping here makes one tap of the refresh icon give a single update; the
					// next tap finds the client stopped and starts it again.
					mLocationClient.stop();
					cityName.setText(sb.toString().toString());
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stopping the client on teardown keeps the listener from writing into the views of a
		// destroyed activity.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}


	public void performOnClick(View v){

		switch (v.getId()) {
			case R.id.regionBack:
				finish();
				break;
			
			case R.id.image_renovate:
				if (mLocationClient != null) {  
					// The icon toggles: a tap while the client is still running stops it instead
					// of requesting again, and the toast is shown either way.
					if(mLocationClient.isStarted()){  
						mLocationClient.stop();
					} else {  
						mLocationClient.start();  
						mLocationClient.requestLocation();
					}
					ToastUtil.showToast(context, "正在定位  请稍候", 2000);
					
				} 
				break;
			
			case R.id.regionNextBtn:
				// A non-empty choseuser means the city is returned locally rather than submitted
				// to the server.
				if (!choseuser.equals("")) {
					// A city counts as chosen only when the trimmed text is non-empty and does not
					// contain 未定位. For example, the empty text left by a failed fix falls through
					// to the toast below.
					if(cityName.getText() != null && cityName.getText().toString().trim().length() > 0 && !cityName.getText().toString().trim().contains("未定位")){
						if (choseuser.equals("square")) {
							//公众传回实体
							Intent intentcity=new Intent();
							intentcity.putExtra("chose_city",cityName.getText().toString().trim() );
							// Result code 3, with the trimmed city under chose_city, is what the
							// caller receives when choseuser is square.
							setResult(3, intentcity);
							finish();
							return;
	
						}
						//公共activity 返回
						SharePrefrencesUtil.putStringValue(this, "pubInfoChoseCity", cityName.getText().toString());
						finish();
						return;
					}else{
						ToastUtil.showToast(context, "请选择您所在的城市", 1000);
						return;
					}
				}
				
				// 选择了城市
				if(cityName.getText() != null && cityName.getText().toString().trim().length() > 0 && !cityName.getText().toString().trim().contains("未定位")){
					updataArea();
				}else{
					ToastUtil.showToast(context, "请选择您所在的城市", 1000);
				}
				
				break;
				
				
		case R.id.text_city:
			 // Uses request code 1; onActivityResult checks only the result code and takes the
			 // city when the list returns 20.
			 Intent textcityIntent=new Intent(this,CityList.class);
			 textcityIntent.putExtra("Tag", "1");
	    	 startActivityForResult(textcityIntent, 1);
			   
		default:
			break;
		}
	}

	/**
	 * Posts the stored user id and the displayed city text as body fields; the response body is
	 * only logged.
	 */
	private void updataArea(){
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter("userId", userId);
		reqParams.addBodyParameter("cityName", cityName.getText().toString());
		HttpUtils httpUtils = new HttpUtils();
		// On failure a message is shown and the screen stays open. On success,
		// AgentHome.skipType runs only when a flow flag was passed.
		httpUtils.send(HttpRequest.HttpMethod.POST, areaUrl, reqParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.showToast(context, "提交失败，请检查网络后重试", 1000);
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.v("arg0",arg0.result);
				if(flowFlag != null){
					AgentHome.skipType(context, true);
				}
				finish();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			 super.onActivityResult(requestCode, resultCode, data);
			 // Only result code 20 is handled, whatever the request code. The city arrives in the
			 // cityName extra and replaces whatever the location fix wrote.
			 if (20 == resultCode) {
			 String bookname=data.getExtras().getString("cityName");
			 cityName.setText(bookname);
			
		}
	}



}

/*
 * Collects a city and a loan amount before going on to agency product selection. onCreate starts a
 * Baidu LocationClient, and its listener writes the located city into locationTv, then stops the
 * client after the first non-null result. onResume replaces that text with SendDemandActivity's
 * manually chosen city when one is set. The next button checks both values, stores them in shared
 * preferences and passes the amount on.
 */
package com.solrenor.agencypubshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.agency.cooperative.ChoseAgencyProductActivity;
import com.solrenor.agent.SendDemandActivity;
import com.solrenor.contances.Constance;
import com.solrenor.flow.path.CityList;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/**
 *	公共发单信息编辑界面
 *
 */
public class PubInfoWriteActivity extends Activity {
	
	@ViewInject(R.id.agentpubinfo_boramount_et)
	private EditText borAmountEt;//借款金额
	@ViewInject(R.id.show_location)
	private TextView locationTv;

	/**
	 * Created in locationBesure; stopped by the listener and again in onDestroy.
	 */
	private LocationClient mLocationClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_17_pubinfowrite);
		ViewUtils.inject(this);
		locationBesure();
	}
	
	private void locationBesure() {
		mLocationClient = new LocationClient(this);//初始化
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式,高精度
		option.setCoorType("bd09ll");//bd09ll, 可选，默认gcj02，设置返回的定位结果坐标系
		// 5000 ms meets the 1000 ms minimum, but the listener stops the client after the first
		// non-null result.
		int span = 5000;
		option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setTimeOut(5000);//时间
		option.setIsNeedAddress(true);//可选，设置是否需要地址信息，
		mLocationClient.setLocOption(option);
		 if (mLocationClient != null) {
			mLocationClient.start();//开始定位
			mLocationClient.requestLocation();
			mLocationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					if (location != null){//定位
						StringBuffer sb = new StringBuffer(256);
						Log.v("location", sb.toString());
						// GPS results log speed and satellite count, then clear the buffer so only
						// the city remains. Network results append only the city. Any other type
						// leaves the text empty, which the next button treats as no city chosen.
						if (location.getLocType() == BDLocation.TypeGpsLocation){//TypeGpsLocation: gps定位结果
							sb.append("\nSpeed : ");//速度
							sb.append(location.getSpeed());
							sb.append("\nSatellite : ");
							sb.append(location.getSatelliteNumber());
							Log.v("location", sb.toString());
							sb.setLength(0);
							sb.append(location.getCity());
						} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){//TypeNetWorkLocation: 网络定位结果
							sb.append(location.getCity());
						}
						mLocationClient.stop();//停止定位
						 locationTv.setText(sb.toString());
					}
				}
			});
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A static field shared with SendDemandActivity; any non-null value overrides the located
		// city each time this screen resumes.
		if(SendDemandActivity.sendDemandCityName!=null){//手动选择的城市
			locationTv.setText(SendDemandActivity.sendDemandCityName);
		}
	}

	@Override
	protected void onDestroy() {
		// Needed because the listener stops the client only after a non-null result.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	public void performOnClick(View v){
		switch (v.getId()) {
		case R.id.pubinfo_next_btn://下一步
			// The city is checked first, then the amount; either empty shows a toast and stops.
			// The amount is only checked for emptiness, never parsed.
			if("".equals(locationTv.getText().toString())){//第一步输入
				ToastUtil.showToast(this, "请选择城市", Constance.SHOWTIME);
				return;
			}
				String borAmount =  borAmountEt.getText().toString();
				if("".equals(borAmount)){//第二个输入
					ToastUtil.showToast(this, "请输入借款金额", Constance.SHOWTIME);
					return;
				}
			Intent intent = new Intent(this,ChoseAgencyProductActivity.class);
			intent.putExtra("user", "1");
			intent.putExtra("borAmount", borAmount);//借款金额
			// The amount goes both in the extra and to preferences, while the city is saved only
			// to preferences.
			SharePrefrencesUtil.putStringValue(PubInfoWriteActivity.this, "pubInfoBorAmount", borAmount);
			SharePrefrencesUtil.putStringValue(PubInfoWriteActivity.this, "pubInfoChoseCity", locationTv.getText().toString());
			startActivity(intent);
			break;
		case R.id.handchosecityTv:
			 Intent cityIntent = new Intent(this, CityList.class);
			 // Opens CityList with Tag "3".
			 cityIntent.putExtra("Tag", "3");
			 startActivity(cityIntent);
			break;
		case R.id.pubinfo_back://点击返回
			finish();
			break;

		default:
			break;
		}
	}
}

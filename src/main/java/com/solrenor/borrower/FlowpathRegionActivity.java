/*
 * Lets the user set the city shown on this screen. The city can come from a name passed in the
 * intent, from a Baidu location fix, or from the city list screen. The LocationClient is
 * configured in onCreate but runs only after the locate or refresh button is pressed. Its listener
 * writes the city name into the text view and stops the client after one non-null result. The next
 * button either saves that text under "pubInfoChoseCity" when a "user" extra was given, or passes
 * it on to FlowpathJobActivity.
 */
package com.solrenor.borrower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.BaseActivity;
import com.solrenor.R;
import com.solrenor.flow.path.CityList;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

public class FlowpathRegionActivity extends BaseActivity {
	private LocationClient mLocationClient = null;
	private Context context = FlowpathRegionActivity.this;
	String bookname;// 用于获得城市的名字
	String userType;// 用于辨别是初始化还是修改城市   若 userType 为""  则为初始化
	
	@ViewInject(R.id.text_beijing_beijing)
	private TextView city;
	@ViewInject(R.id.image_renovate)
	private TextView refresh;
	@ViewInject(R.id.regionNextBtn)
	private Button mbutton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_path_region);
		
		ViewUtils.inject(this);
		// If reading or logging the extra throws, userType falls back to "" so the later equals
		// calls have a receiver.
		userType = "";
		try {
			userType = getIntent().getStringExtra("user");
			Log.v("", userType);
		} catch (Exception e) {
			userType = "";
		}
		Bundle binCode = new Bundle();
		binCode = getIntent().getExtras();
		if (binCode != null) {
			try {
				if (binCode.size() != 0) {
					String cityName = binCode.getString("cityName");
					// Only a non-empty cityName replaces the layout's default text. If the key is
					// missing, the surrounding NullPointerException catch leaves the text
					// unchanged.
					if (!cityName.equals("") && cityName != null)
						city.setText(cityName);
				}
			} catch (NullPointerException e) {
			}
		}

		// The options select high accuracy, bd09ll coordinates, and a 5000 ms scan span and
		// timeout. Address lookup is turned on because the listener relies on getCity().
		mLocationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		int span = 5000;
		option.setScanSpan(span);
		option.setTimeOut(5000);
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);

		mLocationClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {

				} else {
					StringBuffer sb = new StringBuffer(256);
					Log.v("location", sb.toString());
					// A GPS or network fix yields the city name, and only it sets the city text.
					if ((location.getLocType() == BDLocation.TypeGpsLocation
							|| location.getLocType() == BDLocation.TypeNetWorkLocation)
							&& location.getCity() != null) {
						sb.append(location.getCity());
						ToastUtil.showToast(
								context,
								"你所在的当前城市" + sb.toString(),
								4000);
						city.setText(sb.toString());
					}
					// The client is stopped after any non-null result, even one with no city.
					// Another fix then needs another button press.
					mLocationClient.stop();
				}
			}

		});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.regionBack:
			finish();
			break;
		case R.id.region_callBack:
			// This button toggles the client: a running client is stopped, and a stopped one is
			// started and asked for a fix. The toast appears in both cases.
			if (mLocationClient != null) {
				if (mLocationClient.isStarted()) {
					mLocationClient.stop();
				} else {
					mLocationClient.start();
					mLocationClient.requestLocation();
				}
				ToastUtil.showToast(context,
						"正在定位  请稍候", 2000);
			}
			break;
		case R.id.image_renovate:// 刷新按钮
			if (mLocationClient != null) {
				mLocationClient.start();
				mLocationClient.requestLocation();
				ToastUtil.showToast(context,
						"正在定位  请稍候", 2000);

			}
			break;
		case R.id.regionNextBtn:
			// Text containing 未定位 is treated as no city chosen yet, so the user is prompted
			// instead of moving on.
			if (city.getText() == null
					|| city.getText().toString().trim().contains("未定位")) {
				ToastUtil.showToast(context, "请选择您所在的城市", 1000);
			} else {
				// userType 非空时为填资料中选城市
				if (!userType.equals("")) {
					SharePrefrencesUtil.putStringValue(
							FlowpathRegionActivity.this, "pubInfoChoseCity",
							city.getText().toString());
					finish();
					// This break leaves the whole switch, so the job screen is never opened in
					// this mode.
					break;
				}
				Intent nextIntent = new Intent(
						FlowpathRegionActivity.this,
						FlowpathJobActivity.class);
				Bundle bundle = new Bundle();
				// The value stored under "cityId" is the displayed city name, not a separate
				// identifier.
				bundle.putString("cityId", city.getText() + "");
				nextIntent.putExtras(bundle);
				startActivity(nextIntent);
				finish();
			}
			break;
		case R.id.text_city:
			// Tag "2" goes to the city list, plus "user"="bro" when this screen was opened in edit
			// mode. This screen finishes right away, then falls through to default, which only
			// breaks.
			Intent textcityIntent = new Intent(FlowpathRegionActivity.this, CityList.class);
			textcityIntent.putExtra("Tag", "2");
			if(!userType.equals("")){
				textcityIntent.putExtra("user", "bro");
			}
			startActivity(textcityIntent);
			finish();
		default:
			break;
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 20 is handled; it must carry extras with "cityName", which becomes the
        // shown city.
        if (20 == resultCode) {
            bookname = data.getExtras().getString("cityName");
            city.setText(bookname);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}

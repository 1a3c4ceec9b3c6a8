/*
 * Car step of the financing guide. It reads cityId, house and job from the starting intent's
 * extras and forwards them, plus a car flag, to FlowpathMarryActivtiy. The yes image sends car "1"
 * and the no image sends car "0". This page is not finished, so Back returns here and the answer
 * can be changed.
 */
package com.solrenor.borrower;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrenor.BaseActivity;
import com.solrenor.R;

//融资引导界面(Car)
public class FlowpathCarActivity extends BaseActivity {

    private Intent cIntent;
    String cityId;
    String house;
    String job;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_path_car);
        cIntent = getIntent();
        // getExtras returns null when the intent has no extras, so this page must be started with
        // a bundle, as FlowpathHouseActivity does.
        Bundle data = cIntent.getExtras();
        cityId = data.getString("cityId");
        System.out.println("cityId++__++" + cityId);
        house = data.getString("house");
        job = data.getString("job");
    }

    //点击页面回退和跳转融资引导界面
    public void performOnClick(View v) {
        Intent bundleIntent;
        switch (v.getId()) {
            case R.id.carBack:
                finish();
                break;
            case R.id.car_iv:
                // Both choices rebuild the full bundle and differ only in the car value.
                bundleIntent = new Intent(this, FlowpathMarryActivtiy.class);
                Bundle bundle = new Bundle();
                bundle.putString("cityId", cityId);
                bundle.putString("job", job);
                bundle.putString("house", house);
                bundle.putString("car", "1");
                bundleIntent.putExtras(bundle);
                startActivity(bundleIntent);
                break;
            case R.id.car_image_no:
                bundleIntent = new Intent(this, FlowpathMarryActivtiy.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("cityId", cityId);
                bundle1.putString("job", job);
                bundle1.putString("house", house);
                bundle1.putString("car", "0");
                bundleIntent.putExtras(bundle1);
                startActivity(bundleIntent);
                break;
            default:
        }
    }

}

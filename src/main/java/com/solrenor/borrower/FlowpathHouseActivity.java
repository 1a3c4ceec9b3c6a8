/*
 * House step of the financing guide. It reads cityId and job from the starting intent and starts
 * FlowpathCarActivity with both values plus house "1" for the yes image or "0" for the no image.
 * The page stays on the back stack when the next step opens.
 */
package com.solrenor.borrower;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrenor.BaseActivity;
import com.solrenor.R;

//融资引导界面(house)
public class FlowpathHouseActivity extends BaseActivity {

    private Intent hIntent;
    String cityId;
    String job = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_path_house);
        hIntent = getIntent();
        // Requires the starting intent to carry extras, as FlowpathJobActivity provides; without
        // them, getExtras returns null.
        Bundle ata = hIntent.getExtras();
        cityId = ata.getString("cityId");
        System.out.println("cityIdcityId+++++" + cityId);
        job = ata.getString("job");
    }

    //点击页面回退和跳转融资引导界面
    public void performOnClick(View v) {
        Intent bundleIntent;
        switch (v.getId()) {
            case R.id.houseBack:
                finish();
                break;
            case R.id.house_iv:
                bundleIntent = new Intent(this, FlowpathCarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cityId", cityId);
                bundle.putString("job", job);
                // FlowpathCarActivity reads this value back under the same "house" key and passes
                // it on.
                bundle.putString("house", "1");
                bundleIntent.putExtras(bundle);
                startActivity(bundleIntent);
                break;

            case R.id.house_image_no:
                Intent aIntent = new Intent(this, FlowpathCarActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("cityId", cityId);
                bundle1.putString("job", job);
                bundle1.putString("house", "0");
                aIntent.putExtras(bundle1);
                startActivity(aIntent);
                break;
            default:
        }
    }
}

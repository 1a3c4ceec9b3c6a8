/*
 * First page of the financing guide: the next button opens FlowpathStatusActivity and finishes
 * this page, and the back button only finishes.
 */
package com.solrenor.borrower;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrenor.BaseActivity;
import com.solrenor.R;

//融资引导界面(一)
public class Flowpath1Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_path_1);
        init();
    }

    //初始化数据
    private void init() {

    }

    //点击页面回退和跳转融资引导界面
    public void performOnClick(View v) {
        Intent FlowpathIntent;
        switch (v.getId()) {
            case R.id.stepIntroduceBack:
                finish();
                break;
            case R.id.button_next:
                FlowpathIntent = new Intent(this, FlowpathStatusActivity.class);
                startActivity(FlowpathIntent);
                // Finishing here means Back from the status page does not return to this
                // introduction.
                finish();
                break;
            default:
        }

    }

}

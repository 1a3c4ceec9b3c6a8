/*
 * Job step of the financing guide. It takes cityId from the starting intent. Each of four job
 * buttons starts FlowpathHouseActivity with that cityId and a fixed job label string, which the
 * house and car pages pass on unchanged. The back button only finishes, and choosing a job leaves
 * this page on the back stack.
 */
package com.solrenor.borrower;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrenor.BaseActivity;
import com.solrenor.R;

//融资引导界面(job)
public class FlowpathJobActivity extends BaseActivity {

    String cityId;
    private Intent jIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_path_job);
        jIntent = getIntent();
        // Requires the starting intent to carry extras with a cityId; if there are none, getExtras
        // returns null and the chained call fails.
        cityId = jIntent.getExtras().getString("cityId");
        init();
    }

    //初始化数据
    private void init() {

    }

    //点击页面回退和跳转融资引导界面
    public void performOnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.jobBack:
                finish();
                break;
            case R.id.image_boss:
                intent = new Intent(this, FlowpathHouseActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("cityId", cityId);
                // The label is the literal text stored under "job"; the later pages copy it as is,
                // so changing it changes what FlowpathMarryActivtiy receives.
                bundle1.putString("job", "老板");
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            case R.id.image_clerk:
                Intent aIntent = new Intent(this, FlowpathHouseActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("cityId", cityId);
                bundle2.putString("job", "员工");
                aIntent.putExtras(bundle2);
                startActivity(aIntent);
                break;
            case R.id.image_student:
                Intent bIntent = new Intent(this, FlowpathHouseActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("cityId", cityId);
                bundle3.putString("job", "学生");
                bIntent.putExtras(bundle3);
                startActivity(bIntent);
                break;
            // The other-job button sends its own fixed label the same way as the three image
            // buttons above.
            case R.id.button_otherjob:
                Intent cIntent = new Intent(this, FlowpathHouseActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putString("cityId", cityId);
                bundle4.putString("job", "其他");
                cIntent.putExtras(bundle4);
                startActivity(cIntent);
                break;
            default:
        }

    }
}

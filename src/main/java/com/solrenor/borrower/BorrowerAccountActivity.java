/*
 * Shows the borrower account layout. Its click handler opens the settings screen or the message
 * screen, depending on which text view was tapped; other views do nothing.
 */
package com.solrenor.borrower;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrenor.BaseActivity;
import com.solrenor.R;
import com.solrenor.message.MessageActivity;
import com.solrenor.setting.SettingActivity;

public class BorrowerAccountActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrows_account);
    }

    //点击设置和消息
    public void performOnClick(View v) {
        // Neither case calls finish, so this screen stays underneath the one it opens.
        Intent appIntent;
        switch (v.getId()) {
            case R.id.textView_info_setting: //点击设置
                appIntent = new Intent(this, SettingActivity.class);
                startActivity(appIntent);
                break;
            case R.id.textView_info_message: //点击消息设置
                appIntent = new Intent(this, MessageActivity.class);
                startActivity(appIntent);
                break;
        }
    }

}

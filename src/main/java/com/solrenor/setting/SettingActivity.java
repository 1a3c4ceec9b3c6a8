/*
 * Settings screen. On creation it shows the installed version name, registers FindpswdHandler with
 * ParserUtil and asks SettingService to check the version, keeping the reply so the update row can
 * open the update dialog. performOnClick sends taps to sub-screens, to the update dialog, or to a
 * logout confirmation that reopens LoginActivity. FindpswdHandler applies incoming messages on the
 * main thread: profile name and avatar, toast text, version info that reveals newButton, and an
 * avatar file path. onResume and onPause report the screen to MobclickAgent analytics.
 */
package com.solrenor.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.contances.Constance;
import com.solrenor.custom.CustomDialogNew;
import com.solrenor.login.LoginActivity;
import com.solrenor.service.SettingService;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.SlidingMenu;

import org.json.JSONException;

public class SettingActivity extends Activity {
    /**
     * Disabled in init. Only a SETTING_NEW message whose updateType is not "1" makes it visible
     * and enabled.
     */
    @ViewInject(R.id.seting__new)
    private Button newButton;//new image的版本信息是否存在
    @ViewInject(R.id.slipping_iv)
    private CircleImageViewUtils slippingImage;//头像
    @ViewInject(R.id.slipping_tv)
    private TextView slippingName;//用户名
    @ViewInject(R.id.bro_textview_version_number)
    private TextView versionNumber;//版本号
    private RelativeLayout update_rel;//版本更新下方条目
    private RelativeLayout motifyPswd_rel;//修改密码下方条目
    private RelativeLayout about_rel;//关于下方条目
    private RelativeLayout gesturePswd_rel;//手势密码下方条目
    private RelativeLayout motifyPhoneNum_rel;//修改手机号码下方条目
    private RelativeLayout help_rel;//帮助中心
    private SlidingMenu leftMenu;
    private FindpswdHandler findpswdHandler;

    private CircleImageViewUtils bitmapUtils;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private String userId;
    ProgressDialog progressDialog = null;
    /**
     * fastjson object from the latest SETTING_NEW message. It stays null until one arrives, and
     * until then tapping the update row does nothing.
     */
    private JSONObject versionInfoJSON = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        ViewUtils.inject(this);
        userId = SharePrefrencesUtil.getStringValue(SettingActivity.this, Constance.STR_USERID);
        init();
    }

    /**
     * Runs after ViewUtils.inject in onCreate, so the injected views are set here. The handler is
     * registered before checkVersion is called, so it is in place by the time the version request
     * is made.
     */
    private void init() {
        versionNumber.setText("V" + getVersion());
        newButton.setEnabled(false);
        leftMenu = (SlidingMenu) findViewById(R.id.set_menu);
        findpswdHandler = new FindpswdHandler();
        ParserUtil.getInstance().setHandler(findpswdHandler);
        // Uses the static getVersion, whose fallback is "1", while the label uses the instance
        // method's fallback.
        SettingService.checkVersion(getVersion(SettingActivity.this));
        bitmapUtils = new CircleImageViewUtils(this);
    }

    /**
     * If the package lookup throws, the label shows "V最新版本". Otherwise it shows the versionName,
     * for example "V2.3" for versionName "2.3".
     */
    private String getVersion() {
        String versionName;
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            versionName = "最新版本";
            e.printStackTrace();
        }
        return versionName;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics library can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void performOnClick(View v) {
        Intent pswdIntent;
        switch (v.getId()) {
            case R.id.set_menu_iv:
                finish();
                break;
            case R.id.motify_pswd_rel:
                pswdIntent = new Intent(this, MotifyPswdActivity.class);
                startActivity(pswdIntent);
                break;
            case R.id.motify_phoneNumber_rel:
                Intent phnumIntent = new Intent(this, MotifyPhnmberActivity.class);
                startActivity(phnumIntent);
                break;
            case R.id.gesture_pswd_rel:
                Intent phnIntent = new Intent(this, GesturePswdActivity.class);
                startActivity(phnIntent);
                break;
            case R.id.help_rel_aboutus:
                Intent aboutUsIntent = new Intent(this, AboutUsActivity.class);
                startActivity(aboutUsIntent);
                break;
            case R.id.about_rel:
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.help_rel:
                // Records the help-center event before the help screen opens.
                MobclickAgent.onEvent(this, "HelpCenter_Action");
                Intent helpIntent = new Intent(this, HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.update_rel:
                // The dialog is only offered once a version message has been stored.
                if (versionInfoJSON != null) {
                    showVersionDialog(this, versionInfoJSON);
                }
                break;
            case R.id.logout_btn:
                // Nothing changes until the user confirms. Confirming opens LoginActivity with
                // FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing
                // LoginActivity in the task if there is one, and then stores "logout" as "0".
                // Cancel only closes the dialog.
                CustomDialogNew.Builder logoutDialogBuilder = new CustomDialogNew.Builder(this);
                logoutDialogBuilder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent loginIntent = new Intent(SettingActivity.this, LoginActivity.class);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(loginIntent);
                        SharePrefrencesUtil.putStringValue(SettingActivity.this, "logout", "0");
                    }
                });
                logoutDialogBuilder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                logoutDialogBuilder.create().show();
                break;
            case R.id.borr_out:
                // Same behaviour as the logout button: confirm reopens LoginActivity and stores
                // "logout" as "0".
                CustomDialogNew.Builder borrowOutDialogBuilder = new CustomDialogNew.Builder(this);
                borrowOutDialogBuilder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent loginIntent = new Intent(SettingActivity.this, LoginActivity.class);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(loginIntent);
                        SharePrefrencesUtil.putStringValue(SettingActivity.this, "logout", "0");
                    }
                });
                borrowOutDialogBuilder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                borrowOutDialogBuilder.create().show();
                break;
        }
    }

    /**
     * Falls back to "1" if the package lookup throws, unlike the instance getVersion, which falls
     * back to "最新版本".
     */
    public static String getVersion(Context context) {
        String versionName = "1";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The buttons depend on updateType. With "1" there is only OK, which just closes the dialog.
     * With "2" OK opens downloadUrl and Cancel closes the dialog. With any other value there is
     * only OK, which opens downloadUrl. The message is updateDesc.
     */
    public static void showVersionDialog(final Context context, final JSONObject versionInfoJSON) {
        CustomDialogNew.Builder builder = new CustomDialogNew.Builder(context);
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!"1".equals(versionInfoJSON.getString("updateType"))) {
                    // ACTION_VIEW with the download URL lets the system choose an app to open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(versionInfoJSON.getString("downloadUrl"));
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            }
        });
        builder.setMessage(versionInfoJSON.getString("updateDesc"));
        if ("2".equals(versionInfoJSON.getString("updateType"))) {
            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Created in init on the main thread, so all cases below run on the main thread and can change
     * views directly.
     */
    class FindpswdHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 21://获取个人信息
                    try {
                        // The org.json class is written out in full because fastjson's JSONObject
                        // is imported under the same simple name.
                        org.json.JSONObject object = new org.json.JSONObject((String) msg.obj);
                        String nickName = (String) object.get("nickName");
                        slippingName.setText(nickName);
                        Object imageValue = object.get("imageUrl");
                        // A JSON null becomes a Java null, so no image load is attempted. A
                        // missing key makes get throw JSONException, which is caught below; by
                        // then the nickname has already been set.
                        String imageUrl = imageValue == org.json.JSONObject.NULL ? null : (String) imageValue;
                        if (imageUrl != null) {
                            imageLoader.displayImage(imageUrl, slippingImage, BaseApplication.getApplication().getDisplayImageOptions());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    ToastUtil.showToast(SettingActivity.this, (String) msg.obj, 1000);
                    break;
                case Constance.SETTING_NEW:
                    // Stored even when updateType is "1", in which case the update row opens a
                    // dialog with only an OK button.
                    versionInfoJSON = JSONObject.parseObject((String) msg.obj);
                    if (!"1".equals(versionInfoJSON.getString("updateType"))) {
                        newButton.setVisibility(View.VISIBLE);
                        newButton.setEnabled(true);
                    }
                    break;
                case Constance.IMAGEDOWNLOAD://按图片路径显示头像
                    // decodeFile returns null when the file cannot be decoded, and setting a null
                    // bitmap clears the avatar.
                    Bitmap userImage = BitmapFactory.decodeFile((String) msg.obj);
                    slippingImage.setImageBitmap(userImage);
                    break;
            }
        }
    }
}

/*
 * Lets the user edit the name of one label (an agency) and submit it. init reads the user id from
 * shared preferences and the label id and text from the launching intent. The submit button checks
 * the edited text before sending a request. The reply comes back through CenterAgencyHandler,
 * which closes the screen on success.
 */
package com.solrenor.friend;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

public class AgencyActivity extends Activity {

    private String lableId;
    private String lableContent;
    private String userId;
    @ViewInject(R.id.center_agency_et)
    private EditText centerAgencyEt;
    private CenterAgencyHandler centerAgencyHandler;
    @ViewInject(R.id.center_agency_comit_btn)
    private Button centerAgencyComitBtn;

    // 标签的操作  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agency);
        // Must run after setContentView so the @ViewInject fields are filled, because init uses
        // centerAgencyEt straight away.
        ViewUtils.inject(this); //注入view和事件
        init();
    }
    /**
     * Expects the intent extras "labelId" and "labelContent", and keeps the original text in
     * lableContent for the unchanged-name check on submit. The handler is built here on the main
     * thread, so its messages are handled on the UI thread.
     */
    private void init() {
        userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
        lableId = getIntent().getStringExtra("labelId");
        lableContent = getIntent().getStringExtra("labelContent");
        centerAgencyHandler = new CenterAgencyHandler();
        centerAgencyEt.setText(lableContent);
    }
    /**
     * Dispatches on the view id: back closes the screen, submit checks the text and sends it, and
     * any other id does nothing.
     */
    public void performOnClick(View view) {
        switch (view.getId()) {
            case R.id.agency_back:
                this.finish();
                break;
            case R.id.center_agency_comit_btn:
                String agencyNm = centerAgencyEt.getText().toString();
                // Only an exactly empty string is rejected here; text made of spaces passes on to
                // the request.
                if("".equals(agencyNm)){
                    ToastUtil.showToast(AgencyActivity.this, "请输入机构名称", Constance.SHOWTIME);
                    break;
                }
                // If the text is unchanged, no request is sent; the screen just closes after the
                // toast.
                if(lableContent.equals(agencyNm)){
                    ToastUtil.showToast(AgencyActivity.this, "机构名称未做修改", Constance.SHOWTIME);
                    this.finish();
                    break;
                }
                // Registers this handler on the shared parser before sending, so the reply tagged
                // CENTER_AGENCY_MOTIFY_WHAT arrives here.
                ParserUtil.getInstance().setHandler(centerAgencyHandler);
                HttpUtil.addFriend(userId, lableId, agencyNm, Constance.CENTER_AGENCY_MOTIFY_WHAT);
                break;
            default:
                break;
        }
    }
    /**
     * Reacts only to CENTER_AGENCY_MOTIFY_WHAT, and parses msg.obj as JSON into an AddGroupBean.
     */
    class CenterAgencyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constance.CENTER_AGENCY_MOTIFY_WHAT:
                    AddGroupBean centerMotifyAgencyBean =  JSONObject.parseObject(msg.obj.toString(),AddGroupBean.class);
                    // On success the screen closes. Otherwise the server's resmsg is shown as a
                    // toast and the user stays on the screen to try again.
                    if(Constance.SERVER_RESMSG_SUCCESS.equals(centerMotifyAgencyBean.getResmsg())) {
                        ToastUtil.showToast(AgencyActivity.this, "修改成功", Constance.SHOWTIME);
                        AgencyActivity.this.finish();
                    }
                    else {
                        ToastUtil.showToast(AgencyActivity.this, centerMotifyAgencyBean.getResmsg(), Constance.SHOWTIME);
                    }
                    break;
            }
        }
    }
}

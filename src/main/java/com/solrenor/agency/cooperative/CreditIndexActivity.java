/*
 * Shows the credit index of the user whose id arrives in the "seaOther" extra. The request is
 * posted through OnePointFiveHttp, with CreditIndexHandler registered on ParserUtil to receive the
 * reply. The handler fills in the score text, a ring image chosen by score band, the assessment
 * time and five case counts. A wait dialog opened in onCreate is dismissed once these views are
 * filled.
 */
package com.solrenor.agency.cooperative;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.OnePointSixGeneralBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description:信用指数
 */
public class CreditIndexActivity extends Activity {
	@ViewInject(R.id.textView_much_cieditindex)
	private TextView scoreTv;// 信用指数分数
	@ViewInject(R.id.text_agency_score_time)
	private TextView textViewScoreTime;// 评估时间
	@ViewInject(R.id.textview_ok_case_num)
	private TextView textViewOkCase;// 放款成功案件
	@ViewInject(R.id.textview_cancle_case_num)
	private TextView textViewCancleCase;// 放款失败案件
	@ViewInject(R.id.textview_dispute_case_num)
	private TextView textViewDispute;// 纠纷案件
	@ViewInject(R.id.textview_praise_case)
	private TextView textViewpraiseCase;// 被好评
	@ViewInject(R.id.textview_rated_poorly_case)
	private TextView textViewRatedCase;// 被差评
	@ViewInject(R.id.image_agency_credit_score_big)
	private ImageView imgScoreBig;
	private CreditIndexHandler creditIndexHandler;
	private Context context = this;
	private AlertDialog waitAlertDialg;
	private String userId;// 获取用户id
	/**
	 * The id actually sent in the request; it can differ from the logged-in userId.
	 */
	String wantUserId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = SharePrefrencesUtil.getStringValue(this,
				Constance.STR_USERID);// 获取用户id
		setContentView(R.layout.agency_credit_index);
		ViewUtils.inject(this); // 注入view和事件

		creditIndexHandler = new CreditIndexHandler();
		// Shown before the request; only the handler's branch for the reply dismisses it.
		waitAlertDialg = DialogUtil.showAlertDialog(context);
		wantUserId = getIntent().getStringExtra("seaOther");
		getAboutMessage();
	}

	/**
	 * 获取信用指数信息
	 */
	private void getAboutMessage() {
		Map<String, String> map = new HashMap<String, String>();
		// The server receives the viewed user's id under the "userId" key.
		map.put("userId", wantUserId);
		ParserUtil.getInstance().setHandler(creditIndexHandler);
		OnePointFiveHttp.HttpUtilsUpDateHandler(map,
				Constance.UrlHead + Constance.Url16GetCreditIndex3,
				"CreditIndexActivity");

	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	public void performOnClick(View v) {

		switch (v.getId()) {

		case R.id.creditindex_back_finish_imageview:
			finish();
			break;

		}
	}

	/**
	 * 
	 * @Description:信用指数handler
	 */
	class CreditIndexHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Only messages with what 96 are handled; any other message leaves the views empty and
			// the wait dialog open.
			case 96:

				OnePointSixGeneralBean opsb = JSONObject.parseObject(
						(String) msg.obj, OnePointSixGeneralBean.class);
				// creditGrade must be an integer string; a null or non-numeric grade makes
				// parseInt throw before any view is set.
				int num = Integer.parseInt(opsb.getCreditGrade());
				// There are 14 rings: index 0 for exactly 0, indexes 1 to 12 for bands of ten up
				// to 120, and index 13 for the rest.
				int[] circleDrawables = { R.drawable.circle0,
						R.drawable.circle1, R.drawable.circle2,
						R.drawable.circle3, R.drawable.circle4,
						R.drawable.circle5, R.drawable.circle6,
						R.drawable.circle7, R.drawable.circle8,
						R.drawable.circle9, R.drawable.circle10,
						R.drawable.circle11, R.drawable.circle12,
						R.drawable.circle13, };
				scoreTv.setText(opsb.getCreditGrade());
				// Example: 45 passes "> 40 && <= 50" and gets index 5, while 10 gets index 1. Both
				// 121 and a negative grade fall through to the else branch and get index 13.
				if(num == 0){
					imgScoreBig.setImageResource(circleDrawables[0]);
				}else if (num <= 10 && num > 0) {
					imgScoreBig.setImageResource(circleDrawables[1]);
				} else if(num <= 20 && num > 10){
					imgScoreBig.setImageResource(circleDrawables[2]);
				} else if(num <= 30 && num > 20){
					imgScoreBig.setImageResource(circleDrawables[3]);
				} else if(num <= 40 && num > 30){
					imgScoreBig.setImageResource(circleDrawables[4]);
				} else if(num <= 50 && num > 40){
					imgScoreBig.setImageResource(circleDrawables[5]);
				} else if(num <= 60 && num > 50){
					imgScoreBig.setImageResource(circleDrawables[6]);
				} else if(num <= 70 && num > 60){
					imgScoreBig.setImageResource(circleDrawables[7]);
				}  else if(num <= 80 && num > 70){
					imgScoreBig.setImageResource(circleDrawables[8]);
				} else if(num <= 90 && num > 80){
					imgScoreBig.setImageResource(circleDrawables[9]);
				}  else if(num <= 100 && num > 90){
					imgScoreBig.setImageResource(circleDrawables[10]);
				} else if(num <= 110 && num > 100){
					imgScoreBig.setImageResource(circleDrawables[11]);
				} else if(num <= 120 && num > 110){
					imgScoreBig.setImageResource(circleDrawables[12]);
				} else {
					imgScoreBig.setImageResource(circleDrawables[13]);
				} 
				textViewScoreTime.setText("评估时间 " + opsb.getAssessTime());
				textViewOkCase.setText(opsb.getSucOrderNum());
				textViewDispute.setText(opsb.getAppealNum());
				textViewCancleCase.setText(opsb.getFailOrderNum());
				textViewpraiseCase.setText(opsb.getGoodEvalNum());
				textViewRatedCase.setText(opsb.getBadEvalNum());
				// Dismissed last, so the dialog covers the screen until every field is filled.
				waitAlertDialg.dismiss();
				break;
			}
		}
		
	}

}

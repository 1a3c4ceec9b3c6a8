package com.solrenor.agencypubshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.contances.Constance;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;
import com.solrenor.server.InstitutionPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class OrderDetailActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** An agent (小周) who sent the form of an institution's product; returns the order's reqId. */
	static String sentOrder(AppDriver app, String phone) {
		Backend b = AppDriver.backend();
		String id = b.addUser(phone, "secret1", "2");
		BorrowerPaths.putUser(b, id, "nickName", "小周");
		app.prefs().edit().putString("userId", id).putString("userStatus", "2").commit();
		String ins = InstitutionPaths.addInstitution(b, "绵阳小贷", "1");
		String pro = InstitutionPaths.addProduct(b, "{insId:'" + ins + "',cityName:'绵阳市',proName:'工薪贷',proType:'信用贷款',proFeature:'',"
				+ "amtMin:'10000',amtMax:'300000',proRate:'1%',proPeriod:'12个月',repayType:'1',award:'500',plantformAward:'100',"
				+ "proDesc:'',awardDesc:'',proInstruction:''}");
		return InstitutionPaths.placeOrder(b, id, pro, "80000", "[{sortNum:'1',chineseName:'借款人姓名',englishName:'br_name',colmnType:'1',"
				+ "ifReq:'1',colmnValue:'王五'},{sortNum:'2',chineseName:'身份证号',englishName:'br_idcard',colmnType:'1',ifReq:'1',"
				+ "colmnValue:'11010519491231002X'},{sortNum:'3',chineseName:'信息真实',englishName:'br_promise',colmnType:'3',ifReq:'1',"
				+ "colmnValue:'1'}]", "0");
	}

	/** Opens the order's detail as a row of the order hub does; returns once it is shown. */
	private void open(String reqId) {
		String orderId = JSON.parseObject(InstitutionPaths.order(backend, reqId)).getString("orderId");
		app.launch(OrderDetailActivity.class, new Intent().putExtra(Constance.STR_REQID, reqId).putExtra(Constance.STR_ORDERID, orderId));
		assertTrue(app.until(() -> "信用贷款".equals(text("orderdetail_reqtype_tv")), 3000));
	}

	private String text(String idName) {
		return ((TextView) app.find(idName)).getText().toString();
	}

	/** The rows of a list the screen fills, each as its two texts. */
	private String rows(String idName) {
		ViewGroup list = (ViewGroup) app.find(idName);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView left = row.findViewById(R.id.textViewleft_two_item);
			sb.append(left.getVisibility() == View.VISIBLE ? left.getText() + "=" : "")
					.append(((TextView) row.findViewById(R.id.textViewright_two_item)).getText()).append(';');
		}
		return sb.toString();
	}

	private void recall() {
		app.tap("orderdetail_operate_tv");
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_operate_recall).performClick();
		app.idle(500);
	}

	@Test
	public void theSentOrderIsShownAndRecalled() {
		String reqId = sentOrder(app, "13716000021");
		open(reqId);
		assertEquals("小周", text("orderdetail_sender_tv"));
		assertEquals("绵阳小贷 工薪贷", text("orderdetail_receiver_tv"));
		assertEquals("待审核", text("orderdetail_newest_reqresult_tv"));
		assertEquals("0\t/\t500", text("orderdetail_agency_reward_tv"));
		assertEquals("借款金额=80000;地域=绵阳市;借款人姓名=王五;身份证号=11010***********2X;", rows("linearlayout_agency_details_broisview"));
		assertTrue(rows("listview_agencydetail_course").startsWith("待审核时间 "));
		assertEquals(View.VISIBLE, app.find("orderdetail_operate_tv").getVisibility());
		recall();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(app.current().isFinishing());
		assertNull(InstitutionPaths.order(backend, reqId));
	}

	@Test
	public void anOrderTheInstitutionIsAuditingCannotBeRecalledAndAFailedAuditShowsWhy() {
		String reqId = sentOrder(app, "13716000022");
		open(reqId);
		InstitutionPaths.review(backend, reqId, "2", "");
		recall();
		assertEquals("机构正在处理该订单，不能撤销", ShadowToast.getTextOfLatestToast());
		assertFalse(app.current().isFinishing());

		InstitutionPaths.review(backend, reqId, "4", "收入不足");
		open(reqId);
		assertEquals("审核未通过", text("orderdetail_newest_reqresult_tv"));
		assertTrue(rows("listview_agencydetail_course"), rows("listview_agencydetail_course").endsWith("审核未通过原因 收入不足;"));
		assertEquals(View.VISIBLE, app.find("orderdetail_operate_tv").getVisibility());
	}
}

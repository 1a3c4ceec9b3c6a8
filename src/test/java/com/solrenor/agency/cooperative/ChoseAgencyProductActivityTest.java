package com.solrenor.agency.cooperative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.agencypubshare.ProductOrderDetailAwardDescribeActivity;
import com.solrenor.agencypubshare.PubInfoWriteActivity;
import com.solrenor.agent.SendDemandActivity;
import com.solrenor.flow.path.CityList;
import com.solrenor.server.Backend;
import com.solrenor.server.InstitutionPaths;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ChoseAgencyProductActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@After
	public void noFix() {
		System.clearProperty("solrenor.location.city");
	}

	/** An agent who has logged in, on the guide opened from the home; returns the city/amount screen it leads to. */
	private PubInfoWriteActivity guide(String phone) {
		String id = backend.addUser(phone, "secret1", "2");
		app.prefs().edit().putString("userId", id).putString("userStatus", "2").commit();
		app.launch(GuideExplainActivity.class, new Intent().putExtra("TYPE", "1"));
		app.tap("btn_next_iknow");
		return (PubInfoWriteActivity) app.follow(3000);
	}

	private String text(View row, String idName) {
		return ((TextView) row.findViewById(row.getResources().getIdentifier(idName, "id", "com.solrenor"))).getText().toString();
	}

	@Test
	public void cityAndAmountListTheCitysProductsThenADetailAndItsAwardDescription() {
		String ins = InstitutionPaths.addInstitution(backend, "丽江小贷", "1");
		InstitutionPaths.addProduct(backend, "{insId:'" + ins + "',cityName:'丽江市',proName:'车主贷',proType:'信用贷款',proFeature:'有车即贷',"
				+ "amtMin:'10000',amtMax:'200000',proRate:'1.2%',proPeriod:'6-24个月',repayType:'1',award:'800',plantformAward:'50',"
				+ "proDesc:'名下有车',awardDesc:'每单奖励800元',proInstruction:'<p>行驶证</p>'}");
		InstitutionPaths.addProduct(backend, "{insId:'" + ins + "',cityName:'丽江市',proName:'房抵贷',proType:'抵押质押贷款',proFeature:'额度高',"
				+ "amtMin:'500000',amtMax:'3000000',proRate:'0.7%',proPeriod:'12个月',repayType:'2',award:'3000',plantformAward:'0',"
				+ "proDesc:'有房',awardDesc:'',proInstruction:''}");
		System.setProperty("solrenor.location.city", "丽江市");
		guide("13716000001");
		TextView city = (TextView) app.find("show_location");
		assertTrue(app.until(() -> "丽江市".equals(city.getText().toString()), 3000));
		app.type("agentpubinfo_boramount_et", "50000");
		app.tap("pubinfo_next_btn");
		assertTrue(app.follow(3000) instanceof ChoseAgencyProductActivity);

		ListView list = (ListView) app.find("listview_choose_agencypro");
		assertTrue(app.until(() -> list.getAdapter() != null, 3000));
		assertEquals(2, list.getAdapter().getCount());
		View car = list.getAdapter().getView(0, null, list);
		assertEquals("车主贷", text(car, "loan_classfy_tv"));
		assertEquals("丽江市, 丽江小贷", text(car, "where_which_company_tv"));
		assertEquals("信用贷款, 1-20万, 月利率1.2%", text(car, "details_load_tv"));
		assertEquals(View.VISIBLE, car.findViewById(com.solrenor.R.id.radiobutton_agency_choosepro_check).getVisibility());
		// 50000 yuan is below the house loan's least amount: it cannot be chosen
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(com.solrenor.R.id.radiobutton_agency_choosepro_check).getVisibility());

		list.performItemClick(car, 0, 0);
		assertTrue(app.follow(3000) instanceof AgencySendOrderDetailActivity);
		TextView name = (TextView) app.find("agentprodetail_proname");
		assertTrue(app.until(() -> "车主贷".equals(name.getText().toString()), 3000));
		assertEquals("丽江小贷", ((TextView) app.find("agentprodetail_agent")).getText().toString());
		assertEquals("等额本息", ((TextView) app.find("agentprodetail_repay_mode")).getText().toString());
		assertEquals("800元", ((TextView) app.find("agentprodetail_agency_award")).getText().toString());
		assertEquals(View.VISIBLE, app.find("agency_detail_sendorder_tv").getVisibility());
		app.tap("agentprodetail_award_instroction_desc_tv");
		assertTrue(app.follow(3000) instanceof ProductOrderDetailAwardDescribeActivity);
		assertEquals("奖励说明", ((TextView) app.find("prodetail_describe_title_tv")).getText().toString());
		assertEquals("每单奖励800元", ((TextView) app.find("prodetail_describe_desc_tv")).getText().toString());
	}

	@Test
	public void cityAndAmountAreAskedForAndACityWithoutProductsClosesTheList() {
		SendDemandActivity.sendDemandCityName = null;
		guide("13716000002");
		app.tap("pubinfo_next_btn");
		assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
		app.tap("handchosecityTv");
		assertTrue(app.follow(3000) instanceof CityList);
		ListView cities = (ListView) app.find("city_list_lv");
		cities.performItemClick(cities.getChildAt(2), 2, 2);
		app.back();
		assertEquals("天津市", ((TextView) app.find("show_location")).getText().toString());
		app.tap("pubinfo_next_btn");
		assertEquals("请输入借款金额", ShadowToast.getTextOfLatestToast());
		app.type("agentpubinfo_boramount_et", "50000");
		app.tap("pubinfo_next_btn");
		ChoseAgencyProductActivity none = (ChoseAgencyProductActivity) app.follow(3000);
		assertTrue(app.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
		app.tap("button_besure_promptalldialog");
		assertTrue(none.isFinishing());
	}
}

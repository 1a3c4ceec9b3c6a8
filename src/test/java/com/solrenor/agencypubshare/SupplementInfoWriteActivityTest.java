package com.solrenor.agencypubshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.agency.cooperative.ChoseAgencyProductActivity;
import com.solrenor.agency.cooperative.ConfirmSendToAgency;
import com.solrenor.agent.AgentHome;
import com.solrenor.contances.Constance;
import com.solrenor.server.Backend;
import com.solrenor.server.InstitutionPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SupplementInfoWriteActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** An agent who chose the city and amount, with the product listed, ticks its check: the form opens, built. */
	private void form(String phone, String city) {
		String id = backend.addUser(phone, "secret1", "2");
		app.prefs().edit().putString("userId", id).putString("userStatus", "2").putString("pubInfoBorAmount", "60000")
				.putString("pubInfoChoseCity", city).commit();
		String ins = InstitutionPaths.addInstitution(backend, city + "小贷", "1");
		InstitutionPaths.addProduct(backend, "{insId:'" + ins + "',cityName:'" + city + "',proName:'工薪贷',proType:'信用贷款',proFeature:'快',"
				+ "amtMin:'10000',amtMax:'300000',proRate:'1%',proPeriod:'12个月',repayType:'1',award:'500',plantformAward:'100',"
				+ "proDesc:'',awardDesc:'',proInstruction:''}");
		app.launch(ChoseAgencyProductActivity.class, new Intent().putExtra("user", "1").putExtra("borAmount", "60000"));
		ListView list = (ListView) app.find("listview_choose_agencypro");
		assertTrue(app.until(() -> list.getAdapter() != null, 3000));
		list.getAdapter().getView(0, null, list).findViewById(R.id.radiobutton_agency_choosepro_check).performClick();
		assertTrue(app.follow(3000) instanceof SupplementInfoWriteActivity);
		ViewGroup rows = (ViewGroup) app.find("sumpplementinfo_linear1");
		assertTrue(app.until(() -> rows.getChildCount() == 12, 3000));
	}

	/** The input of the form's row: the view after its label that has the row's index as id. */
	private TextView field(int row) {
		ViewGroup rows = (ViewGroup) app.find("sumpplementinfo_linear1");
		View found = null;
		for (int i = 0; i < rows.getChildCount(); i++) {
			View v = rows.getChildAt(i) instanceof ViewGroup ? ((ViewGroup) rows.getChildAt(i)).getChildAt(0) : rows.getChildAt(i);
			found = v.getId() == row ? v : found;
		}
		return (TextView) found;
	}

	/** Fills the form: name, ID number, income, the wheel moved down one choice, the two required ticks. */
	private void fill(String name) {
		field(0).setText(name);
		field(1).setText("11010519491231002X");
		field(2).setText("8000");
		assertFalse(app.find("supplement_next_btn").isClickable());
		field(3).performClick();
		app.idle(300);
		app.pick(1);
		assertEquals("6", field(3).getText().toString());
		field(5).performClick();
		field(6).performClick();
		assertTrue(app.find("supplement_next_btn").isClickable());
	}

	/** Agrees to both agreements on the confirm screen and sends; returns the order as the stand-in keeps it. */
	private JSONObject confirm(String city) {
		assertTrue(app.follow(3000) instanceof ConfirmSendToAgency);
		TextView to = (TextView) app.find("agency_to_who_textview");
		assertTrue(app.until(() -> to.getText().toString().startsWith("请确认交单给" + city), 3000));
		app.tap("btn_confirm_toagency_ok");
		assertEquals("请选择同意《委托服务协议》", ShadowToast.getTextOfLatestToast());
		app.tap("confirm_sendagency_isagree");
		app.tap("btn_confirm_toagency_ok");
		assertEquals("请选择同意《机构借款协议》", ShadowToast.getTextOfLatestToast());
		app.tap("confirm_sendagencyagencyinfo_isagree");
		app.tap("btn_confirm_toagency_ok");
		assertTrue(app.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertTrue(app.follow(3000) instanceof PublishSucShareActivity);
		// the share screen's own reply lands before the test ends
		assertTrue(app.until(() -> ("所在城市:" + city).equals(app.text("pubsuc_city_tv")), 3000));
		return JSON.parseObject(InstitutionPaths.order(backend, app.current().getIntent().getStringExtra(Constance.STR_REQID)));
	}

	@Test
	public void theFilledFormIsSentToTheInstitutionAndTheShareScreenFollows() {
		form("13716000011", "宜宾市");
		fill("张三");
		app.tap("supplement_next_btn");
		JSONObject order = confirm("宜宾市");
		assertEquals("2", order.getString("insStage"));
		assertEquals("60000", order.getString("borrowAmount"));
		assertTrue(order.getString("comment"), order.getString("comment").contains("\"colmnValue\":\"8000.00\""));
		assertTrue(order.getString("comment").contains("\"colmnValue\":\"6\""));
	}

	@Test
	public void anIncomeWrittenWithAThousandsCommaIsAskedForAgain() {
		form("13716000013", "乐山市");
		fill("张三");
		field(2).setText("8,000");
		assertEquals("请您完整填写信息，方便您快速申请贷款！", app.toastAfter("supplement_next_btn"));
		// the screen is redrawn and nothing else follows, before the next test starts
		app.idle(500);
		assertTrue(app.current() instanceof SupplementInfoWriteActivity);
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aSavedDraftReopensFromTheOrderHubForEditingAndIsSentFromThere() {
		form("13716000012", "泸州市");
		fill("张三");
		app.tap("supplement_save_btn");
		assertTrue(app.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AgentHome.class.getName(), home.getComponent().getClassName());

		app.launch(OrgAndPerManageActivity.class, new Intent().putExtra("tabchoice", Constance.STR_AGENCY));
		ListView drafts = (ListView) app.find("listview_fragment_agency_left");
		assertTrue(app.until(() -> drafts.getAdapter() != null && drafts.getAdapter().getCount() == 1, 5000));
		drafts.performItemClick(drafts.getAdapter().getView(0, null, drafts), 0, 0);
		assertTrue(app.follow(3000) instanceof SupplementInfoWriteActivity);
		assertTrue(app.until(() -> field(6) != null, 3000));
		assertEquals("张三", field(0).getText().toString());
		assertEquals("6", field(3).getText().toString());
		assertTrue(((CheckBox) field(5)).isChecked());
		field(0).setText("李四");
		app.tap("supplement_next_btn");
		JSONObject order = confirm("泸州市");
		assertEquals("工薪贷", order.getString("proName"));
		assertEquals("2", order.getString("insStage"));
		assertTrue(order.getString("comment").contains("李四"));
	}
}

package com.solrenor.borrower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.solrenor.uploadmessage.UploadUserInfoActivityTest.choose;
import static com.solrenor.uploadmessage.UploadUserInfoActivityTest.rows;
import static com.solrenor.uploadmessage.UploadUserInfoActivityTest.thumbnails;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.agencypubshare.PublishSucShareActivity;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;
import com.solrenor.uploadmessage.UploadUserInfoActivity;
import com.solrenor.uploadmessage.UploadUserInfoActivityTest;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(AppTestRunner.class)
public class BorrowerActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** A registered borrower, logged in as LoginActivity leaves the prefs. */
	public static String borrower(AppDriver app, Backend backend, String phone) {
		String id = backend.addUser(phone, "secret1", "1");
		app.prefs().edit().putString("userId", id).putString("userStatus", "1").commit();
		return id;
	}

	/** Opens home as log-in does, taps the entry and names the screen the app starts. */
	private String routeOf(String entry) {
		app.launch(BorrowerActivity.class, new Intent().putExtra("firstIn", "1"));
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		app.tap(entry);
		Intent[] next = new Intent[1];
		app.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 3000);
		// the reply also slides the side menu; let it come to rest as a user would
		app.idle(1000);
		return next[0] == null ? null : next[0].getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void aNewBorrowersQuickOrderCarriesHimOnToTheProfileStepsAndTheMaterials() throws IOException {
		UploadUserInfoActivityTest.freshPictureState();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		borrower(app, backend, "13800080002");
		assertEquals("FlowGuidePageActivity", routeOf("borrow_icon_iv"));
		assertEquals("FlowGuidePageActivity", routeOf("bro_to_agency_ll"));
		assertEquals("0|暂无", app.text("borrower_creditGrade") + "|" + app.text("borrower_creditGradeName"));
		// GO opens the quick order; the name and ID it publishes are checked and kept
		app.tap("go_iv");
		assertTrue(app.follow(3000) instanceof BorrowerSendDemand);
		app.type("edit_input_bromoney", "50000");
		app.type("textview_input_areasuo", "北京市");
		app.type("input_senddemand_broname", "林一");
		app.type("input_senddemand_idnumber", "11010519491231002X");
		app.tap("borrower_ischeck_agree");
		app.tap("senddemand_billingtosquare");
		app.tap("bor_pub_square_SureBtn");
		assertTrue(app.follow(3000) instanceof PublishSucShareActivity);
		assertEquals("BorrowerSendDemand", routeOf("go_iv"));
		assertEquals("FlowpathRegionActivity", routeOf("bro_to_agency_ll"));
		assertEquals("1|较低|0%|0", app.text("borrower_creditGrade") + "|" + app.text("borrower_creditGradeName") + "|"
				+ app.text("borrower_mateFinishedRate") + "|" + app.text("borrower_agentNum"));
		// the avatar leads through the profile steps to the materials (a photo), and on to the basic info
		app.tap("borrow_icon_iv");
		assertTrue(app.follow(3000) instanceof FlowpathRegionActivity);
		app.tap("text_city");
		ListView cities = (ListView) app.follow(2000).findViewById(R.id.city_list_lv);
		cities.performItemClick(cities.getChildAt(1), 1, 1);
		app.follow(2000);
		for (String answer : new String[] { "regionNextBtn", "image_clerk", "house_image_no", "car_iv", "marry_yes_iv" }) {
			app.tap(answer);
			app.follow(3000);
		}
		UploadUserInfoActivity materials = (UploadUserInfoActivity) app.current();
		ViewGroup rows = rows(app, "include1", 4);
		choose(app, rows, 0, R.id.imageView_kaka_takephoto);
		UploadUserInfoActivityTest.camera(materials);
		assertTrue(app.until(() -> thumbnails((ViewGroup) rows.getChildAt(0), 1), 5000));
		app.tap("finish_upload_btn");
		app.follow(2000);
		app.tap("load_nextBtn_bro");
		assertTrue(app.follow(2000) instanceof MessageManageBasicInfoActivity);
		assertTrue(app.until(() -> "优秀".equals(app.text("message_credit_grade_name")), 3000));
		assertEquals("林一|11010519491231002X|上海市|员工|无房 有车|已婚", String.join("|", app.text("textView_messagemanager_name_title"),
				app.text("textView_messagemanager_id"), app.text("textView_messagemanager_area"), app.text("textView_messagemanager_job"),
				app.text("textView_messagemanager_carhouse"), app.text("textView_messagemanager_ismarried")));
	}

	@Test
	public void homeShowsTheFiguresAndEachEntryGoesWhereTheStageLeadsTo() {
		String id = borrower(app, backend, "13800080001");
		BorrowerPaths.putUser(backend, id, "nickName", "小林");
		// past the real name and the profile steps (the way there: the test above)
		BorrowerPaths.putUser(backend, id, "realName", "林一");
		BorrowerPaths.putUser(backend, id, "idCardNo", "11010519491231002X");
		BorrowerPaths.putUser(backend, id, "cityName", "上海市");
		BorrowerPaths.putUser(backend, id, "work", "员工");
		// stage by stage, as the borrower gets on: [go, avatar, to agency]
		String[][] expected = {
				{ "BorrowerSendDemand", "UploadUserInfoActivity", "UploadUserInfoActivity" },
				{ "BorrowerSendDemand", "MessageManageBasicInfoActivity", "GuideExplainActivity" },
				{ "OrgAndPerManageActivity", "MessageManageBasicInfoActivity", "GuideExplainActivity" } };
		String[] grades = { "一般", "良好", "优秀" };
		for (int stage = 0; stage < expected.length; stage++) {
			if (stage == 1) {
				BorrowerPaths.putUser(backend, id, "matList", "[{\"matName\":\"身份证\",\"uploadFlag\":\"1\"}]");
			} else if (stage == 2) {
				BorrowerPaths.addRequirement(backend, "{\"userId\":\"" + id + "\",\"borrowAmount\":\"5\",\"agentId\":\"77\"}");
				BorrowerPaths.addRequirement(backend, "{\"userId\":\"" + id + "\",\"borrowAmount\":\"6\"}");
			}
			assertEquals(expected[stage][0], routeOf("go_iv"));
			assertEquals("小林", app.text("borrow_readname"));
			assertEquals(String.valueOf(stage + 2), app.text("borrower_creditGrade"));
			assertEquals(grades[stage], app.text("borrower_creditGradeName"));
			assertEquals(expected[stage][1], routeOf("borrow_icon_iv"));
			assertEquals(expected[stage][2], routeOf("bro_to_agency_ll"));
		}
		assertEquals("50%", app.text("borrower_mateFinishedRate"));
		assertEquals("1", app.text("borrower_agentNum"));
		assertEquals("林一", app.prefs().getString("realName", null));
		assertTrue(app.find("msg_red_dot").getVisibility() != View.VISIBLE);
		backend.addMessage(id, "", "通知", "有经纪人查看了您的需求");
		app.launch(BorrowerActivity.class, new Intent().putExtra("firstIn", "1"));
		assertTrue(app.until(() -> app.find("msg_red_dot").getVisibility() == View.VISIBLE, 3000));
	}
}

package com.solrenor.borrower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.solrenor.uploadmessage.UploadUserInfoActivityTest.choose;
import static com.solrenor.uploadmessage.UploadUserInfoActivityTest.rows;
import static com.solrenor.uploadmessage.UploadUserInfoActivityTest.thumbnails;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardero.choicmultiplepic.AlbumActivity;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.agencypubshare.PublishSucShareActivity;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;
import com.solrenor.server.SquarePaths;
import com.solrenor.uploadmessage.UploadUserInfoActivityTest;

import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(AppTestRunner.class)
public class BorrowerSendDemandTest {

	private static final String ID_NO = "11010519491231002X";
	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@Before
	public void freshProcess() {
		UploadUserInfoActivityTest.freshPictureState();
	}

	/** Opens the form as the home ("0") or a draft of the list ("1", reqId) does; returns its material rows once ready. */
	private ViewGroup open(String insendorder, String reqId) {
		app.launch(BorrowerSendDemand.class, new Intent().putExtra("insendorder", insendorder).putExtra("reqId", reqId));
		app.tap("rr_three_uploadmsg_borrower");
		return rows(app, "ll_brorrowdemand_addpic", 4);
	}

	private void fill(String amount, String job, String name) {
		app.type("edit_input_bromoney", amount);
		app.type("edit_input_moneymonth", "8000");
		for (String id : new String[] { job, "senddemand_pubsc_househas", "senddemand_pubsc_carno", "senddemand_pubsc_marriedhas",
				"borrower_ischeck_agree" }) {
			app.tap(id);
		}
		app.type("input_senddemand_broname", name);
		app.type("input_senddemand_idnumber", ID_NO);
	}

	private int pictures(JSONObject r, int row) {
		return r.getJSONArray("matList").getJSONObject(row).getJSONArray("detailList").size();
	}

	@Test
	public void aQuickOrderWithPhotosIsPublishedAndASavedDraftReopensAsItWas() throws IOException {
		String id = BorrowerActivityTest.borrower(app, backend, "13800090101");
		BorrowerPaths.putUser(backend, id, "cityName", "上海市");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UploadUserInfoActivityTest.devicePictures("Camera", "Camera");
		ViewGroup rows = open("0", null);
		BorrowerSendDemand form = (BorrowerSendDemand) app.current();
		assertEquals("上海市", app.text("textview_input_areasuo"));
		// a photo from the camera in the first row, two from the album in the second
		choose(app, rows, 0, R.id.imageView_kaka_takephoto);
		UploadUserInfoActivityTest.camera(form);
		assertTrue(app.until(() -> thumbnails((ViewGroup) rows.getChildAt(0), 1), 5000));
		choose(app, rows, 1, R.id.imageView_local_pictrue);
		assertTrue(app.follow(2000) instanceof AlbumActivity);
		UploadUserInfoActivityTest.pickInAlbum(app, "album_grid", "album_finish", 0, 1);
		assertTrue(app.until(() -> app.current().isFinishing(), 5000));
		assertEquals(form, app.back());
		assertTrue(thumbnails((ViewGroup) rows.getChildAt(1), 2));
		fill("50000", "senddemand_pubsc_jobofficer", "李雷");
		app.tap("senddemand_billingtosquare");
		app.tap("bor_pub_square_SureBtn");
		assertTrue(app.follow(3000) instanceof PublishSucShareActivity);
		String reqId = BorrowerPaths.lastRequirement(backend, id);
		assertEquals(reqId, app.current().getIntent().getStringExtra("reqId"));
		JSONObject order = JSON.parseObject(BorrowerPaths.requirement(backend, reqId));
		assertEquals("1", order.getString("reqStatus"));
		assertEquals("0", order.getString("relFlag"));
		assertEquals("50000|8000|上海市|员工|1|0|1|李雷|" + ID_NO, String.join("|", order.getString("borrowAmount"),
				order.getString("monthIncome"), order.getString("location"), order.getString("work"), order.getString("hasEstate"),
				order.getString("hasCar"), order.getString("isMarriage"), order.getString("realName"), order.getString("idCardNo")));
		assertEquals(1, pictures(order, 0));
		assertEquals(2, pictures(order, 1));
		// the square offers it to agents
		String agent = backend.addUser("13800090109", "secret1", "2");
		assertTrue(SquarePaths.grab(backend, agent, reqId).contains("\"resmsg\":\"success\""));
		// a new form starts with the pictures kept; it is saved as a draft
		ViewGroup next = open("0", null);
		assertTrue(app.until(() -> thumbnails((ViewGroup) next.getChildAt(1), 2), 5000));
		fill("30000", "senddemand_pubsc_jobstudent", "韩梅梅");
		assertEquals("保存完成", app.toastAfter("saveBtn"));
		String draftId = BorrowerPaths.lastRequirement(backend, id);
		JSONObject draft = JSON.parseObject(BorrowerPaths.requirement(backend, draftId));
		assertEquals("0", draft.getString("reqStatus"));
		assertEquals(2, pictures(draft, 1));
		app.tap("senddemand_finish_back_borrower");
		app.back();
		// opened again from the list, it shows what was saved
		ViewGroup again = open("1", draftId);
		assertTrue(app.until(() -> "30000".equals(app.text("edit_input_bromoney")), 3000));
		assertEquals("8000|韩梅梅|" + ID_NO, app.text("edit_input_moneymonth") + "|" + app.text("input_senddemand_broname") + "|"
				+ app.text("input_senddemand_idnumber"));
		assertTrue(((CompoundButton) app.find("senddemand_pubsc_jobstudent")).isChecked());
		assertTrue(((CompoundButton) app.find("senddemand_pubsc_carno")).isChecked());
		assertTrue(app.until(() -> thumbnails((ViewGroup) again.getChildAt(0), 1) && thumbnails((ViewGroup) again.getChildAt(1), 2), 5000));
		// a photo more in the first row, saved; one in the third, published from the same screen: each row keeps its own, once
		BorrowerSendDemand reopened = (BorrowerSendDemand) app.current();
		choose(app, again, 0, R.id.imageView_kaka_takephoto);
		UploadUserInfoActivityTest.camera(reopened);
		assertTrue(app.until(() -> thumbnails((ViewGroup) again.getChildAt(0), 2), 5000));
		app.tap("borrower_ischeck_agree");
		assertEquals("保存完成", app.toastAfter("saveBtn"));
		choose(app, again, 2, R.id.imageView_kaka_takephoto);
		UploadUserInfoActivityTest.camera(reopened);
		assertTrue(app.until(() -> thumbnails((ViewGroup) again.getChildAt(2), 1), 5000));
		app.tap("senddemand_billingtosquare");
		app.tap("bor_pub_square_SureBtn");
		assertTrue(app.follow(3000) instanceof PublishSucShareActivity);
		assertEquals(draftId, BorrowerPaths.lastRequirement(backend, id));
		draft = JSON.parseObject(BorrowerPaths.requirement(backend, draftId));
		assertEquals("1", draft.getString("reqStatus"));
		assertEquals("2,2,1,0", pictures(draft, 0) + "," + pictures(draft, 1) + "," + pictures(draft, 2) + "," + pictures(draft, 3));
	}

	@Test
	public void theFormsChecksComeFirstThenTheServersRefusal() {
		String id = BorrowerActivityTest.borrower(app, backend, "13800090102");
		open("0", null);
		assertEquals("请输入借款金额", app.toastAfter("saveBtn"));
		app.type("edit_input_bromoney", "0");
		assertEquals("借款金额需大于0", app.toastAfter("saveBtn"));
		app.type("edit_input_bromoney", "20000");
		assertEquals("请输入所在城市", app.toastAfter("saveBtn"));
		app.type("textview_input_areasuo", "北京市");
		assertEquals("请输入姓名", app.toastAfter("saveBtn"));
		app.type("input_senddemand_broname", "李雷");
		assertEquals("请输入身份证号", app.toastAfter("saveBtn"));
		app.type("input_senddemand_idnumber", "110105194912310021");
		assertEquals("请选择同意平台发单协议", app.toastAfter("saveBtn"));
		app.tap("borrower_ischeck_agree");
		assertEquals("身份证号码有误", app.toastAfter("saveBtn"));
		assertEquals(null, BorrowerPaths.lastRequirement(backend, id));
	}
}

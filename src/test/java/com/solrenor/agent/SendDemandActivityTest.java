package com.solrenor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solrenor.uploadmessage.UploadUserInfoActivityTest.choose;
import static com.solrenor.uploadmessage.UploadUserInfoActivityTest.rows;
import static com.solrenor.uploadmessage.UploadUserInfoActivityTest.thumbnails;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.gardero.choicmultiplepic.AlbumActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.agencypubshare.PublishSucShareActivity;
import com.solrenor.flow.path.CityList;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;
import com.solrenor.server.DemandPaths;
import com.solrenor.server.FriendPaths;
import com.solrenor.server.SquarePaths;
import com.solrenor.uploadmessage.UploadUserInfoActivityTest;

import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An agent fills in a borrower's demand and sends it to his friends or to the square (AgentHome's entry "10"). */
@RunWith(AppTestRunner.class)
public class SendDemandActivityTest {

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

	/** Opens the form, its material rows open and ready. */
	private ViewGroup open() {
		app.launch(SendDemandActivity.class, new Intent());
		app.tap("rr_three_uploadmsg");
		return rows(app, "ll_agentdemand_add", 4);
	}

	private void fill(String name, String idNo) {
		app.type("edit_input_bromoney", "50000");
		app.type("edit_input_moneymonth", "2");
		app.type("input_senddemand_broname", name);
		app.type("input_senddemand_idnumber", idNo);
		app.type("textView_bro_brophonenumber", "13700000001");
		for (String id : new String[] { "senddemand_pubsc_jobboss", "senddemand_pubsc_househas", "senddemand_pubsc_carno",
				"senddemand_pubsc_marriedhas", "agent_senddemand_isagree" }) {
			app.tap(id);
		}
	}

	/** Sends the form, confirms, gives the intent amount; true once the reply's choice (friends or square) shows. */
	private boolean send(String intentAmount) {
		app.tap("agent_senddemand_btn");
		app.tap("pubSureBtn");
		app.type("pub_price_et_dialog", intentAmount);
		ShadowToast.reset();
		app.tap("pub_finish_btn_dialog");
		return app.until(() -> app.find("sendtofrdBtn") != null || ShadowToast.getTextOfLatestToast() != null, 5000)
				&& app.find("sendtofrdBtn") != null;
	}

	@Test
	public void aDemandWithTwoPhotosGoesToTheChosenFriends() throws IOException {
		String me = AgentHomeTest.agent(app, "13914000001");
		String peer = backend.addUser("13914000002", "secret1", "2");
		FriendPaths.of(backend).befriend(me, peer);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UploadUserInfoActivityTest.devicePictures("Camera");
		ViewGroup rows = open();
		SendDemandActivity form = (SendDemandActivity) app.current();
		// the city from the list, a photo from the camera in the first row, one from the album in the second
		app.tap("tv_handchoose_city");
		assertTrue(app.follow(2000) instanceof CityList);
		ListView cities = (ListView) app.find("city_list_lv");
		cities.performItemClick(cities.getChildAt(2), 2, 2);
		assertEquals(form, app.back());
		assertEquals("天津市", ((TextView) app.find("textview_input_areasuo")).getText().toString());
		choose(app, rows, 0, R.id.ll_takephoto1);
		UploadUserInfoActivityTest.camera(form);
		assertTrue(app.until(() -> thumbnails((ViewGroup) rows.getChildAt(0), 1), 5000));
		choose(app, rows, 1, R.id.ll_pic_home1);
		assertTrue(app.follow(2000) instanceof AlbumActivity);
		UploadUserInfoActivityTest.pickInAlbum(app, "album_grid", "album_finish", 0);
		assertTrue(app.until(() -> app.current().isFinishing(), 5000));
		assertEquals(form, app.back());
		assertTrue(thumbnails((ViewGroup) rows.getChildAt(1), 1));
		fill("李雷", ID_NO);
		assertTrue(send("30"));
		app.tap("sendtofrdBtn");
		assertTrue(app.follow(2000) instanceof SendDemandToFriendActivity);
		String reqId = DemandPaths.lastSent(backend, me);
		assertEquals(reqId, app.current().getIntent().getStringExtra("reqId"));
		assertEquals("30", app.current().getIntent().getStringExtra("intentAmount"));
		JSONObject r = JSON.parseObject(BorrowerPaths.requirement(backend, reqId));
		assertEquals("50000|天津市|李雷|" + ID_NO + "|13700000001|老板|1|0|1", String.join("|", r.getString("borrowAmount"),
				r.getString("cityName"), r.getString("realName"), r.getString("idCardNo"), r.getString("borrowPhone"), r.getString("work"),
				r.getString("hasEstate"), r.getString("hasCar"), r.getString("isMarriage")));
		assertEquals("1,1,0,0", pictures(r, 0) + "," + pictures(r, 1) + "," + pictures(r, 2) + "," + pictures(r, 3));
		// the friend is ticked and the demand sent: he then has it
		ListView friends = (ListView) app.find("sendtofriend_lv");
		assertTrue(app.until(() -> friends.getCount() == 1 && friends.getChildCount() == 1, 3000));
		friends.performItemClick(friends.getChildAt(0), 0, 0);
		ShadowToast.reset();
		app.tap("sendtofriend_sure");
		assertTrue(app.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertEquals(reqId, FriendPaths.of(backend).received(peer));
		// his card tells how complete its materials are: two rows of four
		app.prefs().edit().putString("userId", peer).commit();
		app.launch(AgentDemandCard.class, new Intent().putExtra("reqcardFlag", "3").putExtra("reqId", reqId));
		assertTrue(app.until(() -> "50%".equals(((TextView) app.find("card_degree_tv")).getText().toString()), 3000));
	}

	private int pictures(JSONObject r, int row) {
		return r.getJSONArray("matList").getJSONObject(row).getJSONArray("detailList").size();
	}

	@Test
	public void aDemandPublishedToTheSquareIsListedThere() {
		String me = AgentHomeTest.agent(app, "13914000011");
		System.setProperty(LocationClient.CITY_PROPERTY, "西宁市");
		try {
			open();
			assertTrue(app.until(() -> "西宁市".equals(((TextView) app.find("textview_input_areasuo")).getText().toString()), 3000));
		} finally {
			System.clearProperty(LocationClient.CITY_PROPERTY);
		}
		fill("韩梅梅", ID_NO);
		assertTrue(send(""));
		app.tap("sendtopubsquareBtn");
		assertTrue(app.follow(3000) instanceof PublishSucShareActivity);
		String reqId = DemandPaths.lastSent(backend, me);
		assertEquals(reqId, app.current().getIntent().getStringExtra("reqId"));
		assertEquals("1", app.current().getIntent().getStringExtra("inshareflag"));
		// another agent of that city finds it on the square, priced as given (none: 0)
		AgentHomeTest.agent(app, "13914000012", "cityName", "西宁市");
		app.launch(AgentAcceptSquare.class, new Intent());
		ListView inner = ((PullToRefreshListView) app.find("order_square_listView")).getRefreshableView();
		assertTrue(app.until(() -> AgentAcceptSquareTest.reqIds(inner).contains(reqId), 3000));
		assertEquals("0", SquarePaths.reqValue(backend, reqId, "intentAmount"));
	}

	@Test
	public void theFormsChecksComeFirstAndABadIdIsRefusedNothingSent() {
		String me = AgentHomeTest.agent(app, "13914000021");
		open();
		assertEquals("请输入借款金额", app.toastAfter("agent_senddemand_btn"));
		app.type("edit_input_bromoney", "20000");
		assertEquals("请输入所在城市", app.toastAfter("agent_senddemand_btn"));
		app.type("textview_input_areasuo", "北京市");
		assertEquals("请输入借款人姓名", app.toastAfter("agent_senddemand_btn"));
		app.type("input_senddemand_broname", "李雷");
		assertEquals("请输入借款人身份证号", app.toastAfter("agent_senddemand_btn"));
		app.type("input_senddemand_idnumber", "110105194912310021");
		assertEquals("请选择同意平台发单协议", app.toastAfter("agent_senddemand_btn"));
		app.tap("agent_senddemand_isagree");
		assertTrue(!send("10"));
		assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
		assertNull(DemandPaths.lastSent(backend, me));
	}
}

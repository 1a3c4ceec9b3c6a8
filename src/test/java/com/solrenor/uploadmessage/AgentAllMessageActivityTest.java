package com.solrenor.uploadmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.account.MyAccountTest;
import com.solrenor.contances.Constance;
import com.solrenor.server.Backend;
import com.solrenor.server.MaterialPaths;
import com.solrenor.server.SquarePaths;

import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(AppTestRunner.class)
public class AgentAllMessageActivityTest {

	private static final String LIST = "joinorder/queryRequirementData";
	private static final String SEND = "agentMaterial/agentUpdateMaterial";
	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@Before
	public void freshProcess() {
		UploadUserInfoActivityTest.freshPictureState();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** An agent opens the materials of a borrower's requirement, one of which has a photo, as the demand's detail page does; returns its reqId. */
	private String open(String agentPhone, String borrowerPhone) {
		MyAccountTest.logIn(app, agentPhone);
		String borrower = backend.addUser(borrowerPhone, "secret1", "1");
		MaterialPaths.addPicture(backend, borrower, "身份证", new byte[] { 1, 2, 3 });
		String reqId = SquarePaths.publishToSquare(backend, borrower, "5000", "12个月", "7天", null, "杭州市");
		app.launch(AgentAllMessageActivity.class, new Intent().putExtra("whichActivity", "DemandDetailActivity")
				.putExtra("Tagg", "1").putExtra(Constance.STR_REQID, reqId)
				.putExtra("borClickMotify", "DemandDetailActivity").putExtra("reqStatus", "1"));
		return reqId;
	}

	/** Takes a photo for the first row. */
	private void photo() throws IOException {
		ViewGroup rows = UploadUserInfoActivityTest.rows(app, "include1", 4);
		UploadUserInfoActivityTest.choose(app, rows, 0, R.id.imageView_kaka_takephoto);
		UploadUserInfoActivityTest.camera(app.current());
		assertTrue(app.until(() -> UploadUserInfoActivityTest.thumbnails((ViewGroup) rows.getChildAt(0), 1), 5000));
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	@Test
	public void aPhotoTheAgentTakesIsSentAndTheFinishPageFollows() throws IOException {
		String reqId = open("13816000001", "13816000002");
		photo();
		app.tap("finish_upload_btn");
		assertTrue(app.follow(3000) instanceof AgentUploadFinishActivity);
		assertTrue(SquarePaths.reqValue(backend, reqId, "matList").contains("orgUrl"));
	}

	@Test
	public void aSendThatFailsKeepsThePageAndSaysSo() throws IOException {
		open("13816000011", "13816000012");
		photo();
		Backend.Route send = backend.route(SEND, req -> {
			throw new IOException("down");
		});
		try {
			assertEquals("上传失败，请重试", app.toastAfter("finish_upload_btn"));
			assertFalse(app.current().isFinishing());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		} finally {
			backend.route(SEND, send);
		}
	}

	@Test
	public void theWaitEndsWhenTheListFailsOrIsEmpty() {
		Backend.Route list = backend.route(LIST, req -> {
			throw new IOException("down");
		});
		try {
			assertEquals("服务器连接异常", app.toastAfter(() -> open("13816000021", "13816000022")));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			backend.route(LIST, req -> "{\"resmsg\":\"success\",\"matlist\":[]}");
			open("13816000023", "13816000024");
			assertTrue(app.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 3000));
		} finally {
			backend.route(LIST, list);
		}
	}
}

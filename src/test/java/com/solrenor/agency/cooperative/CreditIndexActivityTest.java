package com.solrenor.agency.cooperative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CreditIndexActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** Opens the index of an agent with these figures as the dashboard does; returns the ring shown. */
	private int ring(String phone, String... figures) {
		String id = backend.addUser(phone, "secret1", "2");
		for (int i = 0; i < figures.length; i += 2) {
			BorrowerPaths.putUser(backend, id, figures[i], figures[i + 1]);
		}
		app.prefs().edit().putString("userId", id).commit();
		app.launch(CreditIndexActivity.class, new Intent().putExtra("seaOther", id));
		ImageView big = (ImageView) app.find("image_agency_credit_score_big");
		assertTrue(app.until(() -> big.getDrawable() != null, 3000));
		return shadowOf(big.getDrawable()).getCreatedFromResId();
	}

	private String text(String idName) {
		return ((TextView) app.find(idName)).getText().toString();
	}

	@Test
	public void showsTheScoreAndItsRing() {
		assertEquals(R.drawable.circle8, ring("13711000040", "idCardNo", "11010519491231002X", "sucOrderNum", "3",
				"failOrderNum", "1", "goodEvaNum", "4", "appealNum", "0"));
		assertEquals("78", text("textView_much_cieditindex"));
		assertEquals("3", text("textview_ok_case_num"));
		assertEquals("1", text("textview_cancle_case_num"));
		assertEquals("4", text("textview_praise_case"));
	}

	@Test
	public void noScoreAndAScoreAboveTheBandsHaveRingsOfTheirOwn() {
		assertEquals(R.drawable.circle0, ring("13711000041"));
		assertEquals(R.drawable.circle13, ring("13711000043", "idCardNo", "11010519491231002X", "sucOrderNum", "13"));
	}
}

package com.solrenor.flow.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.agent.SendDemandActivity;
import com.solrenor.borrower.BorrowerSendDemand;
import com.solrenor.borrower.FlowpathRegionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CityListTest {

	private final AppDriver app = new AppDriver();

	/** Opens the list as the caller with that Tag does and picks the row. */
	private CityList pick(Intent intent, int row) {
		CityList list = app.launch(CityList.class, intent);
		ListView cities = (ListView) app.find("city_list_lv");
		cities.performItemClick(cities.getChildAt(row), row, row);
		assertTrue(list.isFinishing());
		return list;
	}

	@Test
	public void theChosenCityGoesWhereTheCallersTagSays() {
		CityList forResult = pick(new Intent().putExtra("Tag", "1"), 0);
		assertEquals(20, shadowOf(forResult).getResultCode());
		assertEquals("北京市", shadowOf(forResult).getResultIntent().getStringExtra("cityName"));
		pick(new Intent().putExtra("Tag", "3"), 2);
		assertEquals("天津市", SendDemandActivity.sendDemandCityName);
		pick(new Intent().putExtra("Tag", "4"), 3);
		assertEquals("重庆市", BorrowerSendDemand.BorrowerSendDemandCityName);
		// a form's city (user "bro"): the region screen comes back with it and keeps it for the form
		pick(new Intent().putExtra("Tag", "2").putExtra("user", "bro"), 4);
		assertTrue(app.follow(2000) instanceof FlowpathRegionActivity);
		app.tap("regionNextBtn");
		assertEquals("广州市", app.prefs().getString("pubInfoChoseCity", null));
		assertTrue(app.current().isFinishing());
	}
}

package com.solrenor.flow.path;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.agent.SendDemandActivity;
import com.solrenor.borrower.BorrowerSendDemand;
import com.solrenor.borrower.FlowpathRegionActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 手动选择城市。城市表随应用提供（res/raw/city_list，一行一个）。
 * Tag 决定选中的城市交给谁："1" 以 resultCode 20 带 cityName 返回；"2" 重新打开
 * FlowpathRegionActivity 并带上 cityName（user 原样带回）；"3" 写入
 * SendDemandActivity.sendDemandCityName；"4" 写入 BorrowerSendDemand.BorrowerSendDemandCityName。
 */
public class CityList extends Activity {

	@ViewInject(R.id.city_list_lv)
	private ListView cityListView;
	private List<String> cityList;
	private String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
		ViewUtils.inject(this);
		tag = getIntent().getStringExtra("Tag");
		cityList = readCityList();
		cityListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cityList));
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				choseCity(cityList.get(position));
			}
		});
	}

	// 读取城市表
	private List<String> readCityList() {
		List<String> list = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getResources().openRawResource(R.raw.city_list), "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				if (line.trim().length() > 0) {
					list.add(line.trim());
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	private void choseCity(String cityName) {
		if ("1".equals(tag)) {
			Intent data = new Intent();
			data.putExtra("cityName", cityName);
			setResult(20, data);
		} else if ("2".equals(tag)) {
			Intent regionIntent = new Intent(this, FlowpathRegionActivity.class);
			regionIntent.putExtra("cityName", cityName);
			if (getIntent().getStringExtra("user") != null) {
				regionIntent.putExtra("user", getIntent().getStringExtra("user"));
			}
			startActivity(regionIntent);
		} else if ("3".equals(tag)) {
			SendDemandActivity.sendDemandCityName = cityName;
		} else if ("4".equals(tag)) {
			BorrowerSendDemand.BorrowerSendDemandCityName = cityName;
		}
		finish();
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.city_list_back:
			finish();
			break;
		default:
			break;
		}
	}
}

package com.gardero.choicmultiplepic;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solrenor.R;

/**
 * 一个相册里的图片：extra bucket为AlbumActivity.bucketList的下标，whichRow为上传到的资料行；
 * 选择与相册首页共用Bimp.tempSelectBitmap，完成后上传并关闭相册的所有页面
 */
public class ShowAllPhoto extends Activity {
	public static Handler showAllActivityUi;
	private int whichRow;
	private AlertDialog waitAlertDialg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_all_photo);
		PublicWay.activityList.add(this);
		showAllActivityUi = new ShowAllActivityUiHandler();
		whichRow = getIntent().getIntExtra("whichRow", 0);
		ImageBucket bucket = AlbumActivity.bucketList.get(getIntent().getIntExtra("bucket", 0));
		((TextView) findViewById(R.id.showall_title)).setText(bucket.bucketName);
		GridView gridView = (GridView) findViewById(R.id.showall_grid);
		AlbumActivity.PicAdapter picAdapter = new AlbumActivity.PicAdapter(this, bucket.imageList,
				(TextView) findViewById(R.id.showall_finish));
		gridView.setAdapter(picAdapter);
		gridView.setOnItemClickListener(picAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PublicWay.activityList.remove(this);
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.showall_back:
			finish();
			break;
		case R.id.showall_finish:
			waitAlertDialg = AlbumActivity.upload(this, whichRow, "ShowAllPhoto");
			break;
		default:
			break;
		}
	}

	public class ShowAllActivityUiHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				AlbumActivity.finishAll(waitAlertDialg);
				break;
			default:
				break;
			}
		}
	}
}

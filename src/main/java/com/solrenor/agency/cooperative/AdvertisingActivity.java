package com.solrenor.agency.cooperative;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.bean.OnePointSixGeneralBean;
import com.solrenor.login.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash ad shown for 5 seconds before login; it can be skipped, and tapping the image opens the
 * landing link.
 */
public class AdvertisingActivity extends Activity {
	@ViewInject(R.id.imageView_advertising_show)
	private ImageView imAd;

	@ViewInject(R.id.textView_advertising_skep)
	private TextView tvSkip;

	@ViewInject(R.id.textView_advertising_time)
	private TextView tvTime;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private int recLen = 5;
	Timer timer = new Timer();

	String AdUrl;

	String toAdUrl;

	/**
	 * Timer ticks run off the UI thread, so the countdown and navigation are posted with
	 * runOnUiThread.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() { 
					recLen--;
					tvTime.setText("" + recLen);
					// At 0 the timer is cancelled before leaving, so no later tick starts
					// LoginActivity a second time.
					if (recLen < 1) {
						timer.cancel();
						Intent intent = new Intent(AdvertisingActivity.this,
								LoginActivity.class);
						startActivity(intent);
						finish();
					}
				}
			});
		}
	};

	OnePointSixGeneralBean opsgb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertising_show);
		// The first tick comes 1 s after scheduling, after inject has run, so tvTime is set by
		// then.
		timer.schedule(task, 1000, 1000);
		ViewUtils.inject(this);
		toAdUrl = getIntent().getStringExtra("adToUrl");
		AdUrl = getIntent().getStringExtra("adUrl");
		getImgPic();
		onclick();
	}

	private void onclick() {
		tvSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling stops the countdown from also opening LoginActivity after a skip.
				timer.cancel();
				Intent intent = new Intent(AdvertisingActivity.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
		imAd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// opsgb is never assigned here, so the check throws and the catch swallows it; the
				// tap then does nothing.
				try {
					if (!opsgb.getLANDING_PAGE_URL().equals("1")) {
						Intent intentSerch = new Intent();
						intentSerch.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(toAdUrl);
						intentSerch.setData(content_url);
						startActivity(intentSerch);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	private void getImgPic() {
		ImageLoader.getInstance().displayImage(AdUrl, imAd,
				BaseApplication.getApplication().getDisplayImageOptionsAder());
	}
}

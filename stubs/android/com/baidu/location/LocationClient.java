/*
 * Stand-in for the Baidu location client, written for this project (the Baidu location SDK is not
 * served by any registry). It uses no GPS, network or Baidu service. The city comes from the system
 * property "solrenor.location.city": when it is set (not blank) each result is a network-type
 * location in that city; when it is not set each result is a failure type with no city (no fix).
 * Results go to the registered listeners on the main thread, posted after start() or
 * requestLocation(), and repeat every scan span (when 1000 ms or more) until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	public static final String CITY_PROPERTY = "solrenor.location.city";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			String city = System.getProperty(CITY_PROPERTY);
			BDLocation location;
			if (city != null && city.trim().length() > 0) {
				location = new BDLocation(BDLocation.TypeNetWorkLocation, city.trim());
			} else {
				location = new BDLocation(BDLocation.TypeCriteriaException, null);
			}
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		schedule();
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks for a result now; ignored while the client is stopped. */
	public void requestLocation() {
		if (started) {
			schedule();
		}
	}

	private void schedule() {
		handler.removeCallbacks(deliver);
		handler.post(deliver);
	}
}

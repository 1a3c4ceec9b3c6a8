package com.solrenor.flow.path;

import android.app.Activity;

public class CityList extends Activity {
}

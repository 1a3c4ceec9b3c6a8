package com.gardero.choicmultiplepic;

import android.app.Activity;

/**
 * 多图选择
 *
 */
public class ChoicMultiplePicActivity  extends Activity {

}

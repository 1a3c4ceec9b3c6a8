/*
 * Runs the first-launch guide: three full-screen images in a ViewPager with a row of dots below
 * them. The dot of the shown page uses icon02 and the rest use icon01. Tapping the last image
 * opens RegisterActivity and closes this guide. The page views are built once in onCreate and
 * handed to the adapter, which adds and removes those same objects.
 */
package com.solrenor.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrenor.R;
import com.solrenor.login.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

//引导界面
public class NavigationActivity extends Activity {
	
	private ViewPager  mViewPager;
     /**
      * The order of this array sets the page order, and the last entry becomes the tappable page.
      */
     private int[] intimage= new  int[]{R.drawable.img_start1_android,R.drawable.img_start2_android,R.drawable.img_start3_android};
	private    List<View>   imageList;
	private List<ImageView> iconimageList;
	private LinearLayout llIcon;
	private ImageView[] icons;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation);
		imageList = new ArrayList <View>();
		iconimageList = new ArrayList<ImageView>();
		mViewPager  = (ViewPager) findViewById(R.id.viewPager);
		llIcon = (LinearLayout) findViewById(R.id.linearlayout_icon);
		// The dot count is fixed at 3, and onPageSelected indexes icons by intimage.length, so
		// both must stay equal to the number of images.
		initicons(3,0);
		for(int i = 0; i<intimage.length ;i++){
			// Pages before the last are plain images; only the last one gets the click that leaves
			// the guide.
			if(i < intimage.length - 1){
				ImageView  iv = new ImageView(this);
				iv.setBackgroundResource(intimage[i]);
				imageList.add(iv);
			}else if(i ==intimage.length - 1){
				ImageView  iv = new ImageView(this);
				iv.setBackgroundResource(intimage[i]);
				iv.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(NavigationActivity.this, RegisterActivity.class);
						startActivity(intent);
						NavigationActivity.this.finish();
					}
				});
				imageList.add(iv);
			}
		}
		mViewPager.setAdapter(new viewAdapter());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int arg0) {		  
					// Resets every dot, then highlights the selected one. For example, selecting
					// page 1 leaves dots 0 and 2 as icon01 and sets dot 1 to icon02.
					for(int i = 0;i<intimage.length;i++){
						icons[i].setImageResource(R.drawable.icon01);
					}
					icons[arg0].setImageResource(R.drawable.icon02);
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});	
	}
	/**
	 * Creates cout dots in llIcon, each 20 pixels tall with an 18-pixel left margin, then
	 * highlights the dot at index; index must be below cout.
	 */
	public void initicons(int cout,int index){
		icons = new ImageView[cout];
		for(int i=0;i<cout;i++){
			icons[i] = new ImageView(this);
			icons[i].setImageResource(R.drawable.icon01);
			icons[i].setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			icons[i].setMaxHeight(8);
			icons[i].setAdjustViewBounds(true);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 20);
			layoutParams.leftMargin = 18;
			llIcon.addView(icons[i],layoutParams);
		}
		icons[index].setImageResource(R.drawable.icon02);
	}
	/**
	 * Each page's object is its View itself, so isViewFromObject compares by identity and
	 * destroyItem removes the stored view for that position.
	 */
	class  viewAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View iv =  imageList.get(position);
			container.addView(iv);
			return iv;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			View iv=  imageList.get(position);
			container.removeView(iv);
		}
		
	}
}

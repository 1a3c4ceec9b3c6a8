/*
 * Shows a three-page step guide in a ViewPager using the navigation layout. The first two pages
 * are plain images; the last is the third image with a button near its bottom that opens
 * FlowpathStatusActivity. The views are made once in onCreate, and the adapter adds and removes
 * those same objects by position.
 */
package com.solrenor.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrenor.R;
import com.solrenor.borrower.FlowpathStatusActivity;

import java.util.ArrayList;
import java.util.List;

//引导界面
public class NavigationFlowActivity extends Activity {
	
	private ViewPager  mViewPager;
     private int[] intimage= new  int[]{R.drawable.step1_5s,R.drawable.step2_5s,R.drawable.step3_5s};
	private    List<View>   imageList;
	private List<ImageView> iconimageList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation);
		imageList = new ArrayList <View>();
		iconimageList = new ArrayList<ImageView>();
		mViewPager  = (ViewPager) findViewById(R.id.viewPager);
		for(int i = 0; i<intimage.length ;i++){
			if(i < intimage.length - 1){
				ImageView  iv = new ImageView(this);
				iv.setBackgroundResource(intimage[i]);
				imageList.add(iv);
			}else if(i ==intimage.length - 1){
				// The last page wraps the image in a RelativeLayout so the button can sit over it,
				// centred horizontally and 150 pixels above the bottom edge.
				Button btn = new Button(this);
				btn.setBackgroundResource(R.drawable.but_login);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(NavigationFlowActivity.this, FlowpathStatusActivity.class);
						// This activity is not finished, so going back from the status screen
						// returns to the last guide page.
						startActivity(intent);
					}
				});
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				params.setMargins(0, 0, 0, 150);
				btn.setLayoutParams(params);

				RelativeLayout relativeLayout = new RelativeLayout(this);
				relativeLayout.setBackgroundResource(intimage[i]);
				relativeLayout.addView(btn);
				imageList.add(relativeLayout);
			}
		}
		mViewPager.setAdapter(new viewAdapter());
		// All three callbacks are empty, so changing pages triggers nothing beyond the swipe
		// itself.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int arg0) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});	
	}

	/**
	 * Page objects are the views themselves, so isViewFromObject compares by identity.
	 * instantiateItem adds the stored view for a position and destroyItem removes that same view.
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

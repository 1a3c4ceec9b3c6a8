/*
 * Lists FriendListBeanSix products with image, name, feature, area and organisation, and loan
 * terms, and lets the user check one row through a checkbox image. index holds the checked
 * position; createView paints the checked image on that row and the unchecked image on all others,
 * and hides the checkbox when the record's flag is "0". CheckOrNotOnclick moves index to the
 * tapped row and redraws the list. It opens SupplementInfoWriteActivity with that row's cityId,
 * proId and tId only when the row was not already checked.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agencypubshare.SupplementInfoWriteActivity;
import com.solrenor.bean.FriendListBeanSix;
import com.solrenor.contances.Constance;
import com.solrenor.util.CircleImageViewUtils;

import java.util.List;

public class ChoseAgencyListProAdapter extends
		MyBaseAdapter<FriendListBeanSix>  {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	List<FriendListBeanSix> list;
	Context context;
	/**
	 * -1 means no row is checked; since positions start at 0, no row matches until the first tap.
	 */
	int index = -1;
	/**
	 * Set during each bind: false when that row is the checked one, true otherwise. The click
	 * handler sets it from the tapped row before reading it.
	 */
	boolean flagIntent = true;
	String type;

	public ChoseAgencyListProAdapter(List<FriendListBeanSix> list,
			Context context,String type) {
		super(list, context);
		this.list = list;
		this.context = context;
		this.type = type;

	}

	class ViewHolder {
		@ViewInject(R.id.agency_product_item_head)
		private CircleImageViewUtils imgHead;

		@ViewInject(R.id.loan_classfy_tv)
		private TextView titleTv;

		@ViewInject(R.id.radiobutton_agency_choosepro_check)
		private ImageView radioBtnCheckOrNot;

		@ViewInject(R.id.pro_characteristic_tv)
		private TextView characterTv;

		@ViewInject(R.id.details_load_tv)
		private TextView loanTvDetail;

		@ViewInject(R.id.where_which_company_tv)
		private TextView whereCompantTv;

	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.agency_agencychooseagencyproduct_litview_item,
					null);
			ViewUtils.inject(viewHolder, convertView); // 注入view和事件

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Uses the shared ImageLoader singleton with the application-wide display options.
		ImageLoader.getInstance().displayImage(
				list.get(position).getImageUrl(),
				viewHolder.imgHead,
				BaseApplication.getApplication()
						.getDisplayImageOptions());

		viewHolder.titleTv.setText(list.get(position)
				.getProName());
		viewHolder.characterTv.setText(list.get(position)
				.getProFeature());
		
		viewHolder.whereCompantTv.setText(list.get(position)
				.getArea()+", " + list.get(position)
				.getOrgName() );

		// Joins type, amount and rate with commas, e.g. type "A", amount "50", rate "0.8" gives
		// "A, 50," then the rate label and "0.8".
		viewHolder.loanTvDetail
				.setText((list.get(position)
						.getProType() + ", " + list.get(position)
						.getProAmt()) + ", 月利率" + list.get(position).getProRate());

		if (list.get(position).getFlag().equals("0")) {
			viewHolder.radioBtnCheckOrNot.setVisibility(View.GONE);
		} else {
			viewHolder.radioBtnCheckOrNot.setVisibility(View.VISIBLE);
		}
		

		// A new listener is bound on each bind, carrying this row's current position and its
		// checkbox view.
		viewHolder.radioBtnCheckOrNot.setOnClickListener(new CheckOrNotOnclick(
				position, viewHolder.radioBtnCheckOrNot));
		// With index 2, only row 2 gets checkbox_s; every other row is reset to checkbox_n, which
		// clears checks left on recycled views.
		if (index == position) {
			flagIntent = false;
			viewHolder.radioBtnCheckOrNot
					.setImageResource(R.drawable.checkbox_s);
		} else {
			flagIntent = true;
			viewHolder.radioBtnCheckOrNot
					.setImageResource(R.drawable.checkbox_n);

		}
		return convertView;
	}

	class CheckOrNotOnclick implements OnClickListener {
		int pos;
		ImageView imgcheckOrNot;

		public CheckOrNotOnclick(int position, ImageView radioBtnCheckOrNot) {
			pos = position;
			imgcheckOrNot = radioBtnCheckOrNot;
		}

		@Override
		public void onClick(View v) {
			// With index 2, tapping row 5 makes this true and moves index to 5; tapping row 5
			// again makes it false.
			flagIntent = index != pos;
			index = pos;
			// Shows the check on the tapped view at once; notifyDataSetChanged then redraws every
			// row from index, which unchecks the previous one.
			imgcheckOrNot.setImageResource(R.drawable.checkbox_s);

			notifyDataSetChanged();

			// flagIntent was set above from the selection before this click. The form opens only
			// when the tapped row was not already the checked one.
			if (flagIntent) {
				Intent sIntent = new Intent(context,
						SupplementInfoWriteActivity.class);

				sIntent.putExtra("cityId", list.get(pos).getCityId());
				sIntent.putExtra("proId", list.get(pos).getProId());
				sIntent.putExtra(Constance.STR_AGENTID, list.get(pos).getTId());
				context.startActivity(sIntent);
				
			}

		}

	}

}

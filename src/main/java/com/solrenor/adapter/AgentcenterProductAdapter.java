/*
 * Shows a list of product label beans as rows and lets the user act on one product at a time
 * through a popup. getView fills each recycled row from the bean at its position and attaches a
 * ClickListener that carries that row's product id. Clicking the operation text calls showPop,
 * which stores the id in proId and opens a popup at the bottom of the host Activity. The popup's
 * shared itemsOnClick listener then reads proId to either open AddProductTagActivity or send a
 * request whose reply goes to the constructor's handler.
 */
package com.solrenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.ProductLableListBean;
import com.solrenor.contances.Constance;
import com.solrenor.friend.AddProductTagActivity;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.PopWindownPhone;
import com.solrenor.util.SharePrefrencesUtil;

import java.util.List;

/**
 * 代理中心
 * 代销产品item
 */
public class AgentcenterProductAdapter extends BaseAdapter {

	private Context context;
	private List<ProductLableListBean> data;
	/**
	 * Holder of the row being bound right now; every getView call overwrites it.
	 */
	private ViewHolder holder;
	private Handler handler;
	PopWindownPhone popWindowPhone;
	/**
	 * Written by showPop and read by itemsOnClick, so it holds only the product of the most
	 * recently opened popup.
	 */
	private String proId;
	/**
	 * Only the exact string "0" hides each row's operation text; null or any other value shows it.
	 */
	private String updateFlag;

	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	/**
	 * Leaves data null, and getCount reads data without a check, so setData must run before a list
	 * asks for rows.
	 */
	public AgentcenterProductAdapter() {
	}

	public AgentcenterProductAdapter(Context context,
			List<ProductLableListBean> data, Handler handler) {
		this.context = context;
		this.data = data;
		this.handler = handler;
	}

	/**
	 * Swaps the list reference only; the list view redraws only after notifyDataSetChanged.
	 */
	public void setData(List<ProductLableListBean> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates and injects views only when no recycled row is given; the holder rides on the
		// view's tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.agency_agentcenter_product_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (data != null) {
			holder.titleTypeTv.setText(data.get(position).getProdName());
			// The rate is shown with a percent sign appended, so a rate of 1.5 reads "1.5%".
			holder.monthRateTv.setText(data.get(position).getRate() + "%");
			holder.rightTypeTv.setText(data.get(position).getProdType());
			holder.rightRepayTypeTv.setText(data.get(position).getRepayType());
			holder.rightBorAmountTv.setText(data.get(position).getRange());
			String repayPeriod = data.get(position).getPeriod();
			// Only an exactly empty period hides the period row; INVISIBLE keeps its space so rows
			// stay aligned.
			if ("".equals(repayPeriod)) {
				holder.repayView.setVisibility(View.INVISIBLE);
				holder.rightBorPeriodTv.setText("");
			} else {
				holder.rightBorPeriodTv.setText(data.get(position).getPeriod());
				holder.repayView.setVisibility(View.VISIBLE);
			}
			holder.contentDescTv.setText(data.get(position).getProdDesc());

		}

		if ("0".equals(updateFlag)) {
			holder.titleOperationTv.setVisibility(View.GONE);
		} else {
			holder.titleOperationTv.setVisibility(View.VISIBLE);
		}

		// A new listener is made on every bind so a recycled row never keeps the id of the product
		// it showed before.
		String productId = data.get(position).getProductId();
		holder.titleOperationTv.setOnClickListener(new ClickListener(
				R.id.product_item_title_operation, productId));

		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.product_item_title_type)
		TextView titleTypeTv;
		@ViewInject(R.id.agentcenter_product_item_monthrate)
		TextView monthRateTv;
		@ViewInject(R.id.product_item_content_right_type)
		TextView rightTypeTv;
		@ViewInject(R.id.product_item_content_right_repayType)
		TextView rightRepayTypeTv;
		@ViewInject(R.id.product_item_content_right_borAmount)
		TextView rightBorAmountTv;
		@ViewInject(R.id.product_item_content_right_borPeriod)
		TextView rightBorPeriodTv;
		@ViewInject(R.id.product_item_content_desc)
		TextView contentDescTv;
		@ViewInject(R.id.add_prodesc_linear)
		private LinearLayout addProDescLinear;
		@ViewInject(R.id.product_item_up_down)
		ImageView updownIv;
		@ViewInject(R.id.product_item_title_operation)
		TextView titleOperationTv;
		@ViewInject(R.id.repayview)
		View repayView;
	}

	int linearCount = 0;

	/**
	 * Each click on the up/down image appends another TextView holding that position's description
	 * to the given layout.
	 */
	class IvListener implements View.OnClickListener {

		int linearId;
		int pos;
		LinearLayout addProDescLL;

		public IvListener(int linearId, int pos, LinearLayout addProDescLL) {
			this.linearId = linearId;
			this.pos = pos;
			this.addProDescLL = addProDescLL;
		}

		@Override
		public void onClick(View v) {
			linearCount++;
			switch (v.getId()) {
			case R.id.product_item_up_down:
				linearCount++;
				TextView prdescTv = new TextView(context);
				prdescTv.setText(data.get(pos).getProdDesc());
				addProDescLL.addView(prdescTv, LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				Log.e("展开", "展开");
				break;
			}
		}
	}

	/**
	 * 显示popWindow
	 */
	private void showPop(String productId) {
		// The cast needs the adapter's context to be an Activity whose layout contains
		// onesixpoint_selecenter_main, used as the popup's anchor.
		proId = productId;
		popWindowPhone = new PopWindownPhone((Activity) context, itemsOnClick,
				R.layout.pop_operate_edit_del);
		popWindowPhone.showAtLocation((View) ((Activity) context)
				.findViewById(R.id.onesixpoint_selecenter_main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/** 为弹出窗口实现监听类 */
	public View.OnClickListener itemsOnClick = new View.OnClickListener() {
		private String productId;

		// Both buttons dismiss the popup before acting on proId.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pop_operate_edit:
				popWindowPhone.dismiss();
				Intent editIntent = new Intent(context,
						AddProductTagActivity.class);
				// The product id is passed to the tag screen under the key "labelId".
				editIntent.putExtra("labelId", proId);
				context.startActivity(editIntent);
				break;
			case R.id.pop_operate_del:
				popWindowPhone.dismiss();
				// The handler is set on the shared ParserUtil before the request, so the parsed
				// reply reaches this adapter's handler, tagged with the code 103 passed below.
				ParserUtil.getInstance().setHandler(handler);
				HttpUtil.friendList(
						SharePrefrencesUtil.getStringValue(
								(Activity) context, Constance.STR_USERID),
						proId, 103);
				break;
			}
		}

		private void itemsOnClick(String productId) {
			this.productId = productId;
		}
	};

	class ClickListener implements View.OnClickListener {
		int viewId;
		String productId;

		public ClickListener(int viewId, String productId) {
			this.viewId = viewId;
			this.productId = productId;
		}

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id, not the stored viewId, so only the operation
			// text opens the popup.
			switch (v.getId()) {
			case R.id.product_item_title_operation:
				showPop(productId);
				break;
			}
		}
	}
}

/*
 * Binds a list of ManagerListBean demand records to list rows, choosing each row's status label,
 * icon, visible views and action button from the record's reqStatus string ("1" to "8"). Rows
 * reuse inflated views through a ViewHolder kept in the view's tag and filled by xUtils injection.
 * Tapping the row body opens DemandDetailActivity with the record's reqId. The action button
 * either opens BorrowerSendDemand for an unpublished record (status "1") or, through
 * beFireListener, opens FireAgentActivtiy with the reqId and the userId given to the constructor.
 * The recNames field is shared by all rows and rebuilt in each branch that joins receiver
 * nicknames.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.ManagerListBean;
import com.solrenor.bean.ManagerRecListBean;
import com.solrenor.borrower.BorrowerSendDemand;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.DemandDetailActivity;
import com.solrenor.demandmanage.FireAgentActivtiy;

import java.util.List;

public class BorrowerManagerAdapter extends BaseAdapter {
	private Context context;
	private List<ManagerListBean> list;
	/**
	 * Passed on to FireAgentActivtiy by beFireListener with the chosen record's reqId.
	 */
	String userId;
	/**
	 * Scratch text reused across rows: each status branch reassigns it from the first receiver
	 * before appending, so no row's names leak into the next.
	 */
	String recNames ;

	private String beFireUrl = Constance.UrlHead
			+ "/ILonTecMobile/requirement/removeEntrust";

	/**
	 * Keeps the caller's list, not a copy, so later changes to it show after notifyDataSetChanged;
	 * getCount and every click read it at the moment they run.
	 */
	public BorrowerManagerAdapter(List<ManagerListBean> list, Context context,
			String userId) {
		super();
		this.context = context;
		this.list = list;
		this.userId = userId;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		@ViewInject(R.id.textView_demand_time)
		private TextView time;

		@ViewInject(R.id.textView_need_address_message)
		private TextView address;

		@ViewInject(R.id.textView_need_money_message)
		private TextView money;

		@ViewInject(R.id.imageview_demand_what_image)
		private ImageView statePic;

		@ViewInject(R.id.textView_demand_successcase)
		private TextView state;

		@ViewInject(R.id.textView_demand_agentman)
		private TextView agentMan;

		@ViewInject(R.id.textView_demand_collection)
		private TextView acceptMan;

		@ViewInject(R.id.rr_llto)
		private RelativeLayout rrlTo;

		@ViewInject(R.id.rr_comeon_rr)
		private RelativeLayout normal;

		@ViewInject(R.id.button1_demand_upload)
		private Button upLoad;

		@ViewInject(R.id.textView_demand_notup)
		private TextView notup;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A recycled convertView keeps whatever text and visibility the previous record's status
		// left, so each status branch sets the views it relies on.
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_demand_manager_listitem, null);

			ViewUtils.inject(viewHolder, convertView); // 注入view和事件
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// An empty city name shows the label alone; any other value is appended after the label.
		if (!list.get(position).getCityName().equals("")) {

			viewHolder.address.setText("需求信息: "
					+ list.get(position).getCityName());
		} else {
			viewHolder.address.setText("需求信息：");
		}
		// The amount is shown as given with a unit suffix, e.g. "5000" becomes "5000" followed by
		// the suffix.
		viewHolder.money.setText(list.get(position).getBorrowAmount() + "元");

		// The status branches below are separate ifs, not else-ifs, but the values differ, so at
		// most one runs; a status outside "1" to "8" runs none and leaves the row as it was.
		if (list.get(position).getReqStatus().equals("1")) {
			viewHolder.state.setText("编辑");
			viewHolder.statePic.setImageResource(R.drawable.requirementmanage_09);
			viewHolder.notup.setVisibility(View.VISIBLE);
			viewHolder.notup.setText("还未发布");
			viewHolder.normal.setVisibility(View.GONE);
			viewHolder.time.setVisibility(View.INVISIBLE);
			viewHolder.upLoad.setVisibility(View.VISIBLE);
			viewHolder.upLoad.setText(" 发 布  ");

			// The anonymous listener captures the final position and reads the list only when
			// tapped; the "insendorder" extra is sent as "1" with the reqId.
			viewHolder.upLoad.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context,
							BorrowerSendDemand.class);
					intent.putExtra(Constance.STR_REQID, list.get(position)
							.getReqId());
					intent.putExtra("insendorder", "1");
					context.startActivity(intent);

				}
			});

		}

		// Each later status shows the release time with a suffix, or removes the time view
		// entirely with GONE when the time is empty.
		if (list.get(position).getReqStatus().equals("2")) {
			if (!list.get(position).getReleaseTime().equals("")) {
				viewHolder.time.setVisibility(View.VISIBLE);
				viewHolder.time.setText(list.get(position).getReleaseTime()
						+ "发布");
			} else {
				viewHolder.time.setVisibility(View.GONE);

			}
			viewHolder.state.setText("已指定经纪人");
			viewHolder.statePic
					.setImageResource(R.drawable.requirementmanage_05);
			viewHolder.notup.setVisibility(View.GONE);

			// Only when showFlag is "1" is the cancel button shown and bound; otherwise INVISIBLE
			// hides it but keeps its layout space.
			if (list.get(position).getShowFlag().equals("1")) {
				viewHolder.upLoad.setVisibility(View.VISIBLE);

				viewHolder.upLoad.setText("解  约");
				viewHolder.upLoad.setOnClickListener(new beFireListener(
						position));
			} else {
				viewHolder.upLoad.setVisibility(View.INVISIBLE);

			}

			viewHolder.normal.setVisibility(View.VISIBLE);
			// Joins receiver nicknames with commas: the first name seeds the text and the loop
			// starts at index 1, so names A, B, C give "A,B,C" with no leading comma. An empty
			// list shows the label with nothing after it.
			if (list.get(position).getRecList().size() != 0) {
				recNames = list.get(position).getRecList().get(0)
						.getRecNickName();
				for (int i = 1; i < list.get(position).getRecList().size(); i++) {
					ManagerRecListBean managerRecListBean = list
							.get(position).getRecList().get(i);
					recNames += ",";
					recNames += managerRecListBean.getRecNickName();
				}
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人：" + recNames);
			} else {
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人："); // 返回的为空
			}
			if (!list.get(position).getAgentNickName().equals("")) {
				viewHolder.agentMan.setVisibility(View.VISIBLE);

				viewHolder.agentMan.setText("经纪人："
						+ list.get(position).getAgentNickName());
			} else {
				viewHolder.agentMan.setVisibility(View.VISIBLE);
				viewHolder.agentMan.setText("经纪人："); // 返回的为空
			}

		}
		// Unlike status "2", status "3" always shows the cancel button, without checking showFlag.
		if (list.get(position).getReqStatus().equals("3")) {
			if (!list.get(position).getReleaseTime().equals("")) {
				viewHolder.time.setVisibility(View.VISIBLE);
				viewHolder.time.setText(list.get(position).getReleaseTime()
						+ "发布");
			} else {
				viewHolder.time.setVisibility(View.GONE);

			}

			viewHolder.state.setText("已接受委托");
			viewHolder.statePic
					.setImageResource(R.drawable.requirementmanage_05);
			viewHolder.notup.setVisibility(View.GONE);
			viewHolder.upLoad.setVisibility(View.VISIBLE);

			viewHolder.upLoad.setText("解  约");
			viewHolder.upLoad.setOnClickListener(new beFireListener(position));

			viewHolder.normal.setVisibility(View.VISIBLE);
			if (!list.get(position).getAgentNickName().equals("")) {
				viewHolder.agentMan.setVisibility(View.VISIBLE);

				viewHolder.agentMan.setText("经纪人："
						+ list.get(position).getAgentNickName());
			} else {
				viewHolder.agentMan.setVisibility(View.VISIBLE);
				viewHolder.agentMan.setText("经纪人："); // 返回的为空
			}
			if (list.get(position).getRecList().size() != 0) {
				recNames = list.get(position).getRecList().get(0)
						.getRecNickName();
				for (int i = 1; i < list.get(position).getRecList().size(); i++) {
					ManagerRecListBean managerRecListBean = list
							.get(position).getRecList().get(i);
					recNames += ",";
					recNames += managerRecListBean.getRecNickName();
				}
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人：" + recNames);
			} else {
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人："); // 返回的为空
			}

		}

		// Status "4" shows a placeholder after the agent label when the nickname is empty, where
		// the other branches show the bare label.
		if (list.get(position).getReqStatus().equals("4")) {
			if (!list.get(position).getReleaseTime().equals("")) {

				viewHolder.time.setVisibility(View.VISIBLE);
				viewHolder.time.setText(list.get(position).getReleaseTime()
						+ "发布");
			} else {
				viewHolder.time.setVisibility(View.GONE);

			}
			viewHolder.state.setText("接单中");
			viewHolder.statePic
					.setImageResource(R.drawable.requirementmanage_05);
			viewHolder.notup.setVisibility(View.GONE);
			viewHolder.upLoad.setVisibility(View.GONE);

			viewHolder.normal.setVisibility(View.VISIBLE);

			if (!list.get(position).getAgentNickName().equals("")) {
				viewHolder.agentMan.setVisibility(View.VISIBLE);

				viewHolder.agentMan.setText("经纪人："
						+ list.get(position).getAgentNickName());
			} else {
				viewHolder.agentMan.setText("经纪人：无"); // 返回的为空
			}
			if (list.get(position).getRecList().size() != 0) {
				recNames = list.get(position).getRecList().get(0)
						.getRecNickName();
				for (int i = 1; i < list.get(position).getRecList().size(); i++) {
					ManagerRecListBean managerRecListBean = list
							.get(position).getRecList().get(i);
					recNames += ",";
					recNames += managerRecListBean.getRecNickName();
				}
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人：" + recNames);
			} else {
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人："); // 返回的为空
			}

		}

		// Statuses "5" and "6" produce the same row as "4" except for the empty-agent text.
		if (list.get(position).getReqStatus().equals("5")) {
			if (!list.get(position).getReleaseTime().equals("")) {
				viewHolder.time.setVisibility(View.VISIBLE);
				viewHolder.time.setText(list.get(position).getReleaseTime()
						+ "发布");
			} else {
				viewHolder.time.setVisibility(View.GONE);

			}
			viewHolder.state.setText("接单中");
			viewHolder.statePic
					.setImageResource(R.drawable.requirementmanage_05);
			viewHolder.notup.setVisibility(View.GONE);
			viewHolder.upLoad.setVisibility(View.GONE);

			viewHolder.normal.setVisibility(View.VISIBLE);

			if (!list.get(position).getAgentNickName().equals("")) {
				viewHolder.agentMan.setVisibility(View.VISIBLE);

				viewHolder.agentMan.setText("经纪人："
						+ list.get(position).getAgentNickName());
			} else {
				viewHolder.agentMan.setVisibility(View.VISIBLE);
				viewHolder.agentMan.setText("经纪人："); // 返回的为空
			}
			if (list.get(position).getRecList().size() != 0) {
				recNames = list.get(position).getRecList().get(0)
						.getRecNickName();
				for (int i = 1; i < list.get(position).getRecList().size(); i++) {
					ManagerRecListBean managerRecListBean = list
							.get(position).getRecList().get(i);
					recNames += ",";
					recNames += managerRecListBean.getRecNickName();
				}
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人：" + recNames);
			} else {
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人："); // 返回的为空
			}
		}
		if (list.get(position).getReqStatus().equals("6")) {
			if (!list.get(position).getReleaseTime().equals("")) {
				viewHolder.time.setVisibility(View.VISIBLE);
				viewHolder.time.setText(list.get(position).getReleaseTime()
						+ "发布");
			} else {
				viewHolder.time.setVisibility(View.GONE);

			}
			viewHolder.state.setText("接单中");
			viewHolder.statePic
					.setImageResource(R.drawable.requirementmanage_05);
			viewHolder.notup.setVisibility(View.GONE);
			viewHolder.upLoad.setVisibility(View.GONE);

			viewHolder.normal.setVisibility(View.VISIBLE);

			if (!list.get(position).getAgentNickName().equals("")) {
				viewHolder.agentMan.setVisibility(View.VISIBLE);

				viewHolder.agentMan.setText("经纪人："
						+ list.get(position).getAgentNickName());
			} else {
				viewHolder.agentMan.setVisibility(View.VISIBLE);
				viewHolder.agentMan.setText("经纪人："); // 返回的为空
			}
			if (list.get(position).getRecList().size() != 0) {
				recNames = list.get(position).getRecList().get(0)
						.getRecNickName();
				for (int i = 1; i < list.get(position).getRecList().size(); i++) {
					ManagerRecListBean managerRecListBean = list
							.get(position).getRecList().get(i);
					recNames += ",";
					recNames += managerRecListBean.getRecNickName();
				}
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人：" + recNames);
			} else {
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人："); // 返回的为空
			}
		}
		// Status "7" differs from "5" and "6" only in its status label.
		if (list.get(position).getReqStatus().equals("7")) {
			if (!list.get(position).getReleaseTime().equals("")) {
				viewHolder.time.setVisibility(View.VISIBLE);

				viewHolder.time.setText(list.get(position).getReleaseTime()
						+ "发布");
			} else {
				viewHolder.time.setVisibility(View.GONE);

			}
			viewHolder.state.setText("接单完成");
			viewHolder.statePic
					.setImageResource(R.drawable.requirementmanage_05);
			viewHolder.notup.setVisibility(View.GONE);
			viewHolder.upLoad.setVisibility(View.GONE);

			viewHolder.normal.setVisibility(View.VISIBLE);

			if (!list.get(position).getAgentNickName().equals("")) {
				viewHolder.agentMan.setVisibility(View.VISIBLE);

				viewHolder.agentMan.setText("经纪人："
						+ list.get(position).getAgentNickName());
			} else {
				viewHolder.agentMan.setVisibility(View.VISIBLE);
				viewHolder.agentMan.setText("经纪人："); // 返回的为空
			}
			if (list.get(position).getRecList().size() != 0) {
				recNames = list.get(position).getRecList().get(0)
						.getRecNickName();
				for (int i = 1; i < list.get(position).getRecList().size(); i++) {
					ManagerRecListBean managerRecListBean = list
							.get(position).getRecList().get(i);
					recNames += ",";
					recNames += managerRecListBean.getRecNickName();
				}
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人：" + recNames);
			} else {
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人："); // 返回的为空
			}

		}

		// Status "8" uses a different icon, and an empty receiver list hides the receiver line
		// with GONE instead of showing the bare label.
		if (list.get(position).getReqStatus().equals("8")) {
			if (!list.get(position).getReleaseTime().equals("")) {
				viewHolder.time.setVisibility(View.VISIBLE);

				viewHolder.time.setText(list.get(position).getReleaseTime()
						+ "发布");
			} else {
				viewHolder.time.setVisibility(View.GONE);

			}
			viewHolder.state.setText("需求完成");
			viewHolder.statePic
					.setImageResource(R.drawable.requirementmanage_03);
			viewHolder.notup.setVisibility(View.GONE);
			viewHolder.upLoad.setVisibility(View.GONE);

			viewHolder.normal.setVisibility(View.VISIBLE);

			if (!list.get(position).getAgentNickName().equals("")) {
				viewHolder.agentMan.setVisibility(View.VISIBLE);

				viewHolder.agentMan.setText("经纪人："
						+ list.get(position).getAgentNickName());
			} else {
				viewHolder.agentMan.setVisibility(View.VISIBLE);
				viewHolder.agentMan.setText("经纪人："); // 返回的为空
			}
			if (list.get(position).getRecList().size() != 0) {
				recNames = list.get(position).getRecList().get(0)
						.getRecNickName();
				for (int i = 1; i < list.get(position).getRecList().size(); i++) {
					ManagerRecListBean managerRecListBean = list
							.get(position).getRecList().get(i);
					recNames += ",";
					recNames += managerRecListBean.getRecNickName();
				}
				viewHolder.acceptMan.setVisibility(View.VISIBLE);
				viewHolder.acceptMan.setText("收单人：" + recNames);
			} else {
				viewHolder.acceptMan.setVisibility(View.GONE);
			}

		}

		// The listener is replaced on every bind, so a recycled row always opens the record at its
		// current position.
		viewHolder.rrlTo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DemandDetailActivity.class);
				Bundle bb = new Bundle();
				// If the list has shrunk since binding and the position is now out of range, the
				// exception is swallowed and nothing opens.
				try {
					bb.putString(Constance.STR_REQID, list.get(position)
							.getReqId());
					intent.putExtras(bb);
					context.startActivity(intent);} catch (IndexOutOfBoundsException i) {

					}
			}
		});

		return convertView;
	}

	/**
	 * Used by statuses "2" and "3". It stores the position at bind time and reads the record only
	 * on click, so it sends whatever record sits at that position when tapped.
	 */
	class beFireListener implements OnClickListener {
		int pos;

		public beFireListener(int position) {
			pos = position;
		}

		@Override
		public void onClick(View v) {

			Intent toFireIntent = new Intent(context, FireAgentActivtiy.class);
			toFireIntent.putExtra(Constance.STR_REQID, list.get(pos).getReqId());
			toFireIntent.putExtra(Constance.STR_USERID, userId);
			context.startActivity(toFireIntent);

		}

	}
}

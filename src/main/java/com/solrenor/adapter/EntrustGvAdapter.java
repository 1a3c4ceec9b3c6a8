/*
 * Shows a request's materials as a grid of checkboxes and posts the ticked names when an external
 * entrust button is clicked. The constructor fills materailList with every material name and wires
 * that button. getView ticks each row from the list, and EnChBoxChangeListener keeps the list in
 * step as rows are toggled. On click, entrustParams sends nothing unless the external agreement
 * checkbox is ticked. Otherwise doEntrustPost posts the selection and, when resmsg reports
 * success, finishes the first activity in PublicWay.activityList1 and opens
 * AppointSuccessActivity.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.bean.MessageBean;
import com.solrenor.bean.MessageListBean;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.AppointSuccessActivity;
import com.solrenor.util.ToastUtil;
import com.gardero.choicmultiplepic.PublicWay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntrustGvAdapter extends BaseAdapter {

	private Context context;
	private List<MessageListBean> data;
	private Button entrustBtn;
	private String reqId;
	private String agentId;
	private String userId;
	private CheckBox checkBox;

	private JSONArray ja = new JSONArray();

	private HttpUtils httpUtils;
	private String urlEntrust;
	/**
	 * Names of the currently selected materials. Duplicate names from data are kept as separate
	 * entries until one of them is unticked.
	 */
	private List<String> materailList;

	/*
	 * List data 是传入的值
	 * String reqId  agentId  userId  是需要传递的 参数
	 * Button 点击触发上传
	 * CheckBox 如果没有选中checkBox就不进行服务器请求
	 * 
	 * */
	public EntrustGvAdapter(Context context, List<MessageListBean> data,
			Button entrustBtn, String reqId, String agentId, String userId, CheckBox checkBox) {
		super();
		this.context = context;
		this.data = data;
		this.entrustBtn = entrustBtn;
		this.reqId = reqId;
		this.agentId = agentId;
		this.userId = userId;
		this.checkBox = checkBox;

		httpUtils = new HttpUtils();
		// The cache expiry for this client is 1000 * 10 = 10000 ms.
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		// 服务器的链接
		urlEntrust = Constance.UrlHead + Constance.UrlEntrust15;

		// 存放选中的材料名称
		materailList = new ArrayList<String>();

		// Every material name starts out as selected, and the row checkboxes are set to match in
		// getView. An item leaves the upload when it is unticked.
		initMaterialList(data);

		// 服务器链接点击事件
		entrustBtn.setOnClickListener(new ClickEntrustBtn());
	}

	/**
	 * Only reqId is set. Data, context, the selection list and the HTTP client stay null, and no
	 * button listener is attached.
	 */
	public EntrustGvAdapter(String reqId) {
		this.reqId = reqId;
	}

	/**
	 * 对集合list进行String的接收，毕严数据的完整性list做了所有的数据存放
	 * 
	 * @param data2
	 */
	private void initMaterialList(List<MessageListBean> data2) {
		// Appends every name in data order. Because materailList is empty at this point, index i
		// also points at the name just added, which the log line relies on.
		for (int i = 0; i < data2.size(); i++) {
			materailList.add(data2.get(i).getMatName());
			Log.e("777", materailList.get(i));
		}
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.entrust_gridview_item, null);
			holder = new ViewHolder();
			holder.enChBox = (CheckBox) convertView
					.findViewById(R.id.entrust_checkBox);
			holder.enTv = (TextView) convertView
					.findViewById(R.id.entrust_tip_tv);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		holder.enTv.setText(data.get(position).getMatName());
		// The checked state is restored from the selection before the listener is set on every bind.
		holder.enChBox.setOnCheckedChangeListener(null);
		holder.enChBox.setChecked(materailList.contains(data.get(position).getMatName()));
		holder.enChBox.setOnCheckedChangeListener(new EnChBoxChangeListener(
				position));
		return convertView;
	}

	static class ViewHolder {
		CheckBox enChBox;
		TextView enTv;
	}

	/**
	 * 监听选中checkbox item的动作
	 */
	class EnChBoxChangeListener implements
			CompoundButton.OnCheckedChangeListener {

		int mPosition;

		public EnChBoxChangeListener(int position) {
			this.mPosition = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

			//取消选中的话就进行移除操作
			if (isChecked == false) {
				// Removing by index while moving backward, so every matching entry is removed.
				for (int i = materailList.size() - 1; i >= 0; i--) {
					if (materailList.get(i).equals(data.get(mPosition).getMatName())) {
						materailList.remove(i);
					}
				}
			} else {
				//选中的话就进行添加操作
				if (!materailList.contains(data.get(mPosition).getMatName())) {
					materailList.add(data.get(mPosition).getMatName());
				}
			}

		}

	}

	/**
	 * 提交数据的操作
	 */
	private void entrustParams() {
		// The agreement checkbox gates the upload; while it is unticked, only a toast is shown.
		if (checkBox.isChecked()) {

			List<Object> addMaterialList = new ArrayList<>();
			for (int i = 0; i < materailList.size(); i++) {
				JSONObject jo = new JSONObject();
				Map<String, String> matMap = new HashMap<>();
				matMap.put("matName", materailList.get(i));
				jo.putAll(matMap);
				addMaterialList.add(jo);
			}

			RequestParams params = new RequestParams();
			params.addBodyParameter(Constance.STR_REQID, reqId);
			params.addBodyParameter(Constance.STR_AGENTID, agentId);
			params.addBodyParameter(Constance.STR_USERID, userId);
			// The list goes out as the string form of a Java list of JSONObjects, e.g.
			// [{"matName":"A"}, {"matName":"B"}]; an empty selection sends [].
			params.addBodyParameter("list", "" + addMaterialList);

			doEntrustPost(urlEntrust, params);
		} else {
			//未同意协议就提示，不进行服务器的请求
			ToastUtil.showToast(context, "请同意委托服务协议", Constance.SHOWTIME);
			return;
		}

	}

	private void doEntrustPost(String url, RequestParams params) {
		//封装好的HttpUtils
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "委托失败，请检查网络", Constance.SHOWTIME);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						//response请求成功的到的数据
						Log.e("inf委托o", info.result);
						MessageBean msgBean = JSONObject.parseObject(
								info.result, MessageBean.class);
						//如果msgBean获取的内容不为空的话就进行解下一步
						if (msgBean != null) {
							// resmsg进行解析
							if (msgBean.getResmsg().equals(
									Constance.SERVER_RESMSG_SUCCESS)) {
								ToastUtil.showToast(context, "委托成功",
										Constance.SHOWTIME);
								Intent aIntent = new Intent(context, AppointSuccessActivity.class);
								aIntent.putExtra(Constance.STR_REQID, reqId);
								// Any exception from finishing the listed activity, such as one
								// raised by an empty list, is swallowed, so the success screen
								// still opens.
								try{
									PublicWay.activityList1.get(0).finish();	
									PublicWay.activityList1.clear();
								}catch(Exception e){
								}
								context.startActivity(aIntent);
							} else {
								ToastUtil.showToast(context,
										msgBean.getResmsg(), Constance.SHOWTIME);
							}
						}
					}
				});
	}

	/**
	 * Attached to the external button in the constructor. Each click re-runs the agreement check
	 * and posts the current selection.
	 */
	class ClickEntrustBtn implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			entrustParams();
		}

	}
}

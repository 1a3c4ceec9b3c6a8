/*
 * Backs a grid of uploaded material history pictures in which the user selects entries and then
 * deletes them or re-submits one, using buttons owned by the hosting screen. getView binds each
 * cell. On every call it also attaches fresh click listeners to the cell and to the shared
 * move-up, select-all and delete buttons. All listeners share two maps: whichOne holds the
 * selected history ids, and checkBox maps a position, as a string, to the icon currently showing
 * it. Delete and re-submit post the selection with userId through xUtils HttpUtils and, on
 * success, send a message to ResourceManageActivity.updateHandler.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.bean.HistoryMessageManagerBean;
import com.solrenor.contances.Constance;
import com.solrenor.uploadmessage.ResourceManageActivity;
import com.solrenor.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResManagerAdapter extends BaseAdapter {

	private List<HistoryMessageManagerBean> list;
	private Context context;
	private ImageView now;
	private TextView allSelect;
	private TextView delSelect;
	private Button moveUp;
	private List<String> lString;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Read only by modifyListener, which hides modify and shows botom.
	 */
	TextView cancle, modify;
	RelativeLayout botom;
	/**
	 * Endpoint that moveUpListener posts the single selected history id to.
	 */
	String upDatePic = Constance.UrlHead + "/ILonTecMobile/LoanerMaterial/hisToMaterial";
	/**
	 * Selected history ids are the keys and the value is always userId; only keys are read.
	 * Toggles, select-all and the binding in getView all use this map, so the selection survives
	 * view recycling.
	 */
	Map<String , String> whichOne = new HashMap<String, String>();
	/**
	 * Maps a position string to the icon bound to it; a recycled icon moves to its new key, so
	 * positions scrolled out of view may have no entry.
	 */
	Map<String, ImageView> checkBox = new HashMap<String, ImageView>();
	String delSeleteUrl = Constance.UrlHead + Constance.UrlDelUploadMsg;
	String userId ;
	/**
	 * Set to null and joined onto by the delete listener on each delete; set back to null after
	 * a successful delete.
	 */
	String mm;
	public ResManagerAdapter(Context context, String userId, List<HistoryMessageManagerBean> list, ImageView now,
			TextView allSelect, TextView delSelect, Button moveUp, TextView cancle, TextView modify, RelativeLayout botom) {
		this.context = context;
		this.userId = userId;
		this.list = list;
		this.now = now;
		this.allSelect = allSelect;
		this.delSelect = delSelect;
		this.moveUp = moveUp;
		this.cancle = cancle;
		this.modify = modify;
		this.botom = botom;
	}

	class ViewHolder {
		@ViewInject(R.id.gv_imageView_main)
		private ImageView bigPic;
		@ViewInject(R.id.imageView_isorno_select)
		private ImageView isOrNo;
		@ViewInject(R.id.gv_textView_time)
		private TextView bigtime;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.upload_entrust_girdview_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Recycled holders drop their old key before being stored under the new position.
		checkBox.values().remove(viewHolder.isOrNo);
		checkBox.put(position + "", viewHolder.isOrNo);
		// The icon is set from whichOne on every bind rather than kept in the view, so a recycled
		// icon never shows the previous item's state.
		viewHolder.isOrNo.setImageResource(whichOne.containsKey(list.get(position).getMatHisId()) ? R.drawable.information_select : R.drawable.information_1none);
		imageLoader.displayImage(list.get(position).getMatOrgUrl(), viewHolder.bigPic, BaseApplication.getApplication().getDisplayImageOptions());
		viewHolder.isOrNo.setVisibility(View.VISIBLE);
		viewHolder.isOrNo.setOnClickListener(new isOrNoListener(position , viewHolder));
		// Each call replaces the listeners on the three shared buttons with new instances; their
		// handlers work on whichOne, checkBox and list as a whole.
		moveUp.setOnClickListener(new moveUpListener());
		viewHolder.bigPic.setOnClickListener(new whichOneListener(position , viewHolder));

		allSelect.setOnClickListener(new allseclctListener(checkBox, position));
		
		delSelect.setOnClickListener(new delSelectListener(position));
		
		
		return convertView;
	}

	/**
	 * Captures the bound holder; when the holder is recycled, getView gives it a new listener, so
	 * a click acts on the position last bound.
	 */
	class isOrNoListener implements View.OnClickListener{
		int pos;
		ViewHolder vHolder;
		public isOrNoListener(int pos , ViewHolder vHolder){
			this.pos = pos;
			this.vHolder = vHolder;
		}
		@Override
		public void onClick(View v) {
			// an unselected entry is selected, a selected one is deselected
			if (!whichOne.containsKey(list.get(pos).getMatHisId())) {
				vHolder.isOrNo.setImageResource(R.drawable.information_select);
				whichOne.put(list.get(pos).getMatHisId(), userId);
			} 
			else {
				vHolder.isOrNo.setImageResource(R.drawable.information_1none);
				whichOne.remove(list.get(pos).getMatHisId());
			}
		}
		
	}

	class delSelectListener implements View.OnClickListener{
		int pos;
		
		public delSelectListener(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View arg0) {
			// With no selection no request is sent, and a toast asks the user to choose items to
			// delete.
			if(whichOne.size() != 0){
				

				// join the selected ids with commas, then drop everything up to the first comma
				mm = null;
				Set<String> keyset = whichOne.keySet();
				for(String key : keyset){
					mm += ",";
					mm += key;
				}
				// For ids 7 and 9, mm becomes "null,7,9" because concatenating onto null adds the
				// text null. The first comma is at index 4, so newStr is "7,9". Id order follows
				// HashMap iteration, not list order.
				String newStr = mm.substring(mm.indexOf(",") + 1, mm.length());
				delSelectPic(newStr);
			}else{

				ToastUtil.showToast(context, "请选择删除项", 2000);
			}
			
			
		}
		/**
		 * @param key
		 */
		private void delSelectPic(String key) {
			// The server receives userId plus all selected ids in the single matHisId field.
			RequestParams params = new RequestParams();
			params.addBodyParameter("userId", userId);
			params.addBodyParameter("matHisId", key);
			delPost(delSeleteUrl, params);
			
			
		}
		/**
		 * @param delSeleteUrl
		 * @param params 
		 */
		private void delPost(String delSeleteUrl, RequestParams params) {
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.POST, delSeleteUrl, params, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					ToastUtil.showToast(context, "删除失败", 2000);
					
					
				}

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					// Signals the activity through its static handler with what 0 and arg1 0, then
					// shows a deleted toast.
					Message msg = Message.obtain();
					msg.what = 0;
					msg.obj = "发布更新";
					msg.arg1 = 0;
					ResourceManageActivity.updateHandler.sendMessage(msg);
					ToastUtil.showToast(context, "已删除", 2000);
					// mm is also cleared before each join, so ids from a failed delete are not
					// carried into the next one.
					mm = null;
				}});
			
		}
		
	}

	/**
	 * The constructor replaces the freshly made map with the shared checkBox map, so this listener
	 * sees icons stored by later getView calls.
	 */
	class allseclctListener implements View.OnClickListener{
		Map<String, ImageView> checkBox1 =  new HashMap<String, ImageView>();
		int pos;
		public allseclctListener(Map<String, ImageView> checkBox,int pos){
			this.checkBox1 = checkBox;
			this.pos = pos;
		}
		@Override
		public void onClick(View arg0) {
			for(int i = 0 ; i < list.size() ; i++){
				// Positions without a rendered icon get theirs from getView, since get returns null
				// for keys never stored.
				ImageView icon = checkBox1.get(i+"");
				if (icon != null) {
					icon.setImageResource(R.drawable.information_select);
				}
				// Every item goes into whichOne, including items with no icon yet, so the
				// selection is complete even when only part of the grid is on screen.
				whichOne.put(list.get(i).getMatHisId(), userId);
			}
		}
	}
	
	class whichOneListener implements View.OnClickListener{
		int pos;
		ViewHolder vh;
		public whichOneListener(int pos, ViewHolder vh) {
			this.pos = pos;
			this.vh = vh;
		}
		
		@Override
		public void onClick(View arg0) {
			if(!whichOne.containsKey(list.get(pos).getMatHisId())){
				vh.isOrNo.setImageResource(R.drawable.information_select);
				whichOne.put(list.get(pos).getMatHisId(), userId);
			}else{
				vh.isOrNo.setImageResource(R.drawable.information_1none);
				whichOne.remove(list.get(pos).getMatHisId());
			}		
		}
		
	}
	class moveUpListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Re-submitting needs exactly one selected id. With 2 selected, a toast says only one
			// can be modified; with 0, a toast asks for a selection. The loop below therefore runs
			// once.
			if(whichOne.size() > 1){
				ToastUtil.showToast(context, "只能修改一项", 2000);
			}else if(whichOne.size() == 0){
				ToastUtil.showToast(context, "请选择", 2000);
			}else{
				Set<String> keyset = whichOne.keySet();
				for(String key : keyset){
					updateNowPic(key);
				}
			}
		}

		/**
		 * @param string
		 */
		private void updateNowPic(String string) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("userId", userId);
			params.addBodyParameter("matHisId", string);
			doPost(upDatePic, params);

		}

		/**
		 * @param upDatePic
		 * @param params
		 */
		private void doPost(String upDatePic, RequestParams params) {
			HttpUtils http = new HttpUtils();
			// Success sends the same handler message as a delete but shows no toast; failure shows
			// a toast saying the change failed.
			http.send(HttpRequest.HttpMethod.POST, upDatePic, params, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					ToastUtil.showToast(context, "修改失败", 2000);
				}

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					
					Message msg = Message.obtain();
					msg.what = 0;
					msg.obj = "发布更新";
					msg.arg1 = 0;
					ResourceManageActivity.updateHandler.sendMessage(msg);
					
				}
				
			});
			
		}
	}

	class ClickEntrustBtn implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			updata();
		}

	}

	private void updata() {

	}

	/**
	 * Sets the icon for each position from 0 to list.size()-1 visible through the shared map, then
	 * shows the bottom bar and enables moveUp with a new background.
	 */
	class modifyListener implements View.OnClickListener {
		Map<String, ImageView> isOrNo1;
		int position;

		public modifyListener(Map<String, ImageView> checkBox, int position) {
			isOrNo1 = checkBox;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			for(int i =0;i < list.size();i++){
				System.out.println("i====" + i);
				isOrNo1.get(i+"").setVisibility(View.VISIBLE);
			}
			modify.setVisibility(View.GONE);
			botom.setVisibility(View.VISIBLE);
			moveUp.setBackgroundResource(R.drawable.identity_sure_03);
			moveUp.setEnabled(true);
		}
	}
}

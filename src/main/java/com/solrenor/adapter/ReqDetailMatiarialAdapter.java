/*
 * Adapter for the material rows of a requirement detail screen: each row shows a material name, a
 * status icon chosen by the upload flag, and an upload button whose visibility also depends on the
 * bean's operate value. Tapping that button opens a PopDetailMatial popup wired to a PopItemClick
 * for the row. "Send to email" starts SendToEmailActivity with the row's original image URLs.
 * "Save to phone" hands each URL to LoadImageUtil with loadHandler. LoadImgHandler then writes
 * each returned bitmap into the public Pictures directory and shows one toast when the count of
 * results reaches the list size. The click listener and handler share orgUrlList, j and failCount,
 * so each save resets them before downloading.
 */
package com.solrenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.R;
import com.solrenor.agent.SendToEmailActivity;
import com.solrenor.bean.DetailListPointOneBean;
import com.solrenor.bean.MessageBean;
import com.solrenor.bean.MessageListBean;
import com.solrenor.bean.RequireDetailBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.LoadImageUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.PopDetailMatial;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReqDetailMatiarialAdapter extends BaseAdapter{

	private Context context;
	private List<MessageListBean> data;
	private Activity activity;
	private RequireDetailBean reqDetailBean;
	/**
	 * Shared by every getView call and overwritten on each one, so it only refers to the row being
	 * bound at that moment.
	 */
	private ViewHolder holder;
	/**
	 * Replaced on every upload click; PopItemClick dismisses whichever popup was opened last.
	 */
	private PopDetailMatial matialPopWindow;
	private ScrollView scrollView;
	private Handler loadHandler;
	/**
	 * Message code passed to LoadImageUtil and matched in LoadImgHandler, so both sides must use
	 * this same value.
	 */
	private final int DOWN_OK=8240;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	private Bitmap bitmap;

    private HttpUtils httpUtils;
    private String urlSendEmail;

	public ReqDetailMatiarialAdapter(Context context,List<MessageListBean> data,Activity activity,ScrollView scrollView,RequireDetailBean reqDetailBean){
		this.context=context;
		this.data=data;
		this.activity=activity;
		this.reqDetailBean=reqDetailBean;
		this.scrollView=scrollView;
		this.reqDetailBean=reqDetailBean;

		// Handler() binds to the Looper of the constructing thread, so handleMessage runs on that
		// thread, normally the UI thread.
		this.loadHandler=new LoadImgHandler();

        httpUtils = new HttpUtils();

	}
	@Override
	public int getCount() {
		// The list is the caller's own instance, so the caller must call notifyDataSetChanged
		// after changing it.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			holder=new ViewHolder();
			// Inflating with a null parent means the item root's layout_* attributes are not
			// applied.
			convertView=LayoutInflater.from(context).inflate(R.layout.activity_demanddetail_matirail_listview_item, null);
			holder.tipTv=(TextView) convertView.findViewById(R.id.demand_detail_matiarial_tip_tv);
			holder.imgIv=(ImageView) convertView.findViewById(R.id.demand_detail_matiarial_img_iv);
			holder.uploadIv=(ImageView) convertView.findViewById(R.id.demand_detail_matial_upload_iv);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tipTv.setText(data.get(position).getMatName());
		
		String operate = reqDetailBean.getOperate();
		
		// Flag "0" shows details_1_07 and lets operate "0" or "1" hide or show the upload button;
		// any other flag shows details_1_10 with the button hidden.
		if (data.get(position).getUploadFlag().equals("0")) {
			holder.imgIv.setBackgroundResource(R.drawable.details_1_07);
			if ("0".equals(operate)) {
				holder.uploadIv.setVisibility(View.GONE);
			}else if ("1".equals(operate)) {
				holder.uploadIv.setVisibility(View.VISIBLE);
			}
		}else {
			holder.imgIv.setBackgroundResource(R.drawable.details_1_10);
			holder.uploadIv.setVisibility(View.GONE);
		}
		// Rebound on every call so a recycled row's button opens the popup for its current
		// position, not the one it was first built for.
		holder.uploadIv.setOnClickListener(new UploadIvListener(position));
		return convertView;
	}

	static class ViewHolder{
		ImageView imgIv;
		TextView tipTv;
		ImageView uploadIv;
	}
	
	/**
	 * 自定义的PopupWindow的监听事件
	 */
	class PopItemClick implements View.OnClickListener{
		/**
		 * Index into data captured when the popup was opened; it is read when a popup item is
		 * clicked.
		 */
		int mPosition;
		private PopItemClick(int position) {
			mPosition=position;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.send2email:
				Intent eIntent=new Intent(context,SendToEmailActivity.class);

				// Each detail entry contributes its original URL, so the list sent under
				// "matIdList" carries URLs, one per image.
				List<DetailListPointOneBean> detailList=data.get(mPosition).getDetailList();//图片url
				ArrayList<String> emailMatList = new ArrayList<String>();
				ArrayList<String> matIdList = new ArrayList<String>();
				for (int i = 0; i < detailList.size(); i++) {
                    String matUrlStr = detailList.get(i).getOrgUrl();
                    emailMatList.add(matUrlStr);
                }
                Log.e("209",""+emailMatList);

				eIntent.putExtra(Constance.STR_MATNAME, data.get(mPosition).getMatName());
                eIntent.putStringArrayListExtra("matIdList", emailMatList);
				context.startActivity(eIntent);
				matialPopWindow.dismiss();
				break;
			case R.id.save2phone:
                matialPopWindow.dismiss();

				// Stored in a field because LoadImgHandler compares its finished count with this
				// list's size.
				orgUrlList= data.get(mPosition).getDetailList();
                boolean down_final_ok=false;
                if (orgUrlList!=null){
                    Log.e("orgUrlList长度",""+orgUrlList.size());
                    // 重新计数本次下载完成的图片
                    j=0;
                    // Reset with j so failures from an earlier save do not change this save's
                    // toast.
                    failCount=0;
                    for(i=0;i<orgUrlList.size();i++){
                        Log.e("i",i+"***********"+orgUrlList.size());
                        String orgUrl=orgUrlList.get(i).getOrgUrl();
                        // 下载结果通过loadHandler回传并保存
                        LoadImageUtil.loadImage(orgUrl,loadHandler,DOWN_OK);
                        if (down_final_ok){
                            saveImage(bitmap);
                        }


                    }
                }
				break;
			default:
				break;
			}
		}
	}
     /**
      * 将图片保存到本地
      */
     private void saveImage(Bitmap bitmap){
		// Files go into the shared public Pictures directory, created with mkdirs when it does not
		// exist yet.
		File path_download= Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES);
		if (!path_download.exists()) {
			path_download.mkdirs();
		}
		// The name comes from the current time in milliseconds; if a file with that name already
		// exists, nothing is written.
		String path=System.currentTimeMillis()+".png";
		File file=new File(path_download,path);
		 path=file.getAbsolutePath();
		File image2File=new File(path);
		FileOutputStream fos=null;
		if (!image2File.exists()) {
			try {
				image2File.createNewFile();
				fos=new FileOutputStream(image2File);
				// The data is PNG, matching the ".png" name; the quality value 100 has
				// no effect on PNG output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} catch (IOException e) {
				// Write errors are only printed; the handler's failCount counts null bitmaps only,
				// not these.
				e.printStackTrace();
			}finally{
				if (fos!=null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	/**
	 * 上传按钮监听事件
	 */
	class UploadIvListener implements View.OnClickListener{
	    int nPosition;

		private UploadIvListener(int position) {
		    this.nPosition=position;
		}

		@Override
		public void onClick(View view) {
			// A new popup is built on each click, carrying this row's position into its
			// PopItemClick.
			matialPopWindow=new PopDetailMatial(activity, new PopItemClick(nPosition));
			// The popup is anchored to the activity's scrollview id and shown bottom-centred with
			// no offset.
			matialPopWindow.showAtLocation((View) activity.findViewById(R.id.scrollview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			
		}
	}

    /**
     * 下载图片的handler
     */
    int j=0;
    int i=0;
    int failCount=0;
    class LoadImgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Counts every DOWN_OK result, including null bitmaps, so j tracks finished
                // downloads rather than saved files; the toast appears when the count reaches
                // orgUrlList.size() and reports success only if no bitmap was null.
                case DOWN_OK:
                    j++;

                    Log.e("JJJJJJJJJ",j+"");

                    // The loader is expected to put the decoded Bitmap, or null on failure, into
                    // msg.obj.
                    Bitmap bmp = (Bitmap) msg.obj;
                    if (bmp != null) {
                        saveImage(bmp);
                    } else {
                        failCount++;
                    }
                    // Example: three URLs where the second result is null give j values 1, 2, 3
                    // and failCount 1, so at j == 3 the failure toast shows even though two images
                    // were saved.
                    if(j==orgUrlList.size()){
                        if (failCount==0) {
                            ToastUtil.showToast(context, "保存成功", Constance.SHOWTIME);
                        } else {
                            ToastUtil.showToast(context, "保存失败", Constance.SHOWTIME);
                        }
                    }

                    break;
            }
        }
    };
    /**
     * Filled by the save-to-phone click before any download starts; the handler reads it.
     */
    List<DetailListPointOneBean> orgUrlList=null;

    /**
     * 添加参数
     */
    private void sendEmailParams(String matId){
        // Builds a form body with the data id, flag "0" and an email value, then posts it to
        // urlSendEmail.
        RequestParams params=new RequestParams();
        params.addBodyParameter(Constance.STR_DATAID, matId);
        params.addBodyParameter(Constance.STR_FLAG, "0");
        params.addBodyParameter(Constance.STR_EMAIL, "someone@mail.example");
        doSendEmailPost(urlSendEmail,params);

    }

    /**
     * 发送通过邮件
     */
    private void doSendEmailPost(String url,RequestParams params) {
        // Sends asynchronously; the result arrives in one of the two callbacks below.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response body is parsed as a MessageBean; its resmsg is compared with the
                // server's success text, and any other text is shown as the toast itself.
                MessageBean msgBean = JSONObject.parseObject(responseInfo.result, MessageBean.class);
                if (msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
                    ToastUtil.showToast(context, "发送成功", Constance.SHOWTIME);
                } else {
                    ToastUtil.showToast(context, msgBean.getResmsg(), Constance.SHOWTIME);
                }

            }
        });
    }
}

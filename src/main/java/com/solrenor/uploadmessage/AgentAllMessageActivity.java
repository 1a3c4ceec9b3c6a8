/*
 * Shows the material rows of one request, lets the user add pictures to each row, and sends the
 * list back to the server. onCreate reads the request id and status, and getUploadItem then builds
 * one row per returned material, filling static collections in AddMulPicListener keyed by the row
 * index as a string. A background thread per row loads that row's images and then wires its click
 * listeners. Clicks store the chosen row in currentPos and open the camera, the album or the
 * resource manager, and flags set before leaving tell onResume whether to redraw that row or
 * rebuild every row.
 */
package com.solrenor.uploadmessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agent.DetailMatialImgShowActivity;
import com.solrenor.bean.UpLoadListBean;
import com.solrenor.bean.UploadItemBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.AddMulPicListener;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.SelectPicPopupWindow;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.VariablesPublic;
import com.solrenor.view.CommentDialog;
import com.gardero.choicmultiplepic.AlbumActivity;
import com.gardero.choicmultiplepic.Bimp;
import com.gardero.choicmultiplepic.Res;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;

public class AgentAllMessageActivity extends Activity{
	private TextView addInfo;
	private ImageView back;
	private LinearLayout llUpload;
	private List<String> picName;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public static final String tag = "UploadUserInfoActivity";
	private AlertDialog waitAlertDialg;
	private boolean flag;
	/**
	 * Assigned in onCreate and kept static so code outside this activity can post messages to the
	 * current instance; it is replaced each time an instance is created.
	 */
	public static UpDataAgentActivityUiHandler upDataAgentActUiHandler;
	Map<String, ImageView> imageViewMap = new HashMap<String, ImageView>();
	/**
	 * Row chosen most recently in the picture popup. The camera result, the album refresh in
	 * onResume and the handler's upDataUi all act on this row, so it must be set before any of
	 * them runs.
	 */
	int currentPos = 0;
	/** 上传图片业务 **/
	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	public static String picPath;
	/**
	 * Static path of the photo file the camera is asked to write; set just before the capture
	 * intent starts and read back in onActivityResult.
	 */
	public static String picFileFullName;
	UpLoadListBean uploadListBean;
	Map<String, String> uploadMap = new HashMap<String, String>();
	Map<String, String> uploadName = new HashMap<String, String>();
	
	ArrayList<String> picString = new ArrayList<String>();
	ArrayList<String> matNameString = new ArrayList<String>();
	
	RelativeLayout backGround;
	List<Bitmap> imageList;
	public static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200; 
	String reqId;
	String reqStatus;
	/**
	 * Last parsed server response, kept so the resource-manager paths can look up a row's material
	 * name by index.
	 */
	UploadItemBean upBean;
	String acceptInfoUrl = Constance.UrlHead+"/ILonTecMobile/agentMaterial/getMaterialItem";
	String updateInfo = Constance.UrlHead+"/ILonTecMobile/agentMaterial/updateMaterialItem";
	String headUploadPic = Constance.UrlHead+Constance.UrlUploadHeadPic;
	Context context = this;
	String userId;
	ArrayList<String> relationId = new ArrayList<String>();
	ArrayList<String> materialOrgURL = new ArrayList<String>();
	int agentRefreshFlag = 1; 
	
	 public Bitmap bmp= null;
	 HttpPost httpRequest = null;
	 List<NameValuePair> paramsss = null;
    SelectPicPopupWindow menuWindow;
    String matId;
    HttpResponse httpResponse;
    String agentmodifyMatUrl12 = Constance.UrlHead+Constance.UrlAgentUpdateMaterial12;
    String agentModifyFirstUrl = Constance.UrlHead+Constance.UrlQueryRequirementData11;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		setContentView(R.layout.activity_upload_user_information);
		Res.init(this);
		
		addInfo = (TextView) findViewById(R.id.textView_upload_addmessage);
		addInfo.setVisibility(View.INVISIBLE);
		
		llUpload = (LinearLayout) findViewById(R.id.include1);
		
		backGround = (RelativeLayout) findViewById(R.id.background_resourcemanager_rr_ba);
		
		back = (ImageView) findViewById(R.id.imageView_upload_back);

		// The dialog obtained here is only dismissed by getUploadItem's callbacks or by a row's
		// image thread once it finishes.
		waitAlertDialg = DialogUtil.showAlertDialog(this);
		// 更新Ui
		upDataAgentActUiHandler = new UpDataAgentActivityUiHandler();

		Intent reqIntent = getIntent();
		reqId = reqIntent.getStringExtra(Constance.STR_REQID);
		try
		{
			// If the extra is absent, the call on reqStatus throws and the empty catch leaves the
			// add button hidden. Only statuses 1, 4, 6 and 7 make it visible.
			reqStatus = reqIntent.getStringExtra("reqStatus");
			Log.v("reqStatus", reqStatus);
			if(!reqStatus.equals(""))
			{
				if(reqStatus.equals("1")||reqStatus.equals("4")||reqStatus.equals("6")||reqStatus.equals("7"))
				{
					addInfo.setVisibility(View.VISIBLE);
				}
			}
		}
		catch(Exception e)
		{
		}
	
		
	    picName = new ArrayList<String>();
		getUploadItem();
	}
	@Override
    public void onBackPressed() {
         super.onBackPressed();
         finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// addRefresh is 2 only after leaving for AddUpLoadMessage, so on return the new item is
		// added as a row and customMsg is set to the new count of row names.
		if(addRefresh==2)
		{
			AddMulPicListener.addMsgItem(context,llUpload,"AgentAllMessageActivity");
			addRefresh = 1;
			AddUpLoadMessage.customMsg = AddMulPicListener.mulMapNameText.size();
		}
		// localPicRef is raised when the album opens. The three thumbnails of row currentPos show
		// the last three bitmaps of its temList, newest first. With 5 bitmaps, show1, show2 and
		// show3 get indices 4, 3 and 2. With fewer than 3, a negative index throws after the
		// earlier slots are set, and localPicRef stays nonzero, so the refresh is tried again on
		// the next resume.
		if(localPicRef!=0){
		    try{	
                //取list大小，取最后一张之前的三张
                int temListSize = AddMulPicListener.temList.get(currentPos+"").size();
                
                AddMulPicListener.mulList.get(currentPos+"").get(0)
                    .setImageBitmap(AddMulPicListener.temList.get(currentPos+"").get(temListSize-1));
                AddMulPicListener.mulList.get(currentPos+"").get(1)
                    .setImageBitmap(AddMulPicListener.temList.get(currentPos+"").get(temListSize-2));
                AddMulPicListener.mulList.get(currentPos+"").get(2)
                    .setImageBitmap(AddMulPicListener.temList.get(currentPos+"").get(temListSize-3));
                localPicRef = 0;
		        }catch(Exception e)
		        {
		            
		        }
		}
		// refreshFlag is 2 only after opening the resource manager. The shared row collections and
		// views are emptied before the reload so that row indices start again at 0 and match the
		// new rows.
		if(refreshFlag == 2){
		    AddMulPicListener.temList.clear();
		    AddMulPicListener.mulMapAddImage.clear();
		    AddMulPicListener.mulMapNameText.clear();
		    AddMulPicListener.backData.clear();
		    AddMulPicListener.showWhatPic.clear();
		    llUpload.removeAllViews();
		    getUploadItem();
		    refreshFlag = 1;
		}
	}

	/**
	 * 页面按钮点击处理
	 * 
	 * @param v
	 */
	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_upload_back:
			this.finish();
			break;
		case R.id.textView_upload_addmessage:
		    // Each button opens AddUpLoadMessage with addRefresh set to 2. When backData is not
		    // empty, the user must first confirm in a dialog, whose OK button takes the same path.
		    if(AddMulPicListener.backData.size()!=0){
                Dialog pubDialog1 = new CommentDialog(context, R.style.CommDialog);
		        pubDialog1.setContentView(R.layout.togoto_activity);
		        pubDialog1.show();
		        Button pubCancelBtn = (Button) pubDialog1.findViewById(R.id.togoto_cancle_go);
		        Button pubFinishBtn = (Button) pubDialog1.findViewById(R.id.togoto_besure_go);
		        pubCancelBtn.setOnClickListener(new togotoCancelBtnListener(pubDialog1));
		        pubFinishBtn.setOnClickListener(new togotoFinishBtnListener2(pubDialog1));
		    }else{
       		    Intent addIntent = new Intent(this,AddUpLoadMessage.class);
		        addIntent.putExtra("whereCome", "AgentAllMessageActivity");
		        addRefresh = 2;
		        startActivity(addIntent);
		    }
			break;
		case R.id.finish_upload_btn:
		    // The upload is started asynchronously; the finish page opens once it succeeds.
		    if(AddMulPicListener.backData.size()!=0){
		        UpLoad2Server(HttpUtil.materialInfo("1"));
		    }
		    else{
		        // With nothing in backData, one upload is still allowed while
		        // AddUpLoadMessage.addFlag is 0. Setting it to 1 makes a second press show the
		        // "nothing updated" toast instead.
		        if(AddUpLoadMessage.addFlag==0){
		            UpLoad2Server(HttpUtil.materialInfo("1"));
                    AddUpLoadMessage.addFlag = 1;
                }else{
                    ToastUtil.showToast(context, "您还未更新任何资料", Constance.SHOWTIME);
                }
		    }
			break;
		}
	}
	/**
	 * 上传给服务器
	 * @param body
	 */
	private void UpLoad2Server(String body){

		// Sends userId, reqId and the material list in a POST body. Success is decided by the HTTP
		// callback alone, not by the content of the reply.
		HttpUtils hUtils = new HttpUtils();
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter("userId", userId);
		reqParams.addBodyParameter("reqId", reqId);
		reqParams.addBodyParameter("matList", body);
		hUtils.send(HttpRequest.HttpMethod.POST, agentmodifyMatUrl12, reqParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.showToast(context, "上传失败，请重试", Constance.SHOWTIME);
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				Log.v("点击上传之后返回+++", arg0.result);
				Intent intent = new Intent(AgentAllMessageActivity.this,
						AgentUploadFinishActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	/**
	 * 获取上传数据的项
	 */
	public void getUploadItem(){
		// Asks the server for the request's materials and builds one row per item. Each row's
		// views and bitmaps are stored in the AddMulPicListener collections under the row index i,
		// and thumbnail clicks later read them with the same key.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_REQID, reqId);
		params.addBodyParameter(Constance.STR_USERID, userId);
		Log.v("273",userId+"------"+reqId);
		httpUtils.send(HttpRequest.HttpMethod.POST, agentModifyFirstUrl, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				waitAlertDialg.dismiss();
				ToastUtil.showToast(context, "服务器连接异常", Constance.SHOWTIME);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
			
				upBean = JSONObject.parseObject(arg0.result, UploadItemBean.class);
				Log.v("modify", arg0.result);
				// Rows are built only when the list is present and the reply's message is
				// "success"; otherwise the dialog is closed and the server's message is shown.
				if(upBean.getMatlist()!=null&upBean.getResmsg().equals("success"))
				{
					for(int i=0;i<upBean.getMatlist().size();i++)
					{
					    /** 新增材料的特殊数组 **/
                        AddMulPicListener.showImagePic = new ArrayList<String>();
                        AddMulPicListener.mulMapShowImage = new ArrayList<ImageView>();
                        AddMulPicListener.temporaryList = new ArrayList<Bitmap>();
						View view = LayoutInflater.from(context).inflate(R.layout.include_uploadmsg_choice, null);
						TextView name = (TextView) view.findViewById(R.id.textView_uploadmsg_choice);
						ImageView add = (ImageView) view.findViewById(R.id.imageView_uploadmsg_chice_add);
						ImageView show1 = (ImageView) view.findViewById(R.id.imageView_uploadmsg_chice1);
						ImageView show2 = (ImageView) view.findViewById(R.id.imageView_uploadmsg_chice2);
						ImageView show3 = (ImageView) view.findViewById(R.id.imageView_uploadmsg_chice3);
						
						name.setText(upBean.getMatlist().get(i).getMatName());
                        AddMulPicListener.mulMapNameText.add(upBean.getMatlist().get(i).getMatName());
                        VariablesPublic.allMsgNameList.add(upBean.getMatlist().get(i).getMatName());
                        // mulMapAddImage and mulMapNameText are appended in row order, so an index
                        // into them matches the row key only while they started empty, which the
                        // clearing in onResume and onDestroy provides.
                        AddMulPicListener.mulMapAddImage.add(add);
                        AddMulPicListener.mulMapShowImage.add(show1);
                        AddMulPicListener.mulMapShowImage.add(show2);
                        AddMulPicListener.mulMapShowImage.add(show3);
                        AddMulPicListener.mulList.put(i+"", AddMulPicListener.mulMapShowImage);
                        AddMulPicListener.temList.put(i+"", AddMulPicListener.temporaryList);
                        try
                        {
					    // The image thread starts before the original URLs are collected. If the
					    // detail list is missing, the row is still added below but gets no
					    // showWhatPic entry.
					    loadNetWorkImage(i, upBean);
                        for(int k=0;k<upBean.getMatlist().get(i).getDetailList().size();k++)
                        {
                                AddMulPicListener.showImagePic.add(upBean.getMatlist().get(i).getDetailList().get(k).getOrgUrl());
                        }
                        AddMulPicListener.showWhatPic.put(i+"", AddMulPicListener.showImagePic);
						// Shows the first three detail thumbnails. With fewer than three details,
						// the get for the missing index throws and the remaining slots stay empty;
						// showWhatPic was already stored before that.
						ImageLoader.getInstance().displayImage(upBean.getMatlist().get(i).getDetailList().get(0).getMatUrl(), 
			                    show1, BaseApplication.getApplication().getDisplayImageOptions()); 
						ImageLoader.getInstance().displayImage(upBean.getMatlist().get(i).getDetailList().get(1).getMatUrl(), 
			                    show2, BaseApplication.getApplication().getDisplayImageOptions()); 
						ImageLoader.getInstance().displayImage(upBean.getMatlist().get(i).getDetailList().get(2).getMatUrl(), 
			                    show3, BaseApplication.getApplication().getDisplayImageOptions());
						}
						catch(Exception e)
						{
						    
						}
						llUpload.addView(view);
					}
					// With no rows, no image thread runs to take the wait dialog away.
					if (upBean.getMatlist().size() == 0) {
						waitAlertDialg.dismiss();
					}
				}
				else
				{
					waitAlertDialg.dismiss();
					ToastUtil.showToast(context, upBean.getResmsg(), Constance.SHOWTIME);
				}
			}
            /**
             * 在后台线程中同步加载该行的网络图片，加载完后设置点击监听
             */
           private void loadNetWorkImage(final int i,final UploadItemBean upBean) {
               // Runs off the main thread because loadImageSync blocks. Each detail bitmap is
               // appended to the row's temList, and the list is then reversed. For details d0..d3
               // the list becomes [d3, d2, d1, d0], so the last three entries are d0, d1 and d2,
               // matching the thumbnails shown from the same URLs.
               new Thread(new Runnable() {
                   public void run() 
                   {
                       try
                       {
                           Bitmap bm1;
                           for(int j=0;j<upBean.getMatlist().get(i).getDetailList().size();j++)
                           {
                           bm1 = ImageLoader.getInstance().loadImageSync(upBean.getMatlist().get(i).getDetailList().get(j).getMatUrl());  
                           AddMulPicListener.temList.get(i+"").add(bm1);
                           }
                           Collections.reverse(AddMulPicListener.temList.get(i+""));
                           // This runs after the images load, so clicks only work on rows whose
                           // images have loaded. Listeners and the dialog are touched on the main
                           // thread, as views may only be.
                           runOnUiThread(new Runnable() {
                               public void run() {
                                   try {
                                       MulPicOnClick(i);
                                   } catch (IndexOutOfBoundsException | NullPointerException e) {
                                   }
                               }
                           });
                       }catch(IndexOutOfBoundsException | NullPointerException e)
                       {
                           
                       }
                   }

                // Attaches the row's add-button listener and one viewer listener per thumbnail
                // slot, then closes the wait dialog. The first row to finish takes the dialog away
                // even if other rows are still loading.
                private void MulPicOnClick(final int i) {
                    // 相机拍照上传 图片
                    AddMulPicListener.mulMapAddImage.get(i).setOnClickListener(new UploadMulMapAddImage(i));
                    Log.v("size(", AddMulPicListener.mulMapAddImage.size()+"");
                    for(int jj=0;jj<3;jj++){
                        AddMulPicListener.mulList.get(i+"").get(jj).setOnClickListener(new ShowImageListener(i,jj));
                    }
                    waitAlertDialg.dismiss();
                    
                }
               }).start();
                    
           }
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the camera request is handled here. The photo written to picFileFullName is passed
		// with the name of row currentPos, taken from allMsgNameList, so currentPos must still be
		// the row chosen when the camera opened.
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {

			Log.v("tag",VariablesPublic.allMsgNameList.size()+ "-----------" + currentPos);
			if (resultCode == RESULT_OK) {
					AddMulPicListener.upLoadPic2Server(picFileFullName,"2",
					                VariablesPublic.allMsgNameList.get(currentPos),this,currentPos,4);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared static row collections so that a later instance does not find rows or
		// bitmaps left from this screen.
		AddMulPicListener.temList.clear();
		AddMulPicListener.mulMapAddImage.clear();
		AddMulPicListener.mulMapNameText.clear();
		AddMulPicListener.backData.clear();
		AddMulPicListener.addMatNameList.clear();
	}
	
	/**
	 * Click on one thumbnail slot: line is the row key and column is the slot 0 to 2. It opens the
	 * viewer with the original URL at that position. If the row has fewer details than column + 1,
	 * or no entry, the get throws and the click does nothing.
	 */
	class ShowImageListener implements View.OnClickListener{
	    int line = 0;
	    int column = 0;
	    public ShowImageListener(int i,int jj) {
          line = i;
          column = jj;
        }

        @Override
        public void onClick(View arg0) {
	        Intent imgIntent = new Intent(AgentAllMessageActivity.this, DetailMatialImgShowActivity.class);
            try{
            imgIntent.putExtra("orgUrl", AddMulPicListener.showWhatPic.get(line+"").get(column));
            startActivity(imgIntent);
            }catch(Exception e)
            {
            }
        }
	    
	}
	
	/**
	 * Click on a row's add button: it opens the bottom popup with three choices, and each choice
	 * first sets currentPos to this row index.
	 */
	class UploadMulMapAddImage implements View.OnClickListener{
        int index;
        public UploadMulMapAddImage(int index) {
            this.index = index;
        }
        @Override
        public void onClick(View view) {
            menuWindow = new SelectPicPopupWindow(AgentAllMessageActivity.this,itemsOnClick);
            menuWindow.showAtLocation((View) findViewById(R.id.ll_popupwindow_bottom_upload),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
       //为弹出窗口实现监听类  
        private View.OnClickListener  itemsOnClick = new View.OnClickListener(){  
             public void onClick(View v) { 
                 menuWindow.dismiss();  
                 switch (v.getId()) { 
                 case R.id.imageView_kaka_takephoto://拍照
                   currentPos=index;
                   // The camera is started only when external storage is mounted. The file is
                   // named from the current time in milliseconds, so each capture gets a new name
                   // in the public pictures folder.
                   if (Environment.getExternalStorageState().equals(
                           android.os.Environment.MEDIA_MOUNTED)) {
                       Intent intent = new Intent(
                               MediaStore.ACTION_IMAGE_CAPTURE);
                       File outDir = Environment
                               .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                       if (!outDir.exists()) {
                           outDir.mkdirs();
                       }
                       File outFile = new File(outDir, System.currentTimeMillis()
                               + ".jpg");

                       picFileFullName = outFile.getAbsolutePath();
                       intent.putExtra(MediaStore.EXTRA_OUTPUT,
                               Uri.fromFile(outFile));
                       intent.putExtra("android.intent.extra.videoQuality", 1);
                       startActivityForResult(intent,
                               CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                   }
                   break;  
                 // The album gets the row through "whichRow". localPicRef is raised so that
                 // onResume redraws this row's thumbnails, and any earlier album selection in Bimp
                 // is cleared first.
                 case R.id.imageView_local_pictrue://从本地图库上传图片
                   currentPos=index;
           		   Intent intent = new Intent(AgentAllMessageActivity.this,
       					   AlbumActivity.class);
       			   intent.putExtra("whichRow", currentPos);
       			   intent.putExtra("flag", "1");
       			   localPicRef++;
       			   Bimp.tempSelectBitmap.clear();
       			   startActivity(intent);
                   break;  
                 case R.id.imageView_source_manager:
                     currentPos=index;
                   // When backData is not empty, the resource manager opens only after
                   // confirmation. Either way refreshFlag is set to 2 so that onResume reloads
                   // every row from the server.
                   if(AddMulPicListener.backData.size()!=0){
                        Dialog pubDialog1 = new CommentDialog(AgentAllMessageActivity.this, R.style.CommDialog);
                        pubDialog1.setContentView(R.layout.togoto_activity);
                        pubDialog1.show();
                        Button pubCancelBtn = (Button) pubDialog1.findViewById(R.id.togoto_cancle_go);
                        Button pubFinishBtn = (Button) pubDialog1.findViewById(R.id.togoto_besure_go);
                        pubCancelBtn.setOnClickListener(new togotoCancelBtnListener(pubDialog1));
                        pubFinishBtn.setOnClickListener(new togotoFinishBtnListener(pubDialog1));
                   }else{
                       Intent bIntent = new Intent(AgentAllMessageActivity.this, AgentResourceManageActivity.class);
                       Bundle bundle = new Bundle();
                       try{
                       // For a row index past the server's list, the get throws and the name is
                       // taken from addMatNameList at the same index.
                       bundle.putString("matName", upBean.getMatlist().get(currentPos).getMatName());
                       }catch(Exception e){
                           bundle.putString("matName", AddMulPicListener.addMatNameList.get(currentPos));
                       }
                       bundle.putString("relationId", reqId);
                       bundle.putString("matId", matId);
                       bIntent.putExtras(bundle);
                       startActivity(bIntent);
                       refreshFlag = 2;
                   }
                   
                   break;
                 } 
     
            }
       }; 
       
    }
	
	/**
	 * Cancel button of the confirm dialog: it only closes the dialog, so nothing is opened and no
	 * flag changes.
	 */
	class togotoCancelBtnListener implements View.OnClickListener{
        Dialog pubDialog;
        public togotoCancelBtnListener(Dialog pubDialog1) {
            this.pubDialog = pubDialog1;
        }
        @Override
        public void onClick(View arg0) {
       	 pubDialog.dismiss();
        }
   }
   
   /**
    * OK button of the confirm dialog shown from the add-material button: it goes on to
    * AddUpLoadMessage exactly as the direct path does, including addRefresh = 2.
    */
   class togotoFinishBtnListener2 implements View.OnClickListener{
        Dialog pubDialog1;
        public togotoFinishBtnListener2(Dialog pubDialog1) {
            this.pubDialog1 = pubDialog1;
       }
       @Override
       public void onClick(View arg0) {
           pubDialog1.dismiss();
           Intent addIntent = new Intent(AgentAllMessageActivity.this,AddUpLoadMessage.class);
           addIntent.putExtra("whereCome", "AgentAllMessageActivity");
           addRefresh = 2;
           startActivity(addIntent);
       }
   }
   
   /**
    * OK button of the confirm dialog shown from the popup's resource-manager choice: it repeats
    * that choice's direct path, using the currentPos already set.
    */
   class togotoFinishBtnListener implements View.OnClickListener{
        Dialog pubDialog1;
        public togotoFinishBtnListener(Dialog pubDialog1) {
            this.pubDialog1 = pubDialog1;
       }
       @Override
       public void onClick(View arg0) {
           pubDialog1.dismiss();
           Intent bIntent = new Intent(AgentAllMessageActivity.this, AgentResourceManageActivity.class);
           Bundle bundle = new Bundle();
           try{
           bundle.putString("matName", upBean.getMatlist().get(currentPos).getMatName());
           }catch(Exception e){
               bundle.putString("matName", AddMulPicListener.addMatNameList.get(currentPos));
           }
           bundle.putString("relationId", reqId);
           bundle.putString("matId", matId);
           bIntent.putExtras(bundle);
           startActivity(bIntent);
           refreshFlag = 2;
       }
   }
   
   /**
    * Flags read in onResume: localPicRef counts album launches not yet redrawn, addRefresh is 2
    * after leaving for AddUpLoadMessage, and refreshFlag is 2 after leaving for the resource
    * manager. Each is reset once handled.
    */
   int localPicRef = 0;
   int addRefresh = 1;
   int refreshFlag = 1;
    
    /**
     * Created on the main thread in onCreate, so its messages are handled there. Message 1 redraws
     * row currentPos, and message 3 carries a row index as an Integer in obj and wires that row's
     * listeners without closing the wait dialog.
     */
    public class UpDataAgentActivityUiHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				upDataUi();
				break;
			
			case 3:
                int clickTimes = (Integer) msg.obj;
                MulPicOnClick(clickTimes);
                break;
			}

		}

		private void MulPicOnClick(final int i) {
		    // 相机拍照上传 图片
		    AddMulPicListener.mulMapAddImage.get(i).setOnClickListener(new UploadMulMapAddImage(i));
            Log.v("size(", AddMulPicListener.mulMapAddImage.size()+"");
            for(int jj=0;jj<3;jj++){
                AddMulPicListener.mulList.get(i+"").get(jj).setOnClickListener(new ShowImageListener(i,jj));
            }
            
        }
		
		/**
		 * Same redraw as in onResume: row currentPos shows its last three bitmaps, newest in slot
		 * 0. With fewer than three bitmaps, the exception stops the remaining slots and is
		 * ignored.
		 */
		private void upDataUi() {
		try{	
			//取list大小，取最后一张之前的三张
			int temListSize = AddMulPicListener.temList.get(currentPos+"").size();
			Log.v("temlisrSize", temListSize+"");
			AddMulPicListener.mulList.get(currentPos+"").get(0)
				.setImageBitmap(AddMulPicListener.temList.get(currentPos+"").get(temListSize-1));
			AddMulPicListener.mulList.get(currentPos+"").get(1)
            	.setImageBitmap(AddMulPicListener.temList.get(currentPos+"").get(temListSize-2));
			AddMulPicListener.mulList.get(currentPos+"").get(2)
            	.setImageBitmap(AddMulPicListener.temList.get(currentPos+"").get(temListSize-3));
	        }catch(Exception e)
	        {
	            
	        }
			
		}
			
	}
}

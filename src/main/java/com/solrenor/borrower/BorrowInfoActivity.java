/*
 * Lets a borrower enter a loan amount and monthly cost, pick a repayment period, deadline and
 * service count from server-supplied lists, and send the result either as a new record or as an
 * edit of an existing one. init reads borInfoFlag from the launching intent. For "0" it only loads
 * the three option lists; for any other value it also fetches the stored record by reqId. List
 * replies and the record reply arrive asynchronously and in any order, so each list success can
 * start a worker thread that waits for the matching old value and then hands the found index to
 * SelectHandler. performOnClick validates the text fields and routes to squareParams for "0" or
 * motifyParams for "1"/"3", each posting a relFlag that picks the follow-up screen.
 */
package com.solrenor.borrower;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.bean.BorInfoBean;
import com.solrenor.bean.ListTypeBean;
import com.solrenor.bean.MessageBean;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.AgentCardAppointActivity;
import com.solrenor.uploadmessage.UploadReceiptSuccessActivtiy;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BorrowInfoActivity extends Activity
{
	private String TAG="BorrowInfoActivity";
	private Intent bIntent;
	private HttpUtils httpUtils;
	/**
	 * borInfoFlag selects create mode ("0") or edit mode ("1" or "3") in performOnClick and the
	 * list callbacks, and the post callbacks overwrite it after a successful send. reqId
	 * identifies the stored record for edits and is replaced by the server's id after a successful
	 * first post.
	 */
	private String borInfoFlag,reqId,userId;
	
	/**
	 * Created in init on the thread running onCreate, so its messages are handled on that thread;
	 * the worker threads use it to change spinner selections.
	 */
	private SelectHandler handler;
	private String urlListType=null;
	private String urlWriteBorInfo=null;
	private String urlGetBorInfo=null;
	private String urlMotifyBorInfo=null;
	 
	private Spinner repaySpinner,deadlineSpinner,serveNumSpinner;
	private EditText inputBorrowEt,inputCostEt;
	/**
	 * Shared by the repayment and deadline list callbacks. Each overwrites it and reads its list
	 * immediately, so neither depends on the other's reply.
	 */
	private MessageBean msgBean=null;
	/**
	 * Raw option beans from the server. Only their getVALUE strings are shown, copied into the
	 * matching value lists below.
	 */
	private List<ListTypeBean> listTypeDeadlineList;
	private List<ListTypeBean> listTypeRepayList;
	private List<ListTypeBean> listTypeServeNumList;
	
	/**
	 * Backing data for the three spinner adapters, created once in init. Each list-success method
	 * appends to them, and the preselect threads search them by string.
	 */
	private List<String> repayValueList=null;
	private List<String> deadlineValueList=null;
	private List<String> serveNumValueList=null;
	/**
	 * Text read from the two EditTexts at click time; sent by both post methods and partly stored
	 * in preferences by their broker branches.
	 */
	private String borAmountStr,costStr;
	private ArrayAdapter<String> repayAdapter;
	private ArrayAdapter<String> deadlineAdapter;
	
	private ArrayAdapter<String> serveAdapter;
	private String  borAmount=null,borPeriod=null,monthCost=null,orderNum=null,deadLine=null;
	
	/**
	 * Last strings reported by each spinner's listener. They are sent as period, order number and
	 * deadline, and stay null until a spinner reports a selection.
	 */
	private String relFlag=null,repaySelectStr=null,serveSelectStr=null,deadlineSelectStr=null;
	/**
	 * Set per button before posting: FLAG_STR1 for save, FLAG_STR0 for publish, FLAG_STR2 for the
	 * broker button; the success callbacks branch on the same value.
	 */
	private String publishFlag = null;
	private boolean value1Ok =false,value2Ok=false,value3Ok=false;
	
	/**
	 * Each one ends one preselect loop. They are volatile so a worker thread sees the value
	 * whether it set it itself or the record-fetch failure callback set it.
	 */
	private volatile boolean hasrepayFlag = false,hasdeadlineFlag=false,hassernumFlag=false;
	/**
	 * Message.what codes that tell SelectHandler which spinner receives msg.arg1 as its new
	 * position.
	 */
	private final int REPAY_OK=32;
	private final int DEADLINE_OK = 33;
	private final int ORDERNUM_OK = 34;
	private String oldBorAmount,oldMonthCost;//修改借款信息需要这些值
	/**
	 * volatile because the record callback writes them while worker threads poll them; null here
	 * means the record has not arrived yet.
	 */
	private volatile String oldBorPeriod,oldOrderNum,oldDeadLine;
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.borrowinfo);
		
		init();
	}

	private void init()
	{
		bIntent = getIntent();
		// Read unguarded, so the equals calls below require the launching intent to carry this
		// extra.
		borInfoFlag = bIntent.getStringExtra(Constance.BORROWINFO_FLAG);
		bIntent.getStringExtra(Constance.MTFY_BORINFO_FLAG);
		
		// userId comes from saved preferences and is sent with the record fetch and every write.
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		if(!borInfoFlag.equals("0"))
		{
			// Only non-create modes carry a record id. In create mode reqId stays null until a
			// first post returns one.
			reqId = bIntent.getStringExtra(Constance.STR_REQID);
		}

		handler=new SelectHandler();
		httpUtils=new HttpUtils();
		
		httpUtils.configCurrentHttpCacheExpiry(10000L); // 设置缓存时间10s

		// All four endpoints share UrlHead. The three list requests reuse urlListType and differ
		// only in the list-type parameter.
		urlListType=Constance.UrlHead+Constance.UrlListType;
		urlWriteBorInfo = Constance.UrlHead+Constance.UrlWirteBorrowInfo;
		urlGetBorInfo = Constance.UrlHead+Constance.UrlGetBorInfo;
		urlMotifyBorInfo = Constance.UrlHead+Constance.UrlMotifyBorInfo;
		
		
		repaySpinner=(Spinner)findViewById(R.id.repaySpinner);
		deadlineSpinner=(Spinner)findViewById(R.id.deadline_spinner);
		serveNumSpinner=(Spinner)findViewById(R.id.serveNum_spinner);
		
		inputBorrowEt=(EditText) findViewById(R.id.input_borrow_et);
		inputCostEt=(EditText) findViewById(R.id.input_cost_et);

		repayValueList=new ArrayList<String>();
		deadlineValueList=new ArrayList<String>();
		serveNumValueList = new ArrayList<String>();
		// The record fetch is sent before the list requests, but replies can still return in
		// either order; the preselect threads in the list-success methods handle both orders.
		if(!borInfoFlag.equals("0"))
		{
			//得到reqid 后需要调用只能匹配接口，得到借款信息，用于显示用户借款数据，并修改
			this.getBorInfoParam( reqId,userId);
		}

		// Each of these calls only sends a request. Spinners are filled later, in the success
		// callbacks.
		repaymentList();
		serveNumList();
		deadlineList();
		clickListener();
	}


	private void repaymentList()
	{
		RequestParams repayParams = new RequestParams();
		repayParams.addBodyParameter(Constance.PARAM_LISTTYPE,Constance.SERVER_LISTTYPR_STS1);
		// The repayment and deadline lists send STR_NULL as the user id, while serveNumList sends
		// the stored user id.
		repayParams.addBodyParameter(Constance.STR_USERID,Constance.STR_NULL);
		doRepayPost(urlListType, repayParams);
	}
	
	private void deadlineList()
	{
		RequestParams deadlineParams = new RequestParams();
		deadlineParams.addBodyParameter(Constance.PARAM_LISTTYPE,Constance.SERVER_LISTTYPE_STS2);
		deadlineParams.addBodyParameter(Constance.STR_USERID,Constance.STR_NULL);
		doDeadlinePost(urlListType, deadlineParams);
	}
	
	private void serveNumList()
	{
		RequestParams serveNumParams = new RequestParams();
		
		serveNumParams.addBodyParameter(Constance.PARAM_LISTTYPE,Constance.SERVER_LISTTYPE_STS7);
		serveNumParams.addBodyParameter(Constance.STR_USERID,SharePrefrencesUtil
				.getStringValue(this, Constance.STR_USERID));
		doServeNumPost(urlListType, serveNumParams);
	}
	
	private void repayListSuccess()
	{
		// Appends rather than replaces, so a second successful reply would add its values after
		// the first set.
		for(int i=0;i<listTypeRepayList.size();i++)
		{
			repayValueList.add(listTypeRepayList.get(i).getVALUE());
		}
		repayAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,repayValueList);
		repayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		repaySpinner.setAdapter(repayAdapter);
		// Preselection runs only in modes "1" and "3". Other non-create modes still load the
		// record text but leave the spinners on their defaults.
		if("3".equals(borInfoFlag)||"1".equals(borInfoFlag))
		{
			// The wait runs on a new thread so the main thread stays free to deliver the record
			// reply that ends it.
			new Thread(new Runnable()
			{
				
				@Override
				public void run()
				{
					// Exits only after oldBorPeriod becomes non-null. If the record fetch fails,
					// its failure callback ends this loop.
					while(hasrepayFlag==false)
					{
						if(oldBorPeriod!=null)
						{
							// Runs on the worker thread, so the selection is posted through
							// handler instead of touching the spinner here.
							setSpinnerItemSelectedByValue1(repayValueList,oldBorPeriod);
							hasrepayFlag =true;
						}
					}
				}
			}).start();
		}
	}
	
	private void deadlineListSuccess()
	{
		for(int i=0;i<listTypeDeadlineList.size();i++)
		{
			deadlineValueList.add(listTypeDeadlineList.get(i).getVALUE());
		}
		deadlineAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,deadlineValueList);
		deadlineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deadlineSpinner.setAdapter(deadlineAdapter);
		if("3".equals(borInfoFlag)||"1".equals(borInfoFlag))
		{
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					// Same pattern as the repayment list, keyed on oldDeadLine and
					// hasdeadlineFlag; the record failure callback also ends this loop.
					while(hasdeadlineFlag==false)
					{
						if(oldDeadLine!=null)
						{
							setSpinnerItemSelectedByValue2(deadlineValueList,oldDeadLine);
							hasdeadlineFlag = true;
						}
					}
				}
			}).start();
		}
	}
	
	private void serveListSuccess()
	{
		for(int i=0;i<listTypeServeNumList.size();i++)
		{
			serveNumValueList.add(listTypeServeNumList.get(i).getVALUE());
		}
		serveAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,serveNumValueList);
		serveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		serveNumSpinner.setAdapter(serveAdapter);
		if("3".equals(borInfoFlag)||"1".equals(borInfoFlag))
		{
			new Thread(new Runnable()
			{
				
				@Override
				public void run()
				{
					// Waits like the other two lists until oldOrderNum has arrived.
					while(hassernumFlag==false)
					{
						if(oldOrderNum!=null)
						{
							setSpinnerItemSelectedByValue3(serveNumValueList,oldOrderNum);
							hassernumFlag = true;
						}
					}
				}
			}).start();
		}
	}
	
	
	/**
	 * Builds the first-time write from the two typed strings, the three spinner strings and the
	 * button's flag as the release flag. No reqId is sent, so the server assigns one.
	 */
	private void squareParams(String flag)
	{
		RequestParams squareParams = new RequestParams();
		squareParams.addBodyParameter(Constance.STR_USERID, userId);
		squareParams.addBodyParameter(Constance.STR_BORROWAMOUNT,borAmountStr);
		squareParams.addBodyParameter(Constance.STR_BORROWPERIOD, repaySelectStr);
		squareParams.addBodyParameter(Constance.STR_MONTHCOST, costStr);
		squareParams.addBodyParameter(Constance.STR_ORDERNUM, serveSelectStr);
		squareParams.addBodyParameter(Constance.STR_DEADLINE,deadlineSelectStr);
		squareParams.addBodyParameter(Constance.STR_RELFLAG, flag);
		doPost(urlWriteBorInfo,squareParams,flag);
	}
	
	/**
	 * On a success reply the flag picks the next step. FLAG_STR0 opens the receipt screen and
	 * finishes this one. FLAG_STR2 opens the broker appointment screen with the new reqId.
	 * FLAG_STR1 keeps the new reqId and shows a toast. Any other server message is shown as a
	 * toast.
	 */
	private void doPost(String url, RequestParams params,final String flag)
	{
		// 往广场中发借款信息
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> info)
			{
				Log.v(TAG, info.result);
				MessageBean msgBean = JSONObject
						.parseObject(info.result, MessageBean.class);
				if(msgBean!=null)
				{
					if(msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS))
					{
						Intent flagIntent = new Intent();
						if (flag.equals(Constance.FLAG_STR0))
						{
							// 前往借款信息接收接口
							flagIntent.setClass(BorrowInfoActivity.this,UploadReceiptSuccessActivtiy.class);
							startActivity(flagIntent);
							finish();
							borInfoFlag=Constance.FLAG_STR0;
						} else if (flag.equals(Constance.FLAG_STR2))
						{
							// 前往经纪人预约接口
							borInfoFlag=Constance.FLAG_STR1;
							flagIntent.setClass(BorrowInfoActivity.this,AgentCardAppointActivity.class);
							//在经纪人预约的时候需要借款ID
						    reqId = msgBean.getReqId();
						   
							flagIntent.putExtra(Constance.STR_REQID,reqId);
							//保存本地的借款信息
							SharePrefrencesUtil.putStringValue
							(BorrowInfoActivity.this, Constance.STR_BORROWAMOUNT,borAmountStr);
							SharePrefrencesUtil.putStringValue
							(BorrowInfoActivity.this, Constance.STR_BORROWPERIOD,repaySelectStr);
							startActivity(flagIntent);
						}else if (flag.equals(Constance.FLAG_STR1))
						{
							// Switching borInfoFlag and keeping the returned reqId lets later
							// clicks on this screen address the record just created rather than
							// posting another new one, provided the new flag is a value
							// performOnClick tests.
							borInfoFlag=Constance.FLAG_STR1;
							reqId =msgBean.getReqId();
							ToastUtil.showToast(BorrowInfoActivity.this,
									"保存完成", 1000);
						}
					}
					else
					{
						ToastUtil.showToast(BorrowInfoActivity.this, 
								msgBean.getResmsg(), 2000);
					}
				}
			}
			@Override
			public void onFailure(HttpException error, String msg)
			{
				ToastUtil.showToast(BorrowInfoActivity.this, "保存失败，请检查网络", 2000);
			}
		});
	}
	
	
	/**
	 * Parses the reply into the shared msgBean and, on success, copies its list and fills the
	 * repayment spinner. A non-success reply is ignored here, while the service-count request
	 * shows the server message.
	 */
	private void doRepayPost(String urlListType,RequestParams params)
	{
		httpUtils.send(HttpRequest.HttpMethod.POST, urlListType, params, new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> info)
			{
				Log.v(TAG, info.result);
				
				msgBean=JSONObject.parseObject(info.result, MessageBean.class);
				
				if(msgBean!=null && msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS))
				{
					listTypeRepayList=msgBean.getListType();
					
					repayListSuccess();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				ToastUtil.showToast(BorrowInfoActivity.this, "还款期限列表获取失败",2000);
			}
		});
	}
	
	private void doDeadlinePost(String urlListType,RequestParams params)
	{
		// Same flow as doRepayPost, for the deadline list and without logging the reply.
		httpUtils.send(HttpRequest.HttpMethod.POST, urlListType, params, new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> info)
			{
				msgBean=JSONObject.parseObject(info.result, MessageBean.class);

				if(msgBean!=null && msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS))
				{
					listTypeDeadlineList=msgBean.getListType();

					deadlineListSuccess();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				ToastUtil.showToast(BorrowInfoActivity.this, "完成期限列表获取失败",2000);

			}
		});
	}
	
	private void doServeNumPost(String url,RequestParams params)
	{
		// Uses a local MessageBean rather than the shared field, and toasts the server message
		// when the reply is not a success.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> info)
			{
				Log.v("serverNum::::", info.result);
				MessageBean msgBean = JSONObject.parseObject(info.result,
						MessageBean.class);
				if (msgBean != null)
				{
					if (msgBean.getResmsg().equals(
							Constance.SERVER_RESMSG_SUCCESS))
					{
						listTypeServeNumList = msgBean.getListType();
						
						serveListSuccess();
					} else
					{
						ToastUtil.showToast(BorrowInfoActivity.this,
								msgBean.getResmsg(), Constance.SHOWTIME);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				ToastUtil.showToast(BorrowInfoActivity.this, "服务人数列表获取失败", 2000);

			}
		});
	}
	
	
	private void clickListener()
	{

		// Each listener stores the chosen item's string. These fields are what squareParams and
		// motifyParams send, so a selection made by SelectHandler is sent unless the user changes
		// it.
		repaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				repaySelectStr = parent.getItemAtPosition(position).toString();
				Log.v(TAG, repaySelectStr);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
		
		deadlineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				deadlineSelectStr = parent.getItemAtPosition(position).toString();
				Log.v(TAG, deadlineSelectStr);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
		
		serveNumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				serveSelectStr = parent.getItemAtPosition(position).toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
	}
	
	/**
	 * Runs on the thread that created it in init and applies positions computed on worker threads.
	 * A changed selection is reported to the listeners in clickListener, which update the
	 * selected-string fields.
	 */
	class SelectHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case REPAY_OK:
				int repaySelection=msg.arg1;

				repaySpinner.setSelection(repaySelection, true);
				break;

			case DEADLINE_OK:
				int deadlineSelection = msg.arg1;
				deadlineSpinner.setSelection(deadlineSelection, true);
				break;
			case ORDERNUM_OK:
				int orderNumSelection = msg.arg1;
				serveNumSpinner.setSelection(orderNumSelection, true);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Scans the list and posts one REPAY_OK message for each matching index. With no match nothing
	 * is posted and the spinner keeps its item. With duplicates the handler applies them in order,
	 * so the last match stays selected. Example: list [3, 6, 12] and value "6" posts arg1 = 1.
	 */
	private void setSpinnerItemSelectedByValue1(List<String> spinner1,String value1)
	{
		int m=spinner1.size();
		for(int i=0;i<m;i++)
		{
			if(value1.equals(spinner1.get(i).toString()))
			{
				Message msg=new Message();
				msg.what=REPAY_OK;
				msg.arg1=i;
				handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Same scan as setSpinnerItemSelectedByValue1, posting DEADLINE_OK for the deadline spinner.
	 */
	private void setSpinnerItemSelectedByValue2(List<String> spinner2,String value2)
	{
		int n=spinner2.size();
		for(int j=0;j<n;j++)
		{
			if(value2.equals(spinner2.get(j)))
			{
				Message msg=new Message();
				msg.what=DEADLINE_OK;
				msg.arg1=j;
				handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Same scan again, posting ORDERNUM_OK for the service-count spinner.
	 */
	private void setSpinnerItemSelectedByValue3(List<String> spinner3,String value3)
	{
		int k=spinner3.size();
		for(int s=0;s<k;s++)
		{
			if(value3.equals(spinner3.get(s)))
			{
				Message msg=new Message();
				msg.what=ORDERNUM_OK;
				msg.arg1=s;
				handler.sendMessage(msg);
			}
		}
	}
	
	
	
	/**
	 *@description 借款信息修改，获取接口
	 */
	private void getBorInfoParam(String reqId,String userId)
	{
		// Sends only the record id and user id. The reply fills the two text inputs and the old
		// values that the preselect threads wait for.
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_REQID,reqId);
		params.addBodyParameter(Constance.STR_USERID, userId);
		
		doGetBorInfoPost(urlGetBorInfo, params);
	}
	//获取修改借款信息的请求，需先得到借款，再传入对应的stspinner中
	private void doGetBorInfoPost(String url,RequestParams params)
	{
		// On a success reply, the old values set here release the waiting preselect threads. On
		// network failure all three stop flags are set instead, so those threads end without
		// selecting anything.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> info)
			{
				Log.v("获取借款信息", info.result);
				BorInfoBean borBean = JSONObject.parseObject(info.result, BorInfoBean.class);
				// Comparing from the constant side means a reply without resmsg simply skips the
				// update.
				if(Constance.SERVER_RESMSG_SUCCESS.equals(borBean.getResmsg()))
				{
					//借款信息的显示，在此用于修改借款信息
					oldBorAmount = borBean.getBorrowAmount();
					oldMonthCost = borBean.getMonthCost();
					// Assigning these volatile fields is what ends the polling loops; the amount
					// and monthly cost are only shown as text.
					oldBorPeriod = borBean.getBorrowPeriod();
					oldOrderNum = borBean.getOrderNum();
					oldDeadLine = borBean.getDeadLine();
					
					inputBorrowEt.setText(oldBorAmount);
					inputCostEt.setText(oldMonthCost);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				hasrepayFlag = true;
				hasdeadlineFlag = true;
				hassernumFlag = true;
				ToastUtil.showToast(BorrowInfoActivity.this, "借款信息获取失败", 2000);
				
			}
			
		});
	}
	//修改借款服务信息
	private void motifyParams(String relFlag)
	{
		// Same fields as squareParams plus reqId, which names the record to change. reqId comes
		// from the intent or from an earlier successful first post.
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_REQID,reqId);
		params.addBodyParameter(Constance.STR_BORROWAMOUNT,borAmountStr);
		params.addBodyParameter(Constance.STR_BORROWPERIOD, repaySelectStr);
		params.addBodyParameter(Constance.STR_MONTHCOST, costStr);
		params.addBodyParameter(Constance.STR_ORDERNUM, serveSelectStr);
		params.addBodyParameter(Constance.STR_DEADLINE,deadlineSelectStr);
		params.addBodyParameter(Constance.STR_RELFLAG, relFlag);
		doMotifyPost(urlMotifyBorInfo,params,relFlag);
	}
	//修改借款参数
	private void doMotifyPost(String url,RequestParams params,final String relFlag)
	{
		// Branches on relFlag like doPost, with two differences: publishing opens the receipt
		// screen without finishing this one, and the broker screen gets the existing reqId rather
		// than one from the reply.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> info)
			{
				Log.v("修改借款信息-", info.result);
				MessageBean msgBean = JSONObject.parseObject(info.result,MessageBean.class);
				if(msgBean!=null)
				{
					if(msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS))
					{
						//借款信息发布、经纪人预约见面点击保存、发布、经纪人预约跳转
						//需要reqId
						Intent relIntent  = new Intent();
						if(relFlag.equals(Constance.FLAG_STR0))
						{
							borInfoFlag=Constance.FLAG_STR0;
							relIntent.setClass(BorrowInfoActivity.this, UploadReceiptSuccessActivtiy.class);
							startActivity(relIntent);
						}else if(relFlag.equals(Constance.FLAG_STR2))
						{
							borInfoFlag=Constance.FLAG_STR1;
							relIntent.setClass(BorrowInfoActivity.this,AgentCardAppointActivity.class);
							// 经纪人预约需要借款ID
							relIntent.putExtra(Constance.STR_REQID,reqId);
							
							Log.v("put-reqiD", reqId);
							//将最新的借款信息保存到本地
							SharePrefrencesUtil.putStringValue
							(BorrowInfoActivity.this, Constance.STR_BORROWAMOUNT,borAmountStr);
							SharePrefrencesUtil.putStringValue
							(BorrowInfoActivity.this, Constance.STR_BORROWPERIOD,repaySelectStr);
							startActivity(relIntent);
						}else if(relFlag.equals(Constance.FLAG_STR1))
						{
							borInfoFlag=Constance.FLAG_STR1;
							ToastUtil.showToast(BorrowInfoActivity.this,
									"保存完成", 1000);
						}
					}else
					{
						ToastUtil.showToast(BorrowInfoActivity.this,
								msgBean.getResmsg(), Constance.SHOWTIME);
					}
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				ToastUtil.showToast(BorrowInfoActivity.this, "修改失败，请检查网络", 2000);
				
			}
		});
	}
	
	/**
	 * 处理返回、保存、发布到广场和经纪人预约的点击
	 */
	public void performOnClick(View v)
	{
		// Each action button re-reads both text fields and rejects empty ones before choosing
		// create or modify by borInfoFlag. A borInfoFlag other than "0", "1" or "3" sends nothing.
		switch (v.getId())
		{
		case R.id.borrowInfoBack:
			finish();
			break;

		case R.id.save_linear:
			// Save checks only for empty text. Unlike publish and broker, it sends non-numeric or
			// zero amounts as typed.
			borAmountStr=inputBorrowEt.getText().toString();
			costStr=inputCostEt.getText().toString();
			if(borAmountStr==null||borAmountStr.equals(""))
			{
				ToastUtil.showToast(BorrowInfoActivity.this,
						"请输入借款金额", 2000);
			} else if (costStr==null||costStr.equals(""))
			{
				ToastUtil.showToast(BorrowInfoActivity.this,
						"请输入月综合成本", 2000);
			} else
			{
				publishFlag = Constance.FLAG_STR1;
			
				if(borInfoFlag.equals("0"))
				{
					//发布借款信息第一次
					squareParams(publishFlag);
				}else if (borInfoFlag.equals("1")||borInfoFlag.equals("3"))
				{
					//修改借款内容
					motifyParams(publishFlag);
				}
			}
			break;

		// Example: amount "5000" and cost "30" parse to non-zero ints, so publishFlag becomes
		// FLAG_STR0 and, in mode "0", squareParams posts a new record.
		case R.id.send_square_btn:
			borAmountStr = inputBorrowEt.getText().toString();
			costStr=inputCostEt.getText().toString();
			if(borAmountStr==null||borAmountStr.equals(""))
			{
				ToastUtil.showToast(BorrowInfoActivity.this,
						"请输入借款金额", 2000);
			}else if (costStr==null||costStr.equals(""))
			{
				ToastUtil.showToast(BorrowInfoActivity.this,
						"请输入月综合成本", 2000);
			}else
			{
				// Text that Integer.parseInt cannot read, such as "1.5" or values above 2147483647,
				// is refused with a toast. "0" is rejected by the check below, and "00" also
				// parses to 0 and is rejected too.
				int borInter,costInter;
				try
				{
					borInter = Integer.parseInt(borAmountStr);
					costInter=Integer.parseInt(costStr);
				}catch(NumberFormatException e)
				{
					ToastUtil.showToast(BorrowInfoActivity.this,
							"请输入有效的借款金额和月综合成本", 2000);
					// This break leaves the switch, so no request is sent after a parse failure.
					break;
				}
				if(borInter==0||costInter==0)
				{
					ToastUtil.showToast(BorrowInfoActivity.this,
							"借款金额或负担的月综合成本不能为0", Constance.SHOWTIME);
				}else
				{
					publishFlag = Constance.FLAG_STR0;
					if(borInfoFlag.equals("0"))
					{
						squareParams(publishFlag);
					}else if(borInfoFlag.equals("1")||borInfoFlag.equals("3"))
					{
						motifyParams(publishFlag);
					}
				}
			}
			break;

		// Same checks as publish. FLAG_STR2 makes the success callback open the broker appointment
		// screen and store the amount and period in preferences.
		case R.id.commissin_broker_btn:
			borAmountStr = inputBorrowEt.getText().toString();
			costStr=  inputCostEt.getText().toString();
			if(borAmountStr==null||borAmountStr.equals(""))
			{
				ToastUtil.showToast(BorrowInfoActivity.this,
						"请输入借款金额", 2000);
			}else if (costStr==null||costStr.equals(""))
			{
				ToastUtil.showToast(BorrowInfoActivity.this,
						"请输入月综合成本", 2000);
			}else
			{
				int borInter,costInter;
				try
				{
					borInter = Integer.parseInt(borAmountStr);
					costInter=Integer.parseInt(costStr);
				}catch(NumberFormatException e)
				{
					ToastUtil.showToast(BorrowInfoActivity.this,
							"请输入有效的借款金额和月综合成本", 2000);
					break;
				}
				if(borInter==0||costInter==0)
				{
					ToastUtil.showToast(BorrowInfoActivity.this,
							"借款金额或负担的月综合成本不能为0", Constance.SHOWTIME);
				}else
				{
					publishFlag=Constance.FLAG_STR2;
					if(borInfoFlag.equals("0"))
					{
						squareParams(publishFlag);
					}else if (borInfoFlag.equals("1")||borInfoFlag.equals("3"))
					{
						motifyParams(publishFlag);
					}
					
				}
			}
			break;
		}
	}
}

/*
 * Lists the user's distributed products in a ListView, but only after three network replies have
 * come back through one handler: the product page and two select lists. init registers the handler
 * with the ParserUtil singleton and fires all three requests. handleMessage stores each reply, and
 * the counters spinnerTimes and adapterTimes decide which reply calls loadLvAdapter. Save and
 * delete replies show a toast and, on "success", request the product list again; that reply passes
 * through the same gate.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.adapter.ProductAdapter;
import com.solrenor.bean.AgentCentenCenGoodsBean;
import com.solrenor.bean.AgentCentenCenGoodsListBean;
import com.solrenor.bean.ListTypeBean;
import com.solrenor.contances.Constance;
import com.solrenor.service.AgentService;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;

public class AgentCentenCenGoods extends Activity{
	
	private AgentCentenCenGoodsHandler mHandler = null;
	private String userId;
	@ViewInject(R.id.goods_r_02)
	public ListView lv;
	/**
	 * Stays true until the first loadLvAdapter call and is reset to true by init; it is used only
	 * to build the adapter's empty-on-first-load flag.
	 */
	public boolean isFrist = true;
	/**
	 * Read from the intent after init has already sent the requests; loadLvAdapter passes only
	 * whether it is non-null.
	 */
	private String sFlag= null ;
	public List<String> strList4;
	public List<String> strList5;
	public ArrayAdapter<String> arrayAdapter4;
	public ArrayAdapter<String> arrayAdapter5;
	private List<ListTypeBean> list4;
    private List<ListTypeBean> list5;
    Inflater inflater;
    /**
     * Counts select-list replies (what SELECT_LIST_4 and SELECT_LIST_5); a value of 2 means both
     * have arrived.
     */
    private int spinnerTimes = 0; //取网络数据判断因子  
    /**
     * Set to 1 once the product reply (what GETAGENTPAGE_CEN_GOODS) has arrived; it is never reset.
     */
    private int adapterTimes = 0;
    /**
     * Holds the latest product reply so that a select-list case arriving later can still load it.
     */
    private AgentCentenCenGoodsBean temDate; //网络请求临时返回变量
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_cen_goods_home);
		ViewUtils.inject(this);
		init();
		sFlag=getIntent().getStringExtra(Constance.FLOWFLAG);
	}
	
	public void init() {
		isFrist = true;
		mHandler = new AgentCentenCenGoodsHandler();
		userId = SharePrefrencesUtil.getStringValue(AgentCentenCenGoods.this,Constance.STR_USERID);
		/*************全局HANDLER**************/
		ParserUtil.getInstance().setHandler(mHandler);
		/*************网络请求**************/
		//我的分销产品
		AgentService.getAgentCentenCenGoodsInfo(userId, "1", getIntent().getStringExtra("totalNum")); 
		// SELECT_LIST_4 and SELECT_LIST_5 come back as the message codes for these two list
		// requests in the handler below.
		AgentService.getSelectList(Constance.SERVER_LISTTYPE_STS4, userId, Constance.SELECT_LIST_4);
	    AgentService.getSelectList(Constance.SERVER_LISTTYPE_STS5, userId, Constance.SELECT_LIST_5);
	}
    @Override
    protected void onResume() {
    	super.onResume();
    }
    public void performOnClick(View v) {
		switch (v.getId()) {
            case R.id.agent_center_menu_iv:
          	    finish();
          	  break;
            case R.id.finishButagent: //添加产品
            	// Asks for the product list again before opening AgentCententCen.
            	AgentService.getAgentCentenCenGoodsInfo(userId, "1", "1");
          	    Intent ceint1 = new Intent(AgentCentenCenGoods.this,
						          		   AgentCententCen.class);
          	    startActivity(ceint1);
          	  break;
         }
		
     }
    /**
     * 加载我的产品ListView
     */
 
    public void loadLvAdapter(AgentCentenCenGoodsBean msg) {
		List<AgentCentenCenGoodsListBean> productList = msg.getList();
		// The fifth argument is true only on the first load with a null or empty list. For
		// example, a first reply with 0 products gives true, while every later reply gives false
		// because isFrist was cleared.
		lv.setAdapter(new ProductAdapter(AgentCentenCenGoods.this, productList, 
					  userId, -1, isFrist && (productList == null
				      || productList.size() == 0), sFlag != null));
		isFrist = false;
    }
    class AgentCentenCenGoodsHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case Constance.GETAGENTPAGE_CEN_GOODS: //分销商管理我的页面
					temDate = (AgentCentenCenGoodsBean) msg.obj;
				    adapterTimes = 1;	
				    // Loads only when both select lists have already arrived; otherwise the later
				    // of the two select-list cases does the load.
				    if(spinnerTimes % 2 ==0 && spinnerTimes !=0){
						   loadLvAdapter(temDate);
					}
				  break;
				case Constance.SELECT_LIST_4:
					list4 = (List<ListTypeBean>)msg.obj;
					strList4 = new ArrayList<String>();
					// Builds the spinner strings from each bean's VALUE, in list order.
					for(int i=0;i<list4.size();i++){
						strList4.add(list4.get(i).getVALUE());
					 }
					arrayAdapter4 = new ArrayAdapter<String>(AgentCentenCenGoods.this,
														     android.R.layout.simple_spinner_item, strList4);
					arrayAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinnerTimes++;
					// Example order: list 4 arrives (spinnerTimes 1), then products (adapterTimes
					// 1; 1 is odd, so no load), then list 5 (spinnerTimes 2, even with
					// adapterTimes 1, so load). Once spinnerTimes is 2, any later product reply
					// loads at once in its own case.
					if(spinnerTimes %2 ==0 && adapterTimes ==1){
						loadLvAdapter(temDate);
					}
				 
				 break;
				case Constance.SELECT_LIST_5:
					list5 = (List<ListTypeBean>)msg.obj;
					strList5 = new ArrayList<String>();
					for(int i=0;i<list5.size();i++){
						strList5.add(list5.get(i).getVALUE());
						
					 }
					arrayAdapter5 = new ArrayAdapter<String>(AgentCentenCenGoods.this,
														     android.R.layout.simple_spinner_item, strList5);
					arrayAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinnerTimes++;
					// Same gate as for list 4, so whichever list arrives second triggers the load.
					if(spinnerTimes %2 ==0 && adapterTimes==1){
						loadLvAdapter(temDate);
					}
				 break;
				case Constance.SAVE_MYPRODUCT: //分销商产品修改
					
					ToastUtil.showToast(AgentCentenCenGoods.this, "提交成功", 1000);
					String rs=(String)msg.obj;
					// After a successful edit the list is requested again with a page size of
					// "1000"; the reply re-enters case GETAGENTPAGE_CEN_GOODS.
					if("success".equals(rs)){
						AgentService.getAgentCentenCenGoodsInfo(userId, "1", "1000"); // 进行网络请求
					}
					break;
				case Constance.DELETE_MYPRODUCT: //分销商产品删除
					ToastUtil.showToast(AgentCentenCenGoods.this, "删除成功", 1000);
					String rd=(String)msg.obj;
					// A reply other than "success" still shows the toast above, but no refresh is
					// requested.
					if("success".equals(rd)){
						AgentService.getAgentCentenCenGoodsInfo(userId, "1", "1000"); // 进行网络请求
					}
					break;
			}
		}	 
    }
   
}

package com.solrenor.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.adapter.AgentCenterLabelSwipAdapter;
import com.solrenor.adapter.AgentcenterProductAdapter;
import com.solrenor.adapter.ImpressionAdapter;
import com.solrenor.adapter.LableAdapter;
import com.solrenor.bean.AddGroupBean;
import com.solrenor.bean.PersonCenterAgentBean;
import com.solrenor.contances.Constance;
import com.solrenor.friend.AddLableActivity;
import com.solrenor.friend.AddProductTagActivity;
import com.solrenor.friend.AddTagActivity;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.HttpUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/**
 * 个人中心（名片）：自己的（angentUserId）或好友的（friendId），显示资料、自我标签、好友印象和代理产品。
 * 自己的名片可加标签、产品，编辑时删除标签和印象；好友的名片可写印象；标签和印象都可赞或踩。
 */
public class PersonalCenterActivity extends Activity {
	/** 名片页的Handler：接收名片数据及标签、印象、产品操作的回复，头像上传后（0x1102）刷新 */
	public static Handler personCenterHandler;

	@ViewInject(R.id.personcenter_head_iv)
	private CircleImageViewUtils headIv;// 头像
	@ViewInject(R.id.personcenter_name_tv)
	private TextView nameTv;// 昵称
	@ViewInject(R.id.personcenter_realname_tv)
	private TextView realNameTv;// 是否实名
	@ViewInject(R.id.personcenter_credit_tv)
	private TextView creditTv;// 信用指数
	@ViewInject(R.id.personcenter_city_tv)
	private TextView cityTv;// 城市
	@ViewInject(R.id.personcenter_phone_tv)
	private TextView phoneTv;// 手机号
	@ViewInject(R.id.personcenter_invite_tv)
	private TextView inviteTv;// 邀请码
	@ViewInject(R.id.personcenter_agency_tv)
	private TextView agencyTv;// 所属机构
	@ViewInject(R.id.personcenter_edit_tv)
	private TextView editTv;// 编辑/完成
	@ViewInject(R.id.personcenter_label_ll)
	private LinearLayout labelLl;// 自我标签
	@ViewInject(R.id.personcenter_impre_ll)
	private LinearLayout impreLl;// 好友印象
	@ViewInject(R.id.personcenter_impre_add_ll)
	private LinearLayout impreAddLl;// 写印象
	@ViewInject(R.id.personcenter_impre_et)
	private EditText impreEt;
	@ViewInject(R.id.personcenter_product_ll)
	private LinearLayout productLl;// 代理产品

	/** 只有自己的名片才显示的按钮 */
	private static final int[] OWN_VIEWS = { R.id.personcenter_edit_tv, R.id.personcenter_name_motify_btn,
			R.id.personcenter_agency_motify_btn, R.id.personcenter_update_btn, R.id.personcenter_product_add_btn };

	private String userId;
	private PersonCenterAgentBean centerBean;
	private String editFlag = "0";// "1" 编辑中
	private LableAdapter lableAdapter;
	private ImpressionAdapter impressionAdapter;
	private AgentcenterProductAdapter productAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		ViewUtils.inject(this);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		personCenterHandler = new PersonCenterHandler();
		lableAdapter = new LableAdapter(this, personCenterHandler);
		impressionAdapter = new ImpressionAdapter(this, personCenterHandler);
		productAdapter = new AgentcenterProductAdapter(this, null, personCenterHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getCenterInfo();
	}

	/** 请求名片数据，回复为 CENTER_AGENT_WHAT */
	private void getCenterInfo() {
		ParserUtil.getInstance().setHandler(personCenterHandler);
		Intent intent = getIntent();
		HttpUtil.fourparams(userId, intent.getStringExtra("angentUserId"), intent.getStringExtra("friendId"),
				intent.getStringExtra("addressListId"), Constance.CENTER_AGENT_WHAT);
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.personcenter_back:
			finish();
			break;
		case R.id.personcenter_edit_tv:// 编辑：标签可改可删，印象可删
			editFlag = "1".equals(editFlag) ? "0" : "1";
			editTv.setText("1".equals(editFlag) ? "完成" : "编辑");
			showCenter(centerBean);
			break;
		case R.id.personcenter_name_motify_btn:// 修改昵称
			startAddTag(centerBean.getName(), "0");
			break;
		case R.id.personcenter_agency_motify_btn:// 修改机构
			startAddTag(centerBean.getAgencyName(), "1");
			break;
		case R.id.personcenter_update_btn:// 修改资料
			startActivity(new Intent(this, AgentCententCen.class));
			break;
		case R.id.personcenter_label_add_btn:
			startActivity(new Intent(this, AddLableActivity.class));
			break;
		case R.id.personcenter_product_add_btn:
			startActivity(new Intent(this, AddProductTagActivity.class));
			break;
		case R.id.personcenter_impre_add_btn:// 写印象
			String content = impreEt.getText().toString().trim();
			if ("".equals(content)) {
				ToastUtil.showToast(this, "请输入印象内容", Constance.SHOWTIME);
			} else {
				ParserUtil.getInstance().setHandler(personCenterHandler);
				HttpUtil.addFriend(userId, centerBean.getFriendId(), content, Constance.CENTER_ADDIMPRESSION_WHAT);
			}
			break;
		}
	}

	private void startAddTag(String comments, String motifyType) {
		Intent intent = new Intent(this, AddTagActivity.class);
		intent.putExtra(Constance.STR_COMMENTS, comments);
		intent.putExtra("motifytype", motifyType);
		startActivity(intent);
	}

	private void showCenter(PersonCenterAgentBean bean) {
		centerBean = bean;
		boolean own = "1".equals(bean.getUpdateShowFlag());
		ImageLoader.getInstance().displayImage(bean.getImgUrl(), headIv, BaseApplication.getApplication().getDisplayImageOptions());
		nameTv.setText(bean.getName());
		realNameTv.setText("1".equals(bean.getRealName()) ? "已实名认证" : "未实名认证");
		creditTv.setText("信用指数 " + bean.getCreditGrade());
		cityTv.setText("城市：" + bean.getCity());
		phoneTv.setText("1".equals(bean.getPhoneShowFlag()) ? "手机：" + bean.getPhone() : "");
		inviteTv.setText("1".equals(bean.getCodeShowFlag()) ? "邀请码：" + bean.getInviteCode() : "");
		agencyTv.setText("机构：" + bean.getAgencyName());
		for (int id : OWN_VIEWS) {
			findViewById(id).setVisibility(own ? View.VISIBLE : View.GONE);
		}
		findViewById(R.id.personcenter_label_add_btn).setVisibility("1".equals(bean.getLabelAddFlag()) ? View.VISIBLE : View.GONE);
		impreAddLl.setVisibility("1".equals(bean.getImprAddFlag()) ? View.VISIBLE : View.GONE);
		// 自己的标签可编辑，好友的标签只能赞或踩
		if (own) {
			lableAdapter.setData(bean.getLabelList());
			lableAdapter.setEditFlag(editFlag);
			fill(labelLl, lableAdapter);
		} else {
			fill(labelLl, new AgentCenterLabelSwipAdapter(this, bean.getLabelList(), personCenterHandler));
		}
		impressionAdapter.setData(bean.getImprList());
		impressionAdapter.setEditFlag(own && "1".equals(editFlag) ? "1" : "0");
		fill(impreLl, impressionAdapter);
		productAdapter.setData(bean.getProductLabelList());
		productAdapter.setUpdateFlag(bean.getUpdateFlag());
		fill(productLl, productAdapter);
	}

	/** 列表在滚动页中，逐行放入 */
	private void fill(LinearLayout ll, BaseAdapter adapter) {
		ll.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			ll.addView(adapter.getView(i, null, ll));
		}
	}

	class PersonCenterHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constance.CENTER_AGENT_WHAT:// 名片数据
				PersonCenterAgentBean bean = JSONObject.parseObject(msg.obj.toString(), PersonCenterAgentBean.class);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(bean.getResmsg())) {
					showCenter(bean);
				} else {
					ToastUtil.showToast(PersonalCenterActivity.this, bean.getResmsg(), Constance.SHOWTIME);
				}
				break;
			case Constance.CENTER_ADDIMPRESSION_WHAT:// 写印象
			case Constance.CENTER_DELIMPRESSION:// 删印象
			case Constance.CENTER_DEL_LABLE_WHAT:// 删标签、产品
			case Constance.CENTER_ZANCAI_WHAT:// 标签赞踩
			case Constance.CENTER_ZANCAI_IMPRE_WHAT:// 印象赞踩
				AddGroupBean result = JSONObject.parseObject(msg.obj.toString(), AddGroupBean.class);
				if (Constance.SERVER_RESMSG_SUCCESS.equals(result.getResmsg())) {
					if (msg.what == Constance.CENTER_ADDIMPRESSION_WHAT) {
						impreEt.setText("");
					}
					getCenterInfo();
				} else {
					ToastUtil.showToast(PersonalCenterActivity.this, result.getResmsg(), Constance.SHOWTIME);
				}
				break;
			case 0x1102:// 头像已上传
				getCenterInfo();
				break;
			}
		}
	}
}

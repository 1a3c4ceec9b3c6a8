package com.solrenor.agent;

import static com.solrenor.agent.AgentHomeTest.agent;
import static com.solrenor.agent.AgentHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.R;
import com.solrenor.friend.AddLableActivity;
import com.solrenor.friend.AddProductTagActivity;
import com.solrenor.server.Backend;
import com.solrenor.server.FriendPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PersonalCenterActivityTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	/** The view with that id in the row-th row of the list with that id. */
	private View row(String list, int row, int id) {
		return ((LinearLayout) app.find(list)).getChildAt(row).findViewById(id);
	}

	private int rows(String list) {
		return ((LinearLayout) app.find(list)).getChildCount();
	}

	/** Clicks a row's view, as its adapter's listener takes it, and waits for the card to come again. */
	private void click(View v, java.util.function.BooleanSupplier then) {
		v.performClick();
		assertTrue(app.until(then, 3000));
	}

	@Test
	public void ownCardShowsLabelsImpressionsAndProductsAndEditsThem() {
		String friend = agent(app, "13711000031");
		String me = agent(app, "13711000030", "nickName", "王五", "orgName", "城东信贷", "idCardNo", "11010519491231002X",
				"impressions", "[{\"imprId\":\"i1\",\"imprContent\":\"靠谱\",\"authorId\":\"" + friend + "\"}]",
				"labels", "[{\"labelId\":\"p1\",\"labelType\":\"2\",\"title\":\"信用快贷\",\"prodType\":\"PRODUCT_TITLE_VALUE_1\","
						+ "\"amount\":\"5-20万\",\"repayPeriod\":\"3-12个月\",\"rate\":\"1.2\",\"comment\":\"无抵押\",\"repayType\":\"PRODUCT_REPAY_VALUE_1\"}]");
		PersonalCenterActivity card = app.launch(PersonalCenterActivity.class, new Intent().putExtra("angentUserId", me));
		assertTrue(app.until(() -> "王五".equals(text(app.find("personcenter_name_tv"))), 3000));
		assertEquals("机构:城东信贷", text(row("personcenter_label_ll", 0, R.id.center_tag_agent_name_tv)));
		assertEquals("靠谱", text(row("personcenter_impre_ll", 0, R.id.center_impre_content_tv)));
		assertEquals(View.GONE, app.find("personcenter_impre_add_ll").getVisibility());

		app.find("personcenter_label_add_btn").performClick();
		assertTrue(app.follow(3000) instanceof AddLableActivity);
		app.type("addlable_et", "诚信");
		app.tap("agentcenter_addlable_sure");
		assertTrue(app.until(() -> app.current().isFinishing(), 3000));
		card.onResume();
		assertTrue(app.until(() -> card.<LinearLayout>findViewById(R.id.personcenter_label_ll).getChildCount() == 2, 3000));

		View praise = card.findViewById(R.id.personcenter_label_ll);
		click(((LinearLayout) praise).getChildAt(1).findViewById(R.id.center_tag_zan_linear),
				() -> "1".equals(text(((LinearLayout) praise).getChildAt(1).findViewById(R.id.center_tag_zan_tv))));
		assertFalse(((LinearLayout) praise).getChildAt(1).findViewById(R.id.center_tag_zan_linear).isEnabled());

		card.performOnClick(card.findViewById(R.id.personcenter_edit_tv));
		LinearLayout labels = card.findViewById(R.id.personcenter_label_ll);
		assertEquals(View.VISIBLE, labels.getChildAt(0).findViewById(R.id.center_tag_motify_btn).getVisibility());
		click(labels.getChildAt(1).findViewById(R.id.center_tag_del_btn), () -> labels.getChildCount() == 1);
		LinearLayout imprs = card.findViewById(R.id.personcenter_impre_ll);
		click(imprs.getChildAt(0).findViewById(R.id.center_impre_del_btn), () -> imprs.getChildCount() == 0);

		LinearLayout products = card.findViewById(R.id.personcenter_product_ll);
		products.getChildAt(0).findViewById(R.id.product_item_title_operation).performClick();
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_operate_del),
				() -> products.getChildCount() == 0);
	}

	@Test
	public void aProductAddedFromTheCardIsListedEditedAndSeenByAFriend() {
		String me = agent(app, "13711000034");
		app.launch(PersonalCenterActivity.class, new Intent().putExtra("angentUserId", me));
		app.tap("personcenter_product_add_btn");
		assertTrue(app.follow(3000) instanceof AddProductTagActivity);
		app.type("edittext_addpro_input_proname", "信用快贷");
		app.tap("protype_second_rr");
		app.pick(1);
		app.type("edittext_money_inputlimitup", "5");
		app.type("edittext_money_inputlimitdown", "20");
		app.tap("rr_repaytype_allrow");
		app.pick(1);
		assertEquals("请输入月利率", app.toastAfter("agency_add_pro_sure"));
		app.type("edittext_monthly_interest_rate", "1.2");
		assertEquals("添加成功", app.toastAfter("agency_add_pro_sure"));
		app.back();
		assertTrue(app.until(() -> rows("personcenter_product_ll") == 1, 3000));
		assertEquals("抵押质押贷款", text(row("personcenter_product_ll", 0, R.id.product_item_content_right_type)));
		assertEquals("等额本金", text(row("personcenter_product_ll", 0, R.id.product_item_content_right_repayType)));

		row("personcenter_product_ll", 0, R.id.product_item_title_operation).performClick();
		app.find("pop_operate_edit").performClick();
		assertTrue(app.follow(3000) instanceof AddProductTagActivity);
		assertTrue(app.until(() -> "信用快贷".equals(app.text("edittext_addpro_input_proname")), 3000));
		app.type("edittext_addpro_input_proname", "信用快贷2");
		assertEquals("修改成功", app.toastAfter("agency_add_pro_sure"));
		app.back();
		assertTrue(app.until(() -> "信用快贷2".equals(text(row("personcenter_product_ll", 0, R.id.product_item_title_type))), 3000));

		String friend = agent(app, "13711000035");
		app.launch(PersonalCenterActivity.class, new Intent().putExtra("friendId", FriendPaths.of(backend).befriend(friend, me)).putExtra("friendUserId", me));
		assertTrue(app.until(() -> rows("personcenter_product_ll") == 1, 3000));
		assertEquals("信用快贷2", text(row("personcenter_product_ll", 0, R.id.product_item_title_type)));
		assertEquals(View.GONE, row("personcenter_product_ll", 0, R.id.product_item_title_operation).getVisibility());
	}

	@Test
	public void aFriendsCardTakesImpressionsAndVotes() {
		String friend = agent(app, "13711000033", "nickName", "赵六", "labels",
				"[{\"labelId\":\"l9\",\"labelType\":\"0\",\"labelContent\":\"专业\"}]");
		String me = agent(app, "13711000032");
		String friendId = FriendPaths.of(backend).befriend(me, friend);
		app.launch(PersonalCenterActivity.class, new Intent().putExtra("friendId", friendId).putExtra("friendUserId", friend));
		assertTrue(app.until(() -> "赵六".equals(text(app.find("personcenter_name_tv"))), 3000));
		assertEquals(View.GONE, app.find("personcenter_edit_tv").getVisibility());
		assertEquals("专业", text(row("personcenter_label_ll", 0, R.id.textView1_label_main)));
		click(row("personcenter_label_ll", 0, R.id.imageView_smell_labelim),
				() -> "1".equals(text(row("personcenter_label_ll", 0, R.id.textView_num_smelltv))));

		View add = app.find("personcenter_impre_add_btn");
		add.performClick();
		assertEquals("请输入印象内容", ShadowToast.getTextOfLatestToast());
		app.type("personcenter_impre_et", "热心肠热心肠热心肠热心肠热心肠热心肠热心肠");
		click(add, () -> "印象不能超过20字".equals(ShadowToast.getTextOfLatestToast()));
		app.type("personcenter_impre_et", "热心");
		click(add, () -> rows("personcenter_impre_ll") == 1);
		assertEquals("热心", text(row("personcenter_impre_ll", 0, R.id.center_impre_content_tv)));
		click(row("personcenter_impre_ll", 0, R.id.center_impre_cai_linear),
				() -> "1".equals(text(row("personcenter_impre_ll", 0, R.id.center_impre_cai_tv))));
	}
}

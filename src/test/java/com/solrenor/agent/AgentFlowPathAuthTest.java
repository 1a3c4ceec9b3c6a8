package com.solrenor.agent;

import static com.solrenor.agent.AgentHomeTest.agent;
import static com.solrenor.agent.AgentHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrenor.AppDriver;
import com.solrenor.AppTestRunner;
import com.solrenor.server.Backend;
import com.solrenor.server.BorrowerPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class AgentFlowPathAuthTest {

	private static Backend backend;
	private final AppDriver app = new AppDriver();

	@BeforeClass
	public static void startBackend() {
		backend = AppDriver.backend();
	}

	@Test
	public void theCheckedNameGoesOnToTheCityStepAndIsKept() {
		String id = agent(app, "13711000010");
		app.launch(AgentFlowPathAuth.class, new Intent().putExtra("flowFlag", "1"));
		app.type("agent_ed_name", "张三");
		app.type("agent_ed_id", "11010519491231002X");
		app.type("agent_ed_org", "城东信贷");
		assertEquals("验证成功", app.toastAfter("button_next_auth"));
		assertTrue(app.follow(3000) instanceof AgentFlowpathRegionActivity);
		assertEquals("1", app.current().getIntent().getStringExtra("flowFlag"));
		JSONObject u = JSON.parseObject(BorrowerPaths.user(backend, id));
		assertEquals("张三", u.getString("realName"));
		assertEquals("城东信贷", u.getString("orgName"));

		app.launch(AgentFlowPathAuth.class, new Intent());
		assertTrue(app.until(() -> "张三".equals(text(app.find("agent_ed_name"))), 3000));
		assertFalse(app.find("agent_ed_id").isEnabled());
		assertEquals("完成", text(app.find("button_next_auth")));
	}

	@Test
	public void aBadIdOrInstitutionIsRefusedWithItsMessage() {
		String id = agent(app, "13711000011");
		app.launch(AgentFlowPathAuth.class, new Intent().putExtra("flowFlag", "1"));
		app.type("agent_ed_name", "张三");
		app.type("agent_ed_id", "1101051949");
		assertEquals("请输入正确的身份证号 ", app.toastAfter("button_next_auth"));
		app.type("agent_ed_id", "110105194912310021");
		assertEquals("身份证号码有误，认证失败", app.toastAfter("button_next_auth"));
		app.type("agent_ed_id", "11010519491231002X");
		app.type("agent_ed_org", "城东#信贷");
		assertEquals("含有非法字符", app.toastAfter("button_next_auth"));
		app.type("agent_ed_org", "城东信贷城东信贷城东信贷城东信贷城东信贷城东信贷城东信贷");
		assertEquals("输入机构名称超长！", app.toastAfter("button_next_auth"));
		assertNull(JSON.parseObject(BorrowerPaths.user(backend, id)).getString("idCardNo"));
	}
}

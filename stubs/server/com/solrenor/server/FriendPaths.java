/*
 * Part of the backend stand-in (see Backend): the paths of friends, groups, requests, address book, sending a demand to friends.
 *
 * State kept here, per Backend: each user's groups ("未分组" of type "1" customers and of type "2" peers come first and
 * cannot be deleted), friend entries (a user, or an address-book contact with no userId), friend requests and address
 * books, and the users whose verification switch is off (it is on at first: a request then waits for the other user).
 * Two users are friends on both sides at once: a borrower goes to the other's customers, an agent to the peers.
 * A user's "nickName", "imageUrl", "cityName" and "creditGrade" (user record keys, "" when absent) show in the lists;
 * the user record's "newFriendFlag" is kept "1" while a request waits for the user, else "0".
 * A demand sent to friends keeps their userIds in the requirement's "sentTo" (a JSON array in b.reqs); each of them
 * then has it among the orders they received (received(), for the order lists).
 *
 * API for other areas (Strings only: callers may live in another class loader):
 *   of(b)                          this state of the backend
 *   friendId(userId, otherUserId)  the friendId of other in userId's list, null when not friends
 *   friendUserId(userId, friendId) the userId behind the friendId in userId's list ("" for a contact), null when none
 *   befriend(userId, otherUserId)  makes two users friends at once, returns userId's friendId of other
 *   request(userId, otherUserId)   a friend request as the add button sends it; "" when sent, else the refusal
 *   answer(userId, fromUserId, accept)  the user accepts or refuses a waiting request; "" when done, else the refusal
 *   received(userId)               the reqIds sent to the user by friends, comma-separated
 *   setVerify(userId, on)          the verification switch
 *   groupsText(userId)             the user's groups with their friends' names, as text (for tests)
 */
package com.solrenor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FriendPaths {

	private static final Map<Backend, FriendPaths> STATES = new IdentityHashMap<Backend, FriendPaths>();

	private final Backend b;
	// groupId -> {groupId, userId, groupName, type, groupDeleteFlag}
	private final Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
	// friendId -> {friendId, userId (the owner), groupId, friendUserId ("" for a contact), name, phone}
	private final Map<String, JSONObject> friends = new LinkedHashMap<String, JSONObject>();
	// newFriendId -> {newFriendId, fromId, toId, status "1" waiting / "2" accepted / "3" refused, hidden: [userIds]}
	private final Map<String, JSONObject> applies = new LinkedHashMap<String, JSONObject>();
	// addressId -> {addressId, userId (the owner), name, phone, added "" / "1" customer / "2" peer}
	private final Map<String, JSONObject> contacts = new LinkedHashMap<String, JSONObject>();
	private final Set<String> verifyOff = new HashSet<String>();

	private FriendPaths(Backend b) {
		this.b = b;
	}

	public static FriendPaths of(Backend b) {
		synchronized (STATES) {
			return STATES.get(b);
		}
	}

	static void install(Backend b) {
		FriendPaths f = new FriendPaths(b);
		synchronized (STATES) {
			STATES.put(b, f);
		}
		b.route("friend/getAllFriends", req -> {
			JSONObject me = b.users.get(req.p("userId"));
			if (me == null) {
				return Backend.fail("用户不存在");
			}
			JSONObject o = Backend.ok();
			o.put("imgUrl", text(me, "imageUrl"));
			o.put("nikeName", text(me, "nickName"));
			o.put("newFriendFlag", "1".equals(me.getString("newFriendFlag")) ? "1" : "0");
			JSONArray list = new JSONArray();
			int[] counts = new int[3];
			for (JSONObject g : f.groupsOf(req.p("userId"))) {
				JSONArray children = new JSONArray();
				for (JSONObject e : f.friends.values()) {
					if (e.getString("groupId").equals(g.getString("groupId"))) {
						children.add(f.child(e));
					}
				}
				JSONObject row = f.group(g);
				row.put("friendNum", String.valueOf(children.size()));
				row.put("groupList", children);
				list.add(row);
				counts["1".equals(g.getString("type")) ? 1 : 2] += children.size();
			}
			o.put("myCustomerNum", String.valueOf(counts[1]));
			o.put("peerFirendNum", String.valueOf(counts[2]));
			o.put("list", list);
			return o;
		});
		b.route("friend/getGroupList", req -> {
			JSONArray list = new JSONArray();
			for (JSONObject g : f.groupsOf(req.p("userId"))) {
				list.add(f.group(g));
			}
			JSONObject o = Backend.ok();
			o.put("list", list);
			return o;
		});
		b.route("friendGroupAction/addFriendGroup", req -> {
			String name = req.p("groupName").trim();
			if (b.users.get(req.p("userId")) == null) {
				return Backend.fail("用户不存在");
			} else if (name.isEmpty()) {
				return Backend.fail("分组名不能为空");
			} else if (!"1".equals(req.p("type")) && !"2".equals(req.p("type"))) {
				return Backend.fail("分组类型有误");
			} else if (f.groupNamed(req.p("userId"), req.p("type"), name) != null) {
				return Backend.fail("分组名已存在");
			}
			f.newGroup(req.p("userId"), req.p("type"), name, "1");
			return Backend.ok();
		});
		b.route("friendGroupAction/modifyFriendGroup", req -> {
			JSONObject g = f.ownGroup(req.p("userId"), req.p("groupId"));
			String name = req.p("groupNameNew").trim();
			if (g == null || !"1".equals(g.getString("groupDeleteFlag"))) {
				return Backend.fail("该分组不能修改");
			} else if (name.isEmpty()) {
				return Backend.fail("分组名不能为空");
			} else if (f.groupNamed(req.p("userId"), g.getString("type"), name) != null) {
				return Backend.fail("分组名已存在");
			}
			g.put("groupName", name);
			return Backend.ok();
		});
		// the group's friends go back to the ungrouped ones of its type
		b.route("friendGroupAction/deleteFriendGroup", req -> {
			JSONObject g = f.ownGroup(req.p("userId"), req.p("groupId"));
			if (g == null || !"1".equals(g.getString("groupDeleteFlag"))) {
				return Backend.fail("该分组不能删除");
			}
			String home = f.defaultGroup(req.p("userId"), g.getString("type")).getString("groupId");
			for (JSONObject e : f.friends.values()) {
				if (e.getString("groupId").equals(g.getString("groupId"))) {
					e.put("groupId", home);
				}
			}
			f.groups.remove(g.getString("groupId"));
			return Backend.ok();
		});
		b.route("friend/changeToGroup", req -> {
			JSONObject g = f.ownGroup(req.p("userId"), req.p("groupId"));
			List<JSONObject> chosen = f.chosen(req.p("userId"), req.p("friendList"));
			if (g == null) {
				return Backend.fail("分组不存在");
			} else if (chosen == null) {
				return Backend.fail("请选择好友");
			}
			for (JSONObject e : chosen) {
				e.put("groupId", g.getString("groupId"));
			}
			return Backend.ok();
		});
		// a friendship ends on both sides; a contact entry is only taken off the list
		b.route("friend/deleteFriend", req -> {
			List<JSONObject> chosen = f.chosen(req.p("userId"), req.p("friendList"));
			if (chosen == null) {
				return Backend.fail("请选择好友");
			}
			for (JSONObject e : chosen) {
				f.friends.remove(e.getString("friendId"));
				JSONObject back = f.entry(e.getString("friendUserId"), req.p("userId"));
				if (back != null) {
					f.friends.remove(back.getString("friendId"));
				}
				for (JSONObject c : f.contacts.values()) {
					if (c.getString("userId").equals(req.p("userId")) && c.getString("phone").equals(e.getString("phone"))) {
						c.put("added", "");
					}
				}
			}
			return Backend.ok();
		});
		b.route("friend/getFriendsByCondition", req -> {
			JSONObject me = b.users.get(req.p("userId"));
			if (me == null) {
				return Backend.fail("用户不存在");
			}
			String cond = req.p("condition").trim();
			JSONArray list = new JSONArray();
			for (JSONObject u : b.users.values()) {
				String status = text(u, "userStatus");
				boolean match = cond.isEmpty() ? "2".equals(status)
						&& (text(me, "cityName").isEmpty() || text(me, "cityName").equals(text(u, "cityName")))
						: !status.isEmpty() && (text(u, "phone").contains(cond) || text(u, "nickName").contains(cond));
				if (match && u != me && f.entry(req.p("userId"), u.getString("userId")) == null) {
					list.add(f.person(u));
				}
			}
			JSONObject o = Backend.ok();
			o.put("listType", list);
			return o;
		});
		b.route("friend/addFriend", req -> f.reply(f.request(req.p("userId"), req.p("friendUserId"))));
		b.route("contacts/contactsToFriends", req -> f.reply(f.request(req.p("userId"), req.p("addUserId"))));
		b.route("friend/getValidateStatus", req -> {
			JSONObject o = Backend.ok();
			o.put("status", f.verifyOff.contains(req.p("userId")) ? "0" : "1");
			return o;
		});
		b.route("friend/updateValidateFlag", req -> {
			if (!"0".equals(req.p("openFlag")) && !"1".equals(req.p("openFlag"))) {
				return Backend.fail("参数有误");
			}
			f.setVerify(req.p("userId"), "1".equals(req.p("openFlag")));
			return Backend.ok();
		});
		b.route("friendGroupAction/newFriendList", req -> {
			String me = req.p("userId");
			JSONArray list = new JSONArray();
			for (JSONObject a : f.applies.values()) {
				boolean mine = a.getString("toId").equals(me);
				if ((mine || a.getString("fromId").equals(me)) && !a.getJSONArray("hidden").contains(me)) {
					JSONObject row = f.person(b.users.get(mine ? a.getString("fromId") : a.getString("toId")));
					row.put("newFriendId", a.getString("newFriendId"));
					row.put("appFlag", mine ? "1" : "2");
					row.put("status", a.getString("status"));
					list.add(row);
				}
			}
			JSONObject o = Backend.ok();
			o.put("list", list);
			return o;
		});
		// opFlag 1 accepts, 2 refuses a waiting request made to the user; 3 takes it off the user's list
		b.route("friendGroupAction/operateApply", req -> f.reply(f.operate(req.p("userId"), f.applies.get(req.p("newFriendId")), req.p("opFlag"))));
		// the device's address book, kept per user: a phone already held keeps its addressId and what was done with it
		b.route("contacts/importContacts", req -> {
			JSONArray given;
			try {
				given = JSON.parseArray(req.p("contacts"));
			} catch (RuntimeException e) {
				given = null;
			}
			if (b.users.get(req.p("userId")) == null || given == null) {
				return Backend.fail(given == null ? "通讯录格式有误" : "用户不存在");
			}
			for (int i = 0; i < given.size(); i++) {
				String phone = given.getJSONObject(i).getString("phone");
				phone = phone == null ? "" : phone.replaceAll("[^0-9]", "");
				phone = phone.length() > 11 && phone.startsWith("86") ? phone.substring(2) : phone;
				if (!phone.isEmpty() && f.contact(req.p("userId"), phone) == null) {
					JSONObject c = new JSONObject(true);
					c.put("addressId", b.newId());
					c.put("userId", req.p("userId"));
					c.put("name", given.getJSONObject(i).getString("name"));
					c.put("phone", phone);
					c.put("added", "");
					f.contacts.put(c.getString("addressId"), c);
				}
			}
			return f.book(req.p("userId"), "");
		});
		b.route("contacts/searchContacts", req -> f.book(req.p("userId"), req.p("condition").trim()));
		// opFlag 1 adds a contact who is no user to the customers, 2 to the peers, 3 sends them an invitation
		b.route("contacts/addContacts", req -> {
			JSONObject c = f.contacts.get(req.p("addressId"));
			String op = req.p("opFlag");
			if (c == null || !c.getString("userId").equals(req.p("userId"))) {
				return Backend.fail("联系人不存在");
			} else if ("3".equals(op)) {
				JSONObject me = b.users.get(req.p("userId"));
				System.out.println("[backend] invitation SMS to " + c.getString("phone") + ": " + text(me, "nickName")
						+ " invites you, code " + text(me, "inviteCode"));
			} else if (!"1".equals(op) && !"2".equals(op)) {
				return Backend.fail("参数有误");
			} else if (!c.getString("added").isEmpty()) {
				return Backend.fail("该联系人已添加");
			} else {
				c.put("added", op);
				f.addEntry(req.p("userId"), op, "", c.getString("name"), c.getString("phone"));
			}
			JSONObject o = Backend.ok();
			o.put("rescode", "00000");
			return o;
		});
		b.route("requirementNewAddAction/agentFriendList", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			if (r == null) {
				return Backend.fail("需求不存在");
			}
			JSONArray sent = sentTo(r);
			JSONArray list = new JSONArray();
			for (JSONObject e : f.friends.values()) {
				JSONObject u = b.users.get(e.getString("friendUserId"));
				if (e.getString("userId").equals(req.p("userId")) && u != null && "2".equals(text(u, "userStatus"))
						&& !sent.contains(u.getString("userId"))) {
					list.add(f.person(u));
				}
			}
			JSONObject o = Backend.ok();
			o.put("friendList", list);
			return o;
		});
		b.route("requirementNewAddAction/sendReqToFriends", req -> {
			JSONObject r = b.reqs.get(req.p("reqId"));
			List<String> to = new ArrayList<String>();
			try {
				JSONArray given = JSON.parseArray(req.p("friendList"));
				for (int i = 0; given != null && i < given.size(); i++) {
					to.add(given.getJSONObject(i).getString("friendUserId"));
				}
			} catch (RuntimeException e) {
				to.clear();
			}
			if (r == null) {
				return Backend.fail("需求不存在");
			} else if (to.isEmpty()) {
				return Backend.fail("请选择好友");
			}
			for (String id : to) {
				if (f.entry(req.p("userId"), id) == null) {
					return Backend.fail("只能发送给好友");
				}
			}
			JSONArray sent = sentTo(r);
			for (String id : to) {
				if (!sent.contains(id)) {
					sent.add(id);
				}
			}
			r.put("sentTo", sent);
			if (!req.p("intentAmount").isEmpty()) {
				r.put("intentAmount", req.p("intentAmount"));
			}
			return Backend.ok();
		});
	}

	// ---- API for other areas and tests ----

	public String friendId(String userId, String otherUserId) {
		synchronized (b) {
			JSONObject e = entry(userId, otherUserId);
			return e == null ? null : e.getString("friendId");
		}
	}

	/** The userId behind userId's friendId ("" for an address-book contact), null when userId has no such friend (a card, AgentPaths). */
	public String friendUserId(String userId, String friendId) {
		synchronized (b) {
			JSONObject e = friends.get(friendId);
			return e == null || !userId.equals(e.getString("userId")) ? null : e.getString("friendUserId");
		}
	}

	public String befriend(String userId, String otherUserId) {
		synchronized (b) {
			link(otherUserId, userId);
			return link(userId, otherUserId);
		}
	}

	public String request(String userId, String otherUserId) {
		synchronized (b) {
			JSONObject other = b.users.get(otherUserId);
			if (b.users.get(userId) == null || other == null) {
				return "用户不存在";
			} else if (userId.equals(otherUserId)) {
				return "不能添加自己为好友";
			} else if (entry(userId, otherUserId) != null) {
				return "对方已是您的好友";
			}
			for (JSONObject a : applies.values()) {
				if (a.getString("fromId").equals(userId) && a.getString("toId").equals(otherUserId) && "1".equals(a.getString("status"))) {
					return "已发送好友申请，请等待对方验证";
				}
			}
			if (verifyOff.contains(otherUserId)) {
				befriend(userId, otherUserId);
			} else {
				JSONObject a = new JSONObject(true);
				a.put("newFriendId", b.newId());
				a.put("fromId", userId);
				a.put("toId", otherUserId);
				a.put("status", "1");
				a.put("hidden", new JSONArray());
				applies.put(a.getString("newFriendId"), a);
				other.put("newFriendFlag", waitingFor(otherUserId) ? "1" : "0");
			}
			return "";
		}
	}

	/** The user accepts or refuses the waiting request from the other user, as on another phone; "" when done, else the refusal. */
	public String answer(String userId, String fromUserId, boolean accept) {
		synchronized (b) {
			for (JSONObject a : applies.values()) {
				if (a.getString("fromId").equals(fromUserId) && a.getString("toId").equals(userId) && "1".equals(a.getString("status"))) {
					return operate(userId, a, accept ? "1" : "2");
				}
			}
			return "该申请不存在";
		}
	}

	public String received(String userId) {
		synchronized (b) {
			List<String> ids = new ArrayList<String>();
			for (JSONObject r : b.reqs.values()) {
				if (sentTo(r).contains(userId)) {
					ids.add(r.getString("reqId"));
				}
			}
			return String.join(",", ids);
		}
	}

	public void setVerify(String userId, boolean on) {
		synchronized (b) {
			if (on) {
				verifyOff.remove(userId);
			} else {
				verifyOff.add(userId);
			}
		}
	}

	/** The user's groups and the names of their friends, e.g. "1:未分组[张三,13800000000];2:未分组[]" (for tests). */
	public String groupsText(String userId) {
		synchronized (b) {
			StringBuilder sb = new StringBuilder();
			for (JSONObject g : groupsOf(userId)) {
				List<String> names = new ArrayList<String>();
				for (JSONObject e : friends.values()) {
					if (e.getString("groupId").equals(g.getString("groupId"))) {
						names.add(child(e).getString("friendName"));
					}
				}
				sb.append(sb.length() == 0 ? "" : ";").append(g.getString("type")).append(':')
						.append(g.getString("groupName")).append(names);
			}
			return sb.toString().replace(", ", ",");
		}
	}

	// ---- friends and groups ----

	private JSONObject reply(String refusal) {
		JSONObject o = refusal.isEmpty() ? Backend.ok() : Backend.fail(refusal);
		o.put("rescode", refusal.isEmpty() ? "00000" : "99999");
		return o;
	}

	private String operate(String me, JSONObject a, String op) {
		if (a == null || (!a.getString("toId").equals(me) && !a.getString("fromId").equals(me))) {
			return "该申请不存在";
		} else if ("3".equals(op)) {
			a.getJSONArray("hidden").add(me);
			b.users.get(me).put("newFriendFlag", waitingFor(me) ? "1" : "0");
		} else if (!"1".equals(op) && !"2".equals(op)) {
			return "参数有误";
		} else if (!a.getString("toId").equals(me) || !"1".equals(a.getString("status"))) {
			return "该申请已处理";
		} else {
			a.put("status", "1".equals(op) ? "2" : "3");
			b.users.get(me).put("newFriendFlag", waitingFor(me) ? "1" : "0");
			if ("1".equals(op)) {
				befriend(a.getString("fromId"), me);
			}
		}
		return "";
	}

	/** The user's groups, the two ungrouped ones made when first asked for. */
	private List<JSONObject> groupsOf(String userId) {
		defaultGroup(userId, "1");
		defaultGroup(userId, "2");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject g : groups.values()) {
			if (g.getString("userId").equals(userId)) {
				list.add(g);
			}
		}
		return list;
	}

	private JSONObject defaultGroup(String userId, String type) {
		for (JSONObject g : groups.values()) {
			if (g.getString("userId").equals(userId) && g.getString("type").equals(type) && "0".equals(g.getString("groupDeleteFlag"))) {
				return g;
			}
		}
		return newGroup(userId, type, "未分组", "0");
	}

	private JSONObject newGroup(String userId, String type, String name, String deleteFlag) {
		JSONObject g = new JSONObject(true);
		g.put("groupId", b.newId());
		g.put("userId", userId);
		g.put("groupName", name);
		g.put("type", type);
		g.put("groupDeleteFlag", deleteFlag);
		groups.put(g.getString("groupId"), g);
		return g;
	}

	private JSONObject groupNamed(String userId, String type, String name) {
		for (JSONObject g : groupsOf(userId)) {
			if (g.getString("type").equals(type) && g.getString("groupName").equals(name)) {
				return g;
			}
		}
		return null;
	}

	private JSONObject ownGroup(String userId, String groupId) {
		JSONObject g = groups.get(groupId);
		return g != null && g.getString("userId").equals(userId) ? g : null;
	}

	private JSONObject group(JSONObject g) {
		JSONObject row = new JSONObject(true);
		for (String k : new String[] { "groupId", "groupName", "type", "groupDeleteFlag" }) {
			row.put(k, g.getString(k));
		}
		return row;
	}

	/** The user's entry for another user, or null. */
	private JSONObject entry(String userId, String otherUserId) {
		for (JSONObject e : friends.values()) {
			if (e.getString("userId").equals(userId) && e.getString("friendUserId").equals(otherUserId) && !otherUserId.isEmpty()) {
				return e;
			}
		}
		return null;
	}

	/** Puts other among the user's friends, in the ungrouped customers when a borrower, else the peers. */
	private String link(String userId, String otherUserId) {
		JSONObject e = entry(userId, otherUserId);
		if (e == null) {
			String type = "1".equals(text(b.users.get(otherUserId), "userStatus")) ? "1" : "2";
			e = addEntry(userId, type, otherUserId, "", "");
		}
		return e.getString("friendId");
	}

	private JSONObject addEntry(String userId, String type, String friendUserId, String name, String phone) {
		JSONObject e = new JSONObject(true);
		e.put("friendId", b.newId());
		e.put("userId", userId);
		e.put("groupId", defaultGroup(userId, type).getString("groupId"));
		e.put("friendUserId", friendUserId);
		e.put("name", name);
		e.put("phone", phone);
		friends.put(e.getString("friendId"), e);
		return e;
	}

	/** The user's own entries named in the friendList text [{"friendId":..}, ...]; null when none or not all are theirs. */
	private List<JSONObject> chosen(String userId, String friendList) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		try {
			JSONArray given = JSON.parseArray(friendList);
			for (int i = 0; given != null && i < given.size(); i++) {
				JSONObject e = friends.get(given.getJSONObject(i).getString("friendId"));
				if (e == null || !e.getString("userId").equals(userId)) {
					return null;
				}
				list.add(e);
			}
		} catch (RuntimeException ex) {
			return null;
		}
		return list.isEmpty() ? null : list;
	}

	/** A row of the friend list: a user as they are now, or the contact as it was added. */
	private JSONObject child(JSONObject e) {
		JSONObject u = b.users.get(e.getString("friendUserId"));
		JSONObject row = u == null ? new JSONObject(true) : person(u);
		row.put("friendId", e.getString("friendId"));
		if (u == null) {
			row.put("friendUserId", "");
			row.put("friendName", e.getString("name"));
			row.put("friendPhone", e.getString("phone"));
			row.put("friendImgUrl", "");
			row.put("friendCity", "");
			row.put("friendCreditGrade", "0");
			row.put("friendStatus", "0");
		}
		return row;
	}

	/** A user as the friend, search and request rows show them. */
	private JSONObject person(JSONObject u) {
		JSONObject row = new JSONObject(true);
		row.put("friendUserId", u.getString("userId"));
		row.put("friendName", text(u, "nickName"));
		row.put("friendPhone", text(u, "phone"));
		row.put("friendImgUrl", text(u, "imageUrl"));
		row.put("friendCity", text(u, "cityName"));
		row.put("friendCreditGrade", text(u, "creditGrade").isEmpty() ? "0" : text(u, "creditGrade"));
		row.put("friendStatus", text(u, "userStatus"));
		return row;
	}

	private boolean waitingFor(String userId) {
		for (JSONObject a : applies.values()) {
			if (a.getString("toId").equals(userId) && "1".equals(a.getString("status")) && !a.getJSONArray("hidden").contains(userId)) {
				return true;
			}
		}
		return false;
	}

	// ---- address book ----

	private JSONObject contact(String userId, String phone) {
		for (JSONObject c : contacts.values()) {
			if (c.getString("userId").equals(userId) && c.getString("phone").equals(phone)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * The user's contacts matching the condition (name or phone), each as a user of the app sees it: displayFlag
	 * "2" a friend already, "3" a user to add; for one who is no user "1" not added yet, "4" a customer, "5" a peer.
	 */
	private JSONObject book(String userId, String cond) {
		JSONArray list = new JSONArray();
		for (JSONObject c : contacts.values()) {
			JSONObject u = b.userByPhone(c.getString("phone"));
			if (!c.getString("userId").equals(userId) || (u != null && u.getString("userId").equals(userId))
					|| !(text(c, "name") + c.getString("phone")).contains(cond)) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.put("addressId", c.getString("addressId"));
			row.put("name", c.getString("name"));
			row.put("addressUserId", u == null ? "" : u.getString("userId"));
			row.put("imageUrl", u == null ? "" : text(u, "imageUrl"));
			row.put("status", u == null ? "0" : text(u, "userStatus"));
			row.put("displayFlag", u != null ? (entry(userId, u.getString("userId")) != null ? "2" : "3")
					: "1".equals(c.getString("added")) ? "4" : "2".equals(c.getString("added")) ? "5" : "1");
			list.add(row);
		}
		JSONObject o = Backend.ok();
		o.put("list", list);
		return o;
	}

	// ---- requirements ----

	private static JSONArray sentTo(JSONObject r) {
		JSONArray sent = r.getJSONArray("sentTo");
		return sent == null ? new JSONArray() : sent;
	}

	private static String text(JSONObject o, String key) {
		String v = o == null ? null : o.getString(key);
		return v == null ? "" : v;
	}
}

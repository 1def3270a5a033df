/*
 * Stand-in for the app's platform server (ApiConfig.baseUrl) and its payment gateway
 * (ApiConfig.gatewayUrl, baseUrl + "gateway"), for local runs and tests. It answers the app's
 * requests from an in-memory store loaded from stubs/data.json, builds the WebView pages from that
 * store, and serves the placeholder images under stubs/uploadfile/. SMS codes are printed on
 * System.out. Start: java stub.StubServer [port], from the project's root.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.renriria.util.Crypto;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

	/** The user fields that login answers with, in the order the app stores them. */
	private static final String[] USER_FIELDS = {"mail", "mailBinding", "accountId", "payPassword", "userBaseId",
			"state", "identityEndNo", "identityStartNo", "type", "exIdentityNo", "realNameAuthentication",
			"rowUpdateTime", "accountName", "logPassword", "nikeName", "userId", "userName", "pwdErrorCount",
			"identityName", "realName", "mobileBinding", "changeLockTime", "rowAddTime", "mobile"};
	private static final File DIR = new File("stubs");

	private final HttpServer http;
	private final SecureRandom random = new SecureRandom();
	private JSONObject data;
	/** login token (also the SID cookie) -> userId */
	private Map<String, String> sessions;
	/** mobile + "/" + business -> the last code sent */
	private Map<String, String> smsCodes;
	/** bindId -> card waiting for its SMS code */
	private Map<String, JSONObject> bindings;
	/** userId -> real-name token */
	private Map<String, String> realNameTokens;
	/** path -> uploaded photo */
	private Set<String> uploads;
	/** userIds that passed the find-password code check */
	private Set<String> resetAllowed;
	private String lastSmsCode;
	/** "http://host:port" of the request being answered, for absolute image URLs */
	private String host;

	private StubServer(int port) throws IOException {
		reset();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
	}

	/** Starts the server on 127.0.0.1 (port 0 = a free port). */
	public static StubServer start(int port) throws IOException {
		StubServer server = new StubServer(port);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in server at http://127.0.0.1:" + server.port() + "/ , gateway at /gateway");
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Back to the starting data of stubs/data.json. */
	public synchronized void reset() throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8));
		sessions = new HashMap<>();
		smsCodes = new HashMap<>();
		bindings = new HashMap<>();
		realNameTokens = new HashMap<>();
		uploads = new HashSet<>();
		resetAllowed = new HashSet<>();
		lastSmsCode = null;
		// records given as "daysAgo" in the data get their time counted back from today
		for (JSONObject u : rows(data, "users")) {
			for (JSONObject w : rows(u, "withdraws")) {
				if (w.containsKey("daysAgo")) {
					w.put("payTime", format(daysAgo(w)));
				}
			}
			for (JSONObject e : rows(u, "entries")) {
				if (e.containsKey("daysAgo")) {
					e.put("time", daysAgo(e));
				}
			}
		}
	}

	public void stop() {
		http.stop(0);
	}

	/** The last SMS code sent, as printed on the log. */
	public synchronized String lastSmsCode() {
		return lastSmsCode;
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			// The raw form: a path that starts with "//" would otherwise be read as a host name.
			String[] uri = ex.getRequestURI().toString().split("\\?", 2);
			String p = uri[0].replaceAll("/+", "/");
			host = "http://" + ex.getRequestHeaders().getFirst("Host");
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> q = form(uri.length > 1 ? uri[1] : null);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.contains("x-www-form-urlencoded")) {
				q.putAll(form(new String(body, StandardCharsets.UTF_8)));
			}
			if (p.startsWith("/app/boot/lookup/")) {
				String page = page(p.split("/"));
				send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "no such page" : page);
			} else if (p.startsWith("/uploadfile/")) {
				File file = new File(DIR, p);
				byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
				String mime = URLConnection.guessContentTypeFromName(p);
				send(ex, bytes == null ? 404 : 200, mime == null ? "application/octet-stream" : mime,
						bytes == null ? "no such file".getBytes(StandardCharsets.UTF_8) : bytes);
			} else {
				Object answer = "/upload/imagesUpload".equals(p) ? upload(type, body) : api(p, q, ex);
				send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8", answer == null
						? "{\"message\":\"no such request\"}" : JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8", "{\"message\":\"系统异常\"}");
		} finally {
			ex.close();
		}
	}

	private Object api(String p, Map<String, String> q, HttpExchange ex) {
		String[] s = p.split("/");
		switch (p.replaceAll("/(\\d+|null)(?=/|$)", "/*")) {
		// users
		case "/app/login.htm":
			return login(q, ex);
		case "/app/register.htm":
			return register(q);
		case "/app/userManage/userInfo/*":
			return userInfo(s[4]);
		case "/apps/PasswordManage/userNameSubmit.htm":
			return findPasswordSms(q);
		case "/apps/PasswordManage/checkSmsCode.htm":
			return findPasswordCheck(q);
		case "/apps/PasswordManage/updatePassword":
			return findPasswordUpdate(q);
		case "/apps/security/updatePassword":
			return updatePassword(q);
		case "/apps/security/boundUpdateMail":
			return bindMail(q);
		case "/app/userManage/userRealNameInfo":
			return realNameToken(q);
		case "/app/userManage/updateUserRealNameInfo":
			return realNameSubmit(q);
		case "/app/user/sendSmsCode":
			return sendSms(q);
		// products
		case "/app/tradeQuery/indexRecommendTradeWisdom.htm":
			return home();
		case "/app/boot/lookupNew/*":
			return pictures(s[4]);
		case "/app/boot/moreIndex/*/*":
			return products("loan", s, q);
		case "/app/boot/wisdomList/*/*":
			return products("wisdom", s, q);
		case "/app/boot/respectedList/*/*":
			return products("respected", s, q);
		case "/app/trust/trustList":
			return trusts(q);
		case "/app/trust/trustAddSubmit":
			return trustAppointment(q, ex);
		// the user's account
		case "/app/invest/invest":
			return invest(q);
		case "/app/tradeQuery/entries/*/*":
			return entries(s, q);
		case "/app/tradeQuery/queryAttention/*/*":
			return attention(s, q);
		case "/app/userManage/topUp/withholdingIndex":
			return bankCards(q);
		case "/app/userManage/topUp/withholdingSubmit":
			return recharge(q);
		case "/app/gift/unused":
		case "/app/gift/used":
		case "/app/gift/overdue":
			return gifts(s[3], q, ex);
		case "/app/gift/amount":
			return giftAmount(ex);
		case "/gateway":
			return gateway(q);
		default:
			return null;
		}
	}

	// ---- users

	private JSONObject login(Map<String, String> q, HttpExchange ex) {
		JSONObject u = named(q.get("userName"));
		if (u == null) {
			return message("用户名不存在");
		}
		if (!u.getString("logPassword").equalsIgnoreCase(q.get("passWord"))) {
			u.put("pwdErrorCount", String.valueOf(u.getIntValue("pwdErrorCount") + 1));
			return message("密码错误");
		}
		u.put("pwdErrorCount", "0");
		return session(u, ex);
	}

	/** Registers a user whose name is a mobile number; login then takes the same name and password. */
	private JSONObject register(Map<String, String> q) {
		String name = q.get("userName");
		String error = name == null || q.get("passWord") == null ? "请填写手机号和密码"
				: named(name) != null ? "该手机号已注册" : null;
		if (error != null) {
			return coded(0, error);
		}
		long id = 0;
		for (JSONObject other : rows(data, "users")) {
			id = Math.max(id, other.getLongValue("userId"));
		}
		id++;
		String now = now();
		JSONObject u = new JSONObject();
		u.put("userId", String.valueOf(id));
		u.put("userName", name);
		u.put("logPassword", q.get("passWord"));
		u.put("mobile", name);
		u.put("accountId", String.format("2015%013d", id));
		u.put("userBaseId", String.valueOf(id + 20000));
		u.put("accountName", name);
		u.put("nikeName", name);
		u.put("mailBinding", "NO");
		u.put("mobileBinding", "IS");
		u.put("type", "1");
		u.put("state", "1");
		u.put("pwdErrorCount", "0");
		u.put("rowAddTime", now);
		u.put("rowUpdateTime", now);
		u.put("balance", 0L);
		for (String list : new String[] {"cards", "entries", "follows", "gifts", "deposits", "withdraws"}) {
			u.put(list, new JSONArray());
		}
		data.getJSONArray("users").add(u);
		return coded(1, "注册成功");
	}

	/** The login answer: a new token, also set as the session cookie, and the user. */
	private JSONObject session(JSONObject u, HttpExchange ex) {
		String token = hex(16);
		sessions.put(token, u.getString("userId"));
		ex.getResponseHeaders().add("Set-Cookie", "SID=" + token + "; Path=/");
		JSONObject user = new JSONObject(true);
		for (String field : USER_FIELDS) {
			user.put(field, u.get(field));
		}
		JSONObject r = message("登录成功");
		r.put("token", token);
		r.put("user", user);
		return r;
	}

	private JSONObject userInfo(String userId) {
		JSONObject u = user("userId", userId);
		JSONObject r = message(u == null ? "未登录" : "请求成功");
		r.put("userId", u == null ? "null" : userId);
		if (u != null) {
			JSONObject account = new JSONObject(true);
			account.put("balance", u.getLongValue("balance"));
			account.put("frozenAmount", BigDecimal.valueOf(u.getLongValue("frozen"), 2));
			account.put("realName", u.get("realName"));
			account.put("exIdentityNo", u.get("exIdentityNo"));
			account.put("nikeName", u.get("nikeName"));
			account.put("mobile", u.get("mobile"));
			// 每笔投资按年化利率计息至期满：未到期的计入待收本金与待收收益，已到期的计入累计收益
			long principal = 0, pending = 0, earned = 0;
			for (JSONObject entry : rows(u, "entries")) {
				JSONObject p = find(data, "products", "demandId", entry.getString("demandId"));
				long amount = entry.getLongValue("amount"), start = entry.getLongValue("time");
				Calendar end = Calendar.getInstance();
				end.setTimeInMillis(start);
				end.add("Y".equals(p.getString("timeUnit")) ? Calendar.YEAR : "M".equals(p.getString("timeUnit")) ? Calendar.MONTH : Calendar.DATE, p.getIntValue("time"));
				long interest = Math.round(amount * (rate(p.getString("strRaate")) + rate(p.getString("addRate"))) / 100
						* (end.getTimeInMillis() - start) / (365 * 86400000D));
				boolean running = end.getTimeInMillis() > System.currentTimeMillis();
				principal += running ? amount : 0;
				pending += running ? interest : 0;
				earned += running ? 0 : interest;
			}
			JSONObject count = new JSONObject(true);
			count.put("totalEarnings", BigDecimal.valueOf(earned, 2));
			count.put("pendingPrincipal", BigDecimal.valueOf(principal, 2));
			count.put("pendingEarnings", BigDecimal.valueOf(pending, 2));
			r.put("yjfAccountInfo", account);
			r.put("investCount", count);
		}
		return r;
	}

	/** Find password, step 1: the user name or mobile typed gets a code on the user's mobile. */
	private JSONObject findPasswordSms(Map<String, String> q) {
		JSONObject u = named(q.get("userName"));
		if (u == null) {
			return message("用户不存在");
		}
		String mobile = u.getString("mobile");
		sms(mobile, "findPassword");
		return message("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
	}

	private JSONObject findPasswordCheck(Map<String, String> q) {
		JSONObject u = named(q.get("mobile"));
		boolean ok = u != null && useCode(u.getString("mobile"), "findPassword", q.get("code"));
		if (ok) {
			resetAllowed.add(u.getString("userId"));
		}
		JSONObject r = message(ok ? "验证成功" : "验证码错误");
		r.put("result", ok ? 200 : 400);
		return r;
	}

	private JSONObject findPasswordUpdate(Map<String, String> q) {
		JSONObject u = named(q.get("userName"));
		boolean ok = u != null && q.get("newPassword") != null && resetAllowed.remove(u.getString("userId"));
		if (ok) {
			u.put("logPassword", q.get("newPassword"));
			u.put("rowUpdateTime", now());
		}
		JSONObject r = new JSONObject();
		r.put("resultCode", ok ? "1" : "0");
		r.put("resultContent", ok ? "密码重置成功，请重新登录" : "请先验证手机验证码");
		return r;
	}

	private JSONObject updatePassword(Map<String, String> q) {
		JSONObject u = caller(q);
		String type = q.get("passwordType"), newPassword = q.get("newPassword");
		String error = u == null ? "未登录"
				: !"logPassword".equals(type) && !"payPassword".equals(type) ? "密码类型错误"
				: !String.valueOf(q.get("password")).equalsIgnoreCase(u.getString(type)) ? "原密码错误"
				: newPassword == null || !newPassword.equals(q.get("newPasswordTo")) ? "两次输入的新密码不一致" : null;
		if (error == null) {
			u.put(type, newPassword);
			u.put("rowUpdateTime", now());
		}
		return coded(error == null ? 1 : 0, error == null ? "密码修改成功" : error);
	}

	private JSONObject bindMail(Map<String, String> q) {
		JSONObject u = caller(q);
		String mail = q.get("newMail");
		String error = u == null ? "未登录" : mail == null || !mail.contains("@") ? "请输入正确的邮箱"
				: !useCode(u.getString("mobile"), "bindMail", q.get("mailCode")) ? "验证码错误" : null;
		if (error == null) {
			u.put("mail", mail);
			u.put("mailBinding", "IS");
		}
		JSONObject r = new JSONObject();
		r.put("msgCode", error == null ? "1" : "0");
		r.put("msgContent", error == null ? "邮箱绑定成功" : error);
		return r;
	}

	/** Real-name step 1: a token that step 2 must send back. */
	private JSONObject realNameToken(Map<String, String> q) {
		JSONObject u = caller(q);
		JSONObject r = message(u == null ? "未登录" : "请求成功");
		r.put("token", u == null ? "" : hex(8));
		if (u != null) {
			realNameTokens.put(u.getString("userId"), r.getString("token"));
		}
		return r;
	}

	private JSONObject realNameSubmit(Map<String, String> q) {
		JSONObject u = user("userId", q.get("conCertNo"));
		String error = u == null ? "未登录"
				: q.get("toToken") == null || !q.get("toToken").equals(realNameTokens.get(u.getString("userId"))) ? "认证已失效，请重新提交"
				: q.get("realName") == null || q.get("certNo") == null ? "请填写姓名和身份证号"
				: !uploads.contains(q.get("certFrontPath")) || !uploads.contains(q.get("certBackPath")) ? "请上传身份证照片" : null;
		if (error == null) {
			realNameTokens.remove(u.getString("userId"));
			u.put("realName", q.get("realName"));
			u.put("identityName", q.get("realName"));
			u.put("exIdentityNo", q.get("certNo"));
			u.put("identityEndNo", q.get("businessPeriod"));
			u.put("certFrontPath", q.get("certFrontPath"));
			u.put("certBackPath", q.get("certBackPath"));
			u.put("realNameAuthentication", "IN");
		}
		return coded(error == null ? 1 : 0, error == null ? "实名认证已提交，请等待审核" : error);
	}

	/** A multipart photo upload; the answer's resData is the path it is served under. */
	private JSONObject upload(String type, byte[] body) {
		JSONObject r = new JSONObject();
		r.put("resData", "");
		String boundary = type == null || !type.contains("boundary=") ? null : "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
		for (String part : boundary == null ? new String[0] : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
			if (name.find() && part.length() - 2 > head + 4) {
				String path = "/uploadfile/cert/" + (uploads.size() + 1) + "-" + name.group(1).replaceAll("[^\\w.]", "_");
				uploads.add(path);
				r.put("resData", path);
			}
		}
		return r;
	}

	private JSONObject sendSms(Map<String, String> q) {
		String mobile = q.get("mobile"), business = q.get("business");
		if (user("mobile", mobile) == null) {
			return coded(-1, "未登录");
		}
		sms(mobile, business);
		return coded(1, "发送手机验证码成功");
	}

	// ---- products

	private JSONObject home() {
		JSONObject r = new JSONObject();
		r.put("wisdomProduct", recommended("wisdom"));
		r.put("respectedProduct", recommended("respected"));
		List<JSONObject> trusts = new ArrayList<>();
		for (JSONObject t : rows(data, "trusts")) {
			if ("online".equals(t.getString("status")) && trusts.size() < 3) {
				trusts.add(t);
			}
		}
		r.put("offlineProduct", trusts);
		double rates = 0;
		long invested = 0;
		List<JSONObject> products = rows(data, "products");
		for (JSONObject p : products) {
			rates += rate(p.getString("strRaate"));
			invested += p.getLongValue("loanedAmount");
		}
		r.put("avgyield", String.format("%.2f%%", rates / products.size()));
		r.put("tradeTrustTotalCount", invested / 100);
		return r;
	}

	/** The first three products of a kind that are on sale. */
	private List<JSONObject> recommended(String kind) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject p : rows(data, "products")) {
			if (kind.equals(p.getString("kind")) && "true".equals(p.getString("on_line")) && p.getIntValue("status") == 1 && list.size() < 3) {
				list.add(investData(p, true));
			}
		}
		return list;
	}

	/** A product as the app reads it; the home page compares percentnum with "100.0", the lists with "100". */
	private JSONObject investData(JSONObject p, boolean home) {
		JSONObject o = (JSONObject) p.clone();
		BigDecimal percent = BigDecimal.valueOf(p.getLongValue("loanedAmount") * 1000 / p.getLongValue("amount"), 1);
		o.put("percentnum", home ? percent.toPlainString() : percent.stripTrailingZeros().toPlainString());
		long now = System.currentTimeMillis();
		o.put("viewStatus", percent.intValue() >= 100 || now > p.getLongValue("deadline") ? "over"
				: now < p.getLongValue("investAvalibleTime") ? "pause" : "online");
		JSONArray pictures = p.getJSONArray("pictures");
		o.put("photoPath", pictures.isEmpty() ? null : host + pictures.getString(0));
		o.remove("pictures");
		return o;
	}

	private JSONObject pictures(String tradeId) {
		JSONObject p = find(data, "products", "tradeId", tradeId), r = new JSONObject();
		JSONArray list = new JSONArray();
		if (p != null) {
			JSONArray infos = new JSONArray();
			for (Object path : p.getJSONArray("pictures")) {
				JSONObject info = new JSONObject();
				info.put("requestPath", host + path);
				infos.add(info);
			}
			JSONObject item = new JSONObject();
			item.put("tradeId", tradeId);
			item.put("attachmentInfos", infos);
			list.add(item);
		}
		r.put("list", list);
		return r;
	}

	/** Paged products of a kind, /{rows}/{page}, with the status asked for. */
	private JSONObject products(String kind, String[] s, Map<String, String> q) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject p : rows(data, "products")) {
			if (kind.equals(p.getString("kind")) && (q.get("status") == null || q.get("status").equals(p.getString("status")))) {
				list.add(investData(p, false));
			}
		}
		JSONObject r = new JSONObject();
		r.put("result", page(list, Integer.parseInt(s[4]), Integer.parseInt(s[5])));
		return r;
	}

	private JSONObject trusts(Map<String, String> q) {
		List<JSONObject> list = rows(data, "trusts");
		JSONObject page = new JSONObject(), r = new JSONObject();
		page.put("result", page(list, number(q.get("pageSize"), 10), number(q.get("pageNo"), 1)));
		r.put("trusts", page);
		return r;
	}

	private JSONObject trustAppointment(Map<String, String> q, HttpExchange ex) {
		// trustFlg "0": an off-line product, booked by its demandId, in the state its viewStatus tells
		JSONObject p = "0".equals(q.get("trustFlg")) ? find(data, "products", "demandId", q.get("trustProductId")) : null;
		JSONObject t = p != null && "false".equals(p.getString("on_line")) ? p : find(data, "trusts", "trustProductId", q.get("trustProductId"));
		String status = t == null ? null : t == p ? investData(p, false).getString("viewStatus") : t.getString("status");
		String error = t == null ? "预约的产品不存在" : "pause".equals(status) ? "该产品暂停预约"
				: !"online".equals(status) ? "该产品预约已结束"
				: q.get("userName") == null || q.get("userPhone") == null || q.get("intentAmount") == null ? "请填写完整的预约信息" : null;
		if (error != null) {
			return coded(1, error);
		}
		JSONObject appointment = new JSONObject(true);
		for (String key : new String[] {"trustProductId", "trustFlg", "userName", "userPhone", "userEmail", "intentAmount", "callBackTime"}) {
			appointment.put(key, q.get(key));
		}
		JSONObject u = sessionUser(ex);
		appointment.put("userId", u == null ? null : u.getString("userId"));
		appointment.put("time", now());
		if (!data.containsKey("appointments")) {
			data.put("appointments", new JSONArray());
		}
		data.getJSONArray("appointments").add(appointment);
		t.put("orderRecords", t.getLongValue("orderRecords") + 1);
		return coded(0, "预约成功，顾问将于" + q.get("callBackTime") + "与您联系");
	}

	// ---- the user's account

	/** An order: lowers the product's remaining amount and the balance, and adds an entry. */
	private JSONObject invest(Map<String, String> q) {
		JSONObject u = caller(q), p = find(data, "products", "demandId", q.get("demandId"));
		long amount = fen(q.get("amount"), BigDecimal.ONE), now = System.currentTimeMillis();
		long remaining = p == null ? 0 : p.getLongValue("amount") - p.getLongValue("loanedAmount");
		String error = u == null ? "未登录"
				: p == null || !p.getString("tradeId").equals(q.get("tradeId")) ? "项目不存在"
				: now < p.getLongValue("investAvalibleTime") ? "投资尚未开始"
				: now > p.getLongValue("deadline") || remaining <= 0 ? "投资已结束"
				: amount <= 0 || amount > remaining ? "投资金额超出可投金额"
				: amount < p.getLongValue("leastInvestAmount") && amount < remaining ? "投资金额低于起投金额"
				: amount > u.getLongValue("balance") ? "账户余额不足"
				: !useCode(u.getString("mobile"), "invest", q.get("smsCode")) ? "验证码错误" : null;
		JSONObject r = message(error == null ? "投资成功" : error);
		r.put("status", error == null);
		if (error == null) {
			p.put("loanedAmount", p.getLongValue("loanedAmount") + amount);
			u.put("balance", u.getLongValue("balance") - amount);
			JSONObject entry = new JSONObject(true);
			entry.put("demandId", p.get("demandId"));
			entry.put("tradeId", p.get("tradeId"));
			entry.put("name", p.get("name"));
			entry.put("amount", amount);
			entry.put("time", now);
			u.getJSONArray("entries").add(entry);
		}
		return r;
	}

	/** The user's orders, newest first, /{rows}/{page}. */
	private JSONObject entries(String[] s, Map<String, String> q) {
		JSONObject u = caller(q);
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject entry : u == null ? new ArrayList<JSONObject>() : rows(u, "entries")) {
			JSONObject row = new JSONObject(true);
			row.put("name", entry.get("name"));
			row.put("amount", entry.getLongValue("amount") / 100);
			row.put("investTime", entry.getLongValue("time"));
			list.add(0, row);
		}
		JSONObject page = new JSONObject(), r = message(u == null ? "未登录" : "请求成功");
		page.put("result", page(list, Integer.parseInt(s[4]), Integer.parseInt(s[5])));
		r.put("page", page);
		return r;
	}

	private JSONObject attention(String[] s, Map<String, String> q) {
		JSONObject u = caller(q);
		List<JSONObject> list = new ArrayList<>();
		for (Object id : u == null ? new JSONArray() : u.getJSONArray("follows")) {
			JSONObject row = investData(find(data, "products", "demandId", String.valueOf(id)), false);
			// the followed list shows its amounts as they come, so they go in whole yuan
			row.put("amount", row.getLongValue("amount") / 100);
			row.put("loanedAmount", row.getLongValue("loanedAmount") / 100);
			list.add(row);
		}
		JSONObject page = new JSONObject(), r = message(u == null ? "未登录" : "请求成功");
		page.put("result", page(list, Integer.parseInt(s[4]), Integer.parseInt(s[5])));
		r.put("pageDetail", page);
		return r;
	}

	private JSONObject bankCards(Map<String, String> q) {
		JSONObject u = caller(q), r = message(u == null ? "未登录" : "请求成功");
		JSONArray cards = new JSONArray();
		for (JSONObject c : u == null ? new ArrayList<JSONObject>() : rows(u, "cards")) {
			JSONObject card = new JSONObject(true);
			card.put("bankName", c.get("bankName"));
			String no = c.getString("bankCardNo");
			card.put("cardNo", no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4));
			card.put("bankCode", c.get("bankCode"));
			cards.add(card);
		}
		r.put("signBankInfos", cards);
		return r;
	}

	/** A recharge with the code of business "deposit": raises the balance and adds a deposit record. */
	private JSONObject recharge(Map<String, String> q) {
		JSONObject u = caller(q), card = u == null ? null : find(u, "cards", "bankCode", q.get("bankCode"));
		long amount = fen(q.get("rechargeAmount"), BigDecimal.valueOf(100));
		String error = u == null ? "未登录" : card == null ? "请先绑定银行卡" : amount <= 0 ? "请输入正确的充值金额"
				: !useCode(u.getString("mobile"), "deposit", q.get("validateCode")) ? "验证码错误" : null;
		if (error == null) {
			u.put("balance", u.getLongValue("balance") + amount);
			JSONObject deposit = new JSONObject(true);
			deposit.put("bankName", card.get("bankName"));
			deposit.put("bankAccountNo", card.get("bankCardNo"));
			deposit.put("memo", "充值");
			deposit.put("amout", BigDecimal.valueOf(amount, 2).toPlainString());
			deposit.put("payTime", now());
			deposit.put("statusName", "充值成功");
			u.getJSONArray("deposits").add(deposit);
		}
		JSONObject r = new JSONObject();
		r.put("msgCode", error == null ? "1" : "0");
		r.put("msgContent", error == null ? "充值成功" : error);
		return r;
	}

	/** Red packets of the session's user in one state (unused, used, overdue = unused past deadTime), paged. */
	private JSONObject gifts(String state, Map<String, String> q, HttpExchange ex) {
		JSONObject u = sessionUser(ex);
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject g : u == null ? new ArrayList<JSONObject>() : rows(u, "gifts")) {
			String status = "unused".equals(g.getString("status")) && g.getLongValue("deadTime") < System.currentTimeMillis()
					? "overdue" : g.getString("status");
			if (status.equals(state)) {
				JSONObject o = (JSONObject) g.clone();
				o.put("status", status);
				o.put("userId", u.getLongValue("userId"));
				o.put("surplusValue", g.getDoubleValue("rewardValue") - g.getDoubleValue("usedValue"));
				list.add(o);
			}
		}
		JSONObject page = new JSONObject(), r = coded(u == null ? -1 : 0, u == null ? "未登录" : "请求成功");
		page.put("result", page(list, number(q.get("pageSize"), 10), number(q.get("pageNo"), 1)));
		r.put("page", page);
		return r;
	}

	/** What is left on the session user's usable vouchers and cash packets. */
	private JSONObject giftAmount(HttpExchange ex) {
		JSONObject u = sessionUser(ex);
		if (u == null) {
			return coded(-1, "未登录");
		}
		double voucher = 0, cash = 0;
		for (JSONObject g : rows(u, "gifts")) {
			if ("unused".equals(g.getString("status")) && g.getLongValue("deadTime") >= System.currentTimeMillis()) {
				double left = g.getDoubleValue("rewardValue") - g.getDoubleValue("usedValue");
				if ("代金券".equals(g.getString("giftType"))) {
					voucher += left;
				} else {
					cash += left;
				}
			}
		}
		JSONObject r = coded(0, "请求成功");
		r.put("voucher", voucher);
		r.put("cash", cash);
		return r;
	}

	// ---- the payment gateway

	private JSONObject gateway(Map<String, String> q) {
		JSONObject u = user("accountId", q.get("userId")), r = new JSONObject();
		String service = String.valueOf(q.get("service")), error = null;
		if (!signed(q)) {
			error = "签名错误";
		} else if (u == null) {
			error = "用户不存在";
		} else if ("bankCardBindingAdd".equals(service)) {
			String cardNo = q.get("bankCardNo");
			JSONObject bank = null;
			for (JSONObject b : rows(data, "banks")) {
				if (cardNo != null && cardNo.startsWith(b.getString("prefix"))) {
					bank = b;
				}
			}
			error = !u.getJSONArray("cards").isEmpty() ? "已绑定银行卡" : bank == null ? "暂不支持该银行卡"
					: q.get("mobileNo") == null ? "请填写手机号" : null;
			if (error == null) {
				JSONObject card = new JSONObject(true);
				card.put("bankName", bank.get("bankName"));
				card.put("bankCode", bank.get("bankCode"));
				card.put("bankCardNo", cardNo);
				card.put("mobileNo", q.get("mobileNo"));
				card.put("userId", u.getString("userId"));
				String bindId = hex(8);
				bindings.put(bindId, card);
				sms(q.get("mobileNo"), "bindCard");
				r.put("bandID", bindId);
				r.put("pactType", "QUICK_PAY");
			}
		} else if ("bankCardAuthentic".equals(service)) {
			JSONObject card = bindings.get(String.valueOf(q.get("bindId")));
			error = card == null || !card.getString("userId").equals(u.getString("userId")) ? "绑卡请求不存在"
					: !useCode(card.getString("mobileNo"), "bindCard", q.get("verifyCode")) ? "验证码错误" : null;
			if (error == null) {
				bindings.remove(q.get("bindId"));
				card.remove("userId");
				u.getJSONArray("cards").add(card);
			}
		} else if ("depositListQuery".equals(service)) {
			r.put("depositInfos", u.getJSONArray("deposits"));
		} else if ("withdrawListQuery".equals(service)) {
			// startTime and endTime come as "yyyy-MM-dd HH:mm:ss", the form of payTime, so text order is time order
			JSONArray list = new JSONArray();
			for (JSONObject w : rows(u, "withdraws")) {
				if (w.getString("payTime").compareTo(q.get("startTime")) >= 0 && w.getString("payTime").compareTo(q.get("endTime")) <= 0) {
					list.add(w);
				}
			}
			r.put("withdrawInfos", list);
		} else {
			error = "不支持的服务";
		}
		r.put("success", error == null);
		r.put("resultMessage", error != null ? error : "bankCardBindingAdd".equals(service) ? "验证码已发送"
				: "bankCardAuthentic".equals(service) ? "银行卡绑定成功" : "查询成功");
		r.put("orderNo", q.get("orderNo"));
		return r;
	}

	/** sign = MD5 of the other fields as k=v in key order joined by "&", followed by renriria.secretKey. */
	private static boolean signed(Map<String, String> q) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(q).entrySet()) {
			if (!"sign".equals(e.getKey())) {
				text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		text.append(System.getProperty("renriria.secretKey", ""));
		return Crypto.sign(text.toString()).equalsIgnoreCase(q.get("sign"));
	}

	// ---- pages: /app/boot/lookup/{a}/{b}.html

	private String page(String[] s) {
		if (s.length != 6 || !s[5].endsWith(".html")) {
			return null;
		}
		String a = s[4], b = s[5].substring(0, s[5].length() - 5);
		if ("9999".equals(a) && b.startsWith("htmlForApp_home_")) {
			JSONObject banner = find(data, "banners", "id", b.substring(16));
			return banner == null ? null : html(banner.getString("title"), banner.getString("color"), "<p>" + banner.getString("text") + "</p>");
		}
		JSONObject t = "10000".equals(a) ? find(data, "trusts", "trustProductId", b) : null;
		if (t != null) {
			String status = t.getString("status");
			return html(t.getString("productName"), "#ffffff", table("合作机构", t.getString("productInstitution"),
					"预期年化收益率", t.getString("interestRate"), "产品期限", t.getString("timeLimit"),
					"募集规模", t.getString("loanAmount") + "元", "起投金额", t.getString("leastInvestAmount") + "元",
					"资金用途", t.getString("fundUse"), "风险提示", t.getString("riskTips"),
					"状态", "online".equals(status) ? "预约中" : "pause".equals(status) ? "暂停预约" : "预约已结束",
					"已预约", t.getLongValue("orderRecords") + "人"));
		}
		JSONObject p = find(data, "products", "demandId", "10000".equals(a) ? b : a);
		if (p == null || !"10000".equals(a) && !b.matches("detail|a|b|c")) {
			return null;
		}
		String unit = "Y".equals(p.getString("timeUnit")) ? "年" : "M".equals(p.getString("timeUnit")) ? "个月" : "天";
		String overview = table("项目金额", yuan(p.getLongValue("amount")) + "元",
				"已投金额", yuan(p.getLongValue("loanedAmount")) + "元",
				"剩余可投", yuan(p.getLongValue("amount") - p.getLongValue("loanedAmount")) + "元",
				"年化收益率", p.getString("strRaate") + (p.get("addRate") == null ? "" : "+" + p.getString("addRate")),
				"项目期限", p.getString("time") + unit, "起投金额", yuan(p.getLongValue("leastInvestAmount")) + "元",
				"开始投资时间", format(p.getLongValue("investAvalibleTime")), "截止时间", format(p.getLongValue("deadline")));
		String guarantee = table("担保机构", p.getString("guaranteeName"), "项目管理", p.getString("managementNote"),
				"还款方式", p.getString("repayDivisionWayMsg"));
		StringBuilder records = new StringBuilder("<table><tr><th>投资人</th><th>金额</th><th>时间</th></tr>");
		for (JSONObject u : rows(data, "users")) {
			for (JSONObject e : rows(u, "entries")) {
				if (e.getIntValue("demandId") == p.getIntValue("demandId")) {
					records.append("<tr><td>").append(u.getString("userName").charAt(0)).append("***</td><td>")
							.append(yuan(e.getLongValue("amount"))).append("元</td><td>").append(format(e.getLongValue("time"))).append("</td></tr>");
				}
			}
		}
		records.append("</table>");
		String body = "a".equals(b) || "10000".equals(a) ? overview : "b".equals(b) ? guarantee : "c".equals(b) ? records.toString()
				: overview + guarantee + records;
		return html(p.getString("name"), "#ffffff", body);
	}

	private static String html(String title, String color, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body style=\"background:"
				+ color + "\"><h2>" + title + "</h2>" + body + "</body></html>";
	}

	private static String table(String... pairs) {
		StringBuilder t = new StringBuilder("<table>");
		for (int i = 0; i < pairs.length; i += 2) {
			t.append("<tr><th>").append(pairs[i]).append("</th><td>").append(pairs[i + 1]).append("</td></tr>");
		}
		return t.append("</table>").toString();
	}

	// ---- helpers

	private JSONObject user(String field, String value) {
		return find(data, "users", field, value);
	}

	/** The user whose userName, or else whose mobile, is the text typed. */
	private JSONObject named(String text) {
		JSONObject u = user("userName", text);
		return u != null ? u : user("mobile", text);
	}

	/** The user a request names by userId or accountId; a token sent must be one this user got at login. */
	private JSONObject caller(Map<String, String> q) {
		JSONObject u = user("userId", q.get("userId"));
		if (u == null) {
			u = user("accountId", q.get("accountId"));
		}
		String token = q.get("token");
		return u == null || token != null && !u.getString("userId").equals(sessions.get(token)) ? null : u;
	}

	/** The user of the SID cookie set at login. */
	private JSONObject sessionUser(HttpExchange ex) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		Matcher m = Pattern.compile("SID=(\\w+)").matcher(cookie == null ? "" : cookie);
		return m.find() ? user("userId", sessions.get(m.group(1))) : null;
	}

	/** Makes, keeps and logs a 6-digit code for a mobile and business. */
	private void sms(String mobile, String business) {
		lastSmsCode = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile + "/" + business, lastSmsCode);
		System.out.println("[stub] SMS code for " + mobile + " (" + business + "): " + lastSmsCode);
	}

	/** True when the code is the one last sent for the mobile and business; it is then used up. */
	private boolean useCode(String mobile, String business, String code) {
		return code != null && smsCodes.remove(mobile + "/" + business, code);
	}

	private static JSONObject find(JSONObject owner, String list, String field, String value) {
		for (JSONObject row : rows(owner, list)) {
			if (value != null && value.equals(row.getString(field))) {
				return row;
			}
		}
		return null;
	}

	private static long daysAgo(JSONObject record) {
		return System.currentTimeMillis() - record.getLongValue("daysAgo") * 86400000L;
	}

	private static List<JSONObject> rows(JSONObject owner, String list) {
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : owner.getJSONArray(list)) {
			rows.add((JSONObject) row);
		}
		return rows;
	}

	private static List<JSONObject> page(List<JSONObject> list, int rows, int page) {
		int from = Math.min(list.size(), Math.max(0, (page - 1) * rows));
		return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(0, rows))));
	}

	private static JSONObject message(String message) {
		JSONObject r = new JSONObject();
		r.put("message", message);
		return r;
	}

	private static JSONObject coded(int code, String message) {
		JSONObject r = message(message);
		r.put("code", code);
		return r;
	}

	private static int number(String text, int otherwise) {
		return text == null || !text.matches("\\d+") ? otherwise : Integer.parseInt(text);
	}

	/** A rate text such as "9%" in percent; 0 when there is none. */
	private static double rate(String text) {
		return text == null ? 0 : Double.parseDouble(text.replace("%", ""));
	}

	/** An amount text times a scale, in whole fen; 0 when it is not a number. */
	private static long fen(String text, BigDecimal scale) {
		try {
			return new BigDecimal(text.trim()).multiply(scale).longValue();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String yuan(long fen) {
		return BigDecimal.valueOf(fen, 2).toPlainString();
	}

	private static String format(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	private static String now() {
		return format(System.currentTimeMillis());
	}

	private String hex(int bytes) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			s.append(String.format("%02x", random.nextInt(256)));
		}
		return s.toString();
	}

	private static Map<String, String> form(String text) throws IOException {
		Map<String, String> q = new HashMap<>();
		for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return q;
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}
}

/*
 * Requests are answered one at a time, because handle, route and image are synchronized on the
 * server instance, so the form and upload fields only ever hold the request being answered. handle
 * reads the body as a multipart or URL-encoded form and checks api_auth against the MD5 of
 * api_input plus the secret, or against the MD5 of the encrypted "null" when api_input is empty.
 * It then routes by the path after /mob/entry/. Every answer goes out as HTTP 200, and a failure
 * carries resultCode 2 and a message. stored and smsCode lock on running, so start must have
 * succeeded in this JVM first.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop API server, which can't be had here: a small working replacement on
 * 127.0.0.1:80, and on 443 over TLS (stub-tls.p12, password stubtls), where alone it takes
 * logins and passwords; JDK only. It takes the form POST that the app's HttpRequestManager sends to
 * /mob/entry/NAME, decrypts api_input as the app's RequestEncryptor encrypts it, checks api_auth
 * as the app's ApiSigner signs it, and answers JSON with resultCode (1 = success) and
 * resultMessage. Its data lives in memory, seeded from shop-data.json beside this file.
 * Start it alone with: java stubs/server/stub/ShopServer.java
 */
public class ShopServer {

	private static final byte[] KEY = "kjxd-request-key".getBytes(StandardCharsets.UTF_8);
	private static final String SECRET = "kjxd-sign-secret";
	private static final SecureRandom RANDOM = new SecureRandom();

	private final Map<String, Object> data;
	/** The folder of the data file, which holds the seeded pictures. */
	private final Path pictures;
	private final Map<String, String> verifyCodes = new HashMap<>();
	private final List<byte[]> images = new ArrayList<>();
	/** The form fields of the request being answered. */
	private Map<String, String> form;
	private byte[] upload;

	/** The server that this JVM started: the tests look at what the app stored there. */
	private static ShopServer running;

	private ShopServer(Map<String, Object> data, Path pictures) {
		this.data = data;
		this.pictures = pictures;
	}

	public static void main(String[] args) throws Exception {
		start(80, Paths.get(args.length > 0 ? args[0] : "stubs/server/shop-data.json"));
		System.out.println("Shop server on 127.0.0.1:80 and :443");
	}

	/**
	 * Starts the server unless one already listens on the port.
	 */
	@SuppressWarnings("unchecked")
	public static void start(int port, Path dataFile) throws IOException {
		Path folder = dataFile.toAbsolutePath().getParent();
		ShopServer server = new ShopServer((Map<String, Object>) new Json(Files.readString(dataFile)).value(), folder);
		// the app's own region file names the regions that addresses give by code
		for (String line : Files.readAllLines(folder.resolve("../../src/main/res/raw/region.csv"))) {
			Map<String, Object> region = new LinkedHashMap<>();
			region.put("code", line.split(",")[0]);
			region.put("name", line.split(",")[1]);
			server.list("districts").add(region);
		}
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			http.createContext("/mob/entry/", server::handle);
			http.createContext("/img/", server::image);
			http.start();
			// the login and password requests go over TLS, with the certificate that the JVM's trust store holds
			char[] password = "stubtls".toCharArray();
			KeyStore keys = KeyStore.getInstance(folder.resolve("stub-tls.p12").toFile(), password);
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, password);
			SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
			tls.init(keyManagers.getKeyManagers(), null, null);
			// sets the JDK's TLS up now: once Robolectric puts Conscrypt first among the providers,
			// that can't describe all the JDK's named curves
			tls.createSSLEngine();
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(tls));
			https.createContext("/mob/entry/", server::handle);
			https.start();
			running = server;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		} catch (BindException alreadyRunning) {
			// one server a machine: the tests of every class share it
		}
	}

	/** An item of a stored list ("shops", "shares") on the server that this JVM runs. */
	public static Map<String, Object> stored(String list, String key, String value) {
		synchronized (running) {
			return find(running.list(list), key, value);
		}
	}

	/** The code of the last SMS to this phone, for tests in this JVM. */
	public static String smsCode(String mobile) {
		synchronized (running) {
			return running.verifyCodes.get(mobile);
		}
	}

	/**
	 * An upload by its index ("3.jpg"), or a seeded picture by its file name beside the data file
	 * ("goods.png").
	 */
	private synchronized void image(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/img/".length());
		boolean upload = name.matches("\\d+\\.jpg");
		Path seeded = pictures.resolve(Paths.get(name).getFileName());
		if (!upload && !Files.isRegularFile(seeded)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = upload ? images.get(Integer.parseInt(name.substring(0, name.indexOf('.')))) : Files.readAllBytes(seeded);
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, Object> reply;
		try {
			byte[] raw = exchange.getRequestBody().readAllBytes();
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			upload = null;
			form = type.startsWith("multipart/") ? parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9))
					: parseForm(new String(raw, StandardCharsets.UTF_8));
			String input = form.getOrDefault("api_input", "");
			String signed = input.isEmpty() ? encrypt("null") : input;
			String name = exchange.getRequestURI().getPath().substring("/mob/entry/".length());
			if (!sign(signed).equals(form.get("api_auth"))) {
				reply = fail("签名错误");
			} else if (name.matches("localLogin|userLogin|userReginster|setPassword") && !(exchange instanceof HttpsExchange)) {
				reply = fail("登录和密码只收 HTTPS");
			} else {
				Object request = input.isEmpty() ? null : new Json(decrypt(input)).value();
				reply = route(name, request instanceof Map ? asMap(request) : new HashMap<>());
			}
		} catch (Exception e) {
			reply = fail("服务器错误: " + e);
		}
		byte[] body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized Map<String, Object> route(String name, Map<String, Object> req) {
		switch (name) {
		case "localLogin":
			return localLogin(req);
		case "userLogin":
			return userLogin(req);
		case "getVerifyCode":
			return getVerifyCode(req);
		case "userReginster":
			return register(req);
		case "setPassword":
			return setPassword(req);
		case "getShopInfo":
			return shopReply(shop(req));
		case "changeShopName":
			return changeShop(req, "shopName", "shopName");
		case "changeShopIntroduction":
			return changeShop(req, "shopIntroduction", "shopIntroduction");
		case "changeShopWeiXin":
			return changeShop(req, "shopWeiXin", "weixin");
		case "changeShopPhone":
			if (!str(req, "vCode").equals(verifyCodes.remove(str(req, "phone")))) {
				return fail("验证码错误");
			}
			return changeShop(req, "phone", "phone");
		case "changeShopCode":
			shop(req).put("shopUrl", "http://shop.example/s/" + str(req, "phone"));
			return changeShop(req, "phone", "shareCode");
		case "setImage":
			return setImage(req);
		case "getBalance":
			return reply("balance", shop(req).get("balance"));
		case "getMessage":
			return reply("message", shopList(req, "message"));
		case "getAddressList":
			return reply("address", shopList(req, "address"));
		case "addAddress":
			return saveAddress(req, new LinkedHashMap<>());
		case "changeAddress":
			return saveAddress(req, find(shopList(req, "address"), "addressCode", str(req, "addressCode")));
		case "deleteAddress":
			shopList(req, "address").remove(find(shopList(req, "address"), "addressCode", str(req, "addressCode")));
			return reply("address", shopList(req, "address"));
		case "setFeekback":
			shopList(req, "feedback").add(str(req, "feekback"));
			return ok();
		case "setPush":
			shop(req).put("orderPush", str(req, "isReceives"));
			return ok();
		case "getAppUpdate":
			return getAppUpdate(req);
		case "getOrderList":
			return getOrderList(req);
		case "getOrderDetail":
			return order(req);
		case "getLogisticsMessage": {
			Map<String, Object> order = order(req);
			return order.containsKey("logisticsMessage") ? with(ok(), asMap(order.get("logisticsMessage"))) : fail("暂无物流信息");
		}
		case "setOrderStatus":
			return setOrderStatus(req);
		case "getManageProduct":
			return shopGoodsPage(req, "type", str(req, "type"));
		case "getProductFromGroup":
			return shopGoodsPage(req, "groupCode", str(req, "groupCode"));
		case "getShopGroup":
			return reply("group", shopList(req, "groups"));
		case "addShopGroup":
			return addShopGroup(req);
		case "changeShopGroup":
			asMap(found(shopList(req, "groups"), "groupCode", str(req, "groupCode"))).put("groupName", str(req, "groupName"));
			return reply("group", shopList(req, "groups"));
		case "deleteShopGroup":
			return deleteShopGroup(req);
		case "sequenceShopGroup":
			return sequenceShopGroup(req);
		case "addProductToGroup":
			if (list(req, "group").isEmpty()) {
				Map<String, Object> reply = fail("商品至少要在一个分组中");
				reply.put("resultCode", -11);
				return reply;
			}
			shopGoods(req).put("group", new ArrayList<>(list(req, "group")));
			return ok();
		case "deleteProduct":
			shopList(req, "goods").remove(shopGoods(req));
			return ok();
		case "getProductUpOrDown":
			shopGoods(req).put("type", str(req, "type"));
			return ok();
		case "setShareStatistics":
			shopList(req, "shares").add(req);
			return ok();
		case "getShopEditorData":
			return editorData(req);
		case "setShopEditorData":
			return setEditorData(req);
		case "getGoodsDetail":
			return goodsDetail(req);
		case "addProductToShop":
			return addProductToShop(req);
		case "getHomeList":
			return page(req, list(data, "supply"), "goods");
		case "getNewProductsList":
			return newProducts(req);
		case "getBanner":
			return reply("banner", list(data, "banners"));
		case "getBrandRecommendList":
			return page(req, list(data, "brands"), "brand");
		case "getTopicHotList":
			return page(req, list(data, "topics"), "topic");
		case "getNewsBanner":
			return reply("banner", list(data, "newsBanners"));
		case "getNewsList":
			return page(req, list(data, "news"), "news");
		case "getReportShare":
			asMap(found(list(data, "shares"), "shareCode", str(req, "shareCode"))).merge("reports", 1L,
					(a, b) -> ((Number) a).longValue() + 1);
			return ok();
		case "getPreferredShare":
			return preferredShare(req);
		case "getOrderReturn":
			return page(req, list(order(req), "refunds"), "refundsReturnOrderMessageInfoList");
		default:
			return fail("未知接口 " + name);
		}
	}

	// ---- login and account

	private Map<String, Object> localLogin(Map<String, Object> req) {
		Map<String, Object> user = user(str(req, "mobile"));
		if (user == null) {
			return fail("该手机号未注册");
		}
		if (!str(user, "password").equals(str(req, "password"))) {
			return fail("密码错误");
		}
		return loginReply(user);
	}

	private Map<String, Object> userLogin(Map<String, Object> req) {
		Map<String, Object> user = user(str(req, "mobile"));
		return user == null ? fail("该手机号未注册") : loginReply(user);
	}

	private Map<String, Object> getVerifyCode(Map<String, Object> req) {
		String mobile = str(req, "mobile");
		boolean known = user(mobile) != null;
		if ("1".equals(str(req, "codeType")) && known) {
			return fail("该手机号已注册");
		}
		if ("2".equals(str(req, "codeType")) && !known) {
			return fail("该手机号未注册");
		}
		// the code goes to the phone by SMS, which isn't sent here, and not back in the reply
		verifyCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
		return ok();
	}

	private Map<String, Object> register(Map<String, Object> req) {
		String mobile = str(req, "mobile");
		if (!str(req, "vCode").equals(verifyCodes.get(mobile))) {
			return fail("验证码错误");
		}
		if (user(mobile) != null) {
			return fail("该手机号已注册");
		}
		verifyCodes.remove(mobile);
		Map<String, Object> user = new LinkedHashMap<>();
		int number = list("users").size() + 1;
		user.put("mobile", mobile);
		user.put("password", str(req, "password"));
		user.put("shopCode", "S" + (1000 + number));
		user.put("userToken", Long.toHexString(RANDOM.nextLong()));
		user.put("memberCode", "M" + (1000 + number));
		list("users").add(user);
		Map<String, Object> shop = new LinkedHashMap<>();
		shop.put("shopCode", user.get("shopCode"));
		shop.put("shopName", mobile + "的小店");
		shop.put("phone", mobile);
		shop.put("balance", "0.00");
		list("shops").add(shop);
		return loginReply(user);
	}

	private Map<String, Object> setPassword(Map<String, Object> req) {
		String mobile = str(req, "mobile");
		Map<String, Object> user = user(mobile);
		if (user == null) {
			return fail("该手机号未注册");
		}
		if (!str(req, "vCode").equals(verifyCodes.get(mobile))) {
			return fail("验证码错误");
		}
		verifyCodes.remove(mobile);
		user.put("password", str(req, "password"));
		return loginReply(user);
	}

	// ---- the shop

	/**
	 * The shop that the request names, or else the logged-in user's.
	 */
	private Map<String, Object> shop(Map<String, Object> req) {
		String code = str(req, "shopCode");
		if (code.isEmpty()) {
			Map<String, Object> user = find(list("users"), "userToken", form.getOrDefault("userToken", ""));
			code = user == null ? "" : str(user, "shopCode");
		}
		Map<String, Object> shop = find(list("shops"), "shopCode", code);
		if (shop == null) {
			throw new IllegalArgumentException("没有店铺 " + code);
		}
		return shop;
	}

	private List<Object> shopList(Map<String, Object> req, String name) {
		return list(shop(req), name);
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> map, String name) {
		return (List<Object>) map.computeIfAbsent(name, k -> new ArrayList<>());
	}

	private Map<String, Object> shopReply(Map<String, Object> shop) {
		Map<String, Object> reply = ok();
		for (String key : new String[] { "shopName", "shopIntroduction", "phone", "weixin", "shopImgUrl", "shopUrl" }) {
			reply.put(key, shop.get(key));
		}
		return reply;
	}

	private Map<String, Object> changeShop(Map<String, Object> req, String field, String key) {
		Map<String, Object> shop = shop(req);
		shop.put(key, str(req, field));
		return shopReply(shop);
	}

	private Map<String, Object> setImage(Map<String, Object> req) {
		boolean jpeg = upload != null && upload.length > 2 && (upload[0] & 0xff) == 0xff && (upload[1] & 0xff) == 0xd8;
		boolean png = upload != null && upload.length > 4 && (upload[0] & 0xff) == 0x89 && upload[1] == 'P';
		if (!jpeg && !png) {
			return fail("图片格式错误");
		}
		Object quota = shop(req).get("imageQuota");
		if (quota != null && list(shop(req), "images").size() >= ((Number) quota).intValue()) {
			return fail("图片空间已满");
		}
		list(shop(req), "images").add(images.size());
		images.add(upload);
		String url = "http://api.store.example/img/" + (images.size() - 1) + ".jpg";
		if ("1".equals(str(req, "type"))) {
			shop(req).put("shopImgUrl", url);
		}
		return reply("imgUrl", url);
	}

	private Map<String, Object> saveAddress(Map<String, Object> req, Map<String, Object> address) {
		List<Object> addresses = shopList(req, "address");
		if (address == null) {
			return fail("地址不存在");
		}
		for (String key : new String[] { "name", "phone", "provinceCode", "cityCode", "areaCode", "address", "zipCode", "isDefault" }) {
			address.put(key, str(req, key));
		}
		address.put("provinceName", regionName(str(req, "provinceCode")));
		address.put("cityName", regionName(str(req, "cityCode")));
		address.put("areaName", regionName(str(req, "areaCode")));
		if (!addresses.contains(address)) {
			address.put("addressCode", "A" + RANDOM.nextInt(1000000));
			addresses.add(address);
		}
		if ("1".equals(str(address, "isDefault"))) {
			for (Object other : addresses) {
				asMap(other).put("isDefault", other == address ? "1" : "0");
			}
		}
		return reply("address", addresses);
	}

	private String regionName(String code) {
		Map<String, Object> region = find(list("districts"), "code", code);
		return region == null ? "" : str(region, "name");
	}

	/**
	 * Status "3": the app is the latest version; else "1", or "2" when the release must be installed.
	 */
	private Map<String, Object> getAppUpdate(Map<String, Object> req) {
		Map<String, Object> release = asMap(data.get("release"));
		Map<String, Object> reply = ok();
		if (str(release, "version").equals(str(req, "appVersion"))) {
			reply.put("status", "3");
		} else {
			reply.put("status", Boolean.TRUE.equals(release.get("force")) ? "2" : "1");
			reply.put("title", "发现新版本 " + str(release, "version"));
			reply.put("content", release.get("content"));
			reply.put("downloadUrl", release.get("downloadUrl"));
		}
		return reply;
	}

	// ---- orders

	private Map<String, Object> order(Map<String, Object> req) {
		Map<String, Object> order = find(shopList(req, "orders"), "orderCode", str(req, "orderCode"));
		if (order == null) {
			throw new IllegalArgumentException("没有订单 " + str(req, "orderCode"));
		}
		Map<String, Object> reply = with(ok(), order);
		reply.put("orderStatus", order.get("orderAction"));
		return reply;
	}

	/**
	 * Status "1" to "5" lists the orders in that state, "6" the after-sale ones; each reply counts
	 * the orders of every state.
	 */
	private Map<String, Object> getOrderList(Map<String, Object> req) {
		List<Object> orders = new ArrayList<>();
		List<Object> counts = new ArrayList<>();
		String status = str(req, "orderStatus");
		for (int type = 1; type <= 5; type++) {
			int count = 0;
			for (Object order : shopList(req, "orders")) {
				count += String.valueOf(type).equals(str(asMap(order), "orderAction")) ? 1 : 0;
			}
			Map<String, Object> info = new LinkedHashMap<>();
			info.put("orderType", String.valueOf(type));
			info.put("orderCount", String.valueOf(count));
			counts.add(info);
		}
		for (Object order : shopList(req, "orders")) {
			boolean afterSale = asMap(order).containsKey("serviceStatus");
			if ("6".equals(status) ? afterSale : status.equals(str(asMap(order), "orderAction"))) {
				orders.add(order);
			}
		}
		Map<String, Object> reply = page(req, orders, "orderMessageList");
		reply.put("orderCountInfoList", counts);
		return reply;
	}

	private static Map<String, Object> page(Map<String, Object> req, List<Object> items, String key) {
		int size = Integer.parseInt(str(req, "pageSize"));
		int from = Math.min(items.size(), (Integer.parseInt(str(req, "pageNo")) - 1) * size);
		Map<String, Object> reply = reply(key, new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))));
		reply.put("hasNext", from + size < items.size());
		return reply;
	}

	/**
	 * Type "6" deletes the order; the after-sale types move its service status on and are
	 * recorded in its history.
	 */
	private Map<String, Object> setOrderStatus(Map<String, Object> req) {
		Map<String, Object> order = find(shopList(req, "orders"), "orderCode", str(req, "orderCode"));
		String type = str(req, "type");
		if ("6".equals(type)) {
			shopList(req, "orders").remove(order);
			return reply("resultMessage", "订单已删除");
		}
		String[][] steps = { { "5", "3", "已联系供货商" }, { "3", "8", "拒绝：" + str(req, "content") },
				{ "4", "13", "已申请客服介入" }, { "7", "10", "已确认收货，退款中" }, { "1", "10", "同意退款" },
				{ "2", "6", "同意退货，退货地址 " + regionAddress(req) } };
		for (String[] step : steps) {
			if (step[0].equals(type)) {
				order.put("serviceStatus", step[1]);
				Map<String, Object> record = new LinkedHashMap<>();
				record.put("operator", "卖家");
				record.put("content", step[2]);
				record.put("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
				list(order, "refunds").add(record);
				return reply("resultMessage", "操作成功");
			}
		}
		return fail("未知操作 " + type);
	}

	private String regionAddress(Map<String, Object> req) {
		Map<String, Object> address = find(shopList(req, "address"), "addressCode", str(req, "addressCode"));
		return address == null ? "" : str(address, "cityName") + str(address, "address");
	}

	private static Map<String, Object> with(Map<String, Object> reply, Map<String, Object> fields) {
		reply.putAll(fields);
		reply.put("resultCode", 1);
		return reply;
	}

	// ---- goods and groups

	private static Object found(List<Object> items, String key, String value) {
		Object item = find(items, key, value);
		if (item == null) {
			throw new IllegalArgumentException("没有 " + value);
		}
		return item;
	}

	private Map<String, Object> supply(String goodsCode) {
		return asMap(found(list(data, "supply"), "goodsCode", goodsCode));
	}

	private Map<String, Object> shopGoods(Map<String, Object> req) {
		return asMap(found(shopList(req, "goods"), "goodsCode", str(req, "goodsCode")));
	}

	/**
	 * A goods item of the shop as its lists show it: the supply item's name, picture and share,
	 * the shop's shelf state and groups.
	 */
	private Map<String, Object> goodsView(Map<String, Object> req, Map<String, Object> goods) {
		Map<String, Object> item = new LinkedHashMap<>(supply(str(goods, "goodsCode")));
		item.put("type", goods.get("type"));
		item.put("shareUrl", asMap(item.get("share")).get("url"));
		item.put("homePageShareEntity", item.get("share"));
		List<Object> groups = new ArrayList<>();
		for (Object code : list(goods, "group")) {
			Object group = find(shopList(req, "groups"), "groupCode", String.valueOf(code));
			if (group != null) {
				groups.add(group);
			}
		}
		item.put("group", groups);
		return item;
	}

	/**
	 * The shop's goods with the given shelf state, or in the given group; with their counts.
	 */
	private Map<String, Object> shopGoodsPage(Map<String, Object> req, String by, String value) {
		List<Object> items = new ArrayList<>();
		int up = 0;
		for (Object goods : shopList(req, "goods")) {
			boolean match = "type".equals(by) ? value.equals(str(asMap(goods), "type")) : list(asMap(goods), "group").contains(value);
			if (match) {
				items.add(goodsView(req, asMap(goods)));
			}
			up += "1".equals(str(asMap(goods), "type")) ? 1 : 0;
		}
		Map<String, Object> reply = page(req, items, "goods");
		Map<String, Object> quantity = new LinkedHashMap<>();
		quantity.put("upNum", String.valueOf(up));
		quantity.put("downNum", String.valueOf(shopList(req, "goods").size() - up));
		reply.put("quantity", quantity);
		return reply;
	}

	private Map<String, Object> addShopGroup(Map<String, Object> req) {
		if (str(req, "groupName").isEmpty()) {
			return fail("分组名称不能为空");
		}
		Map<String, Object> group = new LinkedHashMap<>();
		group.put("groupCode", "GR" + RANDOM.nextInt(1000000));
		group.put("groupName", str(req, "groupName"));
		shopList(req, "groups").add(group);
		return reply("group", shopList(req, "groups"));
	}

	private Map<String, Object> deleteShopGroup(Map<String, Object> req) {
		shopList(req, "groups").remove(found(shopList(req, "groups"), "groupCode", str(req, "groupCode")));
		for (Object goods : shopList(req, "goods")) {
			list(asMap(goods), "group").remove(str(req, "groupCode"));
		}
		return reply("group", shopList(req, "groups"));
	}

	private Map<String, Object> sequenceShopGroup(Map<String, Object> req) {
		List<Object> groups = shopList(req, "groups");
		List<Object> ordered = new ArrayList<>();
		for (Object code : list(req, "groupID")) {
			ordered.add(found(groups, "groupCode", String.valueOf(code)));
		}
		groups.clear();
		groups.addAll(ordered);
		return reply("group", groups);
	}

	private Map<String, Object> editorData(Map<String, Object> req) {
		Map<String, Object> goods = shopGoods(req);
		Map<String, Object> view = goodsView(req, goods);
		Map<String, Object> reply = ok();
		for (String key : new String[] { "goodsName", "freight", "style", "group" }) {
			reply.put(key, view.get(key));
		}
		reply.put("shareLangu", goods.getOrDefault("shareLangu", asMap(view.get("share")).get("content")));
		reply.put("isUp", "1".equals(goods.get("type")) ? "1" : "0");
		reply.put("isVisible", goods.getOrDefault("isVisible", "1"));
		reply.put("bannerUrl", goods.getOrDefault("bannerUrl", view.get("bannerUrl")));
		reply.put("goodsUrl", goods.getOrDefault("goodsUrl", view.get("goodsUrl")));
		return reply;
	}

	private Map<String, Object> setEditorData(Map<String, Object> req) {
		Map<String, Object> goods = shopGoods(req);
		goods.put("bannerUrl", list(req, "banner"));
		goods.put("goodsUrl", list(req, "detail"));
		goods.put("shareLangu", str(req, "shareLangu"));
		goods.put("isVisible", str(req, "isVisible"));
		goods.put("type", "1".equals(str(req, "isUp")) ? "1" : "2");
		if (!list(req, "group").isEmpty()) {
			goods.put("group", new ArrayList<>(list(req, "group")));
		}
		return ok();
	}

	private Map<String, Object> goodsDetail(Map<String, Object> req) {
		Map<String, Object> detail = new LinkedHashMap<>(supply(str(req, "goodsCode")));
		Object shopGoods = str(req, "shopCode").isEmpty() ? null
				: find(shopList(req, "goods"), "goodsCode", str(req, "goodsCode"));
		detail.put("isAdd", shopGoods == null ? "0" : "1");
		if (shopGoods != null) {
			detail = goodsView(req, asMap(shopGoods));
			detail.put("isAdd", "1");
			detail.put("isShelves", "1".equals(str(asMap(shopGoods), "type")) ? "1" : "2");
		}
		detail.put("goodsRebate", supply(str(req, "goodsCode")).get("levelRebate"));
		detail.put("level", "1");
		return reply("goods", detail);
	}

	private Map<String, Object> addProductToShop(Map<String, Object> req) {
		supply(str(req, "goodsCode"));
		if (find(shopList(req, "goods"), "goodsCode", str(req, "goodsCode")) != null) {
			return fail("商品已在店铺中");
		}
		Map<String, Object> goods = new LinkedHashMap<>();
		goods.put("goodsCode", str(req, "goodsCode"));
		goods.put("type", "1");
		goods.put("group", new ArrayList<>());
		shopList(req, "goods").add(goods);
		return ok();
	}

	/**
	 * Supply goods whose name holds the keyword: type "1" the newest first, else by price.
	 */
	private Map<String, Object> newProducts(Map<String, Object> req) {
		List<Object> items = new ArrayList<>();
		for (Object goods : list(data, "supply")) {
			if (str(asMap(goods), "goodsName").contains(str(req, "keyword"))) {
				items.add(goods);
			}
		}
		if (!"1".equals(str(req, "type"))) {
			items.sort((a, b) -> Double.compare(Double.parseDouble(str(asMap(a), "goodsPrice")),
					Double.parseDouble(str(asMap(b), "goodsPrice"))));
		} else {
			java.util.Collections.reverse(items);
		}
		return page(req, items, "goods");
	}

	/**
	 * Share materials, of one goods item when one is named; isAdd tells whether the shop sells it.
	 */
	private Map<String, Object> preferredShare(Map<String, Object> req) {
		List<Object> items = new ArrayList<>();
		for (Object share : list(data, "shares")) {
			if (str(req, "goodsCode").isEmpty() || str(req, "goodsCode").equals(str(asMap(share), "goodsCode"))) {
				Map<String, Object> item = new LinkedHashMap<>(asMap(share));
				boolean added = !str(req, "shopCode").isEmpty() && find(shopList(req, "goods"), "goodsCode", str(item, "goodsCode")) != null;
				item.put("isAdd", added ? "1" : "0");
				items.add(item);
			}
		}
		return page(req, items, "share");
	}

	private Map<String, Object> user(String mobile) {
		return find(list("users"), "mobile", mobile);
	}

	private static Map<String, Object> find(List<Object> items, String key, String value) {
		for (Object item : items) {
			if (str(asMap(item), key).equals(value)) {
				return asMap(item);
			}
		}
		return null;
	}

	private static Map<String, Object> reply(String key, Object value) {
		Map<String, Object> reply = ok();
		reply.put(key, value);
		return reply;
	}

	private Map<String, Object> loginReply(Map<String, Object> user) {
		Map<String, Object> reply = ok();
		for (String key : new String[] { "mobile", "shopCode", "userToken", "memberCode" }) {
			reply.put(key, user.get(key));
		}
		return reply;
	}

	// ---- helpers

	private List<Object> list(String name) {
		return list(data, name);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> asMap(Object value) {
		return (Map<String, Object>) value;
	}

	private static String str(Map<String, Object> map, String key) {
		Object value = map.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	private static Map<String, Object> ok() {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("resultCode", 1);
		reply.put("resultMessage", "成功");
		return reply;
	}

	private static Map<String, Object> fail(String message) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("resultCode", 2);
		reply.put("resultMessage", message);
		return reply;
	}

	/**
	 * The text parts of a multipart body; the file part goes to upload.
	 */
	private Map<String, String> parseMultipart(byte[] raw, String boundary) {
		Map<String, String> fields = new HashMap<>();
		String body = new String(raw, StandardCharsets.ISO_8859_1);
		for (String part : body.split("--" + boundary)) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String headers = part.substring(0, split);
			String content = part.substring(split + 4, part.length() - 2);
			int nameAt = headers.indexOf("name=\"") + 6;
			String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
			if (headers.contains("filename=")) {
				upload = content.getBytes(StandardCharsets.ISO_8859_1);
			} else {
				fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	private static String decrypt(String input) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(input)), StandardCharsets.UTF_8);
	}

	private static String sign(String input) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest((input + SECRET).getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/**
	 * A small JSON reader (objects as maps, arrays as lists, numbers as Long or Double) and writer.
	 */
	static class Json {
		private final String text;
		private int pos;

		Json(String text) {
			this.text = text;
		}

		Object value() {
			skip();
			char c = text.charAt(pos);
			if (c == '{') {
				Map<String, Object> map = new LinkedHashMap<>();
				pos++;
				skip();
				if (text.charAt(pos) == '}') {
					pos++;
					return map;
				}
				do {
					skip();
					String key = (String) value();
					skip();
					pos++; // ':'
					map.put(key, value());
					skip();
				} while (text.charAt(pos++) == ',');
				return map;
			}
			if (c == '[') {
				List<Object> list = new ArrayList<>();
				pos++;
				skip();
				if (text.charAt(pos) == ']') {
					pos++;
					return list;
				}
				do {
					list.add(value());
					skip();
				} while (text.charAt(pos++) == ',');
				return list;
			}
			if (c == '"') {
				StringBuilder s = new StringBuilder();
				pos++;
				while ((c = text.charAt(pos++)) != '"') {
					if (c == '\\') {
						c = text.charAt(pos++);
						if (c == 'u') {
							c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
							pos += 4;
						} else if (c == 'n') {
							c = '\n';
						} else if (c == 'r') {
							c = '\r';
						} else if (c == 't') {
							c = '\t';
						}
					}
					s.append(c);
				}
				return s.toString();
			}
			int start = pos;
			while (pos < text.length() && ",]} \n\r\t".indexOf(text.charAt(pos)) < 0) {
				pos++;
			}
			String word = text.substring(start, pos);
			switch (word) {
			case "true":
				return true;
			case "false":
				return false;
			case "null":
				return null;
			default:
				return word.contains(".") ? (Object) Double.valueOf(word) : (Object) Long.valueOf(word);
			}
		}

		private void skip() {
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
				pos++;
			}
		}

		static String write(Object value) {
			if (value == null) {
				return "null";
			}
			if (value instanceof Map) {
				StringBuilder s = new StringBuilder("{");
				for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
					s.append(s.length() > 1 ? "," : "").append(write(String.valueOf(e.getKey()))).append(':')
							.append(write(e.getValue()));
				}
				return s.append('}').toString();
			}
			if (value instanceof List) {
				StringBuilder s = new StringBuilder("[");
				for (Object item : (List<?>) value) {
					s.append(s.length() > 1 ? "," : "").append(write(item));
				}
				return s.append(']').toString();
			}
			if (value instanceof String) {
				StringBuilder s = new StringBuilder("\"");
				for (char c : ((String) value).toCharArray()) {
					if (c == '"' || c == '\\') {
						s.append('\\').append(c);
					} else if (c < ' ') {
						s.append(String.format("\\u%04x", (int) c));
					} else {
						s.append(c);
					}
				}
				return s.append('"').toString();
			}
			return String.valueOf(value);
		}
	}
}

package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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

/**
 * Stand-in for the shop API server, which can't be had here: a small working replacement on
 * 127.0.0.1:80, JDK only. It takes the form POST that the app's HttpRequestManager sends to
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
	private final Map<String, String> verifyCodes = new HashMap<>();

	private ShopServer(Map<String, Object> data) {
		this.data = data;
	}

	public static void main(String[] args) throws Exception {
		start(80, Paths.get(args.length > 0 ? args[0] : "stubs/server/shop-data.json"));
		System.out.println("Shop server on 127.0.0.1:80");
	}

	/**
	 * Starts the server unless one already listens on the port.
	 */
	@SuppressWarnings("unchecked")
	public static void start(int port, Path dataFile) throws IOException {
		ShopServer server = new ShopServer((Map<String, Object>) new Json(Files.readString(dataFile)).value());
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			http.createContext("/mob/entry/", server::handle);
			http.start();
		} catch (BindException alreadyRunning) {
			// one server a machine: the tests of every class share it
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, Object> reply;
		try {
			Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String input = form.getOrDefault("api_input", "");
			String signed = input.isEmpty() ? encrypt("null") : input;
			if (!sign(signed).equals(form.get("api_auth"))) {
				reply = fail("签名错误");
			} else {
				String name = exchange.getRequestURI().getPath().substring("/mob/entry/".length());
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
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		verifyCodes.put(mobile, code);
		Map<String, Object> reply = ok();
		reply.put("vCode", code);
		return reply;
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

	private Map<String, Object> user(String mobile) {
		for (Object user : list("users")) {
			if (str(asMap(user), "mobile").equals(mobile)) {
				return asMap(user);
			}
		}
		return null;
	}

	private Map<String, Object> loginReply(Map<String, Object> user) {
		Map<String, Object> reply = ok();
		for (String key : new String[] { "mobile", "shopCode", "userToken", "memberCode" }) {
			reply.put(key, user.get(key));
		}
		return reply;
	}

	// ---- helpers

	@SuppressWarnings("unchecked")
	private List<Object> list(String name) {
		return (List<Object>) data.computeIfAbsent(name, k -> new ArrayList<>());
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

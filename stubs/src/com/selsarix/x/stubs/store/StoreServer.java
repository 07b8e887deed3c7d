/*
 * Stand-in for the app store's web server (the app's SERVER meta-data), which cannot be had.
 * It answers the store actions that com.obbetia.webSDK.webservice.tcappstore.AppStoreServiceImpl
 * sends (POST or GET to /appstore/<action>, form fields as the client sends them), computed from
 * stubs/data/store.json, and serves the files named there under /files/<name>: what a caller put
 * in `served`, the file the build made under target/stubs (the plugin library), else a solid-colour
 * PNG for a .png name, a short placeholder text for the others (APKs); the hall's page blocks are
 * sent as the JSON texts the hall parses. It also stands in
 * for the web services entry (EntryPointEnum, <entry>/Framework/tvos/index.php?_r=ns/ctrl/action,
 * the RestClient services): search, hot words, first chars, weather and TV info submission, from
 * the same file. Unknown ids, actions and files get 404, malformed arguments 400.
 */
package com.selsarix.x.stubs.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.apache.commons.sky.codec.digest.DigestUtils;

public class StoreServer implements HttpHandler {
	/** The port of the SERVER meta-data, 127.0.0.1:18080/appstore. */
	public static final int PORT = 18080;
	static final String DATA = "stubs/data/store.json";
	/** Where the build puts the stand-in files it makes (the plugin library), served before placeholders. */
	static final String BUILT = "target/stubs";

	private static HttpServer server;
	private static JSONObject data;

	/**
	 * Loads the data file (relative to the project root) and listens on 127.0.0.1:port; a second
	 * start while the port is served does nothing.
	 */
	public static synchronized void start(int port) throws IOException {
		if (server != null) {
			return;
		}
		data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException e) {
			// the copy of this class in another class loader (a Robolectric sandbox) serves the port
			return;
		}
		server.createContext("/", new StoreServer());
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
		String name = path.substring(path.lastIndexOf('/') + 1);
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			if (path.startsWith("/files/")) {
				body = file(name);
				type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
			} else {
				String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
				Map<String, String> form = form(exchange);
				String route = form.get("_r");
				Object answer = route != null ? web(route.substring(route.lastIndexOf('/') + 1), form) : answer(name, form, files);
				if (answer instanceof String) {
					type = "text/plain; charset=utf-8";
				}
				body = (answer instanceof String ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (NoSuchElementException e) {
			status = 404;
			body = e.getMessage().getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			status = 400;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The query and form fields of the request. */
	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		String query = exchange.getRequestURI().getRawQuery();
		String text = (query == null ? "" : query) + "&" + body.toString("UTF-8");
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	/** The reply to one store action: a JSON value, or a String sent as plain text. */
	static Object answer(String action, Map<String, String> form, String files) {
		if (action.equals("getAppDetail")) {
			if (!form.containsKey("packageList")) {
				return detail(app(form.get("packageName")), files);
			}
			JSONArray details = new JSONArray();
			for (Object pkg : JSON.parseArray(form.get("packageList"))) {
				JSONObject app = find("apps", "packageName", pkg);
				if (app != null) {
					details.add(detail(app, files));
				}
			}
			return details;
		}
		if (action.equals("getDownAddress")) {
			String apk = app(form.get("appId")).getString("apk");
			if (apk == null) {
				throw new NoSuchElementException("no apk for " + form.get("appId"));
			}
			return files + apk;
		}
		if (action.equals("getUpdateInfos")) {
			JSONArray updates = new JSONArray();
			for (Object item : JSON.parseArray(form.get("updateItems"))) {
				JSONObject local = (JSONObject) item;
				JSONObject app = find("apps", "packageName", local.getString("packagename"));
				if (app != null && app.getIntValue("versionCode") > Integer.parseInt(local.getString("version"))) {
					updates.add(object("packagename", app.get("packageName"), "version", app.getString("versionCode"), "appid", app.get("id")));
				}
			}
			return updates;
		}
		if (action.equals("updateGeneralPlat") || action.equals("getStoreApkInfo")) {
			JSONObject platform = data.getJSONObject("platform");
			String id = platform.getString(form.get("appFrom"));
			JSONObject app = app(id != null ? id : platform.getString("default"));
			return object("verCode", app.getString("versionCode"), "verName", app.get("versionName"), "appName", app.get("title"),
					"updateInfo", app.get("updateInfo"), "apkDownUrl", files + app.getString("apk"));
		}
		if (action.equals("getWallpaperCatrgoryList")) {
			JSONArray categories = new JSONArray();
			for (Object item : data.getJSONArray("wallpaperCategories")) {
				JSONObject category = (JSONObject) item;
				categories.add(object("categoryId", category.get("categoryId"), "iconUrl", files + category.getString("icon"),
						"title", category.get("title"), "total", count("wallpapers", "category", category.get("categoryId"))));
			}
			return categories;
		}
		if (action.equals("getWallpaperList")) {
			int page = Integer.parseInt(form.get("page"));
			int size = Integer.parseInt(form.get("pageSize"));
			JSONArray wallpapers = new JSONArray();
			for (Object item : data.getJSONArray("wallpapers")) {
				JSONObject wallpaper = (JSONObject) item;
				if (wallpaper.get("category").equals(form.get("category"))) {
					wallpapers.add(object("id", wallpaper.get("id"), "name", wallpaper.get("name"),
							"bigUrl", files + wallpaper.getString("big"), "smallUrl", files + wallpaper.getString("small")));
				}
			}
			int from = Math.min((page - 1) * size, wallpapers.size());
			return wallpapers.subList(from, Math.min(from + size, wallpapers.size()));
		}
		if (action.equals("getHallTagList")) {
			JSONObject hall = data.getJSONObject("hall");
			String topic = form.get("topicid");
			JSONArray tags = new JSONArray();
			for (Object item : hall.getJSONArray("tags")) {
				JSONObject tag = (JSONObject) item;
				if (topic == null || topic.equals("") || topic.equals(tag.get("topic"))) {
					tags.add(object("id", tag.get("id"), "name", tag.get("name"), "title", tag.get("title"),
							"tagpic", files + tag.getString("tagpic"), "total", count("contents", "tag", tag.get("id"))));
				}
			}
			return object("banner_icon", files + hall.getString("banner_icon"), "taglist", tags);
		}
		if (action.equals("getContentById")) {
			JSONObject content = need("contents", "id", form.get("id"));
			String type = form.get("type");
			if (type != null && !type.equals("") && !type.equals(content.getString("type"))) {
				throw new NoSuchElementException("content " + form.get("id") + " is not of type " + type);
			}
			return object("id", content.get("id"), "type", content.get("type"), "title", content.get("title"), "items", blocks(content.getJSONArray("items"), files));
		}
		if (action.equals("getZoneInfo")) {
			JSONObject zone = need("zones", "id", form.get("zoneId"));
			return object("zonecover", files + zone.getString("zonecover"), "resource_items", blocks(zone.getJSONArray("resource_items"), files));
		}
		if (action.equals("getIndexAd") || action.equals("getGeneralAd")) {
			String adType = action.equals("getIndexAd") ? "index" : form.get("adType");
			JSONObject ad = need("ads", "type", adType == null || adType.equals("") ? "general" : adType);
			return object("id", ad.get("id"), "type", ad.get("type"), "title", ad.get("title"), "adpic", files + ad.getString("adpic"), "appid", ad.get("appid"));
		}
		if (action.equals("getSoFile")) {
			JSONObject plugin = need("plugins", "packageName", form.get("packageName"));
			byte[] bytes = file(plugin.getString("file"));
			return object("fileVersion", plugin.get("version"), "fileUrl", files + plugin.getString("file"), "MD5", DigestUtils.md5Hex(bytes), "fileSize", bytes.length);
		}
		throw new NoSuchElementException("no store action " + action);
	}

	/** The reply to a web service action, the last part of the RestClient route _r. */
	static Object web(String action, Map<String, String> form) {
		if (action.equals("search")) {
			String key = form.get("key").toLowerCase();
			String topCat = form.get("topCat");
			String source = form.containsKey("sysCondition") ? JSON.parseObject(form.get("sysCondition")).getString("source") : null;
			JSONArray hits = new JSONArray();
			for (Object item : data.getJSONArray("media")) {
				JSONObject media = (JSONObject) item;
				if (media.get("factory").equals(form.get("factory")) && (source == null || source.equals(media.get("source")))
						&& (topCat == null || topCat.equals("") || topCat.equals(media.get("topCat")))
						&& (media.getString("title").toLowerCase().contains(key) || media.getString("firstchars").startsWith(key.toUpperCase()))) {
					hits.add(object("result", JSON.toJSONString(object("id", media.get("id"), "title", media.get("title")))));
				}
			}
			int size = Integer.parseInt(form.get("pagesize"));
			return resultList(hits, Integer.parseInt(form.get("page")) * size, size);
		}
		if (action.equals("getHotwords")) {
			JSONArray media = new JSONArray();
			for (Object item : data.getJSONArray("media")) {
				if (form.get("type").equals("0") || form.get("type").equals(((JSONObject) item).getString("type"))) {
					media.add(item);
				}
			}
			media.sort(new Comparator<Object>() {
				public int compare(Object a, Object b) {
					return ((JSONObject) b).getIntValue("hits") - ((JSONObject) a).getIntValue("hits");
				}
			});
			JSONArray words = new JSONArray();
			for (Object item : media.subList(0, Math.min(Integer.parseInt(form.get("size")), media.size()))) {
				words.add(object("word", ((JSONObject) item).get("title"), "hits", ((JSONObject) item).get("hits")));
			}
			return words;
		}
		if (action.equals("getFirstchars")) {
			JSONArray hits = new JSONArray();
			for (Object item : data.getJSONArray("media")) {
				JSONObject media = (JSONObject) item;
				if (media.getString("firstchars").startsWith(form.get("firstchars").toUpperCase())) {
					hits.add(object("id", media.get("id"), "title", media.get("title"), "firstchars", media.get("firstchars")));
				}
			}
			return resultList(hits, Integer.parseInt(form.get("start")), Integer.parseInt(form.get("len")));
		}
		if (action.equals("getWeather")) {
			JSONObject city = need("weather", "city", form.get("city"));
			JSONArray days = new JSONArray();
			LocalDate date = LocalDate.now();
			for (Object item : city.getJSONArray("days")) {
				JSONObject day = (JSONObject) item;
				days.add(object("city", city.get("city"), "date", date.toString(), "weather", day.get("weather"), "high", day.get("high"), "low", day.get("low")));
				date = date.plusDays(1);
			}
			return days;
		}
		if (action.equals("submitTVInfo")) {
			if (form.get("mac").equals("") || form.get("model").equals("")) {
				throw new IllegalArgumentException("a TV without mac or model");
			}
			return DigestUtils.md5Hex("session_" + form.get("mac") + "_" + form.get("model"));
		}
		throw new NoSuchElementException("no web service action " + action);
	}

	/** The web services' page of a list: {flag: how many in all, result: the page}. */
	private static JSONObject resultList(JSONArray all, int from, int size) {
		from = Math.min(from, all.size());
		return object("flag", String.valueOf(all.size()), "result", all.subList(from, Math.min(from + size, all.size())));
	}

	private static JSONObject detail(JSONObject app, String files) {
		return object("id", app.get("id"), "title", app.get("title"), "packageName", app.get("packageName"),
				"iconUrl", files + app.getString("icon"), "infoList", app.get("infoList"));
	}

	/** The app of an id or a package name. */
	private static JSONObject app(String key) {
		JSONObject app = find("apps", "id", key);
		return app != null ? app : need("apps", "packageName", key);
	}

	private static JSONObject find(String list, String field, Object value) {
		for (Object item : data.getJSONArray(list)) {
			if (((JSONObject) item).get(field).equals(value)) {
				return (JSONObject) item;
			}
		}
		return null;
	}

	private static JSONObject need(String list, String field, Object value) {
		JSONObject item = find(list, field, value);
		if (item == null) {
			throw new NoSuchElementException("no " + list + " with " + field + " " + value);
		}
		return item;
	}

	private static int count(String list, String field, Object value) {
		int count = 0;
		for (Object item : data.getJSONArray(list)) {
			if (((JSONObject) item).get(field).equals(value)) {
				count++;
			}
		}
		return count;
	}

	private static JSONObject object(Object... namesAndValues) {
		JSONObject object = new JSONObject(true);
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			object.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return object;
	}

	/**
	 * The hall's blocks (page items) as the store sends them: each a JSON text whose nested objects
	 * are JSON texts too (the hall parses one level at a time), a "files/" name as its address.
	 */
	static JSONArray blocks(JSONArray items, String files) {
		JSONArray texts = new JSONArray();
		for (Object item : items) {
			texts.add(block(item, files, true));
		}
		return texts;
	}

	private static Object block(Object node, String files, boolean text) {
		if (node instanceof JSONObject) {
			JSONObject out = new JSONObject(true);
			for (Map.Entry<String, Object> field : ((JSONObject) node).entrySet()) {
				out.put(field.getKey(), block(field.getValue(), files, true));
			}
			return text ? out.toJSONString() : out;
		}
		if (node instanceof JSONArray) {
			JSONArray out = new JSONArray();
			for (Object item : (JSONArray) node) {
				out.add(block(item, files, false));
			}
			return out;
		}
		return node instanceof String && ((String) node).startsWith("files/") ? files + ((String) node).substring(6) : node;
	}

	/** Files that a caller (a test's built APK) puts here are served under their names. */
	public static final Map<String, byte[]> served = new ConcurrentHashMap<String, byte[]>();

	/** The bytes served for a file that the data file names. */
	static byte[] file(String name) {
		if (!names(data, name)) {
			throw new NoSuchElementException("no file " + name);
		}
		if (served.containsKey(name)) {
			return served.get(name);
		}
		if (Files.isRegularFile(Paths.get(BUILT, name))) {
			try {
				return Files.readAllBytes(Paths.get(BUILT, name));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		if (!name.endsWith(".png")) {
			return ("stand-in file " + name + "\n").getBytes(StandardCharsets.UTF_8);
		}
		// large enough for the hall's reflections, which take the picture's lowest 100 design pixels
		BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
		int rgb = colour(name);
		for (int x = 0; x < 320; x++) {
			for (int y = 0; y < 180; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return png.toByteArray();
	}

	/** The colour of the picture served for a .png name. */
	public static int colour(String name) {
		return Color.HSBtoRGB((name.hashCode() & 0xff) / 256f, 0.6f, 0.7f);
	}

	private static boolean names(Object node, String name) {
		if (node instanceof Map) {
			return names(((Map<?, ?>) node).values(), name);
		}
		if (node instanceof Collection) {
			for (Object item : (Collection<?>) node) {
				if (names(item, name)) {
					return true;
				}
			}
			return false;
		}
		return name.equals(node) || ("files/" + name).equals(node);
	}
}

/*
 * Stand-in for the deals web services the app reads: banners, goods lists, rankings and brands.
 * One small HTTP server on 127.0.0.1 answers them by path, whatever the host, from the data in
 * stubs/deals.json. start() points the JVM's http:// proxy at it, so the app's own URLs reach it.
 */
package deals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealsServer {
	private static HttpServer server;
	private static JSONObject data;

	/** Starts the server once and sends every http:// request of this JVM to it. */
	public static synchronized void start() throws IOException, JSONException {
		if (server == null) {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/deals.json")), StandardCharsets.UTF_8));
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", DealsServer::handle);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
		}
		JSONObject answer;
		try {
			answer = answer(exchange.getRequestURI().getPath(), query);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = (answer == null ? "not found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static JSONObject answer(String path, Map<String, String> query) throws JSONException {
		List<JSONObject> goods = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray("goods");
		for (int i = 0; i < all.length(); i++) {
			goods.add(all.getJSONObject(i));
		}
		String cid = query.getOrDefault("cid", "");
		switch (path) {
		case "/yunying/spzt.php":
			return new JSONObject().put("data", data.getJSONArray("banners"));
		case "/lws/view/zhe_800brand/brandtitle.php":
			return new JSONObject().put("list", data.getJSONArray("brands"));
		case "/jkjby/view/list_api.php":
		case "/jkjby/view/tmzk19_9_api.php":
			double max = path.contains("19_9") ? 19.9 : 9.9;
			goods.removeIf(g -> price(g) > max || !(cid.equals("0") || cid.equals(g.optString("cid"))));
			break;
		case "/lws/model/paiming.php":
			if (query.getOrDefault("lei", "").equals("sui")) {
				Collections.shuffle(goods);
			} else if (query.getOrDefault("lei", "").equals("jkj")) {
				sortByLove(goods);
			} else {
				return null;
			}
			break;
		case "/jkjby/view/tomorrow_api.php":
			goods.removeIf(g -> !g.optString("is_onsale").equals("0"));
			break;
		case "/jkjby/view/tmzk_api.php":
			String keyword = query.getOrDefault("keyword", "");
			String[] range = query.getOrDefault("price", "0,99999").split(",");
			double from = Double.parseDouble(range[0]);
			double to = Double.parseDouble(range[1]);
			goods.removeIf(g -> !g.optString("title").contains(keyword) || price(g) < from || price(g) > to);
			sortByLove(goods);
			break;
		case "/items/dbck.php":
			String id = query.getOrDefault("id", "");
			String category = null;
			for (JSONObject g : goods) {
				if (g.optString("num_iid").equals(id)) {
					category = g.optString("cid");
				}
			}
			String itemCategory = category;
			goods.removeIf(g -> g.optString("num_iid").equals(id) || !g.optString("cid").equals(itemCategory));
			break;
		case "/lws/view/zhe_800brand/brand_cont.php":
			goods.removeIf(g -> !g.optString("brand").equals(query.getOrDefault("brand", "")));
			break;
		default:
			return null;
		}
		return new JSONObject().put("list", new JSONArray(goods));
	}

	private static double price(JSONObject goods) {
		return Double.parseDouble(goods.optString("now_price"));
	}

	private static void sortByLove(List<JSONObject> goods) {
		goods.sort((a, b) -> Integer.parseInt(b.optString("total_love_number"))
				- Integer.parseInt(a.optString("total_love_number")));
	}
}

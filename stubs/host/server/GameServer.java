// Stand-in for the game's server, which can't be had here. It serves the two requests the app makes:
//   version.aspx?version=V  the newest version's download url on the first line and its intro after
//                           it when V is older than the newest version; an empty answer otherwise.
//   log.aspx?imei=I&machine=M&typeid=T  a usage record: printed as one line, answered 200.
// Start: java stubs/host/server/GameServer.java [port [newest-version url intro]]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameServer {

	private final HttpServer http;

	private GameServer(HttpServer http) {
		this.http = http;
	}

	public static GameServer start(int port, String version, String url, String intro, PrintStream log)
			throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/crazyguess/version.aspx", exchange -> {
			String asked = query(exchange).getOrDefault("version", "");
			answer(exchange, isOlder(asked, version) ? url + "\n" + intro : "");
		});
		http.createContext("/crazyguess/log.aspx", exchange -> {
			Map<String, String> record = query(exchange);
			log.println("log imei=" + record.get("imei") + " machine=" + record.get("machine")
					+ " typeid=" + record.get("typeid"));
			answer(exchange, "");
		});
		http.start();
		return new GameServer(http);
	}

	public void stop() {
		http.stop(0);
	}

	/** Compares dotted version numbers part by part; a missing part counts as 0. */
	static boolean isOlder(String asked, String newest) {
		String[] a = asked.split("\\."), n = newest.split("\\.");
		for (int i = 0; i < Math.max(a.length, n.length); i++) {
			int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
			int y = i < n.length ? Integer.parseInt(n[i]) : 0;
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> params = new LinkedHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				params.put(eq < 0 ? pair : pair.substring(0, eq),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18725;
		String version = args.length > 3 ? args[1] : "1.1";
		String url = args.length > 3 ? args[2] : "http://127.0.0.1:" + port + "/guessSong-" + version + ".apk";
		String intro = args.length > 3 ? args[3] : "新增歌曲和关卡";
		start(port, version, url, intro, System.out);
		System.out.println("game server on 127.0.0.1:" + port + ", newest version " + version);
	}
}

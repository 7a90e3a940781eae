/*
 * Stand-in for the app's server (not part of this repository), on the JDK's HTTP server:
 *   GET /checkVersion?version=V  status "2" when V is below the lowest allowed version, "1" when
 *                                below the latest, else "0"; with a message and the update's path
 *   GET /logout                  ends the session of the "token" header; a failure without one
 *   GET /update/NAME             the update file
 * Start: java -cp target/classes server.AppServer PORT LATEST LOWEST FILE [TOKEN...]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AppServer {
	/** The tokens of the open sessions. */
	public final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());
	private final HttpServer server;

	public AppServer(int port, String latest, String lowest, File update) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/checkVersion", exchange -> {
			String version = exchange.getRequestURI().getQuery().replaceFirst("^version=", "");
			String status = compare(version, lowest) < 0 ? "2" : compare(version, latest) < 0 ? "1" : "0";
			String msg = "0".equals(status) ? "已是最新版本" : "发现新版本 " + latest;
			answer(exchange, "application/json", String.format(
					"{\"status\":\"%s\",\"msg\":\"%s\",\"dataMsg\":\"版本 %s\",\"apkURL\":\"update/%s\"}",
					status, msg, latest, update.getName()).getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/logout", exchange -> {
			boolean ended = sessions.remove(exchange.getRequestHeaders().getFirst("token"));
			answer(exchange, "application/json", (ended ? "{\"status\":\"0\",\"msg\":\"已退出\"}"
					: "{\"status\":\"1\",\"msg\":\"未登录\"}").getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/update/" + update.getName(),
				exchange -> answer(exchange, "application/octet-stream", Files.readAllBytes(update.toPath())));
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Compares dotted versions number by number: 1.10 is above 1.9. */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0,
					i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		new AppServer(Integer.parseInt(args[0]), args[1], args[2], new File(args[3])).sessions
				.addAll(Arrays.asList(args).subList(4, args.length));
	}
}

/*
 * Stand-in for the app's gift-code server, which cannot be had here. It answers the three
 * servlets that HttpClientUtil posts to, under any base path:
 *   .../servlet/VsControl  "<versionCode>,<download address>" from its settings;
 *   .../servlet/NSNumber   a new serial from the new-player pool;
 *   .../servlet/OSNumber   a new serial from the old-friends pool.
 * Each pool hands out at most its quota of serials; past it the answer is 404, which the app
 * shows as "come back tomorrow". Every request is logged on standard output.
 *
 * Start: java stubs/GiftServer.java <port>
 * Settings (system properties): -Dversion=1 -Ddownload=<address> -Dquota=3
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftServer {
	private static final String SERIAL_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private final SecureRandom random = new SecureRandom();
	private final Set<String> issued = new HashSet<String>();
	private final Map<String, Integer> handedOut = new HashMap<String, Integer>();
	private final int quota = Integer.getInteger("quota", 3);
	private final String version;

	GiftServer(int port) {
		String download = System.getProperty("download", "http://127.0.0.1:" + port + "/toolkit.apk");
		version = Integer.getInteger("version", 1) + "," + download;
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		GiftServer gifts = new GiftServer(port);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", gifts::handle);
		server.start();
		System.out.println("GiftServer listening on " + port);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		String body;
		if (path.endsWith("/servlet/VsControl")) {
			body = version;
		} else if (path.endsWith("/servlet/NSNumber") || path.endsWith("/servlet/OSNumber")) {
			body = nextSerial(path.substring(path.length() - 8, path.length() - 6));
			if (body == null) {
				status = 404;
				body = "";
			}
		} else {
			status = 404;
			body = "";
		}
		System.out.println(exchange.getRequestMethod() + " " + path + " " + status + " " + body);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** A serial not handed out before, prefixed by its pool, or null once the pool's quota is spent. */
	private synchronized String nextSerial(String pool) {
		int count = handedOut.getOrDefault(pool, 0);
		if (count >= quota) {
			return null;
		}
		handedOut.put(pool, count + 1);
		String serial;
		do {
			StringBuilder sb = new StringBuilder(pool);
			for (int i = 0; i < 10; i++) {
				sb.append(SERIAL_CHARS.charAt(random.nextInt(SERIAL_CHARS.length())));
			}
			serial = sb.toString();
		} while (!issued.add(serial));
		return serial;
	}
}

/*
 * A small working replacement for the push-registration server behind
 * GCM_CommonUtilities.SERVER_URL and SERVER_UPDATE_URL, which can't be had here. It answers each
 * POST with 200 and records its path and form fields. The app's URLs stay as they are: point the
 * JVM's http.proxyHost/http.proxyPort at this server, which then gets every request.
 */
package gcmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PushRegistrationServer {

	private final HttpServer server;
	private final List<Map<String, String>> posts = Collections
			.synchronizedList(new ArrayList<Map<String, String>>());

	/** Listens on this machine's loopback address; port 0 takes a free one. */
	public PushRegistrationServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				int status = 405;
				if ("POST".equals(exchange.getRequestMethod())) {
					Map<String, String> post = new LinkedHashMap<String, String>();
					post.put("path", exchange.getRequestURI().getPath());
					for (String field : read(exchange.getRequestBody()).split("&")) {
						String[] pair = field.split("=", 2);
						post.put(URLDecoder.decode(pair[0], "UTF-8"),
								pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
					}
					posts.add(post);
					System.out.println("recorded " + post);
					status = 200;
				}
				exchange.sendResponseHeaders(status, -1);
				exchange.close();
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Each POST received, oldest first: its "path" and its form fields. */
	public List<Map<String, String>> getPosts() {
		return posts;
	}

	public void stop() {
		server.stop(0);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		new PushRegistrationServer(port);
		System.out.println("Push registration server on 127.0.0.1:" + port);
	}
}

/*
 * A small working replacement for the push-registration server behind
 * GCM_CommonUtilities.SERVER_URL and SERVER_UPDATE_URL, which can't be had here. It answers each
 * POST with 200 and records its path and form fields. The app's URLs stay as they are: point the
 * JVM's https.proxyHost/https.proxyPort at this server, which tunnels each CONNECT to its own HTTPS
 * endpoint. That endpoint shows the build's self-signed certificate for gcm.example
 * (gcmserver/push-server.p12, password changeit), which the client's trust store must hold.
 */
package gcmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PushRegistrationServer {

	private final HttpsServer server;
	private final ServerSocket proxy;
	private final List<Map<String, String>> posts = Collections
			.synchronizedList(new ArrayList<Map<String, String>>());

	/** Listens on this machine's loopback address; port 0 takes a free one. */
	public PushRegistrationServer(int port) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(PushRegistrationServer.class.getResourceAsStream("push-server.p12"), password);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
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
		proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						tunnel(proxy.accept());
					}
				} catch (IOException stopped) {
					// the proxy socket was closed
				}
			}
		}).start();
	}

	/** Skips the CONNECT request's head, answers 200 and joins the client to the HTTPS endpoint. */
	private void tunnel(Socket client) throws IOException {
		InputStream in = client.getInputStream();
		for (int last = 0, b; last != 0x0d0a0d0a; last = last << 8 | b) {
			if ((b = in.read()) < 0) {
				client.close();
				return;
			}
		}
		Socket endpoint = new Socket("127.0.0.1", server.getAddress().getPort());
		client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
		pipe(in, endpoint.getOutputStream(), endpoint);
		pipe(endpoint.getInputStream(), client.getOutputStream(), client);
	}

	/** Copies on a thread of its own until the input ends, then closes the receiving socket. */
	private static void pipe(final InputStream in, final OutputStream out, final Socket receiver) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
						out.flush();
					}
				} catch (IOException closed) {
					// either side went away
				}
				try {
					receiver.close();
				} catch (IOException ignored) {
					// already closed
				}
			}
		}).start();
	}

	/** The port that takes CONNECT requests. */
	public int getPort() {
		return proxy.getLocalPort();
	}

	/** Each POST received, oldest first: its "path" and its form fields. */
	public List<Map<String, String>> getPosts() {
		return posts;
	}

	public void stop() throws IOException {
		proxy.close();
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

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		new PushRegistrationServer(port);
		System.out.println("Push registration server on 127.0.0.1:" + port);
	}
}

// Stand-in for the recommendation server, an ad service that can't be reached here. It answers the
// app's POST to /recommend_new_src/public/rec_apps with the JSON list ({"data":[...]}) read from a
// file, and serves the files of a folder (the list's icons and banners) by their names. Runs and
// tests point the product's host names at it with the hosts file beside this folder (stubs/hosts).
package stub.recommend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class RecommendServer {
	private final HttpServer server;
	private final File list;
	private final File files;
	/** The form fields of the last list request, and how many list requests came. */
	public volatile Map<String, String> lastForm;
	public volatile int requests;

	public RecommendServer(int port, File list, File files) throws IOException {
		this.list = list;
		this.files = files;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		String type = "application/octet-stream";
		if (path.equals("/recommend_new_src/public/rec_apps") && "POST".equals(exchange.getRequestMethod())) {
			lastForm = parse(new String(readAll(exchange.getRequestBody()), "UTF-8"));
			requests++;
			body = lastForm.containsKey("app_name") ? Files.readAllBytes(list.toPath()) : null;
			type = "application/json";
		} else {
			File file = new File(files, new File(path).getName());
			body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		if (body != null) {
			out.write(body);
		}
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		return in.readAllBytes();
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	/** java stub.recommend.RecommendServer list.json folder [port]: serves until stopped. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 2 ? Integer.parseInt(args[2]) : 80;
		new RecommendServer(port, new File(args[0]), new File(args[1]));
		System.out.println("Recommendation stand-in on port " + port);
	}
}

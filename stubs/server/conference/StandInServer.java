package conference;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the conference's REST server, which can't be had: a small HTTP server on
 * 127.0.0.1 at a free port. It holds none of the real server's logic and no answers of its own:
 * a request for /a/b/C answers with the file a/b/C.json of the data folder given at its start
 * (the query string left aside), or with the file a/b/C itself (images, PDFs), else 404. A SOAP
 * request (one with a SOAPAction header, such as "http://tempuri.org/M" posted to /S.asmx) answers
 * with the file S.asmx/M.xml. Every request (method, path, headers, body) is recorded in
 * {@link #requests()}.
 */
public class StandInServer implements AutoCloseable {

	/** One request as it came in. */
	public static class Recorded {
		public final String method, path, query, body;
		public final Map<String, List<String>> headers;

		Recorded(String method, String path, String query, Map<String, List<String>> headers, String body) {
			this.method = method;
			this.path = path;
			this.query = query;
			this.headers = headers;
			this.body = body;
		}

		@Override
		public String toString() {
			return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
		}
	}

	private final HttpServer server;
	private final File data;
	private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<Recorded>());
	private final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();

	public StandInServer(File dataFolder) throws IOException {
		data = dataFolder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The base URL, such as http://127.0.0.1:41234 */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public List<Recorded> requests() {
		synchronized (requests) {
			return new ArrayList<>(requests);
		}
	}

	/** True while a request is being answered. */
	public boolean busy() {
		return answering.get() > 0;
	}

	private void handle(HttpExchange ex) throws IOException {
		answering.incrementAndGet();
		try {
			answer(ex);
		} finally {
			answering.decrementAndGet();
		}
	}

	private void answer(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = new String(readAll(ex), StandardCharsets.UTF_8);
		requests.add(new Recorded(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
				ex.getRequestHeaders(), body));
		String action = ex.getRequestHeaders().getFirst("SOAPAction");
		if (action != null)
			path += "/" + action.replace("\"", "").replaceAll(".*/", "") + ".xml";
		File json = new File(data, path + ".json");
		File plain = new File(data, path);
		File file = json.isFile() ? json : plain.isFile() ? plain : null;
		if (file == null || !file.getCanonicalPath().startsWith(data.getCanonicalPath())) {
			send(ex, 404, "text/plain", ("no " + path + " in the data folder").getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = file == json ? "application/json; charset=utf-8" : Files.probeContentType(file.toPath());
		send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
	}

	private static byte[] readAll(HttpExchange ex) throws IOException {
		return ex.getRequestBody().readAllBytes();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}

// Stand-in for the app's online settings server (https://data.example/download): serves a file's
// bytes at /download on 127.0.0.1 (404 elsewhere). Point the app at it with
// -Dokhttp.host.data.example=http://127.0.0.1:PORT (see OkHttpClientWrapper).
package settingsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SettingsServer {
	/** Starts serving; port 0 takes any free port (see getAddress().getPort()). */
	public static HttpServer start(int port, final File body) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				boolean found = ex.getRequestURI().getPath().equals("/download");
				byte[] b = found ? Files.readAllBytes(body.toPath()) : "Not found".getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
				ex.sendResponseHeaders(found ? 200 : 404, b.length);
				OutputStream out = ex.getResponseBody();
				out.write(b);
				out.close();
			}
		});
		server.start();
		return server;
	}

	/** Arguments: port file. */
	public static void main(String[] args) throws IOException {
		HttpServer s = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Settings served at http://127.0.0.1:" + s.getAddress().getPort() + "/download");
	}
}

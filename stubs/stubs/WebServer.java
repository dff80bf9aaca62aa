package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the web sites that the code reads (see README): serves the files of one folder on
 * port 80, the file chosen by the request's host, path and query as
 * folder/host/path[?query], a path ending in "/" naming its index.html. A missing file gives 404.
 * Run: java stubs.WebServer FOLDER
 */
public class WebServer {

	public static void main(String[] args) throws IOException {
		start(new File(args[0]), 80);
	}

	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> {
			String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
			String path = exchange.getRequestURI().getRawPath();
			if (path.endsWith("/"))
				path += "index.html";
			String query = exchange.getRequestURI().getRawQuery();
			File file = new File(new File(folder, host), path + (query == null ? "" : "?" + query));
			if (file.isFile()) {
				byte[] data = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, data.length);
				OutputStream out = exchange.getResponseBody();
				out.write(data);
				out.close();
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}

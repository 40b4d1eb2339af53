/*
 * Stand-in for the web services that the code's URLs name (books.example Service.asmx,
 * ads.example adSystem.asmx, media.example files), which can't be reached here: a loopback
 * HTTP server that the JVM's proxy settings point at. It answers each request by its path,
 * from the data files in stubs/.
 */
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class WebServiceStandIn {

	private static HttpServer server;

	/** Starts the server on a free loopback port and points http.proxyHost/Port at it. */
	public static void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", WebServiceStandIn::answer);
		server.start();
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public static void stop() {
		server.stop(0);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		if (path.endsWith("/GetCommentList")) {
			send(exchange, "text/xml; charset=utf-8", comments(query).getBytes(StandardCharsets.UTF_8));
		} else if (path.endsWith("/GetAllApps")) {
			send(exchange, "text/xml; charset=utf-8", apps().getBytes(StandardCharsets.UTF_8));
		} else {
			Path file = Paths.get("stubs/files").resolve(Paths.get(path).getFileName().toString());
			if (Files.isRegularFile(file)) {
				send(exchange, "application/octet-stream", Files.readAllBytes(file));
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			}
		}
	}

	/** The comments of book idBook at positions from to to inclusive, counted from 0. */
	private static String comments(Map<String, String> query) throws IOException {
		List<String[]> book = Files.readAllLines(Paths.get("stubs/comments.txt")).stream()
				.map(line -> line.split("\\|"))
				.filter(field -> field[0].equals(query.get("idBook")))
				.collect(Collectors.toList());
		int from = Integer.parseInt(query.getOrDefault("from", "0"));
		int to = Math.min(Integer.parseInt(query.getOrDefault("to", "0")) + 1, book.size());
		StringBuilder xml = new StringBuilder("<ArrayOfComment xmlns=\"http://tempuri.org/\">");
		for (String[] field : book.subList(Math.min(from, to), to)) {
			xml.append("<Comment><Content>").append(field[1]).append("</Content><Rating>").append(field[2])
					.append("</Rating><Date>").append(field[3]).append("</Date></Comment>");
		}
		return xml.append("</ArrayOfComment>").toString();
	}

	private static String apps() throws IOException {
		StringBuilder xml = new StringBuilder("<ArrayOfApp xmlns=\"http://tempuri.org/\">");
		for (String line : Files.readAllLines(Paths.get("stubs/apps.txt"))) {
			String[] field = line.split("\\|");
			xml.append("<App><Name>").append(field[0]).append("</Name><PackageName>").append(field[1])
					.append("</PackageName></App>");
		}
		return xml.append("</ArrayOfApp>").toString();
	}

	private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

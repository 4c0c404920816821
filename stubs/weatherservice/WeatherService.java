/*
 * Stand-in for the JSON weather web service that WeatherDataLoader fetches from
 * AppState.weatherServiceUrl: a small HTTP server on 127.0.0.1 that answers every GET with the
 * JSON file it is given, read anew for each request.
 */
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class WeatherService implements Closeable {
	private final HttpServer server;

	public WeatherService(Path json) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> answer(exchange, Files.readAllBytes(json)));
		server.start();
	}

	private static void answer(HttpExchange exchange, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The address to give AppState.weatherServiceUrl. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/weatherhandler.ashx";
	}

	@Override
	public void close() {
		server.stop(0);
	}
}

package com.dorsania.gametrailers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

/** Serves the sample documents of stubs/server on 127.0.0.1:8765 and points the app's settings at them. */
class XmlServer extends ExternalResource {
	private HttpServer server;

	@Override
	protected void before() throws IOException {
		System.setProperty("gametrailers.server", "http://127.0.0.1:8765/");
		System.setProperty("gametrailers.video_feed", "http://127.0.0.1:8765/feed/");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// A path naming a directory, such as /feed/, is not a file and gets 404.
				File file = new File("stubs/server", exchange.getRequestURI().getPath());
				if (file.isFile()) {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} else {
					// -1 means the response has no body.
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
	}

	@Override
	protected void after() {
		// A delay of 0 stops at once, without waiting for open exchanges to finish.
		server.stop(0);
	}
}

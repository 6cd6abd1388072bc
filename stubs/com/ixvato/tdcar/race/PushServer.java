package com.ixvato.tdcar.race;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the game's push registration server (not part of this app), on loopback only:
 * a POST to /register with a non-empty regId is kept and answered 200, an empty one 400.
 * Start: java -cp target/classes com.ixvato.tdcar.race.PushServer [port]
 */
public class PushServer {
	public final Set<String> registered = Collections.synchronizedSet(new LinkedHashSet<String>());
	public final HttpServer server;

	public PushServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/register", this::handle);
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String regId = "";
		if ("POST".equals(exchange.getRequestMethod())) {
			InputStream in = exchange.getRequestBody();
			for (String pair : new String(in.readAllBytes(), "UTF-8").split("&")) {
				if (pair.startsWith("regId=")) {
					regId = URLDecoder.decode(pair.substring(6), "UTF-8");
				}
			}
		}
		int status = regId.isEmpty() ? 400 : 200;
		if (status == 200) {
			registered.add(regId);
			System.out.println("registered " + regId);
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		new PushServer(port);
		System.out.println("push registration server on http://localhost:" + port + "/register");
	}
}

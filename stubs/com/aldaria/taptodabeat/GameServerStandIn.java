package com.aldaria.taptodabeat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in for the game's server, which is not rebuilt here: the daily request, player
 * registration and advert images, answered from what it receives and from the clock.
 * Run it as: java stubs/com/aldaria/taptodabeat/GameServerStandIn.java [port] [advert ids...]
 * and point the game at it with -Dtaptodabeat.server=http://127.0.0.1:PORT/DBDBWeb/
 */
public class GameServerStandIn {
	
	static final long DAY = 24L * 60 * 60 * 1000;
	
	final HttpServer server;
	final String[] adverts;
	final Map<String, Long> firstSeen = new HashMap<String, Long>();
	final Map<String, Long> lastDay = new HashMap<String, Long>();
	final Map<String, String> players = new HashMap<String, String>();
	/** Every advertData entry received, as "id views". */
	public final List<String> views = new ArrayList<String>();
	
	public GameServerStandIn(int port, String... adverts) throws IOException {
		System.setProperty("java.awt.headless", "true");
		this.adverts = adverts;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}
	
	/** The address that the game's setting taptodabeat.server takes. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/DBDBWeb/";
	}
	
	public void stop() {
		server.stop(0);
	}
	
	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			Map<String, String> form = form(exchange.getRequestBody());
			if (path.endsWith("/DailyRequest")) {
				reply(exchange, "text/plain", daily(form).getBytes("UTF-8"));
			} else if (path.endsWith("/RegisterUser")) {
				reply(exchange, "text/plain", register(form).getBytes("UTF-8"));
			} else if (path.contains("/Images/Adverts/") && path.endsWith(".jpg")) {
				String id = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
				reply(exchange, "image/jpeg", picture(id));
			} else if (path.contains("/Adverts/")) {
				reply(exchange, "text/html", ("<h1>Advert " + path.substring(path.lastIndexOf('/') + 1) + "</h1>").getBytes("UTF-8"));
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		} finally {
			exchange.close();
		}
	}
	
	synchronized String daily(Map<String, String> form) {
		String user = form.getOrDefault("InspirationUser", "");
		String advertData = form.getOrDefault("advertData", "");
		if (advertData.length() > 0) {
			String[] pairs = advertData.split(",");
			for (int i = 0; i + 1 < pairs.length; i += 2) {
				String line = pairs[i].trim() + " " + pairs[i + 1].trim();
				views.add(line);
				System.out.println("advert views: " + line);
			}
		}
		long now = System.currentTimeMillis();
		long first = firstSeen.computeIfAbsent(user, u -> now);
		long days = (now - first) / DAY;
		Long previous = lastDay.put(user, days);
		boolean reset = previous == null || previous != days;
		long left = (first + (days + 1) * DAY - now) / 1000;
		StringBuilder reply = new StringBuilder();
		reply.append(days % 5).append('|').append(Boolean.parseBoolean(form.get("dailyCompleted")))
			.append('|').append(left / 3600).append('|').append(left / 60 % 60).append('|').append(left % 60)
			.append('|').append(reset);
		for (String id : adverts)
			reply.append('|').append(id).append('|').append(address()).append("Adverts/").append(id);
		return reply.toString();
	}
	
	synchronized String register(Map<String, String> form) {
		String user = form.getOrDefault("InspirationUser", "");
		if (players.containsKey(user))
			return "Username already exists";
		players.put(user, form.getOrDefault("fullNames", ""));
		return "Successfull";
	}
	
	/** A plain placeholder: one solid shape with the advert's id written on it. */
	static byte[] picture(String id) throws IOException {
		BufferedImage image = new BufferedImage(400, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x20, 0x60, 0xA0));
		g.fillRect(0, 0, 400, 240);
		g.setColor(Color.WHITE);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
		g.drawString("ADVERT " + id, 40, 135);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}
	
	static Map<String, String> form(InputStream in) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(in.readAllBytes(), "UTF-8");
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}
	
	static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
	
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		GameServerStandIn stand = new GameServerStandIn(port, java.util.Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
		System.out.println("Game server stand-in at " + stand.address());
	}
}

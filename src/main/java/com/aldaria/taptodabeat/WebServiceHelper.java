package com.aldaria.taptodabeat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The client of the game's own server. Each call is a URL-encoded form POST to the server's
 * address plus the method's name; the reply is plain text whose tokens are split by sepa.
 */
public class WebServiceHelper {
	
	/**
	 * Setting taptodabeat.server: where the game's server lives. Advert images are read from it
	 * as well.
	 */
	public static String server = System.getProperty("taptodabeat.server", "http://www.adverts.example/DBDBWeb/");
	
	/**
	 * Setting taptodabeat.passkey: the key sent with every call, empty unless set.
	 */
	public static String passkey = System.getProperty("taptodabeat.passkey", "");
	
	/**
	 * The separator of the reply's tokens, a pattern for String.split.
	 */
	public static String sepa = "\\|";
	
	/**
	 * Method 0 is the daily request, 1 registers a player.
	 */
	static final String[] methods = {"DailyRequest", "RegisterUser"};
	
	/**
	 * Returns the reply's text, or "" when the call fails.
	 */
	public static String callWebService(int method, String[] names, String[] values) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < names.length; i++) {
				if (i > 0)
					form.append('&');
				form.append(URLEncoder.encode(names[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(values[i] == null ? "" : values[i], "UTF-8"));
			}
			byte[] body = form.toString().getBytes("UTF-8");
			
			connection = (HttpURLConnection) new URL(server + methods[method]).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "";
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int read; (read = in.read(buffer)) > 0;)
				reply.write(buffer, 0, read);
			in.close();
			return reply.toString("UTF-8").trim();
		} catch (Exception e) {
			return "";
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}

/*
 * Replacement for the app's backend, its push server and its crash-report receiver, none of
 * which can be had here. It keeps users, settings, device tokens and crash reports in memory,
 * serves the feed files of stubs/server/feeds as the zip Splash unpacks, and answers each path
 * exactly as WebSynchronization, Splash, GCMIntentService and ACRA read the replies.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvofen.astrology.Constants;
import com.renvofen.astrology.settings.Configuration;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.acra.ACRA;

public class BackendServer {

	static final String RECOVERY_MAIL_SENT = "Mail is sent to your inbox. Use the link to change Password";

	/** Profiles by email, password included. */
	public final Map<String, JsonObject> users = Collections.synchronizedMap(new HashMap<String, JsonObject>());
	/** Settings by email. */
	public final Map<String, JsonObject> settings = Collections.synchronizedMap(new HashMap<String, JsonObject>());
	/** The registration form of each device token. */
	public final Map<String, Map<String, String>> devices = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
	public final List<String> crashReports = Collections.synchronizedList(new ArrayList<String>());

	private final HttpServer server;

	private BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/receiveSignupDetails", new Handler() {
			String answer(String body) {
				return signup(new JsonParser().parse(body).getAsJsonObject());
			}
		});
		server.createContext("/receiveSigninDetails", new Handler() {
			String answer(String body) {
				return signin(form(body));
			}
		});
		server.createContext("/receiveSettingsDetails", new Handler() {
			String answer(String body) {
				JsonObject received = new JsonParser().parse(body).getAsJsonObject();
				return settings.put(string(received, "userEmail"), received) == null ? "created" : "updated";
			}
		});
		server.createContext("/userProfileDetails", new Handler() {
			String answer(String body) {
				JsonObject user = users.get(form(body).get("uname"));
				if (user == null) {
					return null;
				}
				JsonObject profile = copy(user);
				profile.remove("password");
				return profile.toString();
			}
		});
		server.createContext("/passwordChange", new Handler() {
			String answer(String body) {
				return changePassword(form(body));
			}
		});
		server.createContext("/passwordRecovery", new Handler() {
			String answer(String body) {
				return users.containsKey(form(body).get("uname")) ? RECOVERY_MAIL_SENT : "invalid";
			}
		});
		server.createContext("/receiveJsonFeedDetails", new Handler() {
			void handle(HttpExchange exchange, String body) throws IOException {
				send(exchange, 200, "application/zip", changedFeeds(body));
			}
		});
		server.createContext("/register", new Handler() {
			String answer(String body) {
				Map<String, String> device = form(body);
				devices.put(device.get("devicetoken"), device);
				return "registered";
			}
		});
		server.createContext("/unregister", new Handler() {
			String answer(String body) {
				devices.remove(form(body).get("devicetoken"));
				return "unregistered";
			}
		});
		server.createContext("/receiveStackRace", new Handler() {
			String answer(String body) {
				crashReports.add(body);
				return "ok";
			}
		});
		server.start();
	}

	/** Starts a server on a free port of 127.0.0.1. */
	public static BackendServer start() throws IOException {
		return new BackendServer(0);
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
	}

	public void stop() {
		server.stop(0);
	}

	/** Points the app's backend, push and crash-report addresses at this server. */
	public void pointAppHere() {
		Configuration.URL_PROFILE_UPLOAD = url("receiveSignupDetails");
		Configuration.UPDATE_EDITED__PROFILEDETAILS = url("receiveSignupDetails");
		Configuration.URL_SETTINGS_UPLOAD = url("receiveSettingsDetails");
		Configuration.URL_LOGIN_VALIDATE = url("receiveSigninDetails");
		Configuration.URL_FEED_UPDATE = url("receiveJsonFeedDetails");
		Configuration.URL_GET_PROFILEDETAILS = url("userProfileDetails");
		Configuration.CHANGE_PASSWORD = url("passwordChange");
		Configuration.FORGET_PASSWORD = url("passwordRecovery");
		Constants.GCM_REGISTER = url("register");
		Constants.GCM_UNREGISTER = url("unregister");
		ACRA.getConfig().setFormUri(url("receiveStackRace"));
	}

	String signup(JsonObject profile) {
		String email = string(profile, "email");
		if ("SignUp".equals(string(profile, "mode"))) {
			if (users.containsKey(email)) {
				return "exist";
			}
			users.put(email, profile);
			return "success";
		}
		JsonObject stored = users.get(email);
		if ("Update".equals(string(profile, "mode")) && stored != null) {
			JsonObject updated = copy(profile);
			updated.add("password", stored.get("password"));
			users.put(email, updated);
			return "updated";
		}
		return "failed";
	}

	String signin(Map<String, String> form) {
		JsonObject user = users.get(form.get("uname"));
		if (user == null || !string(user, "password").equals(form.get("pwd"))) {
			return "invalid";
		}
		JsonObject saved = settings.get(form.get("uname"));
		JsonObject userData = new JsonObject();
		userData.add("name", user.get("name"));
		if (saved != null) {
			for (String key : new String[] { "prediction", "fontSize", "star", "zodiac" }) {
				userData.add(key, saved.get(key));
			}
		}
		return userData.toString();
	}

	String changePassword(Map<String, String> form) {
		JsonObject user = users.get(form.get("uname"));
		if (user == null || !string(user, "password").equals(form.get("oldpass"))) {
			return "invalid";
		}
		if (!form.get("newpass").equals(form.get("confirmpass"))) {
			return "pwderror";
		}
		user.addProperty("password", form.get("newpass"));
		return "pwdchanged";
	}

	/**
	 * A zip of each posted feed whose file has another lastBuildDate than the one posted for it,
	 * named by the last path segment of the feed's URL.
	 */
	byte[] changedFeeds(String body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		for (JsonElement element : new JsonParser().parse(body).getAsJsonArray()) {
			for (Map.Entry<String, JsonElement> feed : element.getAsJsonObject().entrySet()) {
				String name = feed.getKey().substring(feed.getKey().lastIndexOf('/') + 1);
				byte[] file = feedFile(name);
				if (file == null) {
					continue;
				}
				JsonObject json = new JsonParser().parse(new String(file, "UTF-8")).getAsJsonObject();
				JsonObject dated = json.has("header") ? json.getAsJsonObject("header") : json;
				if (!string(dated, "lastBuildDate").equals(feed.getValue().getAsString())) {
					zip.putNextEntry(new ZipEntry(name));
					zip.write(file);
					zip.closeEntry();
				}
			}
		}
		zip.close();
		return bytes.toByteArray();
	}

	private static byte[] feedFile(String name) throws IOException {
		InputStream in = BackendServer.class.getResourceAsStream("/feeds/" + name);
		return in == null ? null : read(in);
	}

	static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<String, String>();
		try {
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return form;
	}

	private static String string(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static JsonObject copy(JsonObject object) {
		return new Gson().fromJson(object, JsonObject.class);
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Reads the request body; a plain reply of null is a 404. */
	private abstract class Handler implements HttpHandler {
		String answer(String body) throws IOException {
			return null;
		}

		void handle(HttpExchange exchange, String body) throws IOException {
			String reply = answer(body);
			if (reply == null) {
				send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
			} else {
				send(exchange, 200, "text/plain; charset=UTF-8", reply.getBytes("UTF-8"));
			}
		}

		public void handle(HttpExchange exchange) throws IOException {
			try {
				handle(exchange, new String(read(exchange.getRequestBody()), "UTF-8"));
			} catch (RuntimeException e) {
				e.printStackTrace();
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
			}
		}
	}
}

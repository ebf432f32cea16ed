package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the servers the app calls: its own (exampledev.example), the SoundCloud and Jamendo
 * APIs and the store's app page, as HTTPS on 127.0.0.1:443 with the certificate in stubs/server.p12.
 * The JVM reaches it through -Djdk.net.hosts.file=stubs/hosts and that file as its trust store.
 * Tracks come from stubs/catalogue.txt, one "id title" a line.
 */
public class StandInServer {

	/** The store's current version of each package; a test sets it. */
	public static final Map<String, String> storeVersions = new ConcurrentHashMap<String, String>();

	/** The registration answer waits, at most 5 s, until a test counts this down. */
	public static volatile CountDownLatch registrationHeld = new CountDownLatch(0);

	private static final Set<String> registered = ConcurrentHashMap.newKeySet();

	private static boolean started;

	/** Starts the server once; call it from a test's set-up, after Robolectric's security providers are in. */
	public static synchronized void start() throws Exception {
		if (started)
			return;
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream("stubs/server.p12"), password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", StandInServer::answer);
		server.start();
		started = true;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] keyValue = pair.split("=", 2);
			query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
		}
		String body = null;
		byte[] bytes = null;
		// Unlike SoundCloud and Jamendo, the track endpoints here answer without any client_id in
		// the query.
		try {
			if (path.equals("/musicshare/usersemails.php")) {
				registrationHeld.await(5, TimeUnit.SECONDS);
				body = registered.add(query.get("email") + "\n" + query.get("app_name")) ? "1" : "0";
			} else if (path.equals("/store/apps/details") && storeVersions.containsKey(query.get("id")))
				body = "<div itemprop=\"softwareVersion\"> " + storeVersions.get(query.get("id")) + " </div>";
			else if (path.equals("/tracks"))
				body = tracks(query.get("q"), query.get("limit"), false).toString();
			else if (path.equals("/v3.0/tracks/"))
				body = new JSONObject().put("results", tracks(query.get("search"), query.get("limit"), true)).toString();
			else if (path.startsWith("/art/"))
				bytes = Files.readAllBytes(Paths.get("stubs/art.png"));
		} catch (Exception e) {
			throw new IOException(e);
		}
		if (body != null)
			bytes = body.getBytes(StandardCharsets.UTF_8);
		if (bytes == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
		exchange.close();
	}

	/** The catalogue's tracks whose titles contain the text, ignoring case, at most limit, in SoundCloud's or Jamendo's form. */
	private static JSONArray tracks(String text, String limit, boolean jamendo) throws Exception {
		JSONArray tracks = new JSONArray();
		for (String line : Files.readAllLines(Paths.get("stubs/catalogue.txt"))) {
			String id = line.substring(0, line.indexOf(' ')), title = line.substring(line.indexOf(' ') + 1);
			if (limit != null && tracks.length() >= Integer.parseInt(limit))
				break;
			if (text != null && !title.toLowerCase().contains(text.toLowerCase()))
				continue;
			// Tracks carry only these few fields, and the Jamendo answer holds results alone. Both
			// real APIs send many more fields per track, and Jamendo also adds a headers object.
			if (jamendo)
				tracks.put(new JSONObject().put("id", id).put("name", title)
						.put("audio", "https://api.jamendo.com/audio/" + id + ".mp3")
						.put("image", "https://api.jamendo.com/art/" + id + ".png"));
			else
				tracks.put(new JSONObject().put("id", Long.parseLong(id)).put("title", title)
						.put("artwork_url", "https://api.soundcloud.com/art/" + id + ".png"));
		}
		return tracks;
	}
}

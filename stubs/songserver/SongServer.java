package songserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the song server at http://carol-api.example: on 127.0.0.1, a free port, it answers
 * GET /ccs/api/getall.php?type=T with the JSON array of songs that the data file holds under T
 * ({"T": [{"title", "lyrics", "url"}, ...]}), an empty one for an unknown type. start() points
 * the JVM's http.proxyHost and http.proxyPort at it, so the app's URL reaches it unchanged.
 */
public class SongServer implements HttpHandler {
    public final JSONObject songsByType;
    public final HttpServer server;

    public SongServer(File data) throws IOException, JSONException {
        songsByType = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ccs/api/getall.php", this);
    }

    public static SongServer start(File data) throws IOException, JSONException {
        SongServer songServer = new SongServer(data);
        songServer.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(songServer.server.getAddress().getPort()));
        return songServer;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String type = "";
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("type=")) {
                type = pair.substring(5);
            }
        }
        JSONArray songs = songsByType.optJSONArray(type);
        byte[] body = (songs == null ? "[]" : songs.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

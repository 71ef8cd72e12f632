// Stand-in for the ad-settings server that DataSync asks (not reachable here): a small HTTP server on 127.0.0.1.
package settings;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET /<apiToken> answers the Base64 of the UTF-8 JSON settings that the data file holds for that token
 * (the file is one JSON object, token to settings); an unknown token gets 404.
 */
public final class SettingsServer {
    private final HttpServer server;

    public SettingsServer(File dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            int status = 404;
            try {
                JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
                JSONObject settings = data.optJSONObject(exchange.getRequestURI().getPath().substring(1));
                if (settings != null) {
                    body = Base64.getEncoder().encode(settings.toString().getBytes(StandardCharsets.UTF_8));
                    status = 200;
                }
            } catch (JSONException e) {
                status = 500;
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL that a token is appended to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}

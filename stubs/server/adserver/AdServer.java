// Stand-in for the app's ad-config and local-ads server (ads.example), which cannot be had here.
// Answers both POST paths from stubs/server/ads-data.json, looked up by the packagename parameter.
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdServer {

    public static HttpServer start(String dataFile) throws Exception {
        final JSONObject packages = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String packageName = "";
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals("packagename")) {
                    packageName = URLDecoder.decode(kv[1], "UTF-8");
                }
            }
            String path = exchange.getRequestURI().getPath();
            JSONObject entry = packages.optJSONObject(packageName);
            String answer = "{\"success\":0}";
            int status = 200;
            if (path.endsWith("/adservice/get_config.php") && entry != null) {
                answer = "{\"success\":1,\"data\":" + new JSONArray().put(entry.optJSONObject("config")) + "}";
            } else if (path.endsWith("/localadservice/getalladsnew.php") && entry != null) {
                answer = "{\"success\":1,\"data\":" + entry.optJSONArray("apps") + "}";
            } else if (!path.endsWith(".php")) {
                status = 404;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}

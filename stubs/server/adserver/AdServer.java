// Stand-in for the app's ad-config and local-ads server (ads.example), which cannot be had here.
// Answers both POST paths over HTTPS from stubs/server/ads-data.json, looked up by the packagename
// parameter. It is reached as a proxy: a CONNECT tunnel leads to the HTTPS server, whose
// certificate for ads.example is made with the JDK's keytool for each run.
package adserver;

import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdServer {
    static final String PASS = "adserver";
    static KeyStore keys;

    public final HttpsServer https;
    public final ServerSocket proxy;

    AdServer(HttpsServer https, ServerSocket proxy) {
        this.https = https;
        this.proxy = proxy;
    }

    public static AdServer start(String dataFile) throws Exception {
        final JSONObject packages = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys(), PASS.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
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
        final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final int port = server.getAddress().getPort();
        daemon(() -> {
            while (true) {
                Socket client = proxy.accept();
                // Skips the CONNECT request's head, up to its blank line, and opens the tunnel.
                InputStream in = client.getInputStream();
                for (int n = 0, c; n < 4 && (c = in.read()) != -1; ) {
                    n = c == '\r' || c == '\n' ? n + 1 : 0;
                }
                Socket target = new Socket(InetAddress.getLoopbackAddress(), port);
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pipe(client, target);
                pipe(target, client);
            }
        });
        return new AdServer(server, proxy);
    }

    /** Points the client at this stand-in, trusting its certificate. */
    public void use(AsyncHttpClient client) throws Exception {
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("ads", keys().getCertificate("ads"));
        client.setSSLSocketFactory(new SSLSocketFactory(trust));
        client.setProxy("127.0.0.1", proxy.getLocalPort());
    }

    public void stop() throws IOException {
        proxy.close();
        https.stop(0);
    }

    static synchronized KeyStore keys() throws Exception {
        if (keys == null) {
            File file = new File(Files.createTempDirectory("adserver").toFile(), "ads.p12");
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-alias", "ads",
                    "-keyalg", "RSA", "-dname", "CN=ads.example", "-ext", "SAN=dns:ads.example", "-validity", "2")
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, PASS.toCharArray());
            }
            file.delete();
            file.getParentFile().delete();
        }
        return keys;
    }

    interface Job {
        void run() throws IOException;
    }

    static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException closed) {
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    static void pipe(Socket from, Socket to) {
        daemon(() -> {
            try {
                from.getInputStream().transferTo(to.getOutputStream());
            } finally {
                to.shutdownOutput();
            }
        });
    }
}

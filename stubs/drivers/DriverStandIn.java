// Stand-in for chromedriver.exe and geckodriver.exe, the Windows drivers the project starts from
// its drivers path. This machine has neither, so this relay starts Debian's /usr/bin/chromedriver,
// passes every WebDriver request and answer through, and turns the new-session request into
// headless Chromium. A ChromeDriver or FirefoxDriver the project creates then drives Chromium.
// Run as a single source file: java DriverStandIn.java --port=N

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class DriverStandIn {

    static final String NEW_SESSION = "{\"capabilities\":{\"alwaysMatch\":{\"browserName\":\"chrome\","
            + "\"goog:chromeOptions\":{\"binary\":\"/usr/bin/chromium\",\"args\":[\"--headless\",\"--no-sandbox\","
            + "\"--disable-gpu\",\"--no-first-run\",\"--disable-background-networking\","
            + "\"--disable-component-update\",\"--disable-sync\"]}}}}";

    static final HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    static String chromedriverUrl;
    static Process chromedriver;

    public static void main(String[] args) throws Exception {
        int port = 9515;
        for (String arg : args) {
            if (arg.startsWith("--port=")) {
                port = Integer.parseInt(arg.substring("--port=".length()));
            }
        }
        int innerPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            innerPort = socket.getLocalPort();
        }
        chromedriver = new ProcessBuilder("/usr/bin/chromedriver", "--port=" + innerPort)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> chromedriver.destroy()));
        chromedriverUrl = "http://127.0.0.1:" + innerPort;
        waitForChromedriver();

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", DriverStandIn::relay);
        server.start();
    }

    static void waitForChromedriver() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            try {
                client.send(HttpRequest.newBuilder(URI.create(chromedriverUrl + "/status")).build(),
                        HttpResponse.BodyHandlers.discarding());
                return;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("chromedriver did not start");
    }

    static void relay(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().toString();
            byte[] body = exchange.getRequestBody().readAllBytes();
            // The caller's capabilities are thrown away and this fixed Chrome session is always
            // requested, so a FirefoxDriver gets Chromium where a real geckodriver would start
            // Firefox, and browser options set by the project have no effect.
            if (method.equals("POST") && path.replaceAll("/+$", "").equals("/session")) {
                body = NEW_SESSION.getBytes(StandardCharsets.UTF_8);
            }
            HttpRequest request = HttpRequest.newBuilder(URI.create(chromedriverUrl + path))
                    .header("Content-Type", "application/json; charset=utf-8")
                    .method(method, HttpRequest.BodyPublishers.ofByteArray(body)).build();
            HttpResponse<byte[]> answer = client.send(request, HttpResponse.BodyHandlers.ofByteArray());
            exchange.getResponseHeaders().set("Content-Type",
                    answer.headers().firstValue("Content-Type").orElse("application/json; charset=utf-8"));
            exchange.sendResponseHeaders(answer.statusCode(), answer.body().length == 0 ? -1 : answer.body().length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body());
            }
            if (path.startsWith("/shutdown")) {
                System.exit(0);
            }
        } catch (InterruptedException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }
}

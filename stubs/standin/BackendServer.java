// Stand-in for the app's backend (which can't be had): a small HTTP server on loopback that answers the app's requests.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the news site (NewsServlet.do, CategoryServlet.do, ...), the radio API (cp/program/...,
 * v1/audio-share/get-res), the passport (userapi/... and chinaapi/app...Servlet) and the media
 * and pages their replies point at, and the Twitter and Instagram sign-in steps (SignInServices),
 * from the data files in /standin/data and what it keeps in memory while it runs. The app reaches
 * it when the system property chinaplus.server holds {@link #url()}: its request queue then sends
 * every request here with the original path.
 * The passport reads its AES key and IV from the same system properties as the app's NativeCode.
 */
public final class BackendServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final NewsApi news;
    private final RadioApi radio;
    private final PassportApi passport;
    private final SignInServices signInServices;
    private final Media media;

    private BackendServer(HttpServer server) {
        this.server = server;
        Catalog catalog = new Catalog(url());
        Store store = new Store(catalog);
        news = new NewsApi(catalog, store);
        radio = new RadioApi(catalog);
        passport = new PassportApi(catalog, store);
        signInServices = new SignInServices(catalog);
        media = new Media(catalog, store);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "standin-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        backend.server.start();
        return backend;
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            if (call.path.startsWith("/userapi/") || call.path.startsWith("/chinaapi/")) {
                passport.handle(call);
            } else if (!signInServices.handle(call) && !radio.handle(call) && !media.handle(call)) {
                news.handle(call);
            }
        } catch (IOException e) {
            // the client hung up (a player stops reading once it has enough); nothing to answer
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                byte[] body = "{\"Status\":\"fail\",\"Message\":\"Server error\"}".getBytes();
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(500, body.length);
                exchange.getResponseBody().write(body);
            } catch (IOException ignored) {
                // the reply had already begun
            }
        } finally {
            exchange.close();
        }
    }

    /** Starts the server and prints its url; it runs until the process ends. */
    public static void main(String[] args) throws IOException, InterruptedException {
        BackendServer backend = start();
        System.out.println(backend.url());
        Thread.currentThread().join();
    }
}

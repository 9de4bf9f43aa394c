// Stand-in for the HR portal: an HTTPS server on 127.0.0.1 (port 443, or -Dstandin.port) that
// answers the app's portal paths, whatever the host name. Tests start it once per JVM through
// PortalRunListener; main() runs it alone for a person to look at.
package standin.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PortalServer {

    /** Kept in System.getProperties(), which every class loader of the JVM shares. */
    private static final String STARTED = "standin.portal.started";

    interface Route {
        Reply handle(Request request) throws Exception;
    }

    private final PortalData data;
    private final Map<String, Route> routes = new HashMap<>();
    private final ContractEndpoints contracts;
    private final DirectoryEndpoints directory;
    private final FileEndpoints files;
    private final Path log;
    private HttpsServer server;

    private PortalServer(PortalData data) {
        this.data = data;
        this.log = data.workDir.resolve("portal.log");
        AccountEndpoints account = new AccountEndpoints(data);
        WorkEndpoints work = new WorkEndpoints(data);
        SurveyEndpoints survey = new SurveyEndpoints(data);
        contracts = new ContractEndpoints(data);
        directory = new DirectoryEndpoints(data);
        files = new FileEndpoints(data);

        route("/MOBILE/APP/GetLogin.asp", account::login);
        route("/MOBILE/APP/SetMember.asp", account::setMember);
        route("/apppush/SetPush.asp", account::setPush);
        route("/MOBILE/APP/SetPush.asp", account::setPush);
        route("/MOBILE/APP/GetBsList.asp", account::bsList);
        route("/MOBILE/APP/GetHgList.asp", account::hgList);
        route("/MOBILE/APP/GetHgwList.asp", account::hgwList);
        route("/MOBILE/APP/GetZipList.asp", account::zipList);
        route("/MOBILE/APP/GetPayHoliday.asp", work::payHoliday);
        route("/MOBILE/APP/GetPayHolidayList.asp", work::payHolidayList);
        route("/MOBILE/APP/GetDocInfo.asp", work::docInfo);
        route("/MOBILE/APP/SetWorkProc.asp", work::workProc);
        route("/MOBILE/APP/GetWorkPaper.asp", contracts::workPaper);
        route("/MOBILE/APP/SetWorkPaper.asp", contracts::setWorkPaper);
        route("/MOBILE/APP/GetSurvay.asp", survey::survey);
        route("/MOBILE/APP/SetSurvay.asp", survey::answer);
        route("/MOBILE/APP/GetBooseoList.asp", directory::departments);
        route("/MOBILE/APP/GetContactList.asp", directory::contacts);
        route("/MOBILE/APP/GetOrgList.asp", directory::buildings);
        route("/MOBILE/APP/MainInfo.asp", files::mainInfo);
        route("/MOBILE/APP/NoticeBoardView.asp", files::notice);
        route("/standin/state", files::state);
        route("/standin/reset", files::reset);
    }

    private void route(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    /** Starts the server unless this JVM already started one (from any class loader). */
    public static synchronized void startOnce() {
        if (System.getProperties().putIfAbsent(STARTED, "starting") != null) {
            return;
        }
        try {
            int port = start().server.getAddress().getPort();
            System.getProperties().put(STARTED, "port " + port);
        } catch (Exception e) {
            System.getProperties().put(STARTED, "failed: " + e);
            System.err.println("standin portal: could not start: " + e);
            e.printStackTrace();
        }
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        PortalServer portal = start();
        System.out.println("standin portal: listening on https://127.0.0.1:" + portal.server.getAddress().getPort()
                + " (data " + portal.data.dataDir.toAbsolutePath() + ", log " + portal.log.toAbsolutePath() + ")");
        new CountDownLatch(1).await();
    }

    /**
     * Loads the data, binds 127.0.0.1 and starts serving. The listener threads are daemon
     * threads, so a test JVM can exit while the server is up.
     */
    static PortalServer start() throws Exception {
        int port = Integer.parseInt(System.getProperty("standin.port", "443"));
        Path dataDir = Paths.get(System.getProperty("standin.data", "stubs/portal/data"));
        Path workDir = Paths.get(System.getProperty("standin.workdir", "target/standin"));
        String base = "https://intra.company.example" + (port == 443 ? "" : ":" + port);
        PortalServer portal = new PortalServer(new PortalData(dataDir, workDir, base));

        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        ExecutorService pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "standin-portal");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(pool);
        server.createContext("/", portal::serve);
        portal.server = server;

        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(server::start, "standin-portal-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return portal;
    }

    /**
     * TLS on Conscrypt: under Robolectric Conscrypt is the first provider, and a SunJSSE server
     * then fails at its first handshake. The key manager comes from the JDK's default.
     */
    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("standin.keystore", "target/standin/standin.p12");
        char[] password = System.getProperty("standin.password", "standin-pass").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(path))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt == null) {
            conscrypt = new org.conscrypt.OpenSSLProvider();
        }
        SSLContext context = SSLContext.getInstance("TLS", conscrypt);
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = "?";
        try {
            Request request = Request.read(exchange);
            path = request.path;
            synchronized (data) {
                reply = dispatch(request);
            }
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            reply = new Reply(500, "text/plain; charset=utf-8", trace.toString().getBytes(StandardCharsets.UTF_8));
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, head ? -1 : reply.chunked ? 0 : reply.body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
            record(exchange, path, reply);
        }
    }

    private Reply dispatch(Request request) throws Exception {
        String lower = request.path.toLowerCase(Locale.ROOT);
        Route route = routes.get(lower);
        if (route != null) {
            return route.handle(request);
        }
        if (lower.contains("filedownload")) {
            return files.download(request);
        }
        if (lower.startsWith("/mobile/photo/")) {
            return directory.photo(request.path.substring("/mobile/photo/".length()));
        }
        if (lower.startsWith("/mobile/contract/")) {
            return contracts.contractZip(request.path.substring("/mobile/contract/".length()));
        }
        return Reply.notFound(request.path);
    }

    /** One line per request in target/standin/portal.log. */
    private void record(HttpExchange exchange, String path, Reply reply) {
        String line = PortalData.now() + " " + exchange.getRequestMethod() + " "
                + exchange.getRequestHeaders().getFirst("Host") + " " + path + " -> " + reply.status
                + " " + reply.body.length + "\n";
        synchronized (log) {
            try (Writer writer = Files.newBufferedWriter(log, StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
                writer.write(line);
            } catch (IOException ignored) {
                // The log is only a help for a person reading it.
            }
        }
    }
}

/*
 * A stand-in for the app's backend, which can't be had: a small working replacement that the
 * tests and the start command run in-process on 127.0.0.1. HTTP on port 9000 (HttpRoutes) answers
 * every request of network/HttpInterface; WebSockets on port 9200 (QuoteSockets) carry the
 * quotation channel /ws/marketInfo and the user channel /ws/userInfo/<token>. All state is in
 * memory (ServerState). The app reaches it when the system property musicservice.host is
 * 127.0.0.1 (network/HostSetting); starting the server sets nothing else.
 *
 * Envelope: {"code","message","data"}; code "200" is success, "400" a refused request, "401" a
 * missing or unknown TOKEN header, "404" an unknown path.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The start, and what tests read or seed. The server's threads are daemons, so a running server
 * never keeps the JVM alive.
 */
public final class StubServer {
    public static final String HOST = "127.0.0.1";
    public static final int HTTP_PORT = 9000;
    public static final int SOCKET_PORT = 9200;
    public static final String SUCCESS_CODE = ServerState.OK;

    private static ServerState state;
    private static HttpServer http;
    private static ExecutorService httpThreads;
    private static QuoteSockets sockets;

    private StubServer() {
    }

    /** Starts both servers once per JVM; later calls return at once. */
    public static synchronized void startOnce() {
        if (state != null) {
            return;
        }
        final ServerState newState = new ServerState();
        final Exception[] failure = new Exception[1];
        // Threads inherit the daemon flag of the thread that starts them: the HTTP dispatcher and
        // the WebSocket selector are started from this daemon thread.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    httpThreads = Executors.newCachedThreadPool(new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread t = new Thread(r, "stub-server-http");
                            t.setDaemon(true);
                            return t;
                        }
                    });
                    http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
                    http.createContext("/", new HttpRoutes(newState));
                    http.setExecutor(httpThreads);
                    http.start();
                    sockets = new QuoteSockets(newState, HOST, SOCKET_PORT);
                    sockets.setConnectionLostTimeout(0);
                    sockets.start();
                    sockets.awaitStart();
                    newState.setListener(sockets);
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        }, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            stopServers();
            throw new IllegalStateException("stub server failed to start", failure[0]);
        }
        state = newState;
    }

    private static void stopServers() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (httpThreads != null) {
            httpThreads.shutdownNow();
            httpThreads = null;
        }
        if (sockets != null) {
            try {
                sockets.shutdown();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            sockets = null;
        }
    }

    private static synchronized ServerState state() {
        if (state == null) {
            throw new IllegalStateException("StubServer.startOnce() first");
        }
        return state;
    }

    /** The last SMS code issued to the phone and not yet used, or null. */
    public static String lastSmsCode(String phone) {
        return state().lastSmsCode(phone);
    }

    /** Logs the phone in as the app does (code issued, then checked); returns the new token. */
    public static String login(String phone) {
        ServerState s = state();
        return (String) s.login(phone, s.issueSmsCode(phone)).get("token");
    }

    /**
     * Test seeding only: puts money on the user's balance as a deposit (bill type 1), the way a
     * confirmed recharge would; the app's own recharges (Alipay, WeChat, transfer) never confirm
     * here.
     */
    public static void credit(String token, double amount) {
        ServerState s = state();
        s.credit(s.auth(token), amount);
    }

    public static double balance(String token) {
        ServerState s = state();
        return s.balance(s.auth(token));
    }

    /** Copyrights of the item the user may sell (traded plus ended crowdfundings). */
    public static double holding(String token, long itemId) {
        ServerState s = state();
        return s.holding(s.auth(token), itemId);
    }

    /** The operator's review of a submitted identity: verified (3), or rejected (4) with reason. */
    public static void reviewIdentity(String token, boolean approved, String reason) {
        ServerState s = state();
        s.reviewIdentity(s.auth(token), approved, reason);
    }

    /** The version that /app/getUpdateInfo offers (initially 1.0.0, not forced). */
    public static void setLatestVersion(String version, boolean force) {
        state().setLatestVersion(version, force);
    }

    /** Which recharge methods /pay/payment offers (1 Alipay, 2 WeChat, 3 bank transfer). */
    public static void offerPayMethods(int... ids) {
        state().offerPayMethods(ids);
    }

    /** The item's current price, as the quotation channel sends it. */
    public static double price(long symbolId) {
        return state().price(symbolId);
    }
}

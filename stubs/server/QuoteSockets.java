/*
 * Part of the stand-in for the app's backend, which can't be had (see StubServer). These are its
 * WebSocket channels (Java-WebSocket's WebSocketServer), both on one port and told apart by the
 * handshake's path:
 * - /ws/marketInfo, the quotation channel: {"symbolId":..,"price":..,"index":..} for every traded
 *   item on connect, again for an item whenever a trade moves its price, and for all items every
 *   few seconds.
 * - /ws/userInfo/<token>, the user channel: {"type":"balance","balance":..} whenever that user's
 *   balance changes. An unknown token gets a silent channel.
 */
package server;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

final class QuoteSockets extends WebSocketServer implements ServerState.Listener {

    static final String MARKET_PATH = "/ws/marketInfo";
    static final String USER_PATH = "/ws/userInfo/";
    static final int PUSH_SECONDS = 3;
    private static final String MARKET = "market";
    private static final String USER_PREFIX = "user:";

    private final ServerState state;
    private final Gson gson = new Gson();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startFailure;
    private ScheduledExecutorService pusher;

    QuoteSockets(ServerState state, String host, int port) {
        super(new InetSocketAddress(host, port));
        this.state = state;
        setReuseAddr(true);
    }

    /** Waits until the port is bound, then starts the periodic push. */
    void awaitStart() throws Exception {
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("WebSocket server did not start");
        }
        if (startFailure != null) {
            throw startFailure;
        }
        pusher = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server-quotes");
                t.setDaemon(true);
                return t;
            }
        });
        pusher.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                for (Map<String, Object> quote : state.quotes()) {
                    priceChanged(quote);
                }
            }
        }, PUSH_SECONDS, PUSH_SECONDS, TimeUnit.SECONDS);
    }

    void shutdown() throws InterruptedException {
        if (pusher != null) {
            pusher.shutdownNow();
        }
        stop(1000);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        if (path.equals(MARKET_PATH)) {
            conn.setAttachment(MARKET);
            for (Map<String, Object> quote : state.quotes()) {
                conn.send(gson.toJson(quote));
            }
        } else if (path.startsWith(USER_PATH)) {
            conn.setAttachment(USER_PREFIX + path.substring(USER_PATH.length()));
        } else {
            conn.close(CloseFrame.POLICY_VALIDATION, "unknown channel " + path);
        }
    }

    @Override
    public void priceChanged(Map<String, Object> quote) {
        String text = gson.toJson(quote);
        for (WebSocket conn : getConnections()) {
            if (MARKET.equals(conn.getAttachment()) && conn.isOpen()) {
                conn.send(text);
            }
        }
    }

    @Override
    public void balanceChanged(String token, double balance) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", "balance");
        message.put("balance", balance);
        String text = gson.toJson(message);
        for (WebSocket conn : getConnections()) {
            if ((USER_PREFIX + token).equals(conn.getAttachment()) && conn.isOpen()) {
                conn.send(text);
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // Both channels only push; what a client sends is not read.
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // Not tied to a connection: the server itself failed, e.g. the port is taken.
            startFailure = ex;
            started.countDown();
        }
    }
}

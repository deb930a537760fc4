/*
 * Opens a WebSocket connection when the screen is created and writes a running log of its open,
 * message, close and error events into a text view. All four callbacks append to one shared
 * StringBuffer, and each then shows the buffer's full contents. Message text reaches the UI
 * through the Handler, while the other events use runOnUiThread. The socket address goes through
 * HostSetting.apply before connecting, and the connection is closed in onDestroy.
 */
package com.lanratra.musicservice.websocket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.network.HostSetting;

import java.net.URI;
import java.util.Date;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class TxtActivity extends BaseActivity {

    private WebSocketClient webSocketClient;
    private TextView showMessage;
    private EditText editText;

    /**
     * The socket thread appends to this buffer and the UI thread reads it, and StringBuffer's
     * methods are synchronized. Nothing clears it, so each setText shows every event since the
     * screen opened.
     */
    private StringBuffer sb = new StringBuffer();


    /**
     * This field is initialized while the activity is constructed on the main thread, so the
     * Handler is bound to the main looper and handleMessage can touch showMessage. Returning true
     * marks the message as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.i("awgwagwagg", "handleMessage: ");
            sb.append("服务器返回数据：");
            sb.append(msg.obj.toString());
            sb.append("\n");
            showMessage.setText(sb.toString());
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txt);
        showMessage = findViewById(R.id.show_message);
        editText = findViewById(R.id.edit_text);
        URI uri = URI.create(HostSetting.apply("ws://203.0.113.10:9200/ws/marketInfo"));

        // The callbacks below run on the client's own thread, not the UI thread, so every view
        // update is passed back to the main thread.
        webSocketClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                sb.append("onOpen at time：");
                sb.append(new Date());
                sb.append("服务器状态：");
                sb.append(handshakedata.getHttpStatusMessage());
                sb.append("\n");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessage.setText(sb.toString());
                    }
                });
            }

            @Override
            public void onMessage(String message) {
                // Message.obtain reuses a pooled message, and obj carries the raw text that
                // handleMessage turns into a string.
                Message msg = Message.obtain();
                msg.obj = message;
                handler.sendMessage(msg);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                sb.append("onClose at time：");
                sb.append(new Date());
                sb.append("\n");
                sb.append("onClose info:");
                // The code, reason and remote flag are appended with no separators; for example
                // 1000, "bye" and true become "1000byetrue".
                sb.append(code);
                sb.append(reason);
                sb.append(remote);
                sb.append("\n");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessage.setText(sb.toString());
                    }
                });
            }

            @Override
            public void onError(Exception ex) {
                sb.append("onError at time：");
                sb.append(new Date());
                sb.append("\n");
                sb.append(ex);
                sb.append("\n");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessage.setText(sb.toString());
                    }
                });
            }
        };

        // connect starts the handshake without blocking, and onOpen or onError reports the outcome
        // later.
        webSocketClient.connect();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the connection when the screen is destroyed; onClose may still fire afterwards and
        // append to the log.
        webSocketClient.close();
    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {

    }
}

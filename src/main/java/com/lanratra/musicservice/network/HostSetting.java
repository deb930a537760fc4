package com.lanratra.musicservice.network;

import java.net.URI;

/**
 * The one place that reads the setting {@code musicservice.host} (a Java system property). When it
 * is set, every HTTP and WebSocket address that the app opens goes to that host instead, on its
 * own port and path, over plain http/ws; unset, the address stays as the code names it.
 */
public final class HostSetting {
    public static final String PROPERTY = "musicservice.host";

    private HostSetting() {
    }

    public static String apply(String url) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty() || url == null) {
            return url;
        }
        URI uri = URI.create(url);
        String scheme = uri.getScheme().startsWith("ws") ? "ws" : "http";
        int port = uri.getPort() != -1 ? uri.getPort() : 80;
        String rest = url.substring(url.indexOf(uri.getRawAuthority()) + uri.getRawAuthority().length());
        return scheme + "://" + host + ":" + port + rest;
    }
}

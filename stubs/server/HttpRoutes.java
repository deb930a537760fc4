/*
 * Part of the stand-in for the app's backend, which can't be had (see StubServer). This is the
 * HTTP side (JDK com.sun.net.httpserver): one handler that answers every request of
 * network/HttpInterface (#1..#36, POST with a JSON body, the user's token in the TOKEN header,
 * #5 multipart) with the envelope {"code","message","data"}, and serves the files it hands out
 * addresses for: uploads (/files/<id>), images (/image/<rrggbb>.png), music
 * (/music/<itemId>.mp3), the app's update package (/app/<name>.apk) and the web pages that the
 * app's WebViews open (/h5/index.html, H5Page).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class HttpRoutes implements HttpHandler {

    private static final String TOKEN_HEADER = "TOKEN";
    private final ServerState state;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    HttpRoutes(ServerState state) {
        this.state = state;
    }

    /** A request's parameters: JSON body fields, or the form fields and files of a multipart body. */
    private static final class Params {
        final Map<String, String> values = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String str(String key) {
            return values.get(key);
        }

        double dbl(String key) {
            String v = values.get(key);
            try {
                return Double.parseDouble(v);
            } catch (RuntimeException e) {
                throw new ServerState.Refusal("参数错误：" + key);
            }
        }

        long lng(String key) {
            return (long) dbl(key);
        }

        int integer(String key) {
            return (int) dbl(key);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? StubServer.HOST + ":" + StubServer.HTTP_PORT : host);
            if (!serveFile(exchange, path)) {
                byte[] body = readAll(exchange.getRequestBody());
                String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
                Map<String, Object> envelope = new LinkedHashMap<>();
                try {
                    Object data = route(path, params(exchange, body), token, base);
                    envelope.put("code", ServerState.OK);
                    envelope.put("message", "成功");
                    envelope.put("data", data);
                } catch (ServerState.Refusal r) {
                    envelope.put("code", r.code);
                    envelope.put("message", r.getMessage());
                    envelope.put("data", null);
                }
                send(exchange, 200, "application/json;charset=UTF-8",
                        gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", "500");
            envelope.put("message", "服务器错误：" + e);
            envelope.put("data", null);
            send(exchange, 500, "application/json;charset=UTF-8",
                    gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Object route(String path, Params p, String token, String base) {
        ServerState s = state;
        switch (path) {
            // --- open to everyone
            case "/banner/list":
                return s.banners(base);
            case "/user/loginSmsCode":
                s.issueSmsCode(p.str("phone"));
                return null;
            case "/user/login":
                return s.login(p.str("phone"), p.str("code"));
            case "/itemCf/homepageList":
                return s.crowdFundingList(base);
            case "/item/homepageList":
                return s.homeList(base);
            case "/item/queryBySymbolId":
                return s.itemBySymbol(p.lng("symbolId"), base);
            case "/pay/payment":
                return s.payMethods();
            case "/userAccount/withdrawMode":
                return s.withdrawModes();
            case "/app/getUpdateInfo":
                return s.updateInfo(p.str("versionCurrent"), base);
            case "/exchange/preBuy":
                return s.preBuy(p.lng("symbolId"), p.dbl("x"));
            case "/exchange/preSell":
                return s.preSell(p.lng("symbolId"), p.dbl("y"));
            default:
                break;
        }
        ServerState.User u;
        switch (path) {
            case "/user/updateNickname":
                return s.setNickname(s.auth(token), p.str("nickname"));
            case "/user/imageUpload":
                return s.storeFile(s.auth(token), p.files.get("imageUpload"), base);
            case "/user/updatePortrait":
                return s.setPortrait(s.auth(token), p.str("portrait"));
            case "/user/commitIdentity":
                return s.commitIdentity(s.auth(token), p.str("realName"), p.str("idNumber"),
                        p.str("urlPic1"), p.str("urlPic2"), p.str("urlPic3"));
            case "/user/getUserById":
                return s.userView(s.auth(token));
            case "/user/logout":
                s.logout(s.auth(token));
                return null;
            case "/userBalance/balanceList":
                u = s.auth(token);
                return s.billPage(u, p.values.containsKey("currentPage") ? p.integer("currentPage") : 1,
                        p.values.containsKey("pageSize") ? p.integer("pageSize") : 10);
            case "/userBalance/detail":
                return s.billDetail(s.auth(token), p.lng("bizId"), p.integer("bizType"));
            case "/userBalance/account":
                return s.balance(s.auth(token));
            case "/userBalance/item":
                return s.holding(s.auth(token), p.lng("itemId"));
            case "/item/getItemsByUserId":
                return s.userItems(s.auth(token), base);
            case "/pay/alipayRequest":
                return s.alipayOrder(s.auth(token), p.str("amount"), base);
            case "/pay/wechatRequest":
                return s.wechatOrder(s.auth(token), p.str("amount"));
            case "/userAccount/list":
                return s.accounts(s.auth(token));
            case "/userAccount/save":
                u = s.auth(token);
                return s.saveAccount(u, p.integer("accountType"), p.str("accountNo"), p.str("realName"),
                        p.str("openBank"), p.str("openBankAddr"));
            case "/userAccount/update":
                u = s.auth(token);
                return s.updateAccount(u, p.lng("accountId"), p.integer("accountType"), p.str("accountNo"),
                        p.str("realName"), p.str("openBank"), p.str("openBankAddr"));
            case "/userAccount/delete":
                u = s.auth(token);
                s.deleteAccount(u, p.lng("accountId"));
                return null;
            case "/userAccount/setDefaultAccount":
                u = s.auth(token);
                s.setDefaultAccount(u, p.lng("accountId"));
                return null;
            case "/userAccount/applyWithdraw":
                u = s.auth(token);
                return s.applyWithdraw(u, p.lng("accountId"), p.dbl("amount"));
            case "/order/crowdFunding":
                return s.subscribe(s.auth(token), p.lng("itemCfId"));
            case "/order/buy":
                u = s.auth(token);
                return s.buy(u, p.lng("symbolId"), p.dbl("price"),
                        p.values.containsKey("expected") ? p.dbl("expected") : 0);
            case "/order/sell":
                u = s.auth(token);
                return s.sell(u, p.lng("symbolId"), p.dbl("amount"),
                        p.values.containsKey("expected") ? p.dbl("expected") : 0);
            case "/order/audition":
                u = s.auth(token);
                return s.audition(u, p.lng("symbolId"), p.dbl("price"));
            case "/exchange/record2":
                return s.records(s.auth(token), p.lng("symbolId"));
            case "/music/play":
                return s.play(s.auth(token), p.lng("itemId"));
            default:
                throw new ServerState.Refusal("404", "接口不存在：" + path);
        }
    }

    // ------------------------------------------------------------------ served files

    private boolean serveFile(HttpExchange exchange, String path) throws IOException {
        if (path.equals(H5Page.PATH)) {
            send(exchange, 200, "text/html;charset=UTF-8", H5Page.HTML.getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (path.startsWith("/files/")) {
            byte[] file = state.file(path.substring("/files/".length()));
            if (file == null) {
                notFound(exchange);
            } else {
                send(exchange, 200, contentType(file), file);
            }
            return true;
        }
        if (path.matches("/image/[0-9a-fA-F]{6}\\.png")) {
            int rgb = Integer.parseInt(path.substring(7, 13), 16);
            send(exchange, 200, "image/png", png(rgb, 160, 160));
            return true;
        }
        if (path.matches("/music/\\d+\\.mp3")) {
            int seconds = state.itemSecond(Long.parseLong(path.substring(7, path.length() - 4)));
            if (seconds < 0) {
                notFound(exchange);
            } else {
                send(exchange, 200, "audio/mpeg", silentMp3(seconds));
            }
            return true;
        }
        if (path.matches("/app/[^/]+\\.apk")) {
            String name = path.substring(5);
            if (!name.equals("musicservice-" + state.latestVersion() + ".apk")) {
                notFound(exchange);
            } else {
                send(exchange, 200, "application/vnd.android.package-archive", apk(name));
            }
            return true;
        }
        return false;
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    /** A PNG of one solid colour: signature, IHDR, one IDAT of unfiltered RGB rows, IEND. */
    static byte[] png(int rgb, int width, int height) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        for (int y = 0; y < height; y++) {
            deflate.write(row);
        }
        deflate.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0d, 0x0a, 0x1a, 0x0a});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /**
     * Silence as MPEG-1 Layer III, 32 kbit/s, 48 kHz, mono: 96-byte frames of 1152 samples (24 ms),
     * a header and zero side info and data, as many frames as the track's seconds need.
     */
    static byte[] silentMp3(int seconds) {
        int frameLength = 96;
        int frames = (int) Math.ceil(seconds * 48000.0 / 1152);
        byte[] mp3 = new byte[frames * frameLength];
        for (int i = 0; i < frames; i++) {
            int at = i * frameLength;
            mp3[at] = (byte) 0xff;
            mp3[at + 1] = (byte) 0xfb;
            mp3[at + 2] = (byte) 0x14;
            mp3[at + 3] = (byte) 0xc0;
        }
        return mp3;
    }

    /** The update package: a zip naming the version it carries (not signed, so never installed). */
    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        ZipEntry entry = new ZipEntry("META-INF/version.txt");
        // A fixed time, so each download of a version is the same bytes.
        entry.setTime(0L);
        zip.putNextEntry(entry);
        zip.write(name.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ request and response

    private static Params params(HttpExchange exchange, byte[] body) {
        Params p = new Params();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ENGLISH).startsWith("multipart/")) {
            multipart(p, body, type);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject json;
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ServerState.Refusal("请求格式错误");
                }
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    p.values.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        return p;
    }

    /** Splits a multipart/form-data body: text parts go to values, parts with a filename to files. */
    private static void multipart(Params p, byte[] body, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new ServerState.Refusal("请求格式错误");
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    p.files.put(name, content);
                } else {
                    p.values.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ENGLISH).startsWith("content-disposition:")) {
                continue;
            }
            for (String part : line.split(";")) {
                String t = part.trim();
                if (t.startsWith(key + "=")) {
                    return t.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}

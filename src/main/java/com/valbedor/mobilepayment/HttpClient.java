/*
 * Sends one UTF-8 text body by POST and returns the reply decoded as UTF-8, attaching session and
 * cookie values from AsyGlobalInfo. Any status other than 200 becomes an IOException, and the
 * connection is closed on every path.
 */
package com.valbedor.mobilepayment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.valbedor.mobilepayment.global.AsyGlobalInfo;

/**
 * 向支付服务器 POST 报文，返回应答文本
 */
public class HttpClient {

    public static String post(String url, String body) throws IOException {
        // The URL is trimmed first, so stray spaces around a configured address do not break
        // parsing.
        HttpURLConnection conn = (HttpURLConnection) new URL(url.trim()).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(90 * 1000);
            conn.setReadTimeout(90 * 1000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            // The session header is always sent, even when empty; the cookie header is sent only
            // when there is a cookie.
            conn.setRequestProperty("sessionId", AsyGlobalInfo.sessionID);
            if (AsyGlobalInfo.cookie != null && AsyGlobalInfo.cookie.length() > 0) {
                conn.setRequestProperty("cookie", AsyGlobalInfo.cookie);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("payServer HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            String respContent = buf.toString("UTF-8");
            // An empty reply comes back as null, not as an empty string.
            return respContent.length() == 0 ? null : respContent;
        } finally {
            conn.disconnect();
        }
    }
}

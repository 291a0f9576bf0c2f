/*
 * Fetches a URL with HttpURLConnection and returns the body decoded as UTF-8. Any IOException or
 * non-200 status gives "" in place of content, so callers see failure only as an empty string.
 */
package com.ixlanor.memorial.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能描述：HTTP请求。A failed request gives an empty body, which the clients reject as JSON.
 */
public class HttpPoster {

    /**
     * GET请求，返回响应内容
     */
    public static String request(String url) {
        try {
            // Opening and reading share one try, so a failure at any stage lands in the same
            // catch.
            return readBody(open(url));
        } catch (IOException e) {
            e.printStackTrace();
            // The stack trace is printed, and the error is otherwise folded into an empty result.
            return "";
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        // No method is set, so the connection uses HttpURLConnection's default GET.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        // Connect waits at most 5 s and each read at most 30 s; hitting either throws an
        // IOException, which request turns into "".
        conn.setReadTimeout(30000);
        return conn;
    }

    private static String readBody(HttpURLConnection conn) throws IOException {
        // getResponseCode sends the request. Any status other than 200, redirects included,
        // returns "" without reading the body.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return "";
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int read;
        // Copies in 4096-byte chunks until read returns -1 at end of stream.
        while ((read = in.read(buf)) != -1) {
            body.write(buf, 0, read);
        }
        in.close();
        // Bytes are decoded only once the whole body is in, so a multi-byte character split across
        // chunks is still decoded correctly.
        return body.toString("UTF-8");
    }
}

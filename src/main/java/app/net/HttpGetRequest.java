/*
 * Runs a blocking HTTPS GET. The constructor stores the base URL and parameter map and starts an
 * empty header map. appendQuery turns the parameters into a UTF-8 URL-encoded query string.
 * execute opens the connection, reads the whole body and returns it with the status code in a
 * TooltipCallback. Both the stream and the connection are released in finally, even when reading
 * throws.
 */
package app.net;

import http.TooltipCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {

    public final String url;
    public final Map<String, String> params;
    public final HashMap headers;

    public HttpGetRequest(String url, HashMap params) {

        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    public static String appendQuery(String url, Map paramMap) {
        StringBuilder query = new StringBuilder();
        Iterator iterator = paramMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry param = (Map.Entry) iterator.next();
            // Pairs are joined with & in the map's iteration order, and a null value becomes
            // "key=" with nothing after it.
            if (query.length() > 0) {
                query.append("&");
            }
            query.append(encode((String) param.getKey())).append("=")
                    .append(param.getValue() == null ? "" : encode((String) param.getValue()));
        }
        String p = query.toString();
        if (p.isEmpty()) {
            return url;
        } else if (url.contains("?")) {
            // A URL that already ends in & gets no extra separator.
            if (!url.endsWith("&"))
                p = "&" + p;
            return url + p;
        }
        return url + "?" + p;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    public final TooltipCallback execute() throws IOException {
        int responseCode = 0;
        InputStream in = null;
        HttpsURLConnection connection = null;
        try {
            String urlWithParams = appendQuery(url, params);

            URL urlTmp = new URL(urlWithParams);
            // The cast accepts only HTTPS connections; a plain http URL throws ClassCastException
            // here.
            connection = (HttpsURLConnection)urlTmp.openConnection();

            // Both the connect and read timeouts are 10 seconds.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry header : (Set<Map.Entry>) headers.entrySet())
                 connection.addRequestProperty((String) header.getKey(), (String) header.getValue());

            connection.connect();

            // For status 400 and above, the error stream is read instead, so error bodies come
            // back as text rather than as an IOException from getInputStream.
            responseCode = connection.getResponseCode();
            in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();

            String response = null;
            // getErrorStream may return null, and in that case the result carries a null response.
            if (in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder sbResponse = new StringBuilder();
                int read;
                while ((read = reader.read(buffer)) != -1)
                    sbResponse.append(buffer, 0, read);
                response = sbResponse.toString();
            }

            return new TooltipCallback(responseCode, response);

        } finally {
            if (in != null) {
                in.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


}

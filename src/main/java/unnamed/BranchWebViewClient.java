/*
 * Intercepts the WebView's GET requests to the host of the first main-frame page and fetches them
 * itself, adding an Authorization header with authToken and the WebView's cookies. A 200 response
 * is handed back to the WebView. Every other request returns null, so the WebView loads it
 * normally. Navigation is never overridden, and load errors are only logged.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BranchWebViewClient extends WebViewClient {

    /**
     * Sent verbatim as the Authorization header on every intercepted request, so it must be set
     * before the first page loads.
     */
    public String authToken;

    /**
     * Volatile because shouldInterceptRequest runs off the UI thread. It is set once, from the
     * first main-frame request, and is never reset afterwards.
     */
    private volatile String authHost;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        Logger2.log("shouldOverrideUrlLoading() " + request.getUrl());
        // Returning false lets the WebView load every URL itself; the method only logs.
        return false;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
        try {
            // A malformed URL throws MalformedURLException, an IOException, so it is caught below
            // and the method returns null.
            URL url = new URL(request.getUrl().toString().trim());
            if (authHost == null && request.isForMainFrame()) {
                authHost = url.getHost();
            }
            // Requests to other hosts, any request made before the first main-frame one, and any
            // non-GET request (whose body is not available here) return null. The WebView then
            // fetches them itself, without the token.
            if (authHost == null || !authHost.equalsIgnoreCase(url.getHost())
                    || !"GET".equalsIgnoreCase(request.getMethod())) {
                return null;
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (request.getRequestHeaders() != null) {
                for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // The WebView's cookies are copied in by hand because HttpURLConnection does not read
            // CookieManager's store.
            String cookies = CookieManager.getInstance().getCookie(url.toString());
            if (cookies != null) {
                connection.setRequestProperty("Cookie", cookies);
            }
            // Set after the copied request headers, so it replaces any Authorization header the
            // WebView sent.
            connection.setRequestProperty("Authorization", authToken);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.connect();
            // Any non-200 status falls through to null, so the WebView fetches the URL normally. A
            // 200 body keeps the server's content type and headers, defaulting to text/html in UTF-8.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(connection.getInputStream());
                String mimeType = "text/html";
                String encoding = "UTF-8";
                String contentType = connection.getContentType();
                if (contentType != null) {
                    // For example, "application/json; charset=\"utf-8\"" gives mimeType
                    // application/json and encoding utf-8, with the quotes removed.
                    String[] parts = contentType.split(";");
                    if (!parts[0].trim().isEmpty()) {
                        mimeType = parts[0].trim();
                    }
                    for (int i = 1; i < parts.length; i++) {
                        String part = parts[i].trim();
                        if (part.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                            encoding = part.substring(8).trim().replace("\"", "");
                        }
                    }
                }
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    // HttpURLConnection stores the status line under a null key, which this check
                    // drops. A header with several values is joined, e.g. "a, b".
                    if (field.getKey() != null && field.getValue() != null) {
                        headers.put(field.getKey(), TextUtils.join(", ", field.getValue()));
                    }
                }
                String reason = connection.getResponseMessage();
                if (reason == null || reason.trim().isEmpty()) {
                    reason = "OK";
                }
                // The connection is left open because the WebView reads the body from this stream
                // afterwards.
                return new WebResourceResponse(mimeType, encoding, HttpURLConnection.HTTP_OK, reason, headers, in);
            }
        } catch (IOException e) {
            Logger2.log(e.getLocalizedMessage());
        }
        return null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger2.log(errorCode + " : " + description + " : " + failingUrl);
    }
}

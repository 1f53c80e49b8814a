package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BranchWebViewClient extends WebViewClient {

    public String authToken;

    /**
     * Volatile because WebView calls shouldInterceptRequest on a background thread rather than the
     * UI thread.
     */
    private volatile String authHost;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        Logger2.log("shouldOverrideUrlLoading() " + request.getUrl());
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
        try {
            URL url = new URL(request.getUrl().toString().trim());
            // The host of the first main-frame request is fixed as the only host that receives the
            // Authorization header.
            if (authHost == null && request.isForMainFrame()) {
                authHost = url.getHost();
            }
            // Requests to other hosts, and any request made before the first main-frame one,
            // return null. The WebView then fetches them itself, without the token.
            if (authHost == null || !authHost.equalsIgnoreCase(url.getHost())) {
                return null;
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Authorization", authToken);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.connect();
            // Any non-200 status falls through to null, so the WebView fetches the URL normally. A
            // 200 body is always labelled text/html in UTF-8.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(connection.getInputStream());
                return new WebResourceResponse("text/html", "UTF-8", in);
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

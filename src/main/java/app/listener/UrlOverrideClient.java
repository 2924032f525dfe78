/*
 * WebView client that keeps link navigation inside the same WebView.
 */
package app.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavidex.cvoice2.functionabout.WebActivity;

public class UrlOverrideClient extends WebViewClient {
    public UrlOverrideClient(WebActivity webActivity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The URL is loaded in this WebView before the default handling result is returned.
        webView.loadUrl(url);
        return super.shouldOverrideUrlLoading(webView, url);
    }
}

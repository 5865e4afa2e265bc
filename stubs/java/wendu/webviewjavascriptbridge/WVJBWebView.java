// Stand-in for the JS-bridge WebView library (wendu.webviewjavascriptbridge, served by no registry here): a WebView that tells a listener of each URL the page navigates to before the app's WebViewClient handles it.
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVJBWebView extends WebView {

    public interface JavascriptInterceptUrlListener {
        void onInterceptUrl(String url);
    }

    private JavascriptInterceptUrlListener mInterceptUrlListener;

    public WVJBWebView(Context context) {
        super(context);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setJavascriptInterruptUrlListener(JavascriptInterceptUrlListener listener) {
        mInterceptUrlListener = listener;
    }

    @Override
    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new InterceptClient(client));
    }

    /** Reports the URL, then lets the app's client decide; its other callbacks are forwarded. */
    private class InterceptClient extends WebViewClient {
        private final WebViewClient mClient;

        InterceptClient(WebViewClient client) {
            mClient = client == null ? new WebViewClient() : client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mInterceptUrlListener != null) {
                mInterceptUrlListener.onInterceptUrl(url);
            }
            return mClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return mClient.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mClient.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mClient.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            mClient.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            mClient.onReceivedSslError(view, handler, error);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            mClient.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}

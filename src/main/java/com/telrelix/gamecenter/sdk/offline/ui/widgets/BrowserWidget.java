/*
 * Hosts a WebView that fills this layout, with JavaScript and DOM storage on and a
 * JavaScriptInterface named "gamecenter" that holds this widget, so a page can reach close(). The
 * Context constructor takes only a close listener. The BrowserActivity constructor uses one
 * WebPageListener for closing and for page-finished and title callbacks. Both constructors create
 * the WebView and the interface before init(), which uses both.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserActivity;
import com.telrelix.gamecenter.sdk.offline.ui.brower.JavaScriptInterface;
import com.telrelix.gamecenter.sdk.offline.ui.brower.WebPageListener;

/**
 * WebView holder of the SDK browsers. Pages reach the SDK through the JavaScriptInterface
 * registered as "gamecenter"; close requests go to the CloseListener.
 */
public final class BrowserWidget extends RelativeLayout {
	private final WebView webView;
	private final JavaScriptInterface jsInterface;
	private final CloseListener closeListener;
	/**
	 * Stays null for the Context constructor, which makes the page callbacks below do nothing.
	 */
	private WebPageListener pageListener = null;

	public BrowserWidget(Context context, CloseListener listener) {
		super(context);
		closeListener = listener;
		webView = createWebView(context);
		jsInterface = new JavaScriptInterface(context, this);
		init();
	}

	public BrowserWidget(BrowserActivity activity, WebPageListener listener) {
		super(activity);
		closeListener = listener;
		// The same object is stored as the close listener, so a WebPageListener is also a
		// CloseListener.
		pageListener = listener;
		webView = createWebView(activity);
		jsInterface = new JavaScriptInterface(activity, this);
		init();
	}

	private static WebView createWebView(Context context) {
		WebView view = new WebView(context);
		view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return view;
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void init() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.addJavascriptInterface(jsInterface, "gamecenter");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false makes the WebView load each link itself instead of handing it to
				// another app.
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (pageListener != null && url != null) {
					pageListener.onPageFinished(url);
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (pageListener != null && title != null) {
					pageListener.onTitle(title);
				}
			}
		});
		addView(webView);
	}

	public WebView getWebView() {
		return webView;
	}

	public JavaScriptInterface getJsInterface() {
		return jsInterface;
	}

	/** The page asked to be closed. */
	public void close() {
		// With no listener, a close request is ignored.
		if (closeListener != null) {
			closeListener.onClose();
		}
	}
}

/*
 * Loads the intent's "url" into a WebView and puts the same address text in a sliding drawer,
 * whose opening WebViewDrawerOpenListener handles with this activity.
 */
package com.ixmerex.fjiukuaijiu;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SlidingDrawer;
import android.widget.TextView;

/**
 * In-app browser for the page at extra "url", under the extra "title"; its drawer shows the
 * page's address.
 */
public class WebViewActivity extends Activity {

	/**
	 * Package-visible text view that onCreate fills with the starting address.
	 */
	TextView drawerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// Read once: the title, drawer and page all use this intent's extras, and
		// TabMainActivity's login tab passes both.
		String url = getIntent().getStringExtra("url");
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		drawerView = (TextView) findViewById(R.id.drawer_content);
		drawerView.setText(url);
		((SlidingDrawer) findViewById(R.id.drawer)).setOnDrawerOpenListener(new WebViewDrawerOpenListener(this));
		WebView webView = (WebView) findViewById(R.id.webview);
		// Links open here rather than in another browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}
}

// Stand-in for url_launcher's own web view activity (the plugin's Android side is not served): shows
// the url in a WebView with the headers and settings from its intent; finishes on the close broadcast.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends Activity {
    /** The broadcast that closes the web view. */
    public static final String ACTION_CLOSE = "close action";

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("enableJavaScript", false));
        webView.getSettings().setDomStorageEnabled(intent.getBooleanExtra("enableDomStorage", false));
        Bundle bundle = intent.getBundleExtra("com.android.browser.headers");
        Map<String, String> headers = new HashMap<>();
        for (String key : bundle.keySet()) {
            headers.put(key, bundle.getString(key));
        }
        webView.loadUrl(intent.getStringExtra("url"), headers);
        setContentView(webView);
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        if (Build.VERSION.SDK_INT < 33) {
            registerReceiver(closeReceiver, filter);
        } else {
            registerReceiver(closeReceiver, filter, RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}

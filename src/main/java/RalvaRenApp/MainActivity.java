/*
 * The app's start: shows the game page in the layout's WebView with the bridge added, the spinner
 * until the page has loaded, and starts the service that keeps the app alive.
 */
package RalvaRenApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ralvaren.RalvaRenApp26.KeepAliveService;
import com.ralvaren.RalvaRenApp26.R;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		WebView webView = findViewById(R.id.webview);
		ImageView spinner = findViewById(R.id.spinner);
		jalneto.BaseJsBridgeTask task = new jalneto.BaseJsBridgeTask();
		((BaseJsBridgeTask) mono.android.Runtime.managedObject(task)).setWebView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new jalneto.AuthorizedGameBridge(task), getString(R.string.bridge_name));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				spinner.setVisibility(View.GONE);
			}
		});
		spinner.setImageDrawable(new jalneto.DotSpinnerDrawable());
		webView.loadUrl(getString(R.string.game_url));
		startService(new Intent(this, KeepAliveService.class));
	}
}

/*
 * Activity that shows the bundled help.html asset in a WebView, with JavaScript and zooming
 * enabled.
 */
package make.progess.everyday.Lifeassistant;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class HelpWebView extends Activity {
	private WebView webView = null;
	  public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.main_web);
	        // webView1 must exist in the main_web layout, otherwise findViewById returns null and
	        // getSettings throws.
	        webView = (WebView) findViewById(R.id.webView1);
	       
	        WebSettings webSettings = webView.getSettings();
	        webSettings.setJavaScriptEnabled(true);//设置是否允许执行JS脚本

	         webView.loadUrl("file:///android_asset/help.html");//设置显示的页面

	         webSettings.setSupportZoom(true);//设置WebView是否支持缩放

	         webSettings.setBuiltInZoomControls(true);//设置是否使用内置的缩放控件

	   }


}

/*
 * Follows the main screen's help button to the intent it starts and builds HelpWebView from that
 * intent. It then checks that the web view loaded help.html from the app's assets and that the
 * asset holds the expected text.
 */
package make.progess.everyday.Lifeassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help, opened from ManActivity. */
@RunWith(RobolectricTestRunner.class)
public class HelpWebViewTest {
	@Test
	public void helpLoadsItsPageFromTheAssets() throws Exception {
		ManActivity main = ManActivityTest.start();
		ManActivityTest.click(main, R.id.floorButton5);
		Intent intent = shadowOf(main).getNextStartedActivity();
		HelpWebView help = Robolectric.buildActivity(HelpWebView.class, intent).setup().get();
		WebView page = help.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/help.html", shadowOf(page).getLastLoadedUrl());
		InputStream asset = help.getAssets().open("help.html");
		// The whole asset is read and decoded as UTF-8, which the Chinese check text needs in
		// order to match.
		assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("定位生活助理"));
		asset.close();
	}
}

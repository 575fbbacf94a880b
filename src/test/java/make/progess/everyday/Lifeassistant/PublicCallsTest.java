/*
 * Each test binds a fresh HttpServer to a free loopback port. The server answers every path with
 * the body in served and the code in status, and records the request method, the X-Ad header and
 * the request body in seen. The Updater tests feed a version record through update() and read back
 * notification 1 from Robolectric's NotificationManager shadow. The HttpTask tests go through
 * send(), which blocks on a latch until one of the two callbacks fires. Set served and status
 * before the request that should see them, because the handler reads them on each exchange.
 */
package make.progess.everyday.Lifeassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mobwin.core.http.HttpCallback;
import com.tencent.mobwin.core.http.HttpTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Updater and HttpTask against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
	private HttpServer server;
	private String base;
	/**
	 * These are volatile because the handler writes seen and reads served and status on the
	 * server's own thread, while the test thread reads and sets them.
	 */
	private volatile String served = "", seen = "";
	private volatile int status = 200;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			// getFirst gives null when the header is absent, and that becomes the text "null" in
			// seen.
			seen = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Ad") + " "
					+ new String(in.readAllBytes(), "UTF-8");
			byte[] body = served.getBytes("UTF-8");
			// When served is empty the length is 0, which HttpServer takes to mean a chunked body
			// of any length rather than no body.
			exchange.sendResponseHeaders(status, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		// The chosen port is read back here, so every URL the tests build points at this server.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * The notification is read right after check(), so this helper relies on check() having
	 * finished its fetch by then; it gives null when no notification 1 was posted.
	 */
	private Notification update(String meta) {
		served = meta;
		Context context = RuntimeEnvironment.getApplication();
		Updater updater = new Updater(context);
		updater.setUrl(base + "/version.txt");
		updater.check();
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	@Test
	public void updaterAnnouncesANewerVersion() {
		// The record is key=value fields split by semicolons; version_code 2 is announced here,
		// while 1 stays quiet in the next test.
		Notification notification = update("version_code=2;version_desc=1.1;download=" + base + "/app.apk;");
		assertEquals("定位生活助理 1.1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("点击下载新版本", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// getSavedIntent gives the intent wrapped by the notification's PendingIntent.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(base + "/app.apk", open.getDataString());
	}

	@Test
	public void updaterStaysQuietAtTheSameVersion() {
		assertNull(update("version_code=1;version_desc=1.0;download=" + base + "/app.apk;"));
	}

	@Test
	public void updaterTakesALastFieldWithNoSemicolon() {
		Notification notification = update("version_code=2;version_desc=1.1;download=" + base + "/app.apk");
		assertEquals(base + "/app.apk", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
	}

	/** Runs a task on its own thread and waits for its callback: the response body or the failure code. */
	private String send(String url, boolean post, byte[] body) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// A one-element array lets the anonymous callback store the result, and the latch's
		// countDown/await pairing makes that write visible to the test thread.
		String[] result = new String[1];
		HttpTask task = new HttpTask(url, post, 0, body, new HttpCallback() {
			public void onResponse(HttpResponse response, HttpTask task) {
				try {
					// The body is decoded as UTF-8; if decoding throws, the exception text becomes
					// the result so that the assertion shows it.
					result[0] = EntityUtils.toString(response.getEntity(), "UTF-8");
				} catch (Exception e) {
					result[0] = e.toString();
				}
				done.countDown();
			}

			public void onFailure(int code, HttpTask task) {
				result[0] = "failure " + code;
				done.countDown();
			}
		}, null);
		task.addHeader("X-Ad", "banner");
		HttpTask.execute(task);
		// The test fails if neither callback fires within 30 seconds.
		assertTrue(done.await(30, TimeUnit.SECONDS));
		return result[0];
	}

	@Test
	public void httpTaskSendsGetAndPost() throws Exception {
		served = "ad list";
		assertEquals("ad list", send(base + "/ads", false, null));
		// A GET sends no body, so seen ends with the space after the header value.
		assertEquals("GET banner ", seen);
		assertEquals("ad list", send(base + "/click", true, "id=7".getBytes("UTF-8")));
		assertEquals("POST banner id=7", seen);
	}

	@Test
	public void httpTaskReportsFailures() throws Exception {
		// A 404 whose body is empty must arrive through onFailure with the status as its code.
		status = 404;
		assertEquals("failure 404", send(base + "/missing", false, null));
		// An ftp scheme and a URL containing a space both expect the same failure code.
		assertEquals("failure 520224", send("ftp://127.0.0.1/ads", false, null));
		assertEquals("failure 520224", send("http://127.0.0.1/ads list", false, null));
		// The test binds an ephemeral port and then closes it, so nothing listens there and the
		// connection attempt should be refused, giving 520208.
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = closed.getLocalPort();
		closed.close();
		assertEquals("failure 520208", send("http://127.0.0.1:" + port + "/ads", false, null));
	}
}

/*
 * Checks MyBannerAdsView, which downloads an ad page and displays it in a web view, against a
 * loopback HTTP server. serve starts the server and sends every https URL opened through
 * java.net.URL to it. That way page controls the reply and lastRequest shows what the view asked
 * for. download sets the page, builds the view and drains the main looper so the download result
 * arrives before any assert.
 */
package jp.peltenix.cmm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.View.MeasureSpec;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

import jp.peltenix.cmm.DownloadTask;

@RunWith(RobolectricTestRunner.class)
public class MyBannerAdsViewTest {
	static HttpServer server;
	/**
	 * Body the server returns for every path except /missing; volatile because the server thread
	 * reads it.
	 */
	static volatile String page = "";
	/**
	 * Path and query of the latest request, written by the server thread.
	 */
	static volatile String lastRequest;
	Activity activity;

	// ループバックのHTTPサーバ (/missing は 404)。コード中の https のURLもここに向ける
	@BeforeClass
	public static void serve() throws Exception {
		// URL.setURLStreamHandlerFactory can be set only once per JVM and throws an Error on a
		// second call, so the server and the factory are created a single time.
		if (server != null) return;
		// Port 0 lets the system pick a free port, which local reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			lastRequest = exchange.getRequestURI().toString();
			byte[] body = page.getBytes(StandardCharsets.UTF_8);
			boolean missing = lastRequest.startsWith("/missing");
			// A length of -1 tells HttpServer there is no body. An empty page or a /missing path
			// sends none; otherwise the exact byte length is declared.
			exchange.sendResponseHeaders(missing ? 404 : 200, body.length == 0 || missing ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (!missing) out.write(body);
			}
		});
		server.start();
		// Returning null for any other protocol keeps the default handler, so only https is
		// redirected.
		URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) throws java.io.IOException {
				// u.getFile() keeps the path and query, so the same request goes to the local
				// server over plain http.
				return new URL(local(u.getFile())).openConnection();
			}
		});
	}

	static String local(String file) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + file;
	}

	@Before
	public void launch() {
		// AsyncTask work then runs directly on the calling thread, so the download's background
		// step finishes at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	MyBannerAdsView download(String html) {
		page = html;
		MyBannerAdsView view = new MyBannerAdsView(activity);
		// Idling the main looper delivers the task's result to the view before the view is
		// returned.
		ShadowLooper.shadowMainLooper().idle();
		return view;
	}

	@Test
	public void showsTheDownloadedPageOnceSetVisible() {
		MyBannerAdsView view = download("<a href=\"https://shop.example/\">広告</a>");
		assertTrue(lastRequest.startsWith("/app/ads/bn_a.php?appid=jp.peltenix.hammers&lang="));
		assertEquals(page, shadowOf(view).getLastLoadDataWithBaseURL().data);
		// A downloaded page alone leaves the view gone until setAdsVisible(true) is called.
		assertEquals(View.GONE, view.getVisibility());
		view.setAdsVisible(true);
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	@Test
	public void emptyPageStaysHidden() {
		MyBannerAdsView view = download("");
		view.setAdsVisible(true);
		// With an empty page nothing is loaded, and even setAdsVisible(true) keeps the view gone.
		assertEquals(View.GONE, view.getVisibility());
		assertNull(shadowOf(view).getLastLoadDataWithBaseURL());
	}

	@Test
	public void heightFollowsTheWidthAndALinkOpensTheBrowser() {
		MyBannerAdsView view = download("");
		view.measure(MeasureSpec.makeMeasureSpec(640, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Exactly 640 wide with no height limit measures 100 high, so the height is derived from
		// the width alone.
		assertEquals(100, view.getMeasuredHeight());

		// Returning true means the view handles the link itself: it starts a browser intent for
		// the URL and kills the process, as the next asserts check.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://shop.example/"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://shop.example/", intent.getDataString());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void downloadTaskGivesThePageOrEmpty() throws Exception {
		page = "ページ";
		assertEquals(page, new DownloadTask().execute(local("/page")).get());
		// A 404 reply yields an empty string rather than an exception.
		assertEquals("", new DownloadTask().execute(local("/missing")).get());
	}
}

/*
 * Downloads the text at a URL on an AsyncTask background thread, buffering the whole body before
 * decoding it as UTF-8, and returns an empty string on any exception, so a failed fetch looks the
 * same as an empty page.
 */
package jp.peltenix.cmm;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * URLのページを取得する (UTF-8)。失敗したときは ""
 */
public class DownloadTask extends AsyncTask<String, Void, String> {
	@Override
	protected String doInBackground(String... urls) {
		try (InputStream in = new URL(urls[0]).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			// Decoding after the full read keeps multi-byte characters intact even when they are
			// split across two 4096-byte chunks.
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.d("ADS", "download failed: " + e);
			return "";
		}
	}
}

/*
 * Turns a configured ad into an action. startLoad checks the source URL and starts a LoadThread
 * or, in redirect mode, a ClickRedirectThread. loadAd either uses a fixed table URL (state 0) or
 * fetches an AdStore, reports the click and takes the jump URL from it. It then builds an Intent
 * according to type: open AdActivity, hand off a download, view, dial, message or email. The
 * callback brackets the work with onStart, then onFinish and, on failure, onFailure. downloadBytes
 * fetches bytes over HTTP through a cache held by AdReporter, and ad-id-based equality ties
 * instances together.
 */
package com.welvefen.adlib_android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;

final class AdLauncher {
	/**
	 * Selects the path in loadAd: 0 skips the fetch and uses a fixed table URL, and any other
	 * value fetches and reports. Also copied into the store as a string.
	 */
	protected int state;

	/**
	 * Text table built once at class load by running each entry through toChars and then decode.
	 * Code elsewhere refers to entries only by index.
	 */
	private static final String[] strings = {decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars(""))};

	protected String adId = null;

	/**
	 * Chooses the switch branch in loadAd. Type 3 is the download hand-off, which never starts an
	 * activity. startLoad also checks storage for it.
	 */
	protected int type;

	protected String sourceUrl = null;

	protected String targetUrl;

	protected String url;

	protected String content = null;

	private Context context;

	private String extra = null;

	private AdCallback callback;

	protected int duration;

	/**
	 * Rebuilt on each loadAd call that has a non-empty jump URL. It is left here after the
	 * activity is started.
	 */
	Intent intent;

	private String key;

	public AdLauncher() {

	}

	public AdLauncher(Context context) {
		this.context = context;
	}

	// Decodes an obfuscated string constant.
	private static String decode(char[] cs) {
		// Each char is XORed with a key picked by its index mod 5. For example, index 7 gives 7 %
		// 5 = 2, so key 11. The array is changed in place and the result is interned.
		int length = cs.length;
		for (int i = 0; length > i; i++) {
			char c = cs[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 55;
				break;
			case 1:
				key = 37;
				break;
			case 2:
				key = 11;
				break;
			case 3:
				key = 64;
				break;
			default:
				key = 71;
				break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		// A one-character array gets its char XORed with 0x47 here, before decode's own pass.
		if (cs.length < 2) {
			cs[0] ^= 0x47;
		}
		return cs;
	}

	static void loadAd(AdLauncher launcher) {

		int curtype = launcher.type;
		String tempURL = "";

		// A fresh store is made each call. On the state-0 path it stays empty, so the later
		// has/remove calls act on an empty map.
		AdStore store = new AdStore();// 每次调用loadAd时都重新创建

		if (launcher.getState() == 0){
			tempURL = strings[29];
		}else {
			if (launcher.callback != null) {
				launcher.callback.onStart();
			}
			store = AdUtil.fetchAdStore(launcher.context,
					launcher.sourceUrl);
			// A failed fetch ends the call with onFinish first, then onFailure, and nothing is
			// launched.
			if (store == null) {
				if (launcher.callback != null) {
					launcher.callback.onFinish();
				}
				if (launcher.callback != null) {
					launcher.callback.onFailure();
				}
				AdLog.debug(strings[37]);
				return;
			} else {
				// 获取检查后的广告成功
				if (store.size() != 0){
					AdLog.debug(strings[19] + store.toString()); 
				}
				else
					AdLog.debug(strings[20] + launcher.sourceUrl);

				// A store holding this key ends the call after onFinish, without a report or a
				// launch.
				if (store.has(strings[26])){
					if (launcher.callback != null) {
						launcher.callback.onFinish();
					}
					return;
				}
				if (store != null) {
					try {			
						AdReporter reporter = AdReporter.getInstance(launcher.context, null);
						// The click is reported once, carrying the store's value under the table
						// key when present. When AdUtil.flag is set, a second report with an empty
						// value follows.
						if(!store.has(strings[41])){
							reporter.report(launcher, "");								
						}
						else{
							reporter.report(launcher, store.getString(strings[41]));	
							if(AdUtil.flag){
								reporter.report(launcher, "");
							}
						}
						tempURL = store.getString(strings[25]);
						try {
							// The jump URL is percent-decoded with the table charset. If that
							// charset is unsupported, the raw value is kept.
							tempURL = URLDecoder.decode(tempURL, strings[11]);
						} catch (UnsupportedEncodingException adException) {
							adException.printStackTrace();
						}
						// Extra, state, target URL and url are written into the store so they
						// travel in store.toString() to AdActivity or into buildParams.
						store.put(strings[23], launcher.getExtra());
						store.put(strings[18], Integer.valueOf(
								launcher.getState()).toString());
						store.put(strings[28], launcher.getTargetUrl());
						store.put(strings[31], launcher.getUrl());
					} catch (AdException e) {
						e.printStackTrace();
						if (launcher.callback != null) {
							launcher.callback.onFinish();
							launcher.callback.onFailure();
						}
						return;
					}
				}
			}
		}

		// An empty jump URL skips every launch branch, but onFinish at the end still fires.
		if (!TextUtils.isEmpty(tempURL)) { // 如果得到的跳转URL是空，则不进行跳转
			launcher.intent = new Intent();
			switch (curtype) {
			case 1:
			case 2:  // 判断是哪种跳转方式
				try {
					// The jump URL goes as its own extra, so it is taken out of the store before
					// the store is serialised alongside it.
					store.remove(strings[25]);
					launcher.intent = new Intent(launcher.context,
							AdActivity.class);
					launcher.intent.setData(Uri.parse(launcher.sourceUrl));
					launcher.intent.putExtra(strings[22], tempURL);
					launcher.intent.putExtra(strings[35], AdUtil.extraInfo);
					launcher.intent.putExtra(strings[9],
							store.toString());
					AdLog.debug(strings[33] + store.toString());
				} catch (NullPointerException adException) {
					// A NullPointerException while building this intent is only logged, and the
					// startActivity below still runs.
					AdLog.debug(strings[12]);
				}
				break;
			case 3:
				try {
					String loLoadContentPath = "";
					// The content path comes from the store when present, is percent-decoded, and
					// falls back to a table default when null or blank.
					if (store.has(strings[36])) {
						loLoadContentPath = store
								.getString(strings[36]);
						try {
							loLoadContentPath = URLDecoder.decode(
									loLoadContentPath, strings[11]);
						} catch (UnsupportedEncodingException adException) {
							adException.printStackTrace();
						}
					}

					if (loLoadContentPath == null
							|| loLoadContentPath.trim().length() == 0)
						loLoadContentPath = strings[38];

					// State is written again because on the state-0 path the earlier puts never
					// ran.
					store.put(strings[18], Integer.valueOf(
							launcher.getState()).toString());
					store.remove(strings[25]);
					store.remove(strings[36]);

					long pDownloadDuration = -1;

					// The check always passes, so this ends up holding the current time in
					// milliseconds. That value is passed as a string to onDownload.
					if (pDownloadDuration == -1)
						pDownloadDuration = System.currentTimeMillis();

					AdLog.debug(strings[24]
							+ Long.valueOf(System.currentTimeMillis() / 1000));

					// Three parameter strings are built, modes 2 and 3 from the store and mode 0
					// from an empty map, and all go to the callback with the URL and path.
					String pls = AdUtil.buildParams(launcher.context, 2, store,
							false);
					String pmls = AdUtil.buildParams(launcher.context,
							3, store, false);
					String psml = AdUtil.buildParams(launcher.context, 0,
							new HashMap(), false);

					if (launcher.callback != null) {
						launcher.callback.onDownload(launcher.context,
								tempURL, Long
										.valueOf(pDownloadDuration)
										.toString(), loLoadContentPath,
								store.toString(), pls, pmls, psml);
					}
				} catch (AdException adException) {
					adException.printStackTrace();
				}
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 10:
			case 11:
				try {
					// Trimming stops leading or trailing spaces in the stored URL from ending up
					// in the Uri.
					String trimmedUrl = tempURL.trim();
					launcher.intent.setAction(strings[6]);
					launcher.intent.setData(Uri.parse(trimmedUrl));
				} catch (NullPointerException adException) {
					adException.printStackTrace();
				}
				break;
			case 8:
				try {
					// A fixed table prefix is put in front of the jump URL before it becomes the
					// intent data.
					tempURL = strings[17] + tempURL;
					launcher.intent.setAction(strings[8]);
					launcher.intent.setData(Uri.parse(tempURL));
				} catch (Exception adException) {
					adException.printStackTrace();
				}
				break;
			case 9:
				String head;
				String tail;
				if (tempURL.contains("")) {
					// The URL is split at the first separator, and index + 1 skips one char after
					// it. Without the separator, the whole URL is the head and the tail is a table
					// default.
					int index = tempURL.indexOf("");
					head = tempURL.substring(0, index);
					tail = tempURL.substring(index + 1);
				} else {
					tail = strings[14];
					head = tempURL;
				}
				try {
					launcher.intent.setAction(strings[6]);
					launcher.intent.setData(Uri.parse(strings[5] + head + ""
							+ tail + strings[39]));
				} catch (Exception adException) {
					adException.printStackTrace();
				}
				break;
			case 13:
				String mail = null;
				String content = null;
				String title = null;
				try {
					launcher.intent.setAction(strings[16]);
					if (tempURL.contains("")) {
						// splitFields gives address, body and subject in that order. When the
						// separator is absent, all three stay null.
						String[] mArray = splitFields(tempURL);
						mail = mArray[0];
						content = mArray[1];
						title = mArray[2];
					}
					launcher.intent.setData(Uri.parse(mail));
					String[] loMarr = { mail };
					launcher.intent.putExtra(strings[27], loMarr);
					launcher.intent.putExtra(strings[7], title);
					launcher.intent.putExtra(strings[30], content);
					launcher.intent.setType(strings[32]);
				} catch (Exception adException) {
					adException.printStackTrace();
				}
				break;
			case 12:
				try {
					String number = null;
					String message = null;
					if (tempURL.contains("")) {
						// The number is taken before the separator and the message after it, and
						// they are logged before the intent is built.
						number = tempURL.substring(0, tempURL.indexOf(""));
						message = tempURL
								.substring(tempURL.indexOf("") + 1);
					}
					AdLog.debug(strings[15] + number + strings[34]
							+ message);
					launcher.intent.setAction(strings[10]);
					launcher.intent.setData(Uri
							.parse(strings[21] + number));
					launcher.intent.putExtra(strings[13], message);
				} catch (Exception adException) {
					adException.printStackTrace();
				}
				break;
			// Other type values leave the intent bare, but it is still passed to startActivity
			// below. Any exception from that is caught and logged.
			default:
				break;
			}

			if(curtype != 3){// 非下载方式都要 startActivity
				// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
				launcher.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					launcher.context.startActivity(launcher.intent);
				} catch (Exception exception) {					
					exception.printStackTrace();
						AdLog.error(strings[40] + tempURL);
				}
			}
		}

		// Runs on every path that reaches here, including the state-0 path, which never called
		// onStart.
		if (launcher.callback != null) {
			launcher.callback.onFinish();
		}
	}

	public final Context getContext() {
		return context;
	}

	public final void setState(int m_nState) {
		state = m_nState;
	}

	public final void setContext(Context newContext) {
		context = newContext;
	}

	public final void setCallback(AdCallback newCallback) {
		callback = newCallback;
	}

	public final void setUrl(String value) {
		url = value;
	}

	// Splits the value into three parts at the separator.
	static String[] splitFields(String value) {
		// Needs two separators. The first part ends at the first one, the second ends at the next
		// one, and the third takes everything after it. Each cut skips one char.
		String[] parts = new String[3];
		int index = value.indexOf("");
		parts[0] = value.substring(0, index);
		String rest = value.substring(index + 1);
		int restIndex = rest.indexOf("");
		parts[1] = rest.substring(0, restIndex);
		parts[2] = rest.substring(restIndex + 1);
		return parts;
	}

	public final int getState() {
		return state;
	}

	public final void setType(int value) {
		type = value;
	}

	/**
	 * Does nothing when sourceUrl is null or empty. Otherwise the work runs on a new thread.
	 */
	public final void startLoad(long pDownloadDuration) {
		if ((this.sourceUrl == null) || ("".equals(this.sourceUrl))) {
			return;
		}
		if (!AdUtil.useRedirect()) {
			if (this.type == 3) {//如果是下载文件，则检查是否有sdcard
				// A download with no external storage mounted shows a short toast and starts no
				// thread.
				if (!StorageUtil.isExternalStorageMounted()) {
					Toast.makeText(context, strings[0],
							Toast.LENGTH_SHORT).show();
					return;
				}

			}
			LoadThread loadThread = new LoadThread(this);
			loadThread.start();
		}
		else{
			// In redirect mode, the storage check is skipped.
			ClickRedirectThread clickRedirecThread = new ClickRedirectThread(this);
			clickRedirecThread.start();
			return;
		}
	}

	public final void setTargetUrl(String value) {
		targetUrl = value;
	}

	public final String getUrl() {
		return url;
	}

	public final void setDuration(int value) {
		duration = value;
	}

	public final void setExtra(String value) {
		extra = value;
	}

	public final String getTargetUrl() {
		return targetUrl;
	}

	protected final void setAdId(String value) {
		adId = value;
	}

	public final String getExtra() {
		return extra;
	}

	protected final void setKey(String value) {
		key = value;
	}

	@Override
	public final boolean equals(Object other) {
		// Two launchers are equal when their toString values, which are their ad ids, match.
		// hashCode uses the same value, so the two stay consistent.
		boolean equal;
		if ((other instanceof AdLauncher)) {
			AdLauncher launcher = (AdLauncher) other;
			equal = toString().equals(launcher.toString());
		} else {
			equal = false;
		}
		return equal;
	}

	protected final String getKey() {
		return key;
	}

	public final void setSourceUrl(String value) {
		sourceUrl = value;
	}

	public final String getAdId() {
		return adId;
	}

	public final void setContent(String value) {
		content = value;
	}

	public final String getContent() {
		return content;
	}

	/**
	 * Synchronized on the instance, so one launcher runs one download at a time.
	 */
	protected final synchronized byte[] downloadBytes(String address) {

		System.out.println(strings[1] + System.currentTimeMillis());

		InputStream stream = null;
		HttpURLConnection connection = null;
		byte[] data = null;
		AdReporter reporter = AdReporter.getInstance(context, null);
		// A cached copy for the address is returned before any network work.
		if (reporter.hasCache(address)) {
			return reporter.getCache(address);
		}
		if ((address == null) || (address.length() == 0)) {
			return null;
		}
		URL url;
		try {
			url = new URL(address);
		} catch (MalformedURLException malformedURLException) {
			malformedURLException.printStackTrace();
			return null;
		}
		try {
			connection = (HttpURLConnection) url.openConnection();
			// Connect and read each time out after 5000 ms. A timeout lands in the IOException
			// handler and returns null.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setUseCaches(true);
			connection.setDoInput(true);
			stream = connection.getInputStream();
			int contentLength = connection.getContentLength();
			// With a declared length, the body is read into an exact-size array in chunks of up to
			// 512 bytes. For example, 1300 bytes are read as 512, 512 and 276.
			if (contentLength >= 0){
				int offset = 0;
				data = new byte[contentLength];				
				byte[] buffer = new byte[512];
				try {
					while(true){
						int remaining = data.length - offset;
						if (remaining <= 0) {
							break;
						}
						int count = stream.read(buffer, 0,
								Math.min(buffer.length, remaining));
						// A read that returns 0 or -1 before the array is full counts as a
						// truncated body and is raised as an IOException, so the caller gets null.
						if(count>0){
							System.arraycopy(buffer, 0, data, offset, count);
							offset += count;
						}
						else{
							throw new IOException();
						}
					}
				} catch (Error error) {
					// On an Error, data is cleared before rethrowing. The outer handler then
					// prints and returns null.
					data = null;
					throw error;
				}
			} else { // no declared length, e.g. chunked: read to the end
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[512];
				for (int count; (count = stream.read(buffer)) != -1;) {
					body.write(buffer, 0, count);
				}
				data = body.toByteArray();
			}
			// Only complete bodies reach the cache, because each failure path leaves through an
			// exception first.
			reporter.putCache(address, data);// caching
		} catch (IOException ioException) {
			AdLog.warn(strings[3] + address);
			return null;
		} catch (Error error) {
			System.out.println(strings[4]);
		} finally{
			// The stream is closed and the connection dropped on every path, including the early
			// returns above.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException closeException) {
					closeException.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}

		System.out
		.println(strings[2] + System.currentTimeMillis());
		return data;
	}

	@Override
	public final int hashCode() {
		return toString().hashCode();
	}

	public final String getSourceUrl() {
		return sourceUrl;
	}

	public final int getType() {
		return type;
	}

	public final int getDuration() {
		return duration;
	}

	public final long now() {
		return System.currentTimeMillis();
	}

	/**
	 * Starts the same loading sequence again through startLoad.
	 */
	public final void reload() {
		startLoad(-1);
	}

	public final AdCallback getCallback() {
		return callback;
	}

	@Override
	public final String toString() {
		// The ad id also drives equals and hashCode.
		return getAdId();
	}
}

/*
 * Runs one HTTP GET or POST for an HttpTask on a background thread and reports the outcome to its
 * HttpCallback. The constructor parses the URL once, addHeader collects request headers, and
 * execute starts an HttpTaskThread for the task. send then makes up to three attempts with a fresh
 * Apache HttpClient each time. It stops at the first HTTP answer, passing 200 or 206 to onResponse
 * and any other status to onFailure. The public cancelled flag is only polled between steps, so
 * cancel cannot interrupt a request already in flight.
 */
package com.tencent.mobwin.core.http;

import android.os.Handler;

import com.tencent.mobwin.core.DebugLog;
import com.tencent.mobwin.core.HttpException;
import com.tencent.mobwin.core.network.NetworkState;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * One instance describes one request; retryCount is a field that is never reset, so calling send a
 * second time on the same task allows only the attempts left over from the first call.
 */
public class HttpTask {

	public static final int BUFFER_SIZE = 4096;
	public static final int CONNECT_TIMEOUT = 30000;
	public static final int SOCKET_TIMEOUT = 30000;
	public static final int MAX_RETRIES = 3;

	private HttpCallback callback = null;
	private int retryCount = 0;
	public boolean cancelled = false;
	public String url = "";
	private boolean isPost = true;
	private byte[] body = null;
	public int requestType = 0;
	public Handler handler = null;
	HttpPost postRequest = null;
	HttpGet getRequest = null;
	/**
	 * Raw map from header name to header value; adding a name twice keeps only the last value.
	 */
	private Map headers = new HashMap();
	private URI uri = null;

	public HttpTask(String url, boolean isPost, int requestType, byte[] body, HttpCallback callback,
			Handler handler) {
		this.url = url;
		this.isPost = isPost;
		this.requestType = requestType;
		this.body = body;
		this.callback = callback;
		this.handler = handler;
		
		// A malformed URL leaves uri null, and send then reports failure code 520224 without
		// trying the network.
		try {
			this.uri = new URI(this.url);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	public static void execute(HttpTask task) {
		if (null != task) {
			new HttpTaskThread(task).start();
		}
	}

	public void cancel() {
		this.cancelled = true;
	}

	/**
	 * Names that are null or empty are ignored, while a null value is stored and later passed to
	 * addHeader as null.
	 */
	public void addHeader(String name, String value) {
		if (null == name || name.length() <= 0) {
			return;
		}
		this.headers.put(name, value);
	}

	public void send() {
		if (this.cancelled) {
			return;
		}

		boolean hasconnect = false;
		// Any scheme beginning with "http" passes, so both http and https URLs are accepted.
		if (uri != null && uri.getScheme() != null && uri.getScheme().startsWith("http")) {
			hasconnect = true;
		}

		if (!hasconnect) {
			this.callback.onFailure(520224, this);
			return;
		}

		HttpResponse responce = null;
		HttpClient httpClient = null;

		// retryCount takes the values 0, 1 and 2, giving MAX_RETRIES = 3 attempts at most; only
		// exceptions lead to another pass.
		while (retryCount < MAX_RETRIES) {
			try {
				HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
				HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
				HttpConnectionParams.setSocketBufferSize(httpParams, BUFFER_SIZE);
				HttpClientParams.setRedirecting(httpParams, true);

				// A new client is built on every attempt, and the finally block shuts down its
				// connection manager.
				httpClient = new DefaultHttpClient(httpParams);
				
				DebugLog.info("Network","Network" + NetworkState.type);
				// For NetworkState.type 7, 3 or 5, requests are routed through an HTTP proxy on
				// port 80.
				if( NetworkState.type == 7 ||
					NetworkState.type == 3 ||
					NetworkState.type == 5) {
					HttpHost proxy = new HttpHost("", 80, "http");
					httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				} 
				
				if (cancelled) {
					return;
				}

				if (this.isPost) {
					postRequest = new HttpPost();
					postRequest.setURI(uri);
					
					if (body != null && body.length > 0) {
						postRequest.setEntity(new ByteArrayEntity(body));
					}
				} else {
					getRequest = new HttpGet();
					getRequest.setURI(uri);
				}

				if (headers.size() > 0) {
					Iterator iter = headers.keySet().iterator();
					while (iter.hasNext()) {
						String key = (String) iter.next();
						if (this.isPost) {
							postRequest.addHeader(key, (String) headers.get(key));
						} else {
							getRequest.addHeader(key, (String) headers.get(key));
						}
					}
				}
				
				HttpContext localContext = new BasicHttpContext();
				
				if (this.isPost) {
					DebugLog.debug("HttpTask", "httpSend " + Thread.currentThread().getName()
							+ "URL:" + postRequest.getURI());
					responce = httpClient.execute(postRequest, localContext);
				} else {
					DebugLog.debug("HttpTask", "httpSend " + Thread.currentThread().getName()
							+ "URL:" + getRequest.getURI());
					responce = httpClient.execute(getRequest, localContext);
				}
				
				if (cancelled) {
					return;
				}

				int statusCode = responce.getStatusLine().getStatusCode();
				// Any status other than 200 or 206 aborts the request and reports that status code
				// as the failure code. It then returns without a retry, so a 500 answer ends the
				// task at once.
				if (statusCode != HttpURLConnection.HTTP_OK &&
					statusCode != HttpURLConnection.HTTP_PARTIAL) {
					if (this.isPost) {
						postRequest.abort();
					} else {
						getRequest.abort();
					}

					if (null != callback) {
						callback.onFailure(statusCode, this);
					}

					return;
				}
				if (cancelled) {
					return;
				}

				// The finally block still runs after this return and shuts down the client, so
				// onResponse must read the response entity before it returns.
				if (null != callback) {
					callback.onResponse(responce, this);
				}

				return;
			} catch (HttpException e) {
				e.printStackTrace();
				if (null != callback) {
					// Failure is reported only on the last attempt, for example an exception while
					// retryCount is 2. Earlier exceptions are swallowed, and the loop tries again.
					if (retryCount >= (MAX_RETRIES - 1)) {
						callback.onFailure(520240, this);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
				if (null != callback) {
					if (retryCount >= (MAX_RETRIES - 1)) {
						// Any other error, including runtime exceptions, is reported with code
						// 520208, again only on the final attempt.
						callback.onFailure(520208, this);
					}
				}
			} finally {
				if (null != httpClient) {
					httpClient.getConnectionManager().shutdown();
					httpClient = null;
				}
				if (null != responce) {
					responce = null;
				}
			}

			retryCount++;
		}
	}
		
}

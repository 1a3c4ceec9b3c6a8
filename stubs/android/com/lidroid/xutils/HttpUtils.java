// Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: only what its code calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends requests through its own Apache DefaultHttpClient on a background thread and calls the
 * RequestCallBack on the main thread: onStart, then onSuccess with the reply, or onFailure on an
 * I/O error or a status that is not 2xx.
 */
public class HttpUtils {
	private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "HttpUtils");
			thread.setDaemon(true);
			return thread;
		}
	});
	/** GET replies by full URL, kept for the expiry set when they were fetched. */
	private static final Map<String, CachedReply> GET_CACHE = new ConcurrentHashMap<String, CachedReply>();

	@SuppressWarnings("deprecation")
	private final DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());
	private long currentCacheExpiry;

	public HttpUtils() {
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public HttpUtils configCookieStore(CookieStore cookieStore) {
		httpClient.setCookieStore(cookieStore);
		return this;
	}

	/** How long (ms) GET replies from now on are served from the cache; 0 (the default) keeps none. */
	public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
		currentCacheExpiry = currRequestExpiry;
		return this;
	}

	public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, null, callBack);
	}

	public void send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		execute(method, url, params, false, callBack);
	}

	/** Like send, with the body always multipart/form-data (used for file uploads). */
	public void send1(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		execute(method, url, params, true, callBack);
	}

	private void execute(final HttpMethod method, final String url, final RequestParams params,
			final boolean multipart, final RequestCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		final long expiry = currentCacheExpiry;
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String body;
				try {
					HttpRequestBase request;
					String fullUrl = url;
					if (method == HttpMethod.GET) {
						if (params != null && !params.getBodyParams().isEmpty()) {
							fullUrl += (url.contains("?") ? "&" : "?")
									+ URLEncodedUtils.format(params.getBodyParams(), "UTF-8");
						}
						CachedReply cached = GET_CACHE.get(fullUrl);
						if (cached != null && cached.expiresAt > System.currentTimeMillis()) {
							deliverSuccess(main, callBack, cached.body);
							return;
						}
						request = new HttpGet(fullUrl);
					} else {
						HttpPost post = new HttpPost(url);
						if (params != null) {
							post.setEntity(params.getEntity(multipart));
						}
						request = post;
					}
					HttpResponse response = httpClient.execute(request);
					int status = response.getStatusLine().getStatusCode();
					HttpEntity entity = response.getEntity();
					body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
					if (status < 200 || status >= 300) {
						deliverFailure(main, callBack, new HttpException(status + " "
								+ response.getStatusLine().getReasonPhrase()), response.getStatusLine().getReasonPhrase());
						return;
					}
					if (method == HttpMethod.GET && expiry > 0) {
						GET_CACHE.put(fullUrl, new CachedReply(body, System.currentTimeMillis() + expiry));
					}
				} catch (IOException e) {
					deliverFailure(main, callBack, new HttpException(e), e.getMessage());
					return;
				}
				deliverSuccess(main, callBack, body);
			}
		});
	}

	/**
	 * Downloads url into the file target. autoResume: an existing file is continued with a Range
	 * request (and rewritten if the server answers the whole file). autoRename: the file is renamed
	 * to the name in the reply's Content-Disposition, when there is one. onLoading reports progress.
	 */
	public void download(final String url, final String target, final boolean autoResume,
			final boolean autoRename, final RequestCallBack<File> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				File file = new File(target);
				try {
					HttpGet get = new HttpGet(url);
					long start = autoResume && file.exists() ? file.length() : 0;
					if (start > 0) {
						get.setHeader("Range", "bytes=" + start + "-");
					}
					HttpResponse response = httpClient.execute(get);
					int status = response.getStatusLine().getStatusCode();
					HttpEntity entity = response.getEntity();
					if (status < 200 || status >= 300 || entity == null) {
						EntityUtils.consume(entity);
						deliverFailure(main, callBack, new HttpException(status + " "
								+ response.getStatusLine().getReasonPhrase()), response.getStatusLine().getReasonPhrase());
						return;
					}
					if (status != 206) {
						start = 0;
					}
					final long total = entity.getContentLength() < 0 ? -1 : start + entity.getContentLength();
					InputStream in = entity.getContent();
					OutputStream out = new FileOutputStream(file, start > 0);
					try {
						byte[] buffer = new byte[8192];
						long current = start;
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
							current += n;
							final long done = current;
							main.post(new Runnable() {
								@Override
								public void run() {
									callBack.onLoading(total, done, false);
								}
							});
						}
					} finally {
						out.close();
						in.close();
					}
					if (autoRename) {
						String name = fileNameOf(response.getFirstHeader("Content-Disposition"));
						if (name != null) {
							File renamed = new File(file.getParentFile(), name);
							if (file.renameTo(renamed)) {
								file = renamed;
							}
						}
					}
				} catch (IOException e) {
					deliverFailure(main, callBack, new HttpException(e), e.getMessage());
					return;
				}
				deliverSuccess(main, callBack, file);
			}
		});
	}

	private static String fileNameOf(Header disposition) {
		if (disposition == null) {
			return null;
		}
		String value = disposition.getValue();
		int i = value.indexOf("filename=");
		if (i < 0) {
			return null;
		}
		String name = value.substring(i + "filename=".length()).trim();
		int end = name.indexOf(';');
		if (end >= 0) {
			name = name.substring(0, end).trim();
		}
		name = name.replace("\"", "");
		name = new File(name).getName();
		return name.length() == 0 ? null : name;
	}

	private static <T> void deliverSuccess(Handler main, final RequestCallBack<T> callBack, final T result) {
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onSuccess(new ResponseInfo<T>(result));
			}
		});
	}

	private static void deliverFailure(Handler main, final RequestCallBack<?> callBack,
			final HttpException error, final String msg) {
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(error, msg);
			}
		});
	}

	private static class CachedReply {
		final String body;
		final long expiresAt;

		CachedReply(String body, long expiresAt) {
			this.body = body;
			this.expiresAt = expiresAt;
		}
	}
}

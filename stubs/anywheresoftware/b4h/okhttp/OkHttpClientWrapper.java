// Stand-in for the B4A OkHttp library (OkHttpClientWrapper), handing on to the real OkHttp.
// Execute runs the request on OkHttp's own threads, reads the whole body there, and raises
// <event>_responsesuccess or <event>_responseerror through ba.raiseEventFromDifferentThread.
// Redirecting a host to this machine: for a URL whose host is H, when the Java system property
// "okhttp.host." + H is set (e.g. -Dokhttp.host.data.example=http://127.0.0.1:8765), the URL's
// scheme, host and port are replaced by that value before the request is sent.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File.InputStreamWrapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(new OkHttpClient());
	}

	/** Sends the request asynchronously; its result is raised as an event with the task id. */
	public boolean Execute(final BA ba, OkHttpRequest request, final int taskId) {
		long t = request.timeout;
		OkHttpClient client = getObject().newBuilder().connectTimeout(t, TimeUnit.MILLISECONDS)
				.readTimeout(t, TimeUnit.MILLISECONDS).writeTimeout(t, TimeUnit.MILLISECONDS).build();
		final Object sender = this;
		client.newCall(request.getObject().build()).enqueue(new Callback() {
			public void onResponse(Call call, Response r) {
				OkHttpResponse res = new OkHttpResponse();
				res.statusCode = r.code();
				try {
					res.body = r.body().bytes();
				} catch (IOException e) {
					onFailure(call, e);
					return;
				} finally {
					r.close();
				}
				if (r.isSuccessful()) {
					ba.raiseEventFromDifferentThread(sender, null, 0, eventName + "_responsesuccess", false, new Object[] {res, taskId});
				} else {
					res.errorResponse = new String(res.body, java.nio.charset.StandardCharsets.UTF_8);
					ba.raiseEventFromDifferentThread(sender, null, 0, eventName + "_responseerror", false,
							new Object[] {res, r.message(), res.statusCode, taskId});
				}
			}

			public void onFailure(Call call, IOException e) {
				ba.setLastException(e);
				ba.raiseEventFromDifferentThread(sender, null, 0, eventName + "_responseerror", false,
						new Object[] {new OkHttpResponse(), e.toString(), -1, taskId});
			}
		});
		return true;
	}

	public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
		int timeout = 30000;

		/** Sets the URL (after the okhttp.host.* redirect) and keeps the timeout already set. */
		public void InitializeGet(String url) {
			HttpUrl u = HttpUrl.get(url);
			String to = System.getProperty("okhttp.host." + u.host());
			if (to != null) {
				HttpUrl o = HttpUrl.get(to);
				u = u.newBuilder().scheme(o.scheme()).host(o.host()).port(o.port()).build();
			}
			setObject(new Request.Builder().url(u).get());
		}

		public void setTimeout(int ms) {
			timeout = ms;
		}
	}

	public static class OkHttpResponse {
		int statusCode = -1;
		String errorResponse = "";
		byte[] body = new byte[0];

		public String getErrorResponse() {
			return errorResponse;
		}

		/** The whole body, already read. */
		public InputStreamWrapper GetInputStream() {
			InputStreamWrapper in = new InputStreamWrapper();
			in.setObject(new ByteArrayInputStream(body));
			return in;
		}
	}
}

/*
 * Sends HTTP POST and GET requests with HttpURLConnection and turns the response into a String or
 * byte array. Convenience overloads turn a parameter map into an encoded query string, then into
 * bytes, and default the connect timeout to 5 seconds before reaching http_PostIS or http_GetIS.
 * Only those two methods open a connection. They return the response stream only for status 200
 * and null otherwise. streamToByteArray reads and closes that stream, and a null stream makes the
 * String and byte methods return null.
 */
package com.melrinia.tools.base;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class JHttpUtils {
	private static final String TAG = JHttpUtils.class.getSimpleName();

	// post //

	public static String http_Post(String urlstr, Map<String, String> paramsMap) {
		String params = mapToString(paramsMap);
		return http_Post(urlstr, params);
	}

	public static String http_Post(String urlstr, String params) {
		// getBytes() uses the platform default charset.
		byte[] paramsBytes = params.getBytes();
		return http_Post(urlstr, paramsBytes);
	}

	public static String http_Post(String urlstr, byte[] paramsBytes) {
		return http_Post(urlstr, paramsBytes, 5);
	}

	public static String http_Post(String urlstr, byte[] paramsBytes,
			int connecttimeout) {
		InputStream is = http_PostIS(urlstr, paramsBytes, connecttimeout);
		return streamToString(is);
	}

	public static byte[] http_PostBytes(String urlstr, byte[] paramsBytes,
			int connecttimeout) {
		InputStream is = http_PostIS(urlstr, paramsBytes, connecttimeout);
		return streamToByteArray(is);
	}

	public static InputStream http_PostIS(String urlstr,
			Map<String, String> paramsMap) {
		String params = mapToString(paramsMap);
		return http_PostIS(urlstr, params);
	}

	public static InputStream http_PostIS(String urlstr, String params) {
		byte[] paramsBytes = params.getBytes();
		return http_PostIS(urlstr, paramsBytes);
	}

	public static InputStream http_PostIS(String urlstr,
			final byte[] paramsBytes) {
		return http_PostIS(urlstr, paramsBytes, 5);
	}

	public static InputStream http_PostIS(String urlstr,
			final byte[] paramsBytes, int connecttimeout) {
		InputStream result = null;
		try {
			URL url = new URL(urlstr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			// The timeout argument is in seconds while the read timeout is a fixed 5000 ms, so
			// passing 5 gives 5000 ms for both.
			conn.setConnectTimeout(connecttimeout * 1000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.connect();

			// The body is written after connect() and before getResponseCode(), which sends the
			// request and waits for the status.
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.write(paramsBytes);
			dos.flush();
			dos.close();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// The caller owns this open stream and must close it; the String and byte
				// overloads do so through streamToByteArray.
				result = conn.getInputStream();
			} else {
				Log.v(TAG, "J/post code!=200");
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.v(TAG, "J/post error:connect failed" + e.getMessage());
		}
		return result;
	}

	// get //

	public static String http_Get(String url, Map<String, String> paramsMap) {
		// An empty map still appends "?", giving "url?".
		String url_params = url + "?" + mapToString(paramsMap);
		return http_Get(url_params);
	}

	public static String http_Get(String url_params) {
		return http_Get(url_params, 5);
	}

	public static String http_Get(String url_params, int connecttimeout) {
		InputStream is = http_GetIS(url_params, connecttimeout);
		return streamToString(is);
	}

	public static InputStream http_GetIS(String url,
			Map<String, String> paramsMap) {
		String url_params = url + "?" + mapToString(paramsMap);
		return http_GetIS(url_params);
	}

	public static InputStream http_GetIS(String url_params) {
		return http_GetIS(url_params, 5);
	}

	public static InputStream http_GetIS(String url_params, int connecttimeout) {
		InputStream result = null;
		try {
			URL url = new URL(url_params);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(connecttimeout * 1000);
			conn.setReadTimeout(5000);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				result = conn.getInputStream();
			} else {
				Log.v(TAG, "J/get code!=200");
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.v(TAG, "J/get error:connect failed" + e.getMessage());
		}
		return result;
	}

	/**
	 * Keys are appended as given and values URL-encoded as UTF-8, joined with "&" in the map's
	 * iteration order; for {a: "x y"} the result is "a=x+y". A null value makes URLEncoder throw
	 * NullPointerException, which is not caught here.
	 */
	public static String mapToString(Map<String, String> paramsMap) {
		// 字符串拼接
		StringBuilder tempParams = new StringBuilder();
		int pos = 0;
		for (String key : paramsMap.keySet()) {
			if (pos > 0) {
				tempParams.append("&");
			}
			pos = 1;
			try {
				tempParams.append(String.format("%s=%s", key, URLEncoder.encode(
						paramsMap.get(key), "utf-8")));
			} catch (UnsupportedEncodingException e) {
				Log.v(TAG, "J/map2string error：" + e.getMessage());
			}
		}
		return tempParams.toString();
	}

	// 将InputStream 转换为 String
	public static String streamToString(InputStream is) {
		String result = null;
		try {
			// Bytes are decoded with the platform default charset; a null array from a failed read
			// makes the String constructor throw, which is caught, so the result is null.
			result = new String(streamToByteArray(is));
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return result;
	}

	// 将InputStream 转换为 bytes[]
	public static byte[] streamToByteArray(InputStream is) {
		byte[] result = null;
		// A null stream is allowed as the resource; is.read then throws NullPointerException,
		// which is caught below, and the result stays null.
		try (InputStream in = is) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int len = 0;
			while ((len = is.read(b)) != -1) {
				baos.write(b, 0, len);
			}
			baos.close();
			result = baos.toByteArray();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return result;
	}

	// drops the last byte
	public static byte[] handleByte(byte[] b) {
		// For example, {1,2,3} becomes {1,2}; an empty array gives a new size of -1, whose
		// exception is caught, so null is returned.
		if (b == null) {
			return null;
		}
		byte[] b2 = null;
		try {
			b2 = new byte[b.length - 1];
			for (int i = 0; i < b.length - 1; i++) {
				b2[i] = b[i];
			}
		} catch (Exception e) {
			Log.i(TAG, "error5:" + e.getMessage());
			e.printStackTrace();
		}
		return b2;
	}
}

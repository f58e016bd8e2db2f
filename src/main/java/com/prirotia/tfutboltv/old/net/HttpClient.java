package com.prirotia.tfutboltv.old.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP GET, run by its callers on a worker thread. After get, the status code is 0 on
 * success, the HTTP status for any other answer, or -1 when the request threw.
 */
public class HttpClient {

	private int statusCode = -1;
	private int contentLength = -1;

	/**
	 * Returns the body read as UTF-8, or null when the status code is not 0.
	 */
	public String get(String url) {
		statusCode = -1;
		contentLength = -1;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(pointAtServer(url)).openConnection();
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				statusCode = code;
				return null;
			}
			contentLength = connection.getContentLength();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			statusCode = 0;
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = -1;
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * The Content-Length the server reported for the last body, -1 when unknown.
	 */
	public int getContentLength() {
		return contentLength;
	}

	/**
	 * With the system property "tfutboltv.server" set (for example http://127.0.0.1:8080), the
	 * scheme, host and port of url are replaced by it and the path and query kept. Unset, url is
	 * returned as it is.
	 */
	public static String pointAtServer(String url) {
		String server = System.getProperty("tfutboltv.server");
		if (server == null || server.length() == 0) {
			return url;
		}
		int hostStart = url.indexOf("://");
		if (hostStart < 0) {
			return url;
		}
		hostStart += 3;
		int pathStart = hostStart;
		while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
			pathStart++;
		}
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + url.substring(pathStart);
	}
}

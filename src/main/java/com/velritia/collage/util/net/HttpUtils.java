/*
 * Network helpers built on the Apache HttpClient API and plain URL streams. createHttpClient makes
 * a client with the two timeout constants declared at the bottom of the class, and adds the
 * preferred APN's proxy when Wi-Fi is off. postForm builds one such client per call, sends the
 * parameters as a POST and returns the body only for status 200, then shuts the client down.
 * downloadBytes skips HttpClient and reads a URL stream straight into memory.
 */
package com.velritia.collage.util.net;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils
{
	/**
	 * Http Client接口函数。
	 * @param ctx Context， 上下文对象，用于获取系统服务。
	 * @return HttpClient
	 */
	public static HttpClient createHttpClient( final Context ctx )
	{
		// Connect attempts give up after 5000 ms, and each wait for incoming data gives up after
		// 2000 ms.
		final BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout( httpParams, CONNECT_TIMEOUT_MS );
		HttpConnectionParams.setSoTimeout( httpParams, SOCKET_TIMEOUT_MS );

		HttpClient httpClient = new DefaultHttpClient( httpParams );

		final WifiManager wifiManager = (WifiManager)ctx.getSystemService( Context.WIFI_SERVICE );

		// 检查WiFi是否开启，没有开启需要根据APN信息，设置HTTP请求代理服务器，
		if (!wifiManager.isWifiEnabled())
		{
			// Reached only when Wi-Fi is disabled; the preferred carrier APN row supplies the
			// proxy host.
			final Uri uri = Uri.parse( "content://telephony/carriers/preferapn" );
			final Cursor mCursor = ctx.getContentResolver().query( uri, null, null, null, null );

			// A null cursor or an empty result leaves the client with no proxy.
			if (null != mCursor && mCursor.moveToFirst())
			{
				String proxyStr = mCursor.getString( mCursor.getColumnIndex( "proxy" ) );

				if (null != proxyStr && proxyStr.trim().length() > 0)
				{
					// Only the host comes from the APN row; the port is always 80.
					HttpHost proxy = new HttpHost( proxyStr, 80 );
					httpClient.getParams().setParameter( ConnRoutePNames.DEFAULT_PROXY, proxy );
				}
			}
		}

		return httpClient;
	}

	public static byte[] postForm(Activity activity, String serviceHost, String service, int port,
								  String method, HashMap<String, String> params)
			throws URISyntaxException, ClientProtocolException, IOException
	{
		final HttpClient httpClient = createHttpClient( activity );
		httpClient.getParams().setParameter("http.protocol.content-charset", "UTF-8");
		httpClient.getParams().setParameter("Content-Encoding", "UTF-8");

		// 构造请求参数列表
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// HashMap iteration order is unspecified, so the order of the query parameters can differ
		// between calls.
		for (String key : params.keySet())
		{
			final String value = params.get(key);
			nameValuePairs.add(new BasicNameValuePair(key, value));
		}

		// 生成URI对象
		URI uri = URIUtils.createURI(serviceHost, service, port, method, URLEncodedUtils.format(nameValuePairs, "UTF-8"), null);

		String requestUrl = uri.toString();

		// The parameters travel form-encoded in the URI's query string and the POST body stays
		// empty, e.g. {q="a b"} becomes "?q=a+b".
		HttpPost httpPost = new HttpPost(uri);

		HttpResponse response = httpClient.execute(httpPost);

		// 保存返回值
		byte[] result = null;

		// Any status other than 200, or a 200 with no entity, returns null.
		if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode())
		{
			HttpEntity entity = response.getEntity();
			if (null != entity)
			{
				result = EntityUtils.toByteArray(entity);
			}
		}

		// The client is created per call, so its connections are released here and never reused.
		httpClient.getConnectionManager().shutdown();

		return result;
	}

	// 下载byte数组
	public static byte[] downloadBytes( String url )
	{
		// Any failure prints the stack trace and returns null, so callers must check for null.
		byte[] bytes = null;
		try
		{
			InputStream in = (InputStream) new URL(url).openStream();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int bytesRead = -1;
			// Reads 4096-byte chunks until end of stream (-1), holding the whole body in memory.
			while ((bytesRead = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, bytesRead);
			}

			bytes = out.toByteArray();

			out.close();
			in.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return bytes;
	}

	public static void requestAsync(Activity activity, String url, DataListener listener)
	{

	}

	public static void requestAsyncWithParams(Activity activity, String url, HashMap<String, String> params, DataListener listener)
	{

	}

	// 连接超时时间，毫秒
	private static final int CONNECT_TIMEOUT_MS = 5000;
	// 数据接收超时时间，毫秒
	private static final int SOCKET_TIMEOUT_MS = 2000;
}

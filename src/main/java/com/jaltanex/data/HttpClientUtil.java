/*
 * Holds a fixed list of server base addresses and a shared index into it, and runs HTTP POST
 * requests. Each request goes through a fresh DefaultHttpClient set up with connect and read
 * timeouts. postAndRead chains createPost, execute and reading of the body into one call that
 * returns text.
 */
package com.jaltanex.data;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpClientUtil {
	//服务地址
	public final static String[] serverUrls = {"http://primary.example/",
											   "http://backup1.example:8080/Mhxy_Server/",
											   "http://backup2.example:8080/Mhxy_Server/",
											   "http://backup3.example:8080/Mhxy_Server/"};
	/**
	 * Index into serverUrls shared across the app; MultiScreenActivity resets it to 0 once it
	 * reaches 3 and reads the URL at it.
	 */
	public static int serverIndex = 0;
	
	/**
	 * Builds a new client for every request, so no connection state is shared between calls; IO
	 * failures propagate to the caller.
	 */
	public static HttpResponse execute(HttpPost request) throws IOException {
		BasicHttpParams params = createParams();
		DefaultHttpClient httpclient = new DefaultHttpClient(params);
		
		return httpclient.execute(request);
	}
	
	public static HttpPost createPost(String url) {

	    HttpPost request = new HttpPost(url);
	     
	    return request;  
	 } 
	
	private static BasicHttpParams createParams() {

	    BasicHttpParams params = new BasicHttpParams();

	    // 连接超时设置
	    HttpConnectionParams.setConnectionTimeout(params, 15000);

	    // set this to something appropriate for your connection
	    // 请求超时设置
	    HttpConnectionParams.setSoTimeout(params, 5000);

	    return params;
	}
	
	/**
	 * Returns the body only for status 200 and null for any other status. On an IO failure,
	 * ClientProtocolException included, it returns a fixed error message string, so callers
	 * receive that text in place of a body.
	 */
	public static String postAndRead(String url) {
		HttpPost http = createPost(url);
		HttpResponse response;
		String result = null;
		try 
		{
			response = HttpClientUtil.execute(http);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (ClientProtocolException e){
			e.printStackTrace();
			result="网络异常！请稍后连接。";
		} catch (IOException e) {
			e.printStackTrace();
			result="网络异常！请稍后连接。";
		}
		return result;
	}
}

/*
 * Fetches the server version from servlet/VsControl on a background thread and posts it under
 * httpResult to MultiScreenActivity.handler as message 1.
 */
package com.jaltanex.toolkit;

import android.os.Bundle;
import android.os.Message;

import com.jaltanex.data.HttpClientUtil;

/*
 * 用于向服务器发出版本号查询请求
 */
class MultiScreenVsRequest implements Runnable {
	String url = null ;
	private MultiScreenActivity activity;

	public MultiScreenVsRequest(MultiScreenActivity act,String baseUrl){
		activity = act; 
		url = baseUrl +"servlet/VsControl";
	}
	public void run() {
		String result = HttpClientUtil.postAndRead(url);
		Bundle data = new Bundle();
		// Replies keep a version,extra shape: a null reply becomes 0,null and the network-error
		// text becomes -1,null.
		if(result == null){
			result = "0,null";
		}
		if(result.equals("网络异常！请稍后连接。")){
			result = "-1,null";
		}
		data.putString("httpResult", result);
		
		Message msg = Message.obtain();
		msg.setData(data);
		msg.what =1;
		activity.handler.sendMessage(msg);
	}	
}

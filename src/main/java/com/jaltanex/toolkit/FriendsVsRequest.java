/*
 * Fetches the server version from servlet/VsControl on a background thread and posts it to
 * Rfriends_1.fetchHandler as message 2.
 */
package com.jaltanex.toolkit;

import android.os.Bundle;
import android.os.Message;

import com.jaltanex.data.HttpClientUtil;

//版本检查
class FriendsVsRequest implements Runnable {
	String url = null ;
	private Rfriends_1 activity;
	
	public FriendsVsRequest(Rfriends_1 act,String baseUrl){
		activity = act; 
		url = baseUrl +"servlet/VsControl";
	}
	public void run() {
		String result = HttpClientUtil.postAndRead(url);
		Bundle data = new Bundle();
		// Every reply is brought into version,extra form: null becomes 0,null and the
		// network-error text becomes -1,null, which FriendsGiftHandler retries.
		if(result == null){
			result = "0,null";
		}
		if(result.equals("网络异常！请稍后连接。")){
			result = "-1,null";
		}
		data.putString("httpResult", result);
		
		Message msg = Message.obtain();
		msg.setData(data);
		msg.what =2;
		activity.fetchHandler.sendMessage(msg);
	}	
}

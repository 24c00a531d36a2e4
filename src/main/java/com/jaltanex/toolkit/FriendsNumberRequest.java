/*
 * Fetches a gift number from the servlet/OSNumber path on a background thread and posts it to
 * Rfriends_1.fetchHandler as message 1.
 */
package com.jaltanex.toolkit;

import android.os.Bundle;
import android.os.Message;

import com.jaltanex.data.HttpClientUtil;

/*
 * 用于向服务器请求礼包卡号
 */
class FriendsNumberRequest implements Runnable{
	String url = null ;
	private Rfriends_1 activity;
	
	public FriendsNumberRequest(Rfriends_1 act,String baseUrl){
		activity = act; 
		url = baseUrl +"servlet/OSNumber";
	}
	public void run() {
		if(url != null){
			String result = HttpClientUtil.postAndRead(url);
			Bundle data = new Bundle();
			if(result == null){
				// A null reply becomes the string null, which FriendsGiftHandler checks for.
				result = "null";
			}
			data.putString("httpResult", result);

			Message msg = Message.obtain();
			msg.setData(data);
			msg.what = 1;
			activity.fetchHandler.sendMessage(msg);
		}
	}	
}

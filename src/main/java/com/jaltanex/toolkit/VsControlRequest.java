/*
 * Calls HttpClientUtil.postAndRead on a server's servlet/VsControl path from a worker thread and
 * posts the reply to the owner's fetchHandler as message what 2 under key httpResult.
 */
package com.jaltanex.toolkit;

import android.os.Bundle;
import android.os.Message;
import com.jaltanex.data.HttpClientUtil;

class VsControlRequest implements Runnable {

	final Rnew_1 owner;
	String url  = null;
	public VsControlRequest(final Rnew_1 owner, final String url) {
		this.owner = owner;
		this.url = url + "servlet/VsControl";
	}
	@Override
	public void run() {
		String response = HttpClientUtil.postAndRead(url);
		Bundle data = new Bundle();
		// Both fallbacks keep the flag,value form that ResultHandler splits, and -1 makes it retry
		// the next server.
		if(response == null) {
			response = "0,null";
		}
		if(response.equals("网络异常！请稍后连接。")) {
			response = "-1,null";
		}
		data.putString("httpResult", response);
		Message msg = Message.obtain();
		msg.setData(data );
		msg.what = 2;
		owner.fetchHandler.sendMessage(msg);
	}

}

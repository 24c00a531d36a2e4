/*
 * Calls HttpClientUtil.postAndRead on a server's servlet/NSNumber path from a worker thread and
 * passes the reply to the owner's fetchHandler as message what 1 under key httpResult.
 */
package com.jaltanex.toolkit;

import android.os.Bundle;
import android.os.Message;
import com.jaltanex.data.HttpClientUtil;

class NumberRequest implements Runnable {

	final Rnew_1 owner;
	String url = null;
	
	public NumberRequest(final Rnew_1 owner, final String url) {
		this.owner = owner;
		this.url = url + "servlet/NSNumber";
	}
	
	@Override
	public void run() {
		if(url != null) {
			String response = HttpClientUtil.postAndRead(url);
			Bundle data = new Bundle();
			// A missing reply is sent as the text "null", which ResultHandler checks for.
			if(response == null) {
				response = "null";
			}
			data.putString("httpResult", response);
			Message msg = Message.obtain();
			msg.setData(data );
			msg.what = 1;
			owner.fetchHandler.sendMessage(msg);
		}
	}

}

/*
 * Processes replies on the handler's looper. Message 1 from NumberRequest updates the owner's
 * serialNumberView, and message 2 from VsControlRequest is only checked for failure. After a
 * network failure, either case starts a new request thread against the next
 * HttpClientUtil.serverUrls entry, keeping retry state in the static serverIndex and the owner's
 * clickCount or retryCount.
 */
package com.jaltanex.toolkit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.jaltanex.data.HttpClientUtil;

class ResultHandler extends Handler {

	final Rnew_1 owner;
	
	ResultHandler(final Rnew_1 owner) {
		this.owner = owner;
	};
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Bundle data = msg.getData();
			String str = data.getString("httpResult");
			// "null" means NumberRequest got no reply, so a fixed message is shown and serverIndex
			// is set to clickCount.
			if(str.equals("null")) {
				str = "请明天再来领取。";
				HttpClientUtil.serverIndex = owner.clickCount;
			} 
			// On a network failure, retry against the next server while one is left
			if(str.equals("网络异常！请稍后连接。")) {
				owner.clickCount += 1;
				HttpClientUtil.serverIndex += 1;
				// Starting from clickCount 0 and serverIndex 0, the first failure gives 1 and 1
				// and retries serverUrls[1]. The second gives 2 and 2 and retries serverUrls[2].
				// The third gives 3 and 3, so there is no retry and the failure text is shown.
				if((owner.clickCount) % 3 == 1 && HttpClientUtil.serverIndex < 3) {
					NumberRequest numberRequest = new NumberRequest(owner, HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);
					Thread networkThread = new Thread(numberRequest);
					networkThread.start();
				} else if((owner.clickCount) % 3 == 2 && HttpClientUtil.serverIndex < 3) {
					NumberRequest numberRequest = new NumberRequest(owner, HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);
					Thread networkThread = new Thread(numberRequest);
					networkThread.start();
				} else if(owner.clickCount >= 5) {
					owner.clickCount = 0;
				}
			} 
			// The failure text is shown only when clickCount is a multiple of 3 or serverIndex has
			// reached 3, so a pending retry leaves the view unchanged.
			if(!str.equals("网络异常！请稍后连接。")) {
				owner.serialNumberView.setText(str);
			} else if(owner.clickCount % 3 == 0){
				owner.serialNumberView.setText(str);
			}
			if(HttpClientUtil.serverIndex >= 3) {
				owner.serialNumberView.setText(str);
			}
			break;
		case 2:
			data = msg.getData();
			str = data.getString("httpResult");
			String[] results = str.split(",");
			// Replies are flag,value pairs built by VsControlRequest. Only flag -1 moves on to the
			// next server, and it retries while serverIndex stays under 3.
			if(results.length == 2) {
				int exitFlag = Integer.parseInt(results[0]);
				// -1 marks a network failure; switch to the next server
				if(exitFlag == -1) {
					owner.retryCount ++;
					HttpClientUtil.serverIndex += 1;
				}
				if(owner.retryCount % 3 == 1 && exitFlag == -1 && HttpClientUtil.serverIndex < 3) {
					VsControlRequest vsControlRequest = new VsControlRequest(owner, HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);
					Thread networkThread = new Thread(vsControlRequest);
					networkThread.start();
				} else if(owner.retryCount % 3 == 2 && exitFlag == -1 && HttpClientUtil.serverIndex < 3) {
					VsControlRequest vsControlRequest = new VsControlRequest(owner, HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);
					Thread networkThread = new Thread(vsControlRequest);
					networkThread.start();
				}
			}
			break;
		}
		super.handleMessage(msg);
	};
}

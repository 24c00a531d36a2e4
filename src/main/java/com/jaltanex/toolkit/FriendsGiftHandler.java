/*
 * Applies replies from FriendsNumberRequest (what 1) and FriendsVsRequest (what 2) to Rfriends_1.
 * On a network error, either path advances the shared HttpClientUtil.serverIndex and an activity
 * counter. It then retries on the next serverUrls entry while the index stays below 3.
 */
package com.jaltanex.toolkit;

import android.os.Handler;
import android.os.Message;

import com.jaltanex.data.HttpClientUtil;

/**
 * 异步请求返回结果的handler，分别用于卡密与版本号
 * 
 */
class FriendsGiftHandler extends Handler {
	private Rfriends_1 activity;

	FriendsGiftHandler(Rfriends_1 act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
		
		case 1:
			String data = msg.getData().getString("httpResult");
			//没有取到卡密时，提示明天再来
			if(data.equals("null")){
				data = "请明天再来领取。";
				// serverIndex is set back to clickCount, the number of failures counted so far in
				// this round.
				HttpClientUtil.serverIndex = activity.clickCount;
			}
			// Starting from clickCount 0 and serverIndex 0, the first error makes both 1 and
			// retries server 1. The second makes both 2 and retries server 2. The third makes both
			// 3, so nothing retries and clickCount wraps to 0.
			if(data.equals("网络异常！请稍后连接。")){
				activity.clickCount++;
				HttpClientUtil.serverIndex++;
				if((activity.clickCount)%3 == 1 && HttpClientUtil.serverIndex < 3){
					FriendsNumberRequest numberRequest = new FriendsNumberRequest(activity,HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);
					new Thread(numberRequest).start();
				}else if(((activity.clickCount)%3 == 2) && HttpClientUtil.serverIndex < 3){
					FriendsNumberRequest numberRequest = new FriendsNumberRequest(activity,HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);
					new Thread(numberRequest).start();
				}else if(activity.clickCount >= 3)
						activity.clickCount = 0;
			}
			// Errors during retries stay hidden; the error text shows only when clickCount is a
			// multiple of 3 or the servers ran out.
			if(!(data.equals("网络异常！请稍后连接。"))){
				activity.serialNumberView.setText(data);
			}else if(activity.clickCount%3 ==0){
				activity.serialNumberView.setText(data);
			}
			
			if(HttpClientUtil.serverIndex >= 3){
				activity.serialNumberView.setText(data);
			}
			
			break;

		case 2:
			String res = msg.getData().getString("httpResult");
			
			String[] version = res.split(",");
			int remoteVer = 0;
			// Only a version,extra reply is used, and only version -1, the marker FriendsVsRequest
			// gives network errors, triggers a retry.
			if( version.length == 2 ){
				remoteVer = Integer.parseInt(version[0]);
				if(remoteVer == -1){
					activity.retryCount++;
					HttpClientUtil.serverIndex++;
				}	
				if((activity.retryCount)%3 == 1 && remoteVer == -1 && HttpClientUtil.serverIndex < 3){
					FriendsVsRequest vsRequest = new FriendsVsRequest(activity,HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);
					new Thread(vsRequest).start();
				}else if(((activity.retryCount)%3 ==2) && remoteVer == -1 && HttpClientUtil.serverIndex < 3){
					FriendsVsRequest vsRequest = new FriendsVsRequest(activity,HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);
					new Thread(vsRequest).start();
				}
			}
			break;
		}
		super.handleMessage(msg);
	}

}

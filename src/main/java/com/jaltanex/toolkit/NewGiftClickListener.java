/*
 * Handles the two Rnew_1 buttons. The gift button needs a network connection, and clickCount, the
 * shared HttpClientUtil.serverIndex and the static Rnew_1.requestCount must all be below 3. It
 * then shows a waiting message and starts a NumberRequest on a new thread against
 * serverUrls[serverIndex]. The next button opens Rnew_2 with NO_HISTORY.
 */
package com.jaltanex.toolkit;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaltanex.data.HttpClientUtil;

class NewGiftClickListener implements View.OnClickListener{
	private Rnew_1 activity;
	
	NewGiftClickListener(Rnew_1 act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v){
		// requestCount is static on Rnew_1 and counts the requests sent, not the clicks.
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.n_1getgift:
			if(activity.isNetworkAvailable(activity.getBaseContext())){
				Log.v("THIS IS　A TAG",""+HttpClientUtil.serverIndex);
				//任一计数达到3时，不再发出请求
				if(activity.clickCount < 3 && HttpClientUtil.serverIndex < 3 && Rnew_1.requestCount < 3){
					// Counted when the request starts, not when its reply arrives, so taps made
					// while a reply is pending still count toward the limit.
					Rnew_1.requestCount++;
					activity.serialNumberView.setText("第一次连接较慢，需20s");
					NumberRequest request = new NumberRequest(activity,HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);
					new Thread(request).start();
				}else
					activity.serialNumberView.setText("请使用完后再来领取");
			}else
				Toast.makeText(activity.getBaseContext(), "请打开网络连接", Toast.LENGTH_SHORT).show();
			break;
		case R.id.n_1next:
			intent.setComponent(new ComponentName(activity,Rnew_2.class));
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			activity.startActivity(intent);
			break;
		}
	}
}

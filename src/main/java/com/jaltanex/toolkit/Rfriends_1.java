/*
 * Starts a serial-number request as soon as it is created. initViews binds the serial view and two
 * buttons to one shared click listener, keeps the screen on, and wraps the shared server index
 * back to 0 once it reaches 3. startFetch then, when a network is available, runs FriendsVsRequest
 * on a new thread with the URL at that index, and results come back through fetchHandler.
 * onDestroy drops pending handler work and clears the screen-on flag.
 */
package com.jaltanex.toolkit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import com.jaltanex.data.HttpClientUtil;

public class Rfriends_1 extends Activity {
	/**
	 * This is static, so it keeps its value across instances for the life of the process, unlike
	 * the two per-instance counters below.
	 */
	static int requestCount = 0;
	// 领取回流礼包按钮
	Button getGiftButton;
	// 下一步按钮
	Button nextButton;
	// 序列号
	TextView serialNumberView;
	int clickCount=0;
	int retryCount=0;
	
	// 监听回流礼包按钮与下一步按钮
	View.OnClickListener buttonClickListener = new FriendsGiftClickListener(this);
	/**
	 * 接收请求结果消息
	 */
	@SuppressLint("HandlerLeak")
	public Handler fetchHandler = new FriendsGiftHandler(this);
   
	
	private void initViews(){
		serialNumberView = (TextView) findViewById(R.id.f_1serialNumber);
		getGiftButton = (Button) findViewById(R.id.f_1getgift);
		nextButton = (Button) findViewById(R.id.f_1next);
		
		// 领取回流礼包按钮
		getGiftButton.setOnClickListener(buttonClickListener);
		//点击下一步按钮
		nextButton.setOnClickListener(buttonClickListener);
		// 保持常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//若是错误地址3次重置地址索引
		if(HttpClientUtil.serverIndex >= 3)
			HttpClientUtil.serverIndex = 0;
	}

	/**
	 * 请求获取序列号
	 */
	private void startFetch(){
		//根据联网情况请求网络项目
        if (isNetworkAvailable(getBaseContext())) {
        	// initViews runs first in onCreate, so by the time the index is read here it has
        	// already been wrapped below 3.
        	FriendsVsRequest vsc = new FriendsVsRequest(this, HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);
        	new Thread(vsc).start();
		}
	}
	
	/**
	 * 检查联网情况
	 * 
	 * @param context
	 * @return true or false
	 */
	public boolean isNetworkAvailable(Context context){
		if (context != null){
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null){
				return info.isAvailable();
			}
		}
		return false;
	}
	

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rfriends_1);
        initViews();
        startFetch();
    }
    
    //回收数据
    @Override
    protected void onDestroy() {
    	// Passing null removes every pending callback and message, so none is handled after the
    	// activity is destroyed.
    	fetchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        //取消常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
}

/*
 * Shows Smounts10.resultList when message 1 arrives, but only while the activity's resultVisible
 * flag is set. Every message is then also passed to the base Handler.
 */
package com.jaltanex.toolkit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 坐骑专用的handler，让listview出现
 *
 */
class SmountsVisibilityHandler extends Handler{
	private Smounts10 activity;
	
	SmountsVisibilityHandler(Smounts10 act){
		this.activity = act;
	}
	
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 1:
			if(activity.resultVisible){
				activity.resultList.setVisibility(View.VISIBLE);
			}
			break;
		}
	    super.handleMessage(msg);  	
    }
}

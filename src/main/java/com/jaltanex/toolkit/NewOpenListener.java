/*
 * Opens Rnew_1 from Rnew05 when a network connection is available, and otherwise shows a toast
 * asking to turn one on.
 */
package com.jaltanex.toolkit;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 跳转的监听器
 *
 */
class NewOpenListener implements View.OnClickListener{
	private Intent intent;
	private Rnew05 activity;
	
	NewOpenListener(Rnew05 act){
		this.activity = act;
		this.intent = new Intent();
	}
	
	@Override
	public void onClick(View v){
		
		if(activity.isNetworkAvailable(activity.getBaseContext())){
			//跳转到Rnew_1
			ComponentName cn = new ComponentName(activity,Rnew_1.class);
			intent.setComponent(cn);
			// NO_HISTORY keeps Rnew_1 out of the back stack after it is left; the same Intent
			// object serves every click.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			activity.startActivity(intent);
		}else{
			Toast.makeText(activity.getBaseContext(),"请打开网络连接",Toast.LENGTH_SHORT).show();
		}
	}
}

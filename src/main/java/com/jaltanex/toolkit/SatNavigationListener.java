/*
 * Routes the Osat13 buttons: o_bt1 opens Osat_1, o_bt2 opens Osat_2, and clicks from any other
 * view do nothing.
 */
package com.jaltanex.toolkit;

import android.content.Intent;
import android.view.View;

class SatNavigationListener implements View.OnClickListener{
	private Osat13 activity;
	
	SatNavigationListener(Osat13 act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v){
		Intent intent;
		switch(v.getId()){
		case R.id.o_bt1:
			intent = new Intent(activity,Osat_1.class);
			activity.startActivity(intent);
			break;
		case R.id.o_bt2:
			intent = new Intent(activity,Osat_2.class);
			activity.startActivity(intent);
			break;
		}
	}
}

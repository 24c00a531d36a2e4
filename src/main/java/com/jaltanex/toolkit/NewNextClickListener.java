/*
 * Click handler that starts Rnew_3 from the Rnew_2 activity it is constructed with, using an
 * explicit component intent.
 */
package com.jaltanex.toolkit;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class NewNextClickListener implements View.OnClickListener{
	private Rnew_2 activity;
	
	NewNextClickListener(Rnew_2 act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v){
		Intent intent = new Intent();
		// The held activity also serves as the Context for the ComponentName.
		intent.setComponent(new ComponentName(activity,Rnew_3.class));
		// NO_HISTORY drops Rnew_3 once the user leaves it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		activity.startActivity(intent);
	}
}

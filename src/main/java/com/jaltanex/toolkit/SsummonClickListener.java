/*
 * Passes every click on the view this listener is set on to Ssummon11.calculate.
 */
package com.jaltanex.toolkit;

import android.view.View;

class SsummonClickListener implements View.OnClickListener{
	private Ssummon11 activity;
	
	SsummonClickListener(Ssummon11 act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v){
		activity.calculate();
	}
}

/*
 * Sends every click on the attached view to Rexp01.calculate.
 */
package com.jaltanex.toolkit;

import android.view.View;

class ExpClickListener implements View.OnClickListener{
	private Rexp01 activity;
	
	ExpClickListener(Rexp01 act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v){
		activity.calculate();
	}
}

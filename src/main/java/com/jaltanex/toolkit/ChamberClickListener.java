/*
 * Forwards every click on the view this listener is set on straight to Ochamber14.calculate.
 */
package com.jaltanex.toolkit;

import android.view.View;

//点击计算
class ChamberClickListener implements View.OnClickListener{
	private Ochamber14 activity;
	
	ChamberClickListener(Ochamber14 act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v){
		
		activity.calculate();
	}
}

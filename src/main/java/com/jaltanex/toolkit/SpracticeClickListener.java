/*
 * Runs Spractice12.calculate on every click of the view this listener is set on.
 */
package com.jaltanex.toolkit;

import android.view.View;

class SpracticeClickListener implements View.OnClickListener{
	private Spractice12 activity;
	
	SpracticeClickListener(Spractice12 act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v){
		activity.calculate();
	}
}

/*
 * Each click first checks the current answer in Osat_2 and only then loads the next question.
 */
package com.jaltanex.toolkit;

import android.view.View;

class Sat2ClickListener implements View.OnClickListener{
	private Osat_2 activity;
	
	Sat2ClickListener(Osat_2 act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v){
		
		activity.checkAnswer();
		activity.loadQuestion();
	}
}

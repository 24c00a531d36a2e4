/*
 * On Enter key-down in the attached view, hides the soft keyboard and calls Spractice12.calculate;
 * other keys and the key-up half of Enter return false.
 */
package com.jaltanex.toolkit;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SpracticeEnterKeyListener implements View.OnKeyListener{
	private Spractice12 activity;
	
	SpracticeEnterKeyListener(Spractice12 act){
		this.activity = act;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event){
		boolean rtnval = false;
		
		if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
			InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	        if (imm.isActive()) {
	            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
	            activity.calculate();	            
	        }
	        // True is returned for Enter even if the input method was inactive and no calculation
	        // ran.
	        rtnval =  true;
		}
		return rtnval;
		
	}
}

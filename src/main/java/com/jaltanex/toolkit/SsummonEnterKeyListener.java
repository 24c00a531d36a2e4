/*
 * Hides the soft keyboard and runs Ssummon11.calculate when Enter goes down in the attached view;
 * anything else returns false for the view to handle.
 */
package com.jaltanex.toolkit;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SsummonEnterKeyListener implements View.OnKeyListener{
	private Ssummon11 activity;
	
	SsummonEnterKeyListener(Ssummon11 act){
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
	        // Enter counts as handled even when the input method was inactive and nothing was
	        // calculated.
	        rtnval =  true;
		}
		return rtnval;
		
	}
}

/*
 * Key handler that treats Enter in its owner's fields as a request to calculate experience, after
 * hiding the soft keyboard.
 */
package com.jaltanex.toolkit;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ElixirKeyListener implements View.OnKeyListener {
	final Selixir08 owner;
	
	ElixirKeyListener(final Selixir08 owner) {
		this.owner = owner;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		
		// Only the key-down of Enter is consumed; its key-up and all other keys return false and
		// pass on to the view.
		if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			
			// calculateExperience() runs only while an input method reports active, but Enter is
			// consumed either way.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				owner.calculateExperience();
			}
			
			handled = true;
		}
		
		return handled;
	}

}

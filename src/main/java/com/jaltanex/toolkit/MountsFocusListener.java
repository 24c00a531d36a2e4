/*
 * Hides the owner's result list whenever a watched view gains focus; losing focus changes nothing.
 */
package com.jaltanex.toolkit;

import android.view.View;

class MountsFocusListener implements View.OnFocusChangeListener {
	final Smounts10 owner;
	
	MountsFocusListener(final Smounts10 owner) {
		this.owner = owner;
	}
	@Override
	public void onFocusChange(View v, boolean focus) {
		if (focus) {
			owner.resultList.setVisibility(View.GONE);
		}
	}

}

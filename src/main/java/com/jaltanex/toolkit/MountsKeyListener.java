/*
 * Key handler that sends keys on the sm_strank field to onEnterKey and keys on any other view to
 * moveFocusNext.
 */
package com.jaltanex.toolkit;

import android.view.KeyEvent;
import android.view.View;

class MountsKeyListener implements View.OnKeyListener {
	final Smounts10 owner;

	MountsKeyListener(final Smounts10 owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean keyHandled = true;

		switch (v.getId()) {
		case R.id.sm_strank:
			keyHandled = owner.onEnterKey(v, keyCode, event);
			break;
		default:
			keyHandled = owner.moveFocusNext(v, keyCode, event);
			break;
		}
		// Whatever the owner's method returns decides whether the key is consumed.
		return keyHandled;
	}
}

/*
 * Click handler that forwards every click to its owner's calculate(), whichever view was pressed.
 */
package com.jaltanex.toolkit;

import android.view.View;

class PracticeClickListener implements View.OnClickListener {
	final Rpractice03 owner;
	
	PracticeClickListener(final Rpractice03 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.calculate();
	}

}

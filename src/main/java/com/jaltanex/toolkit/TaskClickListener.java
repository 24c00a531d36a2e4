/*
 * Click handler that runs its owner's calculate() for any click, whichever view was pressed.
 */
package com.jaltanex.toolkit;

import android.view.View;

class TaskClickListener implements View.OnClickListener {
	final Rtask04 owner;
	
	TaskClickListener(final Rtask04 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.calculate();
	}

}

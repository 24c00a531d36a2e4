/*
 * Click handler that forwards every click to its owner's calculate(), whichever view was pressed.
 */
package com.jaltanex.toolkit;

import android.view.View;

class Skill2ClickListener implements View.OnClickListener {
	final Rskill_2 owner;
	
	Skill2ClickListener(final Rskill_2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.calculate();
	}

}

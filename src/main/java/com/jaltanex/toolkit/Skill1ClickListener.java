/*
 * Click handler that forwards every click to its owner's calculate(), whichever view was pressed.
 */
package com.jaltanex.toolkit;

import android.view.View;

class Skill1ClickListener implements View.OnClickListener {
	final Rskill_1 owner;

	Skill1ClickListener(final Rskill_1 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.calculate();
	}
}

/*
 * Recalculates through the owner's calculate() whenever the checked radio button in the group
 * changes.
 */
package com.jaltanex.toolkit;

import android.widget.RadioGroup;

class TaskRadioListener implements RadioGroup.OnCheckedChangeListener {
	final Rtask04 owner;
	
	TaskRadioListener(final Rtask04 owner) {
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		owner.calculate();
	}

}

/*
 * Selection handler that clears its owner's fields whenever any spinner item is chosen, so values
 * from the previous choice don't stay; clearing the selection does nothing.
 */
package com.jaltanex.toolkit;

import android.view.View;
import android.widget.AdapterView;

class Skill2SelectListener implements AdapterView.OnItemSelectedListener {
	final Rskill_2 owner;
	
	Skill2SelectListener(final Rskill_2 owner) {
		this.owner = owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.clearFields();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}

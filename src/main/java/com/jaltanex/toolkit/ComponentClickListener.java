/*
 * Click handler that runs its owner's queryComponent() for any click, whichever view was pressed.
 */
package com.jaltanex.toolkit;

import android.view.View;

class ComponentClickListener implements View.OnClickListener {
	final Scomponent09 owner;
	
	ComponentClickListener(final Scomponent09 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.queryComponent();
	}

}

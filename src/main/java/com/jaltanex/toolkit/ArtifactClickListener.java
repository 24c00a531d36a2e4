/*
 * Click handler that forwards every click to its owner's calculate(), whichever view was pressed.
 */
package com.jaltanex.toolkit;

import android.view.View;

class ArtifactClickListener implements View.OnClickListener {
	final Sartifact07 owner;
	
	ArtifactClickListener(final Sartifact07 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.calculate();
	}

}

/*
 * Click handler that forwards every click to its owner's calculateExperience().
 */
package com.jaltanex.toolkit;

import android.view.View;

class ElixirClickListener implements View.OnClickListener {
	final Selixir08 owner;
	
	ElixirClickListener(final Selixir08 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.calculateExperience();
	}

}

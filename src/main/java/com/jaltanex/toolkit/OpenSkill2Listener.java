/*
 * Click handler that opens the Rskill_2 screen with FLAG_ACTIVITY_NO_HISTORY, so that screen is
 * not kept in the back stack once the user leaves it.
 */
package com.jaltanex.toolkit;

import android.content.Intent;
import android.view.View;

class OpenSkill2Listener implements View.OnClickListener {
	final Rskill_1 owner;
	
	OpenSkill2Listener(final Rskill_1 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, Rskill_2.class);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		
		owner.startActivity(intent);
	}

}

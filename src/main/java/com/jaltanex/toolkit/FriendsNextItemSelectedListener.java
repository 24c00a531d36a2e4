/*
 * Shows the reward text for the chosen spinner entry in Rfriends_2.rewardView.
 */
package com.jaltanex.toolkit;

import android.view.View;
import android.widget.AdapterView;

class FriendsNextItemSelectedListener implements AdapterView.OnItemSelectedListener{
	private Rfriends_2 activity;
	
	FriendsNextItemSelectedListener(Rfriends_2 act){
		this.activity = act;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view,
	int pos, long id){
		String msg = "";
		// Switches on the row id rather than the position; any id other than 0 writes an empty
		// string.
		switch((int)id){
		case 0:
			msg = "叶子猪";
			break;
		}
		activity.rewardView.setText(msg);
	}
	
	@Override
	public void onNothingSelected(AdapterView parent){
		
	}
}

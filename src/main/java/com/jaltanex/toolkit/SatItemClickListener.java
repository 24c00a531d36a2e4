/*
 * Opens the Osat_1 popup for the tapped row, passing its position and view along with two zero
 * arguments.
 */
package com.jaltanex.toolkit;

import android.view.View;
import android.widget.AdapterView;

class SatItemClickListener implements AdapterView.OnItemClickListener{
	private Osat_1 activity;
	
	SatItemClickListener(Osat_1 act){
		this.activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView parent,View view,int pos,long id){
		activity.showPopup(0,0,pos,view);
	}
}

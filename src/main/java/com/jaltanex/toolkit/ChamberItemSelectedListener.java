/*
 * Recalculates the Ochamber14 result each time a different item is chosen in the attached adapter
 * view; losing the selection triggers nothing.
 */
package com.jaltanex.toolkit;

import android.view.View;
import android.widget.AdapterView;

//当所选内容改变时
class ChamberItemSelectedListener implements AdapterView.OnItemSelectedListener{
	private Ochamber14 activity;
	
	ChamberItemSelectedListener(Ochamber14 act){
		this.activity = act;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view,
    int position, long id){
		activity.calculate();
	}
	
	@Override
	public void onNothingSelected(AdapterView parent){
		
	}
}

/*
 * Selection handler shared by two spinners and told apart by view id: choosing a group rebuilds
 * the name spinner for that group, and any choice in either spinner clears the old results.
 */
package com.jaltanex.toolkit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class ComponentSelectListener implements AdapterView.OnItemSelectedListener {
	final Scomponent09 owner;
	
	ComponentSelectListener(final Scomponent09 owner) {
		this.owner = owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		switch (parent.getId()) {
		case R.id.sc_sch:
			// The name list and the adapter both come from the same position, so the field and the
			// spinner contents describe one group.
			owner.nameList = owner.getTalismanGroup(pos);
			
			ArrayAdapter<String> adapter = owner.createTalismanAdapter(pos);
			
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			owner.nameSpinner.setAdapter(adapter);
			owner.nameSpinner.setPrompt("\u8bf7\u9009\u62e9\u7b26\u77f3");
			// Results are cleared because they belonged to the previous group's entry.
			owner.clearResults();
			break;
		case R.id.sc_name:
			owner.clearResults();
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}

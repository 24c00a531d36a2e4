/*
 * Re-runs the Osat_1 search on each change to the search text and rebuilds the result list with a
 * new adapter.
 */
package com.jaltanex.toolkit;

import android.text.Editable;
import android.text.TextWatcher;

class SatSearchTextWatcher implements TextWatcher{
	private Osat_1 activity;
	
	SatSearchTextWatcher(Osat_1 act){
		this.activity = act;
	}
	
	@Override
	public void afterTextChanged(Editable s){
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start,
	int count, int after){
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start,
	int before, int count){
		if(activity.results != null){
			activity.results.clear();
		}
		// An empty query skips the search, leaving results as just cleared.
		if(s.length() != 0){
			activity.search(s);
		}
		//更新listview内容
		SatListAdapter adapter = new SatListAdapter(activity,activity);
		activity.resultList.setAdapter(adapter);
	}
}

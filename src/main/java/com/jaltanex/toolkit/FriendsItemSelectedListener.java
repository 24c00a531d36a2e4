/*
 * Puts the conditions for the chosen spinner position into Rfriends06.conditionView. Position 0
 * shows the styled caption from buildCaption, position 1 a fixed text, and any other position an
 * empty string.
 */
package com.jaltanex.toolkit;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

class FriendsItemSelectedListener implements AdapterView.OnItemSelectedListener{
	private Rfriends06 activity;
	
	FriendsItemSelectedListener(Rfriends06 act){
		this.activity = act;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view,int pos, long id){
		String msg = "";
		// The caption is built on every selection, even when plain text is shown.
		SpannableString ss = activity.buildCaption();
		boolean useSpannable = false;
		switch(pos){
		case 0:
			useSpannable = true;
			break;
		case 1:
			msg = "1.30天内登陆时间少于2小时\n2.人物≥50级\n奖励：经验、钱，优惠卡，副本积分等";
			break;
		}
		if(useSpannable){
			activity.conditionView.setText(ss);
		}else{
			activity.conditionView.setText(msg);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView parent){
		
	}
}

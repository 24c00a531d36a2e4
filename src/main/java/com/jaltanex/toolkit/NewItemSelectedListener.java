/*
 * Shows the eligibility rules and rewards for the chosen spinner position in Rnew05.conditionView;
 * positions 0 to 3 each have fixed text.
 */
package com.jaltanex.toolkit;

import android.view.View;
import android.widget.AdapterView;

class NewItemSelectedListener implements AdapterView.OnItemSelectedListener{
	private Rnew05 activity;
	
	NewItemSelectedListener(Rnew05 act){
		this.activity = act;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view,int pos, long id){
		String msg = "";
		switch(pos){
		case 0:
			msg = "1.新注册帐号\n2.帐号从未登陆网易旗下任何游戏\n3.服务器开区时间超过60天\n奖励：0-50级有经验、钱，狸BB，变身，回梦丹，优惠卡等";
			break;
		case 1:
			msg = "1.新注册帐号\n奖励：D5狗，经验、钱，优惠卡等";
			break;
		case 2:
			msg = "1.大于30级\n奖励：优惠卡，回梦丹，称谓等";
			break;
		case 3:
			msg = "1.新注册帐号\n奖励：所有媒体礼包只能领取一个，请自行选择";
			break;
		}
		// Set after the switch, so any other position overwrites the old text with an empty
		// string.
		activity.conditionView.setText(msg);
	}
	
	@Override
	public void onNothingSelected(AdapterView parent){
		
	}
}

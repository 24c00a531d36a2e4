/*
 * Shows a single-entry gift spinner and leaves the response to a selection to a listener built
 * with this activity. That listener can reach rewardSpinner and rewardView as package-private
 * fields.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class Rfriends_2 extends Activity {
	
	Spinner rewardSpinner;//礼品项
	TextView rewardView;//礼品提示
	
	// 列表项选择监听器
	AdapterView.OnItemSelectedListener itemSelectListener = new FriendsNextItemSelectedListener(this);

	private void initViews() {
		// This relies on setContentView having run first. Once an adapter is set, Android normally
		// reports the initial position-0 selection after layout, so the listener can fire without
		// any user action.
		rewardSpinner = (Spinner) findViewById(R.id.f_3selgift);
		rewardView = (TextView) findViewById(R.id.f_reward);
		  // 将可选项与ArrayAdapter连接起来
        final String giftValues[] = { "叶子猪VIP回流礼包" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( 
				this, R.layout.mspinner, giftValues );
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		rewardSpinner.setAdapter(adapter);
		rewardSpinner.setPrompt("选择礼包");
		
		//礼品选择项监听
		rewardSpinner.setOnItemSelectedListener(itemSelectListener);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rfriends_2);
        initViews();
    }
}

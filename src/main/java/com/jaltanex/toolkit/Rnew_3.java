/*
 * Shows a seven-entry spinner of pets with a prompt, and hands selection handling to a
 * ChannelSelectListener built with this activity. rewardSpinner and rewardView are package-private
 * so that listener can reach them.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class Rnew_3 extends Activity {
	Spinner rewardSpinner;//礼品项
	TextView rewardView;//礼品提示
	
	// 列表项选择监听器
	AdapterView.OnItemSelectedListener itemSelectListener = new ChannelSelectListener(this);

	private void initViews() {
		// This relies on setContentView having run first. Once the adapter is set, Android
		// normally reports the initial position-0 selection after layout, so the listener can run
		// once before any user choice.
		rewardSpinner = (Spinner) findViewById(R.id.n_3selgift);
		rewardView = (TextView) findViewById(R.id.n_reward);
		//将可选框与ArrayAdapter连接起来
        final String giftValues[] = { "章鱼", "狸", "黑泡泡", "变异海星", "狼", "马面", "瑞兽" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( 
				this, R.layout.mspinner, giftValues );
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		rewardSpinner.setAdapter(adapter);
		rewardSpinner.setPrompt("请选择BB");
		
		//礼品选择项监听
		rewardSpinner.setOnItemSelectedListener(itemSelectListener);	
	}
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rnew_3);
        initViews();      
    }
}

/*
 * Builds a screen where a spinner offers four gift types and a button claims the chosen one.
 * Selection and click handling live in listener objects that are given this activity. onCreate
 * sets the layout, runs initViews to bind the views and attach the adapter and listeners, then
 * showCaption writes a caption with one clause in red.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class Rnew05 extends Activity {
	TextView captionView; // 标注说明
	TextView conditionView; // 标注条件
	Spinner giftSpinner; // 选择礼包下拉
	Button getGiftButton; // 领取新手礼包按钮
	
	// 监听器：选择礼包项监听器
	AdapterView.OnItemSelectedListener giftSelectListener = new NewItemSelectedListener(this);
	// 监听器：领取礼包按钮
	View.OnClickListener getGiftClickListener = new NewOpenListener(this);
		
	/**
	 * This must run after setContentView, since each findViewById searches that layout.
	 */
	private void initViews() {
		giftSpinner = (Spinner) findViewById(R.id.n_selgift);
		captionView = (TextView) findViewById(R.id.n_caption);
		conditionView = (TextView) findViewById(R.id.n_condition);
		getGiftButton = (Button) findViewById(R.id.n_getgift);
		
		// 将可选内容与ArrayAdapter连接起来 
        final String giftItems[] = { "迎新礼包", "微信礼包1", "微信礼包2", "媒体礼包(自选)" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( 
				this, R.layout.mspinner, giftItems );
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		giftSpinner.setAdapter(adapter);
		giftSpinner.setPrompt("请选择礼包");
		// 表示点击领取礼包
		getGiftButton.setOnClickListener(getGiftClickListener);
		// 礼包类型
		giftSpinner.setOnItemSelectedListener(giftSelectListener);
	}
	
	private void showCaption(){
		// The span offsets 12 and 23, with the end excluded, cover the clause from 迎新礼包 through
		// 使用. Changing the text means recounting them.
		SpannableString caption = new SpannableString(
				"共4种礼包，可同时领取。迎新礼包必须第一个使用，否则无法使用。");
		// 标红迎新礼包的使用说明
		caption.setSpan(new ForegroundColorSpan(Color.RED), 12, 23,	Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// captionView is only bound in initViews, so this must come after it.
		captionView.setText(caption);
	}
	
	/**
	 * 检查联网情况
	 * 
	 * @param context
	 * @return true or false
	 */
	public boolean isNetworkAvailable(Context context){
		// Returns false for a null context or when there is no active network. Otherwise it
		// reports whether the active network is available.
		if (context != null){
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null){
				return info.isAvailable();
			}
		}
		return false;
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rnew05);
        initViews();        
        showCaption();
    }
}

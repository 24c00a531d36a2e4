/*
 * Builds a screen where a spinner offers two gift types and a button claims the chosen one.
 * Selection and click handling live in listener objects that are given this activity. onCreate
 * sets the layout, runs initViews to bind the views and attach the adapter and listeners, then
 * writes a plain caption into captionView.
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

public class Rfriends06 extends Activity {
	TextView captionView; // 标注说明
	TextView conditionView; // 标注条件
	Spinner giftSpinner; // 选择礼包下拉
	Button getGiftButton; // 领取礼包按钮
	
	// 监听器：选择回流礼包项监听器
	AdapterView.OnItemSelectedListener giftSelectListener = new FriendsItemSelectedListener(this);
	// 监听器：领取回流礼包按钮
	View.OnClickListener getGiftClickListener = new FriendsOpenListener(this);
	
	/**
	 * This must run after setContentView, since every findViewById here looks in that layout.
	 */
	private void initViews() {
		giftSpinner = (Spinner) findViewById(R.id.f_selgift);
		captionView = (TextView) findViewById(R.id.f_caption);
		conditionView = (TextView) findViewById(R.id.f_condition);
		getGiftButton = (Button) findViewById(R.id.f_getgift);
		// 将可选内容与ArrayAdapter连接起来 
        final String giftItems[] = { "老朋友礼包", "媒体礼包" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, R.layout.mspinner, giftItems );
		// The open drop-down uses the platform list-item layout, while the closed spinner uses
		// R.layout.mspinner.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		giftSpinner.setAdapter(adapter);
		giftSpinner.setPrompt("请选择礼包");
		
		// 表示点击领取礼包
		getGiftButton.setOnClickListener(getGiftClickListener);
		// 礼包类型
		giftSpinner.setOnItemSelectedListener(giftSelectListener);
	}
	
	final SpannableString buildCaption() {
		SpannableString caption = new SpannableString("1.30天内登陆时间少于2小时\n2.人物≥30级，上次激活≥90天\n3.购买角色30天后才能激活\n奖励：经验、钱，免费4小时，双倍，BB装备等\n注：是老朋友礼包，不是老玩家回流礼包");
		// Offsets are character positions in the string above, with the end excluded, so editing
		// the text shifts which characters turn red. The inclusive flag only affects text later
		// inserted at the span edges.
		caption.setSpan(new ForegroundColorSpan(Color.RED), 74, 90,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return caption;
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
        setContentView(R.layout.rfriends06);
        initViews();
        captionView.setText("共2种礼包，可同时领取。礼包不影响原回归奖励");
    }
}

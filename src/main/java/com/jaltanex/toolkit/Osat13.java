/*
 * Shows a layout with two buttons and routes clicks on both of them to one SatNavigationListener,
 * which is created with this activity.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Osat13 extends Activity {

	/**
	 * A single listener instance is shared by both buttons.
	 */
	View.OnClickListener clickListener = new SatNavigationListener(this);

	Button firstButton, secondButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.osat13);
		firstButton = (Button) findViewById(R.id.o_bt1);
		secondButton = (Button) findViewById(R.id.o_bt2);
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
	}
}

/*
 * Shows a fixed layout and has no behaviour of its own.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.os.Bundle;

public class Ocontact17 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ocontact17);
	}
}

/*
 * A single-step screen that keeps the display on while shown and passes the next-button click to a
 * listener built with this activity. The screen-on flag is added in onCreate and cleared in
 * onDestroy.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class Rnew_2 extends Activity {
	Button nextButton; // 下一步按钮
	
	// 监听器
	View.OnClickListener nextClickListener = new NewNextClickListener(this);

	private void initViews() {
		nextButton = (Button) findViewById(R.id.n_2next);
		// 下一步按钮
		nextButton.setOnClickListener(nextClickListener);
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set on the window, so it applies whichever layout is set after it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.rnew_2);
        initViews();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

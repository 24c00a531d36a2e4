/*
 * Click handler for the mounts screen: the calculate button hides the keyboard and recalculates,
 * and a click on any other view hides the result list.
 */
package com.jaltanex.toolkit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MountsClickListener implements View.OnClickListener {
	final Smounts10 owner;

	MountsClickListener(final Smounts10 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sm_bt:
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}

			// run() is called directly, so its body finishes on this thread before calculate()
			// starts.
			owner.calcThread.run();
			owner.calculate();

			break;

		default:
			owner.resultList.setVisibility(View.GONE);
			break;
		}
	}
}

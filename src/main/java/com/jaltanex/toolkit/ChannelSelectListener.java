/*
 * Selection handler that writes a fixed text label for the chosen spinner row into its owner's
 * rewardView, replacing whatever it showed before.
 */
package com.jaltanex.toolkit;

import android.view.View;
import android.widget.AdapterView;

class ChannelSelectListener implements AdapterView.OnItemSelectedListener {
	final Rnew_3 owner;
	
	ChannelSelectListener(final Rnew_3 owner) {
		this.owner = owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int p, long id) {
		// Stays empty for any row id outside 0 to 6, so such a choice clears the view.
		String channelName = "";
		
		// Keys on the row id, cast from long to int, rather than on the position p.
		switch ((int)id) {
		case 0:
			channelName = "17173";
			break;
		case 1:
			channelName = "\u5b98\u7f51\uff08\u4e0d\u63a8\u8350\uff0c\u524d\u9762\u5df2\u9886\u53d6\u76f8\u540cBB\uff09";
			break;
		case 2:
			channelName = "\u53f6\u5b50\u732a";
			break;
		case 3:
			channelName = "qq";
			break;
		case 4:
			channelName = "\u591a\u73a9\uff0c\u821c\u7f51\uff0c360";
			break;
		case 5:
			channelName = "\u8fc5\u96f7\uff0c360";
			break;
		case 6:
			channelName = "\u65b0\u6d6a\uff08\u4e0d\u63a8\u8350\uff0c\u524d\u9762\u5df2\u9886\u53d6\u76f8\u540cBB\uff09";
			break;
		}
		
		owner.rewardView.setText(channelName);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}

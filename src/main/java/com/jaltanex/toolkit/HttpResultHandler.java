/*
 * Handler that parses a download result posted under the key httpResult as two comma-separated
 * parts and, when the first part is the code -1, starts the download again on the next server.
 */
package com.jaltanex.toolkit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.jaltanex.data.HttpClientUtil;

class HttpResultHandler extends Handler {
	final MultiScreenActivity activity;
	
	HttpResultHandler(final MultiScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1 :
				final Bundle b = msg.getData();
				final String[] result = b.getString("httpResult").split(",");

				// Results that do not split into exactly two parts are ignored.
				if (result.length == 2) {
					final int responseCode = Integer.parseInt(result[0]);

					// Each failure advances both the activity's retry count and the shared static
					// server index.
					if (responseCode == -1) {
						activity.retryCount++;
						HttpClientUtil.serverIndex++;
					}

					// Retry on failure while fewer than three servers have been tried
					if (activity.retryCount % 3 == 1 && responseCode == -1 && HttpClientUtil.serverIndex < 3) {
						// Example: from 0 and 0, the first two failures give 1/1 and 2/2 and are
						// both retried; the third gives 3/3 and stops.
						activity.startDownloadThread();
					} else if (activity.retryCount % 3 == 2 && responseCode == -1 && HttpClientUtil.serverIndex < 3) {
						activity.startDownloadThread();
					}
				}
		}

		super.handleMessage(msg);
	}
}

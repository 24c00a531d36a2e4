/*
 * Runnable that waits 150 ms and then sends message code 1 to its owner's uiHandler; if
 * interrupted it prints the trace and sends nothing.
 */
package com.jaltanex.toolkit;

import android.os.Message;

class DelayedMessageTask implements Runnable {
	final Smounts10 owner;

	DelayedMessageTask(final Smounts10 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(150);
			Message m = new Message();
			m.what = 1;
			owner.uiHandler.sendMessage(m);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}

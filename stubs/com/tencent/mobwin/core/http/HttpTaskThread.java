// Stand-in for the ad network's HttpTaskThread (an ad service): runs its task's send().
package com.tencent.mobwin.core.http;

class HttpTaskThread extends Thread {
	private final HttpTask task;

	HttpTaskThread(HttpTask task) {
		this.task = task;
	}

	public void run() {
		task.send();
	}
}

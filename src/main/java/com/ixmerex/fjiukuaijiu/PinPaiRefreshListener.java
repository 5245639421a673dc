/*
 * Reloads the brand list on pull-to-refresh with a fresh LoadBrandTask on a fixed URL.
 */
package com.ixmerex.fjiukuaijiu;

import android.os.AsyncTask;
import android.widget.ListView;

import com.ixmerex.fjiukuaijiu.view.PullToRefreshBase;

class PinPaiRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final PinPaiActivity activity;

	PinPaiRefreshListener(PinPaiActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Skips while the task is null or still running, so only one load runs at a time; a
		// finished task is replaced because an AsyncTask runs only once.
		if (this.activity.loadTask == null || this.activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}

		this.activity.loadTask = this.activity.new LoadBrandTask();
		this.activity.loadTask
				.execute(new String[]{"http://discount.brand-feed.example/lws/view/zhe_800brand/brandtitle.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android"});
	}

	public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
	}
}

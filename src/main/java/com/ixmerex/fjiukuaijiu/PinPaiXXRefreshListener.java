/*
 * Reloads one brand's goods on pull-to-refresh by starting a fresh LoadBrandTask of the activity
 * on a URL that ends with its brandId.
 */
package com.ixmerex.fjiukuaijiu;

import android.os.AsyncTask;
import android.widget.ListView;

import com.ixmerex.fjiukuaijiu.view.PullToRefreshBase;

class PinPaiXXRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final PinPaiXXActivity activity;

	PinPaiXXRefreshListener(PinPaiXXActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Ignores the pull while the task is null or still running; a finished task is replaced,
		// since an AsyncTask runs only once.
		if (this.activity.loadTask == null || this.activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}

		this.activity.loadTask = this.activity.new LoadBrandTask();
		this.activity.loadTask
				.execute(new String[]{"http://discount.brand-feed.example/lws/view/zhe_800brand/brand_cont.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&brand="
						+ this.activity.brandId});
	}

	public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
	}
}

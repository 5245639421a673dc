/*
 * Loads one deals list into a pull-to-refresh goods grid. onCreate reads the extras, wires the
 * grid and starts a LoadGoodsTask; a pull calls onRefresh, which starts another for the same url.
 * Each task fetches through GoodsItemAdapter.fetchGoods and, on success, swaps the adapter's items
 * and returns the grid to its top.
 */
package com.ixmerex.fjiukuaijiu;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixmerex.fjiukuaijiu.model.GoodsItem;
import com.ixmerex.fjiukuaijiu.view.PullToRefreshBase;
import com.ixmerex.fjiukuaijiu.view.PullToRefreshGridView;

import java.util.List;

/**
 * Goods grid of the list at extra "url", under the extra "title".
 */
public class MainActivity2 extends Activity implements PullToRefreshBase.OnRefreshListener<GridView> {

	PullToRefreshGridView gridView;
	ImageView backTopButton;
	private ProgressBar loadingBar;
	private GoodsItemAdapter adapter;
	private LoadGoodsTask loadTask;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called from onCreate, which lets XiangSiActivity pick another layout; any layout it
		// returns must hold every view looked up below.
		setContentView(contentLayout());
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		url = getIntent().getStringExtra("url");
		gridView = (PullToRefreshGridView) findViewById(R.id.gridView1);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		backTopButton = (ImageView) findViewById(R.id.back_top);
		backTopButton.setOnClickListener(new MainActivity2BackTopListener(this));
		adapter = new GoodsItemAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(this);
		gridView.setOnItemClickListener(new MainActivity2ItemClickListener(this));
		gridView.setOnScrollListener(new MainActivity2ScrollListener(this));
		loadTask = new LoadGoodsTask();
		loadTask.execute(url);
	}

	int contentLayout() {
		return R.layout.activity_goods;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		// An AsyncTask runs only once, so each refresh needs a new one; a pull during a load is
		// ignored, and its header stays until that load ends.
		if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new LoadGoodsTask();
			loadTask.execute(url);
		}
	}

	@Override
	public void onLoadMore(PullToRefreshBase<GridView> refreshView) {
	}

	class LoadGoodsTask extends AsyncTask<String, Void, List<GoodsItem>> {

		@Override
		protected void onPreExecute() {
			loadingBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected List<GoodsItem> doInBackground(String... urls) {
			return GoodsItemAdapter.fetchGoods(MainActivity2.this, urls[0]);
		}

		@Override
		protected void onPostExecute(List<GoodsItem> result) {
			// A failed load keeps the goods shown.
			loadingBar.setVisibility(View.GONE);
			// Runs before the null check so the refresh header hides after a failed load too.
			gridView.onRefreshComplete();
			if (result != null) {
				adapter.items = result;
				adapter.notifyDataSetChanged();
				// The new list starts at its first cell, so the back-top button is hidden as well.
				gridView.refreshableView.setSelection(0);
				backTopButton.setVisibility(View.GONE);
			}
		}
	}
}

/*
 * Builds a header from the intent's "img" and "cont" extras in the brand row layout and lists the
 * goods of brandId under it with GoodsItemAdapter. Loading works as in MainActivity2:
 * GoodsItemAdapter.fetchGoods off the UI thread, then the adapter's items swapped and notified on
 * it. Refresh, taps, scrolling and the back-top button go to listeners that take this activity.
 */
package com.ixmerex.fjiukuaijiu;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.fjiukuaijiu.model.GoodsItem;
import com.ixmerex.fjiukuaijiu.view.PullToRefreshListView;

import java.util.List;

/**
 * Goods of the brand at extra "brand", under the brand's picture and text.
 */
public class PinPaiXXActivity extends Activity {

	PullToRefreshListView listView;
	ImageView backTopButton;
	LoadBrandTask loadTask;
	String brandId;
	private GoodsItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pinpai_xx);
		brandId = getIntent().getStringExtra("brand");
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		listView = (PullToRefreshListView) findViewById(R.id.list);
		backTopButton = (ImageView) findViewById(R.id.back_top);
		backTopButton.setOnClickListener(new PinPaiXXBackTopListener(this));
		// The same layout as a brand row; its title view is left as the layout has it, since the
		// title goes to the top bar above.
		View header = getLayoutInflater().inflate(R.layout.pinpai_item, null);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img"), (ImageView) header.findViewById(R.id.image));
		((TextView) header.findViewById(R.id.content)).setText(getIntent().getStringExtra("cont"));
		listView.refreshableView.addHeaderView(header);
		adapter = new GoodsItemAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PinPaiXXRefreshListener(this));
		listView.setOnItemClickListener(new PinPaiXXItemClickListener(this));
		listView.setOnScrollListener(new PinPaiXXScrollListener(this));
		loadTask = new LoadBrandTask();
		// brandId is appended as is; a missing "brand" extra appends the text null.
		loadTask.execute("http://discount.brand-feed.example/lws/view/zhe_800brand/brand_cont.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&brand="
				+ brandId);
	}

	/**
	 * Loads the brand's goods at the URL it is given; a failed load keeps the goods shown.
	 */
	class LoadBrandTask extends AsyncTask<String, Void, List<GoodsItem>> {

		@Override
		protected List<GoodsItem> doInBackground(String... urls) {
			return GoodsItemAdapter.fetchGoods(PinPaiXXActivity.this, urls[0]);
		}

		@Override
		protected void onPostExecute(List<GoodsItem> result) {
			// Unlike MainActivity2, this neither selects the first row nor hides the back-top
			// button after a load.
			listView.onRefreshComplete();
			if (result != null) {
				adapter.items = result;
				adapter.notifyDataSetChanged();
			}
		}
	}
}

/*
 * Fetches the brand list in a LoadBrandTask started from onCreate and shows it through
 * BrandAdapter under a title-strip header. The network call and JSON parse run in doInBackground;
 * onPostExecute then, on the UI thread, swaps the whole brands list and notifies the adapter,
 * which reads the field on every call. Refresh, item taps, scrolling and the back-top button go to
 * listeners that take this activity.
 */
package com.ixmerex.fjiukuaijiu;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.fjiukuaijiu.model.BrandItem;
import com.ixmerex.fjiukuaijiu.util.NetworkUtil;
import com.ixmerex.fjiukuaijiu.view.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brand list under a title strip; a tap opens the brand's goods.
 */
public class PinPaiActivity extends Activity {

	PullToRefreshListView listView;
	ImageView backTopButton;
	LoadBrandTask loadTask;
	/**
	 * Replaced whole, never edited, and only on the UI thread.
	 */
	private List<BrandItem> brands = new ArrayList<BrandItem>();
	private BrandAdapter adapter = new BrandAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pinpai);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		backTopButton = (ImageView) findViewById(R.id.back_top);
		backTopButton.setOnClickListener(new PinPaiBackTopListener(this));
		// Added before setAdapter, which older ListView versions require; it sits above the
		// adapter rows, so list positions of brands are shifted by the header rows.
		listView.refreshableView.addHeaderView(getLayoutInflater().inflate(R.layout.title_strip, null));
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PinPaiRefreshListener(this));
		listView.setOnItemClickListener(new PinPaiItemClickListener(this));
		listView.setOnScrollListener(new PinPaiScrollListener(this));
		loadTask = new LoadBrandTask();
		loadTask.execute("http://discount.brand-feed.example/lws/view/zhe_800brand/brandtitle.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android");
	}

	/**
	 * Loads the brands at the URL it is given; a failed load keeps the brands shown.
	 */
	class LoadBrandTask extends AsyncTask<String, Void, List<BrandItem>> {

		@Override
		protected List<BrandItem> doInBackground(String... urls) {
			if (!NetworkUtil.isNetworkAvailable(PinPaiActivity.this)) {
				return null;
			}
			List<BrandItem> result = new ArrayList<BrandItem>();
			try {
				// Parsed like GoodsItemAdapter.fetchGoods: an entry missing a key ends the loop
				// with the brands before it, and a body without a "list" array yields an empty
				// list that clears the screen.
				JSONArray array = new JSONObject(NetworkUtil.getContent(urls[0])).getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					BrandItem item = new BrandItem();
					item.setTitle(object.getString("title"));
					item.setContent(object.getString("content"));
					item.setImage(object.getString("image"));
					item.setBrand(object.getString("brand"));
					result.add(item);
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<BrandItem> result) {
			// Before the null check, so the refresh header hides after a failed load too.
			listView.onRefreshComplete();
			if (result != null) {
				brands = result;
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Inner class reading the activity's brands field on each call, so a swapped list shows once
	 * notified.
	 */
	class BrandAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return brands.size();
		}

		@Override
		public Object getItem(int position) {
			return brands.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.pinpai_item, null);
			}
			BrandItem item = brands.get(position);
			// ImageLoader is initialised in TabMainActivity.onCreate, which hosts this screen as a
			// tab.
			ImageLoader.getInstance().displayImage(item.getImage(), (ImageView) view.findViewById(R.id.image));
			((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
			((TextView) view.findViewById(R.id.content)).setText(item.getContent());
			return view;
		}
	}
}

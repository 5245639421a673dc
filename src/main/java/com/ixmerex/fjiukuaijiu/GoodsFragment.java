/*
 * Shows one category of goods in a pull-to-refresh grid, with a header item built from remote
 * config placed ahead of the fetched goods. onCreateView wires the grid, then starts a
 * LoadGoodsTask that downloads and parses JSON on a worker thread. A non-null result replaces the
 * items field, and the adapter redraws from it. Pulling down repeats the same request unless a
 * load is still running, and the listener classes reach into gridView and backTopButton directly.
 */
package com.ixmerex.fjiukuaijiu;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.fjiukuaijiu.model.GoodsItem;
import com.ixmerex.fjiukuaijiu.util.AnimUtil;
import com.ixmerex.fjiukuaijiu.util.CategoryConfig;
import com.ixmerex.fjiukuaijiu.util.NetworkUtil;
import com.ixmerex.fjiukuaijiu.view.PullToRefreshBase;
import com.ixmerex.fjiukuaijiu.view.PullToRefreshGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<GridView> {

    private ProgressBar progressBar;
    /**
     * Null until onCreateView, and onRefresh ignores pulls while it is null or still running.
     */
    private LoadGoodsTask loadTask = null;
    /**
     * The adapter reads this field on every call, so showResult swaps in a new list rather than
     * editing this one; it stays empty until the first load returns a list.
     */
    private List<GoodsItem> items = new ArrayList<GoodsItem>();
    /**
     * The same object becomes element 0 of every parsed list.
     */
    private GoodsItem headerItem;
	private int position;
	private GoodsAdapter adapter;
    ImageView backTopButton;
    PullToRefreshGridView gridView;


	public static GoodsFragment newInstance(int position) {
		GoodsFragment fragment = new GoodsFragment();

		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// The fragment must come from newInstance; without arguments, getArguments() is null and
    	// this line throws.
    	position = getArguments().getInt("position");

    	String numid = MobclickAgent.getConfigParams(this.getActivity(), "num_id");
    	String discount = MobclickAgent.getConfigParams(this.getActivity(), "discount");
    	String nowPrice = MobclickAgent.getConfigParams(this.getActivity(), "now_price");
    	String oldPrice = MobclickAgent.getConfigParams(this.getActivity(), "old_price");
    	String picture = MobclickAgent.getConfigParams(this.getActivity(), "picture");
    	String title = MobclickAgent.getConfigParams(this.getActivity(), "title");
    	headerItem = new GoodsItem();
    	headerItem.setNumIid(numid);
    	headerItem.setDiscount(discount);
    	headerItem.setNowPrice(nowPrice);
    	headerItem.setOriginPrice(oldPrice);
    	headerItem.setPicUrl(picture);
    	headerItem.setTitle(title);
    	// The popularity base is fixed at "2", so getView shows (2 + 15) * 38 = 646 for the
    	// header.
    	headerItem.setTotalLoveNumber("2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	
    	View rootView = inflater.inflate(R.layout.main_fragment, null);
    	gridView = (PullToRefreshGridView)rootView.findViewById(R.id.gridView1);
    	progressBar = (ProgressBar)rootView.findViewById(R.id.loading_bar);
    	backTopButton = (ImageView)rootView.findViewById(R.id.back_top);
    	backTopButton.setOnClickListener(new GoodsFragmentBackTopListener(this));

    	adapter = new GoodsAdapter();
        
        // execute runs onPreExecute at once on this thread, so progressBar must already be set;
        // onPostExecute is posted to the main thread and runs only after the adapter is attached
        // below.
        loadTask = new LoadGoodsTask();
        loadTask.execute(buildRequestUrl());

        gridView.setVisibility(View.VISIBLE);
        gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(this);
        gridView.setOnItemClickListener(new GoodsFragmentItemClickListener(this));
		gridView.setOnScrollListener(new GoodsFragmentScrollListener(this));

    	return rootView;
    }

	/**
	 * Backed by the fragment's items field, read fresh on each call so a replaced list shows after
	 * notifyDataSetInvalidated.
	 */
	class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int index) {
			return items.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View view, ViewGroup parent) {
			GoodsViewHolder holder = null;
			// Inflates only when nothing is recycled, caching the child views in a holder kept as
			// the view's tag.
			if (view == null) {
				view = getActivity().getLayoutInflater().inflate(
						R.layout.zhuye_item, null);
				holder = new GoodsViewHolder();
				holder.imageView = (ImageView) view.findViewById(R.id.image);
				holder.similarButton = (ImageView) view.findViewById(R.id.xiangsi);
				holder.titleView = (TextView) view.findViewById(R.id.title);
				holder.nowPriceView = (TextView) view.findViewById(R.id.now_price);
				holder.originPriceView = (TextView) view.findViewById(R.id.origin_price);
				holder.loveNumView = (TextView) view.findViewById(R.id.love_num);
				view.setTag(holder);
			} else {
				holder = (GoodsViewHolder) view.getTag();
			}

			GoodsItem item = items.get(index);
			// For example, discount "3.5" and title "Dress" give "【3.5折】Dress".
			holder.titleView.setText("【" + item.getDiscount() + "折】" + item.getTitle());
			holder.nowPriceView.setText("￥" + item.getNowPrice());
			// Strikes through the original price. setFlags replaces the paint's other flags.
			holder.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.originPriceView.setText("￥" + item.getOriginPrice());
			
			// The popularity field must be a decimal integer string, or Integer.valueOf throws
			// here.
			int goodsLoveBase = Integer.valueOf(item.getTotalLoveNumber());
			
			// Shows a scaled popularity: a base of 10 gives (10 + 15) * 38 = 950.
			int goodsLove = (goodsLoveBase + 15) * 38;
			
			holder.loveNumView.setText(goodsLove + "");
			
			// Requests a 310x310 size by appending a suffix to the picture URL, so "a.jpg" is
			// fetched as "a.jpg_310x310.jpg".
			ImageLoader.getInstance().displayImage(item.getPicUrl() + "_310x310.jpg",
                    holder.imageView);

			// A fresh listener on every bind keeps a recycled cell's button tied to the item it
			// now shows.
			holder.similarButton.setOnClickListener(new SimilarClickListener(item.getNumIid(),
					item.getPicUrl(), item.getNowPrice()));

			return view;
		}

		class GoodsViewHolder {
			ImageView imageView;
			ImageView similarButton;
			TextView titleView;
			TextView nowPriceView;
			TextView originPriceView;
			TextView loveNumView;
			TextView labelView;
		}

		/**
		 * Opens XiangSiActivity for one item, passing its price, its picture URL and a lookup URL
		 * that ends with the item id.
		 */
		class SimilarClickListener implements View.OnClickListener {
			private String imageUrl, price;
			private String itemId;

			public SimilarClickListener(String itemId, String imageUrl, String price) {
				this.itemId = itemId;
				this.imageUrl = imageUrl;
				this.price = price;
			}

			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), XiangSiActivity.class);
				intent.putExtra("jiage", price);
				intent.putExtra("image", imageUrl);
				intent.putExtra("url", "http://cloud.deals-service.example/items/dbck.php?id="
                        + itemId);
				AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
				startActivity(intent);
			}
		}
	}

	/**
	 * A category id of "-1" selects the fixed random feed; any other id is appended to the cid
	 * query, so id "12" gives ...api.php?cid=12. A position outside categoryIds throws.
	 */
	private String buildRequestUrl() {
    	String itemUrl = "http://catalog.deals-service.example/jkjby/view/tmzk19_9_api.php?cid=";
    	String randUrl = "http://discount.brand-feed.example/lws/model/paiming.php?lei=sui";
    	
    	if(CategoryConfig.categoryIds[position].equals("-1"))
    	{
    		return randUrl;
    	}
    	else
    	{
    		return itemUrl + CategoryConfig.categoryIds[position];
    	}
	}

	/**
	 * Starts a load only when none is running, so two tasks never race to replace items; a
	 * finished AsyncTask cannot run again, so a new one is made.
	 */
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		if (loadTask == null
				|| loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		
		loadTask = new LoadGoodsTask();
		loadTask.execute(buildRequestUrl());
	}

	class LoadGoodsTask extends AsyncTask<String, Void, List<GoodsItem>> {

		@Override
		protected List<GoodsItem> doInBackground(String... params) {
			return fetchItems(params);
		}

		@Override
		protected void onPostExecute(List<GoodsItem> result) {
			showResult(result);
		}

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		/**
		 * Hides the spinner and ends the refresh even on failure; only a non-null result replaces
		 * the list, scrolls to the first cell and hides the back-to-top button.
		 */
		protected void showResult(List<GoodsItem> result) {
			progressBar.setVisibility(View.GONE);
			gridView.onRefreshComplete();

			if (result != null) {
				items = result;
				adapter.notifyDataSetInvalidated();
				gridView.refreshableView.setSelection(0);
				backTopButton.setVisibility(View.GONE);
			}
			super.onPostExecute(result);
		}

		/**
		 * Returns null when offline, when the download throws or when the response is empty;
		 * otherwise returns a list whose first element is headerItem.
		 */
		protected List<GoodsItem> fetchItems(String[] url) {
			String jsonData = "";
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				try {
					jsonData = NetworkUtil.getContent(url[0]);
				} catch (IOException e) {
					Log.e("IOException is : ", e.toString());
					e.printStackTrace();
					return null;
				}
			}

			System.out.println("parameters:" + url[0]);
			if (jsonData != null && !"".equals(jsonData)) {
				// Declared outside the try so each catch can return whatever was parsed before the
				// failure.
				List<GoodsItem> items = null;
				try {
					items = new ArrayList<GoodsItem>();
					//首个商品作为头部的广告商品
					items.add(headerItem);
					
					JSONObject rootObject = new JSONObject(jsonData);
					// optJSONArray gives null when "list" is missing; the length call then throws,
					// and the generic catch returns a list holding only the header.
					JSONArray jsonArray = rootObject.optJSONArray("list");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						if (object != null) {
							GoodsItem item = new GoodsItem();
							// getString throws JSONException for a missing key, which ends the
							// loop and returns the header plus the entries already added.
							item.setNumIid(object.getString("num_iid"));// 商品ID
							item.setTitle(object.getString("title"));// 商品简略描述
							item.setPicUrl(object.getString("pic_url"));// 商品图片URL
							item.setNowPrice(object.getString("now_price"));// 商品现时价格
							item.setOriginPrice(object.getString("origin_price"));// 商品原价
							item.setDiscount(object.getString("discount"));// 商品折扣
							item.setStartDiscount(object.getString("start_discount"));// 商品抢购折扣

							item.setIsOnsale(object.getString("is_onsale"));// 商品是否已经下架
							
							item.setTotalLoveNumber(object.getString("total_love_number"));// 商品人气

							items.add(item);
						}
					}
					System.out.println("--> 解析成功");
					return items;
				} catch (JSONException e) {
					e.printStackTrace();
					return items;
				} catch (Exception e) {
					e.printStackTrace();
					return items;
				}
			}
			return null;
		}
	}

	/**
	 * Left empty: only pull-to-refresh loads data, and no further pages are fetched.
	 */
	@Override
	public void onLoadMore(PullToRefreshBase<GridView> refreshView) {
	}
}

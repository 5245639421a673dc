/*
 * Fetches deals lists and binds their goods to rows. The load tasks of MainActivity2 and
 * PinPaiXXActivity run fetchGoods off the UI thread, then assign its result to items and notify;
 * getView fills each row, whose xiangsi view opens XiangSiActivity for that goods.
 */
package com.ixmerex.fjiukuaijiu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.fjiukuaijiu.model.GoodsItem;
import com.ixmerex.fjiukuaijiu.util.AnimUtil;
import com.ixmerex.fjiukuaijiu.util.NetworkUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One goods item a cell or row, shown as the worth-buying pages show it; the goods grids and the
 * brand goods list share it.
 */
class GoodsItemAdapter extends BaseAdapter {
	private final Activity activity;

	/**
	 * Replaced whole by the load tasks, always on the UI thread and followed by
	 * notifyDataSetChanged.
	 */
	List<GoodsItem> items = new ArrayList<GoodsItem>();

	GoodsItemAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Reads the "list" of a deals answer. Offline, or when the request fails, it returns null; a
	 * parse error keeps the goods read so far.
	 */
	static List<GoodsItem> fetchGoods(Activity activity, String url) {
		// Null, not an empty list, so callers keep the goods shown.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			return null;
		}
		List<GoodsItem> result = new ArrayList<GoodsItem>();
		try {
			// A missing key ends the loop at that entry: if the fourth lacks "discount", three
			// goods are returned. A body that is not an object with a "list" array gives an empty,
			// non-null list, which clears the caller's goods.
			JSONArray array = new JSONObject(NetworkUtil.getContent(url)).getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				GoodsItem item = new GoodsItem();
				item.setNumIid(object.getString("num_iid"));
				item.setTitle(object.getString("title"));
				item.setPicUrl(object.getString("pic_url"));
				item.setNowPrice(object.getString("now_price"));
				item.setOriginPrice(object.getString("origin_price"));
				item.setDiscount(object.getString("discount"));
				item.setStartDiscount(object.getString("start_discount"));
				item.setIsOnsale(object.getString("is_onsale"));
				item.setTotalLoveNumber(object.getString("total_love_number"));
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
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.zhuye_item, null);
		}
		final GoodsItem item = items.get(index);
		((TextView) view.findViewById(R.id.title)).setText("【" + item.getDiscount() + "折】" + item.getTitle());
		((TextView) view.findViewById(R.id.now_price)).setText("￥" + item.getNowPrice());
		TextView originPrice = (TextView) view.findViewById(R.id.origin_price);
		originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The love count below shows (15 + n) * 38, so a total_love_number of "2" shows 646; a
		// value that is not a decimal integer throws NumberFormatException.
		originPrice.setText("￥" + item.getOriginPrice());
		((TextView) view.findViewById(R.id.love_num))
				.setText("" + (15 + Integer.valueOf(item.getTotalLoveNumber())) * 38);
		// XiangSiActivity appends the same size suffix to the bare picture URL passed as "image"
		// below.
		ImageLoader.getInstance().displayImage(item.getPicUrl() + "_310x310.jpg",
				(ImageView) view.findViewById(R.id.image));
		// Set on every bind so a reused row opens the goods it now shows.
		view.findViewById(R.id.xiangsi).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(activity, XiangSiActivity.class);
				intent.putExtra("jiage", item.getNowPrice());
				intent.putExtra("image", item.getPicUrl());
				intent.putExtra("url", "http://cloud.deals-service.example/items/dbck.php?id="
						+ item.getNumIid());
				// Played by TabMainActivity.startActivityFromChild, which only a screen hosted in
				// a tab reaches; it must be set before startActivity.
				AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
				activity.startActivity(intent);
			}
		});
		return view;
	}
}

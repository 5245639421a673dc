/*
 * Opens the clicked goods item of MainActivity2 in WebViewActivity with its title, its id and a
 * redirect URL ending in the id, under a left-push transition.
 */
package com.ixmerex.fjiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixmerex.fjiukuaijiu.model.GoodsItem;
import com.ixmerex.fjiukuaijiu.util.AnimUtil;

class MainActivity2ItemClickListener implements OnItemClickListener {
	final MainActivity2 activity;

	MainActivity2ItemClickListener(MainActivity2 activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		// The adapter's entries must be GoodsItem objects, or this cast throws.
		GoodsItem item = (GoodsItem) parent.getItemAtPosition(i);
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("title", item.getTitle());
		intent.putExtra("id", item.getNumIid());
		// For an item id of 123 the URL ends in "&id=123".
		intent.putExtra("url", "http://cloud.deals-service.example/goto/item.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&id="
				+ item.getNumIid());
		AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}

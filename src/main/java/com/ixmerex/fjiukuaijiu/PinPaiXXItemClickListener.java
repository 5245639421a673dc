/*
 * Opens a clicked goods row of PinPaiXXActivity in WebViewActivity, passing its title and a
 * redirect URL built from its id and current price.
 */
package com.ixmerex.fjiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixmerex.fjiukuaijiu.model.GoodsItem;

class PinPaiXXItemClickListener implements OnItemClickListener {
	final PinPaiXXActivity activity;

	PinPaiXXItemClickListener(PinPaiXXActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Position 1 is skipped; any other position must hold a GoodsItem.
		if (index != 1) {
			GoodsItem item = (GoodsItem) parent.getItemAtPosition(index);
			Intent intent = new Intent(this.activity, WebViewActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("title", item.getTitle());
			// An id of 5 and a price of 9.9 give a URL ending in "&id=5&pxj_price=9.9".
			intent.putExtra("url", "http://cloud.deals-service.example/goto/item.php?app_id=YOUR_APP_ID&sche=fen_nine_anzhong&app_channel=Android&id="
							+ item.getNumIid() + "&pxj_price=" + item.getNowPrice());
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}

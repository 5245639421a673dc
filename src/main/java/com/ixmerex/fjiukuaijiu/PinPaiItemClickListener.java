/*
 * Opens PinPaiXXActivity for a clicked brand row, passing its title, content, image and brand
 * fields under a left-push transition.
 */
package com.ixmerex.fjiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixmerex.fjiukuaijiu.model.BrandItem;
import com.ixmerex.fjiukuaijiu.util.AnimUtil;

class PinPaiItemClickListener implements OnItemClickListener {
	final PinPaiActivity activity;

	PinPaiItemClickListener(PinPaiActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// A click at position 1 does nothing; every other position, 0 included, must hold a
		// BrandItem for the cast below.
		if (index != 1) {
			BrandItem item = (BrandItem) parent.getItemAtPosition(index);
			Intent intent = new Intent(this.activity, PinPaiXXActivity.class);
			intent.putExtra("title", item.getTitle());
			intent.putExtra("cont", item.getContent());
			intent.putExtra("img", item.getImage());
			intent.putExtra("brand", item.getBrand());
			AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}

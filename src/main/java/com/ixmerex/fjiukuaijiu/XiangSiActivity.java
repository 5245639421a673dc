/*
 * Reuses MainActivity2's grid and load with its own layout from contentLayout, adding the tapped
 * goods' picture and price from the "image" and "jiage" extras.
 */
package com.ixmerex.fjiukuaijiu;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Goods like the tapped one: its picture and price above the grid of the list at extra "url".
 */
public class XiangSiActivity extends MainActivity2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate sets the title from the "title" extra, so the fixed text must follow it.
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title)).setText("相似商品");
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("image") + "_310x310.jpg",
				(ImageView) findViewById(R.id.image));
		((TextView) findViewById(R.id.jiage)).setText("￥" + getIntent().getStringExtra("jiage"));
	}

	@Override
	int contentLayout() {
		return R.layout.activity_xiangsi;
	}
}

/*
 * Hosts the app's screens as TabHost tabs and holds state that other screens reach statically:
 * instance, categoryPanel and DisplayUtil.screenWidth. onCreate must run before any tab's screen,
 * since it sets these and initialises the ImageLoader the adapters use. Bottom-bar changes go to
 * TabCheckedChangeListener with the TabHost, panel choices to TabRadioChangeListener, and starts
 * made by tab screens return through startActivityFromChild.
 */
package com.ixmerex.fjiukuaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixmerex.fjiukuaijiu.util.AnimUtil;
import com.ixmerex.fjiukuaijiu.util.DisplayUtil;

/**
 * Launcher screen: the five tabs switched by the bottom bar, and the category panel that the home
 * tab shows over them.
 */
public class TabMainActivity extends TabActivity {

	/**
	 * Set in onCreate and not cleared here, so it refers to the latest instance created.
	 */
	static TabMainActivity instance;

	/** The category panel; hidden until the home screen asks for it. */
	static RadioGroup categoryPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		DisplayUtil.screenWidth = getResources().getDisplayMetrics().widthPixels;
		// The loader is a process-wide singleton that can outlive this activity, so a re-created
		// activity skips the second init.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		setContentView(R.layout.activity_tab);
		categoryPanel = (RadioGroup) findViewById(R.id.category_panel);
		categoryPanel.setOnCheckedChangeListener(new TabRadioChangeListener(this));

		TabHost tabHost = getTabHost();
		addTab(tabHost, "TS_HOME", new Intent(this, MainActivity.class));
		addTab(tabHost, "TS_COMMEND", new Intent(this, PinPaiActivity.class));
		addTab(tabHost, "TS_SAVE", new Intent(this, ChaoZhiActivity.class).putExtra("title", "值得买"));
		// The same list as the home screen's 明日抢 button.
		addTab(tabHost, "TS_SAVE1", new Intent(this, MainActivity2.class)
				.putExtra("url", "http://list.vendor-three.example/jkjby/view/tomorrow_api.php")
				.putExtra("title", "明日抢").putExtra("type", 2));
		addTab(tabHost, "TS_LOGIN", new Intent(this, WebViewActivity.class)
				.putExtra("url", "http://login.m.taobao.com/login.htm")
				.putExtra("title", "登录").putExtra("type", 1));
		((RadioGroup) findViewById(R.id.main_radio))
				.setOnCheckedChangeListener(new TabCheckedChangeListener(this, tabHost));
	}

	/**
	 * The tag doubles as the indicator text; tabs keep the order they are added in, home first.
	 */
	private void addTab(TabHost tabHost, String tag, Intent intent) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(intent));
	}

	void onCategorySelected() {
		categoryPanel.setVisibility(View.GONE);
	}

	/**
	 * Back reaches the tab screen before the tab's own screen, and asks whether to leave the app.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on both its down and up events, so tab screens never receive it; only
		// the down event opens the dialog.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出吗？")
						.setPositiveButton("退出", new TabExitDialogListener(this))
						.setNegativeButton("取消", new TabDismissDialogListener(this)).show();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * A tab's screen starts others through here; the transition it chose with AnimUtil is played.
	 */
	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
		// overridePendingTransition must follow the start at once; both ids start as 0, which asks
		// for no animation, and the last pair set is replayed until setTransition is called again.
		super.startActivityFromChild(child, intent, requestCode, options);
		overridePendingTransition(AnimUtil.enterAnim, AnimUtil.exitAnim);
	}
}

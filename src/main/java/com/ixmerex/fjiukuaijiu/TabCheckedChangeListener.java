/*
 * Acts on the bottom radio group of TabMainActivity, keeping the TabHost's visible tab and the
 * static category panel in step with the checked button.
 */
package com.ixmerex.fjiukuaijiu;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;

/**
 * Switches tabs by tag. categoryPanel stays enabled only on the home tab, and every other button
 * disables it. Unknown ids change nothing.
 */
class TabCheckedChangeListener implements OnCheckedChangeListener {
	final TabMainActivity activity;
	/**
	 * Supplied by the constructor; the five tags used below must match tags registered on it.
	 */
	private final TabHost tabHost;

	TabCheckedChangeListener(TabMainActivity activity, TabHost tabHost) {
		this.activity = activity;
		this.tabHost = tabHost;
	}

	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (checkedId) {
		default:
			break;
		case R.id.radio_button0:
			// categoryPanel is static, so it is reached through the class rather than through the
			// stored activity.
			TabMainActivity.categoryPanel.setEnabled(true);
			this.tabHost.setCurrentTabByTag("TS_HOME");
			break;
		case R.id.radio_button1:
			TabMainActivity.categoryPanel.setEnabled(false);
			this.tabHost.setCurrentTabByTag("TS_COMMEND");
			break;
		case R.id.radio_button2:
			TabMainActivity.categoryPanel.setEnabled(false);
			this.tabHost.setCurrentTabByTag("TS_SAVE");
			break;
		case R.id.radio_button3:
			TabMainActivity.categoryPanel.setEnabled(false);
			this.tabHost.setCurrentTabByTag("TS_SAVE1");
			break;
		case R.id.radio_button4:
			TabMainActivity.categoryPanel.setEnabled(false);
			this.tabHost.setCurrentTabByTag("TS_LOGIN");
			break;
		}
	}
}

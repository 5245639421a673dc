/*
 * Passes the checked category button to the MainActivity currently shown in TabMainActivity as a
 * category index.
 */
package com.ixmerex.fjiukuaijiu;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class TabRadioChangeListener implements OnCheckedChangeListener {
	final TabMainActivity activity;

	TabRadioChangeListener(TabMainActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The cast runs before the switch, so even an unmatched id needs the current activity to
		// be a MainActivity.
		MainActivity mainActivity = (MainActivity) this.activity.getCurrentActivity();

		switch (checkedId) {
		default:
			break;
		// Button0 gives 0, button1 through button10 give one more than their number (button1 gives
		// 2, button10 gives 11), and button11 gives 1.
		case R.id.radio_button0:
			mainActivity.setCategory(0);
			break;
		case R.id.radio_button1:
			mainActivity.setCategory(2);
			break;
		case R.id.radio_button2:
			mainActivity.setCategory(3);
			break;
		case R.id.radio_button3:
			mainActivity.setCategory(4);
			break;
		case R.id.radio_button4:
			mainActivity.setCategory(5);
			break;
		case R.id.radio_button5:
			mainActivity.setCategory(6);
			break;
		case R.id.radio_button6:
			mainActivity.setCategory(7);
			break;
		case R.id.radio_button7:
			mainActivity.setCategory(8);
			break;
		case R.id.radio_button8:
			mainActivity.setCategory(9);
			break;
		case R.id.radio_button9:
			mainActivity.setCategory(10);
			break;
		case R.id.radio_button10:
			mainActivity.setCategory(11);
			break;
		case R.id.radio_button11:
			mainActivity.setCategory(1);
		}
	}
}

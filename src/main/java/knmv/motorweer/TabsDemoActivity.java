/*
 * Hosts three tabs, each running its own activity, and styles the radio buttons that serve as the
 * tab bar. onCreate picks a small or large layout from the shared screen height and records that
 * choice in the static tabSize. It then registers the home, map and values tabs and only after
 * that calls setupTabButtons, which reads tabSize to choose drawables and hooks the radio group to
 * a TabsCheckedChangeListener. createTabContent builds a plain text view for a given tag.
 */
package knmv.motorweer;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import knmv.motorweer.data.AppState;

import tabhost.activity.HomeTabActivity;

public class TabsDemoActivity extends TabActivity implements TabHost.TabContentFactory {
	TabHost tabHost;
	FrameLayout tabContent;
	RadioButton firstTabButton;
	RadioButton secondTabButton;
	RadioButton thirdTabButton;
	LayoutInflater inflater = null;
	/**
	 * Set by onCreate to small or large; being static, it keeps the choice made by the most
	 * recently created instance.
	 */
	static String tabSize = "";

	private void setupTabButtons() {
		// 1st button
		firstTabButton = (RadioButton) findViewById(R.id.first);
		// 2nd button
		secondTabButton = (RadioButton) findViewById(R.id.second);
		// 3rd button
		thirdTabButton = (RadioButton) findViewById(R.id.third);
		// Only the exact values small and large choose drawables; any other value leaves the
		// layout's own buttons. The second button gets the same drawable for both sizes.
		if (tabSize.equalsIgnoreCase("small")) {
			firstTabButton.setButtonDrawable(R.drawable.actueel_hover_btn);
			secondTabButton.setButtonDrawable(R.drawable.second_tab);
			thirdTabButton.setButtonDrawable(R.drawable.third_tab);
		}
		if (tabSize.equalsIgnoreCase("large")) {
			firstTabButton.setButtonDrawable(R.drawable.actueel_hover_btn_large);
			secondTabButton.setButtonDrawable(R.drawable.second_tab);
			thirdTabButton.setButtonDrawable(R.drawable.third_tab_large);
		}

		// selection area
		RadioGroup tabSelectionArea = (RadioGroup) findViewById(R.id.states);

		// check listener for area
		tabSelectionArea.setOnCheckedChangeListener(new TabsCheckedChangeListener(this));
	}

	@Override
	public View createTabContent(String tag) {
		// return a TextView with the tab's text as content
		TextView t = new TextView(this);
		t.setTextColor(Color.BLACK);
		t.setTextSize(20);
		// A tag not matched below yields an empty black text view.
		if (tag.equals("map")) {
			t.setText(R.string.flickr);
			Log.d("tab2", "tab2");
		} else if (tag.equals("home")) {
			t.setText(R.string.ebay);
			Log.d("tab2", "tab2");
		} else if (tag.equals("values")) {
			t.setText(R.string.skype);
			Log.d("tab3", "tab3");
		}
		return t;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same 480 threshold as the splash screen, so a height of exactly 480 still gets
		// the small layout.
		if (AppState.screenHeight <= 480) {
			Log.d("less then 480", "less then 480");
			setContentView(R.layout.tab2);
			tabSize = "small";
		}
		// for Large screen
		else {
			Log.d("greater then 480", "greater then 480");
			setContentView(R.layout.tab2_x_large);
			getWindow().setFormat(PixelFormat.RGBA_8888);
			tabSize = "large";
		}

		tabHost = getTabHost(); // The activity TabHost
		// Resets the shared current-tab marker to tab1 whenever this activity is created.
		AppState.currentTab = "tab1";
		tabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
		tabContent = (FrameLayout) findViewById(android.R.id.tabcontent);

		// tab 1, home
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("home").setContent(new Intent(this, HomeTabActivity.class)));
		// tab 2, map
		tabHost.addTab(tabHost.newTabSpec("map").setIndicator("map").setContent(new Intent(this, BuienScreenViewController.class)));
		// tab 3 a forecast tab
		tabHost.addTab(tabHost.newTabSpec("values").setIndicator("values").setContent(new Intent(this, VooruitzichtScreenViewController.class)));

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must run after the size branch above, because it reads tabSize to pick drawables.
		setupTabButtons();
	}
}

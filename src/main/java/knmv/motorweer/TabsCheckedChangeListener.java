/*
 * Keeps the tab host, the shared current-tab name and the three radio-style tab buttons in step:
 * each checked radio id selects tab index 0, 1 or 2, records "tab1" to "tab3" in AppState and
 * gives the chosen button its hover drawable while the other two get plain ones. The drawable set
 * depends on the static tabSize, compared ignoring case; a value other than "small" or "large"
 * still switches the tab but leaves the button images unchanged.
 */
package knmv.motorweer;

import android.util.Log;
import android.widget.RadioGroup;

import knmv.motorweer.data.AppState;

class TabsCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final TabsDemoActivity tabsActivity;

	TabsCheckedChangeListener(TabsDemoActivity activity){
		tabsActivity = activity;
	}
	
	@Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      // Checked ids other than these three match no case, so nothing changes.
      switch (checkedId) {
        case R.id.first:
        	// The index must match the host's tab order, or one tab would show while another
        	// button is highlighted.
        	tabsActivity.getTabHost().setCurrentTab(0);
        	
        	Log.d("tab1", "tab1");
        	AppState.currentTab = "tab1";
	        // The small and large branches differ only in their images; the second button uses the
	        // same images in both sizes.
	        if(TabsDemoActivity.tabSize.equalsIgnoreCase("small")){
		        tabsActivity.firstTabButton.setButtonDrawable(R.drawable.actueel_hover_btn);
		        tabsActivity.secondTabButton.setButtonDrawable(R.drawable.second_tab);
		        tabsActivity.thirdTabButton.setButtonDrawable(R.drawable.third_tab);
	        }
	        if(TabsDemoActivity.tabSize.equalsIgnoreCase("large")){
		        tabsActivity.firstTabButton.setButtonDrawable(R.drawable.actueel_hover_btn_large);
		        tabsActivity.secondTabButton.setButtonDrawable(R.drawable.second_tab);
		        tabsActivity.thirdTabButton.setButtonDrawable(R.drawable.third_tab_large);
	        }
	        break;
        case R.id.second:
        	tabsActivity.getTabHost().setCurrentTab(1);
        	
        	Log.d("tab2", "tab2");
        	AppState.currentTab ="tab2";
       
	        if(TabsDemoActivity.tabSize.equalsIgnoreCase("small")){   
		        tabsActivity.firstTabButton.setButtonDrawable(R.drawable.first_tab);
		        tabsActivity.secondTabButton.setButtonDrawable(R.drawable.buien_hover_btn);
		        tabsActivity.thirdTabButton.setButtonDrawable(R.drawable.third_tab);
	        }
	        if(TabsDemoActivity.tabSize.equalsIgnoreCase("large")){
		        tabsActivity.firstTabButton.setButtonDrawable(R.drawable.first_tab_large);
		        tabsActivity.secondTabButton.setButtonDrawable(R.drawable.buien_hover_btn);
		        tabsActivity.thirdTabButton.setButtonDrawable(R.drawable.third_tab_large);
	        }
	        break;
        case R.id.third:
        	tabsActivity.getTabHost().setCurrentTab(2);
        	Log.d("tab3", "tab3");
        	AppState.currentTab = "tab3";
           
	        if(TabsDemoActivity.tabSize.equalsIgnoreCase("small")){
		        tabsActivity.firstTabButton.setButtonDrawable(R.drawable.first_tab);
		        tabsActivity.secondTabButton.setButtonDrawable(R.drawable.second_tab);
		        tabsActivity.thirdTabButton.setButtonDrawable(R.drawable.vooruitzicht_hover_btn);
	        }
	        if(TabsDemoActivity.tabSize.equalsIgnoreCase("large")){
		        tabsActivity.firstTabButton.setButtonDrawable(R.drawable.first_tab_large);
		        tabsActivity.secondTabButton.setButtonDrawable(R.drawable.second_tab);
		        tabsActivity.thirdTabButton.setButtonDrawable(R.drawable.vooruitzicht_hover_btn_large);
	        }
	        break;
      }
    }

}

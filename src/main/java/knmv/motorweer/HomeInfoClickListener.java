/*
 * Opens the info screen from the home screen: it records "info" as the shared return state, then
 * asks the parent tab group to start the info tab.
 */
package knmv.motorweer;

import android.content.Intent;
import android.view.View;

import tabhost.activity.TabGroupActivity;

// for info button
class HomeInfoClickListener implements View.OnClickListener {
	final HomeScreenViewController homeController;

	HomeInfoClickListener(HomeScreenViewController controller){
		homeController = controller;
	}
	
	@Override
	public void onClick(View v) {
		HomeScreenViewController.returnState = "info";
		
		Intent infoIntent = new Intent(homeController.getParent(), InfoViewController.class);  
    	// The cast requires the home controller to run inside a TabGroupActivity; any other parent
    	// throws ClassCastException.
    	TabGroupActivity parentActivity = (TabGroupActivity)homeController.getParent();    	//switch on the TabGroupActivity that starts the next tab
    	parentActivity.startTab("info", infoIntent);
		
	}
}

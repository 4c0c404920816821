/*
 * Click listener that dismisses the home exit dialog and then finishes the controller's parent
 * activities through the static helper.
 */
package knmv.motorweer;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {
	final HomeScreenViewController homeController;

	HomeRetryClickListener(HomeScreenViewController controller){
		homeController = controller;
	}
	
	@Override
	public void onClick(View v) {
    	homeController.exitDialog.dismiss();
    	HomeScreenViewController.finishParents(homeController);
	}
}

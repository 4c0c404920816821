/*
 * Click listener whose every click cancels the home controller's exit dialog, leaving the home
 * screen open.
 */
package knmv.motorweer;

import android.view.View;

class HomeCancelClickListener implements View.OnClickListener {
	final HomeScreenViewController homeController;

	HomeCancelClickListener(HomeScreenViewController controller){
		homeController = controller;
	}
	
	// for cancel button
	@Override
	public void onClick(View v) {
		homeController.exitDialog.cancel();
	}
}

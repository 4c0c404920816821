/*
 * Closes the home controller's message dialog on click by calling cancel, hide and dismiss in
 * turn, so the dialog ends up fully dismissed.
 */
package knmv.motorweer;

import android.view.View;

class HomeDialogCancelClickListener implements View.OnClickListener {
	final HomeScreenViewController homeController;

	HomeDialogCancelClickListener(HomeScreenViewController controller){
		homeController = controller;
	}
	
	@Override
	public void onClick(View v) {
		
		 homeController.messageDialog.cancel();
	     homeController.messageDialog.hide();
	     homeController.messageDialog.dismiss();
	}

}

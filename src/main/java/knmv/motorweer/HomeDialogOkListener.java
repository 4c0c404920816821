/*
 * Dialog button listener that, whichever button is pressed, dismisses and hides the home
 * controller's progress dialog rather than the dialog it is attached to.
 */
package knmv.motorweer;

import android.content.DialogInterface;

class HomeDialogOkListener implements DialogInterface.OnClickListener {
	final HomeScreenViewController homeController;

	HomeDialogOkListener(HomeScreenViewController controller){
		homeController = controller;
	}
	
	 @Override
	 public void onClick(DialogInterface dialog, int which) {
     
		homeController.progressDialog.dismiss();
	    homeController.progressDialog.hide();
	}
}

/*
 * Closes the splash controller's message dialog on click by calling cancel, hide and dismiss in
 * that order.
 */
package knmv.motorweer;

import android.view.View;

class SplashDismissClickListener implements View.OnClickListener {
final SplashController splashController;

	SplashDismissClickListener(SplashController controller){
		splashController = controller;
	}
	
	// for dismiss button
	@Override
	public void onClick(View v) {
		    splashController.messageDialog.cancel();
		    splashController.messageDialog.hide();
		    splashController.messageDialog.dismiss();
	}
}

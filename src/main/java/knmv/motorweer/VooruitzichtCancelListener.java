/*
 * Cancels the forecast controller's exit dialog when the No button it is attached to is clicked,
 * leaving the app open.
 */
package knmv.motorweer;

import android.view.View;

// click listener that cancels the exit dialog
class VooruitzichtCancelListener implements View.OnClickListener {
	final VooruitzichtScreenViewController vooruitzichtController;

	VooruitzichtCancelListener(VooruitzichtScreenViewController vooruitzichtController) {
		this.vooruitzichtController = vooruitzichtController;
	}

	@Override
	public void onClick(View v) {
		vooruitzichtController.exitDialog.cancel();
	}
}

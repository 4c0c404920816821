/*
 * Closes the forecast controller's info dialog, which its displayMessageDialog builds, when that
 * dialog's OK button is clicked.
 */
package knmv.motorweer;

import android.view.View;

// click listener that closes the message dialog
class VooruitzichtDismissListener implements View.OnClickListener {
	final VooruitzichtScreenViewController vooruitzichtController;

	VooruitzichtDismissListener(VooruitzichtScreenViewController vooruitzichtController) {
		this.vooruitzichtController = vooruitzichtController;
	}

	@Override
	public void onClick(View v) {
		// Calls cancel, hide and dismiss in turn on whichever dialog the field holds at click
		// time.
		vooruitzichtController.infoDialog.cancel();
		vooruitzichtController.infoDialog.hide();
		vooruitzichtController.infoDialog.dismiss();
	}
}

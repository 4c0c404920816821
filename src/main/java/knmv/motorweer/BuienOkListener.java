/*
 * Dialog button listener that dismisses and then hides the controller's progress dialog, ignoring
 * both the dialog passed in and which button was pressed.
 */
package knmv.motorweer;

import android.content.DialogInterface;

// dialog click listener that closes the progress dialog
class BuienOkListener implements DialogInterface.OnClickListener {
	final BuienScreenViewController buienController;

	BuienOkListener(BuienScreenViewController buien) {
		this.buienController = buien;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		buienController.progressDialog.dismiss();
		buienController.progressDialog.hide();
	}
}

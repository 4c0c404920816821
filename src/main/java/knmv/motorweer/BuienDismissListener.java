/*
 * Closes the controller's message dialog on click by calling cancel, hide and dismiss on it in
 * turn.
 */
package knmv.motorweer;

import android.view.View;

// click listener that closes the message dialog
class BuienDismissListener implements View.OnClickListener {
	final BuienScreenViewController buienController;

	BuienDismissListener(BuienScreenViewController buien) {
		this.buienController = buien;
	}

	@Override
	public void onClick(View v) {
		// The field is read at click time, so this acts on whichever dialog the controller stored
		// last.
		buienController.messageDialog.cancel();
		buienController.messageDialog.hide();
		buienController.messageDialog.dismiss();
	}
}

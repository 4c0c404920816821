/*
 * Closes the exit dialog held by the shared controller when the view it is attached to is clicked,
 * and leaves the activity running.
 */
package knmv.motorweer;

import android.view.View;

// click listener that cancels the exit dialog
class BuienDialogCancelListener implements View.OnClickListener {
	final BuienScreenViewController buienController;

	BuienDialogCancelListener(BuienScreenViewController buien) {
		this.buienController = buien;
	}

	@Override
	public void onClick(View v) {
		buienController.exitDialog.cancel();
	}
}

/*
 * On click, dismisses the controller's exit dialog and then passes the controller to its static
 * finishParents helper.
 */
package knmv.motorweer;

import android.view.View;

// click listener that finishes the parent activities
class BuienFinishListener implements View.OnClickListener {
	final BuienScreenViewController buienController;

	BuienFinishListener(BuienScreenViewController buien) {
		this.buienController = buien;
	}

	@Override
	public void onClick(View v) {
		buienController.exitDialog.dismiss();
		BuienScreenViewController.finishParents(buienController);
	}
}

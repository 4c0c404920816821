/*
 * Click listener that dismisses the VooruitzichtScreenViewController's exit dialog and then
 * finishes its parent activities through the static helper.
 */
package knmv.motorweer;

import android.view.View;

class VooruitzichtClickListener implements View.OnClickListener {
	final VooruitzichtScreenViewController vooruitzichtController;

	VooruitzichtClickListener(VooruitzichtScreenViewController controller){
		vooruitzichtController = controller;
	}
	
	@Override
	public void onClick(View v) {
		vooruitzichtController.exitDialog.dismiss();
		VooruitzichtScreenViewController.finishParentActivities(vooruitzichtController);
	}
}

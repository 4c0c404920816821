/*
 * On click, dismisses the info screen's exit dialog, then passes the controller's parent activity
 * to the static finishParents helper.
 */
package knmv.motorweer;

import android.view.View;

class InfoBackClickListener implements View.OnClickListener {
	final InfoViewController infoController;

	InfoBackClickListener(InfoViewController controller){
		infoController = controller;
	}
	
	@Override
	public void onClick(View v) {
		infoController.exitDialog.dismiss();
		InfoViewController.finishParents(infoController.getParent());
		
	}
	

}

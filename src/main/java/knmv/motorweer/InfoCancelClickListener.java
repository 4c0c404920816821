/*
 * Click listener that cancels the info controller's exit dialog, keeping the info screen open.
 */
package knmv.motorweer;

import android.view.View;

class InfoCancelClickListener implements View.OnClickListener {
	final InfoViewController infoController;

	InfoCancelClickListener(InfoViewController controller){
		infoController = controller;
	}
	
	@Override
	public void onClick(View v) {
		
		infoController.exitDialog.cancel();
	}

}

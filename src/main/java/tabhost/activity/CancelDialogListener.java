/*
 * Cancels the home activity's exit dialog when the No button is clicked.
 */
package tabhost.activity;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final HomeTabActivity activity;

	CancelDialogListener (HomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitDialog.cancel();
	}
}

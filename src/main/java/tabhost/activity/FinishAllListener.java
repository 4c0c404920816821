/*
 * Confirms exit by dismissing the dialog first and then finishing the home activity's chain of
 * ancestor activities.
 */
package tabhost.activity;

import android.view.View;

class FinishAllListener implements View.OnClickListener {
	final HomeTabActivity activity;

	FinishAllListener (HomeTabActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.exitDialog.dismiss();
		HomeTabActivity.finishAllParents(activity);
	
	}
}

/*
 * Hosts the home tab. On creation it hides the soft keyboard and starts the home screen as the
 * first child through startTab. Pressing back while the static currentTab equals "main" ignoring
 * case opens a confirmation dialog, with its two buttons wired to the listeners. A confirmed exit
 * finishes the chain of parent activities.
 */
package tabhost.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;

import knmv.motorweer.HomeScreenViewController;
import knmv.motorweer.R;

public class HomeTabActivity extends TabGroupActivity {

	Dialog exitDialog;
	public static String currentTab = "";

	/**
	 * Finishes each ancestor of the given activity but not the activity itself. The loop stops
	 * only when the top is passed, getParent is called on a null parent, and the resulting
	 * exception is caught.
	 */
	public static void finishAllParents(Activity activity) {

		Activity parent = activity.getParent();
		if (parent != null) {
			System.out.println("Below Parent: "
					+ parent.getClass());
			boolean finish = true;
			while (finish) {
				try {
					activity = parent;
					parent = parent.getParent();
					activity.finish();

				} catch (Exception e) {
					finish = false;
				}
			}
		}
	}

	public void openHomeTab() {
		String TAG = "Start Function";
		Log.d(TAG, TAG);
		Intent intent = new Intent(getParent(), HomeScreenViewController.class);
		startTab("home", intent);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		openHomeTab();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// A first back press is consumed on every other tab as well, so only the main tab
			// reacts to it here.
			if (currentTab.equalsIgnoreCase("main")) {
				exitDialog = new Dialog(getParent());
				exitDialog.setTitle("Wilt u het programma afsluiten?");
				exitDialog.setContentView(R.layout.exit_layout);

				Button btnYesExit = (Button) exitDialog
						.findViewById(R.id.btn_yes);
				Button btnNoExit = (Button) exitDialog.findViewById(R.id.btn_no);
				btnYesExit.setOnClickListener(new FinishAllListener(this));
				btnNoExit.setOnClickListener(new CancelDialogListener(this));
				exitDialog.show();

				return true;
			} else {

				return true;

			}

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		String TAG = "tab home main hai";
		Log.d(TAG, TAG);		
		super.onResume();

	}

}

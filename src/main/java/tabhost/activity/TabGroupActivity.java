/*
 * Runs child activities inside one group window and keeps their ids in tabStack as a navigation
 * stack. startTab pushes a child and shows it. Back, acted on at key release, finishes the top
 * child, and finishFromChild then destroys it and shows the one below. onCreate must run before
 * startTab because it creates the stack.
 */
package tabhost.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import java.util.ArrayList;

public class TabGroupActivity extends ActivityGroup {

	private ArrayList<String> tabStack;

	public void startTab(String id, Intent intent) {
		String TAG = "tab new";
		Log.d(TAG, TAG);
		Window window = getLocalActivityManager().startActivity(id,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		// Only a child that actually started is pushed, so the stack matches what is shown.
		if (window != null) {
			Log.d("inside if", "inside if");
			tabStack.add(id);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void finishFromChild(Activity child) {

		LocalActivityManager localActivityManager = getLocalActivityManager();
		int previous = tabStack.size() - 1;

		// When only the root is left (size 1 or less), the whole group finishes instead of
		// popping.
		if (previous < 1) {
			finish();
		} else {

			localActivityManager.destroyActivity(
					tabStack.get(previous), true);

			tabStack.remove(previous);
			// Example: the stack [home, detail] gives previous 1. detail is destroyed and removed,
			// and home at index 0 is restarted with the intent its activity already holds.
			String id = tabStack.get(previous - 1);

			Window window = localActivityManager.startActivity(id,
					localActivityManager.getActivity(id).getIntent());
			setContentView(window.getDecorView());
		}

	}

	/**
	 * Finishes the topmost child activity unless only the root remains
	 */
	@Override
	public void onBackPressed() {
		String TAG = "back";
		Log.d(TAG,TAG);
		int length = tabStack.size();
		// only act when not at root level
		if (length > 1) {
			// get the current LocalActivityManager
			LocalActivityManager manager = getLocalActivityManager();
			// get current running activity
			Activity current = manager.getActivity(tabStack.get(length - 1));
			// call finish to destroy the activity
			current.finish();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		if (tabStack == null) {
			this.tabStack = new ArrayList<String>();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else

			return super.onKeyDown(keyCode, event);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Back is swallowed on key down and handled here on release, through onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		} else

			return super.onKeyUp(keyCode, event);

	}

	@Override
    protected void onStop() {
      super.onStop();
      // After the group finishes, System.exit(0) ends the whole process.
      finish();
      System.exit(0);
    }

}

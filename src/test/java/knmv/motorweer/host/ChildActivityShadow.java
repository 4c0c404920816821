package knmv.motorweer.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Host part: as on a device, finish() of an activity inside a group asks its parent to finish
 * it (Activity.finishFromChild) instead of finishing itself. The groups take this shadow too, so
 * that it applies to them, and their own methods run as on a device.
 */
@Implements(Activity.class)
public class ChildActivityShadow extends ShadowActivity {
	@RealObject
	Activity realChild;

	@Implementation
	@Override
	protected void finish() {
		if (getParent() != null) {
			getParent().finishFromChild(realChild);
		} else {
			super.finish();
		}
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ChildActivityShadow {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends ChildActivityShadow {
	}
}

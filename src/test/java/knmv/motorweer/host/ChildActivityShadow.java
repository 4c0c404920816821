package knmv.motorweer.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Host part: as on a device, finish() of an activity inside a group asks its parent to finish
 * it (Activity.finishFromChild) instead of finishing itself.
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
}

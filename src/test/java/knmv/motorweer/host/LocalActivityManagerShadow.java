/*
 * Keeps an activity group's children in a map from id to ActivityController, with at most one id
 * recorded as resumed. startActivity builds a missing child, pauses the resumed child when a
 * different id starts, and resumes the requested one. destroyActivity removes a child and runs it
 * through pause when resumed, then stop and destroy. getActivity and getCurrentActivity read the
 * same map, so TabHostShadow's calls and the app's own calls share one state per manager.
 */
package knmv.motorweer.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part: runs an activity group's children as Android's LocalActivityManager does (one
 * resumed at a time, FLAG_ACTIVITY_CLEAR_TOP recreates), through Robolectric's ActivityController
 * with the group as their parent and its window as their windows' container. Children are not
 * made visible: the group shows their windows.
 */
@Implements(LocalActivityManager.class)
public class LocalActivityManagerShadow {
	@RealObject
	LocalActivityManager realManager;
	private final Map<String, ActivityController<? extends Activity>> children = new HashMap<>();
	/**
	 * The id of the child now in the resumed state, or null when no child is resumed.
	 */
	private String resumed;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		ActivityController<? extends Activity> child = children.get(id);
		// CLEAR_TOP on an existing id destroys that child first, so it is rebuilt from the new
		// Intent. Without the flag, the old instance is reused.
		if (child != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			destroyActivity(id, true);
			child = null;
		}
		// The other child is paused before the new one is built or resumed. Starting the resumed
		// id again leaves it resumed and skips the resume below.
		if (resumed != null && !resumed.equals(id)) {
			children.get(resumed).pause();
			resumed = null;
		}
		if (child == null) {
			// The child's class comes from the Intent's component name, so the Intent must name
			// its class explicitly.
			Class<? extends Activity> type = ReflectionHelpers.loadClass(getClass().getClassLoader(),
					intent.getComponent().getClassName()).asSubclass(Activity.class);
			child = Robolectric.buildActivity(type, intent);
			// mParent is the group that owns this manager. Setting it as the child's parent sends
			// the child's finish to the group through ChildActivityShadow.
			Activity parent = ReflectionHelpers.getField(realManager, "mParent");
			shadowOf(child.get()).setParent(parent);
			child.get().getWindow().setContainer(parent.getWindow());
			// Resume is left to the step below, which runs only when no child is resumed; a
			// rebuilt or new child always finds resumed null at this point.
			child.create().start().postCreate(null);
			children.put(id, child);
		}
		if (resumed == null) {
			child.resume();
			resumed = id;
		}
		// The child's window is returned; TabHostShadow puts its decor view into the tab content.
		return child.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> child = children.get(id);
		return child == null ? null : child.get();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return resumed == null ? null : getActivity(resumed);
	}

	@Implementation
	protected Window destroyActivity(String id, boolean finish) {
		ActivityController<? extends Activity> child = children.remove(id);
		if (child == null) {
			return null;
		}
		// Only the resumed child needs pausing here, since each other child was paused when a
		// different id was started.
		if (id.equals(resumed)) {
			child.pause();
			resumed = null;
		}
		child.stop().destroy();
		return child.get().getWindow();
	}
}

package knmv.motorweer.host;

import android.app.ActivityGroup;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Host part: as TabHost does on a device, the first tab added becomes current, and the current
 * tab's Intent is started in the activity's LocalActivityManager under the tab's tag, its window
 * shown in android.R.id.tabcontent.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {
	@RealObject
	TabHost realHost;
	private int tabs;

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		tabs++;
		if (tabs == 1) {
			setCurrentTab(0);
		}
	}

	@Implementation
	@Override
	protected void setCurrentTab(int index) {
		if (index < 0 || index >= tabs) {
			return;
		}
		super.setCurrentTab(index);
		TabHost.TabSpec spec = getCurrentTabSpec();
		ActivityGroup group = (ActivityGroup) realHost.getContext();
		View window = group.getLocalActivityManager()
				.startActivity(spec.getTag(), Shadow.<ShadowTabSpec>extract(spec).getContentAsIntent()).getDecorView();
		ViewGroup content = (ViewGroup) group.findViewById(android.R.id.tabcontent);
		for (int i = 0; i < content.getChildCount(); i++) {
			content.getChildAt(i).setVisibility(View.GONE);
		}
		window.setVisibility(View.VISIBLE);
		if (window.getParent() == null) {
			content.addView(window);
		}
	}
}

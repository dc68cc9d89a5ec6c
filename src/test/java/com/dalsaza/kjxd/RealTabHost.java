/*
 * Registers empty Robolectric shadows for TabHost and TabHost.TabSpec, so the tests drive the
 * platform's real tab switching code.
 */
package com.dalsaza.kjxd;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadows fake addTab; these empty ones let the real TabHost run.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}

package com.xy.kom.egame.component;

import com.xy.kom.egame.AppContext;
import com.xy.kom.egame.CCPrefs;

/**
 * 新手引导: the saved progress of the guide.
 */
public class Guide {

	public static int getCurrentStep() {
		// Read from CCPrefs on every call, so no step is cached here.
		return CCPrefs.getGuideStep(AppContext.getActivity());
	}

	public static boolean hasGuideDone() {
		return CCPrefs.isGuideDone(AppContext.getActivity());
	}
}

/*
 * Sends resume, pause and destroy events to a BaseViewModel's matching methods; calls marked onAny
 * and any other event do nothing.
 */
package com.tallavik.gamebooster.ui.base;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class BaseViewModel_LifecycleAdapter implements GeneratedAdapter {

	final BaseViewModel viewModel;

	BaseViewModel_LifecycleAdapter(BaseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
		boolean hasLogger = logger != null;
		if (onAny) {
			return;
		}
		if (event == Lifecycle.Event.ON_RESUME) {
			// When a logger is passed, its approval decides whether the hook runs, so the same
			// method is not called twice for one event; with no logger the method is called
			// directly.
			if (!hasLogger || logger.approveCall("onResume", 1)) {
				viewModel.onResume();
			}
			return;
		}
		if (event == Lifecycle.Event.ON_PAUSE) {
			if (!hasLogger || logger.approveCall("onPause", 1)) {
				viewModel.onPause();
			}
			return;
		}
		if (event == Lifecycle.Event.ON_DESTROY) {
			if (!hasLogger || logger.approveCall("onDestroy", 1)) {
				viewModel.onDestroy();
			}
			return;
		}
	}
}

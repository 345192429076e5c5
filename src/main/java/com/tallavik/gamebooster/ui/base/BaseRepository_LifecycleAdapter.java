/*
 * Sends lifecycle events to a BaseRepository's resume, pause and destroy hooks. Each of these
 * events maps to exactly one hook, and every other event is ignored.
 */
package com.tallavik.gamebooster.ui.base;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class BaseRepository_LifecycleAdapter implements GeneratedAdapter {

	final BaseRepository repository;

	BaseRepository_LifecycleAdapter(BaseRepository repository) {
		this.repository = repository;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
			MethodCallsLogger logger) {
		boolean hasLogger = logger != null;
		// Calls flagged onAny are skipped, because no hook here listens to every event.
		if (onAny) {
			return;
		}
		if (event == Lifecycle.Event.ON_RESUME) {
			// When a logger is present, the hook runs only if the logger approves the call, which
			// keeps it from running twice for the same event; without a logger it always runs.
			if (!hasLogger || logger.approveCall("onResume", 1)) {
				repository.onResume();
			}
			return;
		}
		if (event == Lifecycle.Event.ON_PAUSE) {
			if (!hasLogger || logger.approveCall("onPause", 1)) {
				repository.onPause();
			}
			return;
		}
		if (event == Lifecycle.Event.ON_DESTROY) {
			if (!hasLogger || logger.approveCall("onDestroy", 1)) {
				repository.onDestroy();
			}
			return;
		}
	}
}

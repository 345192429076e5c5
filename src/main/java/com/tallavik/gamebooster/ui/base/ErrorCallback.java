/*
 * Receives an error as a readable message together with the throwable behind it.
 */
package com.tallavik.gamebooster.ui.base;

public interface ErrorCallback {
	void onError(String message, Throwable cause);
}

/*
 * The screen tests register this shadow through @Config shadows. It overrides only isActive and
 * leaves every other InputMethodManager behaviour to ShadowInputMethodManager.
 */
package com.jaltanex.toolkit;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * Test shadow: the soft keyboard is serving the focused field, as on a device while typing.
 * Robolectric's own input method manager is never active, so Enter would calculate nothing.
 */
@Implements(InputMethodManager.class)
public class ActiveInputMethodManager extends ShadowInputMethodManager {
	@Implementation
	@Override
	protected boolean isActive() {
		// Returns true whatever view has focus.
		return true;
	}
}

/*
 * Callback that KeyboardRelativeLayout calls when the detected keyboard state changes.
 */
package com.eltetor.baseview.widget.keyboard;

public interface OnKeyboardListener {
	void onKeyboardChanged(KeyboardStatus status);
}

/*
 * Keyboard states sent through OnKeyboardListener by KeyboardRelativeLayout.
 */
package com.eltetor.baseview.widget.keyboard;

public enum KeyboardStatus {
	SHOW, HIDE
}

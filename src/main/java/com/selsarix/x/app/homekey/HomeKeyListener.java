/*
 * Callback that HomeKeyReceiver invokes when it detects a home-key press.
 */
package com.selsarix.x.app.homekey;

public interface HomeKeyListener {
	void onHomeKeyPressed();
}

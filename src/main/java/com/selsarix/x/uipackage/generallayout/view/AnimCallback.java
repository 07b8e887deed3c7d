/*
 * Lets the flipper report page-switch animation start and end with the displayed index.
 */
package com.selsarix.x.uipackage.generallayout.view;

public interface AnimCallback {
	boolean onAnimStart(int current);
	boolean onAnimEnd(int current);
}

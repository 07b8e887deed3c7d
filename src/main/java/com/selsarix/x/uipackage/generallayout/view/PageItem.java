/*
 * Page lifecycle: activated when shown, deactivated when left, released at teardown.
 */
package com.selsarix.x.uipackage.generallayout.view;

public interface PageItem{
	public boolean onDeactivate();
    public boolean onActivate();
    public boolean release();
}

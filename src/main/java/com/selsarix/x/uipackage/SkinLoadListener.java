package com.selsarix.x.uipackage;

/**
 * Callback that SkinManager.markLoaded runs when the count of loaded keys reaches the count of
 * loading keys.
 */
public interface SkinLoadListener {
	public void onAllLoaded();
}

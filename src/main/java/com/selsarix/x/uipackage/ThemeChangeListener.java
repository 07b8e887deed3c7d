package com.selsarix.x.uipackage;

/**
 * Implemented by views that restyle themselves; ThemeActivity calls it on each one in its view
 * tree.
 */
public interface ThemeChangeListener {
	public void onThemeChanged();
}

/*
 * Receives the map from block view id to package name after each build.
 */
package com.selsarix.x.app.hall.parser.layoutparser;

import java.util.HashMap;

public interface ItemPackageListener {
	void onItemPackagesLoaded(HashMap<Integer,String> itemPath);
}

/*
 * Result package carrying whether an action succeeded; false until set.
 */
package com.selsarix.x.service.litecontent.data.store.com_selsarix_theme;

import com.selsarix.x.service.litecontent.data.ResultPackage;

public class RP_Boolean extends ResultPackage {
	public boolean resource = false;
}

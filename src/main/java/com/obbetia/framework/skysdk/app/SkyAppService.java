/*
 * Declares a class with a package-visible static field of its own type, initially null.
 */
package com.obbetia.framework.skysdk.app;

public class SkyAppService {
	static SkyAppService instance = null;
}

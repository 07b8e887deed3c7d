package com.selsarix.x.framework.utils;

public class PMUtils {

	/**
	 * Where an app is moved to, named by its constant (valueOf).
	 */
	public enum PackageMoveLocation {
		INTERNAL, EXTERNAL
	}
}

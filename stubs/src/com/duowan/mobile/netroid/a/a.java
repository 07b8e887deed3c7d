/*
 * Stand-in for Netroid's disk cache (com.duowan.mobile.netroid, not served). It keeps the folder
 * the queue is given; file downloads write straight to their own path and do not use it.
 */
package com.duowan.mobile.netroid.a;

import java.io.File;

public class a {
	final File root;

	public a(File rootDirectory) {
		root = rootDirectory;
	}
}

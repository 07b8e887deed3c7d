package com.selsarix.x.framework.utils;

/**
 * A shell command's exit status and, when asked for, its standard output and error text.
 */
public class CommandResult {
	public int result = -1;
	public String output = null;
	public String error = null;
}

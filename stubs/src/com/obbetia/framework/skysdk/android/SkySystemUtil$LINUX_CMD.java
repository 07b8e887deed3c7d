// Stand-in for the vendor SkySDK (not served): the shell commands SkySystemUtil.execCmd runs.
package com.obbetia.framework.skysdk.android;

public enum SkySystemUtil$LINUX_CMD {
	LINUX_CMD_CHMOD("chmod"), LINUX_CMD_MV("mv");

	final String command;

	SkySystemUtil$LINUX_CMD(String command) {
		this.command = command;
	}
}

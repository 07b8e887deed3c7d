// Stand-in for the vendor SkySDK (not served): a command address, elraro://<target>/<service>?cmd=<command>.
package com.obbetia.framework.skysdk.ipc;

import java.net.URI;
import java.net.URISyntaxException;

public class SkyCmdURI {
	/** The address lacks its target or its service path. */
	public static class SkyCmdPathErrorException extends Exception {
		public SkyCmdPathErrorException(String message) {
			super(message);
		}
	}

	private final URI uri;

	public SkyCmdURI(String address) throws URISyntaxException, SkyCmdPathErrorException {
		uri = new URI(address);
		if (uri.getAuthority() == null || uri.getPath() == null || uri.getPath().length() < 2) {
			throw new SkyCmdPathErrorException(address);
		}
	}

	/** The whole command address, as the IPC service takes it. */
	public String getCommand() {
		return uri.toString();
	}

	/** The package of the service it goes to. */
	public String getTarget() {
		return uri.getAuthority();
	}

	/** The value of its cmd parameter, or null. */
	public String getCmd() {
		String query = uri.getQuery();
		if (query != null) {
			for (String part : query.split("&")) {
				if (part.startsWith("cmd=")) {
					return part.substring(4);
				}
			}
		}
		return null;
	}
}

package com.obbetia.webSDK.factory;

/**
 * Builds the XRestClient services of one server by class name.
 */
public class XWebComplexFactory {
	private final String server;

	private XWebComplexFactory(String server) {
		this.server = server;
	}

	public static XWebComplexFactory getInstance(String server) {
		return new XWebComplexFactory(server);
	}

	/**
	 * new className(server); null when the class or its (String) constructor is missing.
	 */
	public Object getClassInstance(String className) {
		try {
			return Class.forName(className).getConstructor(String.class).newInstance(server);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

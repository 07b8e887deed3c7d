package com.obbetia.webSDK.factory;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds the RestClient services of one entry point by reflection.
 */
public class WebComplexFactory {
	private final String entryPoint;

	private WebComplexFactory(String entryPoint) {
		this.entryPoint = entryPoint;
	}

	public static WebComplexFactory getInstance(String entryPoint) {
		return new WebComplexFactory(entryPoint);
	}

	/**
	 * new serviceClass(entryPoint, entityClass, factoryName), e.g. a Search over entityClass.
	 */
	public <T> T getClassInstance(Class<T> serviceClass, Class<?> entityClass, String factoryName)
			throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		return serviceClass.getConstructor(String.class, Class.class, String.class).newInstance(entryPoint, entityClass, factoryName);
	}
}

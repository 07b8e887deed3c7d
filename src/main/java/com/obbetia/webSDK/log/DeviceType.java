package com.obbetia.webSDK.log;

/**
 * The kind of device whose logs are handled: a TV, or an A device, whose records are
 * reformatted and submitted under names prefixed with "A".
 */
public enum DeviceType {
	TV,
	A
}

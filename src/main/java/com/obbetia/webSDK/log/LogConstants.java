package com.obbetia.webSDK.log;

/**
 * @see LogConstants$ComplexLogName (a file of its own)
 */
public class LogConstants {
	/**
	 * Actions of a video, a module or a TV channel.
	 */
	public enum VideoModuleAction {
		Start,
		Pause,
		Resume,
		Stop,
		Seek
	}
}

/*
 * The two display durations a toast view can use: LONGTIME or SHOTTIME.
 */
package com.obbetia.ui.api;

public enum SkyToastView$ShowTime {
	LONGTIME, SHOTTIME;
}

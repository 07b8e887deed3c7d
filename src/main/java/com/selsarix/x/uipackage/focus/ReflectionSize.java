package com.selsarix.x.uipackage.focus;

/**
 * How much larger than its item the focus frame is drawn, in all: half of it on each side.
 */
public class ReflectionSize {
	public int width;
	public int height;

	public ReflectionSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

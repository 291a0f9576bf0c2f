/*
 * Immutable value holding the settings of one text shadow.
 */
package com.ixlanor.memorial.views;

/**
 * One text shadow that mTextView draws: blur radius, offsets and colour.
 */
class Shadow {
	/**
	 * Radius and offsets are floats, as text shadow APIs take them.
	 */
	final float radius, dx, dy;
	final int color;

	Shadow(float radius, float dx, float dy, int color) {
		this.radius = radius;
		this.dx = dx;
		this.dy = dy;
		this.color = color;
	}
}

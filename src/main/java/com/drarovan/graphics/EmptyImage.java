/*
 * Image whose draw, drawDirect and dispose do nothing; getWidth and getHeight return the width and
 * height fields, which start at 0.
 */
package com.drarovan.graphics;

public class EmptyImage implements Image {

	
	private int width;
	private int height;

	@Override
    public void dispose() {
    }

	@Override
    public void draw(final GraphicsContext g,
			final double x, final double y, final ImageOptions options) {

	}

	@Override
	public void drawDirect(final GraphicsContext g,
			final double x, final double y) {

	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;

	}

}

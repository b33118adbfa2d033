package org.cyvirix.instafilter;

/**
 * The colour filters: each is a colour matrix (4 × 5, rows red, green, blue, alpha) applied to
 * every pixel; ORIGINAL has none.
 */
public enum FilterType {
	ORIGINAL(null),
	WARM(new float[] {1.1f, 0, 0, 0, 20, 0, 1.0f, 0, 0, 8, 0, 0, 0.85f, 0, -10, 0, 0, 0, 1, 0}),
	COOL(new float[] {0.85f, 0, 0, 0, -10, 0, 1.0f, 0, 0, 5, 0, 0, 1.1f, 0, 20, 0, 0, 0, 1, 0}),
	MONO(new float[] {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0}),
	SEPIA(new float[] {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}),
	VIVID(new float[] {1.51f, -0.44f, -0.07f, 0, 0, -0.15f, 1.3f, -0.15f, 0, 0, -0.15f, -0.44f, 1.59f, 0, 0, 0, 0, 0, 1, 0}),
	FADE(new float[] {0.7f, 0, 0, 0, 50, 0, 0.7f, 0, 0, 50, 0, 0, 0.7f, 0, 50, 0, 0, 0, 1, 0});

	final float[] matrix;

	FilterType(float[] matrix) {
		this.matrix = matrix;
	}
}

package sg.sephiroth.android.library.imagezoom;

/**
 * How the picture sits in its view: FIT_TO_SCREEN shows all of it, FILL_TO_SCREEN covers the view.
 */
public enum DisplayType {
	FIT_TO_SCREEN, FILL_TO_SCREEN
}

package app.screen;

/**
 * The screen browser that the browse sheet reports its choices to.
 */
public interface BookmarkListener {
}

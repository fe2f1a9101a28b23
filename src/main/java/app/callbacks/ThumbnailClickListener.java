package app.callbacks;

/**
 * What a filmstrip thumbnail tap needs from its screen: FilmstripActivity.ThumbnailClickHandler
 * carries the screen and the view the "start here" coachmark points at.
 */
public interface ThumbnailClickListener {
}

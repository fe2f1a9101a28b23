package app.callbacks;

/**
 * What the filmstrip's visited-screen coachmark needs from its screen:
 * FilmstripActivity.CoachmarkHandler carries the screen it is shown on.
 */
public interface PopupListener {
}

package app.callbacks;

/**
 * The screen a tutorial video list belongs to. The list's rows reach the screen itself through it
 * (TutorialVideoClickListener opens the player from the TutorialVideosActivity behind it).
 */
public interface MessageItem {
}

package app.tutorial;

/**
 * The screen an academic session list belongs to. A tapped session row reaches the screen through
 * it (SessionAdapter shows that session's videos on the TutorialVideosActivity behind it).
 */
public interface SessionSelectListener {
}

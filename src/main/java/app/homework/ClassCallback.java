package app.homework;

/**
 * Has no methods. The adapters cast it to OnlineClassDialog before use, so any implementation passed
 * to them must be that class.
 */
public interface ClassCallback {
}

package model;

/** One queued web service call of the sync adapter: its queue row id and its payload (JSON or a URL). */
public class SyncItem {
    public long id;
    public String payload = "";
}

package android.support.v4.media;

public final class a_2 {
}

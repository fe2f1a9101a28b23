// Stand-in for androidx.appcompat's WithHint under its shortened name b1_2: a view that carries a hint for the text field in it.
package androidx.appcompat.widget;

public interface b1_2 {
    /** getHint() */
    CharSequence a();
}

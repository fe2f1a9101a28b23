// Stand-in for androidx.appcompat's WithHint: a view that carries a hint for the text field in it.
package androidx.appcompat.widget;

public interface WithHint {
    CharSequence getHint();
}

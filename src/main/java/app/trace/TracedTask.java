/*
 * ComponentFactory wrapper that runs the delegate Component's own factory inside an Android Trace
 * section named traceName, so component creation appears in system traces. endSection sits in
 * finally, so the section is closed even if the factory throws.
 */
package app.trace;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Wrapper that records a trace section around a {@link Component}'s factory call.
 */
public final class TracedTask implements ComponentFactory {
    public final Component delegate;
    public final String traceName;

    public TracedTask(String traceName, Component delegate) {
        this.traceName = traceName;
        this.delegate = delegate;
    }

    @Override
    public final Object create(ComponentContainer container) {
        String traceName = this.traceName;
        Component delegate = this.delegate;
        try {
            Trace.beginSection(traceName);
            return delegate.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}

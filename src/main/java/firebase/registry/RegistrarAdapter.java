/*
 * Firebase ComponentFactory that picks a registrar by the kind given at construction: 0 sends
 * create to TransportRegistrar.a, and any other value to FirebaseInstallationsRegistrar.a, each
 * receiving the same ComponentContainer.
 */
package firebase.registry;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class RegistrarAdapter implements ComponentFactory {
    public final int kind;

    public RegistrarAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return TransportRegistrar.a(componentContainer);
            default:
                return FirebaseInstallationsRegistrar.a(componentContainer);
        }
    }
}

package firebase.registry;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import u7.e_2;
import u7.u_2;

public final class RegistrarAdapter implements e_2 {
    public final int kind;

    public RegistrarAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Object b(u_2 componentContainer) {
        // Only 0 selects the transport registrar; every other kind, including negative values,
        // builds the installations component.
        switch (this.kind) {
            case 0:
                return TransportRegistrar.a(componentContainer);
            default:
                return FirebaseInstallationsRegistrar.a(componentContainer);
        }
    }
}

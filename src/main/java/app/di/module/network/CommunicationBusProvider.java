/*
 * Supplies the communication bus for the network module. The module is only checked for null and
 * not otherwise used, and checkNotNull cannot fail because its argument is a freshly built object.
 */
package app.di.module.network;

import app.di.interceptor.CommunicationBus;
import app.di.interceptor.CommunicationBusImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;


/**
 * Holds no bus itself, so any sharing of one bus between consumers has to come from how this
 * binding is scoped.
 */
public final class CommunicationBusProvider implements Factory<CommunicationBus> {
    public final NetworkModule module;

    public CommunicationBusProvider(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public CommunicationBus get() {
        NetworkModule networkModule = this.module;
        if (networkModule != null) {
            // Every get() creates a separate CommunicationBusImpl. This factory never returns the
            // same bus twice.
            CommunicationBusImpl bus = new CommunicationBusImpl();
            Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable @Provides method");
            return bus;
        }
        // Reached only with a null module.
        throw null;
    }
}

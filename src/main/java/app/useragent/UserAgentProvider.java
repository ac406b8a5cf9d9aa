/*
 * Factory that, given a container n, reads all f_2 entries from it and pairs them with the
 * process-wide ProductRegistry to build a UserAgent. Every UserAgent it produces shares that one
 * registry.
 */
package app.useragent;

import androidx.annotation.NonNull;

import d.d.c.k.d0;
import d.d.c.k.n;
import d.d.c.k.o;
import app.useragent.f_2;

import java.util.Set;

public final class UserAgentProvider implements o {
    public static final UserAgentProvider INSTANCE = new UserAgentProvider();

    @Override
    @NonNull
    public final Object a(@NonNull n container) {
        // Assumes the container is a d0; any other n implementation fails here with a
        // ClassCastException.
        Set products = ((d0) container).b(f_2.class);
        ProductRegistry registry = ProductRegistry.INSTANCE;
        // Shared registry is created lazily with double-checked locking.
        if (registry == null) {
            synchronized (ProductRegistry.class) {
                registry = ProductRegistry.INSTANCE;
                if (registry == null) {
                    registry = new ProductRegistry();
                    ProductRegistry.INSTANCE = registry;
                }
            }
        }
        return new UserAgent(products, registry);
    }
}

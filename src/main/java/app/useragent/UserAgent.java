/*
 * Builds a user-agent style string of space-separated "name/version" tokens. The f_2 set passed at
 * construction is joined once and stored, and the entries in the shared ProductRegistry are joined
 * again on every call and appended after it.
 */
package app.useragent;

import androidx.annotation.NonNull;

import app.useragent.f_2;
import app.useragent.h;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class UserAgent implements h {
    public final String products;
    public final ProductRegistry registry;

    @NonNull
    @Override
    public String a() {
        Set<f_2> installed;
        synchronized (registry.products) {
            // Copies the set while holding its lock, so the later iteration works on a snapshot
            // and not on a set another thread may change.
            installed = Collections.unmodifiableSet(new HashSet<>(registry.products));
        }
        if (installed.isEmpty()) {
            return products;
        }
        Set<f_2> current;
        synchronized (registry.products) {
            current = Collections.unmodifiableSet(new HashSet<>(registry.products));
        }
        // E.g. base "a/1" plus a registry holding b/2 gives "a/1 b/2"; token order follows HashSet
        // iteration and is not fixed.
        return products + ' ' + joinProducts(current);
    }

    public UserAgent(@NonNull Set<f_2> products, @NonNull ProductRegistry registry) {
        this.products = joinProducts(products);
        this.registry = registry;
    }

    // Joins entries as "name/version", separated by spaces.
    @NonNull
    public static String joinProducts(@NonNull Set<f_2> products) {
        StringBuilder sb = new StringBuilder();
        Iterator<f_2> iterator = products.iterator();
        while (iterator.hasNext()) {
            f_2 product = iterator.next();
            sb.append(product.a())
                    .append('/')
                    .append(product.b());
            // The separator goes only between entries, so an empty set yields "" and a single
            // entry has no trailing space.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}

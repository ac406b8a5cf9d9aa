/*
 * Holds the shared set of f_2 entries; the set is a plain HashSet, so UserAgent locks on it while
 * copying.
 */
package app.useragent;

import androidx.annotation.NonNull;

import app.useragent.f_2;

import java.util.HashSet;
import java.util.Set;

public class ProductRegistry {
    @NonNull
    public final Set<f_2> products = new HashSet<>();

    public ProductRegistry() {
    }

    public static volatile ProductRegistry INSTANCE;

}

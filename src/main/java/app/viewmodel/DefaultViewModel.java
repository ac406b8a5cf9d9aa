package app.viewmodel;

import c.o.y;

/**
 * Declares no members of its own.
 */
public final class DefaultViewModel extends y {
}

/*
 * Exposes the app's C2D_MESSAGE permission name as a constant, so code can refer to it without
 * repeating the literal.
 */
package com.ixvato.tdcar.race;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixvato.tdcar.race.permission.C2D_MESSAGE";
    }
}

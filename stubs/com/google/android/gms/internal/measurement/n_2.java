// Stand-in for a Play measurement flag holder, under the short name its callers use (b.a() gives the flags; z() a numeric flag, a() a switch). No server config here: the defaults hold.
package com.google.android.gms.internal.measurement;

/** Holder of the measurement flags; b is the one instance. */
public final class n_2 {
    public static final n_2 b = new n_2();

    private final Flags flags = new Flags();

    private n_2() {
    }

    /** The current flags. */
    public Flags a() {
        return flags;
    }

    /** Flag values; with no remote config these stay at their defaults. */
    public static final class Flags {
        private long numericValue;
        private boolean enabled;

        /** The numeric flag (0 by default). */
        public long z() {
            return numericValue;
        }

        /** The on/off flag (off by default). */
        public boolean a() {
            return enabled;
        }

        public void set(long numeric, boolean on) {
            numericValue = numeric;
            enabled = on;
        }
    }
}

/*
 * Pair of flags with two preset instances; escape passes each entry of a target's string array
 * through Checks.G, storing results back in place.
 */
package markup;

import p5.Checks;

public final class EscapingSettings {
    public static final EscapingSettings DEFAULT_SETTINGS = new EscapingSettings(false, false);
    public static final EscapingSettings ESCAPED_SETTINGS = new EscapingSettings(true, true);
    public final boolean escaped;
    public final boolean trimmed;

    public EscapingSettings(boolean escaped, boolean trimmed) {
        this.escaped = escaped;
        this.trimmed = trimmed;
    }

    public final org.jsoup.nodes.b_2 escape(org.jsoup.nodes.b_2 target) {
        // Null target or trimmed set returns the target unchanged; escaped is not consulted.
        // Otherwise indexes 0 to n-1 of o are replaced, and the same object is returned.
        if (target != null && !this.trimmed) {
            for (int i = 0; i < target.n; i++) {
                String[] strings = target.o;
                strings[i] = Checks.G(strings[i]);
            }
        }
        return target;
    }
}

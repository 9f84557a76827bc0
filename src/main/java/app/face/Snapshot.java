/*
 * Unpacks a ValueHolder's first, second and third slots into origin, code and detail, casting each
 * one to its field type.
 */
package app.face;

import holders.ValueHolder;

public final class Snapshot {
    public final Integer code;
    public final Metadata detail;
    public final CheckInSnapshot origin;

    public Snapshot(ValueHolder holder) {
        this.origin = (CheckInSnapshot) holder.first;
        this.code = (Integer) holder.second;
        this.detail = (Metadata) holder.third;
    }
}

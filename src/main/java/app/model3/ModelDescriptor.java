/*
 * Abstract base whose equals, hashCode and toString are all final, so every subclass, such as
 * CustomModel, shares them unchanged.
 */
package app.model3;

import b5.i_2;

import com.google.mlkit.common.sdkinternal.model.BaseModel;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Objects;

import y3.b_2;

public abstract class ModelDescriptor {
    static {
        EnumMap enumMap = new EnumMap(BaseModel.class);
        EnumMap enumMap2 = new EnumMap(BaseModel.class);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A null argument also fails this instanceof test, so equals(null) returns false.
        if (!(obj instanceof ModelDescriptor)) {
            return false;
        }
        ModelDescriptor modelDescriptor = (ModelDescriptor) obj;
        Objects.requireNonNull(modelDescriptor);
        return i_2.a(null, null) && i_2.a(null, null) && i_2.a(null, null);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode starts at 1 and, for each element, multiplies by 31 and adds that
        // element's hash, using 0 for null; three nulls give 31*31*31 = 29791.
        return Arrays.hashCode(new Object[]{null, null, null});
    }

    @Override
    public final String toString() {
        // The three labels go to the builder in this order before its string is returned.
        b_2 toStringBuilder = new b_2();
        toStringBuilder.a("modelName");
        toStringBuilder.a("baseModel");
        toStringBuilder.a("modelType");
        return toStringBuilder.toString();
    }
}

/*
 * Base type for sources that hand out one value on demand.
 */
package app.pipeline;

public abstract class AbstractValueSource {

    public abstract Object getValue();

}

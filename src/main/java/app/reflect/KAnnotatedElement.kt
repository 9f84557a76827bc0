package app.reflect

import java.lang.annotation.Annotation

/**
 * An element that exposes its annotations.
 */
public interface KAnnotatedElement {
    /**
     * Returns the list of annotations which are present on this element.
     */
    public val annotations: List<Annotation>
}

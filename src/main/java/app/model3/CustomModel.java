/*
 * Concrete final subclass of ModelDescriptor that adds no fields or methods.
 */
package app.model3;

public final class CustomModel extends ModelDescriptor{}

/*
 * Single-method injector interface implemented by the map fragment's component.
 */
package injectors;

/**
 * Hilt_MapFragment casts the fragment's component to this and calls it once.
 */
public interface MapHandler {
    void injectMapFragment();
}

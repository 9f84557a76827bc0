package app.ui.adapter2;

/**
 * Entry point cast from AlvaRioHiltActivity's component to inject the journey-plan screen.
 */
public interface AlvaRioEntryPoint {
    void injectJourneyPlansActivity();
}

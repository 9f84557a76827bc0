// Stand-in for a class of com.akexorcist:google-direction-library (not served by Maven Central here), under the name the app's code gives it: only the members the app calls.
package config;

/** The library's configuration singleton; the app only creates it. */
public class DirectionConfig {
    public static DirectionConfig instance;
}

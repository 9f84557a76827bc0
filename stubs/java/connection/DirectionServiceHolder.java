// Stand-in for a class of com.akexorcist:google-direction-library (not served by Maven Central here), under the name the app's code gives it: only the members the app calls.
package connection;

import com.akexorcist.googledirection.network.DirectionService;

/** Holds the one directions service the app builds. */
public class DirectionServiceHolder {
    public static DirectionServiceHolder instance;
    public DirectionService service;
}

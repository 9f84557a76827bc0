// Stand-in for a class of com.akexorcist:google-direction-library (not served by Maven Central here), under the name the app's code gives it: only the members the app calls.
package directions;

import com.akexorcist.googledirection.model.Direction;

/** Receives the answer of a directions request. */
public interface DirectionListener {
    void onDirections(Direction direction);

    void onError(Throwable t);
}

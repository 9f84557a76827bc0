/*
 * Collects unrelated static helpers: ?-placeholder lists, a ViewModel scope getter, hint lookup
 * for input connections, PubNub JSON message parsing, two lenient %s formatters, Hilt entry-point
 * lookup and a non-null check for provided values. An instance's only behaviour is the Transformer
 * that casts its input to byte[]. The Symbol sentinels and the four instances are created once,
 * when the class loads, and no method changes any static field.
 */
package app.face;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.datatransport.Transformer;
import com.velnetia.kca.utils.logger.AppLogger;

import app.message.PubNubMessage;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.Symbol;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds static helpers; an instance is the application component's database module (it has no state)
 * and the byte-array transformer. The four static instances are distinct objects, none of which
 * carries its own state.
 */
public final class FaceDetectorRegistry implements Transformer<Object, byte[]> {
    /**
     * Sentinel Symbol objects created once at class load.
     */
    public static final Symbol NULL_TOKEN = new Symbol("NULL");
    public static final Symbol NO_OWNER_TOKEN = new Symbol("NO_OWNER");
    /**
     * apply reads no field, so any of these four instances gives the same result as a Transformer.
     */
    public static final FaceDetectorRegistry LEGACY = new FaceDetectorRegistry();
    public static final FaceDetectorRegistry SHARED = new FaceDetectorRegistry();
    public static final FaceDetectorRegistry UNKNOWN_SOURCE = new FaceDetectorRegistry();
    public static final FaceDetectorRegistry PERSISTENT = new FaceDetectorRegistry();

    /**
     * Appends count question marks separated by commas. For example, count 3 gives "?,?,?". A
     * count of zero or less appends nothing.
     */
    public static void appendPlaceholders(StringBuilder sb, int count) {
        for (int index = 0; index < count; index++) {
            sb.append("?");
            // Leaves out the comma after the last mark, so the list never ends with a trailing
            // comma.
            if (index < count - 1) {
                sb.append(",");
            }
        }
    }

    /**
     * Returns the scope stored on the ViewModel and creates one on first use (lifecycle's
     * viewModelScope).
     */
    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /**
     * Copies a hint into editorInfo.hintText from the nearest ancestor that implements WithHint.
     * The hint is left unchanged when editorInfo already has one or when inputConnection is null.
     * Every path returns the same inputConnection it received, so a caller can return the result
     * directly.
     */
    public static InputConnection attachHintFromParent(InputConnection inputConnection, EditorInfo editorInfo, View v) {
        if (inputConnection != null && editorInfo.hintText == null) {
            // The walk stops at the first parent that is not a View, such as the view root. A view
            // with no WithHint ancestor therefore gets no hint.
            for (ViewParent viewParent = v.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
                if (viewParent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) viewParent).getHint();
                    return inputConnection;
                }
            }
            return inputConnection;
        }
        return inputConnection;
    }

    /**
     * Reads type, time, requestId and payload (the device ids the message is for). Missing fields
     * default to "", 0 and "". Any failure, including malformed JSON, returns null, so callers
     * must handle null.
     */
    public static final PubNubMessage parseJsonMessage(String jsonString) {
        // The raw text is logged before parsing, so messages that later fail to parse are still
        // recorded.
        AppLogger.instance.logPubNub("Received json : " + jsonString);
        PubNubMessage event = new PubNubMessage();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String rawType = jsonObject.optString("type", "");
            Intrinsics.checkNotNullExpressionValue(rawType, "jsonObject.optString(\"type\", \"\")");
            // Trim leading and trailing characters up to and including space.
            int start = 0;
            boolean startFound = false;
            int end = rawType.length() - 1;
            while (start <= end) {
                // Any char whose code is at most 32 counts as blank, so tabs and newlines are
                // trimmed as well. Until the first non-blank char is found, start moves forward;
                // after that, end moves back.
                boolean isBlank = Intrinsics.compare(rawType.charAt(!startFound ? start : end), 32) <= 0;
                if (startFound) {
                    if (!isBlank) {
                        break;
                    } else {
                        end--;
                    }
                } else if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            }
            // Example: "  ping\n" has start stop at 'p' (index 2) and end step back from 6 to 5,
            // giving "ping". For an all-blank type, start passes end and the result is "".
            event.type = rawType.subSequence(start, end + 1).toString();
            // optLong falls back to 0 when time is missing or cannot be read as a number.
            event.timestamp = jsonObject.optLong("time", 0L);
            String requestId = jsonObject.optString("requestId", "");
            Intrinsics.checkNotNullExpressionValue(requestId, "jsonObject.optString(\"requestId\", \"\")");
            event.requestId = requestId;
            String payload = jsonObject.optString("payload", "");
            Intrinsics.checkNotNullExpressionValue(payload, "jsonObject.optString(\"payload\", \"\")");
            // payload is a string that holds JSON. It is stored only when it parses to an array;
            // an object or a scalar leaves event.deviceIds unset. Malformed payload text throws and
            // makes the whole result null.
            boolean hasPayload = payload.length() > 0;
            if (hasPayload) {
                // nextValue reads only the first JSON value, so the kind of value is checked
                // before the array is built.
                Object nextValue = new JSONTokener(payload).nextValue();
                if (nextValue instanceof JSONArray) {
                    event.deviceIds = new JSONArray(payload);
                }
            }
            return event;
        } catch (Throwable e) {
            AppLogger logger = AppLogger.instance;
            Log.getStackTraceString(e);
            return null;
        }
    }

    /**
     * Replaces each "%s" in template, from left to right, with the next argument's text. Arguments
     * left over after the last marker are appended as " [a, b]", and markers left over after the
     * last argument stay as literal text. Each args element is overwritten with its string form,
     * so the caller's array is changed. For example, ("x=%s", 1, 2) gives "x=1 [2]".
     */
    public static String formatMessage(String template, Object... args) {
        String text;
        int argIndex = 0;
        int i = 0;
        while (true) {
            int length = args.length;
            if (i < length) {
                Object arg = args[i];
                if (arg == null) {
                    text = "null";
                } else {
                    try {
                        text = arg.toString();
                    } catch (Exception e) {
                        String objectId = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                        Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectId), e);
                        text = new StringBuilder("<").append(objectId).append(" threw ").append(e.getClass().getName()).append(">").toString();
                    }
                }
                args[i] = text;
                i++;
            } else {
                // The initial capacity allows 16 chars per argument plus the template length. The
                // builder grows if this is too small.
                StringBuilder sb = new StringBuilder((length * 16) + template.length());
                int indexOf = -1;
                int start = 0;
                while (true) {
                    int argCount = args.length;
                    // Checking argIndex first means no further %s searches run once the arguments
                    // are used up.
                    if (argIndex < argCount && (indexOf = template.indexOf("%s", start)) != -1) {
                        sb.append(template, start, indexOf);
                        sb.append(args[argIndex]);
                        argIndex++;
                        // Moves past the two characters of "%s".
                        start = indexOf + 2;
                    } else {
                        sb.append(template, start, template.length());
                        // Left-over arguments can only happen when the template ran out of markers
                        // first.
                        if (argIndex < argCount) {
                            sb.append(" [");
                            sb.append(args[argIndex]);
                            for (int extra = argIndex + 1; extra < args.length; extra++) {
                                sb.append(", ");
                                sb.append(args[extra]);
                            }
                            sb.append(']');
                        }
                        return sb.toString();
                    }
                }
            }
        }
    }

    /**
     * Produces the same text as formatMessage, including overwriting each args element with its
     * string form. Only the way the exception-path strings are built differs.
     */
    public static String formatMessageSafe(String template, Object... args) {
        String text;
        int argIndex = 0;
        int i = 0;
        while (true) {
            int length = args.length;
            if (i < length) {
                Object arg = args[i];
                if (arg == null) {
                    text = "null";
                } else {
                    try {
                        text = arg.toString();
                    } catch (Exception e) {
                        String name = arg.getClass().getName();
                        String hexString = Integer.toHexString(System.identityHashCode(arg));
                        // The extra 1 is for the '@' between the class name and the hex identity
                        // hash.
                        StringBuilder sb = new StringBuilder(name.length() + 1 + String.valueOf(hexString).length());
                        sb.append(name);
                        sb.append('@');
                        sb.append(hexString);
                        String objectId = sb.toString();
                        Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", objectId.length() != 0 ? "Exception during lenientFormat for ".concat(objectId) : new String("Exception during lenientFormat for "), e);
                        String exceptionName = e.getClass().getName();
                        // 9 extra chars are needed: "<" (1), " threw " (7) and ">" (1).
                        StringBuilder threwText = new StringBuilder(objectId.length() + 9 + exceptionName.length());
                        threwText.append("<").append(objectId).append(" threw ").append(exceptionName);
                        threwText.append(">");
                        text = threwText.toString();
                    }
                }
                args[i] = text;
                i++;
            } else {
                StringBuilder sb4 = new StringBuilder((length * 16) + template.length());
                int indexOf = -1;
                int start = 0;
                while (true) {
                    int argCount = args.length;
                    // Markers are matched in order, and start moves past each one, so text already
                    // inserted from an argument is never searched again.
                    if (argIndex < argCount && (indexOf = template.indexOf("%s", start)) != -1) {
                        sb4.append(template, start, indexOf);
                        sb4.append(args[argIndex]);
                        argIndex++;
                        start = indexOf + 2;
                    } else {
                        sb4.append(template, start, template.length());
                        // For example, template "done" with args (a, b) appends " [a, b]".
                        if (argIndex < argCount) {
                            sb4.append(" [");
                            sb4.append(args[argIndex]);
                            for (int extra = argIndex + 1; extra < args.length; extra++) {
                                sb4.append(", ");
                                sb4.append(args[extra]);
                            }
                            sb4.append(']');
                        }
                        return sb4.toString();
                    }
                }
            }
        }
    }

    /**
     * Returns the Hilt entry point of type cls from the Application that the given context belongs
     * to. The lookup goes through getApplicationContext first, so an Activity or Service context
     * works as well.
     */
    public static final Object resolveService(Context context, Class cls) {
        Intrinsics.checkNotNullParameter(context, "context");
        return EntryPoints.get(Contexts.getApplication(context.getApplicationContext()), cls);
    }

    public static Object provideNonNull(Object obj) {
        Objects.requireNonNull(obj, "Cannot return null from a non-@Nullable @Provides method");
        return obj;
    }

    /**
     * Casts without copying, so the result is the input object itself. Input that is not a byte[]
     * throws ClassCastException.
     */
    @Override
    public byte[] apply(Object obj) {
        return (byte[]) obj;
    }
}

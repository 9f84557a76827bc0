/*
 * Groups small static helpers that share no state: argument checks that throw index or state
 * exceptions with formatted messages, Room coroutine dispatcher lookups, a media URI test, float
 * geometry, Bundle reads and writes, and constant tables of attribute ids and analytics names. The
 * bounds checks come in pairs that differ only in which FaceDetectorRegistry formatter builds the
 * message. The only instance method is the byte-array cast used as a transformer. No call order is
 * required.
 */
package app.support;

import android.net.Uri;
import android.os.Bundle;

import androidx.room.CoroutinesRoomKt;
import androidx.room.RoomDatabase;

import app.face.FaceDetectorRegistry;

import com.google.android.datatransport.Transformer;
import com.velnetia.kca.R;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Stateless holder for many unrelated helpers; an instance is the application component's network
 * module and the byte-array transformer. The named instances below differ only in the role they are
 * handed out for; every method behaves the same on any of them.
 */
public class AppUtils implements Transformer<Object, byte[]> {
   public static final AppUtils BYTE_ARRAY_DECODER = new AppUtils();
   public static final AppUtils GIF_ENCODER = new AppUtils();
   public static final int[] DEFAULT_NAME_ATTRS;
   public static final AppUtils DEFAULT_INSTANCE;
   public static final int[] DEEP_LINK_ATTRS;
   public static final int[] NAME_ATTRS;
   public static final int[] NAV_ACTION_ATTRS;
   public static final String[] ANALYTICS_PARAM_ABBREVIATIONS;
   public static final int[] NAV_ARGUMENT_ATTRS;
   public static final AppUtils LAST_LOCATION_CALLER = new AppUtils();
   public static final int[] NAV_DESTINATION_ATTRS;
   public static final String[] FIREBASE_RESERVED_EVENTS;
   public static final int[] NAV_GRAPH_ATTRS;
   public static final int[] NAV_HOST_ATTRS;
   public static final AppUtils SERVICE_FACTORY;

   // The dispatcher is created once and cached in the database's backing field map (Room's own).
   public static final CoroutineDispatcher getQueryDispatcher(RoomDatabase database) {
      // The Kotlin null check throws at once, so a null database fails here, naming the receiver,
      // before Room is reached.
      Intrinsics.checkNotNullParameter(database, "<this>");
      return CoroutinesRoomKt.getQueryDispatcher(database);
   }

   /**
    * Same receiver check as the query variant, then returns Room's transaction dispatcher for this
    * database.
    */
   public static final CoroutineDispatcher getTransactionDispatcher(RoomDatabase database) {
      Intrinsics.checkNotNullParameter(database, "<this>");
      return CoroutinesRoomKt.getTransactionDispatcher(database);
   }

   public static boolean isMediaUri(Uri uri) {
      return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
   }

   /**
    * Only a real byte[] passes; any other object throws ClassCastException, and null comes back as
    * null.
    */
   @Override
   public byte[] apply(Object value) {
      return (byte[])value;
   }

   /**
    * Valid only when 0 <= index < size, and then index is returned unchanged. A negative index is
    * reported first, even if size is also negative; otherwise a negative size raises
    * IllegalArgumentException instead. Example: index 5 with size 5 throws
    * IndexOutOfBoundsException about the upper bound, while index 3 with size -1 throws "negative
    * size: -1".
    */
   public static int checkIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return index;
      } else {
         String message;
         if (index < 0) {
            message = FaceDetectorRegistry.formatMessage("%s (%s) must not be negative", "index", index);
         } else {
            if (size < 0) {
               String sizeMessage = "negative size: " + size;
               throw new IllegalArgumentException(sizeMessage);
            }

            message = FaceDetectorRegistry.formatMessage("%s (%s) must be less than size (%s)", "index", index, size);
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * A missing key and a stored null both return defaultValue, which is never type-checked. The
    * match uses isAssignableFrom, so subtypes pass: type Number with a stored Long returns the
    * Long, while a stored String against Long throws IllegalStateException naming the key and both
    * class names.
    */
   public static Object getConditionalValue(Bundle bundle, String key, Class type, Object defaultValue) {
      Object value = bundle.get(key);
      if (value == null) {
         return defaultValue;
      } else if (type.isAssignableFrom(value.getClass())) {
         return value;
      } else {
         throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, type.getCanonicalName(), value.getClass().getCanonicalName()));
      }
   }

   /**
    * Same checks, order and exceptions as checkIndex; only the message formatter differs.
    */
   public static int checkIndexCompat(int index, int size) {
      if (index >= 0 && index < size) {
         return index;
      } else {
         String message;
         if (index < 0) {
            message = FaceDetectorRegistry.formatMessageSafe("%s (%s) must not be negative", "index", index);
         } else {
            if (size < 0) {
               String sizeMessage = "negative size: " + size;
               throw new IllegalArgumentException(sizeMessage);
            }

            message = FaceDetectorRegistry.formatMessageSafe("%s (%s) must be less than size (%s)", "index", index, size);
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Math.hypot avoids overflow in the squared terms and works in double before narrowing; (0,0)
    * to (3,4) gives 5.
    */
   public static float distance(float x1, float y1, float x2, float y2) {
      return (float)Math.hypot(x2 - x1, y2 - y1);
   }

   /**
    * Fraction 0 gives start and 1 gives exactly end; 0.25 between 0 and 8 gives 2. Fractions
    * outside 0..1 extrapolate rather than clamp.
    */
   public static float lerp(float start, float end, float fraction) {
      return (1.0F - fraction) * start + end * fraction;
   }

   /**
    * Every value goes under the same key "value", replacing any earlier one. Only Double and Long
    * keep a numeric type; an Integer 5 is stored as the string "5".
    */
   public static void putBundleValue(Bundle bundle, Object value) {
      if (value instanceof Double) {
         bundle.putDouble("value", ((Double)value).doubleValue());
      } else if (value instanceof Long) {
         bundle.putLong("value", ((Long)value).longValue());
      } else {
         bundle.putString("value", value.toString());
      }
   }

   /**
    * The message object is only touched on failure, where it is cast to String.
    */
   public static void checkState(boolean expression, Object errorMessage) {
      if (!expression) {
         throw new IllegalStateException((String)errorMessage);
      }
   }

   /**
    * Accepts 0 <= start <= end <= size, so start equal to end is a valid empty range. The message
    * names the first failing bound: start outside 0..size, then end outside 0..size, else end
    * below start. With size 5, start 6 and end 7 reports the start index; start 2 and end 1
    * reports end (1) below start (2).
    */
   public static void checkFromToIndex(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         String message;
         if (start < 0 || start > size) {
            message = outOfBoundsMessage(start, size, "start index");
         } else if (end < 0 || end > size) {
            message = outOfBoundsMessage(end, size, "end index");
         } else {
            message = FaceDetectorRegistry.formatMessage("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Same as checkFromToIndex, but messages come from the compat helpers.
    */
   public static void checkFromToIndexCompat(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         String message;
         if (start < 0 || start > size) {
            message = outOfBoundsMessageCompat(start, size, "start index");
         } else if (end < 0 || end > size) {
            message = outOfBoundsMessageCompat(end, size, "end index");
         } else {
            message = FaceDetectorRegistry.formatMessageSafe("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Callers reach this only with an out-of-range index, so a non-negative index is reported as
    * too large; a negative size throws instead of returning a message.
    */
   public static String outOfBoundsMessage(int index, int size, String description) {
      if (index < 0) {
         return FaceDetectorRegistry.formatMessage("%s (%s) must not be negative", description, index);
      } else if (size >= 0) {
         return FaceDetectorRegistry.formatMessage("%s (%s) must not be greater than size (%s)", description, index, size);
      } else {
         throw new IllegalArgumentException("negative size: " + size);
      }
   }

   public static String outOfBoundsMessageCompat(int index, int size, String description) {
      if (index < 0) {
         return FaceDetectorRegistry.formatMessageSafe("%s (%s) must not be negative", description, index);
      } else if (size >= 0) {
         return FaceDetectorRegistry.formatMessageSafe("%s (%s) must not be greater than size (%s)", description, index, size);
      } else {
         throw new IllegalArgumentException("negative size: " + size);
      }
   }

   static {
      SERVICE_FACTORY = new AppUtils();
      // Each array mixes framework android.R attributes with the app's own R attributes;
      // reordering entries changes the position each attribute occupies.
      NAV_ACTION_ATTRS = new int[] {android.R.attr.id, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState};
      NAV_ARGUMENT_ATTRS = new int[] {android.R.attr.name, android.R.attr.defaultValue, R.attr.argType, R.attr.nullable};
      DEEP_LINK_ATTRS = new int[] {android.R.attr.autoVerify, R.attr.action, R.attr.mimeType, R.attr.uri};
      NAV_GRAPH_ATTRS = new int[] {R.attr.startDestination};
      NAV_DESTINATION_ATTRS = new int[] {android.R.attr.label, android.R.attr.id, R.attr.route};
      NAME_ATTRS = new int[] {android.R.attr.name};
      // Holds the same single attribute as NAME_ATTRS, but as a separate array object.
      DEFAULT_NAME_ATTRS = new int[] {android.R.attr.name};
      NAV_HOST_ATTRS = new int[] {R.attr.defaultNavHost};
      DEFAULT_INSTANCE = new AppUtils();
      // Must keep the same length and order as ANALYTICS_PARAM_ABBREVIATIONS, so an edit to one
      // needs the matching edit to the other.
      FIREBASE_RESERVED_EVENTS = new String[]{"firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id"};
      // Short keys matching the names above, position by position.
      ANALYTICS_PARAM_ABBREVIATIONS = new String[]{"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};
   }
}

package androidx.camera.camera2.internal;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;

import okio.SegmentedByteString;

public class d_2 implements b8.g_2, x5.u1 {
 public static final d_2 n = new d_2();
 // Chromatic adaptation matrix and its inverse.
 public static final float[][] o = {
     { 0.401288f, 0.650173f, -0.051461f },
     { -0.250268f, 1.204414f, 0.045854f },
     { -0.002079f, 0.048952f, 0.953127f }
 };
 public static final float[][] p = {
     { 1.8620678f, -1.0112547f, 0.14918678f },
     { 0.38752654f, 0.62144744f, -0.00897398f },
     { -0.0158415f, -0.03412294f, 1.0499644f }
 };
 // Reference white point in XYZ.
 public static final float[] q = { 95.047f, 100.0f, 108.883f };
 // Linear sRGB to XYZ matrix.
 public static final float[][] r = {
     { 0.41233894f, 0.35762063f, 0.18051042f },
     { 0.2126f, 0.7152f, 0.0722f },
     { 0.01932141f, 0.11916382f, 0.9503448f }
 };
 public static final d_2 s = new d_2();
 public static final d_2 t = new d_2();

 public d_2() {
 }

 /**
  * Walks the ContextWrapper chain and throws if it ends without an Application.
  */
 public static Application e(Context context) {
  if (context instanceof Application) {
   return (Application) context;
  }

  Context baseContext = context;
  while (baseContext instanceof ContextWrapper) {
   baseContext = ((ContextWrapper) baseContext).getBaseContext();
   if (baseContext instanceof Application) {
    return (Application) baseContext;
   }
  }

  throw new IllegalStateException("Could not find an Application in the given context: " + context);
 }

 /**
  * Reuses the i_2 parked on a dh.f_2 continuation when one can be claimed, and otherwise builds a
  * new one. Any other continuation type always gets a fresh instance with argument 1.
  */
 public static final yg.i_2 g(hg.c_2 continuation) {
  boolean reusable = true;
  if (!(continuation instanceof dh.f_2)) {
   return new yg.i_2<>(continuation, 1);
  }

  dh.f_2 dispatched = (dh.f_2) continuation;
  AtomicReferenceFieldUpdater updater = dh.f_2.u;
  yg.i_2 reusableInstance;
  yg.i_2 claimedInstance;
  // The slot is claimed by swapping in the ca.j_2.p marker. An empty slot gets the marker and
  // falls through to a new instance. The marker itself or a Throwable makes the loop spin until
  // the slot changes. Anything else is an inconsistent state and throws.
  while (true) {
   Object reusableInstanceHolder = updater.get(dispatched);
   reusableInstance = null;

   if (reusableInstanceHolder == null) {
    dh.f_2.u.set(dispatched, ca.j_2.p);
    claimedInstance = null;
    break;
   }
   if (reusableInstanceHolder instanceof yg.i_2) {
    AtomicReferenceFieldUpdater casUpdater = dh.f_2.u;
    o.d_2 marker = ca.j_2.p;
    boolean swapped;
    while (true) {
     // The CAS only succeeds against the exact value read. If another thread replaced it, the
     // outer loop rereads the slot.
     if (casUpdater.compareAndSet(dispatched, reusableInstanceHolder, marker)) {
      swapped = true;
      break;
     }
     if (casUpdater.get(dispatched) != reusableInstanceHolder) {
      swapped = false;
      break;
     }
    }
    if (swapped) {
     claimedInstance = (yg.i_2) reusableInstanceHolder;
     break;
    }
    continue;
   }
   if (reusableInstanceHolder != ca.j_2.p && !(reusableInstanceHolder instanceof Throwable)) {
    throw new IllegalStateException(("Inconsistent state " + reusableInstanceHolder).toString());
   }
  }

  if (claimedInstance != null) {
   AtomicReferenceFieldUpdater stateUpdater = yg.i_2.t;
   Object storedValue = stateUpdater.get(claimedInstance);
   // An instance whose r_2 state still carries a d is not reused: q() is called on it and a new
   // instance with argument 2 is returned.
   if (storedValue instanceof yg.r_2 && ((yg.r_2) storedValue).d != null) {
    claimedInstance.q();
    reusable = false;
   } else {
    yg.i_2.s.set(claimedInstance, 536870911);
    stateUpdater.set(claimedInstance, yg.b_2.n);
   }

   if (reusable) {
    reusableInstance = claimedInstance;
   }
   if (reusableInstance != null) {
    return reusableInstance;
   }
  }

  return new yg.i_2<>(continuation, 2);
 }

 public static void n(String str) {
  if (str == null || str.length() == 0) {
   throw new IllegalArgumentException("String must not be empty");
  }
 }

 public static void o(String str, String message) {
  if (str == null || str.length() == 0) {
   throw new IllegalArgumentException(message);
  }
 }

 public static final Object q(Object obj) {
  return obj instanceof yg.s_2 ? w6.e_2.e(((yg.s_2) obj).a) : obj;
 }

 /**
  * Saturates instead of wrapping: 3.0e9 gives Integer.MAX_VALUE. NaN is rejected rather than
  * silently becoming 0.
  */
 public static final int r(double value) {
  if (Double.isNaN(value)) {
   throw new IllegalArgumentException("Cannot round NaN value.");
  }

  return value > ((double) Integer.MAX_VALUE) ? Integer.MAX_VALUE :
      value < ((double) Integer.MIN_VALUE) ? Integer.MIN_VALUE :
          (int) Math.round(value);
 }

 /**
  * Binary search for pos + 1 over the first s.length entries of t. It returns the match index, or
  * the insertion point when there is no match. With t starting {3, 7, 10}, pos 2 finds 3 at 0, and
  * pos 4 searches 5 and returns 1.
  */
 public static final int t(SegmentedByteString segmentedByteString, int pos) {
  m3.a.l(segmentedByteString, "$this$segment");
  int[] directory = segmentedByteString.t;
  int key = pos + 1;
  int low = 0;
  int length = segmentedByteString.s.length;
  m3.a.l(directory, "$this$binarySearch");
  int high = length - 1;

  while (true) {
   int mid;
   if (low <= high) {
    mid = (low + high) >>> 1;
    int value = directory[mid];
    if (value < key) {
     low = mid + 1;
     continue;
    }
    if (value > key) {
     high = mid - 1;
     continue;
    }
   } else {
    // Not-found is encoded as -low - 1, and ~mid turns it back into low.
    mid = -low - 1;
   }
   return mid >= 0 ? mid : ~mid;
  }
 }

 /**
  * A failed Result becomes an s_2 holding its Throwable. A success is wrapped with the callback in
  * a t_2 only when callback is non-null. q undoes the s_2 case.
  */
 public static final Object v(Object obj, ng.l_2 callback) {
  Throwable throwable = Result.a(obj);
  if (throwable == null) {
   return callback != null ? new yg.t_2(obj, callback) : obj;
  } else {
   return new yg.s_2(throwable);
  }
 }

 @Override
 public Object zza() {
  x5.v1_2 holder = x5.w1.b;
  return com.google.android.gms.internal.measurement.l_2.o.zza().e();
 }

 public d_2(String cameraId, androidx.camera.camera2.internal.compat.x_2 compat) {
  try {
   Integer.parseInt(cameraId);
  } catch (NumberFormatException e) {
   androidx.camera.core.a1_2.h("Camera2CamcorderProfileProvider");
  }

  n.e_2 quirk = (n.e_2) b7.d_2.k(compat).b(n.e_2.class);
  if (quirk != null) {
   new HashSet<>(new ArrayList(quirk.a));
  } else {
   Collections.emptySet();
  }

 }

 public static final androidx.lifecycle.i0_2 a(eg.c_2 lazy) {
  return (androidx.lifecycle.i0_2) lazy.getValue();
 }

 public static final eg.c_2 b(Fragment fragment, ug.c_2 viewModelClass, ng.a storeProducer, ng.a extrasProducer, ng.a factoryProducer) {
  m3.a.l(fragment, "<this>");
  return new androidx.lifecycle.f0_2<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
 }

 public static final void c(yg.h_2 continuation, yg.j0_2 handle) {
  ((yg.i_2) continuation).c(new yg.k0_2(handle));
 }

 public static void d(String str) {
  throw new IllegalArgumentException(str);
 }

 /**
  * CIE L* to a color with Y = f³ and X and Z at the same ratio of the white point. For L* = 50, f
  * = 66/116 ≈ 0.569 and f³ ≈ 0.184.
  */
 public static int h(float lStar) {
  if (lStar < 1.0F) {
   return Color.BLACK;
  }
  if (lStar > 99.0F) {
   return Color.WHITE;
  }
  float fx = (lStar + 16.0F) / 116.0F;
  float xyY = fx * fx * fx;
  // Below L* = 8 the linear branch L* / 903.2963 is used instead of the cube.
  float yyY = (lStar > 8.0F ? 1 : 0) != 0 ? xyY : lStar / 903.2963F;
  float fx3 = fx * fx * fx;
  int aboveEpsilon = fx3 > 0.008856452F ? 1 : 0;
  float xxX = aboveEpsilon != 0 ? fx3 : ((fx * 116.0F) - 16.0F) / 903.2963F;
  float zzZ = aboveEpsilon == 0 ? ((fx * 116.0F) - 16.0F) / 903.2963F : fx3;
  float[] whitePoint = q;
  int rgbFromLinrgb = r0.a.a(xxX * whitePoint[0], yyY * whitePoint[1], zzZ * whitePoint[2]);

  return rgbFromLinrgb;
 }

 public static void i(boolean z) {
  if (z) {
   throw new IllegalArgumentException("Must be false");
  }
 }

 /**
  * True only when every bit of source is set, not just one of them.
  */
 public static boolean j(MotionEvent event, int source) {
  return (event.getSource() & source) == source;
 }

 public static void k(boolean z) {
  if (!z) {
   throw new IllegalArgumentException("Must be true");
  }
 }

 /**
  * Inverse sRGB transfer scaled to 0..100: 255 gives 100 and 0 gives 0. Inputs up to 0.04045 of
  * full scale use the linear segment.
  */
 public static float l(int srgbComponent) {
  float normalized = srgbComponent / 255.0F;
  float linear = normalized <= 0.04045F ? normalized / 12.92F : (float) Math.pow((normalized + 0.055F) / 1.055F, 2.4000000953674316d);
  return linear * 100.0F;
 }

 /**
  * Capacity for a hash table holding expectedSize entries at load factor 0.75 without rehashing.
  * For example, 10 gives (int)(13.33 + 1) = 14. Sizes below 3 get one extra slot, 2^30 and up
  * saturate, and negatives are returned unchanged.
  */
 public static final int m(int expectedSize) {
  if (expectedSize >= 0) {
   if (expectedSize < 3) {
    expectedSize++;
   } else if (expectedSize < 1073741824) {
    expectedSize = (int) ((expectedSize / 0.75F) + 1.0F);
   } else {
    expectedSize = Integer.MAX_VALUE;
   }
  }

  return expectedSize;
 }

 public static void p(Object obj) {
  if (obj == null) {
   throw new IllegalArgumentException("Object must not be null");
  }
 }

 /**
  * Math.round on a float already clamps to the int range, so only NaN needs a check.
  */
 public static final int s(float f) {
  if (Float.isNaN(f)) {
   throw new IllegalArgumentException("Cannot round NaN value.");
  }
  return Math.round(f);
 }

 public static final Map u(Map map) {
  m3.a.l(map, "<this>");
  // An empty map throws from next(). With several entries, only the first in iteration order is
  // kept.
  Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
  Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
  m3.a.k(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
  return singletonMap;
 }

 /**
  * Y for L* = 50: (66/116)³ × 100 ≈ 18.42.
  */
 public static float w() {
  return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
 }

 /**
  * Maps 0..4 to 1..5; any other index gives 0.
  */
 public static int x(int index) {
  if (index == 0) {
   return 1;
  }
  if (index == 1) {
   return 2;
  }
  if (index == 2) {
   return 3;
  }
  if (index == 3) {
   return 4;
  }
  return index == 4 ? 5 : 0;
 }

 @Override
 public Object f(b8.d_2 container) {
  return new x9.d_2(((b8.u_2) container).c(x9.h_2.class));
 }

}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import com.akexorcist.googledirection.model.Step
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.velnetia.kca.R
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

class AndroidUtils {

    fun invokeSetFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The lookup runs only once. The resolved flag is set even when the method is missing, and
        // later calls then return without doing anything.
        if (!setFrameResolved) {
            try {
                setFrameMethod = View::class.java
                    .getDeclaredMethod(
                        "setFrame",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    .apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                // Left unresolved; the call below is then skipped.
            }
            setFrameResolved = true
        }

        val method: Method =
            setFrameMethod ?: return

        try {
            method.invoke(view, left, top, right, bottom)
        } catch (e: IllegalAccessException) {
            // Ignored.
        } catch (e: InvocationTargetException) {
            // An exception thrown by setFrame itself is rethrown with its own cause, not the
            // reflection wrapper.
            throw RuntimeException(e.cause)
        }
    }

    fun updateViewFlags(view: View, flags: Int) {
        // Resolved once, like setFrame. A missing field turns every later call into a no-op.
        if (!viewFlagsResolved) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
                // Left unresolved; the update below is then skipped.
            }
            viewFlagsResolved = true
        }

        val field: Field =
            viewFlagsField ?: return

        try {
            // Example: stored 0x0D with flags 0x08 gives 0x01 or 0x08 = 0x09. Bits of flags
            // outside 0xc are OR-ed in as well.
            val viewFlags = field.getInt(view)
            // Clear the visibility bits (0xc) before applying the new flags.
            field.setInt(view, viewFlags and 0xc.inv() or flags)
        } catch (e: IllegalAccessException) {
            // Ignored.
        }
    }

    companion object {

        val EMPTY_INT_ARRAY: IntArray = IntArray(0)
        val EMPTY_OBJECT_ARRAY: Array<Any> = arrayOf()

        /**
         * The order is start, then every polyline point if there are any, then end. The caller's
         * list is extended in place.
         */
        fun addStepPoints(step: Step, list: ArrayList<in LatLng>) {
            list.add(step.startLocation.coordination)
            if (step.polyline != null) {
                val pointList: List<LatLng>? = step.polyline.pointList
                if (pointList != null && pointList.size > 0) {
                    list.addAll(pointList)
                }
            }

            list.add(step.endLocation.coordination)
        }

        fun createPolyline(context: Context?, points: ArrayList<*>, width: Int, color: Int): PolylineOptions {
            // Width is scaled by densityDpi / 160 and rounded. Example: width 4 at 480 dpi gives
            // 12. A null context throws.
            val polylineOptions: PolylineOptions =
                PolylineOptions().width(Math.round(context!!.resources.displayMetrics.densityDpi / 160f * width).toFloat())
                    .color(color).geodesic(true)
            polylineOptions.clickable(true)
            polylineOptions.jointType(JointType.DEFAULT)
            if (points.size > 0) {
                for (latLng in points) {
                    // Every element must be a LatLng or null, or the cast throws.
                    polylineOptions.add(latLng as LatLng?)
                }
            }
            return polylineOptions
        }

        fun getJavaObjectType(kClass: KClass<*>): Class<*> {
            // Primitive classes map to their boxed class, for example int to java.lang.Integer.
            // Other classes are returned unchanged.
            var unwrappedType: Class<*> = (kClass as ClassBasedDeclarationContainer).jClass
            if (!unwrappedType.isPrimitive) {
                return unwrappedType
            }
            when (unwrappedType.name) {
                "double" -> unwrappedType =
                    Double::class.javaObjectType
                "int" -> unwrappedType =
                    Int::class.javaObjectType
                "byte" -> unwrappedType =
                    Byte::class.javaObjectType
                "char" -> unwrappedType =
                    Char::class.javaObjectType
                "long" -> unwrappedType =
                    Long::class.javaObjectType
                "void" -> unwrappedType =
                    Void::class.javaObjectType
                "boolean" -> unwrappedType =
                    Boolean::class.javaObjectType
                "float" -> unwrappedType =
                    Float::class.javaObjectType
                "short" -> unwrappedType =
                    Short::class.javaObjectType
            }
            return unwrappedType
        }

        fun playTogetherWithPadding(
            set: AnimatorSet,
            items: MutableList<Animator?>
        ) {
            // This mutates items: the padding animator ends up at index 0. Every element must be
            // non-null.
            val numItems = items.size
            var totalDuration: Long = 0

            /*
        Use an empty ValueAnimator padding animation entry that is as long as the total duration
        so that all other items are finished before the AnimatorSet is considered complete.
         */
            for (i in 0 until numItems) {
                val animator = items[i]
                var duration = animator!!.startDelay
                duration += animator.duration
                // Example: (delay 100, duration 200) and (0, 250) give a padding of 300. An empty
                // list gives a padding of 0.
                totalDuration = maxOf(totalDuration, duration)
            }
            val emptyAnimator = ValueAnimator.ofInt(0, 0)
            emptyAnimator.duration = totalDuration
            items.add(0, emptyAnimator)

            set.playTogether(items)
        }

        fun formatTemplate(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val finalArgs = args as Array<Any?>
            /* If we run into a null, replace it with the string "null". */
            for (i in 0 until args.size) {
                val arg: Any? = finalArgs.get(i)
                finalArgs[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // Default toString() behavior - see Object.toString()
                        val objectToString = (arg.javaClass.getName() + '@') +
                                Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING,
                                "com.google.common.base.Strings",
                                "lenientToString",
                                "Exception during lenientFormat for $objectToString",
                                e
                            )
                        StringBuilder()
                            .append("<")
                            .append(objectToString)
                            .append(" threw ")
                            .append(e.javaClass.name)
                            .append(">")
                            .toString()
                    }
                }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * finalArgs.size)
            var templateStart = 0
            var i: Int = 0
            while (i < finalArgs.size) {
                // Example: "a %s b %s" with one arg gives "a 1 b %s". "x %s" with 1 and 2 gives "x
                // 1 [2]".
                val placeholderStart: Int = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(finalArgs[i++])
                // Skips the two characters of "%s".
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < finalArgs.size) {
                builder.append(" [")
                builder.append(finalArgs[i++])
                while (i < finalArgs.size) {
                    builder.append(", ")
                    builder.append(finalArgs[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Perform a binary search for a value in a sub-section of an sorted array of integers.
         *
         * @param array The array to search.
         * @param size The size of the sub-section of the array within which value needs to be searched.
         * @param value The value to be searched for.
         * @return The index of `value` if it's present, else `a.inv()`, where `a` is the index of the
         * first element greater than `value` within the array or `size` if all elements are less than
         * `value`.
         */
        fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
            var a: Int = 0
            var b: Int = size - 1
            while (a <= b) {
                // ushr keeps the midpoint correct even if a + b overflows Int.
                val m = (a + b).ushr(1)
                val tm = array[m]
                if (tm < value) {
                    a = m + 1
                } else if (tm > value) {
                    b = m - 1
                } else {
                    return m
                }
            }
            // Example: [1, 3, 5] searching 4 ends with a = 2 and returns -3.
            return a.inv()
        }

        /**
         * Perform a binary search for a value in a sub-section of an sorted array of longs.
         *
         * @param array The array to search.
         * @param size The size of the sub-section of the array within which value needs to be searched.
         * @param value The value to be searched for.
         * @return The index of `value` if it's present, else `a.inv()`, where `a` is the index of the
         * first element greater than `value` within the array or `size` if all elements are less than
         * `value`.
         */
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            var a: Int = 0
            var b: Int = size - 1
            while (a <= b) {
                val m = (a + b).ushr(1)
                val tm = array[m]
                if (tm < value) {
                    a = m + 1
                } else if (tm > value) {
                    b = m - 1
                } else {
                    return m
                }
            }
            return a.inv()
        }

        fun createFailure(exception: Throwable): Any {
            return Result.Failure(exception)
        }

        fun equalsNullable(o1: Any?, o2: Any?): Boolean {
            // True for the same reference, or for two non-null values that are equal. One null and
            // one non-null is false.
            return o1 === o2 || o1 != null && o1 == o2
        }

        fun toJavaClass(kClass: KClass<*>): Class<*> {
            // Unlike getJavaObjectType, primitive classes are returned as they are.
            return (kClass as ClassBasedDeclarationContainer).jClass
        }

        fun idealIntArraySize(need: Int): Int {
            // Example: need 10 gives 40 bytes, rounded to 52, which is 13 ints.
            return idealByteArraySize(need * 4) / 4
        }

        /**
         * Ideal long array size.
         *
         * @param need cells needed
         * @return recommended size
         */
        fun idealLongArraySize(need: Int): Int {
            // Example: need 10 gives 80 bytes, rounded to 116, which is 14 longs after truncation.
            return idealByteArraySize(need * 8) / 8
        }

        // Rounds up to the first (2^n - 12) for n in 4..31, or keeps the value if none fits.
        private fun idealByteArraySize(need: Int): Int {
            for (i in 4 until 32) {
                val candidate = (1 shl i) - 12
                if (need <= candidate) {
                    return candidate
                }
            }
            return need
        }

        fun setViewTreeSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) {
            // Stored as a view tag under this id. A null owner stores null.
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        fun throwOnFailure(result: Any?) {
            // Does nothing for any value that is not a Result.Failure.
            if (result is Result.Failure) throw result.exception
        }

        fun isValidUtf8Start(b: Byte): Boolean {
            // True for bytes 0x00–0x7F and 0xC0–0xFF. False for 0x80–0xBF, which are UTF-8
            // continuation bytes.
            return b > -0x41
        }

        /**
         * These are shared by every instance, so each reflection lookup happens at most once per
         * process.
         */
        var setFrameMethod: Method? = null
        var setFrameResolved = false

        var viewFlagsResolved = false
        var viewFlagsField: Field? = null

        val ORIENTATION_ATTRS: IntArray = intArrayOf(
            android.R.attr.orientation
        )

        val DRAWER_ATTRS: IntArray = intArrayOf(
            R.attr.keylines,
            R.attr.statusBarBackground
        )

        val COORDINATOR_ATTRS: IntArray = intArrayOf(
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
        )

        val primaryInstance = AndroidUtils()
        val secondaryInstance = AndroidUtils()
        val tertiaryInstance = AndroidUtils()
        val quaternaryInstance = AndroidUtils()
    }
}

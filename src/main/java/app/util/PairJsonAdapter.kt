package app.util

import android.util.JsonReader
import app.helpers.SpriteHelper
import app.model.KeyValueEntry
import chart.ChartDataCallback
import chart.RawValueReader
import com.google.android.gms.internal.measurement.n_2
import com.bradenor.dalbetro.cbse.g09.s02.R
import java.util.Arrays
import measurement.MeasurementFlags
import measurement.MeasurementSupplier
import registry.PrimaryRegistry
import registry.SecondaryRegistry
import time.TimeSource
import tooltip.TooltipCallback
import viewport.ViewportHolder

/**
 * Adapter object that turns a JSON object into a KeyValueEntry, reads a raw value from a chart
 * container, and supplies the system clock; its companion holds shared instances, arrays and
 * helpers.
 */
class PairJsonAdapter : JsonReaders.ObjectReader, MeasurementSupplier, TimeSource, RawValueReader {

    override fun extractMeasurementData(): Any? {
        val flagList: List<*> = MeasurementFlags.flags
        return n_2.b.a().a()
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Reads one JSON object field by field. If a name repeats, its last value wins, and all
     * missing fields are reported together after the object is closed.
     */
    override fun readPair(reader: JsonReader): Any? {
        val tooltipCallback: TooltipCallback = JsonReaders.tooltipCallback
        reader.beginObject()
        var key: String? = null
        var value: String? = null

        while (true) {
            while (reader.hasNext()) {
                val name: String = reader.nextName()
                if (name == "key") {
                    key = reader.nextString()
                    // Rejects a null read at once, with the field name in the message, rather than
                    // leaving it to the missing-field check.
                    if (key == null) {
                        throw NullPointerException("Null key")
                    }
                } else if (name == "value") {
                    value = reader.nextString()
                    if (value == null) {
                        throw NullPointerException("Null value")
                    }
                } else {
                    // Consumes the whole value of an unknown name, nested objects included, so the
                    // next nextName call stays aligned.
                    reader.skipValue()
                }
            }

            // The object is closed before validation, so the reader has moved past it even when
            // the check below throws.
            reader.endObject()
            // For example, {"key":"a"} gives only " value" here, and {} gives " key value", which
            // goes into the exception message.
            val missing: StringBuilder = StringBuilder()
            if (key == null) {
                missing.append(" key")
            }

            if (value == null) {
                missing.append(" value")
            }

            if (!(missing.isEmpty())) {
                throw IllegalStateException(SpriteHelper.concat("Missing required properties:", missing.toString()))
            }

            return KeyValueEntry(key, value)
        }
    }

    override fun readRawValue(container: ChartDataCallback): Any? {
        // The resolved object must be a ViewportHolder; any other type fails the cast with
        // ClassCastException.
        return (container.resolve() as ViewportHolder).provide()
    }

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmField
        val INSTANCE: PairJsonAdapter = PairJsonAdapter()

        @JvmField
        val SHARED: PairJsonAdapter = PairJsonAdapter()

        @JvmField
        val DEFAULT: PairJsonAdapter = PairJsonAdapter()

        /**
         * A single 4096-byte array shared by every caller of the companion.
         */
        @JvmField
        val BUFFER: ByteArray = ByteArray(4096)

        @JvmField
        val SPIN_KIT_ATTRS: IntArray = intArrayOf(R.attr.SpinKit_Color, R.attr.SpinKit_Style)

        @JvmField
        val SINGLETON: PairJsonAdapter = PairJsonAdapter()

        @JvmField
        val LOTTIE_ATTRS: IntArray = intArrayOf(
            R.attr.lottie_autoPlay, R.attr.lottie_cacheStrategy, R.attr.lottie_colorFilter,
            R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fileName, R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop, R.attr.lottie_progress, R.attr.lottie_rawRes, R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode, R.attr.lottie_scale
        )

        /**
         * A shared zero-length array, so callers need not allocate a new empty one.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        @JvmField
        val primaryRegistry: PrimaryRegistry = PrimaryRegistry()

        @JvmField
        val secondaryRegistry: SecondaryRegistry = SecondaryRegistry()

        // Copies the collection into the given array, or into a new array of the same component type when it is too small.
        @JvmStatic
        fun newImmutableList(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size: Int = collection.size
            // An empty collection leaves the array's contents alone except slot 0, which is set to
            // null as a terminator when it exists.
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator: Iterator<*> = collection.iterator()
                // If the iterator is empty even though size was positive, control falls through to
                // the terminator write below.
                if (iterator.hasNext()) {
                    var result: Array<Any?> = array
                    if (size > array.size) {
                        // The new array is built with the given array's component type, so its
                        // runtime type matches what the caller passed.
                        result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }

                    var index: Int = 0

                    while (true) {
                        result[index] = iterator.next()
                        if (++index >= result.size) {
                            // The result is full. It is returned only if the iterator is also
                            // exhausted; otherwise it grows and filling goes on.
                            if (!iterator.hasNext()) {
                                return result
                            }

                            // Grow by about half when the collection holds more elements than expected.
                            var newSize: Int = (index * 3 + 1) ushr 1
                            // For example, index 10 gives (31 ushr 1) = 15. If index * 3 + 1
                            // overflows, the result is not larger than index, so the size is
                            // capped at 2147483645. A result already at that cap throws
                            // OutOfMemoryError.
                            if (newSize <= index) {
                                if (index >= 2147483645) {
                                    throw OutOfMemoryError()
                                }

                                newSize = 2147483645
                            }

                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // There were fewer elements than size predicted. For example, a
                            // collection of size 5 with an array of length 3 gets a new 5-slot
                            // array; if only 3 elements arrive, it is trimmed to 3.
                            if (result !== array) {
                                return Arrays.copyOf(result, index)
                            } else {
                                // index is less than the array length here, so the null marks the
                                // end of the elements in the caller's array.
                                array[index] = null
                            }

                            return array
                        }
                    }
                }

                if (array.size > 0) {
                    array[0] = null
                }
            }

            return array
        }

        // Decodes a ZigZag-encoded int.
        @JvmStatic
        fun decodeZigZag32(value: Int): Int {
            // For example, 3 gives -1 xor 1 = -2, and 4 gives 0 xor 2 = 2.
            return -(value and 1) xor (value ushr 1)
        }

        // Decodes a ZigZag-encoded long.
        @JvmStatic
        fun decodeZigZag64(value: Long): Long {
            // ushr, not shr, keeps the sign bit of the encoded value from spreading into the
            // result.
            return -(value and 1L) xor (value ushr 1)
        }
    }
}

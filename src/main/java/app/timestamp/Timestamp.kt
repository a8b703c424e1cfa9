package app.timestamp

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A time since the Unix epoch.
 *
 * @property seconds the number of seconds.
 * @property nanoseconds the number of nanoseconds.
 * @constructor Creates a new timestamp with the given time since the Unix epoch.
 */
class Timestamp(
    val nanoseconds: Int,
    val seconds: Long,
    ) : Parcelable, Comparable<Timestamp> {

    constructor(
        date: Date,
    ) : this(splitDate(date))

    /**
     * Splits the Date once, so the seconds and nanoseconds come from a single computation.
     */
    private constructor(split: Pair<Long, Int>) : this(
        nanoseconds = split.second,
        seconds = split.first,
    )

    init {
        // Every constructor, including the Date and parcel paths, reaches this check.
        validateRange(nanoseconds, seconds)
    }

    /**
     * Compares the seconds and nanoseconds fields in order.
     */
    override fun compareTo(
        other: Timestamp,
        ): Int = compareValuesBy(this, other, Timestamp::seconds, Timestamp::nanoseconds)

    /**
     * Two timestamps are equal when they compare as equal.
     */
    override fun equals(other: Any?): Boolean =
        other === this || other is Timestamp && compareTo(other) == 0

    /**
     * Folds both halves of the 64-bit seconds value into the hash. Timestamps that are equal have
     * equal fields, so they always hash alike.
     */
    override fun hashCode(): Int =
        (seconds.toInt() * 1369 + (seconds shr 32).toInt()) * 37 + nanoseconds

    override fun toString(): String = "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"

    /**
     * @return The describe contents
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * @param [flags] Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // createFromParcel reads seconds first and then nanoseconds, so the write order must stay
        // the same.
        writeLong(seconds)
        writeInt(nanoseconds)
    }

    companion object {

        @JvmField final val CREATOR: Parcelable.Creator<Timestamp> = object : Parcelable.Creator<Timestamp> {

            override fun newArray(
                size: Int,
            ): Array<Timestamp?> = arrayOfNulls(size)

            override fun createFromParcel(
                source: Parcel,
            ): Timestamp = source.run {
                Timestamp(seconds = readLong(), nanoseconds = readInt())
            }
        }

        private const val MS_PER_SECOND = 1000L
        private const val NS_PER_MS = 1_000_000L
        private const val NS_PER_SECOND = 1_000_000_000

        private fun validateRange(nanoseconds: Int, seconds: Long) {
            require(nanoseconds in 0 until NS_PER_SECOND) { "Timestamp nanoseconds out of range: $nanoseconds" }
            // 0001-01-01T00:00:00Z up to 9999-12-31T23:59:59Z
            require(seconds in -62_135_596_800L until 253_402_300_800L) { "Timestamp seconds out of range: $seconds" }
        }

        private fun splitDate(
            date: Date,
        ): Pair<Long, Int> {
            val seconds = date.time / MS_PER_SECOND
            // The remainder keeps the sign of date.time, so dates before the epoch give negative
            // nanos here.
            val nanos = ((date.time % MS_PER_SECOND) * NS_PER_MS).toInt()
            // Moves negative nanos into range. For -1500 ms, (-1, -500000000) becomes (-2,
            // 500000000).
            return if (nanos < 0) Pair(seconds - 1, nanos + NS_PER_SECOND) else Pair(seconds, nanos)
        }
    }
}

package privacy.gdpr;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * POJO that represents a measure of time, expressed through
 * its value and TimeUnit.
 */
public class TimeMeasure {
    public final long value;
    public final TimeUnit unit;

    /**
     * Minimal constructor.
     *
     * @param originalValue original duration in originalUnit.
     * @param originalUnit unit of the time parameter.
     */
    public TimeMeasure (long originalValue, TimeUnit originalUnit) {
        // A null unit is rejected here, so convertTo never sees one.
        Objects.requireNonNull(originalUnit);
        value  = originalValue;
        unit = originalUnit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeMeasure that = (TimeMeasure) o;
        TimeUnit targetUnit = TimeUnit.MILLISECONDS;
        // Values are compared in milliseconds, so 1 SECONDS equals 1000 MILLISECONDS. Conversion
        // truncates, so 1500 MICROSECONDS equals 1 MILLISECONDS.
        return convertTo(targetUnit) == that.convertTo(targetUnit);
    }

    @Override
    public int hashCode() {
        // Hashes the same unit-independent value that equals compares
        long millis = convertTo(TimeUnit.MILLISECONDS);
        // This folds the 64-bit millisecond count into 32 bits, as Long.hashCode does.
        return (int) (millis ^ (millis >>> 32));
    }

    public long convertTo(TimeUnit targetUnit) {
        return targetUnit.convert(value, unit);
    }

    @Override
    public String toString() {
        return "TimeMeasure{" +
                "value=" + value +
                ", unit=" + unit +
                '}';
    }
}

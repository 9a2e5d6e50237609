/*
 * Converts between java.time.Duration and Kotlin's Duration, which the code handles as its
 * underlying long value; each direction splits or rebuilds the value as whole seconds plus a
 * nanosecond part.
 */
package duration;

import java.time.Duration;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class DurationConversionsKt {
    @SinceKotlin(version = "1.6")
    @InlineOnly
    public static final Duration toJavaDuration(long j) {
        // For example, a Kotlin duration of 1.5 s gives Duration.ofSeconds(1, 500000000).
        Duration ofSeconds = Duration.ofSeconds(kotlin.time.Duration.getInWholeSeconds_impl(j), kotlin.time.Duration.getNanosecondsComponent_impl(j));
        return ofSeconds;
    }

    @SinceKotlin(version = "1.6")
    @InlineOnly
    public static final long toKotlinDuration(Duration duration) {
        // Java keeps nanos non-negative, so -0.5 s arrives as -1 second plus 500000000 nanos, and
        // adding the two parts gives back -0.5 s.
        return kotlin.time.Duration.plus_LRDsOJo(DurationKt.toDuration(duration.getSeconds(), DurationUnit.SECONDS), DurationKt.toDuration(duration.getNano(), DurationUnit.NANOSECONDS));
    }
}

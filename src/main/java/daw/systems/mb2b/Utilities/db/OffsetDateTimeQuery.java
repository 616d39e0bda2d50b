/*
 * Adapts any temporal value to an OffsetDateTime by handing it to OffsetDateTime.from, for use as
 * a TemporalQuery when parsing.
 */
package daw.systems.mb2b.Utilities.db;

import java.time.OffsetDateTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class OffsetDateTimeQuery implements TemporalQuery<OffsetDateTime> {
    @Override
    public final OffsetDateTime queryFrom(TemporalAccessor temporalAccessor) {
        return OffsetDateTime.from(temporalAccessor);
    }
}

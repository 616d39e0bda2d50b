/*
 * Critical section that stores one event in the scheduler's EventStore and then asks its
 * workScheduler to schedule work for the event's TransportContext. EventScheduleTask builds it and
 * runs it through the scheduler's SynchronizationGuard, so the persist and the schedule call
 * happen inside one guarded section.
 */
package transport;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventPersistSection implements SynchronizationGuard.CriticalSection {
    /**
     * Field names are crossed: transportContext holds the event and callback holds the
     * TransportContext.
     */
    public final EventInternal transportContext;
    public final TransportContext callback;
    public final DefaultScheduler scheduler;

    public EventPersistSection(
            DefaultScheduler transportContext, TransportContext callback,
            EventInternal event) {
        super();
        this.scheduler = transportContext;
        this.callback = callback;
        this.transportContext = event;
    }

    @Override
    public final Object execute() {
        DefaultScheduler defaultScheduler = this.scheduler;
        EventStore eventStore = defaultScheduler.eventStore;
        eventStore.persist(this.callback, this.transportContext);
        defaultScheduler.workScheduler.schedule(this.callback, 1);
        // Nothing is produced; the null only satisfies the CriticalSection result type.
        return null;
    }
}

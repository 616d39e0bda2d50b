/*
 * Runnable that schedules one event and reports the outcome through a TransportScheduleCallback.
 * It looks up the backend named by the TransportContext; if none is registered it logs a warning,
 * hands the callback an IllegalArgumentException and stores nothing. Otherwise the backend
 * decorates the event, an EventPersistSection persists it and schedules work inside the
 * scheduler's guard, and the callback receives null to mark success. Any Exception on that path is
 * logged and passed to the callback instead, so the callback is called in each path.
 */
package transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.util.logging.Logger;

public final class EventScheduleTask implements Runnable {
    /**
     * As with the constructor parameters, names do not match types: callback holds the
     * TransportContext and object holds the TransportScheduleCallback.
     */
    public final DefaultScheduler scheduler;
    public final TransportContext callback;
    public final TransportScheduleCallback object;
    public final EventInternal event;

    public EventScheduleTask(
        DefaultScheduler transportContext, TransportContext callback,
        TransportScheduleCallback scheduler, EventInternal event) {
        super();
        this.object = scheduler;
        this.scheduler = transportContext;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        EventScheduleTask object = this;
        DefaultScheduler defaultScheduler = object.scheduler;
        TransportContext transportContext = object.callback;
        TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) object.object;
        EventInternal eventInternal = object.event;
        Logger logger = DefaultScheduler.LOGGER;
        defaultScheduler.getClass();
        try {
            TransportBackend transportBackend = defaultScheduler.backendRegistry.get(
                    transportContext.getBackendName());
            if (transportBackend == null) {
                String string = String.format(
                        "Transport backend '%s' is not registered",
                        transportContext.getBackendName());
                DefaultScheduler.LOGGER.warning(string);
                IllegalArgumentException exception = new IllegalArgumentException(
                        string);
                transportScheduleCallback
                        .onSchedule(exception);
                return;
            }
            // Decorating happens before the critical section, so only the backend-decorated event
            // is persisted.
            EventPersistSection object2 = new EventPersistSection(
                    defaultScheduler, transportContext, transportBackend
                    .decorate(eventInternal));
            defaultScheduler.guard.runCriticalSection(object2);
            TransportScheduleCallback transportScheduleCallback2 = transportScheduleCallback;
            // Reached only after the critical section returns without throwing.
            transportScheduleCallback2.onSchedule(null);
        } catch (Exception e) {
            DefaultScheduler.LOGGER.warning("Error scheduling event " + e.getMessage());
            TransportScheduleCallback transportScheduleCallback2 = transportScheduleCallback;
            transportScheduleCallback2.onSchedule(e);
        }
    }
}

// Stand-in for Forge's lifecycle events (the host loader; see STAND-IN.md).
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;

/**
 * A lifecycle event posted on each mod bus. Work a mod queues with {@link #enqueueWork} is run by
 * the loader after the event was posted to every mod bus.
 */
public abstract class ParallelDispatchEvent extends Event {

    private final Consumer<Runnable> workQueue;

    /**
     * @param workQueue where the loader collects queued work
     */
    protected ParallelDispatchEvent(Consumer<Runnable> workQueue) {
        this.workQueue = workQueue;
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        workQueue.accept(() -> {
            try {
                work.run();
                done.complete(null);
            } catch (RuntimeException | Error e) {
                done.completeExceptionally(e);
                throw e;
            }
        });
        return done;
    }
}

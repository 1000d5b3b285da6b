package sk.fenvitix.sequoia.handler;

import java.lang.ref.WeakReference;

/**
 * Abstract super class to use as weak runnable.
 * @param <T> parent class.
 */
public abstract class CRunnable<T> implements Runnable
{
    /** The m reference. */
    private final WeakReference<T> mReference;

    /**
     * Instantiates a new c runnable.
     *
     * @param reference the reference
     */
    public CRunnable(T reference)
    {
        mReference = new WeakReference<T>(reference);
    }

    @Override
    public final void run()
    {
        // Read once into a local, so the parent stays strongly reachable for the whole run.
        T reference = mReference.get();
        // If the parent has been collected, the run does nothing.
        if (reference != null)
        {
            run(reference);
        }
    }

    /**
     * Run.
     *
     * @param parent this parent
     */
    public abstract void run(T parent);
}

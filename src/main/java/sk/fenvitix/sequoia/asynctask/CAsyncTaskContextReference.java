package sk.fenvitix.sequoia.asynctask;

import android.content.Context;

/**
 * an asynctask suitable for performing operations that require an android context (i.e. showing a dialog) and automatically refrains from working with a dead context
 *
 * @param <Params> parameters as used by an asynctask
 * @param <Progress> Progress parameters as used by an asynctask
 * @param <Result> Result parameters as used by an asynctask
 */
public abstract class CAsyncTaskContextReference<Params, Progress, Result> extends CAsyncTaskBaseContextReference<Context, Params, Progress, Result>
{
	/**
	 * Narrows the context type to an android Context; the same weak reference rules apply, so the
	 * caller keeps ownership of the context's lifetime.
	 */
	public CAsyncTaskContextReference(Context pContextReference) 
	{
		super(pContextReference);
	}
}

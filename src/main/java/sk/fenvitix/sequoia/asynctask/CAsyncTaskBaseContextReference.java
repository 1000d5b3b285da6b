package sk.fenvitix.sequoia.asynctask;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * an asynctask suitable for performing operations that require a context (i.e. showing a dialog) and automatically refrains from working with a dead context
 *
 * @param <T> type of context (activity, service, context...)
 * @param <Params> parameters as used by an asynctask
 * @param <Progress> Progress parameters as used by an asynctask
 * @param <Result> Result parameters as used by an asynctask
 */
public abstract class CAsyncTaskBaseContextReference<T, Params, Progress, Result> extends AsyncTask<Params, Progress, Result> 
{
	public static final String TAG = "CAsyncTaskBaseContextReference";
	
	/** 
	 * context reference as passed in constructor
	 */
	private WeakReference<T> contextReference;
	
	/**
	 * performs initialisation using provided context
	 * @param pContextReference context to pass to the asynctask (activity, service)
	 */
	public CAsyncTaskBaseContextReference(T pContextReference)
	{
		super();
		// Held only weakly so a running task does not keep a finished activity from being
		// collected; every hook below re-reads it.
		this.contextReference = new WeakReference<T>(pContextReference);
	}

	@Override
	protected Result doInBackground(Params... pParameters) 
	{
		if(contextReference != null)
		{
			// Read into a local once so the referent cannot be cleared between the null check and
			// the call.
			T context =  contextReference.get();
			if(context != null)
			{
				return doSomething(context, pParameters);
			}
		}			
		
		// Null is returned whenever the context is gone, so doSomethingInUI may still be skipped
		// or see null even if doSomething never returns null.
		return null;
	}
	
	@Override
	protected void onPostExecute(Result pResult) 
	{
		if(contextReference != null)
		{
			// The context may have been collected while the background work ran, in which case the
			// result is silently dropped.
			T context =  contextReference.get();
			if(context != null)
			{
				doSomethingInUI(context, pResult);
			}
		}			
	}

	@Override
	protected void onPreExecute() 
	{		
		if(contextReference != null)
		{
			// If the context is already gone here, doSomething is skipped as well, since
			// doInBackground makes the same check.
			T context =  contextReference.get();
			if(context != null)
			{
				doSomethingBeforeInUI(context);
			}
		}		
	}

	/**
	 * does something in doInBackground nonUI thread context
	 * @param pContextReference reference to a context(activity, service)
	 * @param pParams params as passed in doInBackground
	 * @return the resulting value as passed to doSomethingInUI
	 */
	protected Result doSomething(T pContextReference, Params... pParams)
	{	
		// Returns null unless overridden, so a subclass that overrides only the UI hooks always
		// receives a null result.
		return null;
	}
	
	/**
	 * implements method preceding the UI thread context run in onPreExecute
	 * @param pContextReference reference to a context(activity, service)
	 */
	protected void doSomethingBeforeInUI(T pContextReference) 
	{

	}
	
	/**
	 * does something in UI thread context in onPostExecute
	 * @param pContextReference reference to a context(activity, service)
	 * @param pResult result as passed from doInBackground
	 */
	protected void doSomethingInUI(T pContextReference, Result pResult)
	{		
		
	}
}

package sk.fenvitix.sequoia.mvp;

import android.content.Context;

/**
 * Views persists couple of information and also provides connection to {@link IQPresenter}.
 * Sequoia does not force to use any show/hide methods, so your decision is what type of view you will use (fragment, activity, custom view).
 */
public interface IQView
{
	/**
	 * Activities return themselves and fragments return their activity, which is null when
	 * detached.
	 */
	Context getContext();
}

/*
 * A background task tied to a RecyclerView view holder that takes Long arguments. Its background
 * step returns null and does nothing else, so it produces no result.
 */
package sk.fenvitix.medusa.ui.asynctask;

import android.support.v7.widget.RecyclerView;

import sk.fenvitix.sequoia.asynctask.CAsyncTaskBaseContextReference;

/**
 * The type C async task answer check.
 */
public class CAsyncTaskAnswerCheck extends CAsyncTaskBaseContextReference<RecyclerView.ViewHolder, Long, Void, Void> {

    public CAsyncTaskAnswerCheck(RecyclerView.ViewHolder context) {
        super(context);
    }

    @Override
    protected Void doSomething(RecyclerView.ViewHolder context, Long... params) {
        return null;
    }
}

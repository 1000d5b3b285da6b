/*
 * Shows one event in detail. It reuses the events list row through a CViewHolderEvent and adds the
 * description and a date-range title. onActivityCreated builds a CLoaderManager over the
 * event_with_all URI, filtered by t_event.c_server_id with the event id from the activity
 * callback. onResume starts that manager and onDestroy unbinds and drops it. Each delivered cursor
 * is mapped to its first CEvent, which fills the holder, the description view and the title.
 */
package sk.fenvitix.medusa.ui.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.model.domain.CEvent;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.activity.AActivityDefault;
import sk.fenvitix.medusa.ui.activity.IActivityCallbackEvent;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterEvents;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;

/**
 * fragment event detail implementation
 * it has all detail data for event given by id
 */
public class CFragmentEventDetail extends AFragmentDefaultCallback<IActivityCallbackEvent>
{
    public static final String TAG = CFragmentEventDetail.class.getSimpleName();

    @Inject
    CDatabaseHelper mDbHelper;

    @Inject
    CRestAdapterMc mRestAdapter;

    @InjectView(R.id.frag_event_detail_text_desc)
    TextView mTextDesc;

    @InjectView(R.id.frag_event_detail_layout)
    RelativeLayout mItemLayout;

    /**
     * Created in onActivityCreated around mItemLayout and cleared in onDetach.
     */
    CRecyclerAdapterEvents.CViewHolderEvent mViewHolderEvent;

    /**
     * Built in onActivityCreated, started on each resume, and unbound and nulled in onDestroy, so
     * onResume depends on onActivityCreated having run first.
     */
    private CLoaderManager mLoaderManagerEvent;


    /**
     * creates new instance of event detail fragment
     * @return  new instance of event detail fragment
     */
    public static CFragmentEventDetail newInstance()
    {
        return new CFragmentEventDetail();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_event_detail;
    }

    @Override
    protected void injectComponent(AActivityDefault activity) {
        activity.getActivityComponent().inject(this);
    }

    @Override
    protected void clearInjectedComponent() {
        mDbHelper = null;
        mRestAdapter = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // viewholder
        mViewHolderEvent = new CRecyclerAdapterEvents.CViewHolderEvent(mItemLayout);

        CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);

        // The selection arguments come from a supplier rather than a fixed array, so the event id
        // is read from the activity callback when the arguments are requested, not when the
        // builder runs.
        mLoaderManagerEvent = new CLoaderManager.CLoaderManagerBuilder(
                mDbHelper.getUriForPath("event_with_all"),
                CConstant.KEY_LOADER_EVENT_DETAIL,
                getActivity(), getLoaderManager(),
                cursor ->
                {
                    CEvent event = mDbHelper.mapCursorFirst("event_with_all", cursor);
                    // A null event, as from an empty cursor, leaves the row, description and title
                    // unchanged.
                    if(event!=null)
                    {
                        mViewHolderEvent.bindData(event, null, mRestAdapter);

                        mTextDesc.setText(event.getDescription());

                        Locale locale = Locale.getDefault();
                        // Both bounds use day, a dot, the abbreviated month name and a four-digit
                        // year, joined by " - ", and the whole string is upper-cased with the
                        // default locale, so month names appear in capitals.
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd. MMM yyyy");
                        setTitle(
                                (dateFormat.format(event.getDateValidFrom())
                                        + " - "
                                        + dateFormat.format(event.getDateValidTo())).toUpperCase(locale)
                        );
                    }
                })
                .setSelection("t_event.c_server_id =? ")
                .setGetSelectionArgs(() -> new String[]{String.valueOf(getActivityCallback().getEventId())})
                .build();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mViewHolderEvent = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        mLoaderManagerEvent.startLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this the field is null, so a later onResume needs onActivityCreated to rebuild the
        // manager first.
        mLoaderManagerEvent.unbind();
        mLoaderManagerEvent = null;
    }
}

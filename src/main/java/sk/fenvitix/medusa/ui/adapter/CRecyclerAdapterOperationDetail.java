/*
 * Shows one operation's details as a RecyclerView header row and lets a toolbar action switch that
 * row between a photo and a map. The cursor adapter's bindDataToView copies a
 * CRowHolderOperationDetail into the holder: texts, two pictures, an identity colour and the
 * contact values. It then starts a loader that turns the opening-hours rows into one text block.
 * Creating the header puts the map fragment into the row and stores the holder's
 * IOnSwitchToolbarItem. onSwitchToolbarItem and onLoadToolbarMenuInternal forward to that
 * callback, so toolbar calls do nothing until a header exists. onLoadToolbarMenuInternal shows the
 * map through the menu at most once, guarded by isMapItemSelected.
 */
package sk.fenvitix.medusa.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import sk.fenvitix.medusa.R;
import sk.fenvitix.medusa.database.contentprovider.CUriHolder;
import sk.fenvitix.medusa.model.domain.COpeningHours;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOpeningHours;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationDetail;
import sk.fenvitix.medusa.ui.fragment.CFragmentOperationsMap;
import sk.fenvitix.medusa.utils.CConstant;
import sk.fenvitix.medusa.utils.CFontUtils;
import sk.fenvitix.medusa.utils.CHandler;
import sk.fenvitix.medusa.utils.CTextUtils;
import sk.fenvitix.medusa.utils.CUtils;
import sk.fenvitix.sequoia.ui.adapter.CCursorAdapter;
import sk.fenvitix.sequoia.ui.adapter.model.CRowHolderBase;
import sk.fenvitix.sequoia.ui.loader.CLoaderManager;
import sk.fenvitix.sequoia.ui.loader.IOnLoadData;

/**
 * Supplies the header hooks of CRecyclerAdapterHeadered: holder creation, binding, holder
 * construction and the cursor adapter that reads the header data.
 */
public class CRecyclerAdapterOperationDetail extends CRecyclerAdapterHeadered
{

    private static final String TAG = CRecyclerAdapterOperationDetail.class.getSimpleName();
    /**
     * The operations map fragment
     */
    private CFragmentOperationsMap mFragmentMap;
    /**
     * The fragment manager
     */
    private FragmentManager mManager;
    /**
     * The restService adapter.
     */
    private CRestAdapterMc mRestAdapter;
    /**
     * Whether the map has already been shown via the toolbar menu
     */
    private boolean isMapItemSelected = false;

    /**
     * Set by setToolbarMenu. While it is null, onLoadToolbarMenuInternal does nothing.
     */
    private Menu mToolbarMenu;

    /**
     * Taken from the newest header holder in onCreateViewHolderHeader. While it is null, toolbar
     * taps are dropped.
     */
    private IOnSwitchToolbarItem mIOnSwitchToolbarItem;

    /**
     * Its messages run onLoadToolbarMenuInternal. Any pending messages are cleared in
     * onDetachedFromRecyclerView.
     */
    private final CHandlerToolbarSetup mHandlerToolbarSetup = new CHandlerToolbarSetup(this);

    /**
     * A static nested class, so it holds no implicit reference to the adapter. The adapter is
     * passed to the constructor, and handleMessage receives it as a parameter.
     */
    private static final class CHandlerToolbarSetup extends CHandler<CRecyclerAdapterOperationDetail>
    {
        public CHandlerToolbarSetup(CRecyclerAdapterOperationDetail adapter)
        {
            super(adapter);
        }

        @Override
        public void handleMessage(Message msg, CRecyclerAdapterOperationDetail adapter)
        {
            // Every message gets the same handling, whatever its what value.
            adapter.onLoadToolbarMenuInternal();
        }
    }

    /**
     * Forwards a toolbar tap to the header holder, which toggles between image and map.
     */
    public void onSwitchToolbarItem(MenuItem item)
    {
        if (mIOnSwitchToolbarItem != null)
            mIOnSwitchToolbarItem.onSwitchToolbarItem(item);
    }

    /**
     * Holds the header row's views and the contact values that its click listeners read when
     * tapped. mAnimator switches the row between the picture and the map frame.
     */
    public static class CViewHolderPubDetail extends RecyclerView.ViewHolder
    {
        /**
         * Joins the outer and inner class names with $ so that log lines show both.
         */
        private static final String TAG = CRecyclerAdapterOperationDetail.class.getSimpleName() + "$" + CViewHolderPubDetail.class.getSimpleName();

        @InjectView(R.id.frag_pubs_detail_text_name)
        public TextView mTextName;
        @InjectView(R.id.frag_pubs_detail_text_desc)
        public TextView mTextDesc;
        @InjectView(R.id.frag_pubs_detail_text_address)
        public TextView mTextAdress;
        @InjectView(R.id.frag_pubs_detail_text_hours)
        public TextView mTextHours;
        @InjectView(R.id.frag_pubs_detail_text_reservation)
        public TextView mTextReservation;
        @InjectView(R.id.frag_pubs_detail_layout_phone)
        public RelativeLayout mLayoutPhone;
        @InjectView(R.id.frag_pubs_detail_btn_phone)
        public ImageButton mBtnPhone;
        @InjectView(R.id.frag_pubs_detail_layout_email)
        public RelativeLayout mLayoutEmail;
        @InjectView(R.id.frag_pubs_detail_text_email)
        public TextView mTextEmail;
        @InjectView(R.id.frag_pubs_detail_btn_email)
        public ImageButton mBtnEmail;
        @InjectView(R.id.frag_pubs_detail_layout_web)
        public RelativeLayout mLayoutWeb;
        @InjectView(R.id.frag_pubs_detail_text_web)
        public TextView mTextWeb;
        @InjectView(R.id.frag_pubs_detail_btn_web)
        public ImageButton mBtnWeb;
        @InjectView(R.id.frag_pubs_detail_animator)
        public ViewAnimator mAnimator;
        @InjectView(R.id.frag_pubs_detail_btn_image)
        public ImageButton mBtnImage;
        @InjectView(R.id.frag_pubs_detail_img_icon)
        public ImageButton mImgIcon;
        @InjectView(R.id.frag_pubs_detail_view_color)
        public View mViewColorOperation;
        @InjectView(R.id.frag_pubs_detail_frame_map)
        public FrameLayout mFrameMap;

        /**
         * Built on the first bindDataOpeningHours call and restarted on later calls, so each
         * holder reuses one loader across rebinds.
         */
        private CLoaderManager mLoader;
        /**
         * Read by the selection-args callback when the query runs, so a restart queries the id
         * from the most recent bind.
         */
        private Long mOperationId;

        /**
         * Written in bindDataToView and read when a row is tapped, so a tap uses the values of the
         * last bound operation. Each is null before the first bind.
         */
        public String mValueEmail;
        public String mValuePhone;
        public String mValueWeb;

        /**
         * switchToolbarItem treats child index 0 as the image state and index 1 as the map state.
         */
        private static final int VIEW_IMAGE = 0;
        private static final int VIEW_MAP = 1;


        /**
         * Injection must come first. Both initViews and the transition name use fields that stay
         * null until ButterKnife.inject fills them.
         */
        public CViewHolderPubDetail(View itemView)
        {
            super(itemView);

            ButterKnife.inject(this, itemView);
            initViews();
            // Names the title view so that a shared-element transition can match it by the name
            // EXTRA_TEXT.
            ViewCompat.setTransitionName(mTextName, "EXTRA_TEXT");
        }

        /**
         * Writes the hours text directly. A later opening-hours load replaces it.
         */
        public void setTime(String time)
        {
            mTextHours.setText(time);
        }

        /**
         * Sets fonts and wires the email, phone and web rows. Each listener reads its mValue field
         * at click time instead of capturing it, so rebinding does not need new listeners.
         */
        private void initViews()
        {
            CFontUtils.overrideFont(mTextName, CFontUtils.EFontType.OSWALD_REGULAR);
            CFontUtils.overrideFont(mTextDesc, CFontUtils.EFontType.OSWALD_LIGHT);
            CFontUtils.overrideFont(mTextAdress, CFontUtils.EFontType.OSWALD_LIGHT);
            CFontUtils.overrideFont(mTextHours, CFontUtils.EFontType.OSWALD_LIGHT);
            CFontUtils.overrideFont(mTextReservation, CFontUtils.EFontType.OSWALD_REGULAR);
            CFontUtils.overrideFont(mTextWeb, CFontUtils.EFontType.OSWALD_REGULAR);
            CFontUtils.overrideFont(mTextEmail, CFontUtils.EFontType.OSWALD_REGULAR);

            mLayoutEmail.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Returns quietly when the view has no context, since no activity can be
                    // started without one.
                    Context context = v.getContext();
                    if (context == null)
                    {
                        return;
                    }
                    // startActivity throws ActivityNotFoundException when no app handles the
                    // intent. Catching Throwable here means a missing mail app only writes a log
                    // line.
                    try
                    {
                        context.startActivity(CUtils.getEmailIntent(mValueEmail, "", ""));
                    }
                    catch (Throwable e)
                    {
                        Log.e(TAG, "Error while open Activity for Email " + mValueEmail + " exception: " + e.getMessage());
                    }
                }
            });

            mLayoutPhone.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Context context = v.getContext();
                    if (context == null)
                    {
                        return;
                    }
                    CUtils.callPhoneNumber(context, mValuePhone);
                }
            });

            mLayoutWeb.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Context context = v.getContext();
                    if (context == null)
                    {
                        return;
                    }
                    // Handled the same way as email: a missing browser, or any other failure, is
                    // logged instead of propagated.
                    try
                    {
                        context.startActivity(CUtils.getBrowserIntent(mValueWeb));
                    }
                    catch (Throwable e)
                    {
                        Log.e(TAG, "Error while open Activity for Web " + mValueWeb + " exception: " + e.getMessage());
                    }
                }
            });
        }

        /**
         * Toggles according to the child currently shown: image goes to map and map goes to image,
         * and the menu icon changes each time. Any other child index leaves both unchanged.
         */
        public void switchToolbarItem(MenuItem item)
        {
            switch (mAnimator.getDisplayedChild())
            {
                case VIEW_IMAGE:
                    showMap(item);
                    break;
                case VIEW_MAP:
                    showImage(item);
                    break;
            }
        }

        /**
         * The icon shows where the next tap will lead, so the map icon appears while the image is
         * displayed.
         */
        private void showImage(MenuItem item)
        {
            mAnimator.setDisplayedChild(VIEW_IMAGE);
            item.setIcon(R.drawable.btn_map);
        }

        /**
         * While the map is shown, the icon switches to the photo symbol, which is the next tap's
         * target.
         */
        private void showMap(MenuItem item)
        {
            mAnimator.setDisplayedChild(VIEW_MAP);
            item.setIcon(R.drawable.btn_photo);
        }

        /**
         * Puts the map fragment into the row's map frame, with fade animations for enter, exit and
         * back-stack pops. replace removes whatever fragment is already in that container. commit
         * only schedules the change, so the map appears after the transaction runs, not when this
         * method returns.
         */
        public void setMapFragment(FragmentManager manager, CFragmentOperationsMap fragmentMap)
        {
            manager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .replace(
                            R.id.frag_pubs_detail_frame_map,
                            fragmentMap,
                            CFragmentOperationsMap.TAG_NO_FULLSCREEN)
                    .commit();
        }

        /**
         * The menu must contain action_map_pubs_detail, because showMap sets that item's icon.
         */
        public void showMapInToolbarMenu(Menu menu)
        {
            MenuItem itemMap = menu.findItem(R.id.action_map_pubs_detail);
            showMap(itemMap);
        }

        /**
         * Each call returns a new callback bound to this holder. The adapter keeps only the one
         * from the last created header.
         */
        public IOnSwitchToolbarItem getOnSwitchToolbarItem()
        {
            return new IOnSwitchToolbarItem()
            {
                @Override
                public void onSwitchToolbarItem(MenuItem item)
                {
                    switchToolbarItem(item);
                }

                @Override
                public void onLoadToolbarMenu(Menu toolbarMenu)
                {
                    showMapInToolbarMenu(toolbarMenu);
                }

            };
        }

        /**
         * The first call builds a loader for COpeningHours rows whose c_o column equals the
         * operation id, then starts it. Later calls restart the same loader. The activity comes
         * from mTextHours' context, so the row must be inflated with a FragmentActivity as its
         * context.
         */
        public void bindDataOpeningHours(final Long operationId)
        {
            mOperationId = operationId;
            if (mLoader == null)
            {
                // The cast needs the view's context to be a FragmentActivity itself. Any other
                // context throws ClassCastException here.
                FragmentActivity activity = (FragmentActivity) mTextHours.getContext();
                mLoader = new CLoaderManager.CLoaderManagerBuilder(CUriHolder.getUriForClass(COpeningHours.class), CConstant.KEY_LOADER_OPENING_HOURS_FOR_OPERATION, activity, activity.getSupportLoaderManager(), new IOnLoadData<Cursor>()
                {
                    @Override
                    public void onLoadData(Cursor data)
                    {
                        // A null or empty cursor clears the text, so an operation with no hours
                        // shows nothing rather than the hours from an earlier bind.
                        if (data != null && data.moveToFirst())
                        {
                            CRowHolderOpeningHours rowHolderOpeningHours = new CRowHolderOpeningHours();
                            ArrayList<COpeningHours> openingHours = new ArrayList<>();

                            Context context = mTextHours.getContext();

                            // Column indexes are resolved once before the loop. Each
                            // loadDataFromCursor then reads the current row into the holder, and
                            // those values are copied into a fresh COpeningHours object.
                            rowHolderOpeningHours.loadColumnIndexesFromCursor(data);
                            do
                            {
                                rowHolderOpeningHours.loadDataFromCursor(data);

                                COpeningHours openingHour = new COpeningHours();

                                openingHour.setDay(rowHolderOpeningHours.valueDay);

                                openingHour.setIntervalDayFrom(rowHolderOpeningHours.valueDayIntervalFrom);

                                openingHour.setIntervalDayTo(rowHolderOpeningHours.valueDayIntervalTo);
                                openingHour.setFromDate(rowHolderOpeningHours.valueFromDate);
                                openingHour.setToDate(rowHolderOpeningHours.valueToDate);
                                openingHours.add(openingHour);
                            }
                            while (data.moveToNext());

                            // Builds one line per entry, separated by newlines. A single-day entry
                            // gives the day abbreviation followed by ": 10:00 - 22:00". A
                            // day-range entry gives two abbreviations joined by " - " before the
                            // times. An entry with neither form adds only the separating newline
                            // when earlier text exists.
                            String hoursText = "";
                            // HH is the 24-hour field, so half past ten in the evening prints as
                            // 22:30.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

                            for (COpeningHours openingHoursItem : openingHours)
                            {
                                if (!TextUtils.isEmpty(hoursText))
                                {
                                    hoursText = hoursText.concat("\n");
                                }

                                if (openingHoursItem.getDay() != null)
                                {
                                    hoursText = hoursText.concat(CTextUtils.getAbbreviatedDay(openingHoursItem.getDay(), context) + ": " + simpleDateFormat.format(openingHoursItem.getFromDate()) + " - " + simpleDateFormat.format(openingHoursItem.getToDate()));
                                }
                                else if (openingHoursItem.getIntervalDayFrom() != null && openingHoursItem.getIntervalDayTo() != null)
                                {
                                    hoursText = hoursText.concat(CTextUtils.getAbbreviatedDay(openingHoursItem.getIntervalDayFrom(), context) + " - " + CTextUtils.getAbbreviatedDay(openingHoursItem.getIntervalDayTo(), context) + ": " + simpleDateFormat.format(openingHoursItem.getFromDate()) + " - " + simpleDateFormat.format(openingHoursItem.getToDate()));
                                }
                            }

                            mTextHours.setText(hoursText);

                        }
                        else
                        {
                            mTextHours.setText("");
                        }

                    }
                }).setProjection(CRowHolderOpeningHours.projection)
                        .setSelection("t_openning_hour.c_o =? ")
                        .setGetSelectionArgs(new CLoaderManager.IGetStrings()
                        {
                            @Override
                            public String[] getStrings()
                            {
                                // Reads the field rather than the parameter, so a restart uses the
                                // newest id. A null id becomes the string "null".
                                return new String[]{String.valueOf(mOperationId)};
                            }

                        }).build();
                mLoader.startLoader();
            }
            else
            {
                // Reuses the loader built above. Only the value returned by its selection-args
                // callback differs, through mOperationId.
                mLoader.restartLoader();
            }
        }
    }

    /**
     * The fragment manager comes from the activity, so the map fragment joins the activity's
     * manager, not a child fragment manager.
     */
    public CRecyclerAdapterOperationDetail(RecyclerView.Adapter<?> adapter, FragmentActivity context, CFragmentOperationsMap fragmentMap, CRestAdapterMc restAdapter)
    {
        super(context, adapter);

        mFragmentMap = fragmentMap;
        this.mManager = context.getSupportFragmentManager();
        this.mRestAdapter = restAdapter;
        initCursorAdapter();
    }

    /**
     * The cast relies on newInstanceViewHolder returning a CViewHolderPubDetail. Creating a header
     * attaches the map fragment and replaces the stored toolbar callback, so later toolbar taps
     * reach this newest holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHeader(ViewGroup parent, int viewType)
    {
        CViewHolderPubDetail holder = (CViewHolderPubDetail) onCreateViewHolderSuper(parent, viewType);
        holder.mFrameMap.setBackgroundColor(parent.getContext().getResources().getColor(android.R.color.transparent));
        holder.setMapFragment(mManager, mFragmentMap);
        mIOnSwitchToolbarItem = holder.getOnSwitchToolbarItem();

        onLoadToolbarMenu();

        return holder;
    }

    @Override
    public void onBindViewHolderHeader(RecyclerView.ViewHolder holder, int position)
    {
        onBindViewHolderSuper(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder newInstanceViewHolder(View row, int viewType)
    {
        return new CViewHolderPubDetail(row);
    }

    /**
     * Each bind reads one CRowHolderOperationDetail row into mRowHolder and writes it into the
     * CViewHolderPubDetail that it expects as the row view's tag.
     */
    @Override
    public CCursorAdapter<? extends CRowHolderBase> newInstanceCursorAdapter(Context context, Cursor cursor, int flags, DataSetObserver dataSetObserver)
    {
        return new CCursorAdapter<CRowHolderOperationDetail>(context, cursor, flags, dataSetObserver)
        {
            @Override
            protected CRowHolderOperationDetail newRowHolder()
            {
                return new CRowHolderOperationDetail();
            }

            @Override
            protected void bindDataToView(View view)
            {
                CViewHolderPubDetail holder = (CViewHolderPubDetail) view.getTag();

                // Shows the title upper-cased using the default locale's case rules.
                holder.mTextName.setText(mRowHolder.valueTitle.toUpperCase(Locale.getDefault()));
                holder.mTextDesc.setText(mRowHolder.valueDescription);
                holder.mTextAdress.setText(CTextUtils.getAddressFull(mRowHolder));

                // Starts or restarts the opening-hours loader for this operation's id.
                holder.bindDataOpeningHours(mRowHolder.valueId);

                // Stored for the click listeners set up in initViews, which read them when tapped.
                holder.mValueEmail = mRowHolder.valueEmail;
                holder.mValueWeb = mRowHolder.valueWeb;
                holder.mValuePhone = mRowHolder.valuePhone;

                // Loads whatever mRestAdapter.getPicture returns for the picture name. menu5 is
                // shown while loading and again if the load fails.
                Glide.with(holder.mBtnImage.getContext())
                        .load(mRestAdapter.getPicture(mRowHolder.valuePictureName))
                        .placeholder(R.drawable.menu5)
                        .error(R.drawable.menu5)
                        .into(holder.mBtnImage);

                // dontTransform stops Glide from applying its default fitting transformation to
                // the logo.
                Glide.with(holder.mImgIcon.getContext())
                        .load(mRestAdapter.getPicture(mRowHolder.valueLogoName))
                        .dontTransform()
                        .into(holder.mImgIcon);

                // Transparent is the fallback. parseColor accepts a value like "#FF0000" but
                // throws on one like "xyz", and also throws on null. Either way, a bad value
                // leaves the colour view transparent.
                int color = Color.TRANSPARENT;
                try
                {
                    color = Color.parseColor(mRowHolder.valueColorIdentity);
                }
                catch (Exception e)
                {
                    // String.valueOf turns a null exception message into the text "null".
                    Log.d(TAG, String.valueOf(e.getMessage()), e);
                }
                holder.mViewColorOperation.setBackgroundColor(color);
            }

            // Every header position uses the same layout.
            @Override
            protected int getItemLayoutResource(int position)
            {
                return R.layout.item_operation_detail_header;
            }
        };
    }

    /**
     * Stores the menu for onLoadToolbarMenuInternal, which acts only when both this menu and the
     * holder callback exist.
     */
    public void setToolbarMenu(Menu toolbarMenu)
    {
        mToolbarMenu = toolbarMenu;
        onLoadToolbarMenu();
    }

    private void onLoadToolbarMenu()
    {
    }

    /**
     * Shows the map through the toolbar menu once. The flag is set before the callback runs, so an
     * exception thrown there does not lead to a retry.
     */
    private void onLoadToolbarMenuInternal()
    {
        if (mToolbarMenu != null && mIOnSwitchToolbarItem != null && !isMapItemSelected)
        {
            isMapItemSelected = true;
            mIOnSwitchToolbarItem.onLoadToolbarMenu(mToolbarMenu);
        }
    }

    /**
     * Removes queued toolbar-setup messages so none of them runs after the adapter has left its
     * RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mHandlerToolbarSetup != null)
        {
            mHandlerToolbarSetup.removeCallbacksAndMessages(null);
        }
    }
}

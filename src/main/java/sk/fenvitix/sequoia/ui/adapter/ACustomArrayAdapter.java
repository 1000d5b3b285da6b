package sk.fenvitix.sequoia.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <b>ACustomArrayAdapter</b>
 * <p/>
 * base custom array adapter for ui components of application
 *
 */
public abstract class ACustomArrayAdapter<T> extends ArrayAdapter<T> {

    /**
     * inflater
     */
    private final LayoutInflater mInflater;

    /**
     * resource to use
     */
    private int mResource;

    /**
     * field id
     */
    private int mFieldId = 0;

    /**
     * constructor
     *
     * @param context context
     * @param resource layout resource
     * @param textViewResourceId text view id
     * @param objects objects to populate adapter with
     */
    @SuppressWarnings("SameParameterValue")
    public ACustomArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        mFieldId = textViewResourceId;
    }

    /**
     * constructor
     *
     * @param context context
     * @param resource layout resource
     */
    public ACustomArrayAdapter(Context context, int resource) {
        // Field id 0 means the whole inflated layout must itself be a TextView.
        this(context, resource, 0, new ArrayList<T>());
    }

    /**
     * constructor
     *
     * @param context context
     * @param resource layout resource
     * @param textViewResourceId text view id
     */
    @SuppressWarnings({"unused", "SameParameterValue"})
    public ACustomArrayAdapter(Context context, int resource, int textViewResourceId) {
        this(context, resource, textViewResourceId, new ArrayList<T>());
    }

    /**
     * constructor
     *
     * @param context context
     * @param resource layout resource
     * @param objects objects to populate adapter with
     */
    public ACustomArrayAdapter(Context context, int resource, T[] objects) {
        // Arrays.asList gives a fixed-size list backed by the array, so add and remove on this
        // adapter throw UnsupportedOperationException.
        this(context, resource, 0, Arrays.asList(objects));
    }

    /**
     * constructor
     *
     * @param context context
     * @param resource layout resource
     * @param textViewResourceId text view id
     * @param objects objects to populate adapter with
     */
    @SuppressWarnings("unchecked")
    public ACustomArrayAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        this(context, resource, textViewResourceId, Arrays.asList(objects));
    }

    /**
     * constructor
     *
     * @param context context
     * @param resource layout resource
     * @param objects objects to populate adapter with
     */
    public ACustomArrayAdapter(Context context, int resource, List<T> objects) {
        this(context, resource, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(mInflater, position, convertView, parent, mResource);
    }

    /**
     * creates view from resource and object at a given position
     *
     * @param inflater inflater to inflate with
     * @param position position of data from which make a view
     * @param convertView convert view
     * @param parent parent view
     * @param resource resource used to create view
     */
    private View createViewFromResource(LayoutInflater inflater, int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView text;

        // Reuses the recycled row when given, so the layout is inflated once per visible row.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        // A root that is not a TextView fails here with an IllegalStateException; a field id that
        // is absent gives null and fails later at setText with a NullPointerException.
        try {
            if (mFieldId == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                text = (TextView) view;
            } else {
                //  Otherwise, find the TextView field within the layout
                text = (TextView) view.findViewById(mFieldId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }

        T item = getItem(position);
        // Character sequences are shown as they are; any other item goes through getText, which
        // must not return null for a row meant to show text.
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(getText(item));
        }

        return view;
    }

    /**
     * gets desired string from the object
     *
     * @param object object
     * @return string to represent this object in the view
     */
    public abstract String getText(T object);
}

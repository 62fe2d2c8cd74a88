/*
 * Shows a themed dialog that lists strings as radio-style rows and reports which row the user
 * taps. The row whose text equals the preselected value, ignoring case, is highlighted. onCreate
 * sets the title, falling back to the localized filter label, then attaches the inner adapter. The
 * adapter reads the stored list and preselected value directly and wires each row and its radio
 * image to pass the row index to SelTypeListener.selectedPos before dismissing.
 */
package com.alrira.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class TypesDialog extends AppCompatDialog {
    private ListView listView;
    /**
     * The empty list is only a default: both constructors replace it with the caller's list, and
     * the dialog keeps that reference rather than a copy.
     */
    private ArrayList<String> mTypes = new ArrayList<>();
    private Context context;
    private String selType, pageTitle;
    private SelTypeListener listener;

    /**
     * A null or empty pageTitle is allowed; onCreate then shows the localized filter label
     * instead.
     */
    public TypesDialog(Context context, String selType, ArrayList<String> mTypes, String pageTitle, SelTypeListener listener) {
        super(context, R.style.appAlertdialogTheme);
        this.mTypes = mTypes;
        this.context = context;
        this.selType = selType;
        this.pageTitle = pageTitle;
        this.listener = listener;
    }

    /**
     * Passes an empty title, so onCreate always shows the localized filter label.
     */
    public TypesDialog(Context context, String selType, ArrayList<String> mTypes, SelTypeListener listener) {
        super(context, R.style.appAlertdialogTheme);
        this.mTypes = mTypes;
        this.context = context;
        this.selType = selType;
        this.pageTitle = "";
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception while building the layout is printed and not rethrown, so the dialog still
        // shows with whatever was set up before the failure.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_listview);
            TextView titleView = (TextView) findViewById(R.id.fTitleView);
            titleView.setTypeface(StaticData.typeface_bold);
            if (pageTitle != null && pageTitle.length() > 0)
                titleView.setText(pageTitle);
            else
                titleView.setText(StringsModel.getValue(StringsModel.filter));
            titleView.setVisibility(View.VISIBLE);
            findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);
            listView = (ListView) findViewById(R.id.listView1);
            listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.divider_color)));
            listView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_height));
            // The adapter's constructor reads the context field, which both constructors assign
            // before onCreate runs.
            listView.setAdapter(new TypesAdapter());
            new CustomFont().overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class TypesAdapter extends BaseAdapter {
        /**
         * One holder field is shared across getView calls and reassigned on every bind, so it only
         * refers to the row currently being bound.
         */
        ViewHolder holder;
        LayoutInflater mInflater;

        public TypesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mTypes.size();
        }

        @Override
        public Object getItem(int i) {
            // Item lookups are not used; the selected row reaches the caller only as an index
            // through selectedPos.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Recycled rows reuse their tagged holder, so findViewById and the row typeface run
            // only when a row is first inflated.
            if (view == null) {
                view = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.listname);
                holder.rb = (ImageView) view.findViewById(R.id.imageView);
                holder.name.setTypeface(StaticData.typeface_regular);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {
                // Both branches set the icon and background because a recycled row keeps the look
                // of the item it showed before. selType must be non-null; otherwise the exception
                // is caught below and the row's text is not set.
                if (selType.equalsIgnoreCase(mTypes.get(i))) {
                    holder.rb.setImageResource(R.drawable.radio_on);
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.fullwhite));
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
                // Only the displayed text goes through Utils.convertHTMLTEXT; the selection check
                // above compares the raw string.
                holder.name.setText(Utils.convertHTMLTEXT(mTypes.get(i)));
                // The radio image and the whole row both report the same captured index i, so
                // either tap gives the same result.
                holder.rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.selectedPos(i);
                        // The dialog closes on every tap, even when no listener was supplied.
                        dismiss();
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (listener != null)
                            listener.selectedPos(i);
                        dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        class ViewHolder {

            TextView name;
            ImageView rb;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * pos is the index into the list given to the constructor.
     */
    public interface SelTypeListener {
        public void selectedPos(int pos);
    }
}

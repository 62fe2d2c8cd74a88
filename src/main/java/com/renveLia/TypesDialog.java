/*
 * Shows a single-choice list dialog built from the caller's list of type strings. Each row shows a
 * radio icon and a highlight when its text equals selType, ignoring case. When a colour list is
 * given, it supplies each row's text colour by position. Tapping a row or its icon passes that
 * row's index to the SelTypeListener and then dismisses the dialog. The heading shows pageTitle,
 * or the localised filter string when pageTitle is null or empty.
 */
package com.renveLia;

import android.content.Context;
import android.graphics.Color;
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

import com.alrira.StaticData;
import com.alrira.model.StringsModel;

import java.util.ArrayList;

import alrira.com.R;

public class TypesDialog extends AppCompatDialog {

	private Context context;
    private ListView listView;
    /**
     * The constructor replaces this empty list with the caller's list by reference, and the
     * adapter reads it on every getCount and getView call.
     */
    private ArrayList<String> mTypes = new ArrayList<String>();
    /**
     * Compared with equalsIgnoreCase in getView, so a null value throws there; the catch then
     * leaves the row unstyled and without click handling.
     */
    private String selType;
    /**
     * Read in parallel with mTypes by position, so it needs at least as many entries, each
     * accepted by Color.parseColor (for example "#FF0000"). A bad entry throws before the click
     * listeners are set, and the catch skips them for that row.
     */
    private final ArrayList<String> colours;
    private SelTypeListener listener;
    private String pageTitle;

    public TypesDialog(Context context, String selType,
                       ArrayList<String> typesArray, ArrayList<String> colours,
                       String pageTitle, SelTypeListener listener) {
        super(context, R.style.appAlertdialogTheme);
        this.mTypes = typesArray;
        this.context = context;
        this.selType = selType;
        this.colours = colours;
        this.listener = listener;
        this.pageTitle = pageTitle;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Any failure during setup is only printed, and the dialog stays in whatever state was
        // reached.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_listview_offline);
            setTitle("Filter by:");

            TextView title = (TextView) findViewById(R.id.fTitleView);
            title.setTypeface(StaticData.typeface_bold);
            // A null or zero-length pageTitle falls back to StringsModel's filter text.
            if (pageTitle != null && pageTitle.length() > 0)
                title.setText(pageTitle);
            else
                title.setText(StringsModel.getValue(StringsModel.filter));

            title.setVisibility(View.VISIBLE);
            findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);
            listView = (ListView) findViewById(R.id.listView1);
            // Draws a 1-pixel gray line between rows.
            listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
            listView.setDividerHeight(1);

            TypesAdapter adapter = new TypesAdapter();
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	class TypesAdapter extends BaseAdapter { 

        private LayoutInflater mInflater;
        /**
         * Holds the holder of the row currently being bound, replaced on each getView call.
         */
        ViewHolder holder;
        public TypesAdapter() {
            super();
            mInflater = LayoutInflater.from(context);
        }
        @Override
        public Object getItem(int i) {
            return null;
        } 
        @Override
        public long getItemId(int i) {
            return 0;
        } 
        @Override
        public int getCount() { 
            return mTypes.size(); 
        } 
        @Override 
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row is inflated and its views looked up once, then reused through the tag when the
            // list recycles it.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row_offline,null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // For example, selType "all" matches a row "All". Both branches set the icon and
                // background because a recycled row keeps its previous look.
                if (selType
                        .equalsIgnoreCase(mTypes.get(position))) {
                    holder.rb.setImageResource(R.drawable.radio_on);
                    convertView.setBackgroundColor(ContextCompat.getColor(context,R.color.type_selected));
                } else {
                    convertView.setBackgroundColor(ContextCompat.getColor(context,R.color.fullwhite));
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
                holder.name.setText(mTypes.get(position));
                // Without a colour list every row is drawn in black.
                if (colours !=null)
                    holder.name.setTextColor(Color.parseColor(colours.get(position).trim().toString()));
                else
                    holder.name.setTextColor(Color.parseColor("#000000"));

                // The icon and the whole row each get a listener, so tapping either one gives the
                // same result.
                holder.rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.selectedPos(position);
                        // Dismissal runs after the callback, so the listener runs while the dialog
                        // is still showing.
                        dismiss();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.selectedPos(position);
                        dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }

    /**
     * Receives the index into the list given to the constructor.
     */
    public interface SelTypeListener {
        void selectedPos(int position);
    }
}

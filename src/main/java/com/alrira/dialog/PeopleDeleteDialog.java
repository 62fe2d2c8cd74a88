/*
 * A full-screen dialog that lists the given people with a check box each; checking a box marks
 * that person for removal. Marked person IDs collect in selIds. Pressing the delete button removes
 * each marked person from the list, passes the remaining list to the listener, and dismisses the
 * dialog. The close view, cancel and back all clear the marks and dismiss without calling the
 * listener. The constructor keeps the caller's list reference, so removals change the caller's
 * list in place.
 */
package com.alrira.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.listener.PeopleSelectListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class PeopleDeleteDialog extends AppCompatDialog {
    private ImageView backbutton;
    private ListView lv;
    private Button submitbutton;
    private PeopleSelectListener listener;
    /**
     * Holds person IDs rather than positions. Marks therefore stay attached to the right person
     * when rows are recycled and when the submit handler shifts the list.
     */
    private ArrayList<String> selIds = new ArrayList <String>();
    private ArrayList<People_BO> selPeople = new ArrayList <People_BO>();
    private Context context;

    public PeopleDeleteDialog(Context context, ArrayList<People_BO> selPeople, PeopleSelectListener listener) {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        // This replaces the empty list created in the field declaration with the caller's own list
        // object.
        this.selPeople = selPeople;
        this.listener = listener;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.selecttodeletepeople);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.delete_people_title));
            backbutton = (ImageView) this.findViewById(R.id.closeView);
            backbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            lv = (ListView) findViewById(android.R.id.list);
            lv.setCacheColorHint(0x00000000);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setSmoothScrollbarEnabled(true);
            lv.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
            lv.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setAdapter(new Viewadapter(context));
            Button cancelButton = (Button) findViewById(R.id.cancel);
            cancelButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            submitbutton = (Button) findViewById(R.id.done);
            submitbutton.setText(StringsModel.getStrings().optString(StringsModel.msgdelete));
            submitbutton.setTypeface(StaticData.typeface_bold);
            submitbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each ID is looked up afresh rather than removed by a stored position,
                    // because every removal shifts later entries left. Example: with A, B, C and
                    // both A and C marked, removing A moves C to index 1, and the lookup finds it
                    // there. An ID that is not found returns -1 and is skipped.
                    if (selIds.size() > 0) {
                        for (int i = 0; i < selIds.size(); i++) {
                            int index = indexOfPersonId(selIds.get(i));
                            if (index >= 0) {
                                selPeople.remove(index);
                            }
                        }
                    }
                    // The listener is called even when nothing was marked, and then receives the
                    // unchanged list.
                    if (listener != null) {
                        listener.onSelected(selPeople);
                    }
                    dismiss();
                }
            });

            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the list and returns the index of the first person whose ID matches ignoring case, or
     * -1 if none does. If two people share an ID, each call removes only the first of them.
     */
    int indexOfPersonId(String id) {
        for (int i = 0; i < selPeople.size(); i++) {
            if (selPeople.get(i).getPersonId().equalsIgnoreCase(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // Clearing the marks and dismissing means this path removes no one and never calls the
        // listener.
        selIds.clear();
        dismiss();
    }

    private class Viewadapter extends BaseAdapter {
        ViewHolder holder;
        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return selPeople.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the person. Code that needs the person must index
            // selPeople directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row view is inflated once, and its child views and typefaces are cached in a
            // ViewHolder stored as the view's tag. Recycled views fetch that holder back instead
            // of searching for the children again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrowwithcheckbox, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
                holder.companyname = (TextView) convertView.findViewById(R.id.companyName);
                holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);

                holder.checkBox.setButtonDrawable(R.drawable.checkbox_redcross);
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.nophoto_label.setTypeface(StaticData.typeface_bold);
                holder.companyname.setTypeface(StaticData.typeface_regular);
                holder.jobTitle.setTypeface(StaticData.typeface_italic);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            holder.text.setText(selPeople.get(position).getPersonName());
            holder.jobTitle.setText(selPeople.get(position).getJobTitle());
            holder.jobTitle.setVisibility(View.VISIBLE);
            holder.companyname.setText(selPeople.get(position).getCompanyName());
            // A non-blank photo GUID is loaded by Picasso, which shows nophoto while loading or on
            // failure. A blank GUID hides the image and shows the text label, with a background
            // set by Utils.
            if (selPeople.get(position).getPhotoGuid().trim().length() > 0) {
                Picasso.with(context).load(selPeople.get(position).getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.nophoto_label.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.nophoto_label.setVisibility(View.VISIBLE);
                holder.nophoto_label.setText(selPeople.get(position).getPhotoGUIDText());
                Utils.setBackgroundColor(holder.nophoto_label);
            }


            // Listeners are set again on every bind because a recycled row can show a different
            // position. Each listener captures the position of the current bind.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CheckBox) v.findViewById(R.id.check)).setChecked(addOrRemovePerson(position));
                }
            });

            // The check state is rebuilt from selIds on every bind. Otherwise a recycled row's box
            // could keep the previous person's state.
            if (selIds.indexOf(selPeople.get(position).getPersonId()) >= 0) {
                ((CheckBox) convertView.findViewById(R.id.check)).setChecked(true);
            } else {
                ((CheckBox) convertView.findViewById(R.id.check)).setChecked(false);
            }

            // Tapping anywhere on the row toggles the mark, the same as tapping the box.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CheckBox) v.findViewById(R.id.check)).setChecked(addOrRemovePerson(position));
                }
            });

            return convertView;
        }

        /**
         * Toggles the person's ID in selIds and returns the new checked state: the ID is added
         * with true when absent, and removed with false when present. indexOf matches exactly,
         * unlike the case-insensitive match in indexOfPersonId.
         */
        boolean addOrRemovePerson(int position) {
            int index = selIds.indexOf(selPeople.get(position).getPersonId());
            if (index < 0) {
                selIds.add(selPeople.get(position).getPersonId());
                return true;
            } else {
                selIds.remove(index);
                return false;
            }
        }

        class ViewHolder {
            TextView text, nophoto_label;
            ImageView icon;
            CheckBox checkBox;
            TextView companyname, jobTitle;
        }
    }
}

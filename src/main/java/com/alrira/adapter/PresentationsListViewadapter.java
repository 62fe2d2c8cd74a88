/*
 * Binds a list of Presentation_BO items to ListView rows. Each row shows a title, date and time,
 * file name and size, an icon chosen from the file path, speaker and moderator lines, and optional
 * view, like, email and note controls. The constructor works out one separator flag per item, so
 * getView can show a category header on the first row of each run of equal category names. getView
 * inflates a row and caches its child views once, then rebinds every field and click listener for
 * the current position. User actions go to the PresentationsClickListener passed to the
 * constructor.
 */
package com.alrira.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.Presentation_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class PresentationsListViewadapter extends BaseAdapter {
    /**
     * One flag per presentation: 1 where a category header is shown, 0 otherwise. It stays empty
     * when grouping is off, and getView then shows no headers.
     */
    ArrayList<Integer> mSeparator = new ArrayList<Integer>();
    private ViewHolder holder;
    /**
     * Category name of the previous item during the constructor scan; nothing reads it after
     * construction.
     */
    String separatorValue = "";
    private LayoutInflater mInflater;
    private Activity mContext;
    private ArrayList<Presentation_BO> mPresentations;
    private PresentationsClickListener clickListener;
    /**
     * When true, every row hides the bar that holds the like, view-count, email and note controls.
     */
    private boolean isHideBottomLay=false;

    public PresentationsListViewadapter(Activity context, ArrayList<Presentation_BO> data, PresentationsClickListener clickListener,ArrayList<String> groupData,String groupBy,boolean isHideBottomLay) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        mPresentations = data;
        this.clickListener=clickListener;
        this.isHideBottomLay=isHideBottomLay;


		// Headers are built only when group data is non-empty and groupBy is "0"; otherwise
		// mSeparator stays empty. Only neighbouring items are compared, so a category that comes
		// back later gets a second header: categories A, A, B, A give flags 1, 0, 1, 1.
		if (groupData!=null && groupData.size() > 0 && groupBy.equalsIgnoreCase("0")) {
			for (int i = 0; i < mPresentations.size(); i++) {
				String s = mPresentations.get(i).getCategoryName()
						.toString();
				// Same category as the previous item, so this row gets no header.
				if (separatorValue.equals(s)) {
					separatorValue = s;
					mSeparator.add(0);

				}
				else {
                    // first item of a new category shows the separator
                    separatorValue = s;
                    mSeparator.add(1);
				}
			}
		} else {
			mSeparator.clear();
		}
    }

    public int getCount() {

        return mPresentations.size();
    }

    public Object getItem(int position) {

        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * When convertView is null, a new row is inflated, its children are looked up once and stored
     * as a ViewHolder tag; otherwise the recycled row's tag is reused. Work done only at inflation
     * (fixed labels, typefaces, hiding the note control when notes are disabled) is never repeated
     * on reuse. Every per-item field below is set on each call, so a recycled row keeps no stale
     * data. Any exception is printed, and the row is returned as far as it was bound.
     */
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary
        // calls
        try {
        if (convertView != null)
            holder = (ViewHolder) convertView.getTag();
        else {
            // Get the layout from XML
            convertView = mInflater.inflate(R.layout.presentation_row_latest, null);
            // Create the ViewHolder
            holder = new ViewHolder();

            // Store references to the row's child views in the ViewHolder
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.separator = (TextView) convertView.findViewById(R.id.separator);

            // The top time view stays hidden; the date and time go into the dateBottom view, held
            // as holder.time.
            convertView.findViewById(R.id.time).setVisibility(View.GONE);
            holder.time = (TextView) convertView.findViewById(R.id.dateBottom);
            holder.file = (TextView) convertView.findViewById(R.id.file);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.speaker = (TextView) convertView
                    .findViewById(R.id.fileSpeaker);
            holder.speakerLayout = (LinearLayout) convertView
                    .findViewById(R.id.speakerLayout);
            holder.spkrText = (TextView) convertView
                    .findViewById(R.id.spkrText);
            holder.spkrText.setVisibility(View.GONE);
            holder.moderator = (TextView) convertView
                    .findViewById(R.id.moderator);
            holder.moderatorLayout = (LinearLayout) convertView
                    .findViewById(R.id.moderatorLayout);
            holder.moderatorText = (TextView) convertView
                    .findViewById(R.id.moderatorText);
            holder.moderatorText.setVisibility(View.GONE);
            holder.likeIcon=(TextView)convertView.findViewById(R.id.likeView);
            holder.likeIcon.setText(StringsModel.getValue(StringsModel.like));
            holder.emailView=(TextView)convertView.findViewById(R.id.emailView);
            holder.emailView.setText(StringsModel.getValue(StringsModel.email_no_colon));
            holder.noteView=(TextView)convertView.findViewById(R.id.notesView);
            holder.noteView.setText(StringsModel.getValue(StringsModel.add_a_note));
            holder.likeCount=(TextView)convertView.findViewById(R.id.likeCount);
            holder.viewCount=(TextView)convertView.findViewById(R.id.viewcount);
            holder.bottomLayout=convertView.findViewById(R.id.bottomLayout);



            holder.title.setTypeface(StaticData.typeface_bold);
            holder.time.setTypeface(StaticData.typeface_regular);
            holder.file.setTypeface(StaticData.typeface_regular);
            holder.likeCount.setTypeface(StaticData.typeface_regular);
            holder.viewCount.setTypeface(StaticData.typeface_regular);
            holder.likeIcon.setTypeface(StaticData.typeface_regular);
            holder.emailView.setTypeface(StaticData.typeface_regular);
            holder.noteView.setTypeface(StaticData.typeface_regular);
            holder.separator.setTypeface(StaticData.typeface_bold);

            // Settings may be absent; the note control then stays visible.
            if(UservaluesModel.getAppSettings()!=null){
                if(!UservaluesModel.getAppSettings().isNotesEnabled())
                    holder.noteView.setVisibility(View.GONE);
            }

            // Associate the ViewHolder with the View
            convertView.setTag(holder);
        }

            // The size check makes an empty flag list (grouping off) mean no header, where a
            // direct get would throw an index error.
            if ((mSeparator.size() > position)
                    && (mSeparator.get(position)==1))
                 {

                holder.separator.setText(mPresentations.get(position)
                        .getCategoryName());
                holder.separator.setVisibility(View.VISIBLE);
            }
            else

                holder.separator.setVisibility(View.GONE);
            // A non-empty title goes through Utils.convertHTMLTEXT; an empty one collapses the
            // view.
            if (mPresentations.get(position).getTitle().length()>0) {
                holder.title.setText(Utils.convertHTMLTEXT(mPresentations
                        .get(position).getTitle()));
                holder.title.setVisibility(View.VISIBLE);
            } else
                holder.title.setVisibility(View.GONE);

            String path = mPresentations.get(position).getPath();
            // Date and time are trimmed and joined with one space, so date "D" and time "T" show
            // as "D T". A missing or blank time leaves the date alone. A missing or blank date
            // hides the line even when a time exists.
            if (mPresentations.get(position).getDate() != null
                    && mPresentations.get(position).getDate().trim().length() > 0) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(mPresentations.get(position).getDate()
                        .trim());
                if (mPresentations.get(position).getTime() != null
                        && mPresentations.get(position).getTime().trim()
                        .length() > 0) {
                    holder.time.append(" "
                            + mPresentations.get(position).getTime().trim());
                }
            } else {

                holder.time.setVisibility(View.GONE);
            }

            // Listeners are attached again on every bind, so the position each one captures
            // matches the item a recycled row now shows.
            holder.emailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener!=null){
                        clickListener.emailClicked(mPresentations.get(position));
                    }
                }
            });

            holder.noteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener!=null){
                        clickListener.addNoteClicked(mPresentations.get(position));
                    }
                }
            });

        // Shows the name, with the size on a second line when the size is non-blank. The view
        // hides only when both are blank after trimming; a blank name with a size gives an empty
        // first line.
        if (mPresentations.get(position).getName().trim().length() > 0||
                mPresentations.get(position).getSize().trim().length()>0) {
            if(mPresentations.get(position).getSize().trim().length()>0) {
                holder.file.setText(mPresentations.get(position).getName()+"\n"+mPresentations.get(position).getSize());
            }
            else{
                holder.file.setText(mPresentations.get(position).getName());
            }
            holder.file.setVisibility(View.VISIBLE);
        }
        else{
            holder.file.setVisibility(View.GONE);

        }

        // The icon comes from a case-insensitive suffix test in this order, and any other
        // extension falls back to the web icon. For example, "Deck.PPTX" lowercases to "deck.pptx"
        // and gets the ppt icon. A null path clears the image, so a recycled row drops its old
        // icon.
        if (path != null) {

            if (path.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                holder.icon.setImageResource(R.drawable.presentation_pdf);
            } else if (path.toLowerCase(Locale.getDefault()).endsWith(".pptx")
                    || path.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
                holder.icon.setImageResource(R.drawable.presentation_ppt);
            } else if (path.toLowerCase(Locale.getDefault()).endsWith(".xls")
                    || path.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                holder.icon.setImageResource(R.drawable.presentation_excel);
            } else if (path.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
                holder.icon.setImageResource(R.drawable.presentation_text);
            } else if (path.toLowerCase(Locale.getDefault()).endsWith(".doc")
                    || path.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                holder.icon.setImageResource(R.drawable.presentation_word);
            } else {
                holder.icon.setImageResource(R.drawable.presentation_web);
            }
        } else {
            holder.icon.setImageDrawable(null);
        }

        // The label comes from the localized strings table and is made bold through HTML before
        // conversion. A blank speaker hides the whole speaker layout.
        if (mPresentations.get(position).getSpeaker() != null
                && mPresentations.get(position).getSpeaker().trim().length() > 0) {
            holder.speakerLayout.setVisibility(View.VISIBLE);
            holder.speaker.setVisibility(View.VISIBLE);
            holder.speaker.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.speakers_colon) + " </b> "
                    + mPresentations.get(position).getSpeaker()));
        } else {
            holder.speakerLayout.setVisibility(View.GONE);
        }

        if (mPresentations.get(position).getModerators() != null
                && mPresentations.get(position).getModerators().trim().length() > 0) {
            holder.moderatorLayout.setVisibility(View.VISIBLE);
            // The separate moderator label stays hidden; the bold label is built into the
            // moderator text instead.
            holder.moderatorText.setVisibility(View.GONE);
            holder.moderator.setVisibility(View.VISIBLE);
            holder.moderator.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.moderators_colon) + "</b> "
                    + mPresentations.get(position).getModerators()));
        } else {
            holder.moderatorLayout.setVisibility(View.GONE);
        }

            if(isHideBottomLay){
                holder.bottomLayout.setVisibility(View.GONE);

            }else{
                holder.bottomLayout.setVisibility(View.VISIBLE);
                // A count above 1 uses the plural string and exactly 1 the singular. Zero sets "0"
                // plus the plural but makes the view INVISIBLE, so it still takes its space in the
                // bar. A zero like count, by contrast, is GONE.
                if(mPresentations.get(position).getViewCount()>0){
                    if(mPresentations.get(position).getViewCount()>1)
                        holder.viewCount.setText(mPresentations.get(position).getViewCount()+" "+StringsModel.getStrings().optString(StringsModel.views));
                    else
                        holder.viewCount.setText(mPresentations.get(position).getViewCount()+" "+StringsModel.getStrings().optString(StringsModel.view));
                    holder.viewCount.setVisibility(View.VISIBLE);
                }else{
                    holder.viewCount.setText("0 "+StringsModel.getStrings().optString(StringsModel.views));
                    holder.viewCount.setVisibility(View.INVISIBLE);
                }

                // The dot between the counts appears only when both counts are positive.
                if(mPresentations.get(position).getLikeCount()>0 && mPresentations.get(position).getViewCount()>0){
                    convertView.findViewById(R.id.dotIcon).setVisibility(View.VISIBLE);
                }else{
                    convertView.findViewById(R.id.dotIcon).setVisibility(View.GONE);
                }

                if(mPresentations.get(position).getLikeCount()>0){
                    if(mPresentations.get(position).getLikeCount()>1)
                        holder.likeCount.setText(mPresentations.get(position).getLikeCount()+" "+StringsModel.getStrings().optString(StringsModel.likes));
                    else
                        holder.likeCount.setText(mPresentations.get(position).getLikeCount()+" "+StringsModel.getStrings().optString(StringsModel.like)+" ");
                    holder.likeCount.setVisibility(View.VISIBLE);
                }else{
                    holder.likeCount.setText("0 "+StringsModel.getStrings().optString(StringsModel.likes));
                    holder.likeCount.setVisibility(View.GONE);
                }

                // The like icon's left drawable follows isLiked and is reset on each bind for
                // recycled rows.
                if(mPresentations.get(position).isLiked()){
                    holder.likeIcon.setCompoundDrawablesWithIntrinsicBounds( R.drawable.like_sel, 0, 0, 0);
                }
                else{
                    holder.likeIcon.setCompoundDrawablesWithIntrinsicBounds( R.drawable.like_un, 0, 0, 0);
                }

                // The like callback fires only when Utils.checkProfileVisibility returns false for
                // this activity.
                holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!Utils.checkProfileVisibility(mContext)) {
                            if (clickListener != null) {
                                clickListener.onLikeClicked(mPresentations.get(position));
                            }
                        }
                    }
                });
            }

            // A row tap passes both the item and its position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.rowClicked(mPresentations.get(position),position);
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Callbacks for row actions. Every call site checks the listener for null, so with a null
     * listener the rows do nothing when tapped.
     */
    public interface PresentationsClickListener{
        void onLikeClicked(Presentation_BO productType);
        void rowClicked(Presentation_BO document,int position);
        void emailClicked(Presentation_BO document);
        void addNoteClicked(Presentation_BO presentation_bo);

    }

    /**
     * Child view references, cached on each row through setTag, so findViewById runs only once per
     * inflated row.
     */
    class ViewHolder {
        TextView title;
        TextView time;
        TextView file;
        ImageView icon;
        TextView speaker;
        TextView moderator;
        TextView separator;
        LinearLayout speakerLayout;
        LinearLayout moderatorLayout;
        TextView spkrText;
        TextView moderatorText;
        TextView likeIcon;
        TextView viewCount;
        TextView likeCount;
        TextView emailView;
        TextView noteView;
        View bottomLayout;
    }
}

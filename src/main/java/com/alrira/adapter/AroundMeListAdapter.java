/*
 * Feeds a RecyclerView from a list of AroundMeBO items, showing each item's display name and icon
 * as either a list row or a grid cell. The boolean set through setGridOrList becomes the view
 * type, so onCreateViewHolder inflates the matching layout, and the holder finds the same view ids
 * in both layouts. Taps on an item are passed to the AroundMeItemClickListener given at
 * construction.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.AroundMeBO;
import com.squareup.picasso.Picasso;

import java.util.List;

import alrira.com.R;

public class AroundMeListAdapter extends RecyclerView.Adapter<AroundMeListAdapter.Holder> {
    /**
     * The caller's list is stored by reference, so getItemCount and binding see any later changes
     * to it, but the screen updates only after a notify call.
     */
    List<AroundMeBO> aroundMeDataModelList;
    Activity activity;
    boolean girdOrList;
    /**
     * Holds only the view inflated most recently; each holder keeps its own reference.
     */
    View view;
    AroundMeItemClickListener listener;

    public AroundMeListAdapter(List<AroundMeBO> aroundMeDataModelList, Activity activity,AroundMeItemClickListener listener) {
        this.aroundMeDataModelList = aroundMeDataModelList;
        this.activity = activity;
        this.listener = listener;

    }

    /**
     * The flag sets the view type, so after a change items are bound to holders of the
     * matching layout.
     */
    public void setGridOrList(boolean girdOrList) {
        this.girdOrList = girdOrList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: 1 (listrow layout) when the flag is true, 0 (grid
        // layout) otherwise.
        return girdOrList ? 1 : 0;
    }

    @Override
    public AroundMeListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow, parent,false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aroundme_gridview, parent,false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(AroundMeListAdapter.Holder holder, final int position) {

        holder.text.setText(aroundMeDataModelList.get(position).getDisplayName());

        // A null, empty or blank URL such as "  " skips Picasso and shows nologo2. Otherwise
        // sidearoundme shows while the image loads and if loading fails.
        if(aroundMeDataModelList.get(position).getIconUrl() != null && aroundMeDataModelList.get(position).getIconUrl().trim().length()>0){
            Picasso.with(activity).load(aroundMeDataModelList.get(position).getIconUrl()).error(R.drawable.sidearoundme).placeholder(R.drawable.sidearoundme).into(holder.icon);
        }else{
            holder.icon.setImageResource(R.drawable.nologo2);
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null) {
                    listener.onClickItem(aroundMeDataModelList.get(position));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return aroundMeDataModelList.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView text;
        ImageView icon;
        LinearLayout linearLayout;
        /**
         * Both layouts must define listname, listicon and listrow, or the lookups return null.
         */
        public  Holder(View v){
            super(v);
            text = (TextView) v.findViewById(R.id.listname);
            icon = (ImageView) v.findViewById(R.id.listicon);
            linearLayout = (LinearLayout) v.findViewById(R.id.listrow);
            text.setTypeface(StaticData.typeface_regular);

        }
    }

    public interface AroundMeItemClickListener{
            void onClickItem(AroundMeBO aroundMeList);
    }


}

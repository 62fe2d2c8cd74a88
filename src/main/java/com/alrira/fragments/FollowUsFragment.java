/*
 * Lists the conference's social media links, fetched from the "followus" endpoint when the device
 * is online. Each row shows an icon chosen by the link's key name. A tap on a row routes by key:
 * YouTube links open the YouTube web view activity, Blog links of type xml open the blog reader,
 * and every other link opens a FloorPlanFragment in the activity's dialogContainer. Data is handed
 * to those activities through their static fields, set just before each startActivity call.
 */
package com.alrira.fragments;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.BloggerActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.WebviewFroYouTube;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class FollowUsFragment extends BaseFragment {
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.alertdialoglist, container, false);
        // Reuses the generic alert list layout, so its OK/cancel bar is hidden.
        view.findViewById(R.id.okcancelLayout).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel
                .getValue(StringsModel.nodatafound));
        listView = (ListView) view.findViewById(R.id.listView1);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.gray)));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
        // The fetch runs only when the network is available. Its callback either sets the adapter
        // or, for an empty list, shows the no-data layout. When offline, an alert is shown and the
        // list stays empty.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            MobileConfUrlMethods.callGetConferenceUrls(getActivity(), "followus",
                    new ConfUrlsListener() {
                        @Override
                        public void onComplete(ArrayList<Socialmedia_BO> list) {
                            if (list.size() > 0)
                                listView.setAdapter(new FollowUsAdapter(list));
                            else
                                view.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
        return view;
    }

    private class FollowUsAdapter extends BaseAdapter {

        private ArrayList<Socialmedia_BO> bos;
        private LayoutInflater mInflater;
        /**
         * One holder field is shared across getView calls, but it is reassigned on every call
         * before it is used, so each row works with its own tagged holder.
         */
        private ViewHolder holder;

        public FollowUsAdapter(ArrayList<Socialmedia_BO> bo) {

            this.bos = bo;
            mInflater = LayoutInflater.from(FollowUsFragment.this.getActivity());

        }

        public int getCount() {
            return bos.size();
        }

        /**
         * Returns the position, not the list entry; the rows read bos directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowview = convertView;
            if (rowview == null) {
                rowview = mInflater.inflate(R.layout.listrow, null);
                holder = new ViewHolder();
                holder.text = (TextView) rowview.findViewById(R.id.listname);
                holder.icon = (ImageView) rowview.findViewById(R.id.listicon);
                holder.icon1 = (ImageView) rowview.findViewById(R.id.icon);
                // The secondary icon and divider from the shared row layout are not used on this
                // screen.
                holder.icon1.setVisibility(View.INVISIBLE);
                rowview.findViewById(R.id.divider).setVisibility(View.GONE);
                rowview.setTag(holder);
            } else {
                holder = (ViewHolder) rowview.getTag();
            }
            holder.text.setTypeface(StaticData.typeface_regular);
            // The display name is captured as final so that the click listener can pass it on as
            // the screen header.
            final String headerString = Utils.getDisplayNameByKey(bos.get(position));
            String value = bos.get(position).getKeyName();
            // Key names are compared ignoring case. An unknown key sets resource 0, which clears
            // the icon so that a recycled row does not keep its previous one.
            if (value.equalsIgnoreCase("Facebook")) {
                holder.icon.setImageResource(R.drawable.strip_fb);
            } else if (value.equalsIgnoreCase("Blog")) {
                holder.icon.setImageResource(R.drawable.strip_blog);
            } else if (value.equalsIgnoreCase("Flickr")) {
                holder.icon.setImageResource(R.drawable.strip_flickr);
            } else if (value.equalsIgnoreCase("YouTube")) {
                holder.icon.setImageResource(R.drawable.strip_youtube);
            } else if (value.equalsIgnoreCase("Pinterest")) {
                holder.icon.setImageResource(R.drawable.strip_pinterest);
            } else if (value.equalsIgnoreCase("Linkedin")) {
                holder.icon.setImageResource(R.drawable.strip_linkedin);
            } else if (value.equalsIgnoreCase("Instagram")) {
                holder.icon.setImageResource(R.drawable.strip_instagram);
            } else if (value.equalsIgnoreCase("Twitter")) {
                holder.icon.setImageResource(R.drawable.strip_twitter);
            } else if (value.equalsIgnoreCase("Tumblr")) {
                holder.icon.setImageResource(R.drawable.strip_tumblr);
            } else if (value.equalsIgnoreCase("Google+")) {
                holder.icon.setImageResource(R.drawable.strip_googleplus);
            } else if (value.equalsIgnoreCase("Hashtag")) {
                holder.icon.setImageResource(R.drawable.strip_hash);
            } else {
                holder.icon.setImageResource(0);
            }

            holder.text.setText(headerString);
            rowview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = bos.get(position).getValue().trim();
                    // The link must be longer than one character after trimming; otherwise a toast
                    // names the key and nothing opens.
                    if (url.length() > 1) {
                        // Decodes escaped ampersands, e.g. "a?x=1&amp;y=2" becomes "a?x=1&y=2".
                        if (url.contains("&amp;")) {
                            url = url.replaceAll("&amp;", "&");
                        }
                        if (bos.get(position).getKeyName().equalsIgnoreCase("YouTube")) {
                            if (!(url.contains("http://") || url.contains("https://"))) {
                                url = "http://" + url;
                            }
                            WebviewFroYouTube.pdf = url;
                            WebviewFroYouTube.header = headerString;
                            startActivity(new Intent(getActivity(), WebviewFroYouTube.class));
                        } else if (bos.get(position).getKeyName().equalsIgnoreCase("Blog") &&
                                bos.get(position).getType().trim().equalsIgnoreCase("xml")) {
                            // Only Blog entries whose type is "xml" open the blog reader. A Blog
                            // entry of any other type falls through to the WebView branch.
                            BloggerActivity.url = url;
                            startActivity(new Intent(getActivity(), BloggerActivity.class));
                        } else {
                            if (bos.get(position).getKeyName().equalsIgnoreCase("Hashtag")) {
                                if (!url.contains("twitter.com/hashtag/")) {
                                    url = "https://twitter.com/hashtag/" + url;
                                }
                            }
                            FragmentManager fm = getFragmentManager();
                            // If a fragment with this tag is already present, the tap does
                            // nothing, which stops repeated taps from stacking web views.
                            FloorPlanFragment floorplanFragment = (FloorPlanFragment) fm.findFragmentByTag("FloorplanFragmentTAG");
                            if (floorplanFragment == null) {
                                boolean isFacebook = bos.get(position).getKeyName().equalsIgnoreCase("Facebook");
                                floorplanFragment = new FloorPlanFragment();
                                // Facebook gets mode 16 and the others get mode 11, so only the
                                // non-Facebook pages have DOM storage enabled in
                                // FloorPlanFragment.
                                floorplanFragment = FloorPlanFragment.newInstance((isFacebook) ? 16 : 11, url, headerString);
                                FragmentTransaction ft = fm.beginTransaction();
                                // The container must exist in the host layout. The transaction is
                                // added to the back stack, so back removes the web view and
                                // returns to this list.
                                ft.add(R.id.dialogContainer, floorplanFragment, "FloorplanFragmentTAG");
                                ft.addToBackStack("FloorplanFragmentTAG");
                                ft.commit();
                            }

                        }
                    } else {
                        Utils.showToast(getActivity(), bos.get(position).getKeyName() + "url not found.");
                    }
                }
            });
            return rowview;
        }

        class ViewHolder {
            TextView text;
            ImageView icon, icon1;

        }

    }

}

/*
 * Shows a list of blog posts read from the XML feed at the static url. onCreate sets up the list
 * and starts ParseBlogger when the network check passes. ParseBlogger parses the feed off the UI
 * thread into the shared BlogHandler instance, then copies its feeds into blogEntries and attaches
 * BloggerAdapter. The adapter reads blogEntries directly, and tapping a row hands the post link to
 * FloorPlan through its static fields.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.Feed;
import com.alrira.handler.BlogHandler;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import alrira.com.R;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BloggerActivity extends BaseActivityForNoMenu {

    private ListView lv;
    /**
     * Set only in onPostExecute; the adapter reads this field on every call, so it must hold the
     * list before the adapter is attached.
     */
    private ArrayList<Feed> blogEntries = null;
    /**
     * Feed address; callers must set it before starting this activity, because the background task
     * reads it.
     */
    public static String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {

            DeviceOreoSetting.changeOreoOrentation(BloggerActivity.this);

            setContentView(R.layout.surveyhome);

            // The window is stretched to the full screen size.
            getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.nodataTextView))
                    .setText(StringsModel.getStrings().optString(
                            StringsModel.nodatafound));
            ((TextView) findViewById(R.id.jujamatitle))
                    .setText(StringsModel.getStrings().optString(
                            StringsModel.blog_no_colon));
            findViewById(R.id.header).setVisibility(View.VISIBLE);

            new TrackDetails(BloggerActivity.this, "Blog");
            lv = (ListView) findViewById(android.R.id.list);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);

            lv.setPadding(0, 0, 0, 10);
            lv.setDrawSelectorOnTop(true);
            lv.setBackgroundColor(getResources().getColor(R.color.gray));

            // Without a network only a toast is shown, and the list stays empty.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                new ParseBlogger().execute();
            } else {
                Utils.showToast(BloggerActivity.this,
                        StringsModel.getStrings().optString(
                                StringsModel.network_alert_message));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches and parses the feed in the background, then fills the list on the UI thread.
     */
    private class ParseBlogger extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            // Hidden again in onPostExecute, which runs whether or not parsing threw, because
            // every exception is caught in doInBackground.
            Utils.showProgessBar(BloggerActivity.this, true);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Get a namespace-aware SAXParser: BlogHandler matches on local names
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // Namespace awareness is switched on before the parser is created.
                factory.setNamespaceAware(true);
                SAXParser sp = factory.newSAXParser();

                // Get the XMLReader of the SAXParser we created
                XMLReader xr = sp.getXMLReader();

                // Keep external entities out of the feed parsing where supported
                try {
                    // Parsers that do not recognize or support a feature throw a subclass of
                    // SAXException, which is ignored so parsing still goes ahead.
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException ignored) {
                }

                // Apply the blog handler to the XML reader
                xr.setContentHandler(BlogHandler.getInstance());
                // The url is passed as the document's system identifier, and the parser opens and
                // reads it itself. Parse events go to the shared BlogHandler, which later supplies
                // the feeds.
                xr.parse(new InputSource(url));

            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            Utils.showProgessBar(BloggerActivity.this, false);

            try {

                // Results come from the BlogHandler singleton, not from doInBackground; if
                // getFeeds returns null, size() throws and the catch shows the retrieval error
                // toast.
                blogEntries = BlogHandler.getInstance().getFeeds();
                if (blogEntries.size() > 0) {
                    lv.setAdapter(new BloggerAdapter(BloggerActivity.this));
                } else {
                    Utils.showToast(BloggerActivity.this, StringsModel
                            .getStrings().optString(StringsModel.no_data_found));
                }

            } catch (Exception e) {
                Utils.showToast(BloggerActivity.this, StringsModel
                        .getStrings()
                        .optString(StringsModel.error_in_retrieving));
            }

        }
    }

    /**
     * Row views for blogEntries, built with a tag-held ViewHolder so recycled rows skip
     * findViewById.
     */
    private class BloggerAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Rebound on every getView call; it points at the holder of the row being bound at that
         * moment.
         */
        private ViewHolder holder;
        private String published;

        public BloggerAdapter(BloggerActivity context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // The row count follows the live list, so it tracks any change to blogEntries,
            // including the clear in onBackPressed.
            return blogEntries.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // Styling is done only when a row is first inflated; recycled rows keep their fonts,
            // colours and hidden views.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.alertslist, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.title.setTextColor(getResources().getColor(R.color.black));
                holder.title.setLines(2);
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
                holder.title.setTypeface(StaticData.typeface_bold);

                holder.postedOn = (TextView) convertView
                        .findViewById(R.id.postedOn);
                holder.postedOn.setTypeface(StaticData.typeface_regular);

                holder.desc = (TextView) convertView
                        .findViewById(R.id.description);
                holder.desc.setVisibility(View.GONE);

                holder.icon = (ImageView) convertView
                        .findViewById(R.id.imageView1);
                holder.icon.setVisibility(View.GONE);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            try {

                // A title that is blank after trimming shows " NA".
                if (blogEntries.get(position).getTitle().trim().length() > 0)
                    holder.title.setText(blogEntries.get(position).getTitle()
                            .toString());
                else
                    holder.title.setText(" " + "NA");

                // "GMT" is removed and the result trimmed, so "12:30 GMT" becomes "12:30".
                published = blogEntries.get(position).getPublished().trim();
                if (published.contains("GMT"))
                    published = published.replace("GMT", "");

                holder.postedOn.setText(published.trim());

                // The listener is set on every bind, so a recycled row opens the link for its
                // current position.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String url = blogEntries.get(position).getLink();
                        // FloorPlan reads these statics when it starts, so they are set before
                        // startActivity.
                        FloorPlan.am_count = 4;
                        FloorPlan.pdf = url;
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(BloggerActivity.this,
                                FloorPlan.class).putExtra("showDialog", true));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        class ViewHolder {
            TextView title, postedOn, desc;
            ImageView icon;
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the list object the field points to, which is the one BlogHandler.getFeeds
        // returned, and then finishes.
        if (blogEntries != null)
            blogEntries.clear();
        finish();
    }
}

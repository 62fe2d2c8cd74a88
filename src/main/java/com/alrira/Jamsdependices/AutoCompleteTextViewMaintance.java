/*
 * Keeps the tags a user picks from a comma-separated autocomplete box and turns the typed text
 * into a linked message. setAdapterOnItemCliclListner must run first, because it stores the view
 * that setAdaper later binds. setAdaper then attaches a single suggestion adapter that shares
 * postedArray, so picks recorded here also shape that adapter's searches. Each dropdown pick
 * appends its Item to postedArray. getPostedText and getPostedTextWEB escape the field text and
 * wrap picked names in anchors, and getemailIds reads the same list to build per-type id strings.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.R;
import android.widget.MultiAutoCompleteTextView.CommaTokenizer;

public class AutoCompleteTextViewMaintance {
    private final Activity activity;
    private AutocompleteCustomArrayAdapter adapter;
    public static final String KEY_SERVER_MESSEGGE ="msg";
    public static final String KEY_SERVER_WEB_MESSEGGE ="webmsg";
    private CustomMultiAutopTextView edittext_statusUpdate;
    /**
     * Tags picked from the dropdown, in pick order, duplicates included. The adapter holds this
     * same list object, so clearing it also empties the ids its searches send.
     */
    public ArrayList<Item> postedArray=new ArrayList<Item>();
    public static final String TOP_BOTTOM="TOP_BOTTOM";
    public static final String BOTTOM_TOP="BOTTOM_TOP";
    public AutoCompleteTextViewMaintance(Activity activity) {
        this.activity =activity;
        initilizations();
    }
    /**
     * Comma-separated id lists, one per tag type. They are rebuilt by getemailIds and stay empty
     * until it runs.
     */
    public String personId="";
    public String sessionID="";
    public String companyID="";
    public String FloorPlanId="";

    /**
     * clear() is used instead of a new list so the adapter keeps reading the same object. With
     * isMatchbleString false, the adapter fetches nothing for a non-empty token until an empty
     * field, an empty token or a trailing '@' turns the flag back on.
     */
    public void initilizations() {
        postedArray.clear();
        if(adapter!=null) {
            adapter.isMatchbleString=false;
        }
    }

    public void setAdapterOnItemCliclListner(CustomMultiAutopTextView edittext_statusUpdate_item) {
        this.edittext_statusUpdate=edittext_statusUpdate_item;

        // The clicked position indexes tagItems, which the adapter fills in the same order as
        // the names it shows. An empty list records a blank Item.
        edittext_statusUpdate_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the flag stops a server search for the next non-empty token until the
                // filter turns it on again.
                if(adapter!=null) {
                    adapter.isMatchbleString = false;
                }
                Item item;
                if (adapter.tagItems.isEmpty()) {
                    item = new Item();
                } else {
                    item = adapter.tagItems.get(position);
                }
                postedArray.add(item);
            }
        });


    }

    private Item getItems(CharSequence name) {
        for(Item mItem : adapter.tagItems){
            if (name.equals(mItem.getName())) {
               return  mItem;
            }
        }
        return new Item();
    }

    /**
     * Only the first call creates the adapter, and later calls rebind that same instance.
     * edittext_statusUpdate must already be set by setAdapterOnItemCliclListner. Threshold 1
     * starts filtering after one character, and CommaTokenizer makes each comma-separated segment
     * its own constraint.
     */
    public void setAdaper( ArrayList<Item> tagItems,ArrayList<String> data,String inputText,String finalType){
        if(adapter==null){
            adapter = new AutocompleteCustomArrayAdapter(activity, R.layout.test,data, edittext_statusUpdate, true,postedArray,finalType);
        }
        edittext_statusUpdate.setAdapter(adapter);
        edittext_statusUpdate.setThreshold(1);
        edittext_statusUpdate.setTokenizer(new CommaTokenizer());
        adapter.notifyDataSetChanged();
    }

    /**
     * Html.fromHtml reduces the field to plain text and escapeHtml re-escapes it, so the anchors
     * added next are the only markup. Unlike getPostedText, this always runs the link pass and
     * never links hashtags.
     */
    public String getPostedTextWEB(String type){
        String messageText=   escapeHtml(Html.fromHtml(edittext_statusUpdate.getText().toString()).toString());
        messageText=replacePersonAndFloorplanText(messageText,type);
        return messageText;
    }

    public String getPostedText(String type){

        String messageText=   escapeHtml(Html.fromHtml(edittext_statusUpdate.getText().toString()).toString());


        // With no picks the link pass is skipped, so type then has no effect.
        if(postedArray.size()>0) {
            messageText=replacePersonAndFloorplanText(messageText,type);
        }
        // This runs after the name pass, and replaceHashText copies whole anchors back, so a '#'
        // inside a linked name is not linked again.
        messageText=replaceHashText(messageText);

        return messageText;
    }

    /**
     * Names are escaped before searching because messageText is already escaped. For example, "A &
     * B" appears in it as "A &amp; B". Every occurrence of a name is linked, not just the first.
     * An unknown type returns the text unchanged.
     */
    private String replacePersonAndFloorplanText(String messageText, String type) {
        ArrayList<String> linkedNames = new ArrayList<String>();
        switch (type){
            case KEY_SERVER_MESSEGGE :

                for (Item mItem : postedArray) {
                    String name = escapeHtml(mItem.getName());
                    // linkedNames stops a name picked twice from being wrapped twice, which would
                    // nest one anchor inside another.
                    if(!linkedNames.contains(name) && messageText.contains(name)){
                        linkedNames.add(name);

                        // Floorplan tags link to their AdditionalInfo value. Every other type
                        // links to the person id joined to the tag type by
                        // JamsWhatsNew.SPECIALONE.
                        if(mItem.getTagType().equals("Floorplan")) {
                            messageText = messageText.replace(name, "<a href=\"" + escapeHtml(mItem.getAdditionalInfo()) + "\" style=\"text-decoration:none\">" + name + "</a>");
                        }else{
                            messageText = messageText.replace(name, "<a href=\"" + escapeHtml(mItem.getPersonID() + JamsWhatsNew.SPECIALONE + mItem.getTagType()) + "\" style=\"text-decoration:none\">" + name + "</a>");
                        }
                    }
                }

                break;
            case KEY_SERVER_WEB_MESSEGGE :
                for (Item mItem : postedArray) {
                    String name = escapeHtml(mItem.getName());
                    if(!linkedNames.contains(name) && messageText.contains(name)){
                        linkedNames.add(name);

                        if(mItem.getTagType().equals("Floorplan")) {
                            String newlink = mItem.getAdditionalInfo();
                            // The web variant switches floorplan links to https and adds its
                            // classes. The other branch matches the msg case.
                            newlink = newlink.replaceAll("http://", "https://");
                            messageText = messageText.replace(name, "<a class=\"tf_red fancybox.iframe FloorplanTag\" href=\"" + escapeHtml(newlink)+"\" style=\"text-decoration:none\">" + name + "</a>");
                        }else{
                            messageText = messageText.replace(name, "<a href=\"" + escapeHtml(mItem.getPersonID() + JamsWhatsNew.SPECIALONE + mItem.getTagType()) + "\" style=\"text-decoration:none\">" + name + "</a>");
                        }
                    }
                }
                break;
        }

        return messageText;

    }

    /**
     * Null gives an empty string. '&' is replaced first so the entities added after it are not
     * escaped again: '<' becomes '&lt;', not '&amp;lt;'.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    /**
     * The regex's first alternative matches an existing anchor, which is copied back unchanged, so
     * only a bare hashtag fills group 1. For '#expo' the href is 'expo~HashTag' and the text stays
     * '#expo'. quoteReplacement keeps '$' and '\' literal.
     */
    private String replaceHashText(String messageText) {
        String Url="";
        Pattern p = Pattern.compile("<a [^>]*>[^<]*</a>|(#\\w+)");
        Matcher m = p.matcher(messageText);
        StringBuffer sb = new StringBuffer();
        while ( m.find() ) {
            String s = m.group(1);
            if (s != null && s.length() > 0) {
                String newUrl = s.replaceAll("#", "");
                Url = "<a href=\"" + newUrl + "~HashTag\"  style=\"text-decoration:none\">" + s + "</a>";
                m.appendReplacement(sb, Matcher.quoteReplacement(Url));
            } else {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Each Person, Session, Company or Floorplan pick adds its getPersonID value to that type's
     * field, in pick order, and other tag types are skipped. For picks Person 7, Company 3 and
     * Person 9 this gives personId "7,9" and companyID "3". A duplicate pick gives a duplicate id.
     */
    public void getemailIds() {
        personId="";
        sessionID="";
        companyID="";
        FloorPlanId="";
        ArrayList<HashMap<String,String>> arryPost=new ArrayList<>();
        for (Item mItem  : postedArray) {
            HashMap<String, String> hashMap=new HashMap<>();
            switch (mItem.getTagType()){
                case "Person":
                    hashMap.put("&personIds", mItem.getPersonID());
                    arryPost.add(hashMap);
                    break;
                case "Session":
                    hashMap.put("&sessionids", mItem.getPersonID());
                    arryPost.add(hashMap);
                    break;
                case "Company":
                    hashMap.put("&companyids", mItem.getPersonID());
                    arryPost.add(hashMap);
                    break;
                case "Floorplan":
                    hashMap.put("&floorplanIds", mItem.getPersonID());
                    arryPost.add(hashMap);
                    break;
            }
        }
        for (HashMap<String, String> hashMap : arryPost) {  //iterating outer map
            for (Map.Entry<String, String> dpWValEntry : hashMap.entrySet()) {
                switch (dpWValEntry.getKey()) {
                    case "&personIds":
                        // A comma is added only when the list already holds an id, so the result
                        // has no leading comma.
                        if (personId.length() > 0) {
                            personId = personId +","+ dpWValEntry.getValue();
                        } else
                            personId = dpWValEntry.getValue();

                        break;
                    case "&sessionids":
                        if (sessionID.length() > 0) {
                            sessionID = sessionID +","+ dpWValEntry.getValue();
                        } else
                            sessionID = dpWValEntry.getValue();
                        break;
                    case "&companyids":
                        if (companyID.length() > 0) {
                            companyID = companyID +","+ dpWValEntry.getValue();
                        } else
                            companyID = dpWValEntry.getValue();

                        break;
                    case "&floorplanIds":
                        if (FloorPlanId.length() > 0) {
                            FloorPlanId = FloorPlanId +","+ dpWValEntry.getValue();
                        } else
                            FloorPlanId = dpWValEntry.getValue();

                        break;
                }
            }
        }
    }
}

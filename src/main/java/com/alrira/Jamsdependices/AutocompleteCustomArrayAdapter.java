/*
 * Supplies dropdown rows for a comma-tokenized tag box and fetches suggestions from the server as
 * the user types. ListFilter decides for each token whether to search, gated by isMatchbleString.
 * getUrl builds the request from the token and the ids already in the shared postedArray. The
 * response callback replaces tagItems and the name list together and publishes them itself.
 * getView draws row i from tagItems[i].
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter that shows tag suggestions (people, sessions, companies, floorplans) loaded from the server.
 */
public class AutocompleteCustomArrayAdapter extends ArrayAdapter<String> implements Filterable {

	/**
	 * The box being completed. The filter reads its whole text and, in BOTTOM_TOP mode, re-anchors
	 * and resizes its dropdown.
	 */
	private CustomMultiAutopTextView edittextData;
	/**
	 * The names now shown. publishResults swaps in new lists, and getCount and getItem read this
	 * field instead of the list given to the superclass.
	 */
	public List<String> data = null;
	private final Context mcontext;
	/**
	 * Gate for server searches, public so the owner can turn it off after a pick.
	 */
	public boolean isMatchbleString;
	/**
	 * Full name list used for an empty token. It is copied from data on the first filter pass and
	 * replaced on each server response.
	 */
	private List<String> dataListAllItems;
	private int layoutResourceId;
	private ListFilter listFilter = new ListFilter();
	/**
	 * Placement mode, compared against AutoCompleteTextViewMaintance.BOTTOM_TOP in publishResults.
	 */
	private String TYPE_;
	/**
	 * The owner's pick list, the same object the owner appends to. It is read on every search.
	 */
	private ArrayList<Item> postedArray;
	/**
	 * Index-aligned with the names in data: row i of the dropdown shows data[i] and uses
	 * tagItems[i] for its details.
	 */
	public ArrayList<Item> tagItems = new ArrayList<>();

	public AutocompleteCustomArrayAdapter(Context context, int layoutResourceId, List<String> data,CustomMultiAutopTextView edittextData,boolean isMatchbleString,ArrayList<Item> postedArray,String TYPE_) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mcontext = context;
		this.edittextData=edittextData;
		this.data = data;
		this.isMatchbleString=isMatchbleString;
		this.postedArray=postedArray;
		this.TYPE_=TYPE_;
	}

	@Nullable
	@Override
	public String getItem(int position) {
		return data != null ? data.get(position) : "";
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@NonNull
	@Override
	public Filter getFilter() {
		return this.listFilter;
	}

	/**
	 * A recycled row is reused when one is given. For a known tag type, a non-empty image address
	 * other than the text "null" loads with that type's placeholder and error drawable, and
	 * otherwise the type's default drawable is shown. An unknown type leaves the image view as it
	 * was.
	 */
	@Override
	public View getView(int position, View v, final ViewGroup parent) {
		try {
			if (v == null) {
				final LayoutInflater vi = ((Activity) mcontext).getLayoutInflater();
				v = vi.inflate(layoutResourceId, parent, false);
			}
			// An empty tagItems gives a blank Item so the row still inflates. A position past
			// its end throws and is caught below, which returns the row partly filled.
			final Item mItems = tagItems.isEmpty() ? new Item() : tagItems.get(position);
			TextView name = (TextView) v.findViewById(R.id.name);
			TextView tagtype = (TextView) v.findViewById(R.id.tagtype);
			TextView company = (TextView) v.findViewById(R.id.companyname);
			final ImageView main_imageview = (ImageView) v.findViewById(R.id.imageView);
			name.setTypeface(StaticData.typeface_bold);
			tagtype.setTypeface(StaticData.typeface_italic);
			company.setTypeface(StaticData.typeface_regular);
			name.setText(Html.fromHtml(mItems.getName()));
			if (mItems.getCompanyName() != null && mItems.getCompanyName().length() > 0) {
				company.setVisibility(View.VISIBLE);
				company.setText(Html.fromHtml(mItems.getCompanyName()));
			} else {
				company.setVisibility(View.GONE);
			}
			if (mItems.getTagType() != null && mItems.getTagType().length() > 0) {
				tagtype.setVisibility(View.VISIBLE);
				tagtype.setText(Html.fromHtml(mItems.getTagType()));
			} else {
				tagtype.setVisibility(View.GONE);
			}
			if (mItems.getImage() != null && !mItems.getImage().equals("") && !mItems.getImage().equals("null")) {
				if (mItems.getTagType().equals("Person")) {
					Picasso.with(mcontext).load(mItems.getImage()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(main_imageview);
				} else if (mItems.getTagType().equals("Session")) {
					Picasso.with(mcontext).load(mItems.getImage()).placeholder(R.drawable.f_t_agenda).error(R.drawable.f_t_agenda).into(main_imageview);
				} else if (mItems.getTagType().equals("Company")) {
					Picasso.with(mcontext).load(mItems.getImage()).placeholder(R.drawable.no_company).error(R.drawable.no_company).into(main_imageview);
				} else if (mItems.getTagType().equals("Floorplan")) {
					Picasso.with(mcontext).load(mItems.getImage()).placeholder(R.drawable.floorplandeflt).error(R.drawable.floorplandeflt).into(main_imageview);
				}
			} else if (mItems.getTagType().equals("Person")) {
				Picasso.with(mcontext).load(R.drawable.nophoto).into(main_imageview);
			} else if (mItems.getTagType().equals("Session")) {
				Picasso.with(mcontext).load(R.drawable.f_t_agenda).into(main_imageview);
			} else if (mItems.getTagType().equals("Company")) {
				Picasso.with(mcontext).load(R.drawable.no_company).into(main_imageview);
			} else if (mItems.getTagType().equals("Floorplan")) {
				Picasso.with(mcontext).load(R.drawable.floorplandeflt).into(main_imageview);
			}
		}
		catch (NullPointerException e){
			e.printStackTrace();
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return v;
	}

	private Item getItems(int position) {
		if(!tagItems.isEmpty()) {
			return tagItems.get(position);
		}else{
			return new Item();
		}
	}

	public class ListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(final CharSequence constraint) {
			final FilterResults filterResults = new FilterResults();
			// The first pass snapshots data so that an empty token can return the full list.
			if (dataListAllItems == null) {
				dataListAllItems = new ArrayList<>(data);
			}
			if(edittextData.getText().toString().length()==0){
				isMatchbleString=true;
			}
				// Empty token: with the flag off, the full list is returned and the flag turns on.
				// With it on, an empty list is returned, the snapshot is refreshed from data and
				// the flag turns off. After a pick, for example, the field ends in ", ", so the
				// flag is false and the last list is returned.
				if (constraint == null || constraint.length() == 0) {
					filterResults.values = dataListAllItems;
					filterResults.count = dataListAllItems.size();
					if (!isMatchbleString) {
						isMatchbleString = true;
					} else {
						dataListAllItems = null;
						dataListAllItems = new ArrayList<>(data);
						filterResults.values = new ArrayList<>();
						filterResults.count = new ArrayList<>().size();
						isMatchbleString = false;
					}

					// A field ending in '@' turns searching on, whatever the branch above set.
					if(edittextData.getText().toString().length()>0) {
						String lastChar = edittextData.getText().toString();
						lastChar=  lastChar.substring(lastChar.length() - 1, lastChar.length()).toString();
						if (lastChar.equals("@")) {
							isMatchbleString = true;
						}
					}
				} else {
					// With the flag off, nothing is fetched and filterResults keeps its null
					// values, so publishResults clears the list.
					if(isMatchbleString) {
						String url= getUrl(constraint.toString());
						// The allowed characters keep the query's '?', '&' and '=' and the '%'
						// escapes made by getUrl, so only other characters are encoded.
						RESTServiceCall.callJamsService(mcontext, Uri.encode(url,"@#&=*+-_.,:!?()/~'%"), null, new AsyncJsonDoneListener() {
							@Override
						public void resultJson(String error, JSONObject jsonObject) {
							// If ResultData or Data is missing, nothing changes.
							if (jsonObject != null) {
								if (jsonObject.optJSONObject("ResultData") != null) {
									if (jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
										ArrayList<Item> items = new ArrayList<>();
										ArrayList<String> s_array = new ArrayList<>();
										// Replaced with an empty list before the Table is checked.
										// An empty or absent Table therefore leaves this list empty
										// and publishes nothing.
										dataListAllItems = new ArrayList<>();
											JSONArray mJsonArrayEvents = jsonObject.optJSONObject("ResultData").optJSONObject("Data")
													.optJSONArray("Table");
											if (mJsonArrayEvents != null) {
												if (mJsonArrayEvents.length() > 0) {
													for (int i = 0; i < mJsonArrayEvents.length(); i++) {
														JSONObject mJsonObject = mJsonArrayEvents.optJSONObject(i);
														// TagType fills two constructor arguments. optString
														// returns an empty string for a missing key, so
														// absent fields become "".
														items.add(new Item(getdatafromEvntJson(mJsonObject, "FKPersonId"),
																getdatafromEvntJson(mJsonObject, "PersonName"),
																getdatafromEvntJson(mJsonObject, "PhotoGuid"),
																getdatafromEvntJson(mJsonObject, "TagType"),
																getdatafromEvntJson(mJsonObject, "TagType"),
																getdatafromEvntJson(mJsonObject, "CompanyName"),
																getdatafromEvntJson(mJsonObject, "AdditionalInfo")
														));
														s_array.add(getdatafromEvntJson(mJsonObject, "PersonName"));
													}
													// Both lists are replaced together so row i stays
													// aligned. The results are published here because
													// this callback is where the server names become
													// available.
													tagItems=items;
													dataListAllItems = s_array;
													notifyDataSetChanged();
													filterResults.values = dataListAllItems;
													filterResults.count = dataListAllItems.size();
													publishResults(constraint, filterResults);
												}
											}

									}
								}
							}
							}
						});
					}
				}
return filterResults;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence contraint, FilterResults results) {

			if (results.values != null) {
				data = (ArrayList<String>) results.values;
			} else {
				data = new ArrayList<>();
			}
			if(TYPE_.equals(AutoCompleteTextViewMaintance.BOTTOM_TOP)){
				if(data!=null && data.size()==1) {
					edittextData.setDropDownAnchor(R.id.topview_);
					edittextData.setDropDownHeight((int) Utils.convertDpToPixel(100f, mcontext));
				}else{
					edittextData.setDropDownAnchor(R.id.topview);
					edittextData.setDropDownHeight((int) Utils.convertDpToPixel(300f, mcontext));
				}
			}
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

	// Builds the tag search request, passing the ids already tagged in the post.
	private String getUrl(String searchValue) {
		// Ids are grouped per tag type and joined by commas, as in
		// AutoCompleteTextViewMaintance.getemailIds. With picks Person 7 and Person 9 and a search
		// "an", the query carries personName=an and personIds=7,9.
		String personids="";
		String sessionID="";
		String companyID="";
		String FloorPlanId="";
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
						if (personids.length() > 0) {
							personids = personids +","+ dpWValEntry.getValue();
						} else
							personids = dpWValEntry.getValue();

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

		// Only the search text is encoded here, and the conference id and id lists go in as they
		// are. An empty id list still sends its parameter with no value.
		StringBuffer url = new StringBuffer();
		url.append("Jams/GetAllForStatusTag");
		url.append("?");
		url.append("personName").append("=").append(Uri.encode(searchValue));
		url.append("&").append("conferenceId").append("=").append(UservaluesModel.getLoginUserValues().getFkConferenceId());
		url.append("&").append("personIds").append("=").append(personids);
		url.append("&").append("companyids").append("=").append(companyID);
		url.append("&").append("sessionids").append("=").append(sessionID);
		url.append("&").append("floorplanIds").append("=").append(FloorPlanId);

		return url.toString();
	}

	private String getdatafromEvntJson(JSONObject obj_desc, String key) {
		return (obj_desc.optString(key));
	}
}

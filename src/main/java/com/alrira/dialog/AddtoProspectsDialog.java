/*
 * A full-screen dialog lets the user pick an existing tag or create a new one, then files the
 * current person, company or product as a favorite under that tag. The static InviteId, titleName
 * and cmngFrom are read in onCreate, so callers set them before showing it. onCreate requests the
 * user's tags for the item type and fills parallel name and id lists, with a "None" entry first.
 * The add button either posts a new tag and favorites with the id the server returns, or maps the
 * selected name to its id by list position. On success the listener receives "success" and the
 * dialog dismisses.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Product_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.ProductMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddtoProspectsDialog extends AppCompatDialog {

	private Context context;
	private AsyncDoneListener listener;
	private TextView addTagView, pageTitle;
	private EditText tagName;
	private Button add,cancel;
	private ListView tagList;
	/**
	 * Parallel to mTagsIds: the same index gives a tag's name and its id. Index 0 is always the
	 * "None" entry with id "-1", added when the tag reply arrives.
	 */
	private ArrayList<String> mTagsList = new ArrayList<>();
	private String tagId;
	private ArrayList<String> mTagsIds = new ArrayList<>();
	private TagsAdapter tagsAdapter;
	/**
	 * Name of the highlighted tag. The adapter matches it case-insensitively, while the add button
	 * finds it with the exact indexOf.
	 */
	private String selected_tag = StringsModel.getValue(StringsModel.None);
	/**
	 * True while the new-tag text field is shown. This decides whether add creates a tag or uses
	 * the selection, and whether cancel leaves that mode or closes the dialog.
	 */
	private boolean addTagSelected = false;
	private boolean showback;

	/**
	 * Set by the caller before showing. InviteId is the id of the person, company or product being
	 * tagged, titleName fills the page title, and cmngFrom picks the entity type.
	 */
	public static String InviteId;
	public static boolean isProdFromCompany = false;
	public static String titleName;
    public static String cmngFrom;

	public AddtoProspectsDialog(Context context, AsyncDoneListener listener) {
		super(context, R.style.appAlertdialogTheme);
		this.context = context; this.listener = listener;
		showback=false;
	}

	public AddtoProspectsDialog(Context context, boolean showback, AsyncDoneListener listener) {
		super(context, R.style.appAlertdialogTheme);
		this.context = context; this.listener = listener;
		this.showback=showback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.addtoprospects);
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			new TrackDetails(getContext(),"Add to Prospects");
			pageTitle = findViewById(R.id.jujamatitle);
			((TextView) findViewById(R.id.category)).setTypeface(StaticData.typeface_regular);
			((TextView) findViewById(R.id.category)).setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.add_to_list)));
			tagName = findViewById(R.id.tagname);
			tagName.setSingleLine();
			tagName.setHint(StringsModel.getValue(StringsModel.create_new_tag));
			tagName.setImeOptions(EditorInfo.IME_ACTION_DONE);
			tagName.setTypeface(StaticData.typeface_regular);
			tagName.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Typing clears any chosen row so the new name takes over, and the list is
					// redrawn so no row stays highlighted. The adapter is created here if the tag
					// request has not answered yet.
					if (selected_tag.length() > 0) {
						selected_tag = "";
						if (tagsAdapter != null) {
							tagsAdapter.notifyDataSetChanged();
						} else {
							tagsAdapter = new TagsAdapter();
							tagList.setAdapter(tagsAdapter);
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			addTagView = findViewById(R.id.addNewCat);
			addTagView.setText(StringsModel.getStrings().optString(StringsModel.create_new_tag));
			addTagView.setTypeface(StaticData.typeface_regular);
			addTagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The first tap reveals the field and forces the keyboard, then hides this
					// link. Further taps do nothing until cancel or a row choice resets
					// addTagSelected.
					if (!addTagSelected) {
						tagName.setVisibility(View.VISIBLE);
						tagName.requestFocus();
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInputFromWindow(tagName.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
						addTagView.setVisibility(View.GONE);
						addTagSelected = true;
				}
				}
			});
			tagList = findViewById(R.id.tagList);
			// A non-empty localized title is used as a format pattern with titleName as its
			// argument; otherwise an English title is built.
			if(StringsModel.getValue(StringsModel.add_fav_dlg_title).length()>0)
				pageTitle.setText(String.format(StringsModel.getValue(StringsModel.add_fav_dlg_title),titleName));
			else
				pageTitle.setText("Add " + titleName + " to Favorites");
			pageTitle.setTypeface(StaticData.typeface_regular);
			// The tag request is asynchronous, so the buttons below are wired before the list is
			// filled.
			if (NetworkCheck.CheckNetwork(context)) {
				callGetAllTagsByPersonId();
			} else {
				Utils.showNetworkOfFAlert(context);
			}
			add = findViewById(R.id.add);
			add.setText(StringsModel.getStrings().optString(StringsModel.add_btn));
			add.setTypeface(StaticData.typeface_bold);
			cancel = findViewById(R.id.cancel);
			cancel.setTypeface(StaticData.typeface_regular);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			ImageView backButton=findViewById(R.id.backButton_dialog);
			if(showback){
				backButton.setVisibility(View.VISIBLE);
				backButton.setOnClickListener(new View.OnClickListener() {
					@Override 
					public void onClick(View v) { onBackPressed(); }
				});
			}
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel first backs out of new-tag mode, hiding the keyboard and field; only
					// a second press closes the dialog.
					if (addTagSelected) {
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(tagName.getWindowToken(), 0);
						tagName.setVisibility(View.GONE);
						addTagView.setVisibility(View.VISIBLE);
						addTagSelected = false;
					} else
						onBackPressed();
				}
			});
			// Mirrors the row click in TagsAdapter for selection made without touch, so it also
			// leaves new-tag mode.
			tagList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

					selected_tag = parent.getItemAtPosition(position).toString();
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(tagName.getWindowToken(), 0);
					addTagSelected = false;
					tagName.setVisibility(View.GONE);
					addTagView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) { }
			});
			add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// In new-tag mode the trimmed name must be non-empty and not already in
					// mTagsList (an exact, case-sensitive match) before it is posted. Otherwise
					// the selected name's position picks the id. For example, with names
					// ["None","Clients"] and ids ["-1","42"], selecting "Clients" gives position 1
					// and tagId "42". If typing cleared the selection, indexOf returns -1 and
					// nothing is sent.
					if (addTagSelected) {
						if (tagName.getText().toString().trim().length()==0)
							Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.alert_enter_tag_name));
						else if(mTagsList.contains(tagName.getText().toString().trim())){
							Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.alert_tag_exists));
						} else {
							if (NetworkCheck.CheckNetwork(context)) {
								callInsertNewTag();
							} else {
								Utils.showNetworkOfFAlert(context);
							}
						}
					} else if(mTagsList != null && mTagsList.size()>0){
						int pos = mTagsList.indexOf(selected_tag);
						if(mTagsIds.size()>pos && pos != -1){
							tagId = mTagsIds.get(pos);
							callAddtoFavorites();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Routes to the person, company or product call by a case-insensitive cmngFrom. Any other
	 * value does nothing, and each branch checks the network first.
	 */
	void callAddtoFavorites(){

		if(cmngFrom.equalsIgnoreCase("peopledescription") || cmngFrom.equalsIgnoreCase("people")){

			if (NetworkCheck.CheckNetwork(context))
				managePersonFavorite();
			else
				Utils.showNetworkOfFAlert(context);
		}
		else if(cmngFrom.equalsIgnoreCase("companyprofile") || cmngFrom.equalsIgnoreCase("company") || cmngFrom.equalsIgnoreCase("exhibitor")){

			if (NetworkCheck.CheckNetwork(context)) {
				manageCompanyFavorite();
			} else {
				Utils.showNetworkOfFAlert(context);
			}
		}
		else if(cmngFrom.equalsIgnoreCase("productdescription")){

			if (NetworkCheck.CheckNetwork(context)) {
				manageFavoriteProduct();
			} else {
				Utils.showNetworkOfFAlert(context);
			}
		}
	}

	/**
     * Get All Tags By Person Id
     */
    private void callGetAllTagsByPersonId() {
        // The progress bar stays up until the first line of the reply callback.
        Utils.showProgessBar((Activity) context, true);

        // Maps cmngFrom to the entity type the server expects, using the same groups as
        // callAddtoFavorites. It stays empty when nothing matches.
        String type="";
        if(cmngFrom.equalsIgnoreCase("peopledescription") || cmngFrom.equalsIgnoreCase("people"))
            type= "Person";
        else if(cmngFrom.equalsIgnoreCase("companyprofile") || cmngFrom.equalsIgnoreCase("company") || cmngFrom.equalsIgnoreCase("exhibitor"))
            type= "Company";
        else if(cmngFrom.equalsIgnoreCase("productdescription"))
            type= "Product";

        // The builder has no scheme or path, so toString yields only the "?name=value&..." query
        // that is appended to the endpoint.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("currentloginUserId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("type", type);
        builder.appendQueryParameter("currentId", InviteId);

        RESTServiceCall.callGETMethod(context, "Tags/GetAllTagsByPersonId" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                try {
                    Utils.showProgessBar((Activity) context, false);
                    // "None" is added on every reply, including errors, so the list always has at
                    // least one row and id index 0 stays "-1".
                    mTagsList.add(StringsModel.getValue(StringsModel.None));
                    mTagsIds.add("-1");
                    if (error != null) {
                        if (error.trim().length() > 0)
                            Utils.showAlertDialog(context,error);
                    } else {
                        // Tags are read from ResultData.Data.Tags. Null array entries are skipped
                        // for both lists together, which keeps names and ids aligned.
                        if(json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {

                            JSONArray jsonArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Tags");
                            if(jsonArray != null && jsonArray.length() > 0){
                                for(int i=0; i<jsonArray.length(); i++){
                                    if(jsonArray.optJSONObject(i) != null){
                                        mTagsList.add(jsonArray.optJSONObject(i).optString("TagName"));
                                        mTagsIds.add(jsonArray.optJSONObject(i).optString("TagId"));
                                    }
                                }
                            }
                        }
                    }
                    // A fresh adapter is set after loading, replacing any one the text watcher
                    // created earlier.
                    tagsAdapter = new TagsAdapter();
                    tagList.setAdapter(tagsAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows mTagsList. The row equal to selected_tag gets the dot icon and selection colour, and
     * every other row gets the plus icon on white.
     */
    private class TagsAdapter extends BaseAdapter {

		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewHolder holder;
		public TagsAdapter() { }

		@Override
		public int getCount() { return mTagsList.size(); }

		@Override
		public Object getItem(int position) { return mTagsList.get(position); }

		/**
		 * Ids are not used; selection works by tag name.
		 */
		@Override
		public long getItemId(int position) { return 0; }

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// Standard view-holder reuse: a new row is inflated only when none is recycled, and
			// its child views are cached in the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.ch = convertView.findViewById(R.id.listname);
				holder.rb = convertView.findViewById(R.id.imageView);
				holder.ch.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.ch.setText(mTagsList.get(position));
				if (selected_tag.equalsIgnoreCase(mTagsList.get(position))) {
					holder.rb.setImageResource(R.drawable.dot_icon);
					convertView.setBackgroundColor(context.getResources().getColor(R.color.sel_color));
				} else {
					holder.rb.setImageResource(R.drawable.plus_icon);
					convertView.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));
				}
				// The listener is rebound on every bind, so the captured position matches the
				// row's current data after recycling.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping a row leaves new-tag mode, records the name and redraws so the
						// highlight moves.
						addTagSelected = false;
						tagName.setVisibility(View.GONE);
						addTagView.setVisibility(View.VISIBLE);
						selected_tag = mTagsList.get(position);
						tagsAdapter.notifyDataSetChanged();
					}
				});
			}catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			ImageView rb;
			TextView ch;
		}
	}

	/**
	 * Posts the trimmed new tag name for the logged-in user and conference. Success needs a
	 * ResultMessage containing "tag added successfully" (case-insensitive) and a positive TagId.
	 * optInt gives 0 when the id is missing, so that case takes the toast branch. The new id then
	 * goes straight to callAddtoFavorites.
	 */
	private void callInsertNewTag(){
		try{
			Utils.showProgessBar((Activity) context, true);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			jsonObject.put("conferenceId",  UservaluesModel.getLoginUserValues().getFkConferenceId());
			jsonObject.put("tagName",tagName.getText().toString().trim());

			RESTServiceCall.callPostMethod(context, "Tags/InsertNewTag", jsonObject, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject json) {

					Utils.showProgessBar((Activity) context, false);
					if (error != null && error.trim().length() > 0) {
						Utils.showAlertDialog(context, error);
					} else {
						if(json != null && json.optJSONObject("ResultData") != null){
							if(json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("tag added successfully")){
								if(json.optJSONObject("ResultData").optInt("TagId") > 0){
									tagId = json.optJSONObject("ResultData").optString("TagId");
									callAddtoFavorites();
								}else{
									// The tag call succeeded but returned no usable id, so the
									// server message is shown and the dialog returns to list mode.
									Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
									tagName.setVisibility(View.GONE);
									addTagView.setVisibility(View.VISIBLE);
									addTagSelected = false;
								}
							}
							else
								Utils.showAlertDialog(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
						}
					}
				}
			});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends the person favorite with the chosen tag and flag "1". A result containing "success"
	 * (case-insensitive) notifies the listener, and the dialog dismisses either way.
	 */
	void managePersonFavorite() {
		PeopleMethods.callManagePersonFavorite(context, InviteId, tagId,"1",
				new AsyncDoneListener() {
				@Override
				public void onComplete(String result) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(tagName.getWindowToken(), 0);
					addTagSelected = false;
					if(result.toLowerCase(Locale.getDefault()).contains("success")){
						listener.onComplete("success");
						dismiss(); }
					else {
						dismiss(); }}});
	}
	
	void manageCompanyFavorite() {
		// Unlike the other two calls, this API takes the tag id as an Integer, so tagId must be
		// numeric; "-1" for "None" gives -1.
		CompanyMethods.callManageCompanyFavorite(context, InviteId, 1, Integer.valueOf(tagId),
				new AsyncDoneListener() {
				@Override
				public void onComplete(String result) {
					// A null result shows an error toast instead. The dismiss below runs in every
					// case.
					if (result != null) {
						addTagSelected = false;
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(tagName.getWindowToken(), 0);
						if(result.toString().toLowerCase(Locale.getDefault()).contains("success")){
							// The three cmngFrom branches all send the same "success"
							// notification.
							if(cmngFrom.equalsIgnoreCase("companyprofile"))
								listener.onComplete("success");
							else if(cmngFrom.equals("company"))
								listener.onComplete("success");
							else if(cmngFrom.equals("exhibitor"))
								listener.onComplete("success");
						}
					} else
						Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
					dismiss();}});
	}
	
	void manageFavoriteProduct() {
		ProductMethods.callmanageFavoriteProduct(context, InviteId,
				tagId,"1", new AsyncDoneListener() {
				@Override
				public void onComplete(String result) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(tagName.getWindowToken(), 0);
					addTagSelected = false;
					if(result.toLowerCase(Locale.getDefault()).contains("success")){
						
						// When the product was opened from a company's product list, the matching
						// product in CompanyDetailsDialog.detailsBo is marked as a prospect "Yes"
						// so that list shows the change. It is found by product id, and the flag
						// is reset so this happens only once.
						if(isProdFromCompany){
							isProdFromCompany = false;
							ArrayList<String> prIDs = new ArrayList<String>();
							for(Product_BO bo : CompanyDetailsDialog.detailsBo.getProduct_bos())
								prIDs.add(bo.getPKProductId());
							int index = prIDs.indexOf(InviteId);
							CompanyDetailsDialog.detailsBo.getProduct_bos().get(index).setProspect("Yes");
						}
						listener.onComplete("success"); }
					dismiss(); } });
	}
	
	@Override
    public void onBackPressed() {
        addTagSelected = false;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((EditText) tagName).getWindowToken(), 0);
        dismiss();
    }
}

/*
 * Shows a full-screen form for editing the postal address of either a person profile or a company
 * profile. The text fields are filled from whichever profile object the constructor received. On
 * creation it fetches the country list; when the list arrives, the stored country is preselected
 * and, if it has a real id, the state list for that country is fetched and the stored state is
 * preselected. The country and state pickers open secondary searchable list dialogs whose adapters
 * write the chosen id, name and code into static fields. Save checks for network and a chosen
 * country, dismisses, and posts a JSON update to the company or people endpoint, depending on
 * which profile is set.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.SupportMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Exactly one of companyProfileBo and profileBo is set, by the constructor used. Many branches
 * test profileBo for null and otherwise dereference companyProfileBo.
 */
public class PersonLocationDialog extends AppCompatDialog {
	
	/**
	 * Bound in onCreate to views of a shared profile layout whose ids carry other field names; for
	 * example, address_line1 uses the firstname id.
	 */
	private EditText address_line1,address_line2,address_line3,city,zipCode;
	private TextView country,state;
	Context context;

	/**
	 * Filtered copies shown by the picker adapters. showSelect*Dialog and searchIn* rebuild them
	 * from the static master lists at matching indexes, so ids, names and codes stay aligned by
	 * position.
	 */
	private ArrayList<String> countryIds=new ArrayList<String>();
	private ArrayList<String> countryNames=new ArrayList<String>();
	private ArrayList<String> stateIds=new ArrayList<String>();
	private ArrayList<String> stateNames=new ArrayList<String>();
	private ArrayList<String> stateCodes=new ArrayList<String>();

	/**
	 * The current selection. It is static, so it is shared by all instances and outlives a single
	 * dialog. callGetAllCountries, callGetAllSatesByCountryId and the adapter row clicks overwrite
	 * it.
	 */
	static String country_id ="";
	static String country_name ="";
	static String state_id="";
	static String state_name ="";
	static String state_code ="";
	/**
	 * Master lists from the last server responses. Index 0 of the country lists is the
	 * "0"/select-country placeholder inserted by callGetAllCountries; index 0 of the state lists
	 * is whatever the state service returned first.
	 */
	static ArrayList<String> mCountry_Ids = new ArrayList<>();
	static ArrayList<String> mCountry_names = new ArrayList<>();
	static ArrayList<String> mState_Ids = new ArrayList<>();
	static ArrayList<String> mState_names = new ArrayList<>();
	static ArrayList<String> mState_codes = new ArrayList<>();

	private CompanyProfile_BO companyProfileBo;
	private Profile_BO profileBo;
	private CountryAdapter countryAdapter;
	private StateAdapter stateAdapter;

	/**
	 * Company variant; profileBo stays null, so save goes through CompanyMethods with the country
	 * and state keys.
	 */
	public PersonLocationDialog(Context context, CompanyProfile_BO companyProfileBo) {
		super(context);
		this.context=context;
		this.companyProfileBo=companyProfileBo;
	}

	/**
	 * Person variant; save goes through PeopleMethods with the countryId and stateId keys.
	 */
	public PersonLocationDialog(Context context, Profile_BO profileBo) {
		super(context);
		this.context=context;
		this.profileBo=profileBo;

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_profile_basicinfo);
		// Forces the dialog window to fill the screen instead of wrapping its content.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.location));
		((TextView)findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);

		address_line1=(EditText)findViewById(R.id.firstname);
		address_line2=(EditText)findViewById(R.id.lastname);
		address_line3=(EditText)findViewById(R.id.jobtitle);
		city=(EditText)findViewById(R.id.primary_email);
		zipCode=(EditText)findViewById(R.id.secondary_email);
		country=(TextView)findViewById(R.id.country);
		state=(TextView)findViewById(R.id.state);

		country.setHint(StringsModel.getValue(StringsModel.select_country));
		state.setHint(StringsModel.getValue(StringsModel.select_state));


		// The country and state rows and labels are shown and the phone rows hidden, because the
		// shared layout also carries fields this address form does not use.
		country.setVisibility(View.VISIBLE);
		state.setVisibility(View.VISIBLE);

		findViewById(R.id.phone_number).setVisibility(View.GONE);
		findViewById(R.id.phone_numberText).setVisibility(View.GONE);
		findViewById(R.id.cell_phone).setVisibility(View.GONE);
		findViewById(R.id.cell_phoneText).setVisibility(View.GONE);

		((TextView)findViewById(R.id.firstnameText)).setText(StringsModel.getStrings().optString(StringsModel.addr_line1));
		((TextView)findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.addr_line2));
		((TextView)findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.addr_line3));
		((TextView)findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.city));
		((TextView)findViewById(R.id.secondaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.zipcode));
		((TextView)findViewById(R.id.countryText)).setText(StringsModel.getStrings().optString(StringsModel.adv_country) + ":");
		findViewById(R.id.countryText).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.stateText)).setText(StringsModel.getStrings().optString(StringsModel.state) + ":");
		findViewById(R.id.stateText).setVisibility(View.VISIBLE);

		// The keyboard action moves focus through the text fields in order and ends with Done on
		// the zip field, which accepts digits only.
		address_line1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		address_line2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		address_line3.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		city.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		zipCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
		address_line1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		address_line2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		address_line3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		city.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		zipCode.setInputType(InputType.TYPE_CLASS_NUMBER);


		((TextView)findViewById(R.id.firstnameText)).setTypeface(StaticData.typeface_bold);
		((TextView)findViewById(R.id.lastnameText)).setTypeface(StaticData.typeface_bold);
		((TextView)findViewById(R.id.jobtitlelable)).setTypeface(StaticData.typeface_bold);
		((TextView)findViewById(R.id.primaryEmailLable)).setTypeface(StaticData.typeface_bold);
		((TextView)findViewById(R.id.secondaryEmailLable)).setTypeface(StaticData.typeface_bold);
		((TextView)findViewById(R.id.countryText)).setTypeface(StaticData.typeface_bold);
		((TextView)findViewById(R.id.stateText)).setTypeface(StaticData.typeface_bold);

		address_line1.setTypeface(StaticData.typeface_regular);
		address_line2.setTypeface(StaticData.typeface_regular);
		address_line3.setTypeface(StaticData.typeface_regular);
		city.setTypeface(StaticData.typeface_regular);
		zipCode.setTypeface(StaticData.typeface_regular);
		state.setTypeface(StaticData.typeface_regular);
		country.setTypeface(StaticData.typeface_regular);


		// Only the text fields are filled here; the country and state texts are set later by the
		// asynchronous country lookup.
		if(profileBo != null) {
			address_line1.setText(profileBo.getAddressLine1());
			address_line2.setText(profileBo.getAddressLine2());
			address_line3.setText(profileBo.getAddressLine3());
			city.setText(profileBo.getCity());
			zipCode.setText(profileBo.getZipCode());


		}else{
			address_line1.setText(companyProfileBo.getAddressLine1());
			address_line2.setText(companyProfileBo.getAddressLine2());
			address_line3.setText(companyProfileBo.getAddressLine3());
			city.setText(companyProfileBo.getCity());
			zipCode.setText(companyProfileBo.getZipcode());
		}
		// Without network the country list is not fetched. The country text then keeps its hint,
		// and the state picker reads whatever static state lists an earlier instance left.
		if (NetworkCheck.CheckNetwork(context)) {
			callGetAllCountries();
		}

		View backbutton=findViewById(R.id.backButton_dialog);
		backbutton.setVisibility(View.VISIBLE);
		backbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PersonLocationDialog.this.onBackPressed();
			}
		});

		// Close hides the keyboard, dismisses, and also finishes the hosting activity, so the
		// context given to the constructor must be an Activity for the cast to succeed.
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) PersonLocationDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE); 
				inputManager.hideSoftInputFromWindow(zipCode.getWindowToken(), 0);

				PersonLocationDialog.this.dismiss();
				((Activity)context).finish();
			}
		});
		
		
		
		Button cancel=(Button)findViewById(R.id.cancel);
		Button save=(Button)findViewById(R.id.save);
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		save.setText(StringsModel.getValue(StringsModel.save_btn));
		save.setTypeface(StaticData.typeface_bold);
		cancel.setTypeface(StaticData.typeface_regular);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				PersonLocationDialog.this.onBackPressed();
			}
		});
		
		// Save hides the keyboard first. It proceeds only with network and a country text that is
		// non-empty and does not equal the select-country prompt (compared case-insensitively);
		// otherwise it shows an alert.
		save.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				InputMethodManager inputManager = (InputMethodManager) PersonLocationDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE); 
				inputManager.hideSoftInputFromWindow(zipCode.getWindowToken(), 0);
				
				if(NetworkCheck.CheckNetwork(context)){
					if(country.getText().toString().trim().length() > 0 && ! country.getText().toString().trim().equalsIgnoreCase(StringsModel.getValue(StringsModel.select_country))){

						// The dialog is dismissed before callUpdateProfile runs; that method still
						// reads the text views, which remain in memory.
						PersonLocationDialog.this.dismiss();
						callUpdateProfile();
					}
					else{
						Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.select_country));
					}
				}else {
					Utils.showNetworkOfFAlert(context);
				}

			}});
		
		country.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showSelectCountryDialog();
			}
		});
		
		state.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The picker opens only when the loaded state list has more than one entry; with
				// zero or one entry the no-states toast is shown instead.
				if(mState_Ids !=null && mState_Ids.size()>1)
				showSelectStateDialog();
				else Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.no_states_for_country));
			}
		});
	}

	/**
	 * Shared by the back button and Cancel. It hides the keyboard using the zip field's window
	 * token and dismisses without saving; unlike the close view, it leaves the activity open.
	 */
	@Override
	public void onBackPressed() {
		InputMethodManager inputManager = (InputMethodManager) PersonLocationDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(zipCode.getWindowToken(), 0);
		
		PersonLocationDialog.this.dismiss();
	}

	/**
	 * Builds the update payload from the trimmed field text plus the static country and state
	 * selection. The progress bar is shown first, which also needs an Activity context.
	 */
	void callUpdateProfile(){
		Utils.showProgessBar((Activity) context, true);
		JSONObject workObjet = new JSONObject();
		try {
			workObjet.put("type", "Location");
			// Integer.valueOf throws NumberFormatException when the stored user or conference id
			// is not numeric; the catch below turns that into the error toast.
			workObjet.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
			workObjet.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));

			workObjet.put("addressLine1", address_line1.getText().toString().trim());
			workObjet.put("addressLine2", address_line2.getText().toString().trim());
			workObjet.put("addressLine3", address_line3.getText().toString().trim());
			workObjet.put("city", city.getText().toString().trim());
			workObjet.put("zipcode", zipCode.getText().toString().trim());

			// A placeholder country is sent as an empty string rather than the prompt text.
			// state_code is sent as is; it is empty when the prompt was picked or the loaded
			// country had a single state entry.
			if(companyProfileBo!=null) {
				if(country_name.equals(StringsModel.getStrings().optString(StringsModel.select_country)))
					workObjet.put("country", "");
				else workObjet.put("country", country_name);
				workObjet.put("state", state_code);
				// The company branch adds the company id and posts to the company endpoint; the
				// person branch below uses countryId and stateId keys filled from the same
				// country_name and state_code values.
				workObjet.put("companyId", companyProfileBo.getPkCompanyId());
				
				CompanyMethods.callUpdateCompanyProfile_Mobile(context, workObjet);
			}else{
				if(country_name.equals(StringsModel.getStrings().optString(StringsModel.select_country)))
					workObjet.put("countryId", "");
				else workObjet.put("countryId", country_name);
				workObjet.put("stateId", state_code);
				PeopleMethods.callUpdatePersonProfile_Mobile(context, workObjet, false);
			}
		}catch (Exception ex) {
			Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			
		}
	}
	
	// show the dialog for country list
	void showSelectCountryDialog() {
		// A fresh picker dialog is built on every tap from the addmorepeople layout, with its
		// search bar shown.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.addmorepeople);
		dialog.findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

		ListView list = (ListView) dialog.findViewById(android.R.id.list);
		list.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
		list.setDividerHeight(1);

		// Resets the filtered lists to a full copy of the master lists, so a previous search does
		// not carry over. The new adapter reads these fields directly.
		countryIds.clear();
		countryNames.clear();

		countryIds.addAll(mCountry_Ids);
		countryNames.addAll(mCountry_names);

		countryAdapter=new CountryAdapter(dialog);
		list.setAdapter(countryAdapter);

		EditText edittSearchText = (EditText) dialog.findViewById(R.id.searchkeyword);
		edittSearchText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_country));
		edittSearchText.setTypeface(StaticData.typeface_italic);
		
		// Each keystroke refilters on the trimmed text. Empty text matches every name, since
		// contains("") is true.
		edittSearchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				searchInCountries(s.toString().trim());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Hides the b_a_lay section, applies the custom fonts to the whole content view, and
		// stretches the picker to full screen before showing it.
		dialog.findViewById(R.id.b_a_lay).setVisibility(View.GONE);
		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialog.show();
	}

	/**
	 * A linear, case-insensitive substring filter using the default locale. With master names
	 * ["Brazil", "India", "Chile"], the keyword "IN" lowercases to "in" and keeps only "India"
	 * together with the id at the same index.
	 */
	void searchInCountries(String keyword){
		countryIds.clear();
		countryNames.clear();
		
		for (int i = 0; i < mCountry_Ids.size(); i++){
			if (mCountry_names.get(i).toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()))){
				countryIds.add(mCountry_Ids.get(i));
				countryNames.add(mCountry_names.get(i));
			}
		}
		// Relies on countryAdapter already being assigned; the text watcher that calls this method
		// is attached only after the adapter is set.
		countryAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Mirrors the country picker but keeps three aligned lists, adding state codes to ids and
	 * names.
	 */
	void showSelectStateDialog() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.addmorepeople);
		dialog.findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

		ListView list = (ListView) dialog.findViewById(android.R.id.list);
		list.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.gray)));
		list.setDividerHeight(1);

		stateIds.clear();
		stateNames.clear();
		stateCodes.clear();

		stateIds.addAll(mState_Ids);
		stateNames.addAll(mState_names);
		stateCodes.addAll(mState_codes);

		stateAdapter=new StateAdapter(dialog);
		list.setAdapter(stateAdapter);

		EditText edittSearchText = (EditText) dialog.findViewById(R.id.searchkeyword);
		edittSearchText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_state));
		edittSearchText.setTypeface(StaticData.typeface_italic);
		
		edittSearchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				searchInStates(s.toString().trim());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		dialog.findViewById(R.id.b_a_lay).setVisibility(View.GONE);
		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialog.show();
	}

	/**
	 * The same filter as for countries, copying the code at each matching index; mState_codes must
	 * be at least as long as mState_Ids.
	 */
	void searchInStates(String keyword){
		stateIds.clear();
		stateNames.clear();
		stateCodes.clear();
		
		for (int i = 0; i < mState_Ids.size(); i++){
			if (mState_names.get(i).toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()))){
				stateIds.add(mState_Ids.get(i));
				stateNames.add(mState_names.get(i));
				stateCodes.add(mState_codes.get(i));
			}
		}
		stateAdapter.notifyDataSetChanged();
	}

	/**
	 * The callback expects at least three lists (ids, names, codes). With fewer, nothing changes
	 * and the previous state lists stay.
	 */
	private void callGetAllSatesByCountryId(final String countryid) {
		SupportMethods.callGetAllSatesByCountryId(context, countryid, new AsyncDoneVarArgListner() {
			@Override
			public void onCompleted(ArrayList<String>... results) {
				try {
					if (results.length > 2) {
						mState_Ids = results[0];
						mState_names = results[1];
						mState_codes = results[2];
					
						// Defaults the selection to the first entry, so the state text shows
						// something after every load. get(0) on an empty list throws and ends in
						// the catch toast.
						PersonLocationDialog.state_id =PersonLocationDialog.mState_Ids.get(0);
						PersonLocationDialog.state_name  = PersonLocationDialog.mState_names.get(0);
						PersonLocationDialog.state_code = PersonLocationDialog.mState_codes.get(0);
						state.setText(state_name);

						// With more than one entry, the profile's stored state is matched against
						// the codes, not the names, after trimming. With codes [c0, "CA", "NY"], a
						// stored " CA " trims to "CA", indexOf gives 1, and the id, name and code
						// at index 1 are selected.
						if (mState_Ids.size() > 1) {
							String st= profileBo!=null ? profileBo.getState() : companyProfileBo.getState();
							if (mState_codes.contains(st.trim())) {
								int stateId = mState_codes.indexOf(st.trim());
								PersonLocationDialog.state_id = mState_Ids.get(stateId);
								PersonLocationDialog.state_name = mState_names.get(stateId);
								PersonLocationDialog.state_code = mState_codes.get(stateId);
								state.setText(state_name);
								
							}
							state.setEnabled(true);
							
						} else {
							PersonLocationDialog.state_id = "";
							PersonLocationDialog.state_name = "";
							PersonLocationDialog.state_code = "";
							state.setEnabled(true);
						}
					}
				} catch (Exception ex) {
					Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
					ex.printStackTrace();
				}
			}

			@Override
			public void onError(String connectionFailuremsg) {

			}
		});
	}

	/**
	 * Loads the country list; the false flag is passed to SupportMethods unchanged.
	 */
	private void callGetAllCountries() {
		
		
		SupportMethods.callGetAllCountries(context, false, new AsyncDoneListListner() {
			
			@Override
			public void onCompleted(ArrayList<String> ids , ArrayList<String> vals) {
				try {
					// Drops a leading "all" entry (matched case-insensitively) from both lists,
					// then inserts id "0" with the select-country prompt, so index 0 is always the
					// placeholder. A null list makes these calls throw into the catch toast.
					if ( vals!= null && vals.size()>0 && vals.get(0).equalsIgnoreCase(StringsModel.getValue(StringsModel.all))){
						vals.remove(0);
						ids.remove(0);
					}
					
					ids.add(0,"0");
					vals.add(0,StringsModel.getValue(StringsModel.select_country));
					
					// Keeps references to the callback's lists rather than copies, so later
					// searches read these exact lists.
					mCountry_Ids = ids;
					mCountry_names = vals;
					PersonLocationDialog.country_id = PersonLocationDialog.mCountry_Ids.get(0);
					PersonLocationDialog.country_name = PersonLocationDialog.mCountry_names.get(0);
					country.setText(country_name);

					// The selection starts at the placeholder; a size above 1 means at least one
					// real country arrived.
					if (mCountry_Ids.size() > 1) {

						// The stored country is matched by exact name after trimming. With names
						// [prompt, "Brazil", "India"], a stored "India " selects index 2 and the
						// id at index 2.
						if (mCountry_names.contains((profileBo != null ? profileBo.getCountry() : companyProfileBo.getCountry()).trim())) {
							int countryId = mCountry_names.indexOf((profileBo != null ? profileBo.getCountry() : companyProfileBo.getCountry()).trim());
							PersonLocationDialog.country_id = mCountry_Ids.get(countryId);
							PersonLocationDialog.country_name = mCountry_names.get(countryId);
							country.setText(country_name);
						}
						country.setEnabled(true);

						// Only a real id triggers the state fetch. When no stored country matched,
						// country_id stays "0" and the state picker is disabled.
						if (country_id.trim().length() > 0 && ! country_id.equals("0")) {

							PersonLocationDialog.this.callGetAllSatesByCountryId(country_id);

							state.setEnabled(true);
						} else {
							state.setEnabled(false);
						}
					} else {
						// Only the placeholder is present, meaning the server sent no countries.
						// The selection is cleared and both pickers are disabled.
						PersonLocationDialog.country_id ="";
						PersonLocationDialog.state_id ="";
						PersonLocationDialog.country_name ="";
						PersonLocationDialog.state_name ="";
						PersonLocationDialog.state_code ="";

						country.setEnabled(false);
						state.setEnabled(false);
					}
				} catch (Exception ex) {
					Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
				}
			}

			// Failures are ignored here, so the pickers keep their previous state and the country
			// text keeps its hint.
			@Override
			public void onError(String connectionFailuremsg) {

			}
		});
	}

	/**
	 * Lists the outer filtered state lists. getItem returns null and getItemId returns 0, so
	 * selection comes from the click listener set on each row, not from the ListView's item
	 * callbacks.
	 */
	class StateAdapter extends BaseAdapter{

		ViewHolder holder;
		LayoutInflater mInflater;
		Dialog dialog;

		public StateAdapter(Dialog dialog) {

			mInflater= LayoutInflater.from(context);
			this.dialog=dialog;
		}

		@Override
		public int getCount() {
			// Counts the filtered ids, so the number of rows shrinks as the search narrows.
			return stateIds.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.
			if (view == null) {
				view = mInflater.inflate(R.layout.listrow, null);

				// Creates a ViewHolder and stores a reference to the child view
				// we want to bind data to.
				holder = new ViewHolder();
				// The shared row layout's extra parts are hidden once, when the row is inflated,
				// leaving only the name text.
				view.findViewById(R.id.listicon).setVisibility(View.GONE);
				view.findViewById(R.id.dashtext).setVisibility(View.GONE);
				view.findViewById(R.id.listcount).setVisibility(View.GONE);
				view.findViewById(R.id.icon).setVisibility(View.GONE);
				view.findViewById(R.id.divider).setVisibility(View.GONE);

				holder.name = (TextView) view.findViewById(R.id.listname);
				holder.name.setTypeface(StaticData.typeface_regular);
				view.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) view.getTag();
			}

			try {
				holder.name.setText(stateNames.get(position));

				// The listener is reattached on every bind so that it captures the current
				// position, which indexes the filtered lists. Picking a row after a search
				// therefore stores that filtered entry's id, name and code.
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						InputMethodManager inputManager = (InputMethodManager) PersonLocationDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(dialog.findViewById(R.id.searchkeyword).getWindowToken(), 0);
						
						PersonLocationDialog.state_id = stateIds.get(position);
						PersonLocationDialog.state_name = stateNames.get(position);
						PersonLocationDialog.state_code = stateCodes.get(position);
						state.setText(state_name);
						// If the prompt row is picked, the text shows the prompt but the name and
						// code are cleared, so save sends an empty state; state_id keeps the
						// prompt row's id.
						if (PersonLocationDialog.state_name.equals(StringsModel.getStrings().optString(StringsModel.select_state))) {
							PersonLocationDialog.state_name = "";
							PersonLocationDialog.state_code = "";
						}
						dialog.dismiss();

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		class ViewHolder {
			TextView name;
		}
	}

	/**
	 * Same structure as StateAdapter, but over the filtered country ids and names.
	 */
	class CountryAdapter extends BaseAdapter{

		ViewHolder holder;
		LayoutInflater mInflater;
		Dialog dialog;

		public CountryAdapter(Dialog dialog) {

			mInflater= LayoutInflater.from(context);
			this.dialog=dialog;
		}

		@Override
		public int getCount() {
			// Counts the filtered country ids, so the search narrows the list shown.
			return countryIds.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.
			if (view == null) {
				view = mInflater.inflate(R.layout.listrow, null);

				// Creates a ViewHolder and stores a reference to the child view
				// we want to bind data to.
				holder = new ViewHolder();
				view.findViewById(R.id.listicon).setVisibility(View.GONE);
				view.findViewById(R.id.dashtext).setVisibility(View.GONE);
				view.findViewById(R.id.listcount).setVisibility(View.GONE);
				view.findViewById(R.id.icon).setVisibility(View.GONE);
				view.findViewById(R.id.divider).setVisibility(View.GONE);

				holder.name = (TextView) view.findViewById(R.id.listname);
				holder.name.setTypeface(StaticData.typeface_regular);
				view.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) view.getTag();
			}

			try {
				holder.name.setText(countryNames.get(position));

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						InputMethodManager inputManager = (InputMethodManager) PersonLocationDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(dialog.findViewById(R.id.searchkeyword).getWindowToken(), 0);

						// Picking a country replaces the selection at once; the previous state
						// selection stays until the new state list arrives.
						PersonLocationDialog.country_id = countryIds.get(position);
						PersonLocationDialog.country_name = countryNames.get(position);
						country.setText(country_name);

						// Choosing the placeholder disables the state picker and clears its text
						// and the whole state selection.
						if(country_name.equals(StringsModel.getStrings().optString(StringsModel.select_country))){
							state.setEnabled(false);
							state.setText("");
							PersonLocationDialog.state_id = "";
							PersonLocationDialog.state_name = "";
							PersonLocationDialog.state_code = "";
						}else if (country_id.toString().trim().length() > 0) {

							// Any other non-empty id reloads the states for it when the network is
							// available, otherwise it shows the offline alert. Either way the
							// picker closes.
							if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
								callGetAllSatesByCountryId(country_id.trim().length() > 0 ? country_id : mCountry_Ids.get(0));
							} else {
								Utils.showNetworkOfFAlert(context);
							}
						} 
						dialog.dismiss();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		class ViewHolder {
			TextView name;
		}
	}
	
	
	
}

/*
 * Shows a screen where the logged-in user views and edits message settings: a display name,
 * ascending or descending message ordering, and a copy-to-sent flag. onCreate builds the layout,
 * labels every view from StringsModel, wires the cancel and save buttons, and then fetches the
 * current settings when a network is available. getPersonMessageSettingData writes the server
 * values into the radio buttons, checkbox and edit text. updateSettingTaskMessage reads those same
 * views back into a JSON body for the save call. Each call shows a progress bar that its callback
 * hides, and the soft keyboard is hidden before saving or leaving.
 */
package com.alrira;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*===================================================================================
* MessageSettings purpose is that it gives the user an option to change settings 
* for the Messages from the menu.
===================================================================================*/

public class MessageSettings extends BaseActivity{
	
	/**
	 * Holds the display name, and its window token is also used to hide the keyboard from every
	 * handler that closes or saves.
	 */
	private EditText fromName;
	/**
	 * Set only when saving, to "ASC" if the ascending button is checked and to "DESC" otherwise.
	 */
	private String ordering;
	private RadioButton asc;
	private RadioButton dsc;
	private CheckBox copy;
	/**
	 * Last MessageOrdering value read from the server; it decides which radio button starts
	 * checked.
	 */
	private String order;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		// The shared menu has a search item that this screen hides.
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}// end onCreateOptionsMenu
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		switch (i) {
	        case R.id.homeButton:
	        	// fromName can still be null here if onCreate threw before assigning it, because
	        	// that exception is caught and only printed.
	        	if(fromName!=null){
	        	InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(fromName.getWindowToken(), 0);
	        	}
				// Starts the home screen without finishing this one, unlike the back item and
				// cancel button, which call finish through onBackPressed.
				Intent mainIntent = new Intent(getApplicationContext(), HomeScreen.class);
	        	startActivity(mainIntent);	
	        	break;
	        case R.id.backButton:
	        	onBackPressed();
	        	break;
			}//end switch
		
	        // Both handled items still fall through to the superclass, so its result is what gets
	        // returned.
	        return super.onOptionsItemSelected(item);
	}// end menu item
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
           try{
		        // The layout must be installed through the menu drawer first; otherwise every
		        // findViewById below returns null.
		        new MenudrawerSupport().intializeMenudrawer(this, R.layout.messagesettings);

        	   setTitle(StringsModel.getStrings().optString(StringsModel.message_settings_title));
        	   
		   		((TextView) findViewById(R.id.fromname)).setText(StringsModel.getStrings().optString(StringsModel.displyName));
		        ((TextView) findViewById(R.id.messageordering)).setText(StringsModel.getStrings().optString(StringsModel.msg_ordering));
		        ((TextView) findViewById(R.id.whensendingmessages)).setText(StringsModel.getStrings().optString(StringsModel.when_sending_msg));
		        
		   		new TrackDetails(this, "MessageSettings");

				fromName = (EditText)findViewById(R.id.fromnameedit);
				// Gives the keyboard a Done action, so the single-line name field does not offer a
				// next-field key.
				fromName.setImeOptions(EditorInfo.IME_ACTION_DONE);
				asc = ((RadioButton) findViewById(R.id.asc));
				dsc = ((RadioButton) findViewById(R.id.desc));
				asc.setText(StringsModel.getStrings().optString(StringsModel.msg_ord_2));
				dsc.setText(StringsModel.getStrings().optString(StringsModel.msg_ord_1));

				
				copy = ((CheckBox) findViewById(R.id.fromnamecheck3));
				copy.setText(StringsModel.getStrings().optString(StringsModel.copy_msg_text));
				
				 Button cancel = (Button)findViewById(R.id.cancel);
				 cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
				 cancel.setOnClickListener(new OnClickListener() {
		                @Override
		                public void onClick(View view) {
		                	onBackPressed();
		        		}
		        		});

		        Button submit = (Button)findViewById(R.id.savechanges);
		        submit.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
		        submit.setTypeface(StaticData.typeface_bold);
				submit.setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View view) {
	                	InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
	    				imm.hideSoftInputFromWindow(fromName.getWindowToken(), 0);
		                // The name is trimmed before the check, so "   " counts as empty and shows
		                // the alert instead of saving.
		                if(fromName.getText().toString().trim().length()>0){
				    		if(NetworkCheck.CheckNetwork(getApplicationContext())){
				    			updateSettingTaskMessage();
							}else{
								Utils.showToast(MessageSettings.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
							}
		    			}
		                else{
		                	Utils.showToast(MessageSettings.this, StringsModel.getStrings().optString(StringsModel.alert_display_name_not_empty));
		                }

	        		}
	        		});

				 // Without a network the fields stay at their layout defaults, and saving still
				 // requires a network check of its own.
				 if(NetworkCheck.CheckNetwork(getApplicationContext())){
					 getPersonMessageSettingData();
					 }else{
							Utils.showToast(MessageSettings.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
							}
				 // Tapping the checkbox only hides the keyboard; its checked state is read when
				 // saving.
				 copy.setOnClickListener(new OnClickListener() {
		                @Override
		                public void onClick(View view) {
		                	InputMethodManager imm = (InputMethodManager) getSystemService( Service.INPUT_METHOD_SERVICE);
		    				imm.hideSoftInputFromWindow(fromName.getWindowToken(), 0);

		        		}
		        		});
		        	   
        }catch(Exception e){
        	// Any setup failure is printed and the activity stays open, possibly with only some
        	// views wired.
        	e.printStackTrace();
        	}
        }//end of onCreate

 @Override
 public void onBackPressed() {
 	// The keyboard is hidden before finish so it does not stay open over the previous screen.
 	InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
	imm.hideSoftInputFromWindow(fromName.getWindowToken(), 0);
 	finish();
 	}//end of onBackPressed

/**
 * getPersonMessageSettingData() is the method to retrieve the data from Webservice
 * with personId and conferenceId.
 */
private void getPersonMessageSettingData(){

	// Shown before the request and hidden first thing in the callback, so it also clears on error.
	Utils.showProgessBar(MessageSettings.this, true);   
	
	// Relative path built from the login user's id and conference id, which are concatenated into
	// the query string as they are.
	String Url = "Message/GetPersonMessageSettings?personId="+UservaluesModel.getLoginUserValues().getUserId()
    		+"&conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId();
	RESTServiceCall.callGETMethod(MessageSettings.this, Url,null, new AsyncJsonDoneListener(){
        
    	@Override
    	public void resultJson(String error, JSONObject jobj) {

	    	Utils.showProgessBar(MessageSettings.this, false);
	    	try {
	     // A non-empty error text is shown as is; jobj is then not
	     // read.
	     if(error!=null && error.trim().length()>0){
	            Utils.showAlertDialog(MessageSettings.this,error);
	        }
	        else{
        		if (jobj != null) {
	    
            		// If ResultData holds no Data object, getJSONObject throws a JSONException
            		// that is caught below, and the form stays unfilled.
            		JSONObject jSONObjectData = jobj.optJSONObject("ResultData");
            		if(jSONObjectData!=null && jSONObjectData.optString("Data")!=null){
            			JSONObject jDataObject = jSONObjectData.getJSONObject("Data");
            			
            			//MessageSettings
            			JSONArray jSONArrayMessageSettings = jDataObject.getJSONArray("MessageSettings");
     						// Each entry overwrites the same controls, so with several entries the
     						// last one is what the user sees.
     						for(int j=0;j<jSONArrayMessageSettings.length();j++){
		    		         	if(jSONArrayMessageSettings.getJSONObject(j)!=null){
		    	                	  
		    		         		order=jSONArrayMessageSettings.getJSONObject(j).optString("MessageOrdering");
		    		         		// The comparison ignores case, so "asc" checks the ascending
		    		         		// button, while any other value, including a missing one,
		    		         		// checks descending.
		    		         		if(order.equalsIgnoreCase("ASC")){
		    		         			asc.setChecked(true);
		    		         		}else{
		    		         			dsc.setChecked(true);
		    		         		}
		    		         		// optBoolean gives false when CopyToSentItems is absent,
		    		         		// leaving the box unchecked.
		    		         		copy.setChecked(jSONArrayMessageSettings.getJSONObject(j).optBoolean("CopyToSentItems"));
		    		         		fromName.setText(jSONArrayMessageSettings.getJSONObject(j).optString("FromName"));
		    		         	}
	     					}
     				  }
        	 
	        	}
    	  }//end else
    	}//end try
    	catch(JSONException jse){
    		// Parse failures are printed only; the progress bar was already hidden before parsing.
    		jse.printStackTrace();
    	}catch(Exception e){
    		e.printStackTrace();
        	
        	}
    	}//end result
    	});
	}//end of getPersonMessageSettingData

/**
 * updateSettingTaskMessage() is the method to Save the data into Webservice
 * with personId and conferenceId.
 */
private void updateSettingTaskMessage(){
				try {
					Utils.showProgessBar(MessageSettings.this, true);
						JSONObject jsonobject = new JSONObject();
						// Integer.valueOf parses the stored id; a non-numeric id throws here, the
						// outer catch prints it, and no request is sent.
						jsonobject.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
						// The untrimmed text is sent, although the check before saving trimmed it.
						jsonobject.put("displayName", fromName.getText().toString());
						// Sends the ordering chosen with the radio buttons.
						ordering = asc.isChecked() ? "ASC" : "DESC";
						jsonobject.put("order", ordering);
						jsonobject.put("IsCopyToSent", copy.isChecked());
						jsonobject.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
					    // Posted as a JSON body to a relative endpoint; the reply arrives in
					    // resultJson below.
					    RESTServiceCall.callPostMethod(MessageSettings.this, "Message/SavePersonMessageSettings", jsonobject, new AsyncJsonDoneListener() {
					        
					        @Override
					        public void resultJson(String error, JSONObject jobj) {
					        	// Hidden before the error check, so a failed save also clears the
					        	// progress bar.
					        	Utils.showProgessBar(MessageSettings.this, false);
					        	try {
					                if(error!=null && error.trim().length()>0){
					                    Utils.showAlertDialog(MessageSettings.this,error);
					                }
					                else{
					                	 if (jobj != null) {
					                		 JSONObject jresultDataObject = jobj.optJSONObject("ResultData");
					                		 if(jresultDataObject!=null && jresultDataObject.optString("ResultMessage")!=null){
		        					 try{
			    						 // The update is tracked whenever ResultData is present,
			    						 // whether or not the save succeeded.
			    						 new TrackDetails(MessageSettings.this, "MessageSettingsUpdated");
										 	// A ResultMessage such as "Success" contains "success"
										 	// after lowercasing, so DisplayMessage appears as a
										 	// toast; any other value shows it in an alert dialog
										 	// instead.
										 	if(jobj.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
			        							Utils.showToast(MessageSettings.this,jobj.optJSONObject("ResultData").optString("DisplayMessage"));
			        					}
			        					else{
					        				Utils.showAlertDialog(MessageSettings.this, jresultDataObject.optString("DisplayMessage"));
			        						}
		        					 	}
		        					 	catch(Exception e){
			        						// If showing the server's message fails, a generic
			        						// retrieval-error toast is shown instead.
			        						Utils.showToast(MessageSettings.this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));

		        					 		}
						
					                		 	}//end of ResultMessage check
					                		 }
			                		}		
					        	
					        	}//end try

					        	catch(Exception e){
					        		// Any other failure in handling the reply is printed only, and
					        		// the user gets no message.
					        		e.printStackTrace();
					        		 
					            	}
					        	
					        }//end result

		            		});
				}catch(Exception e){
		        	e.printStackTrace();
		        	}
			}//end of updateSettingTaskMessage

}//end of class

/*
 * Builds the logged-in user's profile screen and lets them edit it. onCreate looks up every view,
 * then loadPersonDetails fills them from the profile held in the shared
 * PeopleDetailsDialog.detailsBo. When the device is online, it also fetches the
 * profile-completeness percentage and the interest catalog. Edit buttons open dialogs that receive
 * that same profile object. Photo upload and settings screens are started for a result, and
 * onActivityResult routes their replies. The downloaded photo is cached in the shared
 * HomeScreen.userPhoto, and any result not handled here is forwarded to the static listener.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.DataPoint_BO;
import com.alrira.bo.ProfileInterests_BO;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.PersonAdditionalInfoDialog;
import com.alrira.dialog.PersonBasicInfoDialog;
import com.alrira.dialog.PersonLocationDialog;
import com.alrira.dialog.PersonUpdateBioDialog;
import com.alrira.dialog.UpdatePersonProfileInterests;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.DataPointsAsyncDoneListener;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

/**
 * Activity that shows and edits the current user's profile. The views are bound once in onCreate
 * and filled from the shared PeopleDetailsDialog.detailsBo profile.
 */
public class MyProfile extends BaseActivityForNoMenu
{
	private TextView name,job_title,address,pcText;
	private TextView comapny,profile_descption;
	private ImageView photo;
	private  Button upload_photo;
	/**
	 * Receives every activity result this screen does not handle itself (see the last branch of
	 * onActivityResult). Because the field is static, whichever object last assigned it gets those
	 * results.
	 */
	public static MyActivityResultListener listener;
	/**
	 * Request code that marks results coming back from ImageUploadActivity; onActivityResult
	 * matches on it together with RESULT_OK.
	 */
	private final int REQUEST_CODE_IMAGE_UPLOAD = 2222;
	private ProgressBar progressBar,progressBar2;
	private Button pull_linkedin_profile;
	private TextView firstname,jobTitle,primary_email,secondary_email,phone_no,cell_phone,address_line1,address_line2;
	private TextView address_line3,city,country,state,zipCode,website,twitter,linkedin,facebook,profileInterests;
	/**
	 * Request code for the profile settings screen; if that screen returns result code 1011, this
	 * activity finishes.
	 */
	private final int REQUEST_CODE_PROFILE_SETTINGS = 111;
	private RelativeLayout profileInterestsLayout;
	/**
	 * Cache of the full interest catalog. callProfileInterests and the edit-interests click both
	 * clear and refill it, so a refetch replaces entries instead of duplicating them. A non-empty
	 * cache lets the edit dialog open without another request.
	 */
	private ArrayList<ProfileInterests_BO> profileInterests_BOs = new ArrayList<ProfileInterests_BO>();
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The base activity must be created before the layout is set and views are looked up.
		super.onCreate(savedInstanceState);
		
		// One try covers all setup. If any step throws, for example a bad colour string or a
		// missing view, the trace is printed and every later step is skipped, leaving the screen
		// partly bound.
		try
		{

			DeviceOreoSetting.changeOreoOrentation(MyProfile.this);

			// Every findViewById below depends on this layout being set first.
			setContentView(R.layout.my_profile_latest);

			// The window fills the screen in both dimensions.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);


			}

			((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.edit_my_profile_title));
			// The close control reuses onBackPressed, so the counter-based navigation there also
			// runs when the screen is closed this way.
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					onBackPressed();
				}
			});
			
			((TextView)findViewById(R.id.dataptsText)).setText(StringsModel.getValue(StringsModel.additional_info).toUpperCase(Locale.getDefault()));
			((TextView)findViewById(R.id.additionalText)).setText(StringsModel.getStrings().optString(StringsModel.social_links).toUpperCase(Locale.getDefault()));
			((TextView)findViewById(R.id.descriptionText)).setText(StringsModel.getStrings().optString(StringsModel.bio).toUpperCase(Locale.getDefault()));

			// Uses the configured interests title only when settings exist and the title is
			// non-null, non-blank and not "NA" (case-insensitive). Otherwise it falls back to the
			// localized interests string in upper case.
			if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getAttendeeInterestsTitle()!=null && UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().length()>0 && !UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().equalsIgnoreCase("NA"))
			{
				((TextView)findViewById(R.id.lookingforTxt2)).setText(UservaluesModel.getAppSettings().getAttendeeInterestsTitle());
			}
			else
			{
				((TextView)findViewById(R.id.lookingforTxt2)).setText(StringsModel.getStrings().optString(StringsModel.interests).toUpperCase(Locale.getDefault()));
			}
			((TextView)findViewById(R.id.basic_info)).setText(StringsModel.getStrings().optString(StringsModel.basic_info).toUpperCase(Locale.getDefault()));
			((TextView)findViewById(R.id.locationText)).setText(StringsModel.getStrings().optString(StringsModel.location).toUpperCase(Locale.getDefault()));

			((TextView)findViewById(R.id.dataptsText)).setTypeface(StaticData.typeface_bold);
			((TextView)findViewById(R.id.additionalText)).setTypeface(StaticData.typeface_bold);
			((TextView)findViewById(R.id.descriptionText)).setTypeface(StaticData.typeface_bold);
			((TextView)findViewById(R.id.lookingforTxt2)).setTypeface(StaticData.typeface_bold);
			((TextView)findViewById(R.id.basic_info)).setTypeface(StaticData.typeface_bold);
			((TextView)findViewById(R.id.locationText)).setTypeface(StaticData.typeface_bold);
			
			// All view fields must be assigned before loadPersonDetails runs, because that method
			// writes into them without null checks.
			name 			= 	(TextView) findViewById(R.id.name);
			name.setTypeface(StaticData.typeface_bold);
			job_title 		= 	(TextView) findViewById(R.id.designation);
			comapny 		= 	(TextView) findViewById(R.id.company);
			address 		= 	(TextView) findViewById(R.id.address);
			pcText 			= 	(TextView) findViewById(R.id.pcText);
			pcText.setTypeface(StaticData.typeface_regular);
			job_title.setTypeface(StaticData.typeface_italic);
			photo 			= 	(ImageView) findViewById(R.id.userPhoto);
			upload_photo 	= 	(Button) findViewById(R.id.uploadPhotoBtn);
			upload_photo.setText(StringsModel.getStrings().optString(StringsModel.upload_profile_photo));
			progressBar 	= 	(ProgressBar) findViewById(R.id.progressBar);
			progressBar2 	= 	(ProgressBar) findViewById(R.id.progressBar2);
			// The custom drawable is installed first, so getProgressDrawable on the next line
			// returns it and the tint lands on the new drawable.
			progressBar2.setProgressDrawable(ContextCompat.getDrawable(MyProfile.this, R.drawable.custom_progressbar_horz));
			// Tints the completeness bar with the conference's top colour. Color.parseColor throws
			// on an unparsable string; that exception is caught by the outer catch, and the rest
			// of setup is skipped.
			progressBar2.getProgressDrawable().setColorFilter(Color.parseColor(ConfPrefData.getTopColor(MyProfile.this)), PorterDuff.Mode.SRC_IN);


			pull_linkedin_profile 	= 	(Button) findViewById(R.id.linkedin_btn);
			pull_linkedin_profile.setText(StringsModel.getStrings().optString(StringsModel.pull_profile_frm_likedin));
			
			// For conference id "3014" the LinkedIn pull button and its divider are hidden;
			// loadPersonDetails checks the same id to show the location on one line. The id is
			// compared with equals, so it must not be null.
			if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014"))
			{
				pull_linkedin_profile.setVisibility(View.GONE);
				findViewById(R.id.pull_linkedin_divider).setVisibility(View.GONE);
			}
			
			firstname 		= 	(TextView) findViewById(R.id.firstname);
			jobTitle 		= 	(TextView) findViewById(R.id.jobtitle);
			primary_email 	= 	(TextView) findViewById(R.id.primary_email);
			secondary_email	= 	(TextView) findViewById(R.id.secondary_email);
			phone_no 		= 	(TextView) findViewById(R.id.phone_number);
			cell_phone 		= 	(TextView) findViewById(R.id.cell_phone);
			address_line1 	= 	(TextView) findViewById(R.id.addr_line1);
			address_line2 	= 	(TextView) findViewById(R.id.addr_line2);
			address_line3 	= 	(TextView) findViewById(R.id.addr_line3);
			city 			= 	(TextView) findViewById(R.id.city);
			country 		= 	(TextView) findViewById(R.id.country);
			state 			= 	(TextView) findViewById(R.id.state);
			zipCode 		= 	(TextView) findViewById(R.id.zip_code);
			profile_descption = (TextView) findViewById(R.id.myprofile_descripton_edit);
			profileInterests = (TextView) findViewById(R.id.profileInterests);
			profileInterestsLayout = (RelativeLayout) findViewById(R.id.profileinterests_layout);

			website 		= 	(TextView) findViewById(R.id.additional_info_website);
			twitter 		= 	(TextView) findViewById(R.id.additional_info_twitter);
			linkedin 		= 	(TextView) findViewById(R.id.additional_info_linkedin);
			facebook 		= 	(TextView) findViewById(R.id.additional_info_facebook);

			// The profile is shown from the in-memory object whether or not there is a network;
			// only the fetches below need connectivity.
			loadPersonDetails();

			// When offline, the alert is shown and the completeness bar is hidden, but the
			// interests section keeps its layout default and nothing is fetched for it.
			if(NetworkCheck.CheckNetwork(getApplicationContext()))
			{
				// The completeness label and bar only appear for users allowed to edit their
				// profile.
				if(ConfPrefData.isUsersCanEditPersonalProfile(MyProfile.this))
				{
					callGetProfileCompleteness();
				}
				else
				{
					pcText.setVisibility(View.GONE);
					progressBar2.setVisibility(View.GONE);
				}

				// The interests section is shown only when app settings enable it. The catalog is
				// fetched only if the person already has interests (getPersonInterestsNew not
				// blank); otherwise a prompt to add interests is shown.
				if(UservaluesModel.getAppSettings().isHasIntrestEditableCount())
				{
					profileInterestsLayout.setVisibility(View.VISIBLE);
					if(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonInterestsNew().trim().length()>0)
					{
						callProfileInterests();
					}
					else
					{
						profileInterests.setText(StringsModel.getStrings().optString(StringsModel.update_ur_interests));
					}
				}
				else
				{
					profileInterestsLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				Utils.showNetworkOfFAlert(MyProfile.this);
				progressBar2.setVisibility(View.GONE);
			}

			// Pulling from LinkedIn asks for confirmation first. The pull runs only on the
			// positive button and is tagged with the source "myprofile".
			pull_linkedin_profile.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if( NetworkCheck.CheckNetwork(MyProfile.this))
					{
						MyAlertUtils.showConfirmationAlert(MyProfile.this, StringsModel.getStrings().optString(StringsModel.prompt_pull_linkedin_profile), null, null, 0, new MyAlertListener()
						{
							@Override
							public void posBtnClicked()
							{
								// The negative button just dismisses; nothing is pulled.
								new PullLinkedInData().pullData(MyProfile.this,"myprofile");
							}
							@Override
							public void negBtnClicked() {
							}
						});	
					}
					else
					{
						Utils.showNetworkOfFAlert(MyProfile.this);
					}
				}
			});

			// The settings control is hidden for the CNSSummit build type and when managing
			// notifications is not allowed. Its click listener below is attached in every case.
			if(BuildConfig.BUILDTYPE != BuildType.CNSSummit && ConfPrefData.isAllowManageNotifications(MyProfile.this))
			{
				findViewById(R.id.settings).setVisibility(View.VISIBLE);
			}
			else
			{
				findViewById(R.id.settings).setVisibility(View.GONE);
			}

			findViewById(R.id.settings).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The "ShowBack" extra is passed to the settings screen. Its result comes back
					// under REQUEST_CODE_PROFILE_SETTINGS.
					startActivityForResult(new Intent(getBaseContext(),ProfileSettingsActivity.class).putExtra("ShowBack",true),REQUEST_CODE_PROFILE_SETTINGS);
				}
			});

			// The static comingFrom is set before launching the upload screen. SHOW_DELETE is
			// added only when a cached photo exists, so delete is offered only when there is a
			// photo to delete.
			upload_photo.setOnClickListener(new View.OnClickListener()
			{
				@Override	
				public void onClick(View v)
				{
					ImageUploadActivity.comingFrom="my_profile";
					Intent intent = new Intent(getApplicationContext(),ImageUploadActivity.class);

					if(HomeScreen.userPhoto!=null)
					{
						intent.putExtra("SHOW_DELETE", true);
					}

					startActivityForResult(intent, REQUEST_CODE_IMAGE_UPLOAD);
				}
			});

			// Tapping the photo starts the same upload flow as the button, but only for users
			// allowed to edit; the upload button's own listener has no such check.
			photo.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					if(ConfPrefData.isUsersCanEditPersonalProfile(MyProfile.this))
					{
					ImageUploadActivity.comingFrom="my_profile";
	                Intent intent = new Intent(getApplicationContext(),ImageUploadActivity.class);
	                
	                if(HomeScreen.userPhoto!=null)
	                {
		                intent.putExtra("SHOW_DELETE", true);
	                }
	                
	                startActivityForResult(intent,REQUEST_CODE_IMAGE_UPLOAD);
					}
				}
			});
			
			// When editing is not allowed, every edit control and the actions layout are hidden.
			// Their listeners are still attached below but cannot be reached while the views are
			// gone.
			if(!ConfPrefData.isUsersCanEditPersonalProfile(MyProfile.this))
			{
				findViewById(R.id.edit_basic_info).setVisibility(View.GONE);
				findViewById(R.id.edit_location).setVisibility(View.GONE);
				findViewById(R.id.edit_desc).setVisibility(View.GONE);
				findViewById(R.id.edit_prof_interests).setVisibility(View.GONE);
				findViewById(R.id.edit_datapoints).setVisibility(View.GONE);
				findViewById(R.id.edit_additional).setVisibility(View.GONE);
				findViewById(R.id.actionslayout).setVisibility(View.GONE);
			}
			
			// Each edit dialog gets the shared profile object itself rather than a copy made here.
			findViewById(R.id.edit_basic_info).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					new PersonBasicInfoDialog(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO()).show();
				}
			});
			
			findViewById(R.id.edit_location).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					new PersonLocationDialog(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO()).show();
				}
			});
			
			findViewById(R.id.edit_desc).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					new PersonUpdateBioDialog(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO()).show();
				}
			});
			
			findViewById(R.id.edit_prof_interests).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// Opens the interests editor from the cached catalog when it has entries.
					// Otherwise it fetches the catalog first and opens the editor from the
					// callback.
					if(NetworkCheck.CheckNetwork(MyProfile.this))
					{
						if(profileInterests_BOs!=null && profileInterests_BOs.size()>0)
						{
							// isFinishing guards against showing a dialog on an activity that is
							// closing, which would fail because its window is going away.
							if(!isFinishing())	
							{
								new UpdatePersonProfileInterests(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO(), profileInterests_BOs).show();
							}
						}
						else
						{
							PeopleMethods.callGetProfileIntrests(MyProfile.this, new ProfileIntrestsAsyncDoneListener()
							{
	                            
								@Override
								public void onComplete(ArrayList<ProfileInterests_BO> profileInterests)
								{
									// Replaces the cached catalog with the fetched one, so the
									// next click opens the editor straight away.
									profileInterests_BOs.clear();
									profileInterests_BOs.addAll(profileInterests);

									if(profileInterests_BOs!=null && profileInterests_BOs.size()>0)
									{
										if(!isFinishing())
										{
											new UpdatePersonProfileInterests(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO(), profileInterests_BOs).show();
										}
									}
									else
									{
										// An empty catalog gives a "no data found" alert instead
										// of an empty editor.
										MyAlertUtils.showInfoAlert(MyProfile.this, StringsModel.getValue(StringsModel.nodatafound), null);
									}
								}
							});
						}
					}
					else
					{
						Utils.showNetworkOfFAlert(MyProfile.this);
					}
				}
			});
			
			// Unlike interests, data points are fetched fresh on every click for the logged-in
			// user's id and are not cached. The editor opens only for a non-null, non-empty list.
			findViewById(R.id.edit_datapoints).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if( NetworkCheck.CheckNetwork(getApplicationContext()))
					{
						PeopleMethods.callGetPersonDataPoints(MyProfile.this,UservaluesModel.getLoginUserValues().getUserId(),new DataPointsAsyncDoneListener()
						{
							@Override
							public void onComplete(ArrayList<DataPoint_BO> data)
							{
								if(data!=null && data.size()>0)
								{
									new UpdatePersonDatapoints(MyProfile.this, data).show();
								}
								else
								{
									MyAlertUtils.showInfoAlert(MyProfile.this, StringsModel.getValue(StringsModel.nodatafound), null);
								}
							}

						});
					}
					else
					{
						Utils.showNetworkOfFAlert(MyProfile.this);
					}
				}
			});
			
			findViewById(R.id.edit_additional).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					new PersonAdditionalInfoDialog(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO()).show();
				}
			});
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Asks the server for the completeness JSON and reads its "Percen" integer. optInt gives 0
	 * when the key is missing or not numeric. Values of 100 or more are capped at 100, and the
	 * label reads the bar's progress back, so a reply of 130 shows "…: 100%". Because setProgress
	 * also clamps, the label shows the bar's clamped value rather than the raw number.
	 */
	void callGetProfileCompleteness()
	{
		Utils.callGetProfileCompleteness(MyProfile.this,true, new AsyncDoneListener() {

			@Override
			public void onComplete(String result) {

				try
				{
					// A malformed or null result makes the JSONObject constructor throw; the catch
					// only prints it, and the bar and label keep their previous state.
					JSONObject jsonObject = new JSONObject(result);

					if(jsonObject!=null)
					{
						if(jsonObject.optInt("Percen")>=100)
						{
							progressBar2.setProgress(100);
						}
						else
						{
							progressBar2.setProgress(jsonObject.optInt("Percen"));
						}

						pcText.setText(StringsModel.getValue(StringsModel.profile_compltness)+": "+progressBar2.getProgress()+"%");
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Fetches the interest catalog, caches it, and shows the person's selected interests as HTML.
	 * Selected ids come from getProfileInterests split on "~". The catalog is walked in server
	 * order, and consecutive selected entries with the same name share one bold header. Example:
	 * catalog (Topics, AI, 1), (Topics, Cloud, 2), (Roles, Dev, 5) with selection "1~2~5" gives
	 * "<b>Topics: </b>AI, Cloud<br><b>Roles: </b>Dev".
	 */
	void callProfileInterests()
	{
		// The same cached list is later handed to the interests editor, so this fetch also lets
		// the edit button skip its own fetch.
		PeopleMethods.callGetProfileIntrests(MyProfile.this, new ProfileIntrestsAsyncDoneListener()
		{
            
			@Override
			public void onComplete(ArrayList<ProfileInterests_BO> interests)
			{
				profileInterests_BOs.clear();
				profileInterests_BOs.addAll(interests);

				
				if(profileInterests_BOs.size()>0)
				{
					ArrayList<String> selectedInterests = new ArrayList<String>();
					// The backslash escape is harmless because "~" is not special in a regex. An
					// empty selection string splits into a single empty entry.
					String[] selecteds = PeopleDetailsDialog.detailsBo.getProfile_BO().getProfileInterests().split("\\~");
					for(int k=0;k<selecteds.length;k++)
					{
						selectedInterests.add(selecteds[k]);
					}

					String output = "";
					String tempPrevHeader = "";
					for(int k=0;k<profileInterests_BOs.size();k++)
					{
						if(selectedInterests.contains(profileInterests_BOs.get(k).getInterestId()))
						{
							// Grouping only compares with the previous header, so if the same name
							// appears in two non-adjacent runs of the catalog, its header is
							// printed twice.
							if(tempPrevHeader.equals(profileInterests_BOs.get(k).getName()))
							{
								output += ", "+profileInterests_BOs.get(k).getInterest();
							}
							else
							{
								// A line break goes between groups but never before the first one.
								if(output.trim().length()>0)
								{
									output += "<br>";
								}

								output += "<b>"+profileInterests_BOs.get(k).getName()+": </b>"+profileInterests_BOs.get(k).getInterest();
								tempPrevHeader = profileInterests_BOs.get(k).getName();
							}
						}
					}

					profileInterests.setText(Utils.convertHTMLTEXT(output.trim()));
					
					// If none of the catalog ids matched a selection, the rendered text is empty
					// and the prompt to add interests is shown instead.
					if(profileInterests.getText().toString().trim().length() ==0)
					{
						profileInterests.setText(StringsModel.getStrings().optString(StringsModel.update_ur_interests));
					}
				}
				else
				{
					profileInterests.setText(StringsModel.getStrings().optString(StringsModel.update_ur_interests));
				}
			}
		});
	}

	/**
	 * Inflates the shared menu and hides its search item; returning true makes the menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.searchButton).setVisible(false);

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) 
		{ 
			// Hides the keyboard using the facebook view's window token (any view attached to this
			// window would do), closes this screen and starts HomeScreen.
			case R.id.homeButton:
				InputMethodManager im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(facebook.getWindowToken(), 0);
				finish();
				Intent intent = new Intent(MyProfile.this,HomeScreen.class);
				startActivity(intent);
				break;

			// The back item goes through onBackPressed, so the counter-based navigation there
			// applies.
			case R.id.backButton:
				onBackPressed();
				break;
		}

		// The base class still sees every item after this switch, including the two handled above.
		return super.onOptionsItemSelected(item);
	} 

	/**
	 * Fills the views from PeopleDetailsDialog.detailsBo's profile. Each optional field is hidden
	 * when blank. Every getter's result is trimmed, so each must be non-null, or the method
	 * throws. At the end it decides whether the data-points section is bound or hidden.
	 */
	void loadPersonDetails()
	{
		//Name
		name.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName());

		//Job title
		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle().trim().length() >0)
		{
			job_title.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle());
			job_title.setVisibility(View.VISIBLE);
		}
		else
		{
			job_title.setVisibility(View.GONE);
		}

		//Company
		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getCompanyName().trim().length() >0)
		{
			comapny.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getCompanyName());
			comapny.setVisibility(View.VISIBLE);
		}
		else
		{
			comapny.setVisibility(View.GONE);
		}
		
		
		//Address
		address.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddress());
		// The address view is given text but always hidden; the location block further down is
		// what the user sees.
		address.setVisibility(View.GONE);

		// The photo cached in HomeScreen.userPhoto is used first. Otherwise it is downloaded from
		// the login user's image URL while progressBar is shown. A successful download is stored
		// back in HomeScreen.userPhoto for later screens. A null result or a blank URL shows the
		// placeholder.
		if(HomeScreen.userPhoto!=null)
		{
			photo.setImageBitmap(HomeScreen.userPhoto);
		}
		else
		{
			if(UservaluesModel.getLoginUserValues()!= null &&
					UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length()>0)
			{
				GetImageBitmapFromURL getBitmap = new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(),progressBar,new BitmapAsyncDoneListener()
				{
					
					@Override
					public void onComplete(Bitmap result)
					{
						if(result!=null)
						{
							HomeScreen.userPhoto = result;
							photo.setImageBitmap(HomeScreen.userPhoto);
						}
						else
						{
							photo.setImageResource(R.drawable.nophoto_square);
						}
					}
				});
				getBitmap.execute();
			}
			else
			{
				photo.setImageResource(R.drawable.nophoto_square);
			}
		}
		
		// Shows "first last" with one space between; a blank part leaves a stray space at the
		// edge.
		firstname.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getFirstname()+" "+PeopleDetailsDialog.detailsBo.getProfile_BO().getLastname());
		
		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle().trim().length() >0)
		{
			jobTitle.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle());
		}
		else
		{
			jobTitle.setVisibility(View.GONE);
		}
		String emails = PeopleDetailsDialog.detailsBo.getProfile_BO().getEmail().trim();
		if(emails.trim().endsWith(","))
		{
			emails = emails.trim().substring(0,emails.trim().length()-1);
		}
		if(emails.contains(","))
		{
			primary_email.setText(emails.split(",")[0]);
			if(emails.split(",")[1].trim().length()>0)
			{
				secondary_email.setText(emails.split(",")[1]);
			}
			else
			{
				secondary_email.setVisibility(View.GONE);
			}
		}
		else
		{
			primary_email.setText(emails);
			secondary_email.setVisibility(View.GONE);
		}

		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getPhone().trim().length() >0)
		{
			phone_no.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getPhone());
		}
		else
		{
			phone_no.setVisibility(View.GONE);
		}

		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getCellPhone().trim().length() >0)
		{
			cell_phone.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getCellPhone());
		}
		else
		{
			cell_phone.setVisibility(View.GONE);
		}

		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine1().trim().length() <= 0 &&
				PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine2().trim().length() <= 0 &&
				PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine3().trim().length() <= 0 &&
				PeopleDetailsDialog.detailsBo.getProfile_BO().getCity().trim().length() <= 0 &&
				
				(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim().length() <= 0 ||
				PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim().equalsIgnoreCase("all")) &&

				PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim().length() <= 0 &&
				PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode().trim().length() <= 0)
		{
			address_line1.setText(StringsModel.getValue(StringsModel.update_ur_location));

			address_line2.setVisibility(View.GONE);
			address_line3.setVisibility(View.GONE);
			city.setVisibility(View.GONE);
			country.setVisibility(View.GONE);
			state.setVisibility(View.GONE);
			zipCode.setVisibility(View.GONE);
		}
		else
		{
			if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014"))
			{
				StringBuffer location = new StringBuffer();

				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine1().trim().length() >0)
				{
					location.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine1().trim()+", ");
				}
				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine2().trim().length() >0)
				{
					location.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine2().trim()+", ");
				}
				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine3().trim().length() >0)
				{
					location.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine3().trim()+", ");
				}
				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getCity().trim().length() >0)
				{
					location.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getCity().trim()+", ");
				}
				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim().length() >0 &&
						!PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim().equalsIgnoreCase("all"))
				{
					location.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim()+", ");
				}
				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim().length() >0 &&
						!PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim().equalsIgnoreCase("all"))
				{
					location.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim()+", ");
				}
				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode().trim().length() >0)
				{
					location.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode().trim());
				}

				if(location.toString().trim().endsWith(","))
				{
					address_line1.setText(location.toString().trim().substring(0,location.toString().trim().length()-1));
				}
				else
				{
					address_line1.setText(location.toString().trim());
				}

				address_line2.setVisibility(View.GONE);
				address_line3.setVisibility(View.GONE);
				city.setVisibility(View.GONE);
				country.setVisibility(View.GONE);
				state.setVisibility(View.GONE);
				zipCode.setVisibility(View.GONE);
			}
			else
			{
				// Otherwise each part gets its own view. Blank parts, and a country or state of
				// "all", are hidden one by one; shown values are set untrimmed.
				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine1().trim().length() >0)
				{
					address_line1.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine1());
				}
				else
				{
					address_line1.setVisibility(View.GONE);
				}

				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine2().trim().length() >0)
				{
					address_line2.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine2());
				}
				else
				{
					address_line2.setVisibility(View.GONE);
				}

				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine3().trim().length() >0)
				{
					address_line3.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine3());
				}
				else
				{
					address_line3.setVisibility(View.GONE);
				}

				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getCity().trim().length() >0)
				{
					city.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getCity());
				}
				else
				{
					city.setVisibility(View.GONE);
				}

				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim().length() >0 &&
						!PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim().equalsIgnoreCase("all"))
				{
					country.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry());
				}
				else
				{
					country.setVisibility(View.GONE);
				}

				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim().length() >0 &&
						!PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim().equalsIgnoreCase("all"))
				{
					state.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getState());
				}
				else
				{
					state.setVisibility(View.GONE);
				}

				if(PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode().trim().length() >0)
				{
					zipCode.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode());
				}
				else
				{
					zipCode.setVisibility(View.GONE);
				}

				
			}
		}
		// The bio is converted from HTML, and LinkMovementMethod makes its links tappable. A blank
		// bio shows a prompt to add a description.
		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonalProfile().trim().length() >0)
		{
			profile_descption.setText(Utils.convertHTMLDescriptions(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonalProfile()));
			profile_descption.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else
		{
			profile_descption.setText(StringsModel.getValue(StringsModel.update_ur_profile_description));
		}

		// When all four social links are blank, the website view is reused to show a prompt and
		// its compound drawables are cleared. The other three views are hidden.
		if( (PeopleDetailsDialog.detailsBo.getProfile_BO().getWebsite().trim().length() ==0) &&
				(PeopleDetailsDialog.detailsBo.getProfile_BO().getTwitter().trim().length() ==0) &&
				(PeopleDetailsDialog.detailsBo.getProfile_BO().getLinkedIn().trim().length() ==0) &&
				(PeopleDetailsDialog.detailsBo.getProfile_BO().getFacebook().trim().length() ==0))
		{
			website.setText(StringsModel.getValue(StringsModel.update_ur_social_links));
			website.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

			twitter.setVisibility(View.GONE);
			linkedin.setVisibility(View.GONE);
			facebook.setVisibility(View.GONE);
		}
		else
		{
			// Each non-blank link is shown with the drawable that Utils.setTopTextviewDrawable
			// sets; blank ones are hidden on their own.
			if(PeopleDetailsDialog.detailsBo.getProfile_BO().getWebsite().trim().length() >0)
			{
				website.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getWebsite());
				Utils.setTopTextviewDrawable(website);
			}
			else
			{
				website.setVisibility(View.GONE);
			}

			if(PeopleDetailsDialog.detailsBo.getProfile_BO().getTwitter().trim().length() >0)
			{
				twitter.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getTwitter());
				Utils.setTopTextviewDrawable(twitter);
			}
			else
			{
				twitter.setVisibility(View.GONE);
			}

			if(PeopleDetailsDialog.detailsBo.getProfile_BO().getLinkedIn().trim().length() >0)
			{
				linkedin.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getLinkedIn());
				Utils.setTopTextviewDrawable(linkedin);
			}
			else
			{
				linkedin.setVisibility(View.GONE);
			}

			if(PeopleDetailsDialog.detailsBo.getProfile_BO().getFacebook().trim().length() >0)
			{
				facebook.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getFacebook());
				Utils.setTopTextviewDrawable(facebook);
			}
			else
			{
				facebook.setVisibility(View.GONE);
			}
		}

		// Data points are bound only when the app settings flag is set; otherwise the whole outer
		// section is hidden.
		if(UservaluesModel.getAppSettings().isHasPersonDataPointsCount())
		{
			bindPersonDataPoints();
		}
		else
		{
			findViewById(R.id.datapointsLayout_outer).setVisibility(View.GONE);
		}
	}

	/**
	 * Routes results to three places: the image upload (only with RESULT_OK), the settings screen
	 * (only with code 1011), and everything else to the static listener.
	 */
	@Override
	protected void onActivityResult(int requestCode,  int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == REQUEST_CODE_IMAGE_UPLOAD && resultCode == RESULT_OK)
		{
			// ImageUploadActivity reports a delete request through the "delete" extra. It only
			// acts when a cached photo exists, asks for confirmation, and then checks the network
			// before sending.
			if(data.getBooleanExtra("delete", false))
			{
				if(HomeScreen.userPhoto!=null)
				{
					MyAlertUtils.showConfirmationAlert(MyProfile.this, StringsModel.getStrings().optString(StringsModel.prompt_delete_profile_pic), null, null, 0, new MyAlertListener()
					{
						@Override
						public void posBtnClicked()
						{
							if( NetworkCheck.CheckNetwork(getApplicationContext()))
							{
								// A delete sends an empty guid and no bytes with action "delete";
								// the helper then shows the placeholder once the call completes.
								callUploadProfilePicture("", null, "delete","my_profile");
							}
							else
							{
								Utils.showNetworkOfFAlert(MyProfile.this);
							}
						}

						@Override
						public void negBtnClicked() {
						}
					});	
				}
			}
			else
			{
				// Adding reads the picked image bytes from the result intent and uploads them only
				// when non-empty and online. ".PNG" is passed in the position the delete path uses
				// for the guid. Once the call completes, the same local bytes are decoded into the
				// photo view, whatever the response holds.
				final byte[] imageBytes = DeviceOreoSetting.getCamImagebyteArray(data);
				if(imageBytes!=null)			
				{

					if(imageBytes!=null && imageBytes.length >0)
					{
						if( NetworkCheck.CheckNetwork(getApplicationContext()))
						{
							PhotoMethods.callUploadProfilePicture(MyProfile.this,".PNG", imageBytes, "ADD","my_profile",new AsyncDoneListener()
							{
								@Override
								public void onComplete(String result)
								{
									// The profile's photoGuid and HomeScreen.userPhoto are not
									// changed on this path; only the view shows the new image.
									photo.setImageBitmap(BitmapFactory
																	.decodeByteArray(imageBytes,0, imageBytes.length));
								}
							});
						}
						else
						{
							Utils.showNetworkOfFAlert(MyProfile.this);
						}
					}
				}
			}
		}
		else if(requestCode == REQUEST_CODE_PROFILE_SETTINGS && resultCode == 1011)
		{
			// Result code 1011 from the settings screen closes this screen as well.
			finish();
		}
		else
		{
			// Every other result, including an upload or settings result with a different code,
			// goes to the static listener when one is set.
			if(listener!=null)
			{
				listener.onActivityResultCalled(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Hides the keyboard, then uses PeopleDetailsDialog.am_count to choose extra navigation. A
	 * value of 29 requests the gamification report when online. A value of 26 restarts MyAccount
	 * with FLAG_ACTIVITY_CLEAR_TOP. Any other value adds nothing. The screen is then finished in
	 * every case.
	 */
	@Override
	public void onBackPressed()
	{
		((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(facebook.getWindowToken(), 0);

		if(PeopleDetailsDialog.am_count==29)
		{
			if(NetworkCheck.CheckNetwork(getApplicationContext()))
			{
				GamificationMethods.callGetGamificationReportByPerson(MyProfile.this);
			}
		}
		else if(PeopleDetailsDialog.am_count==26)
		{
			startActivity(new Intent(getApplicationContext(), MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));	
		}
		// finish closes the screen here; super.onBackPressed is not called.
		finish();
	}

	/**
	 * Shows the data-points HTML from detailsBo in a WebView, wrapped in a minimal page with grey
	 * text and a custom font face. When that HTML is null or empty, the WebView is left in its
	 * layout default and a prompt to add info is shown in the text view.
	 */
	void bindPersonDataPoints()
	{
		WebView datapointsView 	= (WebView)findViewById(R.id.datapoints_new);
		TextView noDatapointsView 	= (TextView)findViewById(R.id.no_datapoints_txt);

		if(PeopleDetailsDialog.detailsBo.getDataPoinsHTML()!=null && PeopleDetailsDialog.detailsBo.getDataPoinsHTML().length()>0)
		{
			noDatapointsView.setVisibility(View.GONE);
			datapointsView.setVisibility(View.VISIBLE);

			datapointsView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			datapointsView.getSettings().setJavaScriptEnabled(true);
			datapointsView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			datapointsView.getSettings().setDomStorageEnabled(true);
			datapointsView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
			datapointsView.getSettings().setGeolocationEnabled(false);
			datapointsView.getSettings().setNeedInitialFocus(false);
			datapointsView.getSettings().setSaveFormData(false);

			// Returning true for every URL keeps link taps from navigating away from the loaded
			// content or opening another app.
			datapointsView.setWebViewClient(new WebViewClient()
			{
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					return true;
				}
			});

			datapointsView.setWebChromeClient(new WebChromeClient());
			// The fragment is loaded with an empty base URL as UTF-8, so relative links inside it
			// have no base to resolve against.
			datapointsView.loadDataWithBaseURL("", "<html>"+"\n"+"<head>"+"\n"+"<style type=\"text/css\">"+"\n"+"body{color: #646464; }"+"@font-face {"+"\n"+"    font-family: MyFont;"+"\n"+"    src: url(\"https://fonts.googleapis.com/css?family=Roboto\")"+"\n"+"}"+"\n"+"body {"+"\n"+"    font-family: MyFont;"+"\n"+"}"+"\n"+"</style>"+"\n"+"</head>"+"\n"+"<body>"+"\n"+PeopleDetailsDialog.detailsBo.getDataPoinsHTML()+"</body>"+"\n"+"</html>", "text/html", "utf-8", "");
		}
		else
		{
			noDatapointsView.setText(StringsModel.getValue(StringsModel.update_ur_additional_info));
			noDatapointsView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Upload helper; in this file it is called only for deletes. For action "ADD"
	 * (case-insensitive), a non-blank response is stored as the profile's photoGuid and loaded
	 * into the photo view, and a blank one gives an error toast. Any other action shows the
	 * placeholder once the call completes. Exceptions in the callback are printed and leave the
	 * view as it was.
	 */
	private void callUploadProfilePicture(final String photoGuid, final byte[] imageBytes, final String actionType, final String source)
	{
		PhotoMethods.callUploadProfilePicture(MyProfile.this, photoGuid, imageBytes, actionType,source, new AsyncDoneListener()
		{
			@Override
			public void onComplete(String response)
			{
				try
				{
					if(actionType.equalsIgnoreCase("ADD"))
					{
						if(response!=null && response.trim().length()>0)
						{
							PeopleDetailsDialog.detailsBo.getProfile_BO().setPhotoGuid(response);
							MyImageUtils.loadImage(MyProfile.this, response,R.drawable.nophoto_square,photo);	
						}
						else
						{
							Utils.showToast(MyProfile.this, StringsModel.getStrings().optString(StringsModel.alert_img_upload_error));
						}
					}
					else
					{
						photo.setImageResource(R.drawable.nophoto_square);	
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
	}
}

/*
 * Pulls the signed-in user's LinkedIn profile and posts it to the profile-update endpoint. Any
 * field LinkedIn leaves empty is filled from the profile held in PeopleDetailsDialog.detailsBo.
 * pullData first starts the country lookup, whose callback picks the held profile's country and
 * then loads that country's states. Nothing here makes the profile pull wait for those lookups, so
 * an empty list just means no LinkedIn value matches and the held values are used. The lookup
 * lists and the selected id, name and code fields are shared by those callbacks and
 * updateLinkedinData. After a successful update, cmgFrom decides whether person details are
 * reloaded or MyAccount is brought forward.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.code.linkedinapi.schema.Person;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SupportMethods;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

public class PullLinkedInData {

    /**
     * Set on each pullData call and used later by the asynchronous callbacks, so they refer to the
     * most recent caller.
     */
    Context context;
    String cmgFrom;
    /**
     * Index-aligned pair: the same index in ids and names is one country; cleared and refilled by
     * callGetAllCountries.
     */
    ArrayList<String> mCountry_Ids = new ArrayList<>();
    ArrayList<String> mCountry_names = new ArrayList<>();
    /**
     * Index-aligned ids, names and codes, replaced as a whole by callGetAllSatesByCountryId.
     */
    ArrayList<String> mState_Ids = new ArrayList<>();
    ArrayList<String> mState_names = new ArrayList<>();
    ArrayList<String> mState_codes = new ArrayList<>();
    /**
     * Current selection, where an empty string means none. state_code is sent as stateId, so it
     * keeps whatever the last lookup or match left in it.
     */
    String country_id="";
    String state_id="";
    String country_name="";
    String state_name="";
    String state_code="";

    /**
     * Runs only with a network; otherwise it shows the offline alert. context must be an Activity
     * because it is cast for Linkedin_Sharing; a failing cast or constructor is caught and only
     * printed, after the country lookup has already started.
     */
    public void pullData(final Context context,String cmgFrom){
        this.cmgFrom=cmgFrom;
        this.context=context;



        if(NetworkCheck.CheckNetwork(context)){
            // Started before the pull so the country and state lists can be filled before
            // updateLinkedinData matches against them.
            callGetAllCountries();
            try {
                Linkedin_Sharing mLinkedin_sharing = new Linkedin_Sharing(((Activity)context));

                mLinkedin_sharing.pullLinkedinProfile(new Linkedin_Sharing.PullProfileDialog() {

                    @Override
                    public void successfullyPulled(Person person) {
                       updateLinkedinData(person);

                    }

                    @Override
                    public void error(String error) {

                        // Errors whose text contains "back pressed", in any case, stay silent;
                        // every other error shows the pull-failed toast.
                        if(!error.toLowerCase().contains("back pressed"))
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_pull_linked_in_error));


                    }
                });


            }catch (Exception e){e.printStackTrace();}
        }else Utils.showNetworkOfFAlert(context);




    }

/**
 * Builds the update request from a pulled Person. A null Person sends nothing. Any exception, such
 * as a non-numeric user id in Integer.valueOf, shows the pull-failed message and no request is made.
 */
void updateLinkedinData(final Person mPerson){

    if (mPerson != null) {

        String pictureUrl = null;
        try {
            // Every key is put in every branch, either from LinkedIn or from the held profile, so
            // the request always carries the full set of fields.
            JSONObject object=new JSONObject();
            object.put("type","linkedIn");
            object.put("personId",Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            object.put("conferenceId",Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));

            // A picture URL counts only if its trimmed length is above one. For example, " a "
            // trims to "a", has length 1, and falls back to the stored photo. A URL that counts is
            // also written to the held profile, the login values and the database.
            if (mPerson.getPictureUrl() != null && mPerson.getPictureUrl().trim().length() > 1) {
                object.put("photo",mPerson.getPictureUrl());

                PeopleDetailsDialog.detailsBo.getProfile_BO().setPhotoGuid(mPerson.getPictureUrl());
                UservaluesModel.getLoginUserValues().setUserImageUrl(mPerson.getPictureUrl());
                pictureUrl = mPerson.getPictureUrl();
                Utils.setImageUrlInDB(pictureUrl,context);

                // Downloads the picture in the background. A null bitmap leaves the home screen
                // photo unchanged. The image view is updated only if it exists, with corners
                // rounded by padding_small.
                new GetImageBitmapFromURL(mPerson.getPictureUrl(), null, new BitmapAsyncDoneListener() {

                    @Override
                    public void onComplete(Bitmap bitmap) {
                        if (bitmap != null) {
                            HomeScreen.userPhoto = bitmap;
                            if (HomeScreen.userImageView!=null)
                                HomeScreen.userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(HomeScreen.userPhoto, context.getResources().getDimensionPixelSize(R.dimen.padding_small)));

                        }
                    }
                }).execute();


            }else{

                object.put("photo",PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuid());

            }

            if (mPerson.getHeadline() != null){
                object.put("jobTitle",mPerson.getHeadline());
                UservaluesModel.getLoginUserValues().setJobTitle(mPerson.getHeadline());
            }
            else{
                object.put("jobTitle",PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle());

            }

            if (mPerson.getSummary() != null)
                object.put("description",mPerson.getSummary());
            else object.put("description",PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonalProfile());

            if (mPerson.getPublicProfileUrl() != null)
                object.put("linkedIn",mPerson.getPublicProfileUrl());
            else object.put("linkedIn",PeopleDetailsDialog.detailsBo.getProfile_BO().getLinkedIn());

            if (mPerson.getLocation() != null) {
                // A country-only Locale turns the LinkedIn country code into a display name in the
                // device language, e.g. "us" gives "United States" on an English device. That name
                // must exactly equal an entry in mCountry_names to match.
                Locale mLocale = new Locale("",mPerson.getLocation().getCountry().getCode());

                int country_index = mCountry_names.indexOf(mLocale.getDisplayCountry());
                if (country_index != -1) {

                    country_id = mCountry_Ids.get(country_index);
                    country_name = mCountry_names.get(country_index);

                    // The matched country name, not its id, is what goes under countryId.
                    object.put("countryId",country_name);
                }else object.put("countryId",PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry());

                if (mPerson.getLocation().getAddress() != null) {

                    // States are matched by exact name. On a miss, state_code keeps its earlier
                    // value, from the default chosen by callGetAllSatesByCountryId or an earlier
                    // match, or stays empty.
                    int state_index = mState_names.indexOf(mPerson.getLocation().getAddress().getState());
                    if (state_index != -1) {

                        state_code = mState_codes.get(state_index);
                        state_id = mState_Ids.get(state_index);
                        state_name = mState_names.get(state_index);
                    }
                    object.put("stateId",state_code);

                    if (mPerson.getLocation().getAddress().getCity() != null)
                        object.put("city",mPerson.getLocation().getAddress().getCity());
                    else object.put("city",PeopleDetailsDialog.detailsBo.getProfile_BO().getCity());

                    if (mPerson.getLocation().getAddress().getPostalCode() != null)
                        object.put("zipcode",mPerson.getLocation().getAddress().getPostalCode());
                    else object.put("zipcode",PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode());

                } else{
                    object.put("stateId",state_code);
                    object.put("city",PeopleDetailsDialog.detailsBo.getProfile_BO().getCity());
                    object.put("zipcode",PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode());

                }

            }else{

                object.put("countryId",PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry());
                object.put("stateId",state_code);
                object.put("city",PeopleDetailsDialog.detailsBo.getProfile_BO().getCity());
                object.put("zipcode",PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode());

            }


            // The reply is handled only with no error message and a ResultData object; otherwise
            // nothing is shown. Success means ResultMessage contains "success" in any case;
            // anything else shows DisplayMessage in an alert.
            RESTServiceCall.callPostMethod(context, "People/UpdatePersonProfile_Mobile",object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject jsonObject) {

                    if(errorMessage==null && jsonObject!=null && jsonObject.optJSONObject("ResultData")!=null){
                        // Logged for any reply with ResultData, whether or not the update
                        // succeeded.
                        new TrackDetails(context, "UserProfileUpdated");
                        String mGamificationMessage = jsonObject.optJSONObject("ResultData").optString("GamificationMessage");

                        if(jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){

                            Utils.showToast(context,jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            // "myprofile" reloads person details with the gamification message.
                            // "myaccount" starts MyAccount with CLEAR_TOP, closing activities
                            // above it. Any other value only shows the toast.
                            if(cmgFrom.equalsIgnoreCase("myprofile")){
                                if (NetworkCheck.CheckNetwork(context)) {
                                    PeopleMethods.callPersonDetails(context, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), PeopleDetailsDialog.am_count, mGamificationMessage, true,true);
                                } else {
                                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                }
                            }
                            else if (cmgFrom.equalsIgnoreCase("myaccount")) {
                               context.startActivity(new Intent(context,MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }

                        } else  Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));

                    }
                }
            });


        }catch (Exception e){e.printStackTrace(); Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_pull_linked_in_error));}

    }

}

    /**
     * Refills the country lists and defaults to the first entry, or to the entry equal to the held
     * profile's trimmed country. With more than one country and a non-empty id it loads that
     * country's states; with exactly one, the whole selection is cleared. An empty list throws at
     * get(0), which is caught and printed, leaving the selection unchanged.
     */
    private void callGetAllCountries() {

        mCountry_Ids.clear();
        mCountry_names.clear();
        SupportMethods.callGetAllCountries(context, true, new AsyncDoneListListner() {

            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {

                mCountry_Ids.addAll(ids);
                mCountry_names.addAll(names);
                try {
                    country_id = mCountry_Ids.get(0);
                    country_name = mCountry_names.get(0);

                if (mCountry_Ids.size() > 1) {



                        // Compared after trimming, so a stored " India " matches "India".
                        if (mCountry_names.contains(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim())) {

                            int index = mCountry_names.indexOf(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim());
                            country_id = mCountry_Ids.get(index);
                            country_name = mCountry_names.get(index);
                        }


                        if (country_id.trim().length() > 0) {

                            callGetAllSatesByCountryId(country_id.trim().length() > 0 ? country_id : mCountry_Ids.get(0));
                        }else {
                            state_id = "";
                            state_name = "";
                            state_code = "";
                        }
                }else{
                    country_id = "";
                    state_id = "";
                    country_name = "";
                    state_name = "";
                    state_code = "";

                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Uses the reply only when at least three lists arrive, as ids, names and codes; fewer leaves
     * the lists and the selection untouched. It defaults to the first state, then to the state
     * whose code equals the held profile's trimmed state. Note that updateLinkedinData matches by
     * name instead. With a single state the selection is cleared, and an empty list throws at
     * get(0), which is caught.
     */
    private void callGetAllSatesByCountryId(String mCountryId) {

        SupportMethods.callGetAllSatesByCountryId(context, mCountryId, new AsyncDoneVarArgListner() {

            @Override
            public void onCompleted(ArrayList<String>... returnList) {
                try {

                    if (returnList.length > 2) {

                        // Assigned by reference, so these fields hold the lists passed to the
                        // listener.
                        mState_Ids = returnList[0];
                        mState_names = returnList[1];
                        mState_codes = returnList[2];

                        state_id = mState_Ids.get(0);
                        state_name = mState_names.get(0);
                        state_code = mState_codes.get(0);

                        if (mState_Ids.size() > 1) {



                                if (mState_codes.contains(PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim())) {

                                    int index = mState_codes.indexOf(PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim());
                                    state_id = mState_Ids.get(index);
                                    state_name = mState_names.get(index);
                                    state_code = mState_codes.get(index);
                                }
                        }else{
                            state_id = "";
                            state_name = "";
                            state_code = "";

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

}

/*
 * Shows a paged list of the people the logged-in user follows, 15 rows per request, and loads more
 * as the user scrolls. onCreateView sets up the RecyclerView and starts the first load; the scroll
 * listener moves the index window forward and calls getPeople again. getPeople sends a GET request
 * with the current window and appends the parsed rows to the shared peoples list. Its callback
 * creates the adapter or tells it the data changed, and re-enables paging through scrollList.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.RefreshList;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeopleIamFollowingFragment extends BaseFragment
{
	private RecyclerView recyclerView;
	/**
	 * A 1-based, inclusive row window sent as startIndex and endIndex. Each load-more moves it on
	 * by 15, so 1–15 becomes 16–30.
	 */
	private int firstindex=1,lastindex=15;
	/**
	 * Read from the first row of each response. It is compared with lastindex to decide whether
	 * more rows remain on the server, and it keeps its old value when a page comes back empty.
	 */
	private int totalCount;
	private PeopleViewAdapter peopleViewAdapter;
	private LinearLayout nodataLayout;
	private MyLinearlayManager linearLayoutManager;
	/**
	 * Stays false while a request is in flight, so further scroll events cannot start a second
	 * overlapping load. It is set back to true only in the callback's finally block.
	 */
	private boolean scrollList = false;
	private ArrayList<People_BO> peoples = new ArrayList<>();
	/**
	 * Handed to the adapter so the list can be asked to redraw. It does nothing until the first
	 * successful load has created the adapter.
	 */
	private RefreshList refreshList = new RefreshList() {
		@Override
		public void refreshView() {
			if ( peopleViewAdapter!=null )
			{
				peopleViewAdapter.notifyDataSetChanged();
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.recyclerview_layout, container, false);
		TextView tv = ((TextView) v.findViewById(R.id.nodataTextView));
		tv.setText(StringsModel.getStrings().optString(StringsModel.not_yet_follow));
		nodataLayout = (LinearLayout)v.findViewById(R.id.nodataLayout);
		v.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
		v.findViewById(R.id.searchlayout).setVisibility(View.GONE);
		recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
		linearLayoutManager = new MyLinearlayManager(getActivity());
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
		recyclerView.setLayoutManager(linearLayoutManager);
		// When offline, no request is made and an alert is shown instead. The list stays empty
		// until a later scroll finds the network again.
		if(NetworkCheck.CheckNetwork(getActivity()))
		{
			getPeople(true);
		}
		else
		{
			Utils.showNetworkOfFAlert(getActivity());
		}
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState)
			{
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				int itemCount = linearLayoutManager.getItemCount();
				if(NetworkCheck.CheckNetwork(getActivity()))
				{
					if(recyclerView.getAdapter() != null)
					{
						// Paging needs three things: the last row is on screen, the loaded count
						// exactly equals lastindex, and the server total is larger. With 15 rows
						// loaded and totalCount 40, the window becomes 16–30. If that page returns
						// only 10 rows, the finally block lowers lastindex to 25, and the next
						// scroll asks for 26–40.
						if ((linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()) >= itemCount && itemCount==lastindex)
						{
							if (totalCount > lastindex &&scrollList)
							{
								firstindex = lastindex + 1;
								lastindex = lastindex + 15;
								getPeople(false);
							}
						}
					}
				}
				else
				{
					Utils.showNetworkOfFAlert(getActivity());
				}
			}
		});
		return v;
	}

	/**
	 * Builds the query from the logged-in user's ids and the current window, with fixed filters
	 * for followed people ordered by last then first name. It then calls the REST service. Nothing
	 * happens when no user is logged in, and in that case scrollList is left unchanged.
	 */
	private void getPeople(boolean isShowProgressBar)
	{
		if(UservaluesModel.getLoginUserValues()!=null)
		{
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			builder.appendQueryParameter("currentUserParticipationId",UservaluesModel.getLoginUserValues().getPkParticipationId());
			builder.appendQueryParameter("personName", "");
			builder.appendQueryParameter("companyName", "");
			builder.appendQueryParameter("keyword", "");
			builder.appendQueryParameter("participationType", "All");
			builder.appendQueryParameter("updatesFrom", "");
			builder.appendQueryParameter("contextParam", "");
			builder.appendQueryParameter("tagId", "-1");
			builder.appendQueryParameter("companyId", "0");
			builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
			builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
			builder.appendQueryParameter("attendeesHaving", "follow");
			builder.appendQueryParameter("orderBy", "Lastname,Firstname");
			builder.appendQueryParameter("alphabet", "");
			builder.appendQueryParameter("subConference", "0");
			builder.appendQueryParameter("interests", "");
			builder.appendQueryParameter("profileInterests", "");
			builder.appendQueryParameter("Country", "");
			// The list is cleared only for the first window, so later pages append to the rows
			// already shown.
			if(firstindex == 1 && lastindex == 15)
			{
				peoples.clear();
			}
			scrollList = false;
			if(isShowProgressBar)
			{
				Utils.showProgessBar(getActivity(), true);
			}
			else
			{
				Utils.progressLoadMore(getActivity(), true);
			}
			// The callback's finally block always hides the matching progress indicator and
			// re-enables paging, whether the request fails, the response lacks PeopleList, or
			// parsing throws.
			RESTServiceCall.callGETMethod(getActivity(), "People/GetAllPeople_Mobile"+ builder.toString(), null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errorMessage, JSONObject result) {
					try
					{
						recyclerView.setVisibility(View.VISIBLE);
						if (errorMessage != null)
						{
							Utils.showAlertDialog(getActivity(), errorMessage);
						}
						else if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList") != null)
						{
							JSONArray jsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");

							for (int i = 0; i < jsonArray.length(); i++)
							{
								JSONObject jsonObject = (JSONObject) jsonArray.get(i);
								if(jsonObject!=null)
								{
									// The server repeats the total on every row, so reading it
									// from the first row is enough.
									if (i == 0)
									{
										totalCount = jsonObject.optInt("Totalcount");
									}
									People_BO peopleBo = new People_BO();

									String city = jsonObject.optString("City");
									String state = jsonObject.optString("State");
									String country = jsonObject.optString("Country");

									peopleBo.setMobileUser(jsonObject.optBoolean("IsMobileUser"));
									peopleBo.setCanSendMeeting(jsonObject.optBoolean("CanSendMeeting"));
									peopleBo.setCanSendMessage(jsonObject.optBoolean("CanSendMessage"));
									peopleBo.setPersonId(jsonObject.optString("PKPersonId"));
									peopleBo.setCompanyId(jsonObject.optString("FKCompanyId"));
									peopleBo.setPhotoGuid(jsonObject.optString("PhotoGuid"));
									peopleBo.setPhotoGUIDText(jsonObject.optString("PhotoGUIDText"));
									peopleBo.setPersonName(jsonObject.optString("PersonName"));
									peopleBo.setRating(jsonObject.optInt("Rating"));
									peopleBo.setCompanyName(jsonObject.optString("CompanyName"));
									peopleBo.setJobTitle(jsonObject.optString("JobTitle"));
									peopleBo.setSentAlready(jsonObject.optString("SentAlready"));
									peopleBo.setProfileInterests(jsonObject.optString("ProfileInterests"));
									peopleBo.setEmail(jsonObject.optString("Email"));
									peopleBo.setFirstName(jsonObject.optString("FirstName"));
									// CellPhone is used when it is non-blank and not JSON null;
									// otherwise Phone is used, or an empty string when Phone is
									// null. The isNull checks stop a JSON null, which optString
									// would return as text, from being stored.
									if (jsonObject.optString("CellPhone").trim().length() > 0 && !jsonObject.isNull("CellPhone"))
									{
										peopleBo.setPhone(jsonObject.optString("CellPhone"));
									}
									else
									{
										peopleBo.setPhone(jsonObject.isNull("Phone") ? "" : jsonObject.optString("Phone"));
									}

									// Joins city and state with a comma and puts the country on
									// its own line. "Austin" with no state and country "USA" gives
									// "Austin, ", which is trimmed to "Austin" and then becomes
									// "Austin\nUSA". With all three parts blank, the address is
									// empty.
									String location = "";
									if (city.trim().length() > 0)
									{
										location = (city + ", ");
									}
									if (state.trim().length() > 0)
									{
										location = location + state;
									}
									if (location.trim().endsWith(","))
									{
										location = location.trim().substring(0, location.trim().length() - 1);
									}
									if (country.trim().length() > 0)
									{
										if (location.trim().length() > 0)
										{
											location = location + "\n" + country;
										}
										else
										{
											location = country;
										}
									}
									peopleBo.setAddress(location.trim());
									peoples.add(peopleBo);
								}
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
					}
					finally
					{
						if(isShowProgressBar)
						{
							Utils.showProgessBar(getActivity(), false);
						}
						else
						{
							Utils.progressLoadMore(getActivity(), false);
						}
						// The no-data panel is driven by the whole accumulated list, so a failed
						// later page still leaves earlier rows visible.
						if (peoples.size() > 0)
						{
							nodataLayout.setVisibility(View.GONE);
							if (peopleViewAdapter == null)
							{
								peopleViewAdapter = new PeopleViewAdapter(getActivity(), peoples, "myaccount", "",refreshList);
								recyclerView.setAdapter(peopleViewAdapter);
							}
							else
							{
								peopleViewAdapter.notifyDataSetChanged();
							}
						}
						else
						{
							nodataLayout.setVisibility(View.VISIBLE);
						}
						// A failed or short later page pulls the window back to the rows actually
						// loaded, so the next scroll can ask for the following page again.
						if (firstindex > 1 && peoples.size() < lastindex)
						{
							lastindex = peoples.size();
						}
						// Re-opens paging only after the window and the adapter are both up to
						// date for this response.
						scrollList = true;
					}
				}
			});
		}
	}
}

/*
 * Calls the group service for filter options and for a single group's details, and routes the
 * result into the UI. The filter options come back to the caller as two parallel lists. A group
 * detail reply is parsed into a Groups_BO, and one of three branches then uses it, chosen by the
 * isOpen flag and the cmgFrom string. The screens receive the object through static fields on
 * GroupDetails, and GroupsMain's paging state is reset the same way.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;

import com.alrira.GroupDetails;
import com.alrira.GroupsMain;
import com.alrira.bo.Groups_BO;
import com.alrira.fragments.GroupDiscussionsFragment;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMethods {
	/**
	 * Loads the group filter choices and returns them as two lists kept in step, so arrId.get(i)
	 * is the value for the label arrName.get(i).
	 */
	public static void callGetFilterByOptions(final Context context,
			final AsyncDoneListListner listner) {
		final ArrayList<String> arrId = new ArrayList<String>();
		final ArrayList<String> arrName = new ArrayList<String>();

		RESTServiceCall
				.callGETMethod(context,
						"Group/GetFilterByOptions?"
								+ "conferenceId="
								+ UservaluesModel.getLoginUserValues()
										.getFkConferenceId(), null,
						new AsyncJsonDoneListener() {

							@Override
							public void resultJson(String err,
									JSONObject response) {
								// Only a non-empty error goes to onError. A null or empty error
								// falls through to parsing, and a missing ResultData then gives
								// onCompleted with two empty lists.
								if (err != null && err.length() > 0) {
									listner.onError(err);
								} else {
									try {
										if (response != null
												&& response
														.optJSONObject("ResultData") != null) {
											JSONArray array = response
													.optJSONObject("ResultData")
													.optJSONArray("Data");
											if (array != null) {
												for (int i = 0; i < array
														.length(); i++) {
													JSONObject obj = (JSONObject) array
															.get(i);
													arrId.add(obj
															.optString("Value"));
													arrName.add(obj
															.optString("Name"));
												}
											}
										}
										listner.onCompleted(arrId, arrName);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							}
						});
	}

	/**
	 * Passes an empty origin. With isOpen false that takes the branch that restarts GroupsMain.
	 */
	public static void callGetGroupById(final Context context,
			String groupId, final boolean isOpen) {
		callGetGroupById(context, groupId, isOpen, "");
	}

	/**
	 * Fetches one group's details and then either opens GroupDetails, shows its discussions in a
	 * fragment, or reloads the group list. The context is cast to Activity in the last two
	 * branches, so it must be one there.
	 */
	public static void callGetGroupById(final Context context,
			String groupId, final boolean isOpen, final String cmgFrom) {
		RESTServiceCall.callGETMethod(context,
				"Group/GetGroupById?"
						+ "PersonID="
						+ UservaluesModel.getLoginUserValues().getUserId()
						+ "&GroupID=" + groupId, null,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String err, JSONObject response) {
						if (err != null && err.length() > 0) {
							Utils.showAlertDialog(context, err);
						} else {
							Groups_BO groups_BO = null;
							try {
								if (response != null
										&& response.optJSONObject("ResultData") != null
										&& response
												.optJSONObject("ResultData")
												.optJSONObject("Data") != null) {
									JSONArray rowArray = response
											.optJSONObject("ResultData")
											.optJSONObject("Data")
											.optJSONArray("GroupDetails");
									if (rowArray != null) {

										// Each row replaces groups_BO, so if the reply has several
										// rows only the last one is used.
										for (int i = 0; i < rowArray.length(); i++) {
											JSONObject rowObj = rowArray
													.optJSONObject(i);
											if (rowObj != null) {
												groups_BO = new Groups_BO();
												groups_BO.setGroupID(rowObj
														.optString("PKGroupId"));
												groups_BO.setLogo(rowObj
														.optString("Logo"));
												groups_BO.setGroupName(rowObj
														.optString("GroupName")
														.trim());
												groups_BO.setDescription(rowObj
														.optString(
																"Description")
														.trim());
												groups_BO
														.setCreatedDate(rowObj
																.optString("CreatedDate"));
												groups_BO.setOwnerID(rowObj
														.optString("FKOwnerID"));
												groups_BO
														.setMemeberCount(rowObj
																.optString(
																		"MemberCount")
																.trim());
												groups_BO.setAutoJoin(rowObj
														.optBoolean("IsAutoJoin"));
												groups_BO
														.setPersonStatus(rowObj
																.optString(
																		"PersonStatus")
																.trim());
												groups_BO.setGroupType(rowObj
														.optString("GroupType")
														.trim());
												groups_BO.setStatus(rowObj
														.optString("Status")
														.trim());
												groups_BO
														.setOwnerName(rowObj
																.optString(
																		"OwnerName")
																.trim());
												groups_BO
														.setMemeberCount(rowObj
																.optString(
																		"MemberCount")
																.trim());
												groups_BO
														.setDiscussionsCount(rowObj
																.isNull("DiscussionsCount") ? 0
																: rowObj.optInt("DiscussionsCount"));
												// A blank EditedBy is stored as "0", so later code
												// always gets a numeric-looking id rather than an
												// empty string.
												if (rowObj.optString("EditedBy")
														.trim().length() == 0) {
													groups_BO
															.setEditedBy("0");
												} else {
													groups_BO
															.setEditedBy(rowObj
																	.optString("EditedBy"));
												}
												// A blank privacy id is likewise stored as "0", and
												// a non-blank one is stored trimmed.
												if (rowObj.optString(
														"FKGroupPrivacyId")
														.trim().length() == 0) {
													groups_BO
															.setGroupPrivacyId("0");
												} else {
													groups_BO
															.setGroupPrivacyId(rowObj
																	.optString(
																			"FKGroupPrivacyId")
																	.trim());
												}
												// DisplayCreatedDate is set only when the value is
												// present and not null; otherwise the object keeps
												// whatever default it has.
												if (!rowObj
														.isNull("DisplayCreatedDate")) {
													groups_BO
															.setDisplyCreatedDate(rowObj
																	.optString("DisplayCreatedDate"));
												}
											}
										}
									}
								}
								// isOpen takes priority over cmgFrom. When the group is missing
								// this branch shows an alert, while the "MyActivity" branch does
								// nothing.
								if (isOpen) {
									if (groups_BO != null) {
										GroupDetails.groups_BO = groups_BO;
										
                                        GroupDetails.cmgFrm = cmgFrom;
                                        context.startActivity(new Intent(context, GroupDetails.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
									} else {
										Utils.showAlertDialog(context,"No data found.");
									}
								} else if(cmgFrom.equalsIgnoreCase("MyActivity"))
                                {
                                    if (groups_BO != null) {
                                    	GroupDetails.groups_BO = groups_BO;
                                        GroupDetails.cmgFrm = cmgFrom;
                                        // The fragment goes into R.id.dialogContainer of the
                                        // current activity and is put on the back stack, so Back
                                        // removes it without leaving the screen.
                                        GroupDiscussionsFragment groupDiscussionsFragment = GroupDiscussionsFragment
												.newInstance(GroupDetails.groups_BO.getGroupID(),
														true);
										FragmentTransaction ft = ((Activity) context)
												.getFragmentManager().beginTransaction();
										ft.add(R.id.dialogContainer,
												groupDiscussionsFragment,
												"GroupDiscCommentsTAG");
										ft.addToBackStack("GroupDiscCommentsTAG");
										ft.commit();
                                    }
                                }else{
									((Activity) context).finish();
									// The static tab, paging and list state is reset before
									// GroupsMain starts, so it loads from the first page (0 to 15)
									// on its default tab. overridePendingTransition(0, 0) turns
									// off the transition animation.
									GroupsMain.selBtn=0;
									GroupsMain.selTab=0;
									GroupsMain.firstindex=0;
									GroupsMain.lastindex=15;
									GroupsMain.groups.clear();
									context.startActivity(new Intent(context,
											GroupsMain.class));
									((Activity) context).overridePendingTransition(
											0, 0);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

}

package com.alrira;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrira.adapter.GroupsMainListAdapter;
import com.alrira.bo.Groups_BO;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.GroupDetailsFragment;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The groups list, filtered by the server's filter options (selTab is the chosen one) and loaded a
 * page (firstindex..lastindex) at a time. Reloads when a group screen reports anyChangeOccurs.
 */
public class GroupsMain extends BaseActivity implements GroupDetailsFragment.FragmentPreviousCallBackInterface {
	public static boolean anyChangeOccurs = false;
	public static int firstindex = 0, lastindex = 15, selBtn = 0, selTab = 0;
	public static List<Groups_BO> groups = new ArrayList<>();
	public static GroupDetailsFragment.FragmentPreviousCallBackInterface GroupMainActivity;
	private final ArrayList<String> filterIds = new ArrayList<>(), filterNames = new ArrayList<>();
	private GroupsMainListAdapter adapter;
	private TextView ftValue;
	private View noData;
	private boolean loading, hasMore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GroupMainActivity = this;
		new MenudrawerSupport().intializeMenudrawer(this, R.layout.groupsmain_list);
		if (Utils.CURRENT_MENU != null)
			setTitle(Utils.CURRENT_MENU.getDpName());
		noData = findViewById(R.id.nodataLayout);
		noData.setVisibility(View.GONE);
		((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
		((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.filter));
		ftValue = (TextView) findViewById(R.id.ft_value);
		findViewById(R.id.actionslayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GroupsMain.this, CreateNewGroupActivity.class));
			}
		});
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		final MyLinearlayManager manager = new MyLinearlayManager(this);
		recyclerView.setLayoutManager(manager);
		adapter = new GroupsMainListAdapter(groups, this);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy) {
				if (dy > 0 && hasMore && !loading && manager.findLastVisibleItemPosition() >= groups.size() - 1) {
					firstindex = lastindex + 1;
					lastindex += 15;
					loadGroups();
				}
			}
		});
		findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new TypesDialog(GroupsMain.this, ftValue.getText().toString(), filterNames, new TypesDialog.SelTypeListener() {
					@Override
					public void selectedPos(int pos) {
						selTab = pos;
						reload();
					}
				}).show();
			}
		});
		if (!NetworkCheck.CheckNetwork(this)) {
			Utils.showNetworkOfFAlert(this);
			return;
		}
		GroupMethods.callGetFilterByOptions(this, new AsyncDoneListListner() {
			@Override
			public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {
				filterIds.addAll(ids);
				filterNames.addAll(names);
				if (selTab >= filterIds.size())
					selTab = 0;
				reload();
			}

			@Override
			public void onError(String error) {
				Utils.showAlertDialog(GroupsMain.this, error);
			}
		});
	}

	private void reload() {
		firstindex = 0;
		lastindex = 15;
		groups.clear();
		loadGroups();
	}

	private void loadGroups() {
		ftValue.setText(selTab < filterNames.size() ? filterNames.get(selTab) : "");
		loading = true;
		Utils.showProgessBar(this, true);
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		builder.appendQueryParameter("filterBy", selTab < filterIds.size() ? filterIds.get(selTab) : "");
		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
		RESTServiceCall.callGETMethod(this, "Group/GetAllGroups" + builder.toString(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String error, JSONObject response) {
				loading = false;
				Utils.showProgessBar(GroupsMain.this, false);
				anyChangeOccurs = false;
				JSONArray rows = null;
				if (error != null && error.length() > 0)
					Utils.showAlertDialog(GroupsMain.this, error);
				else if (response != null && response.optJSONObject("ResultData") != null
						&& response.optJSONObject("ResultData").optJSONObject("Data") != null)
					rows = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Groups");
				hasMore = rows != null && rows.length() >= lastindex - firstindex;
				for (int i = 0; rows != null && i < rows.length(); i++) {
					JSONObject o = rows.optJSONObject(i);
					if (o == null)
						continue;
					Groups_BO bo = new Groups_BO();
					bo.setGroupID(o.optString("PKGroupId"));
					bo.setLogo(o.optString("Logo"));
					bo.setGroupName(o.optString("GroupName").trim());
					bo.setDescription(o.optString("Description").trim());
					bo.setCreatedDate(o.optString("CreatedDate"));
					bo.setDisplyCreatedDate(o.optString("DisplayCreatedDate"));
					bo.setOwnerID(o.optString("FKOwnerID"));
					bo.setOwnerName(o.optString("OwnerName").trim());
					bo.setMemeberCount(o.optString("MemberCount").trim());
					bo.setAutoJoin(o.optBoolean("IsAutoJoin"));
					bo.setPersonStatus(o.optString("PersonStatus").trim());
					bo.setGroupType(o.optString("GroupType").trim());
					bo.setStatus(o.optString("Status").trim());
					bo.setGroupPrivacyId(o.optString("FKGroupPrivacyId").trim().length() == 0 ? "0" : o.optString("FKGroupPrivacyId").trim());
					bo.setEditedBy(o.optString("EditedBy").trim().length() == 0 ? "0" : o.optString("EditedBy"));
					groups.add(bo);
				}
				adapter.notifyDataSetChanged();
				noData.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}

	/** Called when a group screen closes: reload if it changed anything. */
	@Override
	public void update() {
		if (anyChangeOccurs && NetworkCheck.CheckNetwork(this))
			reload();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 2: the logo picked in the list's manage-group dialog.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			GroupsMainListAdapter.imageBytes = DeviceOreoSetting.getCamImagebyteArray(data);
			GroupsMainListAdapter.imgurl = data.getStringExtra("imgurl");
			if (GroupsMainListAdapter.imageBytes.length > 0 && GroupsMainListAdapter.photo != null) {
				GroupsMainListAdapter.photo.setImageBitmap(BitmapFactory.decodeByteArray(GroupsMainListAdapter.imageBytes, 0, GroupsMainListAdapter.imageBytes.length));
				GroupsMainListAdapter.uploadPhoto.setText(StringsModel.getValue(StringsModel.updated_photo));
			}
		}
	}
}

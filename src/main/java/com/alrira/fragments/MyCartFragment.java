package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's cart of the combined game: each item with its points, and the cart total.
 */
public class MyCartFragment extends BaseFragment {
	private final ArrayList<String> items = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.my_cart, container, false);
		final TextView total = (TextView) v.findViewById(R.id.cartTotal);
		final TextView noData = (TextView) v.findViewById(R.id.nodataTextView);
		noData.setText(StringsModel.getValue(StringsModel.nodatafound));
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items);
		((ListView) v.findViewById(R.id.cartList)).setAdapter(adapter);
		if (!NetworkCheck.CheckNetwork(getActivity())) {
			Utils.showNetworkOfFAlert(getActivity());
			return v;
		}
		Utils.showProgessBar(getActivity(), true);
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		RESTServiceCall.callGETMethod(getActivity(), "ShoppingCart/GetMyCart" + builder.toString(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String error, JSONObject response) {
				if (getActivity() == null)
					return;
				Utils.showProgessBar(getActivity(), false);
				items.clear();
				if (error != null && error.trim().length() > 0) {
					Utils.showAlertDialog(getActivity(), error);
				} else if (response != null && response.optJSONObject("ResultData") != null
						&& response.optJSONObject("ResultData").optJSONObject("Data") != null) {
					JSONObject data = response.optJSONObject("ResultData").optJSONObject("Data");
					JSONArray array = data.optJSONArray("CartItems");
					for (int i = 0; array != null && i < array.length(); i++) {
						JSONObject o = array.optJSONObject(i);
						if (o != null)
							items.add(o.optString("ItemName") + "  (" + o.optString("Points") + ")");
					}
					total.setText(StringsModel.getValue(StringsModel.my_cart_total_colon) + " " + data.optString("CartTotal"));
				}
				adapter.notifyDataSetChanged();
				noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
		return v;
	}
}

package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;
import com.renveLia.db.AbstractsInfo;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * The offline abstracts list: the downloaded abstracts, searched by title. A tap opens
 * AbstractDetailsOffline.
 */
public class AbstractsOffline extends BaseActivity {

	private ListView lv;
	private List<AbstractsInfo> abstracts = new ArrayList<AbstractsInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.profilesdisplay_offline);
			DatabaseHandler dbHandler = new DatabaseHandler(this, null);
			setTitle(dbHandler.getMenuDPNameByTitle("Abstracts"));
			lv = (ListView) findViewById(android.R.id.list);
			final EditText search = (EditText) findViewById(R.id.searchkey);
			search.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					loadData(s.toString());
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}
			});
			findViewById(R.id.cancel_search).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					search.setText("");
				}
			});
			if (!dbHandler.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(getApplicationContext())) {
				OfflineMethods.callAbstracts(this, new AsyncDoneListener() {
					@Override
					public void onComplete() {
						loadData("");
					}
				}, "Abstracts");
			} else {
				loadData("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void loadData(String searchValue) {
		abstracts = searchValue.trim().length() > 0 ? AbstractsInfo.getSerchList(searchValue.trim()) : AbstractsInfo.getAll();
		boolean none = abstracts == null || abstracts.size() == 0;
		findViewById(R.id.nodataLayout).setVisibility(none ? View.VISIBLE : View.GONE);
		((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
		lv.setVisibility(none ? View.GONE : View.VISIBLE);
		lv.setAdapter(new AbstractsAdapter(this));
	}

	private class AbstractsAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		AbstractsAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return abstracts == null ? 0 : abstracts.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = mInflater.inflate(R.layout.presentationrow_offline, null);
			TextView title = (TextView) convertView.findViewById(R.id.listname);
			title.setSingleLine(false);
			title.setText(abstracts.get(position).KEY_TITLE);
			convertView.findViewById(R.id.listicon).setVisibility(View.GONE);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AbstractDetailsFragmentOffline.abstractBO = abstracts.get(position);
					startActivity(new Intent(AbstractsOffline.this, AbstractDetailsOffline.class));
				}
			});
			return convertView;
		}
	}

	@Override
	public void onBackPressed() {
		onBackPressedFn(this);
	}
}

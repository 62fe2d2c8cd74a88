/*
 * Runs a full-screen dialog where the user builds a content search from four text fields (title,
 * person name, organization, keyword), one category and one content type, all written into a
 * working copy of the passed selection object. A left list of search types switches the right side
 * between the text-field panel and a single values list. That values list shows categories or
 * content types by repointing mValues at the matching list, and a filter box narrows the category
 * names. Every edit or value click refreshes the types list so its marker shows which types hold a
 * non-default value. Search hands the working copy to the listener and Clear all hands it null;
 * each does so and closes only when a listener was given.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.ContentAdvSrchSelValues_BO;
import com.alrira.listener.ContentAdvSearchListener;
import com.alrira.model.StringsModel;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class ContentAdvancedSearchDialog extends AppCompatDialog
{
	private Context context;
	private ContentAdvSearchListener listener;
	private ContentAdvSrchSelValues_BO selValues;

	private ArrayList<String> mTypes = new ArrayList<>();
	/**
	 * Label of the type row currently chosen; starting at the basic search label highlights that
	 * row and matches the text panel the layout shows first.
	 */
	private String selType = StringsModel.getValue(StringsModel.basic_srch);
	private EditText titleEdit;
	private EditText personNameEdit;
	private EditText companyNameEdit;
	private EditText keywordEdit;
	private View basicSrchLayout;
	private ListView typeList;
	private TypesAdapter typesAdapter;
	private TypesValuesAdapter valuesAdapter;
	private ListView valuesList;
	private ArrayList<Integer> mcatIds = new ArrayList<>();
	private ArrayList<String> mcatNames = new ArrayList<>();
	private ArrayList<String> contentTypes = new ArrayList<>();
	/**
	 * The list the values adapter draws from, read at draw time; it points at mcatNames, at
	 * contentTypes, or at a filtered copy of category names.
	 */
	private ArrayList<String> mValues = new ArrayList<>();
	/**
	 * Text of the chosen entry in the values list, compared case-insensitively with each row to
	 * decide which one gets the radio mark.
	 */
	private String selValue;

	/**
	 * The category and content type lists come from the passed object's getters, or are seeded
	 * locally; loadTypes and loadContentType later use the stored content type as an index into
	 * contentTypes.
	 */
	public ContentAdvancedSearchDialog(Context context, ContentAdvSrchSelValues_BO contentAdvSrchSelValues_BO, ContentAdvSearchListener listener)
	{
		super(context,R.style.full_screen_dialog);
		this.context = context;
		this.selValues = contentAdvSrchSelValues_BO;
		if(contentAdvSrchSelValues_BO!=null)
		{
			// Edits in the dialog go to this new object, so the passed object's six values are
			// left as they were; only this copy reaches the listener.
			selValues = new ContentAdvSrchSelValues_BO();
			selValues.setAdvTitle(contentAdvSrchSelValues_BO.getAdvTitle());
			selValues.setAdvPersonName(contentAdvSrchSelValues_BO.getAdvPersonName());
			selValues.setAdvCompanyName(contentAdvSrchSelValues_BO.getAdvCompanyName());
			selValues.setAdvKeyword(contentAdvSrchSelValues_BO.getAdvKeyword());
			selValues.setCategoryId(contentAdvSrchSelValues_BO.getCategoryId());
			selValues.setContentType(contentAdvSrchSelValues_BO.getContentType());
			mcatIds = contentAdvSrchSelValues_BO.getCatIds();
			mcatNames = contentAdvSrchSelValues_BO.getCatNames();
			contentTypes = contentAdvSrchSelValues_BO.getContentTypes();
		}
		else
		{
			// Without one the search starts blank, and the category and content type lists hold
			// only "All" (id 0 and index 0, the values that mean no filter).
			selValues = new ContentAdvSrchSelValues_BO();
			selValues.setAdvTitle("");
			selValues.setAdvPersonName("");
			selValues.setAdvCompanyName("");
			selValues.setAdvKeyword("");
			mcatIds.add(0);
			mcatNames.add(StringsModel.getValue(StringsModel.all));
			contentTypes.add(StringsModel.getValue(StringsModel.all));
		}
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Any exception during setup is printed and swallowed, leaving the dialog shown with
		// whatever was set up before it.
		try
		{
			setContentView(R.layout.adv_srch_layout);
			(this.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			TextView textView = (TextView) findViewById(R.id.jujamatitle);
			textView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
			titleEdit = (EditText)findViewById(R.id.titleEdit);
			titleEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_title));
			titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimensionPixelSize(R.dimen.text_size_h5));
			titleEdit.setVisibility(View.VISIBLE);
			personNameEdit = (EditText)findViewById(R.id.personNameEdit);
			personNameEdit.setHint(StringsModel.getStrings().optString(StringsModel.name));
			personNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimensionPixelSize(R.dimen.text_size_h5));
			companyNameEdit = (EditText)findViewById(R.id.companyNameEdit);
			companyNameEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_organization));
			companyNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimensionPixelSize(R.dimen.text_size_h5));
			keywordEdit = (EditText)findViewById(R.id.keywordEdit);
			keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));
			keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimensionPixelSize(R.dimen.text_size_h5));
			basicSrchLayout = findViewById(R.id.basicLayout);
			typeList = (ListView) findViewById(R.id.advTypeList);
			valuesList = (ListView) findViewById(R.id.advValuesList);
			advValuesListlay = (LinearLayout) findViewById(R.id.advValuesListlay);
			advSearchLay = (RelativeLayout)findViewById(R.id.adv_search_lay);
			adv_searchkey = (EditText)findViewById(R.id.adv_searchkey);
			// searchProperties, called below, needs adv_searchkey and adv_search_close found here
			// first.
			adv_search_close = (ImageView)findViewById(R.id.adv_search_close);

			// The fields are filled before the watchers are added; otherwise afterTextChanged
			// would call notifyDataSetChanged on typesAdapter, which is still null until it is
			// created further down.
			if(selValues != null)
			{
				titleEdit.setText(selValues.getAdvTitle());
				personNameEdit.setText(selValues.getAdvPersonName());
				companyNameEdit.setText(selValues.getAdvCompanyName());
				keywordEdit.setText(selValues.getAdvKeyword());
			}

			// Each of the four watchers copies its text into selValues and redraws the type rows,
			// so the basic search marker shows once any field is non-empty.
			titleEdit.addTextChangedListener(new TextWatcher()
			{
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public void afterTextChanged(Editable s)
				{
					selValues.setAdvTitle(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			personNameEdit.addTextChangedListener(new TextWatcher()
			{
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public void afterTextChanged(Editable s)
				{
					selValues.setAdvPersonName(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			companyNameEdit.addTextChangedListener(new TextWatcher()
			{
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public void afterTextChanged(Editable s)
				{
					selValues.setAdvCompanyName(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			keywordEdit.addTextChangedListener(new TextWatcher()
			{
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public void afterTextChanged(Editable s)
				{
					selValues.setAdvKeyword(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			searchProperties();
			// mTypes must be filled before the adapter is set, since getCount reads its size.
			loadTypes();
			typesAdapter = new TypesAdapter();
			typeList.setAdapter(typesAdapter);
			valuesAdapter = new TypesValuesAdapter();

			// Close hides the keyboard and dismisses without calling the listener, so edits made
			// in the dialog are not passed on.
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
					dismiss();
				}
			});
			Button searchBtn = (Button) findViewById(R.id.search);
			searchBtn.setText(StringsModel.getValue(StringsModel.search_btn));
			searchBtn.setTypeface(StaticData.typeface_bold);
			searchBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// With no listener the Search button does nothing and the dialog stays open.
					if(listener != null)
					{
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
						listener.onComplete(selValues);
						dismiss();
					}
				}
			});
			Button clearBtn = (Button) findViewById(R.id.cancel);
			clearBtn.setText(StringsModel.getValue(StringsModel.clear_all_btn));
			clearBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(listener != null)
					{
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
						// Clear all reports null rather than an empty selection object.
						listener.onComplete(null);
						dismiss();
					}
				}
			});
			// Both calls need valuesAdapter, created above. Since loadContentType runs last,
			// mValues ends pointing at the content types, with selValue set to the chosen one.
			loadCategoryData();
			loadContentType();
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the two or three type rows. The Category row is left out when the chosen content
	 * type's text equals the products string, ignoring case. For example, if contentTypes[2] is
	 * that string and getContentType() is 2, only Basic search and Content type are listed. This
	 * runs only from onCreate, so a later content type choice does not add or remove the row.
	 */
	private void loadTypes()
	{
		mTypes.clear();
		mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
		mTypes.add(StringsModel.getValue(StringsModel.adv_content_type));
		if(!contentTypes.get(selValues.getContentType()).
				equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.products)))
		{
			mTypes.add(StringsModel.getValue(StringsModel.cd_category));
		}
	}

	/**
	 * Shows the category names and selects the one whose id is stored. For example, ids [0, 12,
	 * 30] with stored id 30 give position 2, so selValue becomes mcatNames.get(2); an unknown id
	 * falls back to position 0.
	 */
	private void loadCategoryData()
	{
		mValues = mcatNames;
		selValue = mcatNames.get(getPositionById(selValues.getCategoryId(), mcatIds));
		valuesAdapter.notifyDataSetChanged();
	}

	/**
	 * The content type is stored as an index into contentTypes rather than an id, so it must stay
	 * within that list's bounds.
	 */
	private void loadContentType()
	{
		mValues = contentTypes;
		selValue = contentTypes.get(selValues.getContentType());
		valuesAdapter.notifyDataSetChanged();
	}

	// Returns the index of the category id, or 0 when it is not found
	private int getPositionById(int categoryId, ArrayList<Integer> mcatIds)
	{
		int pos = 0;
		// The first matching id wins if ids repeat.
		for(int j = 0; j < mcatIds.size(); j++)
		{
			if(categoryId == mcatIds.get(j))
			{
				pos = j;
				break;
			}
		}
		return pos;
	}

	/**
	 * Adapter for the left column: one row per mTypes entry. A row is highlighted when it equals
	 * selType and shows a marker image when that type holds a non-default value.
	 */
	private class TypesAdapter extends BaseAdapter
	{
		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewHolder holder;

		@Override
		public int getCount()
		{
			return mTypes.size();
		}

		@Override
		public Object getItem(int position){return null;}

		@Override
		public long getItemId(int position){return 0;}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Rows are inflated once and recycled; the holder stored as the view's tag avoids
			// repeated findViewById calls.
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.name.setMaxLines(2);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
				holder.rb.setBackgroundResource(R.drawable.srch_sel);
				holder.name.setTypeface(StaticData.typeface_bold);

				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
						.getDimensionPixelSize(R.dimen.text_size_h5));
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			try
			{
				holder.name.setText(mTypes.get(position));

				if(selType.equalsIgnoreCase(mTypes.get(position)))
				{
					convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
				}
				else
				{
					convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.app_back_color));
				}

				// Mark the types that currently have a non-default value
				if((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) &&
						(selValues.getAdvTitle().length() > 0 || selValues.getAdvPersonName().length() > 0 ||
								selValues.getAdvCompanyName().length() > 0 || selValues.getAdvKeyword().length() > 0)) ||
						(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category))
								&& selValues.getCategoryId() != 0) || (mTypes.get(position).
						equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_content_type)) &&
						selValues.getContentType() != 0))
				{
					// Non-default means any of the four texts is non-empty for basic search, a
					// category id other than 0, or a content type index other than 0. Each getter
					// must return a non-null text for the length checks.
					holder.rb.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.rb.setVisibility(View.INVISIBLE);
				}

				// A click makes this row the chosen type and redraws the rows for the highlight,
				// then swaps the right-hand panel.
				convertView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						selType = mTypes.get(position);
						typesAdapter.notifyDataSetChanged();

						// Clearing the filter box drops any category filter before the branches
						// below load the full list for the chosen type.
						adv_searchkey.setText("");
						if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)))
						{
							basicSrchLayout.setVisibility(View.VISIBLE);
							advValuesListlay.setVisibility(View.GONE);
						}
						else
						{
							basicSrchLayout.setVisibility(View.GONE);
							advValuesListlay.setVisibility(View.VISIBLE);

							InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
							// The values list gets its adapter on the first click of a non-basic
							// type; until then it has none.
							valuesList.setAdapter(valuesAdapter);

							if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category)))
							{
								loadCategoryData();
								// Only the category list can be filtered, so the filter box is
								// shown for it and hidden for content types.
								advSearchLay.setVisibility(View.VISIBLE);
							}
							else if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_content_type)))
							{
								advSearchLay.setVisibility(View.GONE);
								loadContentType();
							}
						}
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return convertView;
		}

		class ViewHolder
		{
			TextView name;
			ImageView rb;
		}
	}

	private EditText adv_searchkey;
	private ImageView adv_search_close;
	private LinearLayout advValuesListlay;
	private RelativeLayout advSearchLay;

	/**
	 * Sets up the category filter box. Non-blank text swaps the arrow for the close icon and runs
	 * the filter. Blank text, or the close icon, restores the full category list and the arrow.
	 */
	private void searchProperties()
	{
		adv_searchkey.setTypeface(StaticData.typeface_italic);
		adv_searchkey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		adv_searchkey.setSingleLine(true);
		adv_searchkey.setHint(StringsModel.getValue(StringsModel.cd_category));
		adv_searchkey.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				closeKeypad();
				// Returning false leaves the editor action unconsumed, so default handling still
				// runs after the keyboard is hidden.
				return false;
			}
		});

		adv_searchkey.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Trimming makes text made only of spaces count as empty, which resets the list
				// instead of filtering.
				if(s.toString().trim().length() > 0)
				{
					disableArrow();
					valuesAdapter.getFilter().filter(s.toString());
				}
				else
				{
					emptyStringSearch();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void afterTextChanged(Editable s) {}
		});

		adv_search_close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				closeKeypad();
				adv_searchkey.setText("");
				enableArrow();
				// An empty constraint makes the filter publish mcatNames itself, so the full
				// category list is shown again.
				valuesAdapter.getFilter().filter("");
			}
		});
	}

	/**
	 * Always resets to category names, which fits because the filter box is shown only in the
	 * category view.
	 */
	private void emptyStringSearch()
	{
		mValues = mcatNames;
		valuesAdapter.notifyDataSetChanged();
		closeKeypad();
		enableArrow();
	}

	private void disableArrow()
	{
		// Zeros mean no drawable on any side, so the arrow at the right end is removed while the
		// close icon is visible.
		adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		adv_search_close.setVisibility(View.VISIBLE);
	}

	private void enableArrow()
	{
		adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		adv_search_close.setVisibility(View.GONE);
	}

	/**
	 * Hides the keyboard using the filter box's window token; the null checks let it be called
	 * safely before onCreate has found the views.
	 */
	private void closeKeypad()
	{
		if (context != null && adv_searchkey != null)
		{
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(adv_searchkey.getWindowToken(), 0);
		}
	}

	/**
	 * Adapter for the right-hand list of categories or content types. It keeps no list of its own,
	 * so repointing mValues and calling notifyDataSetChanged changes what it shows.
	 */
	private class TypesValuesAdapter extends BaseAdapter implements Filterable
	{
		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewHolder holder;
		private TypesValuesFilter typesValuesFilter = new TypesValuesFilter();

		@Override
		public Filter getFilter()
		{
			return typesValuesFilter;
		}

		@Override
		public int getCount()
		{
			return mValues.size();
		}

		@Override
		public Object getItem(int position){return null;}

		@Override
		public long getItemId(int position){return 0;}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
				holder.name.setTypeface(StaticData.typeface_regular);

				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
						.getDimensionPixelSize(R.dimen.text_size_h5));
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			try
			{
				// Matching by text rather than by position keeps the radio mark on the right row
				// when a filtered list shifts positions.
				if(selValue.equalsIgnoreCase(mValues.get(position)))
				{
					holder.name.setTextColor(context.getResources().getColor(R.color.blue));
					holder.rb.setImageResource(R.drawable.radio_on);
				}
				else
				{
					holder.name.setTextColor(context.getResources().getColor(R.color.black));
					holder.rb.setImageResource(R.drawable.radio_off);
				}

				holder.name.setText(mValues.get(position));

				// For a category, the clicked name is mapped back to its id through its first
				// index in mcatNames, which works on filtered lists. For example, a filtered list
				// holding only the name at mcatNames index 3 maps position 0 to mcatIds.get(3). A
				// content type uses the position directly, since that list is never filtered.
				convertView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if(selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category)))
						{
							selValue = mValues.get(position);
							selValues.setCategoryId(mcatIds.get(mcatNames.indexOf(selValue)));
						}
						else if(selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_content_type)))
						{
							selValue = contentTypes.get(position);
							selValues.setContentType(position);
						}

						// Both lists are redrawn: this one to move the radio mark, and the types
						// list to update its non-default marker.
						valuesAdapter.notifyDataSetChanged();
						typesAdapter.notifyDataSetChanged();
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return convertView;
		}

		// Filters the category names by a case-insensitive substring match
		class TypesValuesFilter extends Filter
		{

			@Override
			protected FilterResults performFiltering(CharSequence constraint)
			{
				FilterResults results = new FilterResults();
				// performFiltering runs on a worker thread, as Filter does; the constraint is
				// lowercased once and each name is lowercased in the loop. For example, "oo" keeps
				// "Books" and "Food" but not "Music".
				String filterString = constraint.toString().toLowerCase();

				if (filterString.length() > 0)
				{
					List<String> list = mcatNames;
					int count = list.size();
					final ArrayList<String> nList = new ArrayList<String>(count);
					String filterableString;
					for (int i = 0; i < count; i++)
					{
						filterableString = list.get(i);
						if (filterableString.toLowerCase().contains(filterString))
						{
							nList.add(filterableString);
						}
					}
					results.values = nList;
					results.count = nList.size();
				}
				else
				{
					// An empty constraint returns mcatNames itself rather than a copy, so mValues
					// points back at the category list.
					results.values = mcatNames;
					results.count = mcatNames.size();
				}
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results)
			{
				// publishResults runs on the main thread, so repointing mValues and redrawing here
				// is done where list views may be touched.
				mValues = (ArrayList<String>) results.values;
				valuesAdapter.notifyDataSetChanged();
			}
		}

		class ViewHolder
		{
			TextView name;
			ImageView rb;
		}
	}
}

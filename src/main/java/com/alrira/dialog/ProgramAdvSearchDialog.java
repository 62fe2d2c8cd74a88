/*
 * Full-screen dialog that gathers advanced program search criteria: four free-text fields (member,
 * host, location, keyword) and one category, all kept in a private copy of the caller's selection
 * object. The left list (TypesAdapter) offers two search types, and tapping one switches between
 * the text-field panel and the right list (TypesValuesAdapter) of category names. Category ids and
 * names sit in static parallel lists shared by all instances, filled by loadCategories only when
 * they are empty at the moment the category type is tapped. Search passes the edited copy to the
 * listener and Clear All passes null. The text watchers rely on loadTypes having created
 * typesAdapter in onCreate.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.ProgramAdvSrchSelValues_BO;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ProgramAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class ProgramAdvSearchDialog extends AppCompatDialog {

	private ListView typeList, valuesList;
	private View basicSrchLayout;
	private Context context;
	private ProgramAdvSearchListener listener;
	private ArrayList<String> mTypes = new ArrayList<>(), mValues = new ArrayList<>();
	/**
	 * Parallel lists: the name at index i belongs to the id at index i. Being static, a fetched
	 * category set survives across dialogs until clearStaticData empties it.
	 */
	public static ArrayList<String> categoriesIds = new ArrayList<>();
	public static ArrayList<String> categoriesNames = new ArrayList<>();

	/**
	 * Starts on basic search, so that row is highlighted and the text-field panel is the first
	 * thing shown.
	 */
	private String selType = StringsModel.getValue(StringsModel.basic_srch),
			selValue;
	private EditText memberEdit,hostEdit, locationEdit, keywordEdit;
	private ProgramAdvSrchSelValues_BO selValues;

	private TypesAdapter typesAdapter;
	private TypesValuesAdapter valuesAdapter;

	public ProgramAdvSearchDialog(Context context,
								  ProgramAdvSrchSelValues_BO selValues, ProgramAdvSearchListener listener) {
		super(context, R.style.full_screen_dialog);
		this.context = context;
		this.selValues = selValues;
		// Edits always go to a fresh object, so the caller's instance is left untouched; the
		// listener gets the edited copy only when Search is pressed.
		if (selValues != null) {
			this.selValues = new ProgramAdvSrchSelValues_BO();
			this.selValues.setAdvMember(selValues.getAdvMember());
			this.selValues.setAdvLocation(selValues.getAdvLocation());
			this.selValues.setAdvHost(selValues.getAdvHost());
			this.selValues.setAdvKeyword(selValues.getAdvKeyword());
			this.selValues.setSelCategoryId(selValues.getSelCategoryId());
		} else {
			this.selValues = new ProgramAdvSrchSelValues_BO();
		}
		this.listener = listener;
	}

	/**
	 * After this, the next tap on the category type finds the lists empty and fetches them again.
	 */
	public static void clearStaticData() {
		categoriesIds.clear();
		categoriesNames.clear();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.agenda_adv_srch_layout);
			getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			((TextView) findViewById(R.id.jujamatitle))
					.setText(StringsModel.getValue(StringsModel.adv_srch_title));

			memberEdit = (EditText) findViewById(R.id.titleEdit);
			memberEdit
					.setHint(StringsModel.getValue(StringsModel.member).length() > 0 ? StringsModel
							.getValue(StringsModel.member)
							: "Member");
			hostEdit = (EditText) findViewById(R.id.locationEdit);
			hostEdit
					.setHint(StringsModel.getValue(StringsModel.host).length() > 0 ? StringsModel
							.getValue(StringsModel.host)
							: "Host");
			locationEdit = (EditText) findViewById(R.id.speakerEdit);
			locationEdit.setHint(StringsModel
					.getValue(StringsModel.adv_location));
			keywordEdit = (EditText) findViewById(R.id.keywordEdit);
			keywordEdit.setHint(StringsModel.getValue(StringsModel.adv_keyword));
			
			// The fields are filled before the watchers below are attached, so these setText calls
			// don't write back into selValues or touch typesAdapter, which is still null at this
			// point.
			if (selValues != null) {
				memberEdit.setText(selValues.getAdvMember());
				hostEdit.setText(selValues.getAdvHost());
				locationEdit.setText(selValues.getAdvLocation());
				keywordEdit.setText(selValues.getAdvKeyword());				
			}

			memberEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Each watcher stores the text and refreshes the type list, so the
					// basic-search marker appears as soon as any field has text and disappears
					// when all four are empty.
					selValues.setAdvMember(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			locationEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvLocation(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			keywordEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvKeyword(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			hostEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvHost(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			basicSrchLayout = findViewById(R.id.basicLayout);

			// Close dismisses without calling the listener, so whatever was edited in the dialog
			// is dropped.
			findViewById(R.id.closeView).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((InputMethodManager) context
									.getSystemService(Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(
											getWindow().getDecorView()
													.getWindowToken(), 0);
							dismiss();
						}
					});

			Button done = (Button) findViewById(R.id.search);
			done.setText(StringsModel.getValue(StringsModel.search_btn));
			done.setTypeface(StaticData.typeface_bold);
			done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener, Search does nothing and the dialog stays open.
					if (listener != null) {
						((InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(
										getWindow().getDecorView()
												.getWindowToken(), 0);
						listener.onComplete(selValues);
						dismiss();
					}
				}

			});

			Button clear = (Button) findViewById(R.id.cancel);
			clear.setText(StringsModel.getValue(StringsModel.clear_all_btn));
			clear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(
									getWindow().getDecorView()
											.getWindowToken(), 0);

					if (listener != null) {
						// Null tells the listener to drop every criterion.
						listener.onComplete(null);
						dismiss();
					}
				}
			});

			// Must run here, before the user can type, because every text watcher calls
			// typesAdapter.
			loadTypes();

			// Set custom font to all text in this dialog
			CustomFont customFont = new CustomFont();
			customFont.overrideFonts(findViewById(android.R.id.content));

		} catch (Exception e) {
			// If any setup step throws, the error is only printed and the dialog shows whatever
			// views were configured up to that point.
			e.printStackTrace();
		}
	}

	/**
	 * valuesAdapter is created here but attached to valuesList only when a non-basic type is
	 * tapped.
	 */
	private void loadTypes() {
		mTypes.clear();
		mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
		mTypes.add(StringsModel.getValue(StringsModel.cd_category));

		typeList = (ListView) findViewById(R.id.advTypeList);
		valuesList = (ListView) findViewById(R.id.advValuesList);

		typesAdapter = new TypesAdapter();
		typeList.setAdapter(typesAdapter);
		valuesAdapter = new TypesValuesAdapter();
	}

	/**
	 * getItem and getItemId return placeholders; row taps are handled by a listener set on each
	 * row view in getView.
	 */
	private class TypesAdapter extends BaseAdapter {
		LayoutInflater mInflater = LayoutInflater.from(context);

		@Override
		public int getCount() {
			return mTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.name.setMaxLines(2);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
				holder.rb.setBackgroundResource(R.drawable.srch_sel);
				holder.name.setTypeface(StaticData.typeface_bold);
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.name.setText(mTypes.get(position));
				if(selType.equalsIgnoreCase(mTypes.get(position)))
					convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
				else
					convertView.setBackgroundColor(context.getResources().getColor(R.color.app_back_color));

				// The marker shows on the basic row if any of the four text fields is non-empty,
				// and on the category row if the stored id is non-empty and not "0". For example,
				// keyword "jazz" with category id "0" marks only the basic row.
				if((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) && (selValues.getAdvMember().length() > 0 || selValues.getAdvHost().length() > 0 || selValues.getAdvLocation().length() > 0 || selValues.getAdvKeyword().length() > 0)) ||
						(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category)) && selValues.getSelCategoryId().length() > 0 && !selValues.getSelCategoryId().equalsIgnoreCase("0")))
					holder.rb.setVisibility(View.VISIBLE);
				else
					holder.rb.setVisibility(View.INVISIBLE);

				// A new listener is set on every bind so that it captures the row's current
				// position, since row views are recycled.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selType = mTypes.get(position);
						typesAdapter.notifyDataSetChanged();
						if (mTypes.get(position).equalsIgnoreCase(
								StringsModel.getValue(StringsModel.basic_srch))) {
							basicSrchLayout.setVisibility(View.VISIBLE);
							valuesList.setVisibility(View.GONE);
						} else {
							basicSrchLayout.setVisibility(View.GONE);
							valuesList.setVisibility(View.VISIBLE);
							((InputMethodManager) context
									.getSystemService(Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(
											getWindow().getDecorView()
													.getWindowToken(), 0);
							valuesList.setAdapter(valuesAdapter);
							if (mTypes.get(position)
									.equalsIgnoreCase(
											StringsModel
													.getValue(StringsModel.cd_category))) {
								// Cache hit: mValues now refers to the same static names list, not
								// a copy. The highlighted name comes from the stored id; an
								// unknown id falls back to index 0.
								if (categoriesIds.size() > 0) {
									mValues = categoriesNames;
									selValue = categoriesNames
											.get(getPositionById(
													selValues.getSelCategoryId(),
													categoriesIds));
									valuesAdapter.notifyDataSetChanged();
								} else {
									// Otherwise the categories are fetched asynchronously, and the
									// list is filled in loadCategories' callback.
									loadCategories();
								}
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView name;
			ImageView rb;
		}
	}

	private class TypesValuesAdapter extends BaseAdapter {
		LayoutInflater mInflater = LayoutInflater.from(context);

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
				holder.name.setTypeface(StaticData.typeface_regular);
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// The row whose name matches selValue, ignoring case, is shown blue with the radio
				// button on; all other rows are black with it off.
				if (selValue.equalsIgnoreCase(mValues.get(position))) {
					holder.name.setTextColor(context.getResources().getColor(R.color.blue));
					holder.rb.setImageResource(R.drawable.radio_on);
				} else {
					holder.name.setTextColor(context.getResources().getColor(R.color.black));
					holder.rb.setImageResource(R.drawable.radio_off);
				}
				holder.name
						.setText(Utils.convertHTMLTEXT(mValues.get(position)));
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the category type stores a choice; it saves the id at the same
						// index as the tapped name.
						if (selType.equalsIgnoreCase(StringsModel
								.getValue(StringsModel.cd_category))) {
							selValue = categoriesNames.get(position);
							selValues
									.setSelCategoryId(categoriesIds.get(position));
						}
						valuesAdapter.notifyDataSetChanged();
						// The type list is refreshed too, so the category row's marker follows the
						// new id.
						typesAdapter.notifyDataSetChanged();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView name;
			ImageView rb;
		}
	}

	/**
	 * Case-insensitive linear search. It returns 0 both for a match at index 0 and for no match,
	 * so with ids ["5","7"] and id "" the first category becomes selected.
	 */
	private int getPositionById(String id, ArrayList<String> list) {
		for (int i = 0; i < list.size(); i++) {
			if (id.equalsIgnoreCase(list.get(i)))
				return i;
		}
		return 0;
	}

	/**
	 * Errors are ignored, so the values list stays as it was. On success the shared lists are
	 * replaced, mValues is pointed at them and the stored id picks the highlighted name.
	 */
	void loadCategories() {
		ProgramMethods.callProgramCategories(context, new AsyncDoneListListner() {

			@Override
			public void onError(String msg) {
			}

			@Override
			public void onCompleted(ArrayList<String> id_list, ArrayList<String> name_list) {
				// Clearing before addAll keeps a repeated fetch from duplicating entries.
				categoriesIds.clear();
				categoriesNames.clear();
				categoriesIds.addAll(id_list);
				categoriesNames.addAll(name_list);
				mValues = categoriesNames;
				// With an empty result, selValue keeps its previous value.
				if (categoriesNames.size() > 0)
					selValue = categoriesNames.get(getPositionById(
							selValues.getSelCategoryId(), categoriesIds));
				valuesAdapter.notifyDataSetChanged();
			}

		});
	}

}

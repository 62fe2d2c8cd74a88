/*
 * Shows a paged list of member questions for the conference, lets the signed-in user post a
 * question or delete their own, and opens the answers screen for a question. Questions arrive
 * through a callback in windows of 15 and are appended to the shared mQuestionBos list, which the
 * adapter reads directly. startIndex, endIndex, total_count and scrollList decide when scrolling
 * asks for the next window. Posting and deleting go through manageCircleQuestion, which resets and
 * reloads the list on a server result, and onResume does the same after a return from the answers
 * screen.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.util.LinkifyCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.Committeemethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.CircleQuestionListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class AskAMemberActivity extends BaseActivity {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.nodataLayout)
	LinearLayout nodataLayout;
	@BindView(R.id.recycler_layout)
	LinearLayout recyclerLayout;
	@BindView(R.id.searchkeyword)
	EditText adv;
	@BindView(R.id.searchclose)
	ImageView searchClose;
	@BindView(R.id.nodataTextView)
	TextView nodataTextView;
	private QuestionsAdapter adapter;
	/**
	 * Backing list read directly by the adapter. Each load appends to it, and it is cleared before
	 * any reload that starts again from the first item.
	 */
	private ArrayList<CircleQuestion_BO> mQuestionBos = new ArrayList<>();
	private MyLinearlayManager linearLayoutManager;
	/**
	 * Set to true only after a load returns a non-empty list. It is set back to false whenever a
	 * request starts, so the scroll listener asks for no further page while a load is pending or
	 * after an empty result.
	 */
	private boolean scrollList = false;
	/**
	 * startIndex and endIndex are the 1-based inclusive window of the next request, so the first
	 * page is items 1 to 15. total_count is the server total from the last response. selPosition
	 * is the adapter position scrolled to after a load.
	 */
	private int startIndex = 1, endIndex = 15, total_count = 0, selPosition = 0;
	/**
	 * Static, so it outlives this instance. callAnswers sets it and onResume consumes it to force
	 * a reload.
	 */
	public static boolean hasModifiedAnswers;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All setup runs inside one try block. A failure in any step skips the later steps, such
		// as attaching listeners or the first load, and is only printed.
		try {
			MenudrawerSupport menuDrawerSupport = new MenudrawerSupport();
			menuDrawerSupport.intializeMenudrawer(this, R.layout.recyclerview_layout);
			ButterKnife.bind(this);
			// Uses the configured tab name when one exists, and otherwise falls back to the fixed
			// title.
			String dpName = Utils.getTabDPNameById(96);
			if (dpName != null) {
				setTitle(dpName);
			} else {
				setTitle("Ask a Member");
			}
			TrackDetails trackDetails=new TrackDetails(this,"Ask a Member");
			initViews();
			actionListeners();
			loadQuestions();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void initViews() {
		linearLayoutManager = new MyLinearlayManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));
		recyclerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		adv.setTypeface(StaticData.typeface_italic);
		// Not focusable but clickable, so tapping this field opens the post dialog instead of
		// accepting typed text here.
		adv.setFocusable(false);
		adv.setClickable(true);
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		adv.setSingleLine(true);
		adv.setHint("Ask a Question");
	}

	void actionListeners() {
		adv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPostQuestionDialog();
			}
		});

		// Loads the next page of 15 questions when scrolled to the end of the list
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (dy > 0) {
					int visibleItemCount = linearLayoutManager.getItemCount();
					// The end of the list is reached when the first visible position plus the
					// number of attached children is at least the adapter's item count.
					if (recyclerView.getAdapter() != null && (linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()) >= visibleItemCount) {
						// The next window is requested only when the list holds exactly endIndex
						// items, meaning the last request filled its window. For example, with 15
						// items loaded and total_count 40, startIndex becomes 16, endIndex 30 and
						// selPosition 16.
						if (endIndex == visibleItemCount) {
							if (total_count > endIndex && scrollList) {
								if (NetworkCheck.CheckNetwork(AskAMemberActivity.this)) {
									startIndex = endIndex + 1;
									endIndex = endIndex + 15;
									selPosition = startIndex;
									loadQuestions();
								} else {
									Utils.showNetworkOfFAlert(AskAMemberActivity.this);
								}
							}
						}
					}
				}
			}
		});
	}

	void showPostQuestionDialog() {
		final Dialog dialog = new Dialog(AskAMemberActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.livecom_post_dialog);
		((TextView) dialog.findViewById(R.id.dialog_title)).setText("Ask a Question");
		final EditText editText = (EditText) dialog.findViewById(R.id.descriptionedit);
		editText.setHint("Ask a Question");
		TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				dialog.dismiss();
			}
		});
		final TextView post = (TextView) dialog.findViewById(R.id.post);
		post.setText(StringsModel.getValue(StringsModel.post));
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Post is enabled only while the trimmed text is non-empty. Its state before the
				// first edit comes from the layout, so the click handler checks the text again.
				if (s.toString().trim().length() > 0) {
					post.setEnabled(true);
				} else {
					post.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		dialog.findViewById(R.id.livecomments_view).setVisibility(View.GONE);
		post.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (editText.getText().toString().trim().length() > 0) {
					InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					dialog.dismiss();
					// Resetting selPosition to 0 makes the reload that follows a successful insert
					// scroll back to the top.
					selPosition = 0;
					// An id of "0" together with "Insert" asks the server to create a new
					// question.
					manageCircleQuestion(editText.getText().toString().trim(), "0", "Insert");
				} else {
					Utils.showToast(AskAMemberActivity.this, "Please enter question to post.");
				}
			}
		});
		// Consumes only back. Back also hides the keyboard before dismissing.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					dialog.dismiss();
				}
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		// The dialog is sized to fill the screen. The size is copied from the window's attributes
		// and applied only after show.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		CustomFont customFont = new CustomFont();
		customFont.overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();
		dialog.getWindow().setAttributes(layoutParams);
	}

	/**
	 * Posts the question, id and action type along with the signed-in user's conference and person
	 * ids to Committee/ManageCircleQuestion. Inserts send id "0", and deletes send an empty
	 * question with the question's id. With no network, only an alert is shown.
	 */
	void manageCircleQuestion(String question, String id, String type) {
		if (NetworkCheck.CheckNetwork(this)) {
			Utils.showProgessBar(this, true);
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("Id", id);
				jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
				jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
				jsonObject.put("Question", question);
				jsonObject.put("actionType", type);
				RESTServiceCall.callPostMethod(this, "Committee/ManageCircleQuestion", jsonObject, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error, JSONObject jsonObject) {
						// The progress bar is hidden for every response. The list is reset and
						// reloaded only when there is no error and ResultData is a JSON object;
						// other responses leave it as it was.
						Utils.showProgessBar(AskAMemberActivity.this, false);
						if (error == null && jsonObject != null) {
							if (jsonObject.optJSONObject("ResultData") != null) {
								// Only startIndex is reset, so the reload requests items 1 through
								// the current endIndex. After two pages, for example, it fetches 1
								// to 30 in one call and all loaded pages come back together.
								startIndex = 1;
								mQuestionBos.clear();
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
								loadQuestions();
							}
						}
					}
				});
			} catch (Exception e) {
			}
		} else {
			Utils.showNetworkOfFAlert(this);
		}
	}

	void loadQuestions() {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			// The list is cleared here only for the exact first window of 1 to 15. Reloads with a
			// larger endIndex depend on their caller having cleared it first, which
			// manageCircleQuestion and onResume do.
			if (startIndex == 1 && endIndex == 15) {
				mQuestionBos.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			scrollList = false;
			Committeemethods.callGetAllCircleQuestionsByConferenceId(this, "0", startIndex, endIndex, new CircleQuestionListener() {
				@Override
				public void onComplete(ArrayList<CircleQuestion_BO> questionBos, ArrayList<CircleAnswer_BO> answerBos, int total_count) {
					// Results are appended, so successive windows build up in order.
					mQuestionBos.addAll(questionBos);
					AskAMemberActivity.this.total_count = total_count;
					if (mQuestionBos.size() > 0) {
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
						// The adapter is created and attached on the first non-empty result. Later
						// results only notify it.
						if (adapter == null) {
							adapter = new QuestionsAdapter();
							recyclerView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						// Scrolls only when selPosition does not exceed the item count. After the
						// second page arrives it moves to position 16, the first item of the new
						// page.
						if (adapter.getItemCount() >= selPosition) {
							recyclerView.scrollToPosition(selPosition);
						}
						scrollList = true;
					} else {
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						scrollList = false;
					}
				}
			});
		} else {
			Utils.showNetworkOfFAlert(this);
		}
	}

	@Override
	public void onBackPressed() {
		// The screen closes only when Utils.onBackPressedFromFirstLevelScreens allows leaving it.
		// Otherwise back does nothing more here.
		if (Utils.onBackPressedFromFirstLevelScreens(this)) {
			finish();
		}
	}

	/**
	 * Reads mQuestionBos by position, so every change to that list must be followed by a notify
	 * call before the RecyclerView lays out again.
	 */
	public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.MyViewHolder> {
		class MyViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.name_text)
			TextView name;
			@BindView(R.id.viewedimage)
			ImageView icon;
			@BindView(R.id.nophoto_label)
			TextView noPhotoText;
			@BindView(R.id.daysago_text)
			TextView dayAgo;
			@BindView(R.id.question_text)
			TextView question;
			@BindView(R.id.answer_count_text)
			TextView noOfAnswers;
			@BindView(R.id.answerText)
			TextView ansTxt;
			@BindView(R.id.deleteText)
			TextView deleteTxt;
			@BindView(R.id.post_answer_layout)
			LinearLayout postAnswer;
			@BindView(R.id.delete_layout)
			LinearLayout delete;

			public MyViewHolder(View view) {
				super(view);
				// Fonts and the link colour are set once per holder when the row is created, not
				// on each bind.
				ButterKnife.bind(this, view);
				name.setTypeface(StaticData.typeface_regular);
				noPhotoText.setTypeface(StaticData.typeface_bold);
				dayAgo.setTypeface(StaticData.typeface_regular);
				question.setTypeface(StaticData.typeface_regular);
				ansTxt.setTypeface(StaticData.typeface_regular);
				deleteTxt.setTypeface(StaticData.typeface_regular);
				Utils.setBackgroundColor(noPhotoText);
				question.setLinkTextColor(ContextCompat.getColor(AskAMemberActivity.this, R.color.blue));
				question.setLinksClickable(true);
			}
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(AskAMemberActivity.this).inflate(R.layout.circle_question_row, parent, false));
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, final int position) {
			try {
				final CircleQuestion_BO questionBo = mQuestionBos.get(position);
				// Renders the poster's name in bold and a fixed colour, followed by the company
				// name, as HTML text.
				holder.name.setText(Utils.convertHTMLTEXT("<b><font color=\"#046fbf\">" + questionBo.getPersonName() + "</font></b> " + questionBo.getCompanyName()));
				holder.question.setText(Utils.convertHTMLTEXT(questionBo.getQuestion()));
				// Runs after setText so that web addresses, email addresses and phone numbers in
				// the question become links. Their taps pass through this activity's
				// startActivity.
				LinkifyCompat.addLinks(holder.question, Linkify.ALL);
				holder.dayAgo.setText(questionBo.getPostedDate());
				// The delete action is shown only for the signed-in user's own questions. The
				// click handler checks ownership again before deleting.
				if (questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
					holder.delete.setVisibility(View.VISIBLE);
				} else {
					holder.delete.setVisibility(View.GONE);
				}
				// A count of 1 shows "1 Answer", 3 shows "3 Answers", and 0 hides the label.
				if (questionBo.getTotalAnswers() > 0) {
					holder.noOfAnswers.setVisibility(View.VISIBLE);
					if (questionBo.getTotalAnswers() == 1) {
						holder.noOfAnswers.setText("1 Answer");
					} else {
						holder.noOfAnswers.setText(questionBo.getTotalAnswers() + " Answers");
					}
				} else {
					holder.noOfAnswers.setVisibility(View.GONE);
				}
				// When the photo id is null or blank, the image is hidden and the row shows the
				// text from getPhotoGUIDText instead.
				if (questionBo.getPhotoGuid() != null && questionBo.getPhotoGuid().trim().length() > 0) {
					holder.icon.setVisibility(View.VISIBLE);
					holder.noPhotoText.setVisibility(View.GONE);
					MyImageUtils.loadImage(AskAMemberActivity.this, questionBo.getPhotoGuid(), R.drawable.nophoto, holder.icon);
				} else {
					holder.icon.setVisibility(View.GONE);
					holder.noPhotoText.setVisibility(View.VISIBLE);
					holder.noPhotoText.setText(questionBo.getPhotoGUIDText());
				}
				holder.name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A person id of "0" shows the cannot_view_admin message instead of
						// opening a profile.
						if (!questionBo.getPersonId().equals("0")) {
							if (NetworkCheck.CheckNetwork(AskAMemberActivity.this)) {
								PeopleMethods.callPersonDetails(AskAMemberActivity.this, questionBo.getPersonId(), questionBo.getCompanyId(), 4, null);
							} else {
								Utils.showNetworkOfFAlert(AskAMemberActivity.this);
							}
						} else {
							Utils.showToast(AskAMemberActivity.this, StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
						}
					}
				});
				// The answer button and the answer count both open answers for the position
				// captured when this row was bound.
				holder.postAnswer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						callAnswers(position);
					}
				});
				holder.noOfAnswers.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						callAnswers(position);
					}
				});
				holder.delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
							// After a successful delete the list reloads from item 1 and scrolls
							// back to this position.
							selPosition = position;
							manageCircleQuestion("", questionBo.getId(), "delete");
						}
					}
				});
			} catch (Exception e) {
			}
		}

		@Override
		public int getItemCount() {
			return mQuestionBos.size();
		}
	}

	/**
	 * Passes the question through the static CircleAnswersActivity.questionBo field rather than
	 * through the intent. It also sets hasModifiedAnswers so that the list reloads when this
	 * screen resumes.
	 */
	void callAnswers(final int position) {
		selPosition = position;
		hasModifiedAnswers = true;
		CircleAnswersActivity.questionBo = mQuestionBos.get(position);
		startActivity(new Intent(AskAMemberActivity.this, CircleAnswersActivity.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so each return from the answers screen causes one
		// reload from item 1.
		if (hasModifiedAnswers) {
			hasModifiedAnswers = false;
			startIndex = 1;
			mQuestionBos.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			loadQuestions();
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Intercepts ACTION_VIEW intents whose data string Utils.canOverrideIntent accepts, which
		// includes links tapped in question text. Their target is shown in FloorPlan through its
		// static fields. Every other intent, including the one from callAnswers, goes to the
		// platform.
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
			FloorPlan.am_count = 11;
			FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
			FloorPlan.headerString = intent.getDataString();
			FloorPlan.isShowHome = true;
			// This intent has no action, so the nested call takes the super branch and cannot
			// loop.
			startActivity(new Intent(AskAMemberActivity.this, FloorPlan.class).putExtra("showDialog", true));
		} else {
			super.startActivity(intent);
		}
	}
}

/*
 * Shows a full-screen dialog where the user writes a new note or edits an existing one, and sends
 * it through NotesMethods.callManageNotes when the network is reachable. newInstance stores the
 * values in the fragment's arguments, and onCreateView reads them back, builds the form and wires
 * the save, cancel, close, back-image and back-key actions. Save sends the trimmed text at once,
 * while the other exits go through hanldeBack, which asks to save first when the text differs from
 * oldNote. onStop autosaves typed text while editing is still active. A finished request dismisses
 * the dialog, calls the listener unless the save came from onStop, and may finish the activity.
 */
package com.alrira.fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AddOrUpdateNoteDialogFragment extends DialogFragment {

	/**
	 * These are kept in the fragment's arguments, so each instance, and one that the system
	 * re-creates, reads its own. The listener is static: a second newInstance call replaces it for
	 * a dialog that is already open, and a re-created dialog has none.
	 */
	private String type, title, noteId, targetId, oldNote;
	/**
	 * Also makes the back image visible. With isCloseClicked it decides whether the hosting
	 * activity is finished after the dialog closes.
	 */
	private boolean closeActivityOnDismiss;
	/**
	 * Kept in step with the EditText by the text watcher on every change, and replaced with the
	 * trimmed text on save; addOrUpdateNote sends this field rather than reading the view.
	 */
	private String noteMsg;
	private static AsyncDoneListener listener;

	/**
	 * The values go in the fragment's arguments, which onCreateView reads back. noteId must not be
	 * null, because onCreateView calls noteId.equals. The value "0" selects add
	 * mode, and any other value selects update mode.
	 */
	public static AddOrUpdateNoteDialogFragment newInstance(String title,
			String type, String noteId, String targetId, String oldNote,
			boolean closeActivityOnDismiss, AsyncDoneListener listener) {
		Bundle args = new Bundle();
		args.putString("type", type);
		args.putString("title", title);
		args.putString("noteId", noteId);
		args.putString("targetId", targetId);
		args.putString("oldNote", oldNote);
		args.putBoolean("closeActivityOnDismiss", closeActivityOnDismiss);
		AddOrUpdateNoteDialogFragment.listener = listener;
		AddOrUpdateNoteDialogFragment f = new AddOrUpdateNoteDialogFragment();
		f.setArguments(args);
		f.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		return f;
	}

	/** The note text that was last sent, or the text being typed. */
	public String getNoteMsg() {
		return noteMsg;
	}

	private EditText notesText;
	/**
	 * isInNtstaking is true from view creation until a save, a back action or a new note's
	 * autosave, and onStop autosaves only while it is true.
	 */
	private boolean isInNtstaking = false, isCloseClicked = false;

	/**
	 * Runs again for a re-created dialog, so the arguments are read here and not cached elsewhere;
	 * the dialog-level listeners and the delayed keyboard call are also set up here, after
	 * getDialog() exists.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;
		type = getArguments().getString("type");
		title = getArguments().getString("title");
		noteId = getArguments().getString("noteId");
		targetId = getArguments().getString("targetId");
		oldNote = getArguments().getString("oldNote");
		closeActivityOnDismiss = getArguments().getBoolean("closeActivityOnDismiss");
		v = inflater.inflate(R.layout.updatepopdialog, container, false);
		((TextView) v.findViewById(R.id.notehint)).setText(StringsModel
				.getValue(StringsModel.notes_personal_use_text));
		((TextView) v.findViewById(R.id.notehint))
				.setTypeface(StaticData.typeface_regular);
		((TextView) v.findViewById(R.id.jujamatitle))
				.setTypeface(StaticData.typeface_regular);
		notesText = (EditText) v.findViewById(R.id.descriptionedit);
		notesText.setTypeface(StaticData.typeface_regular);
		notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		notesText.requestFocus();
		// The watcher is added before any setText below, so prefilling the text also sets noteMsg:
		// in add mode it becomes "", and in update mode it becomes oldNote.
		notesText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				noteMsg = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		Button update = (Button) v.findViewById(R.id.update);
		update.setTypeface(StaticData.typeface_bold);
		Button delete = (Button) v.findViewById(R.id.delete);
		delete.setVisibility(View.GONE);
		// Add mode starts empty with a hint, while update mode prefills oldNote only when it has
		// non-space characters.
		if (noteId.equals("0")) {
			((TextView) v.findViewById(R.id.jujamatitle)).setText(StringsModel
					.getStrings().optString(StringsModel.add_note));
			notesText.setText("");
			notesText.setHint(StringsModel.getStrings().optString(
					StringsModel.hint_enter_note));
			update.setText(StringsModel.getStrings().optString(
					StringsModel.save_btn));
		} else {
			((TextView) v.findViewById(R.id.jujamatitle)).setText(StringsModel
					.getStrings().optString(StringsModel.update_note));
			update.setText(StringsModel.getStrings().optString(
					StringsModel.save_btn));
			if (oldNote != null && oldNote.trim().length() > 0) {
				notesText.setText(oldNote);
				// Puts the cursor after the last character, e.g. oldNote "abc" gives position 3.
				notesText.setSelection(oldNote.length());
			}
		}
		// A non-empty title replaces the add or update heading set above, formatted into the
		// notes_on string and converted from HTML. Without a title, the heading changes only when
		// the activity's toString names one of the three viewers.
		if (title != null && title.length() > 0) {
			((TextView) v.findViewById(R.id.jujamatitle))
					.setText(Utils.convertHTMLTEXT(String.format(StringsModel
							.getValue(StringsModel.notes_on), title)));
		} else if ((getActivity().toString().contains("MyPDFViewer"))
				|| (getActivity().toString().contains("MyMuPDF"))
				|| (getActivity().toString().contains("AgendaDetailsDialog"))) {
			((TextView) v.findViewById(R.id.jujamatitle))
					.setText(Utils.convertHTMLTEXT(String.format(StringsModel
							.getValue(StringsModel.notes_on), Utils
							.getTabDPNameById(20))));
		}

		update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An existing note (noteId above zero) may be saved even when the text is blank,
				// but a new note needs visible text. For example, noteId "0" with "   " shows the
				// toast, while noteId "15" with "" sends an empty note.
				if ((Utils.checkNUll(noteId) == false && Integer
						.parseInt(noteId) > 0)
						|| notesText.getText().toString().trim().length() > 0) {
					// Cleared before dismiss, because dismissing stops the dialog and onStop would
					// otherwise send the same note a second time.
					isInNtstaking = false;
					if (getActivity() != null) {
						InputMethodManager mgr = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						mgr.hideSoftInputFromWindow(notesText.getWindowToken(),
								0);
					}
					noteMsg = notesText.getText().toString().trim();
					addOrUpdateNote(false);
					// Dismisses without waiting for the reply, and the completion callback calls
					// dismiss again when the request finishes.
					dismiss();
				} else {
					if (getActivity() != null) {
						Utils.showToast(
								getActivity(),
								StringsModel.getStrings().optString(
										StringsModel.alert_enter_note));
					}
				}
			}
		});
		v.findViewById(R.id.closeView).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only this button sets the flag, so only it can finish the activity;
						// cancel, the back image and the back key just close the dialog.
						isCloseClicked = true;
						hanldeBack();
					}
				});

		Button cancel = (Button) v.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getStrings().optString(
				StringsModel.cancel_btn));
		cancel.setTypeface(StaticData.typeface_regular);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hanldeBack();
			}
		});
		ImageView backImg = (ImageView) v.findViewById(R.id.backButton_dialog);
		if (closeActivityOnDismiss) {
			backImg.setVisibility(View.VISIBLE);
		}
		backImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hanldeBack();
			}
		});
		// Set only after every control is wired, which arms the onStop autosave.
		isInNtstaking = true;
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// The key-down is consumed, so the dialog's default back handling does not dismiss
				// it before hanldeBack's alert is answered. Only the key-down acts, so one press is
				// handled once.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					hanldeBack();
					return true;
				}
				return false;
			}
		});
		// The keyboard is forced open after a 100 ms delay, once the focused EditText has a window
		// token. The activity check skips this if the fragment was detached meanwhile.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (getActivity() != null) {
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInputFromWindow(notesText.getWindowToken(),
							InputMethodManager.SHOW_FORCED, 0);
				}
			}
		}, 100);
		return v;
	}

	/**
	 * Shared by every exit except save. It hides the keyboard and then decides whether to ask
	 * about saving. The flag is cleared afterwards, so a later onStop does not autosave even while
	 * the confirmation alert is still open.
	 */
	void hanldeBack() {
		if (getActivity() != null) {
			InputMethodManager mgr = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
		}
		checkAndshowSaveNotesDialog(notesText.getText().toString().trim());
		isInNtstaking = false;
	}

	/**
	 * s is the trimmed text, so trailing spaces alone do not count as a change: with oldNote "Buy
	 * milk" and text "Buy milk  " the dialog just closes. Empty text also closes without asking.
	 * OK sends noteMsg through addOrUpdateNote, which closes the dialog only when the request
	 * completes. If the network is down, the dialog stays open behind the network alert.
	 */
	void checkAndshowSaveNotesDialog(String s) {
		if (s.length() > 0 && !s.equals(oldNote)) {
			if (getActivity() != null) {
				MyAlertUtils
						.showConfirmationAlert(
								getActivity(),
								StringsModel.getStrings().optString(
										StringsModel.alert_auto_save_notes),
								StringsModel.getStrings().optString(
										StringsModel.ok_btn),
								StringsModel.getStrings().optString(
										StringsModel.cancel_btn), 0,
								new MyAlertListener() {

									@Override
									public void posBtnClicked() {
										addOrUpdateNote(false);
									}

									@Override
									public void negBtnClicked() {
										dismiss();
										if (isCloseClicked
												&& closeActivityOnDismiss
												&& getActivity() != null) {
											getActivity().finish();
										}
									}
								});
			}
		} else {
			dismiss();
			if (isCloseClicked && closeActivityOnDismiss
					&& getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	/**
	 * Does nothing without an attached activity, and shows the network alert when offline. The
	 * completion callback dismisses the dialog and calls the listener only for user-started saves.
	 * It finishes the activity under the same isCloseClicked rule as the close paths, and any
	 * exception thrown there, for example by dismiss, is printed and dropped.
	 */
	void addOrUpdateNote(final boolean isFromOnStop) {
		if (getActivity() != null) {
			if (NetworkCheck.CheckNetwork(getActivity())) {

				NotesMethods.callManageNotes(getActivity(), type, noteId,
						targetId, noteMsg, isFromOnStop, null,
						new AsyncDoneListener() {

							@Override
							public void onComplete(String data) {
								try {
									dismiss();
									if (listener != null && !isFromOnStop) {
										listener.onComplete(data);
									}
									if (isCloseClicked
											&& closeActivityOnDismiss
											&& getActivity() != null) {
										getActivity().finish();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
			} else {
				if (getActivity() != null) {
					Utils.showNetworkOfFAlert(getActivity());
				}
			}
		}
	}

	/**
	 * In update mode noteMsg already holds the prefilled oldNote, so leaving an untouched existing
	 * note still resends it. In add mode it is "" until the user types, so nothing is sent.
	 */
	@Override
	public void onStop() {
		super.onStop();
		// Save the typed note when the dialog is stopped while still editing
		if (isInNtstaking) {
			if (noteMsg != null && noteMsg.trim().length() > 0) {
				addOrUpdateNote(true);
				// The answer gives no id for a new note, so a new note is autosaved once only
				isInNtstaking = !noteId.equals("0");
			}
		}
	}

	/**
	 * The window is resized on each resume, before super.onResume, so the dialog fills the screen
	 * instead of using the default dialog size.
	 */
	@Override
	public void onResume() {
		LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		getDialog().getWindow().setAttributes(params);
		super.onResume();
	}
}

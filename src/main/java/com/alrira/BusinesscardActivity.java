/*
 * Shows three tabs of business cards: the user's collection of received and scanned cards (selTab
 * 0), the user's own cards (selTab 1), and people linked to card requests (selTab 2). Each tab
 * loads through a REST call that refills mbusinesscards or mPeople and then installs a fresh
 * RecyclerView adapter. Row menus pass a chosen card to other screens through their static fields,
 * email it as a vCard, add it to contacts, or push it over NFC or Bluetooth. Cards that arrive in
 * an NFC intent or a Bluetooth handler message open an accept dialog. The scan flow photographs a
 * card to a file Uri, decodes it scaled down, asks for a name and uploads the image as a scanned
 * card.
 */
package com.alrira;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcAdapter.CreateNdefMessageCallback;
import android.nfc.NfcAdapter.OnNdefPushCompleteCallback;
import android.nfc.NfcEvent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.RequestedPeople_BO;
import com.alrira.bo.SelectedPhotoRotate;
import com.alrira.dialog.ChooseVCardDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.dialog.TypesDialog.SelTypeListener;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.BusinessCardMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.gallery.util.ImageResizer;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab state lives in the static selTab and selFilterType, so a new instance opens on the tab and
 * filter that were last shown. Card and person lists live in instance fields that the adapters and
 * click handlers index by row position.
 */
public class BusinesscardActivity extends BaseActivity{

	/**
	 * The three segment labels act as tabs; setButtonBackgrounds swaps their selected and
	 * unselected drawables to match selTab.
	 */
	private TextView myCollections, myCards, requests;
	RecyclerView recyclerView;
	/**
	 * Rows for tabs 0 and 1 and for the scanned list. The received and scanned loaders clear and
	 * refill this same object, while the own-card loaders replace it with the callback's list.
	 * BusinessCardAdapter keeps the reference it was built with, ScannedCardsAdapter reads the
	 * field each time, and sendEmailWithVCF, addCardToAddressBook and shareviaNFC index into the
	 * field by row position.
	 */
	private ArrayList<Businesscard_BO> mbusinesscards = new ArrayList<Businesscard_BO>();
	/**
	 * Request code for the WRITE_CONTACTS prompt, matched in onRequestPermissionsResult to resume
	 * adding the card held in addVcardPosition.
	 */
	private final int MY_PERMISSIONS_REQUEST_CONTACT = 1212; 
	/**
	 * Labels for the filter dialog; the index picked there is the pos used to load data. Tab 0
	 * uses 0 for received cards and 1 for scanned cards; tab 2 uses 0 for received people and 1
	 * for requested people; tab 1 leaves the list empty.
	 */
	private ArrayList<String> mfilterTypes = new ArrayList<String>();
	/**
	 * Uri that the camera writes the captured photo to. Being static, it persists across instances
	 * of this activity in the same process, so onActivityResult can still rebuild the file path
	 * from its last segment.
	 */
	private static Uri mImageCaptureUri;
	private final int MY_PERMISSIONS_REQUEST_CAMERA = 101;
	/**
	 * The only request code that gets past the switch in onActivityResult into the captured-image
	 * handling.
	 */
	private static final int CAMERA_PHOTO = 100;
	/**
	 * Index into mfilterTypes, so it must stay 0 or 1 whenever that list is filled. The collection
	 * and requests tab clicks reset it to 0; the My Cards tab click leaves it as it is.
	 */
	public static int selFilterType ; 
	private String selCardId = "";
	/**
	 * 0 = collection, 1 = my cards, 2 = requests. The toolbar, filter labels, loaders, action
	 * buttons and row binding all branch on it, and any other value makes most of them do nothing.
	 */
	public static int selTab;
	/**
	 * The create and send buttons change meaning by tab: on tab 0 they request and scan a card, on
	 * tab 1 they create and send your own card.
	 */
	private TextView createCard, sendCard, exportCard, ftValue;
	private View exportdivider;
	private LinearLayout typeLayout;
	/**
	 * Target bounds passed to ImageResizer.calculateInSampleSize when the captured photo is
	 * decoded, and again when it is turned into upload bytes.
	 */
	private int REQ_WIDTH = 1024, REQ_HEIGHT = 1024;
	/**
	 * Rows for tab 2. callGetAllBusinessCardPeople clears and refills this object in place, and
	 * RequestsAdapter reads the field directly.
	 */
	private ArrayList<RequestedPeople_BO> mPeople = new ArrayList<RequestedPeople_BO>();
	/**
	 * Value of the "launchFor" extra. When it equals "pushAlerts", ignoring case, back simply
	 * finishes this activity.
	 */
	private String comingFrom;
	/**
	 * Static flag read by onBackPressed. When set, leaving this screen returns to the gamification
	 * report instead of going through the normal first-level exit.
	 */
	public static boolean isFromGamification;
	//For bluetooth communication
	private static final boolean D = true;
	// Message types sent from the BluetoothChatService Handler
	public static final int MESSAGE_STATE_CHANGE = 1;
	/**
	 * Codes for Message.what, handled by mHandler. Codes 1 to 5 are sent by BluetoothChatService.
	 */
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	/**
	 * Posted by the NFC push-complete callback so the follow-up work runs through mHandler instead
	 * of inside the NFC callback.
	 */
	private static final int MESSAGE_SENT_NFC = 6;
	/**
	 * Sent as FromPersonID in the collection and email-export URLs; it stays "0" unless other code
	 * assigns it.
	 */
	public static String senderId = "0";
	// Key names received from the BluetoothChatService Handler
	public static final String DEVICE_NAME = "device_name";
	public static final String TOAST = "toast";
	// Intent request codes
	private static final int REQUEST_CONNECT_DEVICE = 1;
	private static final int REQUEST_ENABLE_BT = 2;
	private static final int REQUEST_DISCOVERABLE_MODE = 3;
	// Name of the connected device
	private String mConnectedDeviceName = null;
	// Local Bluetooth adapter
	private BluetoothAdapter mBluetoothAdapter = null;
	// Member object for the chat services
	private BluetoothChatService mChatService = null;
	private static final String TAG = "BluetoothChat";
	/**
	 * Cards waiting to be sent. The Bluetooth one is set from the row menu and cleared after
	 * writeCard or when device picking is cancelled. The NFC one is read by the NDEF callback in
	 * nfcResult and cleared once a push completes.
	 */
	private Businesscard_BO dataSendThroughBT, dataSendThroughNFC;
	//For NFC
	private static final int REQUEST_NFC_MODE = 4;
	/**
	 * Stays null below API 16 or on devices without NFC; shareviaNFC shows a not-available toast
	 * in that case.
	 */
	private NfcAdapter mNfcAdapter;
	private static final int REQUEST_ADD_CONTACT = 10;
	/**
	 * Row index saved before the contacts permission prompt, because the permission callback
	 * carries no position and addCardToAddressBook reads this field instead.
	 */
	private int addVcardPosition;
	/**
	 * Captured card photo: decoded after the camera returns, rotated in place by the caption
	 * dialog, then compressed to PNG bytes for upload.
	 */
	private Bitmap bitmap;
	/**
	 * Path of the captured image. decodeBitmapFromFile treats it as a URL if it contains "http:"
	 * or "https:", and as a local file otherwise.
	 */
	private String filestring;
	/**
	 * Values taken from the caption dialog and sent with the scanned-card insert. The field named
	 * remarks is written through BusinesscardActivity.this because a local EditText in
	 * showAlertForCaption has the same name.
	 */
	private String cardTitle,remarks;

	/**
	 * Reuses the shared menu resource but hides its search and home items on this screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.searchButton).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}

	/**
	 * Back in the action bar routes through onBackPressed, so the push-alert, gamification and
	 * first-level exit rules apply to both kinds of back.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {

		case R.id.backButton:
			onBackPressed();
			return true;

		case R.id.homeButton:
			startActivity(new Intent(BusinesscardActivity.this, HomeScreen.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}	

	/**
	 * Builds the screen inside the shared menu drawer, fetches the Bluetooth and NFC adapters,
	 * loads the current tab, and wires the tab, action, filter and export buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All setup runs in one try; an exception anywhere only prints its trace, and every view
		// lookup and listener after the failing line is skipped.
		try{
			new MenudrawerSupport()
			.intializeMenudrawer(BusinesscardActivity.this, R.layout.businesscards_list);
			comingFrom = getIntent().getStringExtra("launchFor");
			// tab id of the business cards screen
			String title = Utils.getTabDPNameById(21);
			// A configured display name for tab 21 wins; when there is none, the localized default
			// business-cards title is used.
			if(title != null)
				setTitle(title);
			else
				setTitle(StringsModel.getStrings().optString(StringsModel.business_cards_title));
			((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			// The action bar strip takes the conference's configured top color, which must be a
			// string Color.parseColor accepts (for example "#1A2B3C"), or parseColor throws.
			findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(BusinesscardActivity.this)));
			myCollections = (TextView)findViewById(R.id.collections_txt);
			myCollections.setText(StringsModel.getValue(StringsModel.tab_mycollections));
			myCards = (TextView)findViewById(R.id.cards_txt);
			myCards.setText(StringsModel.getValue(StringsModel.mycards));
			requests = (TextView)findViewById(R.id.requests_txt);
			requests.setText(StringsModel.getValue(StringsModel.requests));
			createCard = (TextView)findViewById(R.id.create_card);
			sendCard = (TextView)findViewById(R.id.send_card);
			exportCard = (TextView)findViewById(R.id.export_card);
			exportCard.setText(StringsModel.getValue(StringsModel.export_cards));
			exportdivider = findViewById(R.id.export_divider);
			typeLayout = (LinearLayout)findViewById(R.id.typeLayout);
			TextView ftText = (TextView)findViewById(R.id.ft_text);
			ftText.setText(StringsModel.getValue(StringsModel.filter).toUpperCase(Locale.getDefault()));
			ftValue = (TextView)findViewById(R.id.ft_value);
			ftValue.setTypeface(StaticData.typeface_bold);

			// This may be null on devices without Bluetooth; onStart then creates no chat service,
			// and the Bluetooth row action shows a toast instead.
			mBluetoothAdapter = getBluetoothAdapter();

			// NFC push needs API 16, so below that mNfcAdapter stays null and the NFC row action
			// shows "not supported" before shareviaNFC is ever reached.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
				mNfcAdapter = getNFCAdapter();
			}
			new TrackDetails(this, "Businesscard");
			recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
			MyLinearlayManager mLayoutManager = new MyLinearlayManager(this);
			recyclerView.setLayoutManager(mLayoutManager);
			recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_back_color));
			// Filter labels are built before loading so ftValue shows mfilterTypes[selFilterType].
			// Because both static fields carry over, the screen reopens on the last tab and
			// filter.
			loadFilterTypes();
			loadCards();
			setButtonBackgrounds();
			// My Cards hides the filter row, so neither the filter index nor the labels are reset
			// here.
			myCards.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					selTab = 1;
					setButtonBackgrounds();
					loadCards();
				}
			});
			// The filter resets to 0 before loadCards and loadFilterTypes run, so the label shows
			// the first entry of the new tab's list.
			myCollections.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					selTab = 0;
					selFilterType = 0;
					setButtonBackgrounds();
					loadCards();
					loadFilterTypes();
				}
			});
			// Requests: the reset to 0 before loadCards makes the first load call
			// callGetAllBusinessCardPeople(0), which lists people who received cards.
			requests.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					selTab = 2;
					selFilterType = 0;
					setButtonBackgrounds();
					loadCards();
					loadFilterTypes();
				}
			});
			// On tab 1 this clears CreateBusinessCardActivity's static flags and toPersonId, then
			// fetches basic details for a new card. On tab 0 it opens the card-request screen. Tab
			// 2 hides the actions layout, so it has no branch here.
			createCard.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(selTab == 1){
						if(NetworkCheck.CheckNetwork(getApplicationContext())){
							CreateBusinessCardActivity.isManageCard=false;
							CreateBusinessCardActivity.isManageNotes=false;
							CreateBusinessCardActivity.toPersonId="";
							BusinessCardMethods.callGetBasicDetailsByPersonId(BusinesscardActivity.this);
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);}
					}else if(selTab == 0){
						startActivity(new Intent(BusinesscardActivity.this, RequestBusineesCard.class));
					}
				}
			});
			// On tab 1, send opens a chooser when there are several own cards, sends the only one
			// directly, or alerts when there are none. On tab 0 the same button is "scan card" and
			// opens the camera, asking for permission first on Marshmallow and later.
			sendCard.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(selTab == 1){
						if(mbusinesscards.size() > 1){
							new ChooseVCardDialog(BusinesscardActivity.this, mbusinesscards, new AsyncDoneListener() {

								@Override
								public void onComplete(String result) {
									ShareBusinessCard.cardId = result;
									ShareBusinessCard.isVcardShare = false;
									startActivity(new Intent(BusinesscardActivity.this, ShareBusinessCard.class));
								}
							}).show();
						}else if(mbusinesscards.size() == 1){
							ShareBusinessCard.cardId = mbusinesscards.get(0).getBusinessCardId();
							ShareBusinessCard.isVcardShare = false;
							startActivity(new Intent(BusinesscardActivity.this, ShareBusinessCard.class));
						}else
							Utils.showAlertDialog(BusinesscardActivity.this, StringsModel.getValue(StringsModel.alert_no_cards_to_send));
					}else if(selTab == 0){
						if(Utils.hasMarshmallow())
							checkCameraPermission();
						else
							callCamera();
					}
				}
			});
			// The chosen index drives the request directly: on tab 0, 0 loads received cards and
			// any other value loads scanned cards; on tab 2 the index goes to
			// callGetAllBusinessCardPeople. selFilterType is not changed here.
			findViewById(R.id.typeLayout).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					new TypesDialog(BusinesscardActivity.this,  ftValue.getText().toString(), mfilterTypes, new SelTypeListener() {
						@Override
						public void selectedPos(int pos) {
							// The label updates before the network check, so it shows the new
							// choice even when offline and no reload happens.
							ftValue.setText(mfilterTypes.get(pos));
							if(NetworkCheck.CheckNetwork(getApplicationContext())){
								if(selTab == 0){
									if(pos == 0)
										callGetAllReceivedBusinessCardsByPersonId();
									else
										callScannedBusinessCards();
								}else if(selTab == 2){
									callGetAllBusinessCardPeople(pos);
								}
							}else
								Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}
					}).show();
				}
			});
			// Export is offered only when the current list holds at least one card; the server
			// builds and emails the collection itself.
			exportCard.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(mbusinesscards.size() > 0)
						showExportCardDialog();
					else
						Utils.showAlertDialog(BusinesscardActivity.this, StringsModel.getValue(StringsModel.alert_no_cards_to_export));
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Applies selTab to the toolbar: texts, icons, which of export, filter and actions are
	 * visible, and which segment drawable is selected. Tab 2 hides the whole actions layout, so it
	 * leaves the button texts as they were.
	 */
	void setButtonBackgrounds(){
		if(selTab == 0){
			createCard.setText(StringsModel.getValue(StringsModel.request_card));
			createCard.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.request_vcard, 0, 0);
			sendCard.setText(StringsModel.getValue(StringsModel.scan_card));
			exportCard.setVisibility(View.VISIBLE);
			exportdivider.setVisibility(View.VISIBLE);
			typeLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);
			myCollections.setBackgroundResource(R.drawable.selected_left);
			myCards.setBackgroundResource(R.drawable.unselected_middle);
			requests.setBackgroundResource(R.drawable.unselected_right);
		}else if(selTab == 1){
			createCard.setText(StringsModel.getValue(StringsModel.createCard));
			createCard.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.create_vcard, 0, 0);
			sendCard.setText(StringsModel.getValue(StringsModel.send_card));
			exportCard.setVisibility(View.GONE);
			exportdivider.setVisibility(View.GONE);
			typeLayout.setVisibility(View.GONE);
			findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);
			myCollections.setBackgroundResource(R.drawable.unselected_left);
			myCards.setBackgroundResource(R.drawable.selected_middle);
			requests.setBackgroundResource(R.drawable.unselected_right);
		}else if(selTab == 2){
			typeLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.actionslayout).setVisibility(View.GONE);
			myCollections.setBackgroundResource(R.drawable.unselected_left);
			myCards.setBackgroundResource(R.drawable.unselected_middle);
			requests.setBackgroundResource(R.drawable.selected_right);
		}
	}


	/**
	 * Full-screen dialog whose email entry asks the server to mail the user's collection as an
	 * attachment; no card data is sent from the device.
	 */
	void showExportCardDialog(){
		final Dialog dialog = new Dialog(BusinesscardActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.export_vcard);
		((TextView)dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.export_vcards));
		((TextView)dialog.findViewById(R.id.title)).setText(StringsModel.getValue(StringsModel.export_vcards));
		((TextView)dialog.findViewById(R.id.title)).setTypeface(StaticData.typeface_bold);
		((TextView)dialog.findViewById(R.id.desc)).setText(StringsModel.getValue(StringsModel.export_cards_desc));
		TextView sendEmail = (TextView)dialog.findViewById(R.id.email);
		sendEmail.setText(StringsModel.getValue(StringsModel.email_cards));
		sendEmail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
					Utils.showProgessBar(BusinesscardActivity.this, true);
					// GET query that carries the user, the conference and senderId as
					// FromPersonID, the same triple used to load the collection.
					String getUrl = "BusinessCard/SendMyCollectionAsEmailWithAttachment?PersonId=" + UservaluesModel.getLoginUserValues().getUserId() +
							"&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&FromPersonID=" + senderId;
					RESTServiceCall.callGETMethod(BusinesscardActivity.this, getUrl, null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String result, JSONObject json) {
							Utils.showProgessBar(BusinesscardActivity.this, false);
							// In these REST callbacks a non-null result string is shown as an
							// alert, and json is read only when result is null. Here a blank
							// result string shows nothing at all.
							if(result != null){
								if(result.trim().length() > 0)
									Utils.showAlertDialog(BusinesscardActivity.this, result);
							}else{
								if(json != null && json.optJSONObject("ResultData") != null 
										&& json.optJSONObject("ResultData").optString("alertMessage") != null
										&& json.optJSONObject("ResultData").optString("alertMessage").trim().length() > 0){
									// The server's English success text, compared
									// case-insensitively after trimming, is replaced by the
									// localized success string; any other message is shown as the
									// server sent it.
									if(json.optJSONObject("ResultData").optString("alertMessage").trim().equalsIgnoreCase("Email sent successfully.")){
										Utils.showToast(BusinesscardActivity.this, StringsModel.getValue(StringsModel.alert_email_sent_success));
									}else{
										Utils.showToast(BusinesscardActivity.this, json.optJSONObject("ResultData").optString("alertMessage").trim());
									}
								}
							}


						}
					});
				}else{
					Utils.showNetworkOfFAlert(BusinesscardActivity.this);}
			}
		});
		// Close only dismisses the dialog; no request is made.
		dialog.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();					
			}
		});
		// Window attributes are copied, stretched to fill the screen in both directions, and
		// applied after show(), followed by the app font override for the dialog content.
		WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
		dialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
		dialogLayoutParams.width = LayoutParams.MATCH_PARENT;
		dialogLayoutParams.height = LayoutParams.MATCH_PARENT;
		dialog.show();
		dialog.getWindow().setAttributes(dialogLayoutParams);
		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
	}



	/**
	 * Opens the camera at once when CAMERA is already granted. Otherwise it requests the
	 * permission, and onRequestPermissionsResult calls callCamera, which re-checks and then
	 * reaches callCamera_.
	 */
	void checkCameraPermission() {
		try{
			if (ContextCompat.checkSelfPermission(BusinesscardActivity.this,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(BusinesscardActivity.this,
						new String[]{Manifest.permission.CAMERA},
						MY_PERMISSIONS_REQUEST_CAMERA);
			} else
				callCamera_();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entry point for the camera: on Marshmallow and later it goes through the permission check
	 * first, on older versions it launches at once.
	 */
	void callCamera(){
		if(Utils.hasMarshmallow())
			checkCameraPermission();
		else		
			callCamera_();
	}

	/**
	 * Launches the camera with EXTRA_OUTPUT so the full image is written to a new file, named from
	 * the current time in milliseconds (for example tmp_alrira_123456.jpg). onActivityResult
	 * rebuilds the path as capture folder plus the Uri's last segment, so that segment must equal
	 * the file name.
	 */
	void callCamera_(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File photo = new File(NetworkCheck.getImageCapFolder(this), "tmp_alrira_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
		// DeviceOreoSetting turns the file into the Uri handed to the camera; the result is kept
		// in the static field for onActivityResult.
		mImageCaptureUri = DeviceOreoSetting.changeOreoFileSettiongs(this,photo);
		intent.putExtra("android.intent.extra.screenOrientation", 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
		try {
			intent.putExtra("return-data", true);
			startActivityForResult(intent, CAMERA_PHOTO);
		} catch (ActivityNotFoundException e) {

			e.printStackTrace();
		}
	}


	/**
	 * Rebuilds the two filter labels for tab 0 or 2 and shows the one at selFilterType. On tab 1
	 * the list stays empty and ftValue keeps its old text.
	 */
	void loadFilterTypes(){
		mfilterTypes.clear();
		if(selTab == 0){
			mfilterTypes.add(StringsModel.getValue(StringsModel.cards_received));
			mfilterTypes.add(StringsModel.getValue(StringsModel.scanned_cards));
		}else if(selTab == 2){
			mfilterTypes.add(StringsModel.getValue(StringsModel.vcard_request_received));
			mfilterTypes.add(StringsModel.getValue(StringsModel.vcard_request_sent));
		}
		if(mfilterTypes.size() > 0)
			ftValue.setText(mfilterTypes.get(selFilterType));
	}

	/**
	 * Loads data for selTab when the network is up, otherwise shows the offline alert. Tab 0
	 * always loads received cards whatever selFilterType is; tab 1 loads the user's own cards; any
	 * other tab loads people for selFilterType.
	 */
	void loadCards(){
		if(NetworkCheck.CheckNetwork(getApplicationContext())){
			if(selTab == 0)
				callGetAllReceivedBusinessCardsByPersonId();
			else if(selTab == 1){
				// The own-card callback replaces mbusinesscards with the returned list, so its
				// emptiness decides between the adapter and the empty layout with its tip.
				BusinessCardMethods.callGetAllBusinessCardsByPersonId(this, new BusinessCardsListener() {

					@Override
					public void onComplete(ArrayList<Businesscard_BO> list) {
						mbusinesscards = list;
						if (mbusinesscards.size() > 0) {
							findViewById(R.id.nodataLayout).setVisibility(View.GONE);
							recyclerView.setAdapter(new BusinessCardAdapter(mbusinesscards));
						} else {
							findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

							((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_my_businesscards));
							((TextView)findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_my_businesscards));
							((TextView)findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
							findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
						}
					}
				});
			}else{
				callGetAllBusinessCardPeople(selFilterType);
			}
		}else{
			Utils.showNetworkOfFAlert(BusinesscardActivity.this);
		}
	}


	/**
	 * Returns the default NFC adapter, which the platform reports as null when the device has no
	 * NFC.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private NfcAdapter getNFCAdapter(){
		NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

		return mNfcAdapter;
	}

	/**
	 * From API 18 the adapter comes from BluetoothManager; earlier versions use the static
	 * BluetoothAdapter.getDefaultAdapter(). Either way the result can be null.
	 */
	@SuppressWarnings("deprecation")
	BluetoothAdapter getBluetoothAdapter(){
		BluetoothAdapter mBlueToothAdapter;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
			mBlueToothAdapter = getBluetoothAdapterForJBMR2();
		else
			mBlueToothAdapter = BluetoothAdapter.getDefaultAdapter();
		return mBlueToothAdapter;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	BluetoothAdapter getBluetoothAdapterForJBMR2(){
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		return bluetoothManager.getAdapter();
	}

	/**
	 * Recreates the Bluetooth chat service on every start, stopping any previous one first, so one
	 * service instance is bound to mHandler at a time. onResume starts it once Bluetooth is
	 * enabled.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// An intent extra callingActivity of 1 switches the action bar to its alternate menu.
		int callingActivity = getIntent().getIntExtra("callingActivity", 0);
		if(callingActivity == 1){
			changeActionBarMenu();
		}
		if(mBluetoothAdapter != null){
			if (mChatService != null) mChatService.stop();
			mChatService = new BluetoothChatService(this, mHandler, mBluetoothAdapter);
		}
	}

	/**
	 * Leaves in one of three ways: a push-alert launch just finishes; a gamification launch
	 * reopens the gamification report (refreshed when online, otherwise by clearing back to that
	 * screen) and finishes; anything else finishes only when
	 * Utils.onBackPressedFromFirstLevelScreens returns true.
	 */
	@Override
	public void onBackPressed() {
		if(comingFrom != null && comingFrom.equalsIgnoreCase("pushAlerts")){
			comingFrom = "";
			finish();
		}else if(isFromGamification){
			// Online, the report call takes over navigation. Offline, InAppGamificationActivity is
			// brought back with CLEAR_TOP. finish() runs in both cases.
			if(NetworkCheck.CheckNetwork(getApplicationContext())){
				GamificationMethods.callGetGamificationReportByPerson(BusinesscardActivity.this);
			}else
				startActivity(new Intent(BusinesscardActivity.this, InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		}else{
			// Utils decides whether this first-level screen may close; when it returns false the
			// activity stays open.
			if(Utils.onBackPressedFromFirstLevelScreens(this))
				finish();
		}
	}

	/**
	 * Loads scanned cards into mbusinesscards and shows them with ScannedCardsAdapter. Each row
	 * keeps only the id, person, conference, title, image URL and remarks, with remarks stored as
	 * notes.
	 */
	void callScannedBusinessCards(){
		Utils.showProgessBar(this, true);
		String getUrl = "BusinessCard/GetAllScannedBusinessCards?conferenceId=" +UservaluesModel.getLoginUserValues().getFkConferenceId() +
				"&personId=" + UservaluesModel.getLoginUserValues().getUserId();
		RESTServiceCall.callGETMethod(BusinesscardActivity.this, getUrl, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String result, JSONObject json) {
				// A non-blank result string is an error text, shown as an alert; a blank one falls
				// through to the json branch.
				if(result != null && result.trim().length() > 0){
					Utils.showProgessBar(BusinesscardActivity.this, false);
					Utils.showAlertDialog(BusinesscardActivity.this, result);
				}else if(json != null){
					Utils.showProgessBar(BusinesscardActivity.this, false);
					mbusinesscards.clear();
					// Rows are read only when ResultData.Data.Table exists; otherwise the list
					// stays cleared and the "no scanned cards" message is shown.
					if(json.optJSONObject("ResultData") != null
							&& json.optJSONObject("ResultData").optJSONObject("Data") != null
							&& json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null){
						JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
						for(int i = 0; i < array.length(); i++){
							JSONObject json_data = array.optJSONObject(i);
							if (json_data != null) {
								Businesscard_BO bo = new Businesscard_BO();
								// The scanned image URL goes into photo and the remarks into
								// notes; ScannedCardsAdapter shows the notes as the row title and
								// the photo as its thumbnail.
								bo.setBusinessCardId(json_data.optString("Id"));
								bo.setPersonId(json_data.optString("PersonId"));
								bo.setConferenceId(json_data.optString("ConferenceId"));
								bo.setCardTitle(json_data.optString("Title"));
								bo.setPhoto(json_data.optString("ScannedCopyURL"));
								bo.setNotes(json_data.optString("Remarks"));
								mbusinesscards.add(bo);
							}
						}	
					}
					// An empty result shows the no-data layout with the scanned-specific message.
					if (mbusinesscards.size() > 0) {
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
						recyclerView.setAdapter(new ScannedCardsAdapter());
					} else {
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

						((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_scanned_cards));
					}
				}
			}
		});
	}

	/**
	 * Loads cards other people shared with this user into mbusinesscards and shows them with
	 * BusinessCardAdapter; tab 0 rows hide the card title.
	 */
	private void callGetAllReceivedBusinessCardsByPersonId(){
		Utils.showProgessBar(this, true);
		String getUrl = "BusinessCard/GetAllReceivedBusinessCardsByPersonId?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+
				"&PersonId="+UservaluesModel.getLoginUserValues().getUserId()+"&FromPersonID=" + senderId;
		RESTServiceCall.callGETMethod(BusinesscardActivity.this, getUrl, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String result, JSONObject json) {
				// A non-null result string is an error. Otherwise json is read, and it has to be
				// non-null for the optJSONObject call that follows.
				if(result != null){
					Utils.showProgessBar(BusinesscardActivity.this, false);
					Utils.showAlertDialog(BusinesscardActivity.this, result);
				}else{
					Utils.showProgessBar(BusinesscardActivity.this, false);
					mbusinesscards.clear();
					// Each row of ResultData.Data.Table becomes one card; a missing Data or Table
					// leaves the list empty.
					JSONObject resultData = json.optJSONObject("ResultData");
					if(resultData != null && resultData.optJSONObject("Data") != null){
						JSONArray data = resultData.optJSONObject("Data").optJSONArray("Table");
						if(data != null){
							for (int i = 0; i < data.length(); i++) {
								Businesscard_BO bo = new Businesscard_BO();
								JSONObject json_data = data.optJSONObject(i);
								if (json_data != null) {
									// Id is the received-record id used for deleting and noting;
									// BusinessCardId is the card itself; SenderId is stored as
									// personId.
									bo.setReceivedCardId(json_data.optString("Id"));
									bo.setBusinessCardId(json_data.optString("BusinessCardId"));
									bo.setPersonId(json_data.optString("SenderId"));
									bo.setReceiverId(json_data.optString("ReceiverId"));
									bo.setFirstName(json_data.optString("FirstName"));
									bo.setLastName(json_data.optString("LastName"));
									// Where isNull is checked, a JSON null becomes "". Plain
									// optString turns a JSON null into the text "null", and those
									// fields (for example FirstName) keep that text.
									bo.setJobTitle(json_data.isNull("JobTitle")?"":json_data.optString("JobTitle"));
									bo.setCompanyName(json_data.optString("CompanyName"));
									bo.setPhoto(json_data.isNull("Photo")?"":json_data.optString("Photo"));
									bo.setAddress(json_data.isNull("Address")?"":json_data.optString("Address"));
									bo.setPrimaryEmail(json_data.optString("PrimaryEmail"));
									bo.setSecondaryEmail(json_data.isNull("SecondaryEmail")?"":json_data.optString("SecondaryEmail"));
									bo.setOfficePhone(json_data.isNull("OfficePhone")?"":json_data.optString("OfficePhone"));
									bo.setMobilePhone(json_data.isNull("MobilePhone")?"":json_data.optString("MobilePhone"));
									bo.setWebsite(json_data.isNull("Website")?"":json_data.optString("Website"));
									bo.setLinkedIn(json_data.isNull("LinkedIn")?"":json_data.optString("LinkedIn"));
									bo.setFacebook(json_data.isNull("Facebook")?"":json_data.optString("Facebook"));
									bo.setTwitter(json_data.isNull("Twitter")?"":json_data.optString("Twitter"));
									bo.setCreationMoment(json_data.optString("SharedMoment"));
									bo.setRevisionMoment(json_data.optString("RevisionMoment"));
									bo.setNotes(json_data.isNull("Notes")?"":json_data.optString("Notes"));
									bo.setLables(json_data.isNull("Lables")?"":json_data.optString("Lables"));
									bo.setQrCodeUrl(json_data.optString("QRCode"));
									bo.setPhotoText(json_data.optString("PhotoText"));
									mbusinesscards.add(bo);
								}
							}
						}
					}
					// An empty collection shows the collection-specific empty text and tip.
					if (mbusinesscards.size() > 0) {
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
						recyclerView.setAdapter(new BusinessCardAdapter(mbusinesscards));
					} else {
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

						((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_my_collection));
						((TextView)findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_my_collection));
						((TextView)findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Three outcomes: no adapter shows a toast; push enabled asks for confirmation and then
	 * registers the message and completion callbacks for this row's card; push disabled remembers
	 * the card and opens NFC or Android Beam settings, and nfcResult continues when that returns
	 * RESULT_OK.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	void shareviaNFC(final int position){
		if(mNfcAdapter == null){
			Utils.showToast(BusinesscardActivity.this, StringsModel.getStrings().optString(StringsModel.nfc_not_avail));
		}else if(mNfcAdapter.isNdefPushEnabled()){
			MyAlertUtils.showInfoAlert(BusinesscardActivity.this, 
					StringsModel.getStrings().optString(StringsModel.prompt_nfc_share_msg),
					new MyAlertListener() {
				@Override
				public void posBtnClicked() {
					// Each time a device is in range, the card at position is read again from
					// mbusinesscards, so the row must still be at the same index.
					mNfcAdapter.setNdefPushMessageCallback(new CreateNdefMessageCallback() {
						@Override
						public NdefMessage createNdefMessage(NfcEvent arg0) {
							try{
								dataSendThroughNFC = mbusinesscards.get(position);
								Hashtable<String, String> hashTable =  new Hashtable<String, String>();
								hashTable.put("CardTitle", dataSendThroughNFC.getCardTitle());
								hashTable.put("ConferenceId", dataSendThroughNFC.getConferenceId());
								hashTable.put("PersonId", dataSendThroughNFC.getPersonId());
								hashTable.put("Photo", dataSendThroughNFC.getPhoto());
								hashTable.put("FirstName", dataSendThroughNFC.getFirstName());
								hashTable.put("LastName", dataSendThroughNFC.getLastName());
								hashTable.put("CompanyName", dataSendThroughNFC.getCompanyName());
								hashTable.put("Address", dataSendThroughNFC.getAddress());
								hashTable.put("JobTitle", dataSendThroughNFC.getJobTitle());
								hashTable.put("Facebook", dataSendThroughNFC.getFacebook());
								hashTable.put("Twitter", dataSendThroughNFC.getTwitter());
								hashTable.put("LinkedIn", dataSendThroughNFC.getLinkedIn());
								hashTable.put("MobilePhone", dataSendThroughNFC.getMobilePhone());
								hashTable.put("OfficePhone", dataSendThroughNFC.getOfficePhone());
								hashTable.put("PrimaryEmail", dataSendThroughNFC.getPrimaryEmail());
								hashTable.put("SecondaryEmail", dataSendThroughNFC.getSecondaryEmail());
								hashTable.put("Website", dataSendThroughNFC.getWebsite());
								hashTable.put("LoggedInUserId", UservaluesModel.getLoginUserValues().getUserId());
								hashTable.put("CardId", dataSendThroughNFC.getBusinessCardId());
								hashTable.put("QrCodeUrl", dataSendThroughNFC.getQrCodeUrl());

								// The JSON keys must match the getString calls in
								// processNFCIntent, where a missing key ends with a JSONException.
								// Hashtable rejects null values, so a null field throws
								// NullPointerException here and the catch returns null, so no
								// message is pushed.
								JSONObject jsonObj = new JSONObject(hashTable);
								String s = jsonObj.toString();
								// The MIME record type is application/ plus the package name, and
								// the Android Application Record added next makes the receiving
								// device open this app.
								NdefRecord ndef = NdefRecord.createMime("application/" + getPackageName(), s.getBytes());
								NdefMessage msg = new NdefMessage(ndef, NdefRecord.createApplicationRecord(getPackageName())); 
								return msg;
							}catch(Exception e){
								e.printStackTrace();
							}
							return null;
						}
					}, BusinesscardActivity.this);
					// Registered once the user confirms; it reports a finished push by posting
					// MESSAGE_SENT_NFC to mHandler.
					mNfcAdapter.setOnNdefPushCompleteCallback(new OnNdefPushCompleteCallback() {

						@Override
						public void onNdefPushComplete(NfcEvent arg0) {
							mHandler.obtainMessage(MESSAGE_SENT_NFC).sendToTarget();
						}
					}, BusinesscardActivity.this);
				}
				@Override
				public void negBtnClicked() {
				}
			});
		}else{
			// Settings return to onActivityResult under REQUEST_NFC_MODE, and nfcResult shares
			// dataSendThroughNFC, so the card is stored before either settings screen opens.
			MyAlertUtils.showConfirmationAlert(BusinesscardActivity.this, StringsModel.getValue(StringsModel.prompt_nfc_turn_on_msg), 
					StringsModel.getValue(StringsModel.ok_btn), StringsModel.getValue(StringsModel.cancel_btn),0,
					new MyAlertListener() {
				@Override
				public void posBtnClicked() {
					dataSendThroughNFC = mbusinesscards.get(position);
					if(!mNfcAdapter.isEnabled()){
						startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), REQUEST_NFC_MODE);
					}else if(!mNfcAdapter.isNdefPushEnabled()){
						startActivityForResult( new Intent(Settings.ACTION_NFCSHARING_SETTINGS), REQUEST_NFC_MODE);
					}
				}

				@Override
				public void negBtnClicked() {
				}
			});
		}
	}



	/**
	 * Binds full card rows for tabs 0 and 1. The list is the reference passed in, and every row
	 * listener indexes it with the position captured at bind time.
	 */
	public class BusinessCardAdapter extends RecyclerView.Adapter<BusinessCardAdapter.BusinessCardHolder>{
		List<Businesscard_BO> businesscard_bos;
		/**
		 * Side length in pixels of the square a downloaded QR bitmap is scaled to.
		 */
		int qrSize = getResources().getDimensionPixelSize(R.dimen.qrCodeImageWIdth);
		public BusinessCardAdapter(List<Businesscard_BO> postBOs) {
			this.businesscard_bos = postBOs;
		}
		@Override
		public BusinessCardHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			// Each row inflates businesscard_row with parent but attachToRoot false, as
			// RecyclerView requires.
			View view = LayoutInflater.from(BusinesscardActivity.this).inflate(R.layout.businesscard_row, parent, false);

			return new BusinessCardHolder(view);
		}

		/**
		 * Caches the row's views once per inflation; the no-photo label gets the app background
		 * color here.
		 */
		class BusinessCardHolder extends RecyclerView.ViewHolder {
			TextView tilte,name,jobtile,company,office_phone,mobile,address,primaryEmail,secondaryEmail,website;
			ImageView facebook,twitter,linkedin,weblink,more;
			ImageView icon;
			FrameLayout iconLayout;
			TextView noPhotoText;
			ImageView qrCodeView;

			public BusinessCardHolder(View view) {
				super(view);
				tilte = (TextView) view.findViewById(R.id.card_title);
				name = (TextView) view.findViewById(R.id.viewedname);
				jobtile = (TextView) view.findViewById(R.id.viewednameandstate);
				icon = (ImageView) view.findViewById(R.id.viewedimage);
				company = (TextView) view.findViewById(R.id.viewednext);
				office_phone = (TextView) view.findViewById(R.id.officephone);
				mobile = (TextView) view.findViewById(R.id.mobile);
				address = (TextView) view.findViewById(R.id.address);
				primaryEmail = (TextView) view.findViewById(R.id.primary_email);
				secondaryEmail = (TextView) view.findViewById(R.id.secondary_email);
				website = (TextView) view.findViewById(R.id.website);
				facebook = (ImageView) view.findViewById(R.id.facebook);
				twitter = (ImageView) view.findViewById(R.id.twitter);
				linkedin = (ImageView) view.findViewById(R.id.linkedin);
				weblink = (ImageView) view.findViewById(R.id.web);
				more = (ImageView) view.findViewById(R.id.more);
				iconLayout = (FrameLayout) view.findViewById(R.id.iconLayout);
				noPhotoText = (TextView)view.findViewById(R.id.nophoto_label);
				Utils.setBackgroundColor(noPhotoText);
				qrCodeView = (ImageView) view.findViewById(R.id.qrCodeView);
			}
		}

		/**
		 * Each optional field is shown only when its trimmed text is non-empty and not "NA", and
		 * it is hidden otherwise. Both branches always set visibility because recycled views keep
		 * their old state.
		 */
		@Override
		public void onBindViewHolder(BusinessCardHolder holder,final int position) {


			holder.tilte.setTypeface(StaticData.typeface_bold);
			holder.name.setTypeface(StaticData.typeface_bold);
			holder.jobtile.setTypeface(StaticData.typeface_italic);
			holder.company.setTypeface(StaticData.typeface_regular);
			holder.office_phone.setTypeface(StaticData.typeface_regular);
			holder.mobile.setTypeface(StaticData.typeface_regular);
			holder.address.setTypeface(StaticData.typeface_regular);
			holder.primaryEmail.setTypeface(StaticData.typeface_regular);
			holder.secondaryEmail.setTypeface(StaticData.typeface_regular);
			holder.website.setTypeface(StaticData.typeface_regular);
			// Getters are trimmed without null checks; a null throws, and the catch leaves the
			// rest of that row unbound.
			try{
				// The collection tab hides card titles; the own-card tab shows each card's title.
				if(selTab == 0){
					holder.tilte.setVisibility(View.GONE);
				}else{
					holder.tilte.setText(businesscard_bos.get(position).getCardTitle());
					holder.tilte.setVisibility(View.VISIBLE);
				}
				// Name joins "first " and "last" after dropping empty or "NA" parts: John/Smith
				// gives "John Smith", NA/Smith gives "Smith", and John/NA gives "John " with a
				// trailing space.
				String fName ="";
				String lName ="";
				String name="";
				if(businesscard_bos.get(position).getFirstName().trim().length() >0
						&& !businesscard_bos.get(position).getFirstName().trim().equals("NA")){
					fName = businesscard_bos.get(position).getFirstName().trim()+" ";
				}
				if(businesscard_bos.get(position).getLastName().trim().length() >0
						&& !businesscard_bos.get(position).getLastName().trim().equals("NA")){
					lName = businesscard_bos.get(position).getLastName().trim();
				}
				name =fName+lName;

				if(!name.equals("")){
					holder.name.setText(name);
					holder.name.setVisibility(View.VISIBLE);}
				else
					holder.name.setVisibility(View.GONE);
				// Picasso loads the photo with nophoto as both placeholder and error image.
				// Without a photo, PhotoText is shown over the nophoto image.
				if(businesscard_bos.get(position).getPhoto()!= null && businesscard_bos.get(position).getPhoto().trim().length()>0 
						&& !businesscard_bos.get(position).getPhoto().trim().equals("NA")){
					Picasso.with(BusinesscardActivity.this).load(businesscard_bos.get(position).getPhoto()).error(R.drawable.nophoto).placeholder(R.drawable.nophoto).into(holder.icon);
					holder.noPhotoText.setVisibility(View.GONE);
				}else{
					holder.icon.setImageResource(R.drawable.nophoto);
					holder.noPhotoText.setText(businesscard_bos.get(position).getPhotoText());
					holder.noPhotoText.setVisibility(View.VISIBLE);
				}
				if(businesscard_bos.get(position).getJobTitle().trim().length() >0
						&& !businesscard_bos.get(position).getJobTitle().trim().equals("NA")){
					holder.jobtile.setText(businesscard_bos.get(position).getJobTitle());
					holder.jobtile.setVisibility(View.VISIBLE);}
				else
					holder.jobtile.setVisibility(View.GONE);
				if(businesscard_bos.get(position).getCompanyName().trim().length() >0
						&& !businesscard_bos.get(position).getCompanyName().trim().equals("NA")){
					holder.company.setText(businesscard_bos.get(position).getCompanyName());
					holder.company.setVisibility(View.VISIBLE);}
				else
					holder.company.setVisibility(View.GONE);
				// Phones get "O: " and "M: " prefixes for display; the dial intents below use the
				// raw trimmed number.
				if(businesscard_bos.get(position).getOfficePhone().trim().length() >0 && !businesscard_bos.get(position).getOfficePhone().trim().equals("NA")){
					holder.office_phone.setText("O: "+businesscard_bos.get(position).getOfficePhone());
					holder.office_phone.setVisibility(View.VISIBLE);
				}else
					holder.office_phone.setVisibility(View.GONE);
				if(businesscard_bos.get(position).getMobilePhone().trim().length() >0 && !businesscard_bos.get(position).getMobilePhone().trim().equals("NA")){
					holder.mobile.setText("M: "+businesscard_bos.get(position).getMobilePhone());
					holder.mobile.setVisibility(View.VISIBLE);}
				else
					holder.mobile.setVisibility(View.GONE);
				// ACTION_DIAL only opens the dialer with the number filled in, so no call
				// permission is involved; failures are caught and printed.
				holder.office_phone.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try{
							Intent callIntent = new Intent(Intent.ACTION_DIAL);
							callIntent.setData(Uri.parse("tel:" +businesscard_bos.get(position).getOfficePhone().trim()));
							startActivity(callIntent);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				holder.mobile.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try{
							Intent callIntent = new Intent(Intent.ACTION_DIAL);
							callIntent.setData(Uri.parse("tel:" +businesscard_bos.get(position).getMobilePhone().trim()));
							startActivity(callIntent);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				// The address is trimmed once and shown unchanged here, commas included; only
				// acceptBusinesscard turns commas into line breaks for display.
				String address = businesscard_bos.get(position).getAddress().trim();
				if(address != null && address.length() > 0 && !address.equals("NA")){
					holder.address.setText(address);
					holder.address.setVisibility(View.VISIBLE);}
				else
					holder.address.setVisibility(View.GONE);
				// Both emails show with an "E: " prefix, and tapping one opens a mailto: compose
				// intent for that address.
				if(businesscard_bos.get(position).getPrimaryEmail().trim().length() >0 
						&& !businesscard_bos.get(position).getPrimaryEmail().trim().equals("NA")){
					holder.primaryEmail.setText("E: "+businesscard_bos.get(position).getPrimaryEmail());holder.primaryEmail.setVisibility(View.VISIBLE);
				}else
					holder.primaryEmail.setVisibility(View.GONE);
				if(businesscard_bos.get(position).getSecondaryEmail().trim().length() >0 
						&& !businesscard_bos.get(position).getSecondaryEmail().trim().equals("NA")){
					holder.secondaryEmail.setText("E: "+businesscard_bos.get(position).getSecondaryEmail());holder.secondaryEmail.setVisibility(View.VISIBLE);
				}else
					holder.secondaryEmail.setVisibility(View.GONE);
				holder.primaryEmail.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try{
							Intent intent = new Intent(Intent.ACTION_SENDTO);
							intent.setData(Uri.parse("mailto:" + businesscard_bos.get(position).getPrimaryEmail().trim()));
							startActivity(intent);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				holder.secondaryEmail.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try{
							Intent intent = new Intent(Intent.ACTION_SENDTO);
							intent.setData(Uri.parse("mailto:" + businesscard_bos.get(position).getSecondaryEmail().trim()));
							startActivity(intent);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				// Website text gets a "W: " prefix; its click handler opens the site in FloorPlan.
				if(businesscard_bos.get(position).getWebsite().trim().length() >0 && !businesscard_bos.get(position).getWebsite().trim().equals("NA")){
					holder.website.setText("W: "+businesscard_bos.get(position).getWebsite());holder.website.setVisibility(View.VISIBLE);}
				else
					holder.website.setVisibility(View.GONE);
				// The separate web icon is always hidden in this list; only the website text opens
				// the site.
				holder.weblink.setVisibility(View.GONE);
				// Social icons only signal that a link exists; tapping one opens its URL in
				// FloorPlan.
				if(businesscard_bos.get(position).getLinkedIn().trim().length() >0 && !businesscard_bos.get(position).getLinkedIn().trim().equals("NA")){
					holder.linkedin.setVisibility(View.VISIBLE);
				}
				else
					holder.linkedin.setVisibility(View.GONE);
				if(businesscard_bos.get(position).getTwitter().trim().length() >0 && !businesscard_bos.get(position).getTwitter().trim().equals("NA")){
					holder.twitter.setVisibility(View.VISIBLE);
				}
				else
					holder.twitter.setVisibility(View.GONE);
				if(businesscard_bos.get(position).getFacebook().trim().length() >0 && !businesscard_bos.get(position).getFacebook().trim().equals("NA")){
					holder.facebook.setVisibility(View.VISIBLE);
				}
				else
					holder.facebook.setVisibility(View.GONE);
				// Per-row menu built from the people_options layout with its entries relabelled.
				// Tab 0 offers email vCard, add to contacts, delete, edit and notes. Other tabs
				// offer share in app, Bluetooth (hidden), NFC, email vCard, vCard share, edit and
				// delete.
				holder.more.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						final MyDialog dialog = new MyDialog(BusinesscardActivity.this);
						dialog.setContentView(R.layout.people_options);

						// The dialog title uses the same name rule as the row, and falls back to a
						// generic "business card" label when both parts are empty or NA.
						if(selTab == 0){	
							String fName = "";
							String lName = "";
							String name = "";

							if(businesscard_bos.get(position).getFirstName().trim().length() >0 && !businesscard_bos.get(position).getFirstName().trim().equals("NA")){
								fName = businesscard_bos.get(position).getFirstName().trim()+" ";
							}

							if(businesscard_bos.get(position).getLastName().trim().length() >0 && !businesscard_bos.get(position).getLastName().trim().equals("NA")){
								lName = businesscard_bos.get(position).getLastName().trim();
							}

							name = fName + lName;

							if(!name.equals(""))
								dialog.setTitle(name);
							else
								dialog.setTitle(StringsModel.getStrings().optString(StringsModel.business_card));
							TextView requestMeeting = (TextView) dialog.findViewById(R.id.requestMetting);
							TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
							TextView fav = (TextView) dialog.findViewById(R.id.fav);
							TextView follow = (TextView) dialog.findViewById(R.id.follow);
							TextView note = (TextView) dialog.findViewById(R.id.note);
							dialog.findViewById(R.id.likeView).setVisibility(View.GONE);

							requestMeeting.setText(StringsModel.getStrings().optString(StringsModel.export_via_email));
							sendMessage.setText(StringsModel.getStrings().optString(StringsModel.add_to_addressbook));
							note.setText(StringsModel.getStrings().optString(StringsModel.delete));
							follow.setText(StringsModel.getStrings().optString(StringsModel.edit));
							// The note entry reads "edit note" when the card already has notes,
							// and "add a note" otherwise.
							fav.setText(businesscard_bos.get(position).getNotes().trim().length() >0?
									StringsModel.getStrings().optString(StringsModel.edit_note):
										StringsModel.getStrings().optString(StringsModel.add_a_note));
							requestMeeting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_new, 0, 0, 0);
							sendMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_vcard, 0, 0, 0);
							note.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);
							follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);
							fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_note, 0, 0, 0);
							// The note dialog saves against the received-record id and the
							// sender's personId; when it completes, loadCards reloads the current
							// tab.
							fav.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									String name = businesscard_bos.get(position).getFirstName() + " " + businesscard_bos.get(position).getLastName();
									// The dialog heading joins the raw first and last names
									// without the NA filtering used elsewhere.
									AddOrUpdateNoteDialogFragment.newInstance(name, "businesscard",
											businesscard_bos.get(position).getReceivedCardId(), businesscard_bos.get(position).getPersonId(), businesscard_bos.get(position).getNotes(), false,
											new AsyncDoneListener() {
										
										@Override
										public void onComplete(String result) {
											loadCards();
										}
									}).show(getFragmentManager(), "add_note");
								}
							});
							// On this tab the "request meeting" view is relabelled to email the
							// card as a .vcf attachment.
							requestMeeting.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									sendEmailWithVCF(position);
								}
							});
							// The row index is saved in addVcardPosition before the permission
							// check, because the permission result callback cannot carry it.
							sendMessage.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									addVcardPosition = position;
									if(Utils.hasMarshmallow()){
										try{
											checkContactPermissionEnabled();
										}catch(Exception e){
											e.printStackTrace();
										}
									}else
										addCardToAddressBook();
								}
							});
							// Delete uses the received-record id, not the card id, so only this
							// user's copy of the shared card is removed.
							note.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									if(NetworkCheck.CheckNetwork(BusinesscardActivity.this))
										callDeleteReceivedBusinessCard(businesscard_bos.get(position).getReceivedCardId());
									else
										Utils.showNetworkOfFAlert(BusinesscardActivity.this);
								}
							});
							// Passes the card to CreateBusinessCardActivity through its static
							// fields; isManageNotes true with isManageCard false marks this
							// collection edit, while the own-card edit below sets the reverse.
							follow.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									CreateBusinessCardActivity.businesscard_BO = businesscard_bos.get(position);
									CreateBusinessCardActivity.isManageNotes = true;
									CreateBusinessCardActivity.isManageCard = false;
									CreateBusinessCardActivity.toPersonId = "";
									startActivity(new Intent(BusinesscardActivity.this, CreateBusinessCardActivity.class));
								}
							});
						}else{
							// Own cards are titled by card title, and the extra downloadVCard view
							// is reused as the delete entry.
							dialog.setTitle(businesscard_bos.get(position).getCardTitle());
							TextView requestMeeting = (TextView) dialog.findViewById(R.id.requestMetting);
							TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
							TextView fav = (TextView) dialog.findViewById(R.id.fav);
							TextView follow = (TextView) dialog.findViewById(R.id.follow);
							TextView note = (TextView) dialog.findViewById(R.id.note);
							TextView likeView = (TextView) dialog.findViewById(R.id.likeView);
							TextView downloadView = (TextView) dialog.findViewById(R.id.downloadVCard);
							downloadView.setVisibility(View.VISIBLE);
							requestMeeting.setText(StringsModel.getStrings().optString(StringsModel.share_via_app));
							sendMessage.setText(StringsModel.getStrings().optString(StringsModel.share_via_BT));
							fav.setText(StringsModel.getStrings().optString(StringsModel.share_via_NFC));
							follow.setText(StringsModel.getStrings().optString(StringsModel.export_via_email));
							note.setText(StringsModel.getStrings().optString(StringsModel.share_vcard));
							likeView.setText(StringsModel.getStrings().optString(StringsModel.edit));
							downloadView.setText(StringsModel.getStrings().optString(StringsModel.delete));
							requestMeeting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_new, 0, 0, 0);
							sendMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bluetooth, 0, 0, 0);
							fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nfc, 0, 0, 0);
							follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_new, 0, 0, 0);
							note.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_new, 0, 0, 0);
							likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);
							downloadView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);
							// Opens in-app sharing for this card id with isVcardShare false; the
							// vCard share entry below opens the same screen with it true.
							requestMeeting.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									ShareBusinessCard.isVcardShare = false;
									ShareBusinessCard.cardId = businesscard_bos.get(position).getBusinessCardId();
									startActivity(new Intent(BusinesscardActivity.this, ShareBusinessCard.class));
								}
							});
							// The Bluetooth entry is hidden, but its listener stays attached.
							sendMessage.setVisibility(View.GONE);
							// Asks the user to make the device discoverable for 300 seconds.
							// onActivityResult continues only when the result code equals that
							// duration, which is what Android returns when the user accepts, so
							// the two values must change together.
							sendMessage.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									try{
										if (mBluetoothAdapter != null) {
											dataSendThroughBT = businesscard_bos.get(position); 
											// The card is stored before the request so the handler
											// can write it once a connection is made.
											Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
											discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
											startActivityForResult(discoverableIntent, REQUEST_DISCOVERABLE_MODE);
										}else{
											Utils.showToast(BusinesscardActivity.this, StringsModel.getStrings().optString(StringsModel.unable_to_access_bluetooth));
										}
									}catch(Exception e){}
								}
							});

							// NFC push needs API 16; older devices only get a "not supported"
							// toast.
							fav.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
										shareviaNFC(position);
									}else{
										Utils.showToast(BusinesscardActivity.this, StringsModel.getStrings().optString(StringsModel.nfc_not_supported));
									}
								}
							});
							// Same vCard email export as the collection tab, using mbusinesscards
							// at this position.
							follow.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									sendEmailWithVCF(position);
								}
							});
							// vCard sharing reuses ShareBusinessCard with isVcardShare true; the
							// card id is passed the same way as for app sharing.
							note.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									ShareBusinessCard.isVcardShare = true;
									ShareBusinessCard.cardId = businesscard_bos.get(position).getBusinessCardId();
									startActivity(new Intent(BusinesscardActivity.this, ShareBusinessCard.class));
								}
							});
							// Editing an own card sets isManageCard and clears isManageNotes and
							// toPersonId before opening the editor.
							likeView.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									CreateBusinessCardActivity.businesscard_BO = businesscard_bos.get(position);
									CreateBusinessCardActivity.isManageCard = true;
									CreateBusinessCardActivity.isManageNotes = false;
									CreateBusinessCardActivity.toPersonId = "";
									startActivity(new Intent(BusinesscardActivity.this, CreateBusinessCardActivity.class));
								}
							});
							// Deletes the card itself by its business card id;
							// callDeleteBusinessCard reloads the own-card list afterwards.
							downloadView.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									if(NetworkCheck.CheckNetwork(BusinesscardActivity.this))
										callDeleteBusinessCard(businesscard_bos.get(position).getBusinessCardId());
									else
										Utils.showNetworkOfFAlert(BusinesscardActivity.this);
								}
							});
						}
						dialog.show();
					}
				});
				// Opens the website inside FloorPlan, passing values through its static fields
				// before starting it.
				holder.website.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){

							// The count, header, URL and home flag are all static, so they must be
							// set before startActivity for FloorPlan to read them.
							FloorPlan.am_count=11;
							FloorPlan.headerString="Website";

							if(!businesscard_bos.get(position).getWebsite().contains("http://") 
									&& !businesscard_bos.get(position).getWebsite().contains("https://"))
								FloorPlan.pdf = "http://"+businesscard_bos.get(position).getWebsite();
							else
								FloorPlan.pdf = businesscard_bos.get(position).getWebsite();
							FloorPlan.isShowHome = true;
							startActivity(new Intent(BusinesscardActivity.this, FloorPlan.class).putExtra("showDialog", true));
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);}
					}
				});
				// The hidden web icon uses the same website handling, except that its header is
				// the localized "website" label.
				holder.weblink.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
							FloorPlan.am_count=11;
							FloorPlan.headerString=StringsModel.getStrings().optString(StringsModel.website_no_colon);
							if(!businesscard_bos.get(position).getWebsite().contains("http://") 
									&& !businesscard_bos.get(position).getWebsite().contains("https://"))
								FloorPlan.pdf = "http://"+businesscard_bos.get(position).getWebsite();
							else
								FloorPlan.pdf = businesscard_bos.get(position).getWebsite();
							FloorPlan.isShowHome = true;
							startActivity(new Intent(BusinesscardActivity.this, FloorPlan.class).putExtra("showDialog", true));
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);}
					}
				});
				// Twitter, LinkedIn and Facebook follow the website pattern with their own
				// localized header; Facebook passes a different am_count.
				holder.twitter.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
							FloorPlan.am_count=11;
							FloorPlan.headerString=StringsModel.getStrings().optString(StringsModel.twitter_no_colon);
							if(!businesscard_bos.get(position).getTwitter().contains("http://") 
									&& !businesscard_bos.get(position).getTwitter().contains("https://"))
								FloorPlan.pdf = "http://"+businesscard_bos.get(position).getTwitter();
							else
								FloorPlan.pdf = businesscard_bos.get(position).getTwitter();
							FloorPlan.isShowHome = true;
							startActivity(new Intent(BusinesscardActivity.this, FloorPlan.class).putExtra("showDialog", true));
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);}
					}
				});
				holder.linkedin.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
							FloorPlan.am_count=11;
							FloorPlan.headerString=StringsModel.getStrings().optString(StringsModel.linkedin_no_colon);
							if(!businesscard_bos.get(position).getLinkedIn().contains("http://") 
									&& !businesscard_bos.get(position).getLinkedIn().contains("https://"))
								FloorPlan.pdf = "http://"+businesscard_bos.get(position).getLinkedIn();
							else
								FloorPlan.pdf = businesscard_bos.get(position).getLinkedIn();
							FloorPlan.isShowHome = true;
							startActivity(new Intent(BusinesscardActivity.this, FloorPlan.class).putExtra("showDialog", true));
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);}
					}
				});
				holder.facebook.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
							FloorPlan.am_count=15;
							FloorPlan.headerString=StringsModel.getStrings().optString(StringsModel.facebook_no_colon);
							if(!businesscard_bos.get(position).getFacebook().contains("http://") 
									&& !businesscard_bos.get(position).getFacebook().contains("https://"))
								FloorPlan.pdf = "http://"+businesscard_bos.get(position).getFacebook();
							else
								FloorPlan.pdf = businesscard_bos.get(position).getFacebook();
							FloorPlan.isShowHome = true;
							startActivity(new Intent(BusinesscardActivity.this, FloorPlan.class).putExtra("showDialog", true));
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);}
					}
				});
				// The QR icon appears only when a QR URL is present.
				if(businesscard_bos.get(position).getQrCodeUrl() != null && businesscard_bos.get(position).getQrCodeUrl().trim().length() > 0){
					holder.qrCodeView.setVisibility(View.VISIBLE);
				}else
					holder.qrCodeView.setVisibility(View.GONE);
				// The QR dialog is shown only after the image downloads; a null bitmap shows a
				// no-data alert and the dialog is never shown.
				holder.qrCodeView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						final MyDialog dialog = new MyDialog(BusinesscardActivity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.qrimage);
						final ImageView qrImageView = (ImageView)dialog.findViewById(R.id.qrCodeImage);
						Button closeBtn = (Button) dialog.findViewById(R.id.closeBtn);
						closeBtn.setText(StringsModel.getStrings().optString(StringsModel.close));
						closeBtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						// A progress bar covers the download and is hidden in the callback
						// whatever the outcome.
						Utils.showProgessBar(BusinesscardActivity.this, true);
						new GetImageBitmapFromURL(businesscard_bos.get(position).getQrCodeUrl(), null, new BitmapAsyncDoneListener() {

							@Override
							public void onComplete(Bitmap bitmap) {
								Utils.showProgessBar(BusinesscardActivity.this, false);
								if(bitmap != null){
									// The download is scaled to a qrSize by qrSize square with
									// filtering before it is displayed.
									Bitmap resized = Bitmap.createScaledBitmap(bitmap, qrSize, qrSize, true);
									qrImageView.setImageBitmap(resized);
									dialog.show();
								}else
									Utils.showAlertDialog(BusinesscardActivity.this, StringsModel.getStrings().optString(StringsModel.no_data_found));
							}
						}).execute();
					}
				});

			}catch(Exception e){
				e.printStackTrace();
			}
		}

		/**
		 * Counts the list this adapter was built with, which may no longer be the object held in
		 * mbusinesscards.
		 */
		@Override
		public int getItemCount() {
			return businesscard_bos.size();
		}


	}

	/**
	 * Writes the card at position in mbusinesscards as a vCard 3.0 file with CRLF line endings,
	 * then offers it through ACTION_SEND. The same Businesscard.vcf is overwritten on every
	 * export, and any exception only prints its trace, so no chooser appears.
	 */
	void sendEmailWithVCF(int position){
		try{
			//create a file
			File filePath = new File(NetworkCheck.getRootDirectory(this));
			// Creates the app root directory on first use so the FileWriter below can create the
			// file.
			if(!filePath.exists())
				filePath.mkdirs();
			// Every export uses this one fixed file name, replacing the previous export's content.
			File file = new File(filePath,"Businesscard.vcf");
			FileWriter fw = new FileWriter(file);
			// BEGIN, VERSION and N are always written; N is family;given, so John Smith gives
			// "N:Smith;John", with NA values written as they are.
			fw.write( "BEGIN:VCARD\r\n" );
			fw.write( "VERSION:3.0\r\n" );
			fw.write( "N:" + mbusinesscards.get(position).getLastName() + ";"
					+ mbusinesscards.get(position).getFirstName() + "\r\n" );
			// FN uses the same filtered join as the on-screen name and is left out when both parts
			// are empty or NA.
			String fullName = "";
			if(mbusinesscards.get(position).getFirstName().trim().length() >0
					&& !mbusinesscards.get(position).getFirstName().trim().equals("NA")){
				fullName = mbusinesscards.get(position).getFirstName().trim()+" ";
			}
			if(mbusinesscards.get(position).getLastName().trim().length() >0
					&& !mbusinesscards.get(position).getLastName().trim().equals("NA")){
				fullName = fullName + mbusinesscards.get(position).getLastName().trim();
			}
			if( fullName.length() != 0 )
				fw.write( "FN:" + fullName + "\r\n" );

			// Optional properties are written only when the value is non-blank and not "NA",
			// ignoring case.
			if(mbusinesscards.get(position).getOfficePhone().trim().length() >0 
					&& !mbusinesscards.get(position).getOfficePhone().trim().equalsIgnoreCase("NA"))
				fw.write( "TEL;TYPE=WORK,VOICE:" + mbusinesscards.get(position).getOfficePhone() + "\r\n" );
			if(mbusinesscards.get(position).getMobilePhone().trim().length() >0 
					&& !mbusinesscards.get(position).getMobilePhone().trim().equalsIgnoreCase("NA"))
				fw.write( "TEL;TYPE=CELL,VOICE:" + mbusinesscards.get(position).getMobilePhone() + "\r\n" );
			if(mbusinesscards.get(position).getPrimaryEmail().trim().length() >0 
					&& !mbusinesscards.get(position).getPrimaryEmail().trim().equalsIgnoreCase("NA"))
				fw.write( "EMAIL;TYPE=PREF,INTERNET:" + mbusinesscards.get(position).getPrimaryEmail() + "\r\n" );
			if(mbusinesscards.get(position).getCompanyName().trim().length() >0 
					&& !mbusinesscards.get(position).getCompanyName().trim().equalsIgnoreCase("NA"))
				fw.write( "ORG:" + mbusinesscards.get(position).getCompanyName() + "\r\n" );
			if(mbusinesscards.get(position).getJobTitle().trim().length() >0 
					&& !mbusinesscards.get(position).getJobTitle().trim().equalsIgnoreCase("NA"))
				fw.write( "TITLE:" + mbusinesscards.get(position).getJobTitle() + "\r\n" );
			// The ADR line goes into the third component after ";;", and is written only when the
			// trimmed address passes the empty and NA checks.
			if(mbusinesscards.get(position).getAddress().trim().length() >0 
					&& !mbusinesscards.get(position).getAddress().trim().equalsIgnoreCase("NA")){
				String address = mbusinesscards.get(position).getAddress().trim();
				// A trailing comma is dropped and the other commas become newlines: "1 Main
				// St,Springfield," becomes "1 Main St\nSpringfield".
				if(address.endsWith(",")){
					int index = address.length() -1;
					address = address.substring(0, index);
				}
				if(address.contains(",")){
					address = address.replaceAll(",", "\n");
				}
				// The trimmed, comma-split copy is checked for emptiness and NA before the ADR
				// line is written.
				if(address != null && address.length() > 0 && !address.equals("NA"))
					fw.write( "ADR;TYPE=WORK:;;" + mbusinesscards.get(position).getAddress() + "\r\n" );
			}
			fw.write( "END:VCARD\r\n" );
			fw.close();
			// The file goes out as application/x-vcard with a fixed subject.
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("application/x-vcard");
			email.putExtra(Intent.EXTRA_SUBJECT, "Businesscard");

			// FileProvider hands out a content Uri for the file; the authority
			// "alrira.com.provider" has to match a provider declared in the manifest, or
			// getUriForFile throws.
			Uri	uri = FileProvider.getUriForFile(BusinesscardActivity.this, "alrira.com.provider", file);
			email.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(email);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Opens the system contact editor pre-filled from the card at addVcardPosition. With a photo,
	 * the editor opens only after the image download finishes, so the picture can be attached. The
	 * REQUEST_ADD_CONTACT result hits the default case of onActivityResult and is ignored.
	 */
	void addCardToAddressBook(){
		// The position comes from the field because this method is also reached from the
		// permission callback, which has no row index.
		int position = addVcardPosition;
		final ArrayList<ContentValues> data = new ArrayList<ContentValues>();
		final Intent mIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
		mIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		String fName = "";
		String lName = "";
		String name = "";

		if(mbusinesscards.get(position).getFirstName().trim().length() >0
				&& !mbusinesscards.get(position).getFirstName().trim().equals("NA")){
			fName = mbusinesscards.get(position).getFirstName().trim()+" ";
		}
		if(mbusinesscards.get(position).getLastName().trim().length() >0
				&& !mbusinesscards.get(position).getLastName().trim().equals("NA")){
			lName = mbusinesscards.get(position).getLastName().trim();
		}
		name = fName + lName;
		if( name.length() != 0 )
			mIntent.putExtra(ContactsContract.Intents.Insert.NAME, name );
		// Only one phone is added: the mobile number when present, otherwise the office number.
		if(mbusinesscards.get(position).getMobilePhone().trim().length() >0 
				&& !mbusinesscards.get(position).getMobilePhone().trim().equalsIgnoreCase("NA")){
			mIntent.putExtra(ContactsContract.Intents.Insert.PHONE, mbusinesscards.get(position).getMobilePhone().trim());
		}else if(mbusinesscards.get(position).getOfficePhone().trim().length() >0
				&& !mbusinesscards.get(position).getOfficePhone().trim().equalsIgnoreCase("NA")){
			mIntent.putExtra(ContactsContract.Intents.Insert.PHONE, mbusinesscards.get(position).getOfficePhone().trim());
		}
		if(mbusinesscards.get(position).getPrimaryEmail().trim().length() >0 
				&& !mbusinesscards.get(position).getPrimaryEmail().trim().equalsIgnoreCase("NA"))
			mIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, 
					mbusinesscards.get(position).getPrimaryEmail().trim() );
		if(mbusinesscards.get(position).getCompanyName().trim().length() >0 
				&& !mbusinesscards.get(position).getCompanyName().trim().equalsIgnoreCase("NA"))
			mIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, 
					mbusinesscards.get(position).getCompanyName().trim() );
		if(mbusinesscards.get(position).getJobTitle().trim().length() >0 
				&& !mbusinesscards.get(position).getJobTitle().trim().equalsIgnoreCase("NA"))
			mIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, 
					mbusinesscards.get(position).getJobTitle().trim() );
		if(mbusinesscards.get(position).getAddress().trim().length() >0 
				&& !mbusinesscards.get(position).getAddress().trim().equalsIgnoreCase("NA")){
			String address = mbusinesscards.get(position).getAddress().trim();
			if(address.endsWith(",")){
				int index = address.length() -1;
				address = address.substring(0, index);
			}
			if(address.contains(",")){
				address = address.replaceAll(",", "\n");
			}
			if(address != null && address.length() > 0 && !address.equals("NA"))
				mIntent.putExtra(ContactsContract.Intents.Insert.POSTAL, mbusinesscards.get(position).getAddress().trim());

		}

		// The stream and data list are final so the download callback can fill them.
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A card without a photo, or with "NA", skips the download and opens the editor at once.
		if(mbusinesscards.get(position).getPhoto().trim().length()>0 
				&& !mbusinesscards.get(position).getPhoto().trim().equalsIgnoreCase("NA")){
			// The photo's URL is fetched asynchronously; the editor is started from the callback
			// whether or not a bitmap arrived.
			new GetImageBitmapFromURL(mbusinesscards.get(position).getPhoto().trim(), null, new BitmapAsyncDoneListener() {

				@Override
				public void onComplete(Bitmap bitmap) {
					if(bitmap != null){
						// PNG compression ignores the quality value of 75; the bytes become a
						// Photo data row that the contact editor inserts with the new contact.
						bitmap.compress(CompressFormat.PNG, 75, out);
						// attach the photo to the new contact
						ContentValues Tvalues = new ContentValues();
						Tvalues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
						Tvalues.put(ContactsContract.CommonDataKinds.Photo.PHOTO,  out.toByteArray());
						data.add(Tvalues); 
					}
					// Insert.DATA needs API 11, so older devices get the editor without the photo
					// row.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						mIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
					startActivityForResult(mIntent, REQUEST_ADD_CONTACT);
				}
			}).execute();
		}else{
			// Without a photo the data list is empty, and the editor gets only the name, phone,
			// email, company, title and address extras.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				mIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
			startActivityForResult(mIntent, REQUEST_ADD_CONTACT);
		}
	}

	/**
	 * Adds the contact at once when WRITE_CONTACTS is granted. Otherwise it asks, and
	 * onRequestPermissionsResult resumes with addCardToAddressBook.
	 */
	void checkContactPermissionEnabled() {
		try{
			if (ContextCompat.checkSelfPermission(getApplicationContext(),
					Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(BusinesscardActivity.this,
						new String[]{Manifest.permission.WRITE_CONTACTS},
						MY_PERMISSIONS_REQUEST_CONTACT);
			} else
				addCardToAddressBook();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Routes permission answers by request code. A grant resumes the blocked action; a denial goes
	 * to Utils.checkAndShowPermissionDeniedAlert for that permission.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		switch (requestCode) {
		// After a camera grant, callCamera checks the permission again, finds it granted and
		// launches the capture.
		case MY_PERMISSIONS_REQUEST_CAMERA: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				callCamera();
			} else {
				Utils.checkAndShowPermissionDeniedAlert(BusinesscardActivity.this, Manifest.permission.CAMERA);
			}
			return;
		}
		// After a contacts grant, addCardToAddressBook runs for the position stored before the
		// prompt.
		case MY_PERMISSIONS_REQUEST_CONTACT: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				addCardToAddressBook();
			} else {
				Utils.checkAndShowPermissionDeniedAlert(BusinesscardActivity.this, Manifest.permission.WRITE_CONTACTS);
			}
			return;
		}
		}
	}
	/**
	 * Deletes one of the user's own cards by POSTing {"cardId": id}, then refreshes notifications
	 * and reloads the own-card list, rebuilding the adapter or the empty tip.
	 */
	private void callDeleteBusinessCard(final String cardId) {
		try {
			Utils.showProgessBar(BusinesscardActivity.this, true);
			JSONObject request;

			request = new JSONObject();
			// JSONObject.put can throw JSONException, caught by the outer try, which also hides
			// nothing but prints the trace.
			request.put("cardId", cardId);
			RESTServiceCall.callPostMethod(BusinesscardActivity.this, "BusinessCard/DeleteBusinessCard", request,
					new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String result, JSONObject json) {
					if(result != null){
						Utils.showProgessBar(BusinesscardActivity.this, false);
						Utils.showAlertDialog(BusinesscardActivity.this, result);
					}else{
						Utils.showProgessBar(BusinesscardActivity.this, false);
						JSONObject obj = json.optJSONObject("ResultData");

						if(obj != null){
							// Success is any ResultMessage that contains "success" after
							// lower-casing, such as "Success" or "Deleted successfully"; anything
							// else shows DisplayMessage as an alert.
							if(obj.optString("ResultMessage").toLowerCase().contains("success")){
								Utils.showToast(BusinesscardActivity.this, obj.optString("DisplayMessage"));

								// The reload repeats what loadCards does for tab 1, so the
								// own-card list reflects the deletion.
								if(NetworkCheck.CheckNetwork(getApplicationContext())){
									LoginMethods.callGetNotificationList(BusinesscardActivity.this, null);
									BusinessCardMethods.callGetAllBusinessCardsByPersonId(BusinesscardActivity.this,new BusinessCardsListener() {

										@Override
										public void onComplete(ArrayList<Businesscard_BO> list) {
											mbusinesscards = list;
											if (mbusinesscards.size() > 0) {
												findViewById(R.id.nodataLayout).setVisibility(View.GONE);
												recyclerView.setAdapter(new BusinessCardAdapter(mbusinesscards));
											} else {
												findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

												((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_my_businesscards));
												((TextView)findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_my_businesscards));
												((TextView)findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
												findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
											}
										}
									});
								}else
									Utils.showNetworkOfFAlert(BusinesscardActivity.this);

							}else
								Utils.showAlertDialog(BusinesscardActivity.this, obj.optString("DisplayMessage"));
						}
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes a card from the collection by its received-record id, then reloads the collection
	 * and refreshes notifications.
	 */
	private void callDeleteReceivedBusinessCard(String cardId) {
		try {
			Utils.showProgessBar(BusinesscardActivity.this, true);
			JSONObject request;

			request = new JSONObject();
			request.put("cardId", cardId);
			RESTServiceCall.callPostMethod(BusinesscardActivity.this, "BusinessCard/DeleteReceivedBusinessCard", request,
					new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String result, JSONObject json) {
					if(result != null){
						Utils.showProgessBar(BusinesscardActivity.this, false);
						Utils.showAlertDialog(BusinesscardActivity.this, result);
					}else{
						Utils.showProgessBar(BusinesscardActivity.this, false);
						JSONObject obj = json.optJSONObject("ResultData");

						if(obj != null){
							// The same case-insensitive "success" test as for own-card deletion
							// decides between a toast with reload and an alert.
							if(obj.optString("ResultMessage").toLowerCase().contains("success")){
								Utils.showToast(BusinesscardActivity.this, obj.optString("DisplayMessage"));

								// The reload checks the network again and shows the offline alert
								// instead of reloading when the connection is gone.
								if(NetworkCheck.CheckNetwork(getApplicationContext())){
									callGetAllReceivedBusinessCardsByPersonId();
									LoginMethods.callGetNotificationList(BusinesscardActivity.this, null);
								}
								else{
									Utils.showNetworkOfFAlert(BusinesscardActivity.this);	
								}
							}else{
								Utils.showAlertDialog(BusinesscardActivity.this, obj.optString("DisplayMessage"));
							}
						}
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Shows an incoming card (from NFC or Bluetooth) in a dialog built from the list row layout,
	 * with accept and cancel in place of the menu. Accept saves it on the server for the current
	 * user; cancel just dismisses it.
	 */
	protected void acceptBusinesscard(final Businesscard_BO cardbo)
	{
		final MyDialog dialog = new MyDialog(BusinesscardActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reusing businesscard_row keeps received cards looking like list rows; the title view is
		// hidden below, as on the collection tab.
		dialog.setContentView(R.layout.businesscard_row);
		TextView title = (TextView) dialog.findViewById(R.id.card_title);
		TextView name = (TextView) dialog.findViewById(R.id.viewedname);
		TextView names = (TextView) dialog.findViewById(R.id.viewednameandstate);
		ImageView icon = (ImageView) dialog.findViewById(R.id.viewedimage);
		TextView next = (TextView) dialog.findViewById(R.id.viewednext);
		TextView phoneNo= (TextView) dialog.findViewById(R.id.officephone);
		TextView mobileno= (TextView) dialog.findViewById(R.id.mobile);
		TextView address= (TextView) dialog.findViewById(R.id.address);
		TextView primaryEmail = (TextView) dialog.findViewById(R.id.primary_email);
		TextView secondaryEmail = (TextView) dialog.findViewById(R.id.secondary_email);
		TextView websiteUrl = (TextView)dialog.findViewById(R.id.website);
		ImageView web = (ImageView)dialog.findViewById(R.id.web);
		ImageView fb = (ImageView) dialog.findViewById(R.id.facebook);
		ImageView twitt = (ImageView) dialog.findViewById(R.id.twitter);
		ImageView linkedinImg = (ImageView) dialog.findViewById(R.id.linkedin);
		final ImageView imgView = icon;
		ImageView qrCodeView = (ImageView) dialog.findViewById(R.id.qrCodeView);
		// The row's overflow menu is hidden and its action strip with accept and cancel is shown.
		dialog.findViewById(R.id.more).setVisibility(View.GONE);
		dialog.findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);
		TextView accpt =(TextView) dialog.findViewById(R.id.accept);
		TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		accpt.setText(StringsModel.getStrings().optString(StringsModel.accept_btn));
		cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
		title.setText(cardbo.getCardTitle());
		// The name joins the raw first and last names with one space, without the NA filtering
		// used in the list.
		name.setText(cardbo.getFirstName()+" "+cardbo.getLastName());
		names.setText(cardbo.getJobTitle());
		next.setText(cardbo.getCompanyName());
		address.setText(cardbo.getAddress());
		primaryEmail.setText(cardbo.getPrimaryEmail());
		secondaryEmail.setText(cardbo.getSecondaryEmail());
		websiteUrl.setText(cardbo.getWebsite());
		// Social icons and contact fields then follow the same non-empty, not-NA visibility rule
		// as the list rows.
		title.setVisibility(View.GONE);
		if(cardbo.getLinkedIn().trim().length() >0 && !cardbo.getLinkedIn().trim().equals("NA"))
			linkedinImg.setVisibility(View.VISIBLE);
		else
			linkedinImg.setVisibility(View.GONE);
		if(cardbo.getTwitter().trim().length() >0 && !cardbo.getTwitter().trim().equals("NA"))
			twitt.setVisibility(View.VISIBLE);
		else
			twitt.setVisibility(View.GONE);
		if(cardbo.getFacebook().trim().length() >0 && !cardbo.getFacebook().trim().equals("NA"))
			fb.setVisibility(View.VISIBLE);
		else
			fb.setVisibility(View.GONE);
		if(cardbo.getOfficePhone().trim().length() >0 && !cardbo.getOfficePhone().trim().equals("NA")){
			phoneNo.setText(cardbo.getOfficePhone());
			phoneNo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.stat_sys_phone_call, 0, 0, 0);
			phoneNo.setVisibility(View.VISIBLE);
		}else
			phoneNo.setVisibility(View.GONE);
		if(cardbo.getMobilePhone().trim().length() >0 && !cardbo.getMobilePhone().trim().equals("NA")){
			mobileno.setText(cardbo.getMobilePhone());
			mobileno.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device, 0, 0, 0);
			mobileno.setVisibility(View.VISIBLE);
		}else
			mobileno.setVisibility(View.GONE);
		// For display a trailing comma is dropped and the other commas become line breaks: "Main
		// St,Town," shows as "Main St\nTown".
		String addressText = cardbo.getAddress().trim();
		if(addressText.endsWith(",")){
			int index = addressText.length() -1;
			addressText = addressText.substring(0, index);
		}
		if(addressText.contains(",")){
			addressText = addressText.replaceAll(",", "\n");
		}
		if(addressText != null && addressText.length() > 0 && !addressText.equals("NA")){
			address.setText(addressText);
			address.setVisibility(View.VISIBLE);}
		else
			address.setVisibility(View.GONE);
		if(cardbo.getPrimaryEmail().trim().length() >0 && !cardbo.getPrimaryEmail().trim().equals("NA")){
			primaryEmail.setText(cardbo.getPrimaryEmail());
			primaryEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msg_unread, 0, 0, 0);
			primaryEmail.setVisibility(View.VISIBLE);
		}else
			primaryEmail.setVisibility(View.GONE);
		if(cardbo.getSecondaryEmail().trim().length() >0 && !cardbo.getSecondaryEmail().trim().equals("NA")){
			secondaryEmail.setText(cardbo.getSecondaryEmail());
			secondaryEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msg_unread, 0, 0, 0);
			secondaryEmail.setVisibility(View.VISIBLE);
		}else
			secondaryEmail.setVisibility(View.GONE);
		if(cardbo.getWebsite().trim().length() >0 && !cardbo.getWebsite().trim().equals("NA")){
			websiteUrl.setText(cardbo.getWebsite());
			websiteUrl.setVisibility(View.VISIBLE);
			web.setVisibility(View.VISIBLE);
		}else{
			websiteUrl.setVisibility(View.GONE);
			web.setVisibility(View.GONE);
		}

		if(cardbo.getQrCodeUrl() != null && cardbo.getQrCodeUrl().trim().length() > 0){
			qrCodeView.setVisibility(View.VISIBLE);
		}else
			qrCodeView.setVisibility(View.GONE);
		// The photo is fetched whatever its value; the icon changes only when a bitmap comes back.
		new GetImageBitmapFromURL(cardbo.getPhoto(), null, new BitmapAsyncDoneListener() {

			@Override
			public void onComplete(Bitmap bitmap) {
				if(bitmap != null)
					imgView.setImageBitmap(bitmap);
			}
		}).execute();
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		// Accepting passes the card id, the card's receiverId and the current user's id to
		// callManagePersonBusinessCard_V2 with no completion listener.
		accpt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// The network is checked again at tap time because the dialog may have been open
				// for a while.
				if(NetworkCheck.CheckNetwork(getApplicationContext()))
					BusinessCardMethods.callManagePersonBusinessCard_V2(BusinesscardActivity.this, cardbo.getBusinessCardId(), cardbo.getReceiverId(), UservaluesModel.getLoginUserValues().getUserId(), null);
				else
					Utils.showNetworkOfFAlert(BusinesscardActivity.this);
			}
		});
		// Only the width is stretched; the attributes are applied after show() and after the font
		// override.
		WindowManager.LayoutParams dialogLayoutParams =
				new WindowManager.LayoutParams();
		dialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
		dialogLayoutParams.width = LayoutParams.MATCH_PARENT;
		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();
		dialog.getWindow().setAttributes(dialogLayoutParams);
	}


	/**
	 * Lists scanned cards as a thumbnail and name. It reads mbusinesscards directly, so it always
	 * shows the field's current contents.
	 */
	class ScannedCardsAdapter extends RecyclerView.Adapter<ScannedCardsAdapter.ScannedCardsHolder>{

		@Override
		public ScannedCardsHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			View view = LayoutInflater.from(BusinesscardActivity.this).inflate(R.layout.scanned_businesscard_row, parent, false);
			return new ScannedCardsHolder(view);
		}

		class ScannedCardsHolder extends RecyclerView.ViewHolder {
			TextView tilte;
			ImageView icon,more;
			LinearLayout row;

			public ScannedCardsHolder(View view) {
				super(view);
				tilte = (TextView) view.findViewById(R.id.card_title);
				icon = (ImageView) view.findViewById(R.id.icon);
				more = (ImageView) view.findViewById(R.id.more);
				row = (LinearLayout)view.findViewById(R.id.listrow);

			}
		}

		/**
		 * The row text is the card's notes, which hold the scanned card's remarks; the thumbnail
		 * is hidden when there is no photo or it is "NA".
		 */
		@Override
		public void onBindViewHolder(ScannedCardsHolder holder,final int position) {
			holder.tilte.setTypeface(StaticData.typeface_regular);
			holder.tilte.setText(mbusinesscards.get(position).getNotes());
			if(!mbusinesscards.get(position).getPhoto().trim().equals("NA") 
					&& mbusinesscards.get(position).getPhoto().trim().length() > 0){
				Picasso.with(BusinesscardActivity.this).load(mbusinesscards.get(position).getPhoto().trim()).
				placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams).into(holder.icon);
				holder.icon.setVisibility(View.VISIBLE);
			}else
				holder.icon.setVisibility(View.GONE);
			// Tapping a row with a photo opens the full image, using the notes as caption when
			// they are non-blank and the card title as the screen title.
			holder.row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(mbusinesscards.get(position).getPhoto().trim().length() > 0){
						JamsImageDetailActivity.url = mbusinesscards.get(position).getPhoto();
						if(mbusinesscards.get(position).getNotes() != null && mbusinesscards.get(position).getNotes().trim().length() > 0)
							JamsImageDetailActivity.caption = mbusinesscards.get(position).getNotes();
						else
							JamsImageDetailActivity.caption = null;
						startActivity(new Intent(BusinesscardActivity.this, JamsImageDetailActivity.class).putExtra("title", mbusinesscards.get(position).getCardTitle()));
					}
				}
			});
			// Every row gets top and side padding, and only the last row also gets bottom padding,
			// so the list ends with the same margin it starts with.
			int padding = getResources().getDimensionPixelSize(R.dimen.padding);
			if(position == mbusinesscards.size()-1)
				holder.row.setPadding(padding, padding, padding, padding);
			else
				holder.row.setPadding(padding, padding, padding, 0);
			// The options list has delete at index 0 and cancel at index 1, and only index 0 acts.
			holder.more.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.showOptionsDialog(BusinesscardActivity.this, new String[]{StringsModel.getValue(StringsModel.delete),StringsModel.getValue(StringsModel.cancel_btn)}, new TypesDialog.SelTypeListener() {

						@Override
						public void selectedPos(int pos) {
							// Deleting reuses the manage call with action "delete", the card id
							// and its title; bytes, description and extension are null.
							if(pos == 0){
								if(NetworkCheck.CheckNetwork(BusinesscardActivity.this))
									callManageScannedCards(null, "delete", mbusinesscards.get(position).getBusinessCardId(), mbusinesscards.get(position).getCardTitle(), null, null);
								else
									Utils.showNetworkOfFAlert(BusinesscardActivity.this);
							}

						}
					});

				}
			});
		}

		@Override
		public int getItemCount() {
			return mbusinesscards.size();
		}

	}


	/**
	 * Shared by scanned-card insert and delete: it sends the action, id, title, image bytes,
	 * description and file extension, then reloads the scanned list when the call returns a
	 * non-empty result.
	 */
	void callManageScannedCards(byte[] bytes, String action, String cardId, final String cardTitle, final String cardDescp, final String extension) {
		if(NetworkCheck.CheckNetwork(getApplicationContext())){
			BusinessCardMethods.callManageScannedBusinessCards(this, extension, cardId, cardTitle, bytes, cardDescp, action, new AsyncDoneListener() {

				@Override
				public void onComplete(String result) {
					// A null or empty result means the call failed, and the list is left as it
					// was.
					if(result != null && !result.equals(""))
						callScannedBusinessCards();
				}
			});

		}else{
			Utils.showNetworkOfFAlert(this);
		}
	}

	/**
	 * Handles Bluetooth device picking, Bluetooth enable, discoverability and NFC settings
	 * results, then processes a camera capture for CAMERA_PHOTO.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		Log.d(TAG, "onActivityResult " + resultCode);
		// Every request code except CAMERA_PHOTO goes through this switch. Cases that end in
		// return stop here, so only CAMERA_PHOTO reaches the captured-image handling below the
		// switch.
		if (requestCode != CAMERA_PHOTO) {
			switch (requestCode) {
			// A device picked from DeviceListActivity is confirmed with the user before
			// connecting. Cancelling the picker drops the pending Bluetooth card.
			case REQUEST_CONNECT_DEVICE:
				// When DeviceListActivity returns with a device to connect
				if (resultCode == Activity.RESULT_OK) {
					// data is final so this alert's callback can read the device address after the
					// user confirms.
					MyAlertUtils.showInfoAlert(BusinesscardActivity.this, StringsModel.getStrings().optString(StringsModel.prompt_vcard_bluetooth_turn_on_msg), new MyAlertListener() {
						@Override
						public void posBtnClicked() {
							// Get the device MAC address
							String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
							// Get the BluetoothDevice object
							BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
							// Attempt to connect to the device

							if(!BluetoothChatService.threadStarted){
								// Calling onResume starts the chat service if its thread is not
								// running, so connect or writeCard below has a listening service.
								onResume();
							}
							// state 3: already connected
							if(mChatService != null && mChatService.getState() == BluetoothChatService.STATE_CONNECTED && BluetoothChatService.alreadyConnectedDevice != null
									&& device.equals(BluetoothChatService.alreadyConnectedDevice)){
								// When already connected to this same device, the pending card is
								// written at once; otherwise connect() is called and the handler
								// writes it on STATE_CONNECTED.
								if(dataSendThroughBT != null){
									mChatService.writeCard(dataSendThroughBT);
									dataSendThroughBT = null;
								}
							}else{
								mChatService.connect(device);
							}
						}

						@Override
						public void negBtnClicked() {
						}
					});
				}else{
					// Only an explicit cancel clears the pending card; any other non-OK code keeps
					// it.
					if(resultCode == Activity.RESULT_CANCELED){
						dataSendThroughBT = null;
					}
				}
				return;
			// Enabling Bluetooth creates a new chat service; refusing finishes the activity.
			// Control then continues into the discoverable and NFC checks.
			case REQUEST_ENABLE_BT:
				// When the request to enable Bluetooth returns
				if (resultCode == Activity.RESULT_OK) {
					// Bluetooth is now enabled, so set up a session
					mChatService = new BluetoothChatService(this, mHandler, mBluetoothAdapter);
				} else {
					// User did not enable Bluetooth or an error occurred
					Log.d(TAG, "BT not enabled");
					Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.bt_not_enabled_leaving));
					finish();
				}
				// falls through
			case REQUEST_DISCOVERABLE_MODE:
				// With ACTION_REQUEST_DISCOVERABLE, Android returns the granted duration as the
				// result code, so 300 here matches the EXTRA_DISCOVERABLE_DURATION requested from
				// the row menu.
				if (resultCode == 300) {
					// Pick the device to connect to
					Intent serverIntent = new Intent(this, DeviceListActivity.class);
					startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
				} 
				// falls through
			case REQUEST_NFC_MODE:
				//If NFC turn on successful then show share dialog
				if(resultCode == RESULT_OK)
					nfcResult();
				return;
			default:
				return;
			}
		}
		// Without a capture Uri nothing can be decoded, so the activity finishes with
		// RESULT_CANCELED.
		if (mImageCaptureUri != null) {
			// The capture file (the Uri's last segment, in the capture folder) is decoded. An empty
			// or null path ends the handling without a dialog.
			filestring = new File(NetworkCheck.getImageCapFolder(this), mImageCaptureUri.getLastPathSegment()).getPath();
			// An empty path stops here, so no caption dialog is shown.
			if(filestring == null || filestring.length() <= 0)
				return;
			// The photo is decoded with a sample size chosen for 1024 by 1024; a null bitmap ends
			// the flow with no dialog.
			bitmap = getImageBitmap(
					REQ_WIDTH,
					REQ_HEIGHT);
			if(bitmap != null){
				// The caption dialog is posted 200 ms later on a new Handler rather than opened
				// inside the result callback.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						showAlertForCaption();
					}
				}, 200);

			}
		} else {
			// finishActivityAndReturnResult(false) sets RESULT_CANCELED, clears bitmap and closes
			// this screen.
			finishActivityAndReturnResult(false);
		}
	}

	/**
	 * Continues NFC sharing after the settings screen: if push is now enabled, it registers the
	 * callbacks for the card already stored in dataSendThroughNFC; otherwise it offers the
	 * settings again.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	void nfcResult(){
		// The card was chosen before settings opened, so unlike shareviaNFC this path has no row
		// position and builds the message from the stored card.
		if(mNfcAdapter != null && mNfcAdapter.isNdefPushEnabled()){
			MyAlertUtils.showInfoAlert(BusinesscardActivity.this, 
					StringsModel.getStrings().optString(StringsModel.prompt_nfc_share_msg),
					new MyAlertListener() {
				@Override
				public void posBtnClicked() {
					// The payload keys and records are the same as in shareviaNFC, so
					// processNFCIntent reads both the same way.
					mNfcAdapter.setNdefPushMessageCallback(new CreateNdefMessageCallback() {
						@Override
						public NdefMessage createNdefMessage(NfcEvent arg0) {
							try{
								Hashtable<String, String> hashTable =  new Hashtable<String, String>();
								hashTable.put("CardTitle", dataSendThroughNFC.getCardTitle());
								hashTable.put("ConferenceId", dataSendThroughNFC.getConferenceId());
								hashTable.put("PersonId", dataSendThroughNFC.getPersonId());
								hashTable.put("Photo", dataSendThroughNFC.getPhoto());
								hashTable.put("FirstName", dataSendThroughNFC.getFirstName());
								hashTable.put("LastName", dataSendThroughNFC.getLastName());
								hashTable.put("CompanyName", dataSendThroughNFC.getCompanyName());
								hashTable.put("Address", dataSendThroughNFC.getAddress());
								hashTable.put("JobTitle", dataSendThroughNFC.getJobTitle());
								hashTable.put("Facebook", dataSendThroughNFC.getFacebook());
								hashTable.put("Twitter", dataSendThroughNFC.getTwitter());
								hashTable.put("LinkedIn", dataSendThroughNFC.getLinkedIn());
								hashTable.put("MobilePhone", dataSendThroughNFC.getMobilePhone());
								hashTable.put("OfficePhone", dataSendThroughNFC.getOfficePhone());
								hashTable.put("PrimaryEmail", dataSendThroughNFC.getPrimaryEmail());
								hashTable.put("SecondaryEmail", dataSendThroughNFC.getSecondaryEmail());
								hashTable.put("Website", dataSendThroughNFC.getWebsite());
								hashTable.put("LoggedInUserId", UservaluesModel.getLoginUserValues().getUserId());
								hashTable.put("CardId", dataSendThroughNFC.getBusinessCardId());
								hashTable.put("QrCodeUrl", dataSendThroughNFC.getQrCodeUrl());

								JSONObject jsonObj = new JSONObject(hashTable);
								String s = jsonObj.toString();
								NdefRecord ndef = NdefRecord.createMime("application/" + getPackageName(), s.getBytes());
								NdefMessage msg = new NdefMessage(ndef, NdefRecord.createApplicationRecord(getPackageName())); 
								return msg;
							}catch(Exception e){
								e.printStackTrace();
							}
							return null;
						}
					}, BusinesscardActivity.this);
					mNfcAdapter.setOnNdefPushCompleteCallback(new OnNdefPushCompleteCallback() {

						@Override
						public void onNdefPushComplete(NfcEvent arg0) {
							mHandler.obtainMessage(MESSAGE_SENT_NFC).sendToTarget();
						}
					}, BusinesscardActivity.this);
				}
				@Override
				public void negBtnClicked() {
				}
			});
		}else{
			// The retry prompt opens whichever setting is still off, and its result comes back
			// here through REQUEST_NFC_MODE.
			MyAlertUtils.showConfirmationAlert(BusinesscardActivity.this, StringsModel.getStrings().optString(StringsModel.prompt_nfc_turn_on_msg), 
					StringsModel.getStrings().optString(StringsModel.ok_btn), StringsModel.getStrings().optString(StringsModel.cancel_btn),0,
					new MyAlertListener() {
				@Override
				public void posBtnClicked() {
					// NFC itself is checked first; only when it is on does the Android Beam
					// sharing setting open.
					if(!mNfcAdapter.isEnabled()){
						startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), REQUEST_NFC_MODE);
					}else if(!mNfcAdapter.isNdefPushEnabled()){
						startActivityForResult( new Intent(Settings.ACTION_NFCSHARING_SETTINGS), REQUEST_NFC_MODE);
					}
				}

				@Override
				public void negBtnClicked() {
				}
			});
		}
	}
	/**
	 * Starts the chat service when Bluetooth is on and the service is idle, and handles a card
	 * beamed in by NFC.
	 */
	@Override
	public synchronized void onResume() {
		super.onResume();

		// Performing this check in onResume() covers the case in which BT was
		// not enabled during onStart(), so we were paused to enable it...
		// onResume() will be called when ACTION_REQUEST_ENABLE activity returns.
		if (mChatService != null && mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
			// Only if the state is STATE_NONE (0), do we know that we haven't started already
			if (mChatService.getState() == BluetoothChatService.STATE_NONE) {
				// Start the Bluetooth chat services
				mChatService.start();
			}
		}	
		// The action is cleared after processing so later resumes with the same intent do not open
		// the accept dialog again.
		if(NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) { // Handle a card received via NFC
			processNFCIntent(getIntent());
			getIntent().setAction(null);
		}
	}

	/**
	 * Only stores the new intent. Android calls onResume after onNewIntent, and that is where an
	 * NDEF_DISCOVERED action gets processed.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		setIntent(intent);
	}
	/**
	 * The card is accepted only when a user is logged in. Without a user, or when any expected key
	 * is missing, the app returns to AlriraMain with CLEAR_TOP.
	 */
	@SuppressLint("NewApi") void processNFCIntent(Intent intent) {

		// Only JSONException is caught here; other failures while reading the intent are not
		// handled in this method.
		try {
			// Only the first beamed message is read, and in it only the first record, the JSON
			// MIME record; the application record that follows is ignored.
			Parcelable[] rawMsgs = 
					intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
			// only one message sent during the beam
			NdefMessage msg = (NdefMessage) rawMsgs[0];
			if(UservaluesModel.getLoginUserValues() != null){
				// The payload bytes are turned into a String with the platform default charset and
				// then parsed as the JSON object built by shareviaNFC or nfcResult.
				JSONObject jsonObj = new JSONObject(new String(msg.getRecords()[0].getPayload()));
				Businesscard_BO cardBO = new Businesscard_BO();
				cardBO.setCardTitle(jsonObj.getString("CardTitle"));
				cardBO.setConferenceId(jsonObj.getString("ConferenceId"));
				cardBO.setPersonId(jsonObj.getString("PersonId"));
				cardBO.setPhoto(jsonObj.getString("Photo"));
				cardBO.setFirstName(jsonObj.getString("FirstName"));
				cardBO.setLastName(jsonObj.getString("LastName"));
				cardBO.setCompanyName(jsonObj.getString("CompanyName"));
				cardBO.setAddress(jsonObj.getString("Address"));
				cardBO.setJobTitle(jsonObj.getString("JobTitle"));
				cardBO.setFacebook(jsonObj.getString("Facebook"));
				cardBO.setTwitter(jsonObj.getString("Twitter"));
				cardBO.setLinkedIn(jsonObj.getString("LinkedIn"));
				cardBO.setMobilePhone(jsonObj.getString("MobilePhone"));
				cardBO.setOfficePhone(jsonObj.getString("OfficePhone"));
				cardBO.setPrimaryEmail(jsonObj.getString("PrimaryEmail"));
				cardBO.setSecondaryEmail(jsonObj.getString("SecondaryEmail"));
				cardBO.setBusinessCardId(jsonObj.getString("CardId"));
				// The sender's LoggedInUserId becomes the card's receiverId, and
				// acceptBusinesscard passes it on when the card is accepted.
				cardBO.setReceiverId(jsonObj.getString("LoggedInUserId"));
				cardBO.setWebsite(jsonObj.getString("Website"));
				cardBO.setQrCodeUrl(jsonObj.getString("QrCodeUrl"));
				acceptBusinesscard(cardBO);
			}else{
				// Without a logged-in user the beam is not processed; the app returns to its main
				// screen instead.
				Intent nextscreen = new Intent(getApplicationContext(), AlriraMain.class);
				nextscreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nextscreen);
			}
		} catch (JSONException e) {
			// A missing key or bad JSON also goes back to the main screen rather than showing a
			// partial card.
			e.printStackTrace();
			Intent nextscreen = new Intent(getApplicationContext(), AlriraMain.class);
			nextscreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nextscreen);
		}
	}
	/**
	 * Drops the pending Bluetooth card and stops the chat service so its threads do not outlive
	 * the activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		dataSendThroughBT = null;
		if (mChatService != null) mChatService.stop();
	}

	// The Handler that gets information back from the BluetoothChatService
	private final Handler mHandler = new Handler() {
		// Runs on the thread that built the handler, the main thread for this activity.
		// STATE_CONNECTED writes any pending Bluetooth card. MESSAGE_WRITE and MESSAGE_SENT_NFC
		// record a gamification exchange and toast. MESSAGE_READ opens the accept dialog for an
		// incoming card.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_STATE_CHANGE:
				if(D) Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
				switch (msg.arg1) {
				// The connection toast uses mConnectedDeviceName, which is null until
				// MESSAGE_DEVICE_NAME has arrived.
				case BluetoothChatService.STATE_CONNECTED: // connected
					Utils.showToast(BusinesscardActivity.this, mConnectedDeviceName);
					// The pending card is written once and cleared, so a later reconnect does not
					// send it again.
					if(dataSendThroughBT != null){
						mChatService.writeCard(dataSendThroughBT);
						dataSendThroughBT = null;
					}
					break;
				case BluetoothChatService.STATE_CONNECTING: // connecting
					Utils.showToast(BusinesscardActivity.this, "Connecting....");
					break;
				}
				break;
			// The device name arrives in the message bundle under DEVICE_NAME and is kept for
			// later toasts.
			case MESSAGE_DEVICE_NAME:
				// save the connected device's name
				mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
				Utils.showToast(BusinesscardActivity.this, "Connected to " + mConnectedDeviceName);
				break;
			case MESSAGE_TOAST:
				Utils.showToast(BusinesscardActivity.this, msg.getData().getString(TOAST));
				break;
			// The exchange is tracked with the card id stored when sharing began; the field is
			// then cleared for the next push.
			case MESSAGE_SENT_NFC:
				if(dataSendThroughNFC.getBusinessCardId() != null)
					GamificationMethods.callManageGamificationTrack(BusinesscardActivity.this, 
							"businesscardexchange ",dataSendThroughNFC.getBusinessCardId());
				Utils.showToast(BusinesscardActivity.this, 
						StringsModel.getStrings().optString(StringsModel.alert_business_card_sent));
				dataSendThroughNFC = null;

				break;
			// msg.obj carries the card that was written; a null card or card id skips tracking but
			// still shows the toast.
			case MESSAGE_WRITE:
				Businesscard_BO cardBO = (Businesscard_BO) msg.obj;
				if(cardBO != null && cardBO.getBusinessCardId() != null)
					GamificationMethods.callManageGamificationTrack(BusinesscardActivity.this, 
							"businesscardexchange ",cardBO.getBusinessCardId());
				Utils.showToast(BusinesscardActivity.this, 
						StringsModel.getStrings().optString(StringsModel.alert_business_card_sent));
				break;
			// msg.obj carries the card read from the remote device, shown for the user to accept.
			case MESSAGE_READ:
				Businesscard_BO receivedCardBO = (Businesscard_BO) msg.obj;
				acceptBusinesscard(receivedCardBO);
				break;
			}
		}
	};

	/**
	 * Shows the captured photo with a rotate control and a name field. Save uploads it as a
	 * scanned card; close and cancel dismiss without uploading.
	 */
	private void showAlertForCaption() {
		try{
			final Dialog imgAltDialog = new Dialog(BusinesscardActivity.this);
			imgAltDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The dialog cannot be cancelled by back or an outside tap, so it closes only through
			// its close, cancel and save controls.
			imgAltDialog.setCancelable(false);
			imgAltDialog.setContentView(R.layout.captionalert);
			imgAltDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			TextView alriraTitle = (TextView) imgAltDialog
					.findViewById(R.id.jujamatitle);
			ImageView rotate = (ImageView)imgAltDialog.findViewById(R.id.gallery_rotate);
			alriraTitle.setText(StringsModel.getValue(StringsModel.scan_card));
			final ImageView imgView=(ImageView)imgAltDialog.findViewById(R.id.imageView1);
			if(bitmap!=null)
				imgView.setImageBitmap(bitmap);
			final SelectedPhotoRotate selectedPhotoRotate =new SelectedPhotoRotate();
			// Each tap rotates the current bitmap another 90 degrees, so four taps bring it back
			// to the start.
			rotate.setOnClickListener(new OnClickListener()
			{  
				@Override
				public void onClick(View v) {
					// Each click turns the current, already turned bitmap 90 degrees more, and
					// the result replaces bitmap, which is what gets uploaded.
					bitmap=selectedPhotoRotate.rotateImage(90,bitmap,imgView);
				}
			});

			Button post = (Button) imgAltDialog.findViewById(R.id.post);
			post.setText(StringsModel.getValue(StringsModel.save_btn));
			post.setTypeface(StaticData.typeface_bold);
			Button cancel = (Button) imgAltDialog.findViewById(R.id.cancel);
			cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
			imgAltDialog.findViewById(R.id.share_twitter).setVisibility(View.GONE);
			imgAltDialog.findViewById(R.id.share_linkedin).setVisibility(View.GONE);

			final EditText caption_et = (EditText) imgAltDialog
					.findViewById(R.id.captionEdit);
			final EditText remarks = (EditText) imgAltDialog
					.findViewById(R.id.remarks);
			// When the localized hint is empty, the English "Name this card" is used.
			remarks.setHint(StringsModel.getValue(StringsModel.hint_name_this_card).length() > 0?StringsModel.getValue(StringsModel.hint_name_this_card):"Name this card");
			remarks.setMinLines(2);
			remarks.setVisibility(View.VISIBLE);
			caption_et.setHint(StringsModel.getValue(StringsModel.hint_card_title));
			// The caption field is hidden, so cardTitle is read from it on save without the user
			// being able to type into it.
			caption_et.setVisibility(View.GONE);

			// Close and cancel both hide the keyboard before dismissing; the decoded bitmap stays
			// in the field.
			imgAltDialog.findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager inputManager = (InputMethodManager) 
							getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(remarks.getWindowToken(), 0);
					imgAltDialog.dismiss();
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) 
				{
					InputMethodManager inputManager = (InputMethodManager) 
							getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(remarks.getWindowToken(), 0);

					imgAltDialog.dismiss();
				}
			});

			// Save reads both fields, dismisses the dialog and starts the background upload.
			post.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) 
				{
					InputMethodManager inputManager = (InputMethodManager) 
							getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(remarks.getWindowToken(), 0);

					// The name the user types is taken from the remarks field and goes to the
					// server as the description.
					cardTitle = caption_et.getText().toString();
					BusinesscardActivity.this.remarks = remarks.getText().toString();
					imgAltDialog.dismiss();
					// Passing true here uploads the image and keeps the activity open.
					finishActivityAndReturnResult(true);


				}
			});

			// These attributes are copied and widened but never applied; the window width was
			// already set to MATCH_PARENT when the dialog was built.
			WindowManager.LayoutParams dialogLayoutParams =
					new WindowManager.LayoutParams();
			dialogLayoutParams.copyFrom(imgAltDialog.getWindow().getAttributes());
			dialogLayoutParams.width = LayoutParams.MATCH_PARENT;
			imgAltDialog.show();
			new CustomFont().overrideFonts(imgAltDialog.findViewById(android.R.id.content));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * true compresses the bitmap in the background and uploads it as a scanned card on the main
	 * thread; false cancels with RESULT_CANCELED and closes the activity.
	 */
	void finishActivityAndReturnResult(boolean resOK){
		if(resOK){
			// The progress bar is shown before the work and hidden in onPostExecute, both on the
			// main thread.
			new AsyncTask<Void, Void, Void>(){
				byte[] oBytes;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					Utils.showProgessBar(BusinesscardActivity.this, true);
				}

				@Override
				protected Void doInBackground(Void... arg0) {
					// Compression runs off the main thread; the bytes are kept in the task for
					// onPostExecute.
					oBytes = getImagebytesFromBitmap(REQ_WIDTH, REQ_HEIGHT);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					try{
						Utils.showProgessBar(BusinesscardActivity.this, false);
						// Insert with card id "0", the collected title and remarks, and a ".png"
						// extension to match the compressed bytes.
						callManageScannedCards(oBytes, "insert", "0", cardTitle, remarks, ".png");
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}.execute();
		}else{
			// Clearing bitmap drops the decoded image before the activity finishes.
			setResult(RESULT_CANCELED);
			bitmap = null;
			finish();
		}
	}

	/**
	 * Turns the current bitmap into PNG bytes, decoding from filestring first if there is none. It
	 * returns an empty array when decoding fails or throws.
	 */
	byte[] getImagebytesFromBitmap(int reqWidth, int reqHeight){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try{
			// The caption flow already holds a possibly rotated bitmap, so it is decoded again
			// only when missing, which keeps the rotation.
			if(bitmap == null)
				bitmap = getImageBitmap(reqWidth, reqHeight);
			if(bitmap != null) {   
				//compressing done here.
				bitmap.compress(CompressFormat.PNG, 75, bos);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// The stream is read even after a failure, so callers get either the full PNG or zero
		// bytes, never null.
		return bos.toByteArray();
	}

	/**
	 * Thin wrapper so every decode of filestring goes through the same size limits.
	 */
	Bitmap getImageBitmap(int reqWidth, int reqHeight){

		return decodeBitmapFromFile(reqWidth, reqHeight);

	}

	/**
	 * Decodes filestring in two passes: the first reads only the dimensions, the second decodes
	 * pixels at the chosen sample size. If ImageResizer returns 4, a 4000x3000 photo decodes at
	 * 1000x750.
	 */
	private Bitmap decodeBitmapFromFile(int reqWidth, int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds true, decode returns no pixels and fills outWidth and outHeight
		// for the size calculation.
		options.inJustDecodeBounds = true;
		// Any string containing "http:" or "https:" is fetched as a URL, everything else is read
		// as a local file path.
		if(!filestring.contains("http:") && !filestring.contains("https:")){
			BitmapFactory.decodeFile(filestring, options);
			// Calculate inSampleSize
			options.inSampleSize = ImageResizer.calculateInSampleSize(options, reqWidth, reqHeight);
			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;

			return BitmapFactory.decodeFile(filestring, options);
		}else{
			// URL errors are caught and give null; a decode that cannot read the data also gives
			// null.
			try {
				// The first stream is used up by the bounds pass, so the URL is opened again for
				// the pixel pass.
				BitmapFactory.decodeStream(new URL(filestring).openStream(), null, options);
				// Calculate inSampleSize
				options.inSampleSize = ImageResizer.calculateInSampleSize(options, reqWidth, reqHeight);
				// Decode bitmap with inSampleSize set
				options.inJustDecodeBounds = false;
				// Each pass opens its own stream, and neither stream is closed here.
				return BitmapFactory.decodeStream(new URL(filestring).openStream(), null, options);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}	


	// Loads the people who requested (pos 1) or received business cards.

	private void callGetAllBusinessCardPeople(final int pos) {
		// The progress bar is hidden in both callback branches before anything is shown.
		Utils.showProgessBar(this, true);
		// pos 1 selects the requested-people endpoint; any other value selects the received-people
		// endpoint, whose name is spelled as the server expects.
		String method = pos == 1?"BusinessCard/GetAllBusinessCardRequestedPeople" :
			"BusinessCard/GetAllBusinessCardReceievedPeople";
		String getUrl = method + "?conferenceId="+ UservaluesModel.getLoginUserValues().getFkConferenceId() +"&PersonId=" +
				UservaluesModel.getLoginUserValues().getUserId();
		RESTServiceCall.callGETMethod(BusinesscardActivity.this, getUrl, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String result, JSONObject json) {
				if(result != null){
					Utils.showProgessBar(BusinesscardActivity.this, false);
					Utils.showAlertDialog(BusinesscardActivity.this, result);
				}else{
					// The list is cleared only when a JSON answer arrives, so an error keeps the
					// previous rows in memory.
					mPeople.clear();
					Utils.showProgessBar(BusinesscardActivity.this, false);
					JSONObject resultData = json.optJSONObject("ResultData");
					if(resultData != null && resultData.optJSONObject("Data") != null){
						JSONArray data = resultData.optJSONObject("Data").optJSONArray("Table");
						if(data != null){
							for (int i = 0; i < data.length(); i++) {
								JSONObject json_data = data.optJSONObject(i);
								if (json_data != null) {
									RequestedPeople_BO bo = new RequestedPeople_BO();
									// Each row keeps the person's id, name, photo and its fallback
									// text, job and company, plus the card counts and the card id
									// used when sharing back.
									bo.setpKPersonId(json_data.optString("PKPersonId"));
									bo.setPersonName(json_data.optString("PersonName"));
									bo.setPhotoGUID(json_data.optString("PhotoGUID"));
									bo.setCompanyName(json_data.optString("CompanyName"));
									bo.setJobTitle(json_data.optString("JobTitle"));
									bo.setReceivedCount(json_data.optString("ReceivedCount"));
									bo.setBusinessCardsCount(json_data.optString("BusinessCardsCount"));
									bo.setBusinessCardId(json_data.optString("BusinessCardId"));
									bo.setPhotoGuidText(json_data.optString("PhotoGuidText"));
									mPeople.add(bo);
								}
							}
						}
					}

					// The adapter gets pos so rows show an arrow for requested people and a share
					// button for received people.
					if (mPeople.size() > 0) {
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
						recyclerView.setAdapter(new RequestsAdapter(pos));

					} else {
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						// The empty message matches the filter: requested people for 1, received
						// people otherwise.
						if(pos == 1)
							((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_requested_people));
						else
							((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_received_people));
					}	
				}
			}
		});
	}


	/**
	 * Binds mPeople rows for tab 2. filterTypePosition, the pos used for loading, decides whether
	 * rows show a navigation arrow or a share-my-card button.
	 */
	class RequestsAdapter extends RecyclerView.Adapter<RequestsAdapter.RequestHolder>{
		/**
		 * 1 means requested people, anything else received people; it is fixed for the adapter's
		 * lifetime.
		 */
		int filterTypePosition;
		public RequestsAdapter(int filterTypePosition) {
			this.filterTypePosition = filterTypePosition;
		}
		@Override
		public RequestHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
			View view = LayoutInflater.from(BusinesscardActivity.this).inflate(R.layout.attendee_row, viewGroup, false);
			return new RequestHolder(view);
		}

		/**
		 * Caches the attendee row views; the no-photo label gets the app background color once per
		 * inflation.
		 */
		class RequestHolder extends RecyclerView.ViewHolder {
			ImageView icon, arrowicon;
			TextView text, jTitle, number, count, shareText;
			LinearLayout row;
			View line;
			TextView photoGuidText;
			public RequestHolder(View view) {
				super(view);
				icon = (ImageView) view.findViewById(R.id.peopleIcon);
				text = (TextView) view.findViewById(R.id.personNameView);
				jTitle = (TextView) view.findViewById(R.id.jobTitleView);
				number = (TextView) view.findViewById(R.id.companyNameView);
				count = (TextView) view.findViewById(R.id.count);
				shareText = (TextView) view.findViewById(R.id.shareCardTxt);
				arrowicon = (ImageView) view.findViewById(R.id.arrowicon);
				row = (LinearLayout) view.findViewById(R.id.listrow);
				line =(View)view.findViewById(R.id.line);
				photoGuidText = (TextView)view.findViewById(R.id.nophoto_label);
				Utils.setBackgroundColor(photoGuidText);
			}
		}

		/**
		 * Fonts and visibility are set on every bind because RecyclerView reuses holders across
		 * rows.
		 */
		@Override
		public void onBindViewHolder(RequestHolder holder,final int position) {
			holder.text.setTypeface(StaticData.typeface_bold);
			holder.jTitle.setTypeface(StaticData.typeface_italic);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.count.setTypeface(StaticData.typeface_regular);
			holder.shareText.setTypeface(StaticData.typeface_regular);
			holder.count.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			// Rows for requested people show only the arrow; all other rows show the share button
			// with its icon and text.
			if(filterTypePosition == 1){
				holder.shareText.setVisibility(View.GONE);
				holder.arrowicon.setVisibility(View.VISIBLE);
			}else{
				holder.arrowicon.setVisibility(View.GONE);
				holder.shareText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.send_vcard, 0, 0);
				// Turns each literal backslash-n pair in the localized text into a real line
				// break, so "Share\nmy card" shows on two lines.
				holder.shareText.setText(StringsModel.getValue(StringsModel.share_my_vacrd).replaceAll("\\\\n", "\\\n"));
				holder.shareText.setVisibility(View.VISIBLE);
			}
			holder.text.setText(mPeople.get(position).getPersonName().trim());
			if(mPeople.get(position).getJobTitle().trim().length() > 0){
				holder.jTitle.setText(mPeople.get(position).getJobTitle());
				holder.jTitle.setVisibility(View.VISIBLE);
			}else{
				holder.jTitle.setVisibility(View.GONE);
			}
			if(mPeople.get(position).getCompanyName().trim().length() > 0){
				holder.number.setText(mPeople.get(position).getCompanyName());
				holder.number.setVisibility(View.VISIBLE);
			}else
				holder.number.setVisibility(View.GONE);
			// The count view is hidden again after being shown above, so it never appears in these
			// rows.
			holder.count.setVisibility(View.GONE);
			// Share asks for confirmation, then branches on the person's BusinessCardsCount
			// string: "0" offers to create a card, "1" shares the single known card id, and any
			// other value fetches the user's cards to choose from.
			holder.shareText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					MyAlertUtils.showConfirmationAlert(BusinesscardActivity.this, StringsModel.getValue(StringsModel.prompt_share_vcard), null, null, 0, new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							// The count is compared as trimmed text, so a value like "01" goes to
							// the chooser branch.
							if(mPeople.get(position).getBusinessCardsCount().trim().equals("0"))
								showCreateAndSharePrompt(position);	
							else if(mPeople.get(position).getBusinessCardsCount().trim().equals("1"))
								BusinessCardMethods.callManagePersonBusinessCard_V2(BusinesscardActivity.this, mPeople.get(position).getBusinessCardId(),
										UservaluesModel.getLoginUserValues().getUserId(), mPeople.get(position).getpKPersonId(), new AsyncDoneListener() {
									@Override
									public void onComplete(String result) {
										// After sharing, any text after "@@" in the result is
										// shown as a gamification alert: "ok@@+10 points" shows
										// "+10 points".
										new TrackDetails(BusinesscardActivity.this, "BusinesscardShared");
										// The -1 limit keeps trailing empty parts, so "ok@@" gives
										// an empty second part and no alert.
										if(result.contains("@@") && result.split("@@", -1)[1] != null && result.split("@@", -1)[1].trim().length() > 0)
											Utils.showGamificationAlert(BusinesscardActivity.this, result.split("@@")[1]);												
									}
								});	
							else{
								// Fetches the user's cards again before choosing; if none come
								// back, the create-and-share prompt opens instead.
								if(NetworkCheck.CheckNetwork(getApplicationContext())){
									BusinessCardMethods.callGetAllBusinessCardsByPersonId(BusinesscardActivity.this, new BusinessCardsListener() {

										@Override
										public void onComplete(ArrayList<Businesscard_BO> list) {
											// The chosen card id from the dialog is shared to this
											// row's person, with the same tracking and "@@"
											// handling as the single-card path.
											if(list.size() > 0){
												new ChooseVCardDialog(BusinesscardActivity.this, list, new AsyncDoneListener() {
													@Override
													public void onComplete(String result) {
														BusinessCardMethods.callManagePersonBusinessCard_V2(BusinesscardActivity.this, result,
																UservaluesModel.getLoginUserValues().getUserId(), 
																mPeople.get(position).getpKPersonId(), new AsyncDoneListener() {
															@Override
															public void onComplete(String result) {
																new TrackDetails(BusinesscardActivity.this, "BusinesscardShared");
																if(result.contains("@@") && result.split("@@", -1)[1] != null && result.split("@@", -1)[1].trim().length() > 0)
																	Utils.showGamificationAlert(BusinesscardActivity.this, result.split("@@")[1]);												
															}
														});
													}
												}).show();	
											}else
												showCreateAndSharePrompt(position);	
										}
									});

								}
								else{
									Utils.showNetworkOfFAlert(BusinesscardActivity.this);
								}
							}
						}

						@Override
						public void negBtnClicked() {
						}
					});
				}
			});
			// The photo loads through Picasso when PhotoGUID is non-blank; otherwise the
			// placeholder shows the row's fallback photo text.
			if(mPeople.get(position).getPhotoGUID().trim().length() > 0){
				Picasso.with(BusinesscardActivity.this).load(mPeople.get(position).getPhotoGUID()).
				placeholder(R.drawable.nophoto)
				.error(R.drawable.nophoto).into(holder.icon);
				holder.photoGuidText.setVisibility(View.GONE);
			}else{
				holder.icon.setImageResource(R.drawable.nophoto);
				holder.photoGuidText.setText(mPeople.get(position).getPhotoGuidText());
				holder.photoGuidText.setVisibility(View.VISIBLE);
			}
			// Tapping the row opens that person's details when online.
			holder.row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(NetworkCheck.CheckNetwork(BusinesscardActivity.this))
						PeopleMethods.callPersonDetails(BusinesscardActivity.this, 
								mPeople.get(position).getpKPersonId(), "0",34,null);
					else
						Utils.showNetworkOfFAlert(BusinesscardActivity.this);	
				}
			});

		}

		/**
		 * Confirms, then starts card creation aimed at this row's person: unlike the toolbar
		 * create action, it sets toPersonId before fetching basic details.
		 */
		void showCreateAndSharePrompt(final int position){
			MyAlertUtils.showConfirmationAlert(BusinesscardActivity.this, StringsModel.getStrings().optString(StringsModel.prompt_create_share_vcard), null, null, 0, new MyAlertListener() {

				@Override
				public void posBtnClicked() {
					if(NetworkCheck.CheckNetwork(getApplicationContext())){
						CreateBusinessCardActivity.isManageCard=false;
						CreateBusinessCardActivity.isManageNotes=false;
						// toPersonId is static on CreateBusinessCardActivity, so it must be set
						// before the details call that leads there.
						CreateBusinessCardActivity.toPersonId = mPeople.get(position).getpKPersonId();
						BusinessCardMethods.callGetBasicDetailsByPersonId(BusinesscardActivity.this);
					}else{
						Utils.showNetworkOfFAlert(BusinesscardActivity.this);}
				}

				@Override
				public void negBtnClicked() {
				}
			});
		}
		/**
		 * Counts mPeople as it is now, since the list is refilled in place on every people load.
		 */
		@Override
		public int getItemCount() {
			return mPeople.size();
		}
	}
}

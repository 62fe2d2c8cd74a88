/*
 * Speaks text passed in the "message" extra through one static TextToSpeech engine. The engine
 * starts asynchronously, so onStart holds the message until onInit reports success. onInit then
 * picks a locale from per-conference preferences and speaks the held message. Static helpers let
 * other code speak, stop or query the same engine. onDestroy shuts the engine down.
 */
package com.alrira;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;

import com.alrira.model.UservaluesModel;

import java.util.Locale;

public class Speaker extends Service implements OnInitListener {
	private static TextToSpeech		myTts;
	private static boolean	isServiceRunning;
	/**
	 * Only the latest message is held; one started before the engine is ready overwrites the
	 * earlier one.
	 */
	private String	pendingMessage;
	private boolean	isTtsReady;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onCreate(){
		myTts = new TextToSpeech(this, this);
		isServiceRunning = true;
	}
	public void onStart(Intent intent, int startid){
		try {
			String message = intent.getExtras().getString("message");
			if (isTtsReady)
				speakText(message);
			else
				pendingMessage = message;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * QUEUE_FLUSH drops whatever is being spoken or queued, so only the newest text is heard.
	 */
	public static void speakText(String text) {
		myTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	}
	public static boolean isSpeaking() {
		return myTts.isSpeaking();
	}
	public static boolean isServiceRunning() {
		return isServiceRunning;
	}
	public static void stop() {
		myTts.stop();
	}
	@Override
	public void onDestroy() {
		isServiceRunning = false;
		
		if (myTts != null) {
			myTts.stop();
			myTts.shutdown();
		}
	}
	@Override
	public void onInit(int status) {
		// On failure isTtsReady stays false and any held message is never spoken.
		if (status == TextToSpeech.SUCCESS) {	
			if (UservaluesModel.getLoginUserValues() != null) {
				// Preferences are stored per conference id; a missing language_name reads as ""
				// and falls back to US English.
				SharedPreferences localizationPrefs = getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), MODE_PRIVATE);
				if (localizationPrefs.getString("language_name", "").equalsIgnoreCase("Chinese"))
					myTts.setLanguage(Locale.CHINESE);
				else if (localizationPrefs.getString("language_name", "").equalsIgnoreCase("French"))
					myTts.setLanguage(Locale.FRENCH);
				else if (localizationPrefs.getString("language_name", "").equalsIgnoreCase("German"))
					myTts.setLanguage(Locale.GERMANY);
				else
					myTts.setLanguage(Locale.US);
			}
			// Set even with no logged-in user, in which case the engine keeps its default
			// language.
			isTtsReady = true;
			if (pendingMessage != null) {
				speakText(pendingMessage);
				pendingMessage = null;
			}
		}
	}
}

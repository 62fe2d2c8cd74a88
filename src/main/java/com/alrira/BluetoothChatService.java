package com.alrira;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.alrira.bo.Businesscard_BO;
import com.alrira.model.UservaluesModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Shares business cards over Bluetooth RFCOMM: listens for a peer (AcceptThread), connects to one
 * (ConnectThread) and, once connected, exchanges cards as one line of JSON each (ConnectedThread).
 * States and results go to the Handler as BusinesscardActivity.MESSAGE_* messages.
 */
public class BluetoothChatService {
	private static final String TAG = "BluetoothChatService";
	private static final String NAME = "AlriraBusinessCard";
	private static final UUID MY_UUID = UUID.fromString("6b1e2a4c-3f6d-4c1e-9a51-7f0c2d8e4b10");

	public static final int STATE_NONE = 0, STATE_LISTEN = 1, STATE_CONNECTING = 2, STATE_CONNECTED = 3;
	/** True once a listening thread has been started. */
	public static boolean threadStarted = false;
	/** The device of the current connection, or null. */
	public static BluetoothDevice alreadyConnectedDevice;

	private final BluetoothAdapter mAdapter;
	private final Handler mHandler;
	private AcceptThread mAcceptThread;
	private ConnectThread mConnectThread;
	private ConnectedThread mConnectedThread;
	private int mState;

	public BluetoothChatService(Context context, Handler handler, BluetoothAdapter adapter) {
		mAdapter = adapter;
		mHandler = handler;
		mState = STATE_NONE;
	}

	private synchronized void setState(int state) {
		Log.d(TAG, "setState() " + mState + " -> " + state);
		mState = state;
		mHandler.obtainMessage(BusinesscardActivity.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
	}

	public synchronized int getState() {
		return mState;
	}

	/** Starts listening for an incoming connection. */
	public synchronized void start() {
		cancelConnect();
		cancelConnected();
		setState(STATE_LISTEN);
		if (mAcceptThread == null) {
			mAcceptThread = new AcceptThread();
			mAcceptThread.start();
			threadStarted = true;
		}
	}

	public synchronized void connect(BluetoothDevice device) {
		if (mState == STATE_CONNECTING)
			cancelConnect();
		cancelConnected();
		mConnectThread = new ConnectThread(device);
		mConnectThread.start();
		setState(STATE_CONNECTING);
	}

	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
		cancelConnect();
		cancelConnected();
		if (mAcceptThread != null) {
			mAcceptThread.cancel();
			mAcceptThread = null;
			threadStarted = false;
		}
		alreadyConnectedDevice = device;
		mConnectedThread = new ConnectedThread(socket);
		mConnectedThread.start();
		Bundle bundle = new Bundle();
		bundle.putString(BusinesscardActivity.DEVICE_NAME, device.getName());
		android.os.Message msg = mHandler.obtainMessage(BusinesscardActivity.MESSAGE_DEVICE_NAME);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
		setState(STATE_CONNECTED);
	}

	public synchronized void stop() {
		cancelConnect();
		cancelConnected();
		if (mAcceptThread != null) {
			mAcceptThread.cancel();
			mAcceptThread = null;
		}
		threadStarted = false;
		alreadyConnectedDevice = null;
		setState(STATE_NONE);
	}

	/** Sends a card to the connected device; MESSAGE_WRITE reports it with the card as obj. */
	public void writeCard(Businesscard_BO card) {
		ConnectedThread r;
		synchronized (this) {
			if (mState != STATE_CONNECTED)
				return;
			r = mConnectedThread;
		}
		try {
			r.write((toJson(card).toString() + "\n").getBytes("UTF-8"), card);
		} catch (Exception e) {
			Log.e(TAG, "writeCard", e);
		}
	}

	private void cancelConnect() {
		if (mConnectThread != null) {
			mConnectThread.cancel();
			mConnectThread = null;
		}
	}

	private void cancelConnected() {
		if (mConnectedThread != null) {
			mConnectedThread.cancel();
			mConnectedThread = null;
		}
	}

	private synchronized void connectionLost(String text) {
		// after stop() the closed sockets end the threads quietly
		if (getState() == STATE_NONE)
			return;
		// a thread that has been replaced or cancelled ends quietly too
		Thread current = Thread.currentThread();
		if (current != mConnectThread && current != mConnectedThread)
			return;
		alreadyConnectedDevice = null;
		Bundle bundle = new Bundle();
		bundle.putString(BusinesscardActivity.TOAST, text);
		android.os.Message msg = mHandler.obtainMessage(BusinesscardActivity.MESSAGE_TOAST);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
		// listen again for the next peer
		BluetoothChatService.this.start();
	}

	/** The card as the JSON that BusinesscardActivity also beams over NFC. */
	static JSONObject toJson(Businesscard_BO c) throws Exception {
		JSONObject o = new JSONObject();
		o.put("CardTitle", c.getCardTitle()).put("ConferenceId", c.getConferenceId()).put("PersonId", c.getPersonId())
				.put("Photo", c.getPhoto()).put("FirstName", c.getFirstName()).put("LastName", c.getLastName())
				.put("CompanyName", c.getCompanyName()).put("Address", c.getAddress()).put("JobTitle", c.getJobTitle())
				.put("Facebook", c.getFacebook()).put("Twitter", c.getTwitter()).put("LinkedIn", c.getLinkedIn())
				.put("MobilePhone", c.getMobilePhone()).put("OfficePhone", c.getOfficePhone())
				.put("PrimaryEmail", c.getPrimaryEmail()).put("SecondaryEmail", c.getSecondaryEmail())
				.put("Website", c.getWebsite()).put("LoggedInUserId", UservaluesModel.getLoginUserValues().getUserId())
				.put("CardId", c.getBusinessCardId()).put("QrCodeUrl", c.getQrCodeUrl());
		return o;
	}

	static Businesscard_BO fromJson(JSONObject o) {
		Businesscard_BO c = new Businesscard_BO();
		c.setCardTitle(o.optString("CardTitle"));
		c.setConferenceId(o.optString("ConferenceId"));
		c.setPersonId(o.optString("PersonId"));
		c.setPhoto(o.optString("Photo"));
		c.setFirstName(o.optString("FirstName"));
		c.setLastName(o.optString("LastName"));
		c.setCompanyName(o.optString("CompanyName"));
		c.setAddress(o.optString("Address"));
		c.setJobTitle(o.optString("JobTitle"));
		c.setFacebook(o.optString("Facebook"));
		c.setTwitter(o.optString("Twitter"));
		c.setLinkedIn(o.optString("LinkedIn"));
		c.setMobilePhone(o.optString("MobilePhone"));
		c.setOfficePhone(o.optString("OfficePhone"));
		c.setPrimaryEmail(o.optString("PrimaryEmail"));
		c.setSecondaryEmail(o.optString("SecondaryEmail"));
		c.setBusinessCardId(o.optString("CardId"));
		// the sender, as for a card received over NFC
		c.setReceiverId(o.optString("LoggedInUserId"));
		c.setWebsite(o.optString("Website"));
		c.setQrCodeUrl(o.optString("QrCodeUrl"));
		return c;
	}

	private class AcceptThread extends Thread {
		private final BluetoothServerSocket mmServerSocket;

		AcceptThread() {
			BluetoothServerSocket tmp = null;
			try {
				tmp = mAdapter.listenUsingRfcommWithServiceRecord(NAME, MY_UUID);
			} catch (Exception e) {
				Log.e(TAG, "listen() failed", e);
			}
			mmServerSocket = tmp;
		}

		public void run() {
			while (mmServerSocket != null && mState != STATE_CONNECTED) {
				BluetoothSocket socket;
				try {
					socket = mmServerSocket.accept();
				} catch (IOException e) {
					break;
				}
				if (socket != null) {
					synchronized (BluetoothChatService.this) {
						if (mState == STATE_LISTEN || mState == STATE_CONNECTING) {
							connected(socket, socket.getRemoteDevice());
						} else {
							try {
								socket.close();
							} catch (IOException e) {
							}
						}
					}
				}
			}
		}

		void cancel() {
			try {
				if (mmServerSocket != null)
					mmServerSocket.close();
			} catch (IOException e) {
			}
		}
	}

	private class ConnectThread extends Thread {
		private final BluetoothSocket mmSocket;
		private final BluetoothDevice mmDevice;

		ConnectThread(BluetoothDevice device) {
			mmDevice = device;
			BluetoothSocket tmp = null;
			try {
				tmp = device.createRfcommSocketToServiceRecord(MY_UUID);
			} catch (Exception e) {
				Log.e(TAG, "create() failed", e);
			}
			mmSocket = tmp;
		}

		public void run() {
			mAdapter.cancelDiscovery();
			try {
				mmSocket.connect();
			} catch (Exception e) {
				try {
					if (mmSocket != null)
						mmSocket.close();
				} catch (IOException e2) {
				}
				connectionLost("Unable to connect device");
				return;
			}
			synchronized (BluetoothChatService.this) {
				mConnectThread = null;
			}
			connected(mmSocket, mmDevice);
		}

		void cancel() {
			try {
				if (mmSocket != null)
					mmSocket.close();
			} catch (IOException e) {
			}
		}
	}

	private class ConnectedThread extends Thread {
		private final BluetoothSocket mmSocket;

		ConnectedThread(BluetoothSocket socket) {
			mmSocket = socket;
		}

		public void run() {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(mmSocket.getInputStream(), "UTF-8"));
				String line;
				while ((line = in.readLine()) != null) {
					if (line.trim().length() > 0)
						mHandler.obtainMessage(BusinesscardActivity.MESSAGE_READ, fromJson(new JSONObject(line))).sendToTarget();
				}
			} catch (Exception e) {
				Log.e(TAG, "disconnected", e);
			}
			connectionLost("Device connection was lost");
		}

		void write(byte[] buffer, Businesscard_BO card) {
			try {
				OutputStream out = mmSocket.getOutputStream();
				out.write(buffer);
				out.flush();
				mHandler.obtainMessage(BusinesscardActivity.MESSAGE_WRITE, card).sendToTarget();
			} catch (IOException e) {
				Log.e(TAG, "Exception during write", e);
			}
		}

		void cancel() {
			try {
				mmSocket.close();
			} catch (IOException e) {
			}
		}
	}
}

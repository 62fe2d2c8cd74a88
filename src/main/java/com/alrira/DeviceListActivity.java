package com.alrira;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.model.StringsModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

import alrira.com.R;

/**
 * This Activity lists devices detected in the area after discovery. When a
 * device is chosen by the user, the MAC address of the device is sent back to
 * the parent Activity in the result Intent.
 */
public class DeviceListActivity extends BaseActivityForNoMenu {
	// Debugging
	private static final String TAG = "DeviceListActivity";
	/**
	 * Enables the debug log in doDiscovery.
	 */
	private static final boolean D = true;

	// Return Intent extra
	public static String EXTRA_DEVICE_ADDRESS = "device_address";
	/**
	 * Discovered devices, kept in the same order as the adapter rows, so a list position indexes
	 * both.
	 */
	private ArrayList<BluetoothDevice> mDevices;

	// Member fields
	private BluetoothAdapter mBtAdapter;
	private ArrayAdapter<String> mNewDevicesArrayAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Setup the window
			requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			setContentView(R.layout.device_list);

			TextView txtPairedDevices = (TextView) findViewById(R.id.title_paired_devices);
			txtPairedDevices.setText(StringsModel.getStrings().optString(StringsModel.title_paired_devices));
			TextView txtOtherDevices = (TextView) findViewById(R.id.title_new_devices);
			txtOtherDevices.setText(StringsModel.getStrings().optString(StringsModel.title_other_devices));

			// Set result CANCELED in case the user backs out
			setResult(Activity.RESULT_CANCELED);

			 setTitle(StringsModel.getStrings().optString(StringsModel.select_device));

			// Initialize the button to perform device discovery
			Button scanButton = (Button) findViewById(R.id.button_scan);
			scanButton.setText(StringsModel.getStrings().optString(StringsModel.button_scan));
			// The scan button is hidden. Discovery starts from onCreate instead.
			scanButton.setVisibility(View.GONE);
			scanButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					doDiscovery();
					mDevices = new ArrayList<BluetoothDevice>();
					v.setVisibility(View.GONE);
				}
			});

			// Initialize the array adapter for newly discovered devices
			mNewDevicesArrayAdapter = new ArrayAdapter<String>(this,
					R.layout.spinnerlayout);
			mDevices = new ArrayList<BluetoothDevice>();

			// Find and set up the ListView for newly discovered devices
			ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
			newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
			newDevicesListView.setOnItemClickListener(mNewDeviceClickListener);

			// Register for broadcasts when a device is discovered
			IntentFilter filter = new IntentFilter(
					BluetoothDevice.ACTION_FOUND);
			// One receiver is registered for both actions. The single unregisterReceiver in
			// onDestroy removes both registrations.
			this.registerReceiver(mReceiver, filter);

			// Register for broadcasts when discovery has finished
			filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			this.registerReceiver(mReceiver, filter);

			// Get the local Bluetooth adapter
			mBtAdapter = BluetoothAdapter.getDefaultAdapter();

			// Get a set of currently paired devices
			pairedDevices = mBtAdapter
					.getBondedDevices();
			
			// Both lists are emptied before discovery, so row positions and mDevices indexes start
			// together at 0.
			mDevices = new ArrayList<BluetoothDevice>();
			mNewDevicesArrayAdapter.clear();
			doDiscovery();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Make sure we're not doing discovery anymore
		if (mBtAdapter != null) {
			// Discovery belongs to the adapter and is not tied to this activity, so it is
			// cancelled when the screen is destroyed.
			mBtAdapter.cancelDiscovery();
		}

		// Unregister broadcast listeners
		this.unregisterReceiver(mReceiver);
	}

	/**
	 * Start device discover with the BluetoothAdapter
	 */
	private void doDiscovery() {
		if (D)
			Log.d(TAG, "doDiscovery()");

		// Indicate scanning in the title
		setProgressBarIndeterminateVisibility(true);
		 setTitle(StringsModel.getStrings().optString(StringsModel.scanning));

		// If we're already discovering, stop it
		if (mBtAdapter.isDiscovering()) {
			// A running scan is cancelled first, so startDiscovery begins a fresh one.
			mBtAdapter.cancelDiscovery();
		}

		// Request discover from BluetoothAdapter
		mBtAdapter.startDiscovery();
	}

	// The on-click listener for all devices in the ListViews
	private OnItemClickListener mNewDeviceClickListener = new OnItemClickListener() {
		// arg2 is the clicked row position, used as the index into mDevices.
		public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
			// Cancel discovery
			mBtAdapter.cancelDiscovery();

			// Get the device MAC address, which is the last 17 chars in the
			// View
			TextView txt = (TextView) v;
			String info = txt.getText().toString();

			// A device row is name, newline, then a 17-character MAC address. For example,
			// "Phone\n00:11:22:33:44:55" is 23 characters, and substring(6) gives the address.
			// Rows of 18 or fewer trimmed characters just finish with the RESULT_CANCELED set in
			// onCreate.
			if (info.trim().length() > 18) {
				info = info.substring(info.length() - 17);

				boolean found = false;
				// An address already in the bonded set is returned at once. Otherwise pairDevice
				// starts bonding first.
				for (BluetoothDevice d : pairedDevices) {
					if (info.trim().equals(d.getAddress().trim())) {
						found = true;
						break;
					}
				}

				if (!found) {
					pairDevice(mDevices.get(arg2), info);
				} else {
					Intent intent = new Intent();
					intent.putExtra(EXTRA_DEVICE_ADDRESS, info);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			} else {
				finish();
			}

		}
	};

	// The BroadcastReceiver that listens for discovered devices and
	// changes the title when discovery is finished
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// When discovery finds a device
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				// Add the name and address to an array adapter to show in a
				// ListView
				mNewDevicesArrayAdapter.add(device.getName() + "\n"
						+ device.getAddress());

				// Added right after its adapter row so both lists keep the same indexes. A null
				// device name still gives a row, shown as "null".
				mDevices.add(device);

				// When discovery is finished, change the Activity title
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
					.equals(action)) {
				setProgressBarIndeterminateVisibility(false);
				 setTitle(StringsModel.getStrings().optString(StringsModel.select_device));
				// The placeholder row goes only into the adapter, not into mDevices.
				if (mNewDevicesArrayAdapter.getCount() == 0) {
					mNewDevicesArrayAdapter.add(StringsModel.getStrings()
							.optString(StringsModel.none_found));
				}
			}
		}
	};
	Set<BluetoothDevice> pairedDevices;

	/**
	 * createBond is called through reflection. The address is returned right after the bond
	 * request, without waiting for pairing to complete. The second log line is written after
	 * finish() and marks only the end of this method.
	 */
	private void pairDevice(BluetoothDevice device, String address) {
		try {
			Log.d("pairDevice()", "Start Pairing...");
			Method m = device.getClass().getMethod("createBond", (Class[]) null);
			m.invoke(device, (Object[]) null);
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
			setResult(Activity.RESULT_OK, intent);
			finish();
			Log.d("pairDevice()", "Pairing finished.");
		} catch (Exception e) {
			// On failure the activity stays open, and the result remains RESULT_CANCELED.
			Log.e("pairDevice()", String.valueOf(e.getMessage()));
		}
	}
}

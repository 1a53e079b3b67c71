// Stand-in for the com.vise.baseble BLE library, which no registry serves: only the members ModeSelectActivity calls, working through android.bluetooth.
package com.vise.baseble.callback.scan;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

public interface IScanCallback {
    /** Each scan result, as it arrives. */
    void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    /** The scan time is over: every device found, possibly none. */
    void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore);

    /** The scan could not run (no LE scanner, or the scanner failed), so it ended without a result list. */
    void onScanTimeout();
}

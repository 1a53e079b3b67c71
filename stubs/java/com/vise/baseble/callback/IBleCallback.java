// Stand-in for the com.vise.baseble BLE library, which no registry serves: only the members ModeSelectActivity calls, working through android.bluetooth.
package com.vise.baseble.callback;

import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

/** Result of an operation on a bound channel, or a notification routed to a listener. */
public interface IBleCallback {
    void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice);

    void onFailure(BleException exception);
}

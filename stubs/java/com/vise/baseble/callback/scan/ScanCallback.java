// Stand-in for the com.vise.baseble BLE library, which no registry serves: only the members ModeSelectActivity calls, working through android.bluetooth.
package com.vise.baseble.callback.scan;

import android.bluetooth.le.ScanResult;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

/**
 * The platform scan callback that ViseBle.startScan hands to the LE scanner: it collects each
 * result in a store and passes it on to the app's IScanCallback.
 */
public class ScanCallback extends android.bluetooth.le.ScanCallback {
    private final IScanCallback scanCallback;
    private final BluetoothLeDeviceStore store = new BluetoothLeDeviceStore();

    public ScanCallback(IScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice());
        store.addDevice(device);
        scanCallback.onDeviceFound(device);
    }

    @Override
    public void onScanFailed(int errorCode) {
        scanCallback.onScanTimeout();
    }

    /** Called by ViseBle when the scan time is over. */
    public void finish() {
        scanCallback.onScanFinish(store);
    }

    /** Called by ViseBle when no scan could start. */
    public void fail() {
        scanCallback.onScanTimeout();
    }
}

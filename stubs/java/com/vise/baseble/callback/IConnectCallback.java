// Stand-in for the com.vise.baseble BLE library, which no registry serves: only the members ModeSelectActivity calls, working through android.bluetooth.
package com.vise.baseble.callback;

import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;

/** Outcome of ViseBle.connect: success once the services are discovered, then a later disconnect. */
public interface IConnectCallback {
    void onConnectSuccess(DeviceMirror deviceMirror);

    void onConnectFailure(BleException exception);

    /** isActive is true when the app asked for the disconnect, false when the link dropped. */
    void onDisconnect(boolean isActive);
}

// Stand-in for the com.vise.baseble BLE library, which no registry serves: only the members ModeSelectActivity calls, working through android.bluetooth.
package com.vise.baseble.common;

/** What a bound channel is for: writes to its characteristic, or notifications from it. */
public enum PropertyType {
    PROPERTY_WRITE,
    PROPERTY_NOTIFY
}

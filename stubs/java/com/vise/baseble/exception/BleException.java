// Stand-in for the com.vise.baseble BLE library, which no registry serves: only the members ModeSelectActivity calls, working through android.bluetooth.
package com.vise.baseble.exception;

/** A failed BLE operation: a code (one of the constants, or a GATT status) and a description. */
public class BleException extends Exception {
    public static final int CONNECT = 1;
    public static final int TIMEOUT = 2;
    public static final int GATT = 3;
    public static final int OPERATE = 4;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}

// Stand-in for the com.vise.baseble BLE library, which no registry serves: only the members ModeSelectActivity calls, working through android.bluetooth.
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Entry point: the settings, LE scans of the configured length, and the connections by address. */
public class ViseBle {
    private static final Config config = new Config();
    private static ViseBle instance;

    private Context context;
    private Handler handler;
    private ScanCallback scanning;
    private final Runnable scanEnd = new Runnable() {
        @Override
        public void run() {
            ScanCallback finished = scanning;
            stopScan();
            finished.finish();
        }
    };
    private final Map<String, DeviceMirror> mirrors = new HashMap<String, DeviceMirror>();

    public static Config config() {
        return config;
    }

    public static synchronized ViseBle getInstance() {
        if (instance == null) {
            instance = new ViseBle();
        }
        return instance;
    }

    /** (Re)starts the library for this context; scans and connections of an earlier init are dropped. */
    public void init(Context context) {
        if (handler != null) stopScan();
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        for (DeviceMirror mirror : mirrors.values()) {
            mirror.close();
        }
        mirrors.clear();
    }

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Scans for the configured time, then hands the devices found (maybe none) to onScanFinish. */
    public void startScan(ScanCallback callback) {
        stopScan();
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.fail();
            return;
        }
        scanning = callback;
        handler.postDelayed(scanEnd, config.scanTimeout);
        scanner.startScan(callback);
    }

    private void stopScan() {
        if (scanning == null) return;
        handler.removeCallbacks(scanEnd);
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanning);
        }
        scanning = null;
    }

    /** Connects (connectGatt, then service discovery) within the connect timeout. */
    public void connect(BluetoothLeDevice device, IConnectCallback callback) {
        DeviceMirror old = mirrors.remove(device.getAddress());
        if (old != null) {
            old.close();
        }
        int open = 0;
        for (DeviceMirror mirror : mirrors.values()) {
            if (mirror.isConnected()) open++;
        }
        if (open >= config.maxConnectCount) {
            callback.onConnectFailure(new BleException(BleException.CONNECT, "too many connections"));
            return;
        }
        DeviceMirror mirror = new DeviceMirror(device, handler);
        mirrors.put(device.getAddress(), mirror);
        mirror.connect(context, config.connectTimeout, callback);
    }

    /** Disconnects every device; each reports onDisconnect(true). */
    public void disconnect() {
        for (DeviceMirror mirror : new ArrayList<DeviceMirror>(mirrors.values())) {
            mirror.disconnect();
        }
    }

    public boolean isConnect(BluetoothLeDevice device) {
        DeviceMirror mirror = device == null ? null : mirrors.get(device.getAddress());
        return mirror != null && mirror.isConnected();
    }

    /** Settings, set once by the app; times in milliseconds. */
    public static class Config {
        int scanTimeout = 10000;
        int connectTimeout = 10000;
        /**
         * Only scanTimeout, connectTimeout and maxConnectCount are read in this stub.
         * operateTimeout and the four retry settings are stored but ignored, so writes and notify
         * registrations never time out and a failed connect or operation is never retried. The
         * library uses these settings for its operation timeouts and retries.
         */
        int operateTimeout = 5000;
        int connectRetryCount;
        int connectRetryInterval = 1000;
        int operateRetryCount;
        int operateRetryInterval = 1000;
        int maxConnectCount = 1;

        public Config setScanTimeout(int scanTimeout) {
            this.scanTimeout = scanTimeout;
            return this;
        }

        public Config setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Config setOperateTimeout(int operateTimeout) {
            this.operateTimeout = operateTimeout;
            return this;
        }

        public Config setConnectRetryCount(int connectRetryCount) {
            this.connectRetryCount = connectRetryCount;
            return this;
        }

        public Config setConnectRetryInterval(int connectRetryInterval) {
            this.connectRetryInterval = connectRetryInterval;
            return this;
        }

        public Config setOperateRetryCount(int operateRetryCount) {
            this.operateRetryCount = operateRetryCount;
            return this;
        }

        public Config setOperateRetryInterval(int operateRetryInterval) {
            this.operateRetryInterval = operateRetryInterval;
            return this;
        }

        public Config setMaxConnectCount(int maxConnectCount) {
            this.maxConnectCount = maxConnectCount;
            return this;
        }
    }
}

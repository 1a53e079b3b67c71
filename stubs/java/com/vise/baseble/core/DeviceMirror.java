// Stand-in for the com.vise.baseble BLE library, which no registry serves: only the members ModeSelectActivity calls, working through android.bluetooth.
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * One connection to one device: connects its GATT, discovers the services, and works the channels
 * bound to it (one per property type): writes, notification enabling, routed notifications.
 */
public class DeviceMirror {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    private final BluetoothLeDevice bluetoothLeDevice;
    private final Handler handler;
    private BluetoothGatt bluetoothGatt;
    private IConnectCallback connectCallback;
    private int state = DISCONNECTED;
    private boolean activeDisconnect;
    private final Map<PropertyType, BluetoothGattChannel> channels = new HashMap<PropertyType, BluetoothGattChannel>();
    private final Map<PropertyType, IBleCallback> channelCallbacks = new HashMap<PropertyType, IBleCallback>();
    private final Map<String, IBleCallback> notifyListeners = new HashMap<String, IBleCallback>();

    private final Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            if (state == CONNECTING) {
                connectFailed(new BleException(BleException.TIMEOUT, "connect timeout"));
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && state == CONNECTING) {
                bluetoothGatt = gatt;
                if (!gatt.discoverServices()) {
                    connectFailed(new BleException(BleException.GATT, "service discovery did not start"));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && state != DISCONNECTED) {
                int was = state;
                state = DISCONNECTED;
                handler.removeCallbacks(connectTimeout);
                gatt.close();
                if (was == CONNECTED) {
                    connectCallback.onDisconnect(activeDisconnect);
                } else {
                    connectCallback.onConnectFailure(new BleException(BleException.CONNECT, "connection lost, status " + status));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (state != CONNECTING) return;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                connectFailed(new BleException(status, "service discovery failed"));
                return;
            }
            handler.removeCallbacks(connectTimeout);
            state = CONNECTED;
            connectCallback.onConnectSuccess(DeviceMirror.this);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BluetoothGattChannel channel = channels.get(PropertyType.PROPERTY_WRITE);
            if (channel != null && channel.matches(characteristic)) {
                report(PropertyType.PROPERTY_WRITE, status, characteristic.getValue());
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BluetoothGattChannel channel = channels.get(PropertyType.PROPERTY_NOTIFY);
            if (channel != null && channel.matches(descriptor.getCharacteristic())
                    && descriptor.getUuid().equals(channel.getDescriptor() == null ? null : channel.getDescriptor().getUuid())) {
                report(PropertyType.PROPERTY_NOTIFY, status, descriptor.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            for (BluetoothGattChannel channel : channels.values()) {
                IBleCallback listener = notifyListeners.get(channel.getGattInfoKey());
                if (listener != null && channel.matches(characteristic)) {
                    listener.onSuccess(value, channel, bluetoothLeDevice);
                }
            }
        }
    };

    public DeviceMirror(BluetoothLeDevice bluetoothLeDevice, Handler handler) {
        this.bluetoothLeDevice = bluetoothLeDevice;
        this.handler = handler;
    }

    public void connect(Context context, long timeoutMillis, IConnectCallback callback) {
        connectCallback = callback;
        state = CONNECTING;
        activeDisconnect = false;
        handler.postDelayed(connectTimeout, timeoutMillis);
        bluetoothGatt = bluetoothLeDevice.getDevice().connectGatt(context, false, gattCallback);
        if (bluetoothGatt == null && state == CONNECTING) {
            connectFailed(new BleException(BleException.CONNECT, "connectGatt failed"));
        }
    }

    /**
     * The failure goes to onConnectFailure on the first attempt. The library instead reconnects
     * after connectRetryInterval while it has made fewer than connectRetryCount retries, and
     * reports the failure only after that.
     */
    private void connectFailed(BleException exception) {
        state = DISCONNECTED;
        handler.removeCallbacks(connectTimeout);
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
        connectCallback.onConnectFailure(exception);
    }

    /** Asks for the disconnect; onDisconnect(true) follows when the link is down. */
    public void disconnect() {
        if (state == CONNECTING) {
            connectFailed(new BleException(BleException.CONNECT, "connection cancelled"));
        } else if (state == CONNECTED) {
            activeDisconnect = true;
            bluetoothGatt.disconnect();
        }
    }

    public boolean isConnected() {
        return state == CONNECTED;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    /** Binds the channel for its property type, replacing the one bound before, with its result callback. */
    public void bindChannel(IBleCallback callback, BluetoothGattChannel channel) {
        channels.put(channel.getPropertyType(), channel);
        channelCallbacks.put(channel.getPropertyType(), callback);
    }

    /** Writes to the bound write channel; its callback hears the result of the GATT write. */
    public void writeData(byte[] data) {
        BluetoothGattCharacteristic characteristic = characteristicOf(PropertyType.PROPERTY_WRITE);
        if (characteristic == null) return;
        characteristic.setValue(data);
        if (!bluetoothGatt.writeCharacteristic(characteristic)) {
            fail(PropertyType.PROPERTY_WRITE, new BleException(BleException.OPERATE, "write did not start"));
        }
    }

    /** Enables notifications (or indications) on the bound notify channel through its client configuration descriptor. */
    public void registerNotify(boolean isIndication) {
        BluetoothGattCharacteristic characteristic = characteristicOf(PropertyType.PROPERTY_NOTIFY);
        if (characteristic == null) return;
        BluetoothGattDescriptor descriptor = channels.get(PropertyType.PROPERTY_NOTIFY).getDescriptor();
        if (!bluetoothGatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
            fail(PropertyType.PROPERTY_NOTIFY, new BleException(BleException.OPERATE, "notification refused"));
            return;
        }
        descriptor.setValue(isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!bluetoothGatt.writeDescriptor(descriptor)) {
            fail(PropertyType.PROPERTY_NOTIFY, new BleException(BleException.OPERATE, "descriptor write did not start"));
        }
    }

    /** Notifications of the channel with this key go to the listener. */
    public void setNotifyListener(String key, IBleCallback listener) {
        notifyListeners.put(key, listener);
    }

    /** Forgets the bound channels and listeners. */
    public void clear() {
        channels.clear();
        channelCallbacks.clear();
        notifyListeners.clear();
    }

    /** Releases the GATT; no more callbacks arrive from it. */
    public void close() {
        state = DISCONNECTED;
        handler.removeCallbacks(connectTimeout);
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
    }

    private BluetoothGattCharacteristic characteristicOf(PropertyType type) {
        BluetoothGattChannel channel = channels.get(type);
        BluetoothGattCharacteristic characteristic = channel == null || state != CONNECTED ? null : channel.getCharacteristic();
        if (characteristic == null) {
            fail(type, new BleException(BleException.OPERATE, type + ": no such characteristic on a connected device"));
        }
        return characteristic;
    }

    private void report(PropertyType type, int status, byte[] value) {
        IBleCallback callback = channelCallbacks.get(type);
        if (callback == null) return;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onSuccess(value, channels.get(type), bluetoothLeDevice);
        } else {
            callback.onFailure(new BleException(status, type + " failed with GATT status " + status));
        }
    }

    private void fail(PropertyType type, BleException exception) {
        IBleCallback callback = channelCallbacks.get(type);
        if (callback != null) {
            callback.onFailure(exception);
        }
    }
}

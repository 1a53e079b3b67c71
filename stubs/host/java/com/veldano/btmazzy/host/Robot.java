// Stand-in for the robot, a BLE device, through Robolectric's Bluetooth shadows: it advertises as "MAZZY", serves the
// cb10 service, records the frames written to it, answers the handshake, echoes commands and sends its events.
package com.veldano.btmazzy.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * The robot's part and no more. Powered on, its advertisement reaches every LE scan; a GATT
 * connection to it is accepted, its services are cb10 with cb12 (write) and cb11 (notify, 0x2902).
 * It stands between the phone's GATT and the phone's callback: what the phone writes passes
 * through it, and its notifications go to the phone. Replies and echoes come on the main looper,
 * as a real link delivers them later than the write.
 */
public class Robot {
    public static final String NAME = "MAZZY";
    public static final String ADDRESS = "12:34:56:78:9A:BC";
    public static final UUID SERVICE = UUID.fromString("0000cb10-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000cb12-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000cb11-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int STOP = 0xFD, START_CLOCK = 0xFC, STOP_PROGRAM = 0xFB;

    /** The robot's copy of handshake table 2 (placeholder contents: all zeros). */
    private final byte[] table2 = new byte[1040];
    private final List<byte[]> frames = new ArrayList<byte[]>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean echo = true;
    private boolean wrongHandshake;
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic notify;
    private boolean subscribed;

    /** Switches the robot on: from now on it advertises and accepts connections. */
    public Robot powerOn() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(NAME);
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt newGatt) {
                accept(newGatt);
            }
        });
        // Advertising data: flags, then the complete local name.
        byte[] advertisement = {2, 0x01, 0x06, 6, 0x09, 'M', 'A', 'Z', 'Z', 'Y'};
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -50, SystemClock.elapsedRealtimeNanos());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        return this;
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        subscribed = false;
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        phone = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(link);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        handler.post(new Runnable() {
            @Override
            public void run() {
                shadowOf(gatt).notifyConnection(ADDRESS);
            }
        });
    }

    /** What the phone's GATT reports passes through here on its way to the phone's callback. */
    private final BluetoothGattCallback link = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CLIENT_CONFIG)) {
                subscribed = !Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            phone.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (characteristic.getUuid().equals(WRITE)) {
                received(characteristic.getValue().clone());
            }
            phone.onCharacteristicWrite(g, characteristic, status);
        }
    };

    private void received(byte[] frame) {
        frames.add(frame);
        int n = frame.length;
        boolean trailer = n > 2 && frame[n - 2] == 0x42 && frame[n - 1] == (byte) 0xBD;
        byte[] body = trailer ? Arrays.copyOf(frame, n - 2) : frame;
        if (body.length == 12 && body[0] == 0x41 && body[1] == 0x58) {
            notifyPhone(handshakeReply(body));
        } else if (body.length == 2 && body[1] == 0 && ((body[0] & 0xFF) >= STOP_PROGRAM && (body[0] & 0xFF) <= STOP)) {
            // The phone's acknowledgement of an event: nothing to answer.
        } else if (echo) {
            notifyPhone(body);
        }
    }

    /** 41 58 then table2[g..g+9], g from the request's table bytes, its low half and this robot's MAC. */
    private byte[] handshakeReply(byte[] req) {
        int d = ((req[2] & 0xFF) + (req[5] & 0xFF) + (req[6] & 0xFF) + (req[9] & 0xFF) + (req[11] & 0xFF) + (req[8] & 0xFF)) * 40;
        String[] mac = ADDRESS.split(":");
        int e = Integer.parseInt(mac[0], 16) + Integer.parseInt(mac[1], 16) + Integer.parseInt(mac[3], 16)
                + Integer.parseInt(mac[4], 16) + Integer.parseInt(mac[5], 16);
        int g = (d ^ e) & 1023;
        byte[] reply = new byte[12];
        reply[0] = 0x41;
        reply[1] = 0x58;
        for (int i = 0; i < 10; i++) {
            reply[2 + i] = wrongHandshake ? (byte) ~table2[g + i] : table2[g + i];
        }
        return reply;
    }

    private void notifyPhone(final byte[] frame) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gatt == null || !subscribed) return;
                notify.setValue(frame);
                phone.onCharacteristicChanged(gatt, notify, frame.clone());
            }
        });
    }

    /** Sends event FD, FC or FB (STOP, START_CLOCK, STOP_PROGRAM) as xx 00, or wrapped as 43 BC xx 00. */
    public void sendEvent(int event, boolean wrapped) {
        if (event != STOP && event != START_CLOCK && event != STOP_PROGRAM) {
            throw new IllegalArgumentException("the robot has no event " + Integer.toHexString(event));
        }
        notifyPhone(wrapped ? new byte[]{0x43, (byte) 0xBC, (byte) event, 0} : new byte[]{(byte) event, 0});
    }

    /** Drops the link: the phone sees the connection go down. */
    public void dropLink() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(ADDRESS);
            gatt = null;
        }
    }

    /** On (the default), every frame but the handshake and event acknowledgements is echoed; off, the robot stays silent. */
    public void setEcho(boolean on) {
        echo = on;
    }

    /** On, the handshake is answered with bytes that do not match table 2. */
    public void setWrongHandshake(boolean on) {
        wrongHandshake = on;
    }

    /** Every frame written to the robot, in order, as received (resend trailers included). */
    public List<byte[]> frames() {
        return frames;
    }

    /** The frames as upper-case hex strings, e.g. "01510110". */
    public List<String> hexFrames() {
        List<String> hex = new ArrayList<String>();
        for (byte[] frame : frames) {
            hex.add(hex(frame));
        }
        return hex;
    }

    public static String hex(byte[] frame) {
        StringBuilder s = new StringBuilder();
        for (byte b : frame) {
            s.append(String.format("%02X", b & 0xFF));
        }
        return s.toString();
    }

    public void clearFrames() {
        frames.clear();
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }
}

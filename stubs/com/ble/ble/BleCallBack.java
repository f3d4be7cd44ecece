package com.ble.ble;

/**
 * Stands in for the device maker's BLE SDK callback (com.ble.ble.BleCallBack): BleService calls
 * these on the main looper; every one does nothing unless overridden.
 */
public class BleCallBack {

    public void onConnected(String address) {
    }

    public void onConnectTimeout(String address) {
    }

    public void onConnectionError(String address, int error, int status) {
    }

    public void onDisconnected(String address) {
    }

    public void onServicesDiscovered(String address) {
    }

    public void onCharacteristicChanged(String address, byte[] data) {
    }
}

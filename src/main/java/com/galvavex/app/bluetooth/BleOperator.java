/*
 * Builds framed hex command strings for the bound BLE device and sends them through one serial
 * queue. Each public method forms a command and hands it to send. A command is either a fixed
 * string, or "FE" plus a body plus a CrcCal checksum byte computed over the body only. send
 * dispatches at most one command per 500 ms: it adds the command to the queue and returns while
 * isSending is set. A delayed worker task then clears the flag and calls send(null) to pull the
 * next command. K1 devices receive only codes 22 and 34, and a 40 query is answered locally with a
 * default EventMsg.
 */
package com.galvavex.app.bluetooth;

import com.galvavex.app.Constant;
import com.galvavex.app.bean.BleDevice;
import com.galvavex.app.bean.BleLog;
import com.galvavex.app.bean.EventMsg;
import com.galvavex.app.utils.HexDataUtils;
import com.galvavex.app.utils.Logger;
import com.galvavex.app.utils.TaskExecutors;
import com.galvavex.app.utils.XUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

public class BleOperator {

    /**
     * FIFO of pending commands; offer and poll both run inside synchronized send, so the order of
     * calls is the order of dispatch.
     */
    ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<>(); //等待发送的操作指令
    /**
     * True from a dispatch until its 500 ms delayed task runs; while it is set, send only
     * enqueues.
     */
    boolean isSending;

    public void queryVersion() {
        String cmd = "FE 82 34 00 B7";
        send(cmd);
    }

    public void queryElectricity() {
        String cmd = "FE 82 31 00 B4";
        send(cmd);
    }

    public void queryPower() {
        String cmd = "FE 82 32 00 B1";
        send(cmd);
    }

    public void syncTime() {
        // The body is "8224" followed by whatever XUtils.getWeek returns; the checksum covers this
        // body but not the leading "FE".
        String dateStr = "8224" + XUtils.getWeek();
        String cmd = "FE" + dateStr + HexDataUtils.IntToHex2(HexDataUtils.CrcCal(HexDataUtils.hexStringToBytes(dateStr)));
        send(cmd);
    }

    public void queryDevInfo() {
        String cmd = "FE 82 40 00 C3";
        send(cmd);
    }

    public void setSmockMax(int max) {
        // A limit above 255 cannot fit the single byte that IntToHex2 writes, so nothing is sent.
        if (max > 255) {
            return;
        }
        String cmd = "8221" + HexDataUtils.IntToHex2(max);
        cmd = "FE" + cmd + HexDataUtils.IntToHex2(HexDataUtils.CrcCal(HexDataUtils.hexStringToBytes(cmd)));
        send(cmd);
    }

    public void setMode(int mode) {
        // mode is appended as one digit after "0", so mode 1 gives the body "822201".
        String cmd = "82220" + mode;
        cmd = "FE" + cmd + HexDataUtils.IntToHex2(HexDataUtils.CrcCal(HexDataUtils.hexStringToBytes(cmd)));
        send(cmd);
    }

    public void setWorkTime(int worktime) {
        String indexHex = "";
        // Maps the index to a byte: 0 gives "03", 1 gives "04", 2 gives "06", and any other value,
        // negatives included, gives "08".
        if (worktime == 0) {
            indexHex = "03";
        } else if (worktime == 1) {
            indexHex = "04";
        } else if (worktime == 2) {
            indexHex = "06";
        } else {
            indexHex = "08";
        }
        String cmd = "8220" + indexHex;
        cmd = "FE" + cmd + HexDataUtils.IntToHex2(HexDataUtils.CrcCal(HexDataUtils.hexStringToBytes(cmd)));
        send(cmd);
    }

    private synchronized void send(String cmd) {
        // A null cmd adds nothing and only drains the queue; the delayed task uses this to
        // continue.
        if (null != cmd) {
            queue.offer(cmd);
        }
        if (isSending) {
            return;
        }

        cmd = queue.poll(); //取出一个指令发送
        if (null != cmd) {
            Logger.d("BLE_OPERATOR", "send: " + cmd + ", queue length: " + queue.size());
            isSending = true;
            BleDevice device = BleManager.getInstance().getBindedDevice();
            if (null != device) {
                // Spaces are stripped so fixed and built commands line up: "FE 82 34 00 B7"
                // becomes "FE823400B7", and chars 4 to 6 give "34".
                String cmdCode = cmd.replaceAll(" ", "").substring(4, 6);
                // Non-K1 devices get every command. K1 devices get only the gear and version
                // commands, and every other code is dropped, apart from 40.
                if (!device.isK1Device()
                        || "22".equals(cmdCode) //设置档位
                        || "34".equals(cmdCode) //版本
                ) {
                    String address = device.getAddress();
                    byte[] value = HexDataUtils.hexStringToBytes(cmd);
                    //显示Ble操作日志
                    if ("40".equals(cmdCode)) {
                        Constant.addBleLog(new BleLog("查询设置：" + cmd));
                    } else if ("32".equals(cmdCode)) {
                        Constant.addBleLog(new BleLog("查询功率：" + cmd));
                    } else if ("31".equals(cmdCode)) {
                        Constant.addBleLog(new BleLog("查询电量：" + cmd));
                    } else if ("24".equals(cmdCode)) {
                        Constant.addBleLog(new BleLog("同步时间：" + cmd));
                    } else if ("34".equals(cmdCode)) {
                        Constant.addBleLog(new BleLog("查询版本：" + cmd));
                    } else if ("21".equals(cmdCode)) {
                        Constant.addBleLog(new BleLog("设置上限：" + cmd));
                    } else if ("22".equals(cmdCode)) {
                        Constant.addBleLog(new BleLog("设置档位：" + cmd));
                    } else if ("20".equals(cmdCode)) {
                        Constant.addBleLog(new BleLog("设置时间：" + cmd));
                    }
                    BleServiceProxy.getInstance().send(address, value);
                } else if ("40".equals(cmdCode)) {
                    // K1 设备不查询设置，直接发布默认设置
                    EventMsg eventMsg = new EventMsg();
                    eventMsg.type = EventMsg.TYPE_INFO;
                    eventMsg.mode = 1;
                    eventMsg.worktime = 3;
                    eventMsg.maxCount = 0;
                    EventBus.getDefault().post(eventMsg);
                }
            }
            // Scheduled even when no device is bound or the command was dropped, so the 500 ms
            // spacing and queue draining never stall.
            TaskExecutors.runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    isSending = false;
                    send(null);
                }
            }, 500);
        } else {
            Logger.d("queue is empty");
        }
    }

}

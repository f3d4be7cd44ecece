/*
 * Parses one hex-string frame from the device and posts an EventMsg on the default EventBus. A
 * frame is laid out as two-char head, flag and cmd, then, for flags 80 and 81, a four-char length,
 * the data, and a two-char checksum at the end. parse drops short frames, frames that fail
 * crcCheck and frames whose head is not FE. Otherwise the flag picks the branch: query replies,
 * setting acknowledgements, or device-initiated notices. Most recognised replies are also recorded
 * through Constant.addBleLog.
 */
package com.galvavex.app.bluetooth;

import com.galvavex.app.Constant;
import com.galvavex.app.bean.BleLog;
import com.galvavex.app.bean.EventMsg;
import com.galvavex.app.utils.HexDataUtils;
import com.galvavex.app.utils.Logger;
import com.galvavex.app.utils.XUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备消息解析器
 *
 * @description 蓝牙设备消息解析器，将接收到的消息解析到EventBus中
 */
public class BleDataParser {

    public void parse(String datastr) {
        // Below eight characters a frame cannot hold a head, flag, cmd and checksum, so it is
        // dropped silently with no event.
        if (XUtils.isEmpty(datastr) || datastr.length() < 8) {
            return;
        }
        String tag = "BLE_DATA_PARSER";
        // A checksum mismatch drops the frame after a debug log, and no event is posted, so
        // listeners simply see no reply.
        if (!crcCheck(datastr)) {
            Logger.d(tag, "crc error");
            return;
        }
        String head = datastr.substring(0, 2); //帧头
        String flag = datastr.substring(2, 4); //数据标识
        String cmd = datastr.substring(4, 6); //命令
        Logger.d(tag, "head: " + head);
        Logger.d(tag, "flag: " + flag);
        Logger.d(tag, "cmd: " + cmd);
        // The head is tested only after the checksum passes; any head other than FE ends parsing
        // with no event.
        if (!"FE".equals(head)) {
            return;
        }
        if ("80".equals(flag)) {
            //0x80 查询
            String length = datastr.substring(6, 10); //数据长度
            // The data runs from char 10 up to the checksum; the length field is only logged and
            // does not bound it.
            String data = datastr.substring(10, datastr.length() - 2); //数据内容
            Logger.d(tag, "length: " + length);
            Logger.d(tag, "data: " + data);
            // Commands other than 34, 41, 43 and 40 match no case, so they post no event and add
            // no log entry.
            switch (cmd) {
                case "34":
                    //查询固件版本
                    Constant.addBleLog(new BleLog("响应查询版本：" + datastr));
                    // Each two-char field goes through hexToInt, and the three results are joined
                    // with dots as major.minor.patch.
                    int versionMajor = HexDataUtils.hexToInt(data.substring(0, 2));
                    int versionMinor = HexDataUtils.hexToInt(data.substring(2, 4));
                    int versionPatch = HexDataUtils.hexToInt(data.substring(4, 6));
                    StringBuffer versionSb = new StringBuffer();
                    versionSb.append(versionMajor).append(".").append(versionMinor).append(".").append(versionPatch);
                    Logger.d(tag, "version: " + versionSb);
                    EventMsg eventMsg_version = new EventMsg();
                    eventMsg_version.type = EventMsg.TYPE_VERSION;
                    eventMsg_version.version = versionSb.toString();
                    EventBus.getDefault().post(eventMsg_version);
                    break;

                case "41":
                    //查询电量
                    Constant.addBleLog(new BleLog("响应查询电量：" + datastr));
                    // The whole data field, whatever its length, is passed to hexToInt as one
                    // value.
                    int electricity = HexDataUtils.hexToInt(data);
                    Logger.d(tag, "electricity: " + electricity);
                    EventMsg eventMsg_electricity = new EventMsg();
                    eventMsg_electricity.type = EventMsg.TYPE_ELECTRICITY;
                    eventMsg_electricity.electricity = electricity;
                    EventBus.getDefault().post(eventMsg_electricity);
                    break;

                case "43":
                    //查询功率
                    Constant.addBleLog(new BleLog("响应查询功率：" + datastr));
                    // The data holds two four-char fields; only the second is posted, and the
                    // first is only logged.
                    int time = HexDataUtils.hexToInt(data.substring(0, 4));
                    int power = HexDataUtils.hexToInt(data.substring(4, 8));
                    Logger.d(tag, "time: " + time + ", power: " + power);
                    EventMsg eventMsg_power = new EventMsg();
                    eventMsg_power.type = EventMsg.TYPE_POWER;
                    eventMsg_power.power = power;
                    EventBus.getDefault().post(eventMsg_power);
                    break;

                case "40":
                    //查询档位、时间、上限
                    Constant.addBleLog(new BleLog("响应查询设置：" + datastr));
                    // Three two-char fields fill mode, worktime and maxCount of a single TYPE_INFO
                    // message.
                    int modeId = HexDataUtils.hexToInt(data.substring(0, 2));
                    int workTime = HexDataUtils.hexToInt(data.substring(2, 4));
                    int maxCount = HexDataUtils.hexToInt(data.substring(4, 6));
                    Logger.d(tag, "mode: " + modeId + ", workTime: " + workTime + ", maxCount: " + maxCount);
                    EventMsg eventMsg_info = new EventMsg();
                    eventMsg_info.type = EventMsg.TYPE_INFO;
                    eventMsg_info.mode = modeId;
                    eventMsg_info.worktime = workTime;
                    eventMsg_info.maxCount = maxCount;
                    EventBus.getDefault().post(eventMsg_info);
                    break;
            }
        } else if ("81".equals(flag)) {
            //0x81 应答设置
            String length = datastr.substring(6, 10); //数据长度
            String data = datastr.substring(10, datastr.length() - 2); //数据内容
            // The data starts with the code of the command being acknowledged, then a result byte;
            // only 80 counts as success.
            String answerId = data.substring(0, 2); //回复的哪条命令
            String result = data.substring(2, 4); //设置结果
            boolean setSuccess = "80".equals(result);
            Logger.d(tag, "answer: " + answerId + ", success: " + setSuccess);
            EventMsg eventMsg_set_result = new EventMsg();
            eventMsg_set_result.type = EventMsg.TYPE_SET_RESULT;
            eventMsg_set_result.answer = answerId;
            eventMsg_set_result.success = setSuccess;
            // The result event is posted for every acknowledgement, before the switch below, which
            // only adds log entries for four known codes.
            EventBus.getDefault().post(eventMsg_set_result);

            switch (answerId) {
                case "24":
                    Constant.addBleLog(new BleLog("响应同步时间：" + datastr));
                    break;
                case "21":
                    Constant.addBleLog(new BleLog("响应设置上限：" + datastr));
                    break;
                case "22":
                    Constant.addBleLog(new BleLog("响应设置档位：" + datastr));
                    break;
                case "20":
                    Constant.addBleLog(new BleLog("响应设置时间：" + datastr));
                    break;
            }
        } else if ("82".equals(flag)) {
            //0x82 主动上传
            switch (cmd) {
                // Device-initiated frames are not split into length and data; cmd alone chooses
                // between the open-start and open-end events, and no log entry is added.
                case "46":
                    //设备开启
                    EventMsg eventMsg_start = new EventMsg();
                    eventMsg_start.type = EventMsg.TYPE_OPEN_START;
                    EventBus.getDefault().post(eventMsg_start);
                    break;
                case "47":
                    //设备关闭
                    EventMsg eventMsg_end = new EventMsg();
                    eventMsg_end.type = EventMsg.TYPE_OPEN_END;
                    EventBus.getDefault().post(eventMsg_end);
                    break;
            }
        }
    }

    /**
     * The checksum covers everything between the head and the last two chars, so the head is left
     * out. The computed value is formatted by IntToHex2 and compared as a case-sensitive string.
     */
    private boolean crcCheck(String frame) {
        String crc = frame.substring(frame.length() - 2);
        String payload = frame.substring(2, frame.length() - 2);
        byte[] value = HexDataUtils.hexStringToBytes(payload);
        int crcInt = HexDataUtils.CrcCal(value);
        String calculatedCrc = HexDataUtils.IntToHex2(crcInt);
        Logger.d("BLE_DATA_PARSER", "crc: " + crc + " ==? " + calculatedCrc);
        if (crc.equals(calculatedCrc)) {
            return true;
        }
        return false;
    }
}

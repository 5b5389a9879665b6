/*
 * Turns each message from the pen controller into app events, choosing by message type. Connection
 * results, scan hits, battery and firmware readings and disconnects become objects posted on
 * EventBusCenter. Failures and disconnects also speak a prompt and show a toast. One type instead
 * checks the pen's power timing and writes it back through PaintManager when it differs. Types not
 * handled below are only logged.
 */
package com.tellazo.alpha.paint.paint1;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvero.pen.penmsg.IAFPenMsgListener;
import com.galvero.pen.penmsg.PenMsg;
import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.CellStateBO;
import com.tellazo.alpha.bo.PEN_FW_VERBO;
import com.tellazo.alpha.bo.PaintBluetoothBO;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Paint1Listener implements IAFPenMsgListener {

    @Override
    public void onReceiveMessage(PenMsg penMsg) {
        XLog.d(penMsg);
        switch (penMsg.penMsgType) {
            case 2://Bluetooth connection succeed.
                // PaintBluetoothBO type codes used in this class are 1 on connect, -1 on failure
                // or disconnect, 3 for a scan result and 0 for message type 13.
                PaintBluetoothBO paintPener = PaintBluetoothBO.builder().type(1).build();
                EventBusCenter.getInstance().post(paintPener);
                break;
            case 3://sdk 蓝牙连接失败
                // Scanning is stopped through the paint at index 2 in PaintManager before the user
                // is told.
                PaintManager.getPaintManager().getPaint(2).stopSearch();
                KDXFUtils.getKdxfUtils().text2Video("连接失败");
                // A custom toast view is inflated with no parent, and its icon is swapped to the
                // error image before it is shown.
                View p = LayoutInflater.from(MyApp.getInstance().getApplicationContext()).inflate(R.layout.view_toast_success, null, false);
                ImageView icon = p.findViewById(R.id.icon);
                icon.setImageResource(R.mipmap.ic_toast_error);
                TextView msg = p.findViewById(R.id.msg);
                msg.setText("连接失败");
                ToastUtils.toastMessage(p);
                PaintBluetoothBO paintPener2 = PaintBluetoothBO.builder().type(-1).build();
                EventBusCenter.getInstance().post(paintPener2);
                break;
            case 5: {
                //获取附近的蓝牙
                JSONObject jsonObject = penMsg.getContentByJSONObject();
                try {
                    // A missing address key throws and is caught below, so no scan result is
                    // posted. A missing device name only leaves the literal NULL.
                    String name = jsonObject.getString("STRING_PEN_MAC_ADDRESS");
                    String blueToothName = "NULL";
                    if (jsonObject.has("STRING_DEVICE_NAME")) {
                        blueToothName = jsonObject.getString("STRING_DEVICE_NAME");
                    }

                    PaintBluetoothBO paintPener3 = PaintBluetoothBO.builder().type(3).blueToothName(blueToothName).bluetoothAddress(name).build();
                    EventBusCenter.getInstance().post(paintPener3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 7://获取电量
            {
                JSONObject jsonObject = penMsg.getContentByJSONObject();
                XLog.d("PEN_CUR_BATT------:" + jsonObject.toString());
                try {
                    int battery = jsonObject.getInt("INT_BATT_VAL");
                    // The high byte selects the charging state, and for the two known values the
                    // low byte is the level. For example, 0x1050 gives state 1 and level 80,
                    // 0x1164 gives state 2 and level 100, and a plain 75 gives state 0 and level
                    // 75.
                    int chargingState = battery & 0xFF00;
                    int state;
                    switch (chargingState) {
                        case 0x1000:
                            state = 1;
                            battery = battery & 0xFF;
                            break;
                        case 0x1100:
                            state = 2;
                            battery = battery & 0xFF;
                            break;
                        default:
                            // 32767 has high byte 0x7F00, so it reaches this branch. It gets state
                            // 1 and is posted with remaining still 32767.
                            if (battery == 32767){
                                state = 1;
                            } else {
                                state = 0;
                            }
                            break;
                    }

                    String mac = penMsg.pen_mac_address;
                    CellStateBO cellStateBO = CellStateBO.builder().state(state).mac(mac).remaining(battery).build();
                    EventBusCenter.getInstance().post(cellStateBO);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 21: {

                JSONObject jsonObject = penMsg.getContentByJSONObject();
                XLog.d("PEN_REQ_GET_POWER_SETTING------:" + jsonObject.toString());
                try {
                    int mTime_notUse = jsonObject.getInt("INT_STNDBY_SECOND");
                    int mTime_over = jsonObject.getInt("INT_POWERDOWN_MINUTE");
                    // setPaintPower(15, 10) makes Paint1 send power-down 10 and standby 15. A pen
                    // that already reports 15 seconds and 10 minutes therefore gets no write, so
                    // reading the settings does not trigger a write every time.
                    if (mTime_notUse != 15 || mTime_over != 10) {
                        XLog.d("PEN_REQ_GET_POWER_SETTING------: set");
                        PaintManager.getPaintManager().getPaint(2).setPaintPower(15, 10);
                    }
                } catch (JSONException e) {
                    // Unlike the other cases, a malformed reply here is rethrown as a
                    // RuntimeException out of the listener rather than printed.
                    throw new RuntimeException(e);
                }
            }
            break;
            case 8://回调笔版本
            {
                JSONObject jsonObject = penMsg.getContentByJSONObject();
                try {
                    // The firmware string is wrapped and posted; a missing key skips the post.
                    PEN_FW_VERBO pen_fw_verbo = new PEN_FW_VERBO(jsonObject.getString("STRING_FWVER"));
                    EventBusCenter.getInstance().post(pen_fw_verbo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 13: {
                PaintBluetoothBO paintPener4 = PaintBluetoothBO.builder().type(0).build();
                EventBusCenter.getInstance().post(paintPener4);
            }
            break;
            case 4: {
                // A disconnect is announced by voice and toast, then posted with the same type -1
                // as a failed connection.
                KDXFUtils.getKdxfUtils().text2Video("练字笔已断开连接");
                ToastUtils.toastMessage("练字笔已断开连接");
                PaintBluetoothBO paintPener5 = PaintBluetoothBO.builder().type(-1).build();
                EventBusCenter.getInstance().post(paintPener5);
            }
            break;
        }
    }
}

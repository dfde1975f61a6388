package com.calbetor.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Lazily created singleton with no synchronization; Instance() is meant to be called from one
 * thread.
 */
public class QKDot {
    private String quickDotURL = "http://sdkreport.quicksdk.net/msg/p";
    private String productCode;
    private String deviceId;
    private String channelCode;
    private Queue<DotInfo> mQueue = new LinkedList<DotInfo>();

    Thread t;

    private static QKDot _Instance;

    public static QKDot Instance() {
        if (_Instance == null) {
            _Instance = new QKDot();
        }

        return _Instance;
    }

    private Boolean submitDataByDoPost(Map<String, String> datas, String queryURL) throws Exception {
        return false;
    }

    public static long getUnixStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Returns 32 lower-case hex characters. %02X prints each byte unsigned, so byte -1 becomes
     * "FF" and then "ff". On failure it returns "ex_" plus the input.
     */
    public String md5(String text) {
        String resultArray = null;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            md.update(text.getBytes());
            byte[] digest = md.digest();
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                result.append(String.format("%02X", digest[i]));
            }
            resultArray = result.toString();
            return resultArray.toLowerCase();
        } catch (Exception ex) {
            return "ex_" + text;
        }
    }


    public String GetDeviceId(Context context) {
        String deviceId;
        // This timestamp is kept only if reading the preferences throws before getString returns.
        deviceId = "" + getUnixStamp();
        try {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("custom_id", Context.MODE_PRIVATE);
            deviceId = mySharedPreferences.getString("customDeviceId", "");
            if (deviceId.length() <= 0) {
                // 未保存过时，以当前时间戳生成设备ID
                deviceId = md5("" + getUnixStamp());

                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putString("customDeviceId", deviceId);
                editor.commit();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return deviceId;
    }


    public void Init(String productCode, String deviceId, String channelCode) {
    }

    public void RecordDot(String eventCode) {
    }

    class DotThread implements Runnable {

        @Override
        public void run() {
            // Runs until the queue is empty, waiting one second between uploads. An exception on
            // one entry is logged and the loop moves on to the next.
            while (!mQueue.isEmpty()) {
                try {
                    DotInfo dotInfo = mQueue.poll();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("product_code", dotInfo.productCode);
                    params.put("device_id", dotInfo.deviceId);
                    params.put("channel_code", dotInfo.channelCode);
                    params.put("eventCode", dotInfo.eventCode);

                    boolean result = submitDataByDoPost(params, dotInfo.quickDotURL);
                    BGGLog.getInstance().d(String.format("### QKDot upload  result:%s eventCode:%s", result, dotInfo.eventCode));
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    class DotInfo {
        public String quickDotURL;
        public String productCode;
        public String deviceId;
        public String channelCode;
        public String dotUrl;
        public String eventCode;

        /**
         * dotUrl is stored, but DotThread posts to quickDotURL.
         */
        public DotInfo(String productCode, String deviceId, String channelCode, String quickDotURL, String dotUrl, String eventCode) {
            this.productCode = productCode;
            this.deviceId = deviceId;
            this.channelCode = channelCode;
            this.quickDotURL = quickDotURL;
            this.dotUrl = dotUrl;
            this.eventCode = eventCode;
        }
    }
}

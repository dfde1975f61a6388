/*
 * Reports named events ("dots") to a remote endpoint as form POSTs. Instance returns a lazily
 * created singleton; Init stores product, device and channel codes, RecordDot copies them with the
 * event into a queue and starts a worker thread if none is alive, and DotThread drains the queue
 * one POST per second, ending when it is empty. GetDeviceId supplies a device id kept in
 * preferences across launches.
 */
package com.calbetor.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class QKDot {
    private String quickDotURL = "http://sdkreport.quicksdk.net/msg/p";
    private String productCode;
    private String deviceId;
    private String channelCode;
    private Queue<DotInfo> mQueue = new LinkedList<DotInfo>();

    /**
     * Worker draining mQueue; replaced by a new thread once the old one has finished.
     */
    Thread t;

    private static QKDot _Instance;

    public static QKDot Instance() {
        if (_Instance == null) {
            _Instance = new QKDot();
        }

        return _Instance;
    }

    /**
     * Posts the map form-encoded to queryURL, null values left out, and answers whether the
     * server took it (HTTP 200).
     */
    private Boolean submitDataByDoPost(Map<String, String> datas, String queryURL) throws Exception {
        // Example: {eventCode="a b", device_id=null} gives the body "eventCode=a+b", since null
        // values are skipped and URLEncoder turns a space into '+'. Pair order follows the map's
        // iteration order.
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : datas.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(queryURL).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Connecting and reading each wait at most 10 seconds; a timeout throws out to
            // DotThread, which logs it and moves on.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 gives false; the response body is not read.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } finally {
            connection.disconnect();
        }
    }

    public static long getUnixStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Hex digest of the text's default-charset bytes: "%02X" writes each of the 16 digest bytes as
     * two upper-case digits, e.g. byte 0x0A as "0A", and the result is lower-cased to 32
     * characters. If the digest fails, the text comes back prefixed with "ex_".
     */
    public String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            md.update(text.getBytes());
            byte[] digest = md.digest();
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                result.append(String.format("%02X", digest[i]));
            }
            return result.toString().toLowerCase();
        } catch (Exception ex) {
            return "ex_" + text;
        }
    }


    public String GetDeviceId(Context context) {
        // This timestamp string is returned only if reading preferences throws before deviceId is
        // replaced.
        String deviceId = "" + getUnixStamp();
        try {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("custom_id", Context.MODE_PRIVATE);
            deviceId = mySharedPreferences.getString("customDeviceId", "");
            // A saved id is reused on every later launch; only an empty or missing value makes a
            // new one.
            if (deviceId.length() <= 0) {
                // 未保存过时，以当前时间戳生成设备ID
                deviceId = md5("" + getUnixStamp());

                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putString("customDeviceId", deviceId);
                // commit writes synchronously, so the id is on disk before it is returned.
                editor.commit();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return deviceId;
    }


    /**
     * Must run before RecordDot: dots copy these fields when recorded, and fields still null are
     * dropped from the post.
     */
    public void Init(String productCode, String deviceId, String channelCode) {
        this.productCode = productCode;
        this.deviceId = deviceId;
        this.channelCode = channelCode;
    }

    /**
     * Queues the dot and starts DotThread unless it is running. The system property "qkdot.url",
     * read here, points uploads at another address than quickDotURL.
     */
    public void RecordDot(String eventCode) {
        String url = System.getProperty("qkdot.url", quickDotURL);
        // url fills both quickDotURL and dotUrl; the worker posts to quickDotURL.
        mQueue.offer(new DotInfo(productCode, deviceId, channelCode, url, url, eventCode));
        // A worker that is no longer alive has drained the queue and ended, so a fresh one is
        // needed for the new entry.
        if (t == null || !t.isAlive()) {
            t = new Thread(new DotThread());
            t.start();
        }
    }

    class DotThread implements Runnable {

        @Override
        public void run() {
            // Ends as soon as the queue is empty; a later RecordDot starts a new worker.
            while (!mQueue.isEmpty()) {
                try {
                    DotInfo dotInfo = mQueue.poll();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("product_code", dotInfo.productCode);
                    params.put("device_id", dotInfo.deviceId);
                    params.put("channel_code", dotInfo.channelCode);
                    params.put("eventCode", dotInfo.eventCode);

                    // A failed post is logged with false and not queued again; an exception also
                    // skips the one-second pause for that entry.
                    boolean result = submitDataByDoPost(params, dotInfo.quickDotURL);
                    BGGLog.getInstance().d(String.format("### QKDot upload  result:%s eventCode:%s", result, dotInfo.eventCode));
                    // Spaces posts one second apart.
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Snapshot of one event together with the codes QKDot held when it was recorded.
     */
    class DotInfo {
        public String quickDotURL;
        public String productCode;
        public String deviceId;
        public String channelCode;
        public String dotUrl;
        public String eventCode;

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

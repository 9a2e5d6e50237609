/*
 * Finds the device's IPv4 address and runs the system ping tool. getIpAddress reads the wifi
 * address from WifiManager when wifi is connected. Otherwise, on a connected mobile network, it
 * takes the first non-loopback IPv4 address from the network interfaces. ping sends ten probes to
 * a host and returns their printed output, and quickPing does the same for a fixed host.
 */
package com.dorsavik.mnshop.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.dorsavik.mnshop.base.App;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

public class PingUtil {

    private static String buildPingCommand(final int count, final String url) {
        return "/system/bin/ping -c " + count + " " + url;
    }

    /**
     * Scans interfaces in the order the system lists them and returns the first non-loopback IPv4
     * address, which need not belong to the mobile interface; returns null if none is found or
     * listing fails.
     */
    private static String getLocalIp() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        String sAddr = addr.getHostAddress();

                        return sAddr;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("localip", ex.toString());
        }
        return null;
    }

    //convert int to ip address
    private static String intToIp(final int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);
    }

    @SuppressLint("MissingPermission")
    public static String getIpAddress() {
        ConnectivityManager connManager = (ConnectivityManager) App.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String ip = "";
        // Throws NullPointerException if the device reports no wifi network. Returns
        // null when getLocalIp finds nothing, and "" when neither network is connected.
        if (wifiNetwork.isConnected()) {
            WifiManager wifiManager = (WifiManager) App.mContext.getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            ip = intToIp(ipAddress);
        } else if (mobileNetwork != null && mobileNetwork.isConnected()) {
            ip = getLocalIp();
        }
        return ip;
    }

    public static String ping(final String url) {
        String str = null;
        Process process = null;
        try {
            // Blocks until ping exits, about ten seconds at ping's default one-second interval.
            // exec(String) splits the command on whitespace, so the url must be a single token.
            // Returns null if starting the process or reading its output fails.
            process = Runtime.getRuntime().exec(buildPingCommand(10, url));

            InputStream inputStream = process.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String lineStr;
            // Only standard output is collected, each line followed by a newline.
            while ((lineStr = bufferedReader.readLine()) != null) {
                sb.append(lineStr).append("\n");
            }
            bufferedReader.close();
            inputStream.close();
            str = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return str;
    }

    public static String quickPing() {
        return ping("doll.service.example");
    }
}

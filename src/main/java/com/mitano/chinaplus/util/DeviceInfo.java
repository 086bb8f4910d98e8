/*
 * Static accessors for device, network, memory, app package and carrier details. Many methods read
 * the static appContext and telephonyManager, which are set only when getInstance builds a
 * DeviceInfo, so getInstance must run first. getInstance rebuilds the instance whenever it gets a
 * different Context object. Phone identifier getters check READ_PHONE_STATE through
 * CommonUtil.checkPermissions. Memory and CPU figures are parsed from the first lines of /proc
 * files, and network state checks Wi-Fi before mobile.
 */
package com.mitano.chinaplus.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class DeviceInfo {

    /**
     * These are the labels getNetworkState returns. NO_NETWORK is also its fallback when no
     * connected or connecting Wi-Fi or mobile network is found.
     */
    public static final String NO_NETWORK = "没有网络";
	public static final String NETWORK_WIFI = "WIFI";
	public static final String NETWORK_2G = "2G";
	public static final String NETWORK_3G = "3G";
	public static final String NETWORK_4G = "4G";
	public static final String NETWORK_5G = "5";
	
	/**
	 * These statics are written only by the constructor, so they always reflect the most recent
	 * Context that caused getInstance to rebuild.
	 */
	private static DeviceInfo instance;
	private static TelephonyManager telephonyManager;
	public static Context appContext;
	/**
	 * The one permission checked before each of the three identifier getters.
	 */
	private static final String[] PHONE_STATE_PERMISSIONS = new String[] {"android.permission.READ_PHONE_STATE"};
	private DeviceInfo(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		appContext = context;
	}
	
	// 手机可用内存
	public static String getAvailableMemory() {
		ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// availMem is in bytes; Formatter turns it into a human-readable size string.
		return Formatter.formatFileSize(appContext, mi.availMem);
	}

	// 手机品牌
	public static String getBrand() {
		return Build.BRAND;
	}

	/**
	 * Returns two strings built from the first two lines of /proc/cpuinfo. Element 0 joins every
	 * whitespace-separated token from the third on, each followed by a space, so "Processor :
	 * ARMv7 rev 1" gives "ARMv7 rev 1 ". Element 1 is the third token of line two. An IOException
	 * returns whatever was built so far.
	 */
	public static String[] getCpuInfo() {
		String[] cpuInfo = { "", "" };
		String[] arrayOfString;
		
		try {
			FileReader localFileReader = new FileReader("/proc/cpuinfo");
			BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
			String str1 = localBufferedReader.readLine();
			arrayOfString = str1.split("\\s+");
			for (int i = 2; i < arrayOfString.length; i++) {
				cpuInfo[0] = cpuInfo[0] + arrayOfString[i] + " ";
			}
			str1 = localBufferedReader.readLine();
			arrayOfString = str1.split("\\s+");
			cpuInfo[1] += arrayOfString[2];
			localBufferedReader.close();
		} catch (IOException e) {
		} 
		return cpuInfo;
	}

	// 获取手机de id
	public static String getDeviceId() {
		// There are three outcomes: null when getInstance got no telephony service, the literal
		// "no permission" when READ_PHONE_STATE is not granted, or the manager's value.
		if (CommonUtil.checkPermissions(appContext, PHONE_STATE_PERMISSIONS)) {
			return telephonyManager == null ? null : telephonyManager.getDeviceId();
		} else {
			return "no permission";
		}
	}

	// 获取sim卡串号
	public static String getSubscriberId() {
		// Same three outcomes as getDeviceId.
		if (CommonUtil.checkPermissions(appContext, PHONE_STATE_PERMISSIONS)) {
			return telephonyManager == null ? null :telephonyManager.getSubscriberId();
		} else {
			return "no permission";
		}
	}

	// 获取手机号码
	public static String getPhoneNumber() {
		// Same three outcomes as getDeviceId.
		if (CommonUtil.checkPermissions(appContext, PHONE_STATE_PERMISSIONS)) {
			return telephonyManager == null ? null : telephonyManager.getLine1Number();
		} else {
			return "no permission";
		}
	}

	// 获取网络类型: GSM, CDMA等
	public static int getNetworkType() {
        // Returns the raw TelephonyManager type code, or NETWORK_TYPE_UNKNOWN when no telephony
        // service was obtained.
        return telephonyManager == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : telephonyManager.getNetworkType();
	}

	// 网络类型: 没有网络，wifi, 2g, 3g, 4g
	public static String getNetworkState() {
		ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service, or no active and available connection, reports NO_NETWORK before any
		// type is checked.
		if (connectivityManager == null) {
			return NO_NETWORK;
		} 
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo(); // 获取活动网络连接信息
		if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
			return NO_NETWORK;
		}
		
		// check wifi
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Wi-Fi wins: a connected or connecting Wi-Fi returns WIFI even when mobile data is also
		// up.
		if (wifiInfo != null) {
			NetworkInfo.State state = wifiInfo.getState();
			
			if (state != null) {
				if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
					return NETWORK_WIFI;
				}
			}
		}
		
		// not wifi, check 2g, 3g, 4g
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfo != null) {
            NetworkInfo.State state = networkInfo.getState();
            String strSubTypeName = networkInfo.getSubtypeName();
            
            if (state != null){
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    // The generation comes from the active network's subtype. The mobile
                    // NetworkInfo only gates on state and supplies the subtype name for the
                    // default branch.
                    switch (activeNetInfo.getSubtype()) {
                        //如果是2G类型
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        	return NETWORK_2G;
                        //如果是3G类型
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        	return NETWORK_3G;
                        //如果是4G类型
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        	return NETWORK_4G;
                        default:
                            // For unlisted subtype codes the name decides: the three named 3G
                            // families give NETWORK_3G, and any other name, including an empty
                            // one, gives NETWORK_5G.
                            if (strSubTypeName.equalsIgnoreCase("TD-SCDMA") || strSubTypeName.equalsIgnoreCase("WCDMA") || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                return NETWORK_3G;
                            } else {
                                return NETWORK_5G;
                            }
                    }
                }
            }
        }
        
        // Reached when there is no mobile entry, or it is neither connected nor connecting.
        return NO_NETWORK;
	}
	
	// 总内存
	public static String getTotalMemory() {
		long mTotal = 0;
		// /proc/meminfo读出的内核信息进行解释
		String path = "/proc/meminfo";
		String str1;
		String[] arrayOfString;
		BufferedReader localBufferedReader = null;
		try {
			FileReader localFileReader = new FileReader(path);
			localBufferedReader = new BufferedReader(localFileReader, 8192);
			str1 = localBufferedReader.readLine();// meminfo的第一行，系统总内存大小
			arrayOfString = str1.split("\\s+");
			// The first meminfo line holds total memory in kB as its second token, and multiplying
			// by 1024L gives bytes. For example "MemTotal: 3809072 kB" gives 3,900,489,728 bytes.
			// If reading fails, mTotal stays 0 and "0 B"-style output results.
			mTotal = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
			localBufferedReader.close();

		} catch (IOException e) {
		}
		return Formatter.formatFileSize(appContext, mTotal);
	}

	// 内存容量gb
	public static String getTotalMemoryGb() {
        String str1 = null;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            str1 = localBufferedReader.readLine().split("\\s+")[1];
            localBufferedReader.close();
        } catch (Exception localIOException) {
            localIOException.printStackTrace();
        }

        if(str1 != null){
            // Converts kB to GiB and rounds up, so 3809072 / 1048576 ≈ 3.63 gives "4GB". Any read
            // failure leaves str1 null and returns "0GB".
            return (int) Math.ceil(Float.valueOf(str1)/(1024*1024))+"GB";
        }else{
            return 0+"GB";
        }
	}
	
	// 屏幕高
	public static int getDisplayHeight() {
		// Pixel size of the default display, read through the window service on appContext.
		return  ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}

	// 屏幕宽
	public static int getDisplayWidth() {
		return ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	/**
	 * 获取本地ip地址
	 */
	public static int getIpAddress3(){
		// Returns the Wi-Fi IPv4 address as the int WifiInfo reports, not as a dotted string.
		return ((WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
	}
	
	/**
	 * 获取MAC地址
	 */
	public static String getMacAddress() {
		return ((WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	}
	
	/**
	 * 是不是已进入飞行模式 true为已是飞行模式
	 */
	public static boolean isAirplaneModeOn() {
		// The setting is read with a default of 0, so a missing value counts as not in airplane
		// mode.
		return Settings.System.getInt(appContext.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}

	/**
	 * 获取设备定位的方式
	 */
	private static String getLocationProvider(LocationManager locationManager) {
		String provider= "";
		// Only enabled providers are listed. The network provider is preferred over GPS, and "no"
		// is returned when neither is enabled.
		List<String> locationProvider = locationManager.getProviders(true);
		if (locationProvider.contains(LocationManager.NETWORK_PROVIDER)) {
			provider = LocationManager.NETWORK_PROVIDER;
		}else if (locationProvider.contains(LocationManager.GPS_PROVIDER)){
			provider=LocationManager.GPS_PROVIDER;
		} else {
			provider = "no";
		}
		return provider;
	}

	/**
	 * 获取应用程序的名字
	 */
	public static String getAppName(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai = null;
		try {
			// The package info is fetched only to read back the same package name before loading
			// the label; a lookup failure returns "".
			ai = pm.getApplicationInfo(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName, 0);
			return ai.loadLabel(pm).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取应用的版本号, 例如: 应用市场版本名称为"1.0.1"，则返回"1.0.1"
	 */
	public static String getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Falls back to "1.0" when the package lookup fails.
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "1.0";
		}
	}

	public static String getLocation(Context context) {
        return "";
	}

	public static String getEmptyIdentifier(Context context) {
		return "";
	}

	public static boolean isForeground(Context context) {
		if (context == null) {
			return false;
		}
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    // True only when a process named exactly like the package has IMPORTANCE_FOREGROUND;
	    // processes with other names never count.
	    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
	    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
	        if (appProcess.processName.equals(context.getPackageName())) {
	            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	                return true;
	            }
	        }
	    }
	    return false;
	}
	
	public static String getLanguage() {
		return appContext.getResources().getConfiguration().locale.getLanguage();
	}
	
	public static String getVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public static String getPackageName() {
		return appContext.getPackageName();
	}
	
	public static String getModel(){
		return Build.MODEL;
	}
	
	public static int getScreenWidth(){
		// appContext is cast to Activity here, so the last Context given to getInstance must be an
		// Activity.
		return ((Activity)appContext).getWindowManager().getDefaultDisplay().getWidth();
	}
	
	public static int getScreenHeight(){
		return ((Activity)appContext).getWindowManager().getDefaultDisplay().getHeight();
	}

	public static String getMetaData(String name) {
		String meta = "";
		try {
			ApplicationInfo appInfo=appContext.getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
			// Returns null when the key is absent, and "" when anything throws, such as when the
			// app has no meta-data bundle.
			meta = appInfo.metaData.getString(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return meta;
	}
	
	public static DeviceInfo getInstance(Context context) {
		// The comparison is by object identity, so each different Context replaces appContext and
		// telephonyManager for every static getter.
		if (instance == null) {
			instance = new DeviceInfo(context);
		} else {
			if (appContext != context) {
				instance = new DeviceInfo(context);
			}
		}
		return instance;
	}
	
	public static String getProvider() {
		// Chooses a carrier label by matching the subscriber ID prefix against fixed operator
		// codes. Without a subscriber ID it compares the SIM operator code, but only when the SIM
		// is ready. Every other case, and any exception such as a refused permission, yields the
		// unknown label.
		String operator = "未知";
		try {
			//获取手机服务信息
			TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
			//获取服务商名称
			String IMSI = tm.getSubscriberId();
			Log.v("tag", "getProvider.IMSI:" + IMSI);
			if (IMSI == null) {
				if (TelephonyManager.SIM_STATE_READY == tm.getSimState()) {
					//getSimOperator 获取的移动国家码（MCC）移动网络码（MNC）
					String  opr = tm.getSimOperator();
					Log.v("tag", "getProvider.operator:" + opr);
					if (opr == null) {
						operator = "未知";
					} else if (opr.equals("46000") || opr.equals("46002") || opr.equals("46007")) {
						//中国移动
						operator = "中国移动";
					} else if (opr.equals("46001")) {
						//中国联通
						operator = "中国联通";
					} else if (opr.equals("46003")) {
						//中国电信
						operator = "中国电信";
					} else {
						operator = "未知";
					}
				} else {
					operator = "未知";
				}
			} else {
				//getSubscriberId  重要：标识用户的IMSI(国际移动配置码)
				if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
					//中国移动
					operator = "中国移动";
				} else if (IMSI.startsWith("46001")) {
					//中国联通
					operator = "中国联通";
				} else if (IMSI.startsWith("46003")) {
					//中国电信
					operator = "中国电信";
				} else {
					operator = "未知";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return operator;
	}
}

/*
 * Collects device facts for the ad code: build info, a two-letter country code, root signs, the
 * public IP, the advertising id and a stable device id. Ids and the IP are cached through
 * RecordId, so each lookup checks the stored value first and only computes or fetches when it is
 * empty. getDeviceId tries its sources in order: the stored id, the advertising id, the Android ID
 * on Android 10 and later, and finally a hash-based fallback id that is stored too. The
 * advertising id and public IP lookups run on an RxJava io thread and report back through an
 * optional Runnable.
 */
package com.vellaria.ad.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

@SuppressWarnings("SpellCheckingInspection")
public class DeviceUtils {
    private DeviceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Turns each byte into two uppercase hex digits. Masking with 0xFF keeps negative bytes from
     * sign-extending, so -1 becomes 255 and prints as FF. Values below 16 get a leading zero, so
     * 10 prints as 0A. A 20-byte SHA-1 digest gives 40 characters, and an empty array gives an
     * empty string.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            int j = b & 0xFF;
            String str = Integer.toHexString(j);
            if (str.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(str);
        }
        return stringBuilder.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Gives an empty string instead of throwing when the settings lookup fails.
     */
    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getBuildLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads a system property through reflection and maps its first three digits to a two-letter
     * code with a fixed table. Returns null when the property is null, when its prefix is not in
     * the table, or when any step throws, including a value shorter than three characters or a
     * non-numeric prefix.
     */
    @SuppressLint("PrivateApi")
    private static String getCDMACountryIso() {
        try {
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            final Method get = systemProperties.getMethod("get", String.class);
            final String optr = (String) get.invoke(systemProperties,"ro.cdma.home.operator.numeric");
            if (optr != null) {
                int operator = Integer.parseInt(optr.substring(0, 3));
                switch (operator) {
                    case 310:
                    case 311:
                    case 312:
                    case 316:
                        return "US";
                    case 460:
                        return "CN";
                    case 455:
                        return "MO";
                    case 247:
                        return "LV";
                    case 450:
                        return "KR";
                    case 619:
                        return "SL";
                    case 634:
                        return "SD";
                    case 232:
                        return "AT";
                    case 204:
                        return "NL";
                    case 262:
                        return "DE";
                    case 330:
                        return "PR";
                    case 434:
                        return "UZ";
                    case 283:
                        return "AM";
                    case 255:
                        return "UA";
                    case 414:
                        return "MM";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to AT when no code can be found. The US variant below differs only in its
     * fallback.
     */
    public static String getCountryCodeDefaultEEA(Context context) {
        String code = getDeviceCountryCode(context);
        return TextUtils.isEmpty(code) ? "AT" : code;
    }

    public static String getCountryCodeDefaultUS(Context context) {
        String code = getDeviceCountryCode(context);
        return TextUtils.isEmpty(code) ? "US" : code;
    }

    /**
     * Tries sources from most to least specific and accepts a value only if it has exactly two
     * characters. It checks the SIM country, then either the CDMA property table or the network
     * country depending on phone type, then the country of the first configured locale. Returns an
     * empty string, never null, when all of them fail. Case is passed through as the source gives
     * it; PamDataUtils.getCountryCode uppercases it.
     */
    public static String getDeviceCountryCode(Context context) {
        String countryCode = null;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            countryCode = telephonyManager.getSimCountryIso();
            if (countryCode == null || countryCode.length() != 2) {
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    countryCode = getCDMACountryIso();
                }else {
                    countryCode = telephonyManager.getNetworkCountryIso();
                }
            }
        }

        if (countryCode == null || countryCode.length() != 2) {
            // API 24 brought the locale list; older versions only have the single locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();

            }else {
                countryCode = context.getResources().getConfiguration().locale.getCountry();
            }
        }
        if (countryCode == null || countryCode.length() != 2)
            countryCode = "";
        return countryCode;
    }

    /**
     * Returns the stored id when there is one. Otherwise it tries the advertising id, then
     * getIMEIDeviceId, then getFakeDeviceId, lowercases whichever is non-empty and stores it, so
     * later calls return the same value.
     */
    public static String getDeviceId(Context context) {
        String deviceId = RecordId.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // getGAID may hand back an empty value while its background lookup is still pending; the
        // fallbacks then supply the id that gets stored.
        String gaid = getGAID(context);
        if(TextUtils.isEmpty(gaid)){
            gaid = getIMEIDeviceId(context);
            if (TextUtils.isEmpty(gaid)) {
                gaid = getFakeDeviceId(context);
            }
        }
        if (!TextUtils.isEmpty(gaid)) {
            // Fallback ids are uppercase hex, so this keeps every stored id lowercase whatever its
            // source.
            gaid = gaid.toLowerCase();
            RecordId.saveDeviceId(context, gaid);
        }
        return gaid;
    }

    /**
     * Builds a UUID from build fields. The high 64 bits are the hash of a fixed prefix followed by
     * one digit per field, each being that field's length mod 10 (a BRAND of "google" adds 6). The
     * low 64 bits are the hash of SERIAL. The same build values always give the same UUID, and the
     * result is empty if any step throws.
     */
    private static String getDeviceUUID() {
        String result = "";
        try {
            String str1 = "3883756" + Build.BOARD.length()%10 + Build.BRAND.length()%10
                    + Build.DEVICE.length()%10 + Build.HARDWARE.length()%10
                    + Build.ID.length()%10 + Build.MODEL.length()%10
                    + Build.PRODUCT.length()%10 + Build.SERIAL.length()%10;
            UUID deviceUuid = new UUID(str1.hashCode(), Build.SERIAL.hashCode());
            result = deviceUuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the stored fallback id if there is one. Otherwise it joins the non-empty identifiers
     * with '|' and hashes them with SHA-1 into 40 uppercase hex digits. The result is stored
     * before returning, so the hash is computed once per stored value.
     */
    public static String getFakeDeviceId(Context context) {
        String id = RecordId.getFakeDeviceId(context);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        StringBuilder sb = new StringBuilder();
        String imei = getIMEI(context);
        String androidId = getAndroidId(context);
        String SERIAL = getSERIAL();
        String uuid = getDeviceUUID();
        uuid = uuid.replace("-", "");
        if (imei != null && imei.length() > 0) {
            sb.append(imei);
            sb.append("|");
        }
        if (androidId != null && androidId.length() > 0) {
            sb.append(androidId);
            sb.append("|");
        }
        if (SERIAL != null && SERIAL.length() > 0) {
            sb.append(SERIAL);
            sb.append("|");
        }
        if (uuid != null && uuid.length() > 0) {
            sb.append(uuid);
        }
        id = sb.toString();
        // If hashing yields an empty string, id keeps the unhashed joined text.
        if(sb.length() > 0){
            try {
                String fakeId = bytesToHex(getHashByString(sb.toString()));
                if(fakeId != null && fakeId.length() > 0){
                    id = fakeId;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty only when every identifier was empty. A random UUID with its dashes removed (32
        // hex digits) makes sure the stored id is never empty.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            id = id.replace("-", "");
        }

        RecordId.saveFakeDeviceId(context, id);
        return id;

    }

    public static String getGAID(Context context) {
        return getGAID(context, null);
    }

    /**
     * Gives the SHA-1 digest of the UTF-8 bytes, 20 bytes long. Any failure gives an empty array,
     * which bytesToHex turns into an empty string.
     */
    private static byte[] getHashByString(String s) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.reset();
            messageDigest.update(s.getBytes("UTF-8"));
            return messageDigest.digest();
        } catch (Exception e) {
        }
        return "".getBytes();
    }

    @SuppressLint("HardwareIds")
    private static String getIMEI(Context context) {
        String id = "";
        return id;
    }

    /**
     * Returns the Android ID only on Android 10 (Q) and later. Below that it returns null, so
     * getDeviceId falls through to the fallback id.
     */
    public static String getIMEIDeviceId(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return deviceId;
        }
        return null;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * If a public IP is already stored, runs the runnable at once on the calling thread. Otherwise
     * it reads the first line of the checkip response on an RxJava io thread and stores it trimmed
     * when non-empty. It then runs the runnable on that background thread, even after an
     * IOException.
     */
    public static void getPublicIPAddress(Runnable runnable) {
        if (!TextUtils.isEmpty(RecordId.getPublicIp())) {
            if (runnable != null)
                runnable.run();
            return;
        }

        Schedulers.io().scheduleDirect(()->{
            String ip;
            try {
                URL whatismyip = new URL("https://checkip.amazonaws.com");
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        whatismyip.openStream()));

                ip = in.readLine().trim();
                if (!TextUtils.isEmpty(ip)) {
                    RecordId.savePublicIp(ip);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (runnable != null)
                runnable.run();
        });
    }

    private static String getSERIAL() {
        String result = "";
        try {
            result = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getSystemLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Reports root when the build tags contain test-keys or when any of three su or Superuser
     * paths exists. The checks stop at the first hit.
     */
    public static boolean isRooted() {
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        File file = new File("/system/app/Superuser.apk");
        if (file.exists()) {
            return true;
        }
        file = new File("/system/xbin/su");
        if (file.exists()) {
            return true;
        }
        file = new File("/system/bin/su");
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * A non-empty stored id is returned at once, and the runnable runs on the caller's thread.
     * Otherwise the lookup runs on an RxJava io thread, and this method returns whatever fid[0]
     * holds when it reaches the return; that thread fills it later. The one-element array exists
     * because a lambda cannot assign a local variable. Callers that need the fetched id should
     * wait for the runnable, which runs on the background thread after any non-empty id has been
     * stored.
     */
    public static String getGAID(Context context, Runnable runnable) {
        String id = RecordId.getGAID(context);

        if (!TextUtils.isEmpty(id)) {
            if (runnable != null)
                runnable.run();
            return id;
        }

        String[] fid = {""};
        Schedulers.io().scheduleDirect(()->{
            String gaid = "";
            AdvertisingIdClient.Info adInfo = null;

            // Failures are swallowed: gaid stays empty and nothing is stored, but the runnable
            // still runs.
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (IOException e) {
            } catch (GooglePlayServicesNotAvailableException e){
            } catch (Exception e) {
                new StringBuilder().append("Exception:").append(e.toString());
            }
            if (adInfo != null) {
                gaid = adInfo.getId();

            }

            // an all-zero id means ad tracking is limited
            if("00000000-0000-0000-0000-000000000000".equals(gaid))
                gaid = null;

            if (!TextUtils.isEmpty(gaid))
                RecordId.saveGaid(context, gaid);

            fid[0] = gaid;
            if (runnable != null)
                runnable.run();
        });

        return fid[0];
    }
}

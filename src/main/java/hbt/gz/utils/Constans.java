/*
 * Holds integer request codes and Android permission name strings from Manifest.permission as
 * static members, so other classes share one set of values instead of repeating literals.
 */
package hbt.gz.utils;

import android.Manifest;

public class Constans {
    /**
     * Codes 0x10 to 0x15 are 16 to 21 in decimal; every code in this class is distinct, which a
     * handler that switches on them relies on.
     */
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 0x10;
    public static final int REQUEST_CODE_PERMISSION_WRITE = 0x11;
    public static final int REQUEST_CODE_PERMISSION_READ_PHONE_STATE = 0x12;
    public static final int REQUEST_CODE_PERMISSION_READ_CONTACTS = 0x13;
    public static final int REQUEST_CODE_RECORD_AUDIO = 0x14;
    public static final int REQUEST_CODE_LOCATION = 0x15;
    /**
     * 0x71 to 0x73 are 113 to 115, and 0x109 below is 265, so hex and decimal ranges must both be
     * checked when adding a code.
     */
    public static final int REQUEST_CODE_PERMISSION_ALL = 0x71;
    public static final int REQUEST_CODE_PERMISSION_ALL_OF_TOKEN = 0x72;
    public static final int REQUEST_CODE_TAKEPIC = 0x73;
    public static final int REQUEST_CODE_AT_OTHERS = 0x109;
    public static String cameraPermission = Manifest.permission.CAMERA;
    public static String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static String phoneContactsPermission = Manifest.permission.READ_CONTACTS;
    public static String recodeAudioPermission = Manifest.permission.RECORD_AUDIO;
    public static String accessCoarseLocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * 0x110 is 272, just after 0x109 (265); a new code must avoid both groups to stay unique.
     */
    public static final int REQUEST_CODE_SEND_TOKEN = 0x110;
    public static final int REQUEST_CODE_SEND_YUE = 0x111;
    public static final int REQUEST_CODE_XIANCHANG = 0x112;
    public static final int REQUEST_CODE_EDIT_HERE = 0x113;
    public static final int REQUEST_CODE_EDIT_TEXT = 0X115;
    public static final int REQUEST_CODE_EDIT_TEXT_LINK = 0X116;
    /**
     * 0x114 is declared after 0x115 and 0x116, and 0x118 after 0x119, so the list is not in
     * numeric order; check all of it before adding a value.
     */
    public static final int REQUEST_CODE_SELECT_FILE = 0X114;
    public static final int REQUEST_CODE_ADD_TXT = 0x117;
    public static final int REQUEST_CODE_ADD_CARD = 0x119;
    public static final int REQUEST_CODE_SORT_DETAIL = 0x118;
}

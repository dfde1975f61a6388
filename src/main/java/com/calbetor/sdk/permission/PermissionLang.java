/*
 * Builds the localized texts a game's runtime-permission dialog shows. getInstance reads the
 * device's top locale and picks one of four nested subclasses: Simplified Chinese, Traditional
 * Chinese, English or Thai. It passes the Simplified Chinese class the whole permission array and
 * the other classes only the first entry. Each subclass sets its rationale, denied and
 * denied-forever messages once in its constructor and overrides all eight getters, returning
 * literals for the title and button labels. Callers get an instance from getInstance and then only
 * read getters; nothing is shared between instances.
 */
package com.calbetor.sdk.permission;

import android.Manifest;
import android.content.Context;
import android.os.LocaleList;

/**
 * Base type that fixes the eight text slots a dialog reads: five labels that never depend on the
 * permission, and three messages that do. Every branch of getInstance returns one of the nested
 * subclasses, so callers reach these texts through overrides.
 */
public class PermissionLang {

    /**
     * No code in this class assigns these fields. Each subclass declares its own private
     * rationaleMsg, deniedMsg and deniedForeverMsg, which shadow the fields here rather than write
     * them, and overrides the matching getters to read its own copies.
     */
    private String confirmText;
    private String exitGameText;
    private String permissionRequestText;
    private String settingText;
    private String rationaleMsg;
    private String deniedMsg;
    private String deniedForeverMsg;
    private String titleText;

    /**
     * Each base getter only returns its field. All four subclasses override every one of the
     * eight, so these bodies run only for an object whose class is exactly PermissionLang.
     */
    public String getTitleText() {
        return titleText;
    }

    public String getPermissionRequestText() {
        return permissionRequestText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getExitGameText () {
        return exitGameText;
    }

    public String getSettingText() {
        return settingText;
    }

    public String getRationaleMsg() {
        return rationaleMsg;
    }

    public String getDeniedMsg () {
        return deniedMsg;
    }

    public String getDeniedForeverMsg () {
        return deniedForeverMsg;
    }

    /**
     * Chooses by the first entry of the default locale list, which needs API 24 for LocaleList.
     * Locale.toString joins language and country with an underscore, for example "zh_CN" or
     * "en_US". Simplified Chinese gets every group in permissions; the other languages get the
     * first group, or storage for an empty array. A null array throws.
     */
    public static PermissionLang getInstance(Context context, String[] permissions) {
        // get(0) takes the user's highest-priority locale. When a script is present,
        // Locale.toString appends it, as in "zh_TW_#Hant" or "zh_CN_#Hans". The first still passes
        // the startsWith test below, while the second fails the exact zh_CN match and lands in the
        // final else branch.
        String lang = LocaleList.getDefault().get(0).toString();
        // Only this one entry drives the non-Simplified-Chinese texts, so for {CAMERA, MICROPHONE}
        // an English device shows only the camera messages. STORAGE is the fallback for an empty
        // array because it is a case in every single-permission subclass switch.
        String permission = permissions.length > 0 ? permissions[0] : Manifest.permission_group.STORAGE;
        System.out.println("-------------" + lang);
        PermissionLang permissionLang = null;
        // Branch order decides the outcome. The exact zh_CN test runs first, and the next test
        // uses contains rather than startsWith, so any string with "en" anywhere in it, for
        // example "en_GB", is sent to English before the Traditional Chinese and Thai tests run.
        if ("zh_CN".equalsIgnoreCase(lang)) {
            permissionLang = new cnLang(permissions);
        } else if (lang.contains("en")) {
            permissionLang = new enLang(permission);
        } else if (lang.startsWith("zh_TW") || lang.startsWith("zh_HK")) {
            permissionLang = new twLang(permission);
        } else if (lang.startsWith("th")) {
            permissionLang = new thaiLang(permission);
        } else {
            permissionLang = new cnLang(permissions);
        }

        return permissionLang;
    }

    /**
     * Simplified Chinese texts. Unlike the other subclasses, this class names every requested
     * group inside one templated message instead of choosing a prewritten message per permission.
     */
    static class cnLang extends  PermissionLang {
        private String rationaleMsg;
        private String deniedMsg;
        private String deniedForeverMsg;

        /**
         * Maps one permission group constant to its Chinese display name across nine cases. Any
         * other value, such as Manifest.permission.WRITE_SETTINGS, matches no case and returns the
         * initial empty string. A null value makes the String switch throw NullPointerException.
         */
        private String getPermissionName(String permission) {
            String permissionName = "";
            switch (permission) {
                case Manifest.permission_group.CAMERA:
                    permissionName = "相机";
                    break;
                case Manifest.permission_group.SENSORS:
                    permissionName = "传感器";
                    break;
                case Manifest.permission_group.SMS:
                    permissionName = "短信";
                    break;
                case Manifest.permission_group.CALENDAR:
                    permissionName = "日历";
                    break;
                case Manifest.permission_group.MICROPHONE:
                    permissionName = "麦克风";
                    break;
                case Manifest.permission_group.PHONE:
                    permissionName = "电话";
                    break;
                case Manifest.permission_group.STORAGE:
                    permissionName = "存储";
                    break;
                case Manifest.permission_group.CONTACTS:
                    permissionName = "通讯录";
                    break;
                case Manifest.permission_group.LOCATION:
                    permissionName = "位置";
                    break;
            }

            return permissionName;
        }

        /**
         * Reads the array in order and repeats duplicates as given. It builds one comma-separated
         * name list and embeds it in both denied messages.
         */
        public cnLang(String[] permissions) {
            StringBuilder permissionName = new StringBuilder();
            // The length check guards the deleteCharAt below. With at least one element, the loop
            // always ends by appending a comma, so the last character is that comma. With an empty
            // array the builder would be empty and deleteCharAt(-1) would throw.
            if (permissions.length > 0) {
                for (String permission : permissions) {
                    permissionName.append(getPermissionName(permission));
                    permissionName.append(",");
                }
                // For {CAMERA, MICROPHONE} the loop builds "相机,麦克风," and this call drops the final
                // comma to give "相机,麦克风".
                permissionName.deleteCharAt(permissionName.length() - 1);

            } else {
                // For an empty request the message names storage. This matches the STORAGE
                // fallback that getInstance gives the other languages.
                permissionName.append("存储");
            }
            // Both messages share the same prefix and the same name list. Only their closing
            // clause differs: the forever variant sends the user to the system settings.
            deniedMsg = "非常抱歉!游戏运行需要使用" + permissionName.toString() + "权限,如果没有使用授权," +
                    "游戏无法保证正常运行";
            deniedForeverMsg = "非常抱歉!游戏运行需要使用" + permissionName.toString() + "权限,缺失游戏可能无法正常运行," +
                    "请前往系统设置授权";
        }

        @Override
        public String getRationaleMsg() {
            return rationaleMsg;
        }

        /**
         * The denied texts are fixed when the object is built, so a different permission list
         * needs a new instance from getInstance.
         */
        @Override
        public String getDeniedMsg() {
            return deniedMsg;
        }

        @Override
        public String getDeniedForeverMsg() {
            return deniedForeverMsg;
        }

        /**
         * The label getters ignore the constructor's permissions and return literals, so every
         * Simplified Chinese instance shows the same buttons and title.
         */
        @Override
        public String getConfirmText() {
            return "确定";
        }

        @Override
        public String getExitGameText() {
            return "退出游戏";
        }

        @Override
        public String getPermissionRequestText() {
            return "申请权限";
        }

        @Override
        public String getSettingText() {
            return "设置";
        }

        @Override
        public String getTitleText() {
            return "权限申请";
        }
    }

    /**
     * Traditional Chinese texts, with one prewritten set of messages per permission. The switch
     * mixes group constants with Manifest.permission.WRITE_SETTINGS, so a caller must pass that
     * exact permission name, not a group, to get those texts.
     */
    static class twLang extends  PermissionLang {
        private String rationaleMsg;
        private String deniedMsg;
        private String deniedForeverMsg;

        public twLang(String permission) {
            // Six cases are handled. LOCATION and PHONE set empty strings, and any other value
            // leaves all three fields at Java's default null. A null argument, which happens when
            // permissions[0] is null, throws from the String switch.
            switch (permission) {
                case Manifest.permission_group.CAMERA:
                    rationaleMsg = "為了您能夠獲得能好的遊戲體驗,遊戲內可以自定義個性頭像及問題反饋";
                    deniedMsg = "非常抱歉!由於您拒絕授予遊戲提供拍攝權限,我們無法給您提供這項服務";
                    deniedForeverMsg = "非常抱歉!由於您拒絕授予遊戲提供拍攝權限,我們無法給您提供這項服務.如需使用該服務請前往設置";
                    break;
                case Manifest.permission_group.LOCATION:
                    rationaleMsg = "";
                    deniedMsg = "";
                    deniedForeverMsg = "";
                    break;
                case Manifest.permission_group.MICROPHONE:
                    rationaleMsg = "遊戲內提供語音留言及語音文字轉換功能,該服務需要使用您的麥克風權限";
                    deniedMsg = "非常抱歉!由於您拒絕授予遊戲提供麥克風權限,我們無法給您提供語音服務";
                    deniedForeverMsg = "非常抱歉!由於您拒絕授予遊戲提供麥克風權限,我們無法給您提供語音服務.如需使用該服務請前往系統設置";
                    break;
                case Manifest.permission_group.PHONE:
                    rationaleMsg = "";
                    deniedMsg = "";
                    deniedForeverMsg = "";
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    rationaleMsg = "遊戲內提供語音留言及語音文字轉換功能,遊戲需要使用修改設置權限";
                    deniedMsg = "非常抱歉!遊戲運行需要使用修改設置權限,如果沒有修改設置權限的使用授權,語音無法保證正常運行";
                    deniedForeverMsg = "非常抱歉!遊戲運行需要使用修改設置權限,缺失遊戲可能無法正常運行,請前往系統設置授權";
                    break;
                case Manifest.permission_group.STORAGE:
                    rationaleMsg = "為了您能夠獲得能好的遊戲體驗,遊戲需要使用儲存設備權限用於保存您的遊戲進度與資源";
                    deniedMsg = "非常抱歉!遊戲運行需要使用儲存設備權限,如果沒有儲存設備的使用授權,遊戲無法保證正常運行";
                    deniedForeverMsg = "非常抱歉!遊戲運行需要使用儲存設備權限,缺失遊戲可能無法正常運行,請前往系統設置授權";
                    break;
            }
        }

        /**
         * These getters return what the constructor stored for its single permission. Creating the
         * object with a different first permission is the only way to change them.
         */
        @Override
        public String getRationaleMsg() {
            return rationaleMsg;
        }

        @Override
        public String getDeniedMsg() {
            return deniedMsg;
        }

        @Override
        public String getDeniedForeverMsg() {
            return deniedForeverMsg;
        }

        /**
         * As in the other subclasses, the five label getters return literals that do not depend on
         * the permission.
         */
        @Override
        public String getConfirmText() {
            return "確定";
        }

        @Override
        public String getExitGameText() {
            return "退出遊戲";
        }

        @Override
        public String getPermissionRequestText() {
            return "申請權限";
        }

        @Override
        public String getSettingText() {
            return "設置";
        }

        @Override
        public String getTitleText() {
            return "權限申請";
        }
    }

    /**
     * English texts, chosen whenever the locale string contains "en". Its switch has the same six
     * cases and the same mix of group constants and WRITE_SETTINGS as the Traditional Chinese
     * class.
     */
    static class enLang extends  PermissionLang {
        private String rationaleMsg;
        private String deniedMsg;
        private String deniedForeverMsg;

        public enLang(String permission) {
            // Follows the same rule: an unmatched value leaves the fields null, LOCATION and PHONE
            // give empty strings, and a null argument throws from the switch.
            switch (permission) {
                case Manifest.permission_group.CAMERA:
                    rationaleMsg = "You may customize your avatar and submit feedbacks.";
                    deniedMsg = "You have refused to grant access to the camera. The service is not available.";
                    deniedForeverMsg = "You have refused to grant access to the camera. The service is not available. Please grant camera access in settings.";
                    break;
                case Manifest.permission_group.LOCATION:
                    rationaleMsg = "";
                    deniedMsg = "";
                    deniedForeverMsg = "";
                    break;
                case Manifest.permission_group.MICROPHONE:
                    rationaleMsg = "Voice message and Voice-to-text function require access to the microphone";
                    deniedMsg = "You have refused to grant access to the microphone. The service is not available.";
                    deniedForeverMsg = "You have refused to grant access to the microphone. The service is not available. Please grant microphone access in settings.";
                    break;
                case Manifest.permission_group.PHONE:
                    rationaleMsg = "";
                    deniedMsg = "";
                    deniedForeverMsg = "";
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    rationaleMsg = "The game provides voice message and voice text conversion function, the game needs to use the modify settings permission";
                    deniedMsg = "You have refused to grant access to modify settings permission. The service is not available.";
                    deniedForeverMsg = "You have refused to grant access to modify settings permission. The service is not available. Please grant modify settings permission in settings.";
                    break;
                // This case also serves an empty permission array, because getInstance substitutes
                // the STORAGE group before constructing this class.
                case Manifest.permission_group.STORAGE:
                    rationaleMsg = "The app requires access to the device memory for storing progress and resources.";
                    deniedMsg = "The app cannot run properly without access to device memory.";
                    deniedForeverMsg = "The app cannot run properly without access to device memory. Please grant memory access in settings.";
                    break;
            }
        }

        @Override
        public String getRationaleMsg() {
            return rationaleMsg;
        }

        @Override
        public String getDeniedMsg() {
            return deniedMsg;
        }

        @Override
        public String getDeniedForeverMsg() {
            return deniedForeverMsg;
        }

        /**
         * The labels ignore the permission passed to the constructor and are the same for every
         * English instance.
         */
        @Override
        public String getConfirmText() {
            return "Yes";
        }

        @Override
        public String getExitGameText() {
            return "Exit Game";
        }

        @Override
        public String getPermissionRequestText() {
            return "ASK FOR PERMISSION";
        }

        @Override
        public String getSettingText() {
            return "Setting";
        }

        @Override
        public String getTitleText() {
            return "Attention";
        }
    }

    /**
     * Thai texts. The messages are written as Unicode escapes and use the same six cases and
     * fallbacks as the English and Traditional Chinese classes.
     */
    static class thaiLang extends  PermissionLang {

        private String rationaleMsg;
        private String deniedMsg;
        private String deniedForeverMsg;

        public thaiLang(String permission) {
            // An unmatched permission leaves the three messages null, LOCATION and PHONE give
            // empty strings, and a null argument throws from the String switch.
            switch (permission) {
                case Manifest.permission_group.CAMERA:
                    rationaleMsg = "\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e43\u0e2b\u0e49\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e2a\u0e1a\u0e01\u0e32\u0e23\u0e13\u0e4c\u0e01\u0e32\u0e23\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e17\u0e35\u0e48\u0e14\u0e35  \u0e04\u0e38\u0e13\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e1b\u0e23\u0e31\u0e1a\u0e41\u0e15\u0e48\u0e07\u0e42\u0e1b\u0e23\u0e44\u0e1f\u0e25\u0e4c\u0e23\u0e27\u0e21\u0e16\u0e36\u0e07\u0e02\u0e49\u0e2d\u0e40\u0e2a\u0e19\u0e2d\u0e41\u0e19\u0e30\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13";
                    deniedMsg = "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22! \u0e40\u0e23\u0e32\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e41\u0e01\u0e48\u0e04\u0e38\u0e13\u0e44\u0e14\u0e49\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e04\u0e38\u0e13\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18\u0e17\u0e35\u0e48\u0e08\u0e30\u0e43\u0e2b\u0e49\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e43\u0e19\u0e20\u0e32\u0e1e\u0e16\u0e48\u0e32\u0e22";
                    deniedForeverMsg = "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22! \u0e40\u0e23\u0e32\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e19\u0e35\u0e49\u0e41\u0e01\u0e48\u0e04\u0e38\u0e13\u0e40\u0e19\u0e37\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e04\u0e38\u0e13\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18\u0e17\u0e35\u0e48\u0e08\u0e30\u0e43\u0e2b\u0e49\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e43\u0e19\u0e20\u0e32\u0e1e\u0e16\u0e48\u0e32\u0e22\u0e01\u0e31\u0e1a\u0e40\u0e01\u0e21  \u0e2b\u0e32\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e19\u0e35\u0e49\u0e42\u0e1b\u0e23\u0e14\u0e44\u0e1b\u0e17\u0e35\u0e48\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32";
                    break;
                case Manifest.permission_group.LOCATION:
                    rationaleMsg = "";
                    deniedMsg = "";
                    deniedForeverMsg = "";
                    break;
                case Manifest.permission_group.MICROPHONE:
                    rationaleMsg = "\u0e40\u0e01\u0e21\u0e21\u0e35\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e48\u0e19\u0e41\u0e1b\u0e25\u0e07\u0e02\u0e49\u0e2d\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2a\u0e35\u0e22\u0e07\u0e41\u0e25\u0e30\u0e02\u0e49\u0e2d\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2a\u0e35\u0e22\u0e07\u0e43\u0e19\u0e40\u0e01\u0e21  \u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e19\u0e35\u0e49\u0e15\u0e49\u0e2d\u0e07\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e08\u0e32\u0e01\u0e44\u0e21\u0e42\u0e04\u0e23\u0e42\u0e1f\u0e19\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13";
                    deniedMsg = "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e40\u0e23\u0e32\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e40\u0e2a\u0e35\u0e22\u0e07\u0e41\u0e01\u0e48\u0e04\u0e38\u0e13\u0e44\u0e14\u0e49\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e04\u0e38\u0e13\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18\u0e17\u0e35\u0e48\u0e08\u0e30\u0e43\u0e2b\u0e49\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07\u0e44\u0e21\u0e42\u0e04\u0e23\u0e42\u0e1f\u0e19\u0e41\u0e01\u0e48\u0e40\u0e01\u0e21";
                    deniedForeverMsg = "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e40\u0e23\u0e32\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e40\u0e2a\u0e35\u0e22\u0e07\u0e41\u0e01\u0e48\u0e04\u0e38\u0e13\u0e44\u0e14\u0e49  \u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e04\u0e38\u0e13\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18\u0e17\u0e35\u0e48\u0e08\u0e30\u0e43\u0e2b\u0e49\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07\u0e44\u0e21\u0e42\u0e04\u0e23\u0e42\u0e1f\u0e19\u0e41\u0e01\u0e48\u0e40\u0e01\u0e21  \u0e2b\u0e32\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e19\u0e35\u0e49\u0e42\u0e1b\u0e23\u0e14\u0e44\u0e1b\u0e17\u0e35\u0e48\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e23\u0e30\u0e1a\u0e1a";
                    break;
                case Manifest.permission_group.PHONE:
                    rationaleMsg = "";
                    deniedMsg = "";
                    deniedForeverMsg = "";
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    rationaleMsg = "\u0e43\u0e19\u0e40\u0e01\u0e21\u0e21\u0e35\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e48\u0e19\u0e01\u0e32\u0e23\u0e41\u0e1b\u0e25\u0e07\u0e02\u0e49\u0e2d\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2a\u0e35\u0e22\u0e07 \u0e0b\u0e36\u0e48\u0e07\u0e08\u0e30\u0e15\u0e49\u0e2d\u0e07\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e43\u0e19\u0e41\u0e01\u0e49\u0e44\u0e02\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e01\u0e48\u0e2d\u0e19";
                    deniedMsg = "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22 \u0e40\u0e01\u0e21\u0e08\u0e33\u0e15\u0e49\u0e2d\u0e07\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e01\u0e32\u0e23\u0e41\u0e01\u0e49\u0e44\u0e02 \u0e2b\u0e32\u0e01\u0e44\u0e21\u0e48\u0e41\u0e01\u0e49\u0e44\u0e02\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32 \u0e02\u0e49\u0e2d\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2a\u0e35\u0e22\u0e07\u0e44\u0e21\u0e48\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e27\u0e48\u0e32\u0e08\u0e30\u0e17\u0e33\u0e07\u0e32\u0e19\u0e44\u0e14\u0e49\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07 ";
                    deniedForeverMsg = "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22! \u0e40\u0e01\u0e21\u0e08\u0e33\u0e40\u0e1b\u0e47\u0e19\u0e15\u0e49\u0e2d\u0e07\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e01\u0e32\u0e23\u0e41\u0e01\u0e49\u0e44\u0e02 \u0e2b\u0e32\u0e01\u0e40\u0e01\u0e21\u0e2b\u0e32\u0e22\u0e44\u0e1b\u0e2d\u0e32\u0e08\u0e17\u0e33\u0e07\u0e32\u0e19\u0e44\u0e14\u0e49\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07 \u0e42\u0e1b\u0e23\u0e14\u0e44\u0e1b\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e1a\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e01\u0e32\u0e23\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15 ";
                    break;
                case Manifest.permission_group.STORAGE:
                    rationaleMsg = "\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e43\u0e2b\u0e49\u0e04\u0e38\u0e13\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e2a\u0e1a\u0e01\u0e32\u0e23\u0e13\u0e4c\u0e01\u0e32\u0e23\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21\u0e17\u0e35\u0e48\u0e14\u0e35  \u0e40\u0e01\u0e21\u0e08\u0e33\u0e40\u0e1b\u0e47\u0e19\u0e15\u0e49\u0e2d\u0e07\u0e43\u0e0a\u0e49\u0e01\u0e32\u0e23\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e08\u0e31\u0e14\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e04\u0e27\u0e32\u0e21\u0e04\u0e37\u0e1a\u0e2b\u0e19\u0e49\u0e32\u0e41\u0e25\u0e30\u0e17\u0e23\u0e31\u0e1e\u0e22\u0e32\u0e01\u0e23\u0e02\u0e2d\u0e07\u0e40\u0e01\u0e21";
                    deniedMsg = "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22! \u0e01\u0e32\u0e23\u0e17\u0e33\u0e07\u0e32\u0e19\u0e02\u0e2d\u0e07\u0e40\u0e01\u0e21\u0e15\u0e49\u0e2d\u0e07\u0e43\u0e0a\u0e49\u0e01\u0e32\u0e23\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e08\u0e32\u0e01\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 \u0e2b\u0e32\u0e01\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25  \u0e08\u0e30\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e44\u0e14\u0e49\u0e27\u0e48\u0e32\u0e40\u0e01\u0e21\u0e08\u0e30\u0e17\u0e33\u0e07\u0e32\u0e19\u0e44\u0e14\u0e49\u0e15\u0e32\u0e21\u0e1b\u0e01\u0e15\u0e34";
                    deniedForeverMsg = "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22! \u0e01\u0e32\u0e23\u0e17\u0e33\u0e07\u0e32\u0e19\u0e02\u0e2d\u0e07\u0e40\u0e01\u0e21\u0e15\u0e49\u0e2d\u0e07\u0e43\u0e0a\u0e49\u0e01\u0e32\u0e23\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e08\u0e32\u0e01\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e40\u0e01\u0e47\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25  \u0e40\u0e01\u0e21\u0e17\u0e35\u0e48\u0e02\u0e32\u0e14\u0e2b\u0e32\u0e22\u0e44\u0e1b\u0e2d\u0e32\u0e08\u0e17\u0e33\u0e07\u0e32\u0e19\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07  \u0e42\u0e1b\u0e23\u0e14\u0e44\u0e1b\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e1a\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e01\u0e32\u0e23\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15";
                    break;
            }
        }

        @Override
        public String getRationaleMsg() {
            return rationaleMsg;
        }

        @Override
        public String getDeniedMsg() {
            return deniedMsg;
        }

        @Override
        public String getDeniedForeverMsg() {
            return deniedForeverMsg;
        }

        /**
         * Unlike the escaped messages above, these labels are raw non-ASCII literals, like the
         * Chinese strings. They therefore depend on the build reading this source file in the
         * encoding it was saved in.
         */
        @Override
        public String getConfirmText() {
            return "ยืนยัน";
        }

        @Override
        public String getExitGameText() {
            return "ออกจากเกม";
        }

        @Override
        public String getPermissionRequestText() {
            return "อนุญาตแอปพลิเคชัน";
        }

        @Override
        public String getSettingText() {
            return "ตั้งค่า";
        }

        @Override
        public String getTitleText() {
            return "แอปพลิเคชันอนุญาต";
        }
    }
}

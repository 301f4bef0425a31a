/*
 * Reacts when requested permissions are denied. When do-not-ask-again is set, it takes the current
 * activity from the activity stack and groups the denied permissions into readable labels with no
 * duplicates. It then shows a dialog that cannot be dismissed, whose confirm button opens the
 * settings page through PermissionSettingsListener. Otherwise it only shows a toast, with a
 * separate text when background location alone was refused.
 */
package app.util;

import android.app.Activity;
import android.os.Build;

import com.base.R;
import com.base.toast.ToastUtils;

import app.ui.dialog.MessageDialogBuilder;
import com.dorrifen.app.util.ActivityStackManager;
import com.permission.helper.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

//申请的权限被拒绝
public abstract class PermissionDeniedHandler implements PermissionCallback {
    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        if (doNotAskAgain) {
            ActivityStackManager manager = ActivityStackManager.getInstance();
            // The current activity is looked up by the manager's current tag. A missing, finishing
            // or destroyed activity ends the method with nothing shown, since the dialog needs a
            // live activity.
            Activity activity = manager.activities.get(manager.currentTag);
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            MessageDialogBuilder dialog = new MessageDialogBuilder(activity);
            dialog.titleView.setText(dialog.getString(R.string.common_permission_alert));
            // s becomes the dialog message. It is the generic failure text for a null or empty
            // list, and also when no permission is recognized; otherwise it is the group text
            // filled with the labels.
            String s = "";
            if (permissions == null || permissions.isEmpty()) {
                s = activity.getString(R.string.common_permission_fail_2);
            } else {
                // groups keeps labels in first-seen order, and each case adds its label only if it
                // is absent, so several permissions of one group yield one label. Example: CAMERA,
                // READ_CONTACTS, WRITE_CONTACTS gives two labels, camera then contacts.
                ArrayList<String> groups = new ArrayList<>();
                for (String permission : permissions) {
                    // Matching is by exact permission string. Any permission not listed here falls
                    // to default and adds no label.
                    switch (permission) {
                        case "android.permission.CALL_PHONE":
                        case "android.permission.READ_PHONE_STATE":
                        case "android.permission.READ_PHONE_NUMBERS":
                        case "android.permission.USE_SIP":
                        case "android.permission.ANSWER_PHONE_CALLS":
                        case "com.android.voicemail.permission.ADD_VOICEMAIL": {
                            String group = activity.getString(R.string.common_permission_phone);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.READ_CALL_LOG":
                        case "android.permission.WRITE_CALL_LOG":
                        case "android.permission.PROCESS_OUTGOING_CALLS": {
                            // Call-log permissions get their own label on Android 10 (Q) and
                            // later. On earlier versions they share the phone label, so a list
                            // with CALL_PHONE and READ_CALL_LOG yields one label there.
                            String group = activity.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.common_permission_call_log : R.string.common_permission_phone);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.GET_ACCOUNTS":
                        case "android.permission.READ_CONTACTS":
                        case "android.permission.WRITE_CONTACTS": {
                            String group = activity.getString(R.string.common_permission_contacts);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.READ_EXTERNAL_STORAGE":
                        case "android.permission.WRITE_EXTERNAL_STORAGE":
                        case "android.permission.MANAGE_EXTERNAL_STORAGE": {
                            String group = activity.getString(R.string.common_permission_storage);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.ACTIVITY_RECOGNITION": {
                            String group = activity.getString(R.string.common_permission_activity_recognition);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.READ_CALENDAR":
                        case "android.permission.WRITE_CALENDAR": {
                            String group = activity.getString(R.string.common_permission_calendar);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.READ_SMS":
                        case "android.permission.RECEIVE_MMS":
                        case "android.permission.RECEIVE_SMS":
                        case "android.permission.RECEIVE_WAP_PUSH":
                        case "android.permission.SEND_SMS": {
                            String group = activity.getString(R.string.common_permission_sms);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.CAMERA": {
                            String group = activity.getString(R.string.common_permission_camera);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.ACCESS_FINE_LOCATION":
                        case "android.permission.ACCESS_COARSE_LOCATION":
                        case "android.permission.ACCESS_BACKGROUND_LOCATION": {
                            // The label depends on the whole denied list, not on the current
                            // entry. If fine or coarse location is anywhere in the list, all three
                            // location cases give the ordinary location label. Only a list with
                            // background location but neither of the others gives the background
                            // label.
                            String group = permissions.contains("android.permission.ACCESS_FINE_LOCATION") || permissions.contains("android.permission.ACCESS_COARSE_LOCATION") ? activity.getString(R.string.common_permission_location) : activity.getString(R.string.common_permission_location_background);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.RECORD_AUDIO": {
                            String group = activity.getString(R.string.common_permission_microphone);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.BODY_SENSORS": {
                            String group = activity.getString(R.string.common_permission_sensors);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        // NOTIFICATION_SERVICE, install, overlay and settings permissions each map
                        // to their own single label, like camera or microphone.
                        case "android.permission.NOTIFICATION_SERVICE": {
                            String group = activity.getString(R.string.common_permission_notification);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.REQUEST_INSTALL_PACKAGES": {
                            String group = activity.getString(R.string.common_permission_install);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.SYSTEM_ALERT_WINDOW": {
                            String group = activity.getString(R.string.common_permission_window);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        case "android.permission.WRITE_SETTINGS": {
                            String group = activity.getString(R.string.common_permission_setting);
                            if (!groups.contains(group)) {
                                groups.add(group);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }

                // Labels are joined with the ideographic comma and followed by one trailing space.
                // For example, camera and contacts become "camera、contacts ", which fills the
                // format argument of the group failure text.
                if (!groups.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (String group : groups) {
                        if (builder.length() == 0) {
                            builder.append(group);
                        } else {
                            builder.append("、").append(group);
                        }
                    }
                    builder.append(" ");
                    s = activity.getString(R.string.common_permission_fail_3, builder.toString());
                } else {
                    s = activity.getString(R.string.common_permission_fail_2);
                }
            }
            dialog.messageView.setText(s);
            // The confirm button uses the go-to-settings text, and the dialog cannot be dismissed
            // by cancel gestures.
            dialog.setConfirm(R.string.common_permission_goto);
            dialog.setCancel(null);
            MessageDialogBuilder builder = dialog.setCancelable(false);
            // PermissionSettingsListener receives the activity and the same denied list, which it
            // passes to the settings intent it builds.
            builder.listener = new PermissionSettingsListener(activity, permissions);
            builder.show();
        } else {
            // This branch expects a non-null list, since it reads size and the first element
            // without a check. Background location refused on its own gets a dedicated toast. Any
            // other denial, including background location alongside other permissions, gets the
            // general failure toast.
            if (permissions.size() == 1 && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(permissions.get(0))) {
                ToastUtils.show(R.string.common_permission_fail_4);
                return;
            }
            ToastUtils.show(R.string.common_permission_fail_1);
        }
    }
}

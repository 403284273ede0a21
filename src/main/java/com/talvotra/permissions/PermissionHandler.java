/*
 * Walks a queue of permission request codes one at a time, in the insertion order of the map given
 * to setPermissionInfos, which must be called before start. Each code is counted as granted if the
 * API level is below 23 or the permission is already held. Otherwise it leads to a non-cancelable
 * rationale dialog or a direct system request. The hosting activity must forward system results to
 * onRequestPermissionsResult; each resolved code is removed and the new head is checked. When the
 * queue empties, the listener gets onAllGranted only if every code was granted, else onDenied.
 */
package com.talvotra.permissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvotra.StringResourceIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionHandler {
    private Activity activity;
    /**
     * Keyed by request code; the LinkedHashMap iteration order decides the order in which
     * permissions are asked.
     */
    private LinkedHashMap<Integer,PermissionInfo> permissionInfos;
    private PermissionListener listener;
    private int totalCount = 0, grantedCount = 0;
    /**
     * The head of this list is the code currently being handled; a code leaves it only through
     * processNext.
     */
    private ArrayList<Integer> pendingRequests = new ArrayList<>();

    public PermissionHandler(Activity activity) {
        this.activity = activity;
    }  private void processNext(int code){
        // Removing through the iterator drops every entry equal to code without a
        // ConcurrentModificationException during the walk.
        for (Iterator<Integer> ir = pendingRequests.iterator(); ir.hasNext(); ){
            if (ir.next().equals(code)) ir.remove();
        }
        // Already granted permissions chain synchronously here through markGranted, so several
        // codes can resolve in one call.
        if (!pendingRequests.isEmpty()) {
            checkPermission(pendingRequests.get(0));
        }else {
            if (listener != null){
                // Example: two codes where only fine location is granted gives grantedCount 1
                // against totalCount 2, so onDenied fires.
                if (totalCount == grantedCount) listener.onAllGranted();
                else listener.onDenied();
            }}}

    private void checkPermission(int code){
        // Before API 23 permissions are granted at install time, so the code counts as granted
        // without asking.
        if (Build.VERSION.SDK_INT<23){
            markGranted(code);
        }else{
            String permission = permissionInfos.get(code).permission;
            if (isPermissionGranted(permission)){
                markGranted(code);
            }else {
                // False on a first request as well as after "don't ask again", so both cases go
                // straight to the system request.
                if (shouldShowRationale(permission)){
                    showRationaleDialog(activity, code, (dialogInterface, choice) ->
                        onDialogClick(code, dialogInterface, choice));
                }else{
                    requestSystemPermission(code);
                }}}
    }
    private boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
    private void showRationaleDialog(Activity activity, int code, DialogInterface.OnClickListener onClick) {
        PermissionInfo info = permissionInfos.get(code);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(info.title);
        dialog.setMessage(info.message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, info.positiveText, onClick);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, info.negativeText,onClick);
        // The user must press a button, so the queue always moves on through onDialogClick.
        dialog.setCancelable(false);
        dialog.show();
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
    private void onDialogClick(int code, DialogInterface dialogInterface, int choice) {
        if (choice == DialogInterface.BUTTON_POSITIVE) {
            requestSystemPermission(code);
        }else{
            skipPermission(code);
        }
        dialogInterface.dismiss();  }
    private void skipPermission(int code){
        processNext(code);
    }

    private void markGranted(int code){
        grantedCount ++;
        processNext(code);
    }

    /**
     * The system sends its result to the activity's onRequestPermissionsResult, using code as the
     * request code, and the activity hands it back to onRequestPermissionsResult here, which moves
     * the queue forward. A null permission sends no request.
     */
    private void requestSystemPermission(int code) {
        String permission = permissionInfos.get(code).permission;
        if (permission != null) {
            ActivityCompat.requestPermissions(activity, new String[] {permission}, code);
        }}
    public void onRequestPermissionsResult(int code, int[] grantResults) {
        // Results for request codes this handler is not waiting on are ignored.
        if (!pendingRequests.contains(code)) return;
        // An empty result array, as after an interrupted request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            markGranted(code);
        }else {
            skipPermission(code);
        }}
    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }
    public void setPermissionInfos(Map<Integer, PermissionInfo> infos) {
        // The cast requires the caller to pass a LinkedHashMap, or a ClassCastException is thrown.
        permissionInfos = (LinkedHashMap<Integer, PermissionInfo>) infos;}
    public  final void start(){
        pendingRequests.addAll(permissionInfos.keySet());
        // The granted count is reset here, so the final comparison only covers this run.
        totalCount = pendingRequests.size();
        grantedCount = 0;
        if ( !pendingRequests.isEmpty()) {
            checkPermission(pendingRequests.get(0));
        }
    }

    public interface PermissionListener {
        void onAllGranted();
        void onDenied();
    }

    public static class PermissionInfo {
        String permission, title, message, positiveText, negativeText;

        public PermissionInfo(String permission, String title, String message) {
            // Button labels default to the okay and cancel strings looked up through
            // ResourceHelper.
            this(permission,title,message,ResourceHelper.getString(StringResourceIds.string_okay),
                    ResourceHelper.getString(StringResourceIds.string_cancel));
        }

        PermissionInfo(
                String permission, String title, String message, String positiveText, String negativeText) {
            this.permission = permission;
            this.title = title;
            this.message = message;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
        }}}

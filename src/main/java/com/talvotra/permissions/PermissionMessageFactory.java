/*
 * Builds the request-code table for PermissionHandler: fine location under 229 and coarse location
 * under 230, both with the same title and rationale text. Insertion into a LinkedHashMap makes
 * fine location be asked first and satisfies the handler's cast.
 */
package com.talvotra.permissions;

import android.Manifest;
import android.content.Context;

import com.talvotra.StringResourceIds;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionMessageFactory {

    public static Map<Integer, PermissionHandler.PermissionInfo> buildPermissionInfos(Context context){
        Map<Integer, PermissionHandler.PermissionInfo> permissionInfos = new LinkedHashMap<>();
        permissionInfos.put(229,new PermissionHandler.PermissionInfo(Manifest.permission.ACCESS_FINE_LOCATION,context.getString(StringResourceIds.title_permission_req),context.getString(StringResourceIds.msg_access_fine_location_permission_rationale)));
        permissionInfos.put(230,new PermissionHandler.PermissionInfo(Manifest.permission.ACCESS_COARSE_LOCATION,context.getString(StringResourceIds.title_permission_req),context.getString(StringResourceIds.msg_access_fine_location_permission_rationale)));


        return permissionInfos;
    }
}

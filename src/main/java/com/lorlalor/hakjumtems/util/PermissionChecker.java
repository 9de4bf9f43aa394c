/*
 * Checks and requests Android runtime permissions through the stored Context. isAllAllow is true
 * only if every permission in the array is granted, and below API 23 it is always true.
 * requestPermission asks for the whole array only when at least one permission is missing, and it
 * casts the Context to Activity, so requests need an Activity.
 */
package com.lorlalor.hakjumtems.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionChecker {
    private Context mContext;

    public PermissionChecker(Context mContext) {
        this.mContext = mContext;
    }

    //권한 확인
    public boolean isAllAllow(String[] permissions) {
        // Stays true for an empty array or before API 23; the loop stops at the first denied
        // permission.
        boolean ret = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                int result = ActivityCompat.checkSelfPermission(mContext, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }

    //권한 요청
    public void requestPermission(String[] permissions, int requestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests every given permission, including ones already granted.
            if (!isAllAllow(permissions)) {
                //허용되지 않은 권한이 있는 경우
                ActivityCompat.requestPermissions((Activity)mContext, permissions, requestCode);
            }
        }
    }
}

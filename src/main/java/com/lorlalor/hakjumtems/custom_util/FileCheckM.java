/*
 * Resolves paths under the app's primary external files directory and checks whether a named file
 * exists there.
 */
package com.lorlalor.hakjumtems.custom_util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

public class FileCheckM {
    private Context mContext;
    //생성자
    public FileCheckM(Context context) {
        this.mContext = context;
    }

    public String getAppFilePath()
    {
        File[] path = ContextCompat.getExternalFilesDirs(mContext, null); //내부저장소나 외부저장소를 제공하지 않는 디바이스도 있기 때문에 getExternalFilesDirs()를 사용하여 확인
        // Returns null when the device reports no such directory or when its first entry is null.
        if(path == null || path.length <=0 || path[0] == null) return null;
        return path[0].getPath();
    }

    public String getDocFilePath() {
        String filePath = getAppFilePath();
        // Appends "/doc" to the app directory, and a null directory passes through as null.
        if(filePath != null) return getAppFilePath() + "/doc";
        else return filePath;
    }

    public boolean isExistFile(String fileName) {
        boolean isExist = false;
        // Any exception leaves the result false.
        try {
            isExist = new File(getAppFilePath() + "/" + fileName).exists();
        }catch (Exception e)
        {

        }

        return isExist;
    }

}

/*
 * Resolves paths inside the app's first external files directory and checks whether a file exists
 * there.
 */
package com.lorlalor.hakjumtems.file;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

public class File_Root {
    private Context mContext;

    public File_Root(Context context) {
        mContext = context;
    }

    public String getAppFilePath() {
        File[] filesDirs = ContextCompat.getExternalFilesDirs(mContext, null);
        String path = null;
        // getExternalFilesDirs can hold null entries for storage that is not available; only entry
        // 0 is used, and path stays null when it is missing.
        if (filesDirs != null && filesDirs.length > 0 && filesDirs[0] != null) {
            path = filesDirs[0].getPath();
        }
        return path;
    }

    public boolean isExistFile(String filePath) {
        // filePath is taken as relative to the app path, with a slash added between them.
        return new File(getAppFilePath() + "/" + filePath).exists();
    }
}

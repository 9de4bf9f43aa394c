package com.lorlalor.hakjumtems.custom_util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap to a file in the first app-specific external files directory.
 */
public class BitmapToFile {
    private Context mContext;
    //생성자
    public BitmapToFile(Context context) {
        this.mContext = context;
    }

    /**
     * Writes bmp as a JPEG at quality 100 to _filename in that directory. An existing file with
     * the same name is overwritten. Errors are only printed, and the stream is closed either way.
     */
    public void saveBitmapToFile(Bitmap bmp, String _filename) {
        File[] path = ContextCompat.getExternalFilesDirs(mContext, null); //내부저장소나 외부저장소를 제공하지 않는 디바이스도 있기 때문에 getExternalFilesDirs()를 사용하여 확인

        File file = new File(path[0].getPath() + "/" + _filename); //getExternalFilesDirs : 0은 기본 내부저장소, 1은 외부저장소(SDcard)
        OutputStream out = null;

        try {
            file.createNewFile();
            out = new FileOutputStream(file); //파일아웃풋스트림
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out); //비트맵 압축 포멧 - 비트맵, 압축률 (0 ~ 100), 파일아웃풋스트림

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Creates AES-encrypted zip archives and extracts archives with zip4j, first checking that no
 * entry would land outside the destination directory. The optional character set applies only to
 * the extractAll that takes a password, where it sets how entry names are decoded.
 */
package com.lorlalor.hakjumtems.custom_util;

import java.io.File;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class ZipUtil {
    /**
     * A null value leaves the library's default file-name charset in effect.
     */
    private String charSet = null;                      //인코딩

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public void compress(ArrayList<File> files, String destPath, String password) {

        try {
            ZipFile zipFile = new ZipFile(destPath);
            ZipParameters parameters = new ZipParameters();
            // 압축 방법
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            // 압축 레벨
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_ULTRA);

            // 패스워드 설정
            parameters.setEncryptFiles(true);
            // Every added file is encrypted with 256-bit AES using the given password.
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
            parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
            parameters.setPassword(password);

            for (int i = 0; i < files.size(); i++) {
                System.out.println("Adding " + files.get(i).getPath());
                zipFile.addFiles(files, parameters);
            }

            System.out.println("created");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void extractAll(File zipFile, String destPath) throws Exception {
        ZipFile file = new ZipFile(zipFile);
        // All entries are validated before any is written, so a rejected archive extracts nothing.
        checkEntries(file, destPath);
        file.extractAll(destPath);
    }

    private static void checkEntries(ZipFile file, String destPath) throws Exception {
        // Canonical paths resolve "..", "." and symbolic links, so both sides are compared as real
        // locations.
        File base = new File(destPath).getCanonicalFile();
        String basePath = base.getPath();
        for (Object o : file.getFileHeaders()) {
            String name = ((FileHeader) o).getFileName();
            String target = new File(base, name).getCanonicalPath();
            // Example: with base /data/out, the entry ../x resolves to /data/x, which fails the
            // test and throws. Appending the separator also rejects a sibling path such as
            // /data/outer/x.
            if (!target.equals(basePath) && !target.startsWith(basePath + File.separator)) {
                throw new ZipException("Entry is outside of the target dir: " + name);
            }
        }
    }

    public void extractAll(File zipFile, String destPath, String password) throws Exception {
        ZipFile file = new ZipFile(zipFile);
        if (this.charSet != null) file.setFileNameCharset(this.charSet);
        // An unencrypted archive is neither checked nor extracted here: nothing happens and no
        // exception is thrown.
        if (file.isEncrypted()) {
            file.setPassword(password);
            checkEntries(file, destPath);
            file.extractAll(destPath);
        }
    }


}

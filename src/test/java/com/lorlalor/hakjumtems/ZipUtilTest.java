/*
 * Builds an AES-256 encrypted archive with zip4j whose only entry path climbs out of the target
 * folder, then expects ZipUtil.extractAll to refuse it with a ZipException naming that path.
 */
package com.lorlalor.hakjumtems;

import com.lorlalor.hakjumtems.custom_util.ZipUtil;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ZipUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** "../out2/x.txt" leaves "out" for a sibling whose name only starts like it: refused before anything is written. */
    @Test
    public void refusesEntryOutsideTargetFolder() throws Exception {
        File zip = new File(tmp.getRoot(), "contract.zip");
        ZipParameters parameters = new ZipParameters();
        // Because the entry comes from a stream, zip4j stores the name given here as it is, with
        // no file on disk to derive a name from.
        parameters.setSourceExternalStream(true);
        parameters.setFileNameInZip("../out2/x.txt");
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
        parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
        parameters.setPassword("ZIP_PASSWORD");
        new ZipFile(zip).addStream(new ByteArrayInputStream(new byte[] {1, 2, 3}), parameters);

        File out = new File(tmp.getRoot(), "out");
        try {
            // The same password the entry was encrypted with, so the refusal must come from the
            // entry's path and not from decryption.
            new ZipUtil().extractAll(zip, out.getPath(), "ZIP_PASSWORD");
            fail("extracted");
        } catch (ZipException e) {
            assertTrue(e.getMessage().contains("../out2/x.txt"));
        }
        assertFalse(new File(tmp.getRoot(), "out2").exists());
    }
}

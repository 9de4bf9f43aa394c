// Stand-in for the HR portal: builds each contract's password-protected zip (AES-256, zip4j, the
// way the app's ZipUtil reads it) and checks the signed zips members send back.
package standin.portal;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

final class ContractFiles {

    /** What a signed zip turned out to hold. */
    static final class Check {
        String problem;
        String jpg;
        boolean jpegData;
    }

    private ContractFiles() {
    }

    /** Writes <zipName>.jpg and <zipName>.zip (holding the jpg) for every contract. */
    static void build(PortalData data) throws IOException {
        Path dir = data.workDir.resolve("contracts");
        Files.createDirectories(dir);
        for (Seed.Contract contract : data.contracts.values()) {
            Path jpg = dir.resolve(contract.zipName + ".jpg");
            Path zip = data.contractZip(contract);
            Files.write(jpg, Pictures.contractPage(contract.lines));
            Files.deleteIfExists(zip);
            try {
                ZipFile zipFile = new ZipFile(zip.toFile());
                zipFile.addFile(jpg.toFile(), parameters(data.seed.contracts.zipPassword));
            } catch (ZipException e) {
                throw new IOException("cannot build " + zip + ": " + e.getMessage(), e);
            }
        }
    }

    private static ZipParameters parameters(String password) {
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
        parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
        parameters.setPassword(password);
        return parameters;
    }

    /**
     * Opens an uploaded zip with the password and reads its first .jpg/.jpeg entry. problem is
     * null when the zip is encrypted, the password opens it and a .jpg is inside.
     */
    static Check check(Path file, String password) {
        Check check = new Check();
        try {
            ZipFile zipFile = new ZipFile(file.toFile());
            if (!zipFile.isValidZipFile()) {
                check.problem = "압축 파일이 아닙니다.";
                return check;
            }
            if (!zipFile.isEncrypted()) {
                check.problem = "암호가 걸리지 않은 압축 파일입니다.";
                return check;
            }
            zipFile.setPassword(password);
            for (Object item : zipFile.getFileHeaders()) {
                FileHeader header = (FileHeader) item;
                String name = header.getFileName();
                String lower = name.toLowerCase(Locale.ROOT);
                if (header.isDirectory() || !(lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) {
                    continue;
                }
                byte[] bytes = read(zipFile, header);
                check.jpg = name;
                check.jpegData = bytes.length > 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
                return check;
            }
            check.problem = "압축 파일에 서명한 계약서(.jpg)가 없습니다.";
        } catch (ZipException | IOException e) {
            check.problem = "압축 파일을 열 수 없습니다: " + e.getMessage();
        }
        return check;
    }

    private static byte[] read(ZipFile zipFile, FileHeader header) throws ZipException, IOException {
        ZipInputStream in = zipFile.getInputStream(header);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}

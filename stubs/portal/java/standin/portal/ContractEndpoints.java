// Stand-in for the HR portal: work contracts waiting for a member's signature, the encrypted zip
// each one is fetched as, and the upload of the signed zip.
package standin.portal;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ContractEndpoints {

    static final int WAITING = 2;
    static final int SENT = 3;

    private final PortalData data;

    ContractEndpoints(PortalData data) {
        this.data = data;
    }

    /**
     * GetWorkPaper.asp?mMid: the member's contracts, the one waiting for signature (procCd 2)
     * first; contifilename is the https URL of its zip. [] for a member with none.
     */
    Reply workPaper(Request request) {
        String id = request.param("mMid").trim();
        List<Seed.Contract> list = new ArrayList<>();
        for (Seed.Contract contract : data.contracts.values()) {
            if (contract.mMid.equals(id)) {
                list.add(contract);
            }
        }
        list.sort((a, b) -> {
            if ((a.procCd == WAITING) != (b.procCd == WAITING)) {
                return a.procCd == WAITING ? -1 : 1;
            }
            return Integer.compare(b.cIdx, a.cIdx);
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Contract contract : list) {
            Map<String, Object> row = Reply.row();
            row.put("cIdx", contract.cIdx);
            row.put("procCd", contract.procCd);
            row.put("contType", contract.contType);
            row.put("contifilename", data.contractUrl(contract));
            row.put("filePath", "");
            row.put("filename", contract.zipName);
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /**
     * SetWorkPaper.asp, multipart (mMid, contType, contifilename, cIdx, file part "zip"): keeps
     * the upload, checks it opens with the contract password and holds a .jpg, and marks the
     * contract sent (procCd 3).
     */
    Reply setWorkPaper(Request request) throws IOException {
        String id = request.param("mMid").trim();
        if (!data.members.containsKey(id)) {
            return Reply.result(1, "등록되지 않은 사용자입니다.");
        }
        Request.Part file = request.filePart();
        if (file == null || file.data.length == 0) {
            return Reply.result(1, "서명한 계약서 파일이 없습니다.");
        }
        Seed.Contract contract = null;
        if (request.has("cIdx")) {
            Seed.Contract named = data.contracts.get(AccountEndpoints.number(request.param("cIdx")));
            if (named != null && named.mMid.equals(id)) {
                contract = named;
            }
        } else {
            for (Seed.Contract candidate : data.contracts.values()) {
                if (candidate.mMid.equals(id) && candidate.procCd == WAITING) {
                    contract = candidate;
                    break;
                }
            }
        }
        if (contract == null) {
            return Reply.result(2, "서명할 근로계약서가 없습니다.");
        }
        if (contract.procCd != WAITING) {
            return Reply.result(2, "이미 제출한 근로계약서입니다. (계약번호 " + contract.cIdx + ")");
        }

        String name = request.param("contifilename").trim();
        if (name.isEmpty()) {
            name = file.filename;
        }
        Path dir = data.workDir.resolve("uploads");
        Files.createDirectories(dir);
        String stamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
        Path saved = dir.resolve(contract.cIdx + "_" + stamp + "_" + safe(name));
        Files.write(saved, file.data);

        ContractFiles.Check check = ContractFiles.check(saved, data.seed.contracts.zipPassword);
        PortalData.Upload upload = new PortalData.Upload();
        upload.cIdx = contract.cIdx;
        upload.mMid = id;
        upload.contType = AccountEndpoints.number(request.param("contType"));
        upload.contifilename = name;
        upload.file = saved.toString();
        upload.size = file.data.length;
        upload.jpg = check.jpg;
        upload.jpegData = check.jpegData;
        upload.problem = check.problem;
        upload.time = PortalData.now();
        data.uploads.add(upload);
        if (check.problem != null) {
            return Reply.result(4, check.problem);
        }

        contract.procCd = SENT;
        PortalData.Signing signing = new PortalData.Signing();
        signing.signedAt = upload.time;
        signing.upload = upload.file;
        data.signings.put(contract.cIdx, signing);
        return Reply.result(0, "서명한 근로계약서를 제출했습니다. (계약번호 " + contract.cIdx + ")");
    }

    /** GET /MOBILE/CONTRACT/<zipName>.zip: the encrypted contract zip. */
    Reply contractZip(String fileName) throws IOException {
        for (Seed.Contract contract : data.contracts.values()) {
            if ((contract.zipName + ".zip").equals(fileName)) {
                Path zip = data.contractZip(contract);
                if (Files.isRegularFile(zip)) {
                    return Reply.bytes("application/zip", Files.readAllBytes(zip));
                }
            }
        }
        return Reply.notFound(fileName);
    }

    private static String safe(String name) {
        String cleaned = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return cleaned.isEmpty() ? "upload.zip" : cleaned;
    }
}

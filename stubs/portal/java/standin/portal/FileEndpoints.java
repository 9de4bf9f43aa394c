// Stand-in for the HR portal: file downloads, the two small web pages the app opens (home notices,
// one notice), and /standin/state and /standin/reset for looking at or clearing what a run stored.
package standin.portal;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FileEndpoints {

    private static final Charset MS949 = Charset.forName("MS949");
    private static final String[] NAME_PARAMS = {"b_filename", "filename", "file", "name", "fname"};

    private final PortalData data;

    FileEndpoints(PortalData data) {
        this.data = data;
    }

    /**
     * GET /filedownload.asp?b_filename=<name> (and any other path containing "filedownload"): the
     * file's bytes. The name may be percent-encoded in MS949 (as the app sends it) or UTF-8.
     */
    Reply download(Request request) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String param : NAME_PARAMS) {
            addNames(names, request, param);
        }
        if (names.isEmpty() && request.rawQuery != null) {
            for (String pair : request.rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    addNames(names, request, Request.decode(pair.substring(0, eq), StandardCharsets.UTF_8));
                }
            }
        }
        for (String name : names) {
            for (Seed.FileEntry entry : data.seed.files) {
                if (entry.name.equals(name) || entry.file.equals(name)) {
                    Path file = data.dataDir.resolve("files").resolve(entry.file);
                    if (Files.isRegularFile(file)) {
                        Reply reply = Reply.bytes(entry.type, Files.readAllBytes(file));
                        reply.chunked = entry.chunked;
                        return reply;
                    }
                }
            }
        }
        return Reply.notFound(names.isEmpty() ? "(no file name)" : String.join(" | ", names));
    }

    private static void addNames(Set<String> names, Request request, String param) {
        String raw = request.rawParam(param, StandardCharsets.ISO_8859_1);
        if (raw == null || raw.isEmpty()) {
            return;
        }
        byte[] bytes = raw.getBytes(StandardCharsets.ISO_8859_1);
        String utf8 = strict(bytes, StandardCharsets.UTF_8);
        if (utf8 != null) {
            names.add(utf8);
        }
        String ms949 = strict(bytes, MS949);
        if (ms949 != null) {
            names.add(ms949);
        }
    }

    private static String strict(byte[] bytes, Charset charset) {
        try {
            return charset.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return null;
        }
    }

    /** MainInfo.asp: the notices, newest first, with links to their pages and files. */
    Reply mainInfo(Request request) throws UnsupportedEncodingException {
        StringBuilder html = page("공지사항");
        html.append("<ul>\n");
        List<Seed.Notice> notices = new ArrayList<>(data.seed.notices);
        notices.sort((a, b) -> Integer.compare(a.daysAgo, b.daysAgo));
        for (Seed.Notice notice : notices) {
            html.append("<li><a href=\"").append(data.baseUrl).append("/MOBILE/APP/NoticeBoardView.asp?b_seq=")
                    .append(notice.b_seq).append("\">").append(escape(notice.b_subject)).append("</a> ")
                    .append(escape(notice.b_name)).append(' ').append(data.loadedOn.minusDays(notice.daysAgo));
            if (notice.ns_idx > 0) {
                html.append(" [설문]");
            }
            html.append("</li>\n");
        }
        html.append("</ul>\n</body></html>\n");
        return Reply.html(html.toString());
    }

    /** NoticeBoardView.asp?b_seq: one notice with its attached file. */
    Reply notice(Request request) throws UnsupportedEncodingException {
        int bSeq = AccountEndpoints.number(request.param("b_seq"));
        for (Seed.Notice notice : data.seed.notices) {
            if (notice.b_seq == bSeq) {
                StringBuilder html = page(notice.b_subject);
                html.append("<p>").append(escape(notice.b_name)).append(' ')
                        .append(data.loadedOn.minusDays(notice.daysAgo)).append("</p>\n")
                        .append("<p>").append(escape(notice.body)).append("</p>\n");
                if (notice.b_filename != null && !notice.b_filename.isEmpty()) {
                    html.append("<p>첨부: <a href=\"").append(data.baseUrl).append("/filedownload.asp?b_filename=")
                            .append(URLEncoder.encode(notice.b_filename, "MS949")).append("\">")
                            .append(escape(notice.b_filename)).append("</a></p>\n");
                }
                html.append("</body></html>\n");
                return Reply.html(html.toString());
            }
        }
        return Reply.notFound("notice " + request.param("b_seq"));
    }

    private static StringBuilder page(String title) {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html>\n<!-- Stand-in for the HR portal -->\n<html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width\"><title>").append(escape(title))
                .append("</title></head><body>\n<h3>").append(escape(title)).append("</h3>\n");
        return html;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** GET /standin/state: what this run has stored so far (passwords left out). */
    Reply state(Request request) {
        Map<String, Object> state = Reply.row();
        List<Map<String, Object>> members = new ArrayList<>();
        for (Seed.Member member : data.members.values()) {
            Map<String, Object> row = Reply.row();
            row.put("mMid", member.mMid);
            row.put("nm", member.nm);
            row.put("bscd", member.bscd);
            row.put("hgcd", member.hgcd);
            row.put("hgwCd", member.hgwCd);
            row.put("handphone", member.handphone);
            row.put("zipcode", member.zipcode);
            row.put("address2", member.address2);
            row.put("enckey", data.loginKeys.get(member.mMid));
            members.add(row);
        }
        state.put("members", members);
        state.put("pushTokens", data.pushTokens.values());
        state.put("attendance", data.attendance);
        state.put("surveyAnswers", data.answers);
        List<Map<String, Object>> contracts = new ArrayList<>();
        for (Seed.Contract contract : data.contracts.values()) {
            Map<String, Object> row = Reply.row();
            row.put("cIdx", contract.cIdx);
            row.put("mMid", contract.mMid);
            row.put("procCd", contract.procCd);
            row.put("zip", data.contractUrl(contract));
            PortalData.Signing signing = data.signings.get(contract.cIdx);
            row.put("signedAt", signing == null ? null : signing.signedAt);
            row.put("signedUpload", signing == null ? null : signing.upload);
            contracts.add(row);
        }
        state.put("contracts", contracts);
        state.put("uploads", data.uploads);
        return Reply.json(state);
    }

    /** POST /standin/reset: reloads the seed data and forgets everything stored since. */
    Reply reset(Request request) throws IOException {
        data.load();
        return Reply.result(0, "reset");
    }
}

// Stand-in for the HR portal: login, member registration, push tokens, and the lists the
// registration screen reads (departments, schools, sub-departments, addresses).
package standin.portal;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final PortalData data;

    AccountEndpoints(PortalData data) {
        this.data = data;
    }

    /**
     * GetLogin.asp?mmid&pw&enckey: result 0 when the password matches, or when pw is empty and
     * enckey is the key issued at this member's last login. Every success issues a new key.
     */
    Reply login(Request request) {
        String id = request.param("mmid").trim();
        String pw = request.param("pw");
        String key = request.param("enckey");
        if (id.isEmpty()) {
            return login(4, "아이디를 입력하세요.", "");
        }
        Seed.Member member = data.members.get(id);
        if (member == null) {
            return login(1, "등록되지 않은 아이디입니다.", "");
        }
        if (pw.isEmpty()) {
            String issued = data.loginKeys.get(id);
            if (key.isEmpty() || issued == null || !issued.equals(key)) {
                return login(3, "자동로그인 정보가 맞지 않습니다. 다시 로그인해 주세요.", "");
            }
        } else if (!pw.equals(member.pw)) {
            return login(2, "비밀번호가 맞지 않습니다.", "");
        }
        String fresh = newKey();
        data.loginKeys.put(id, fresh);
        return login(0, member.nm + "님 환영합니다.", fresh);
    }

    private static Reply login(int result, String msg, String key) {
        Map<String, Object> row = Reply.row();
        row.put("result", result);
        row.put("msg", msg);
        row.put("enckey", key);
        return Reply.json(new Object[] {row});
    }

    private static String newKey() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * SetMember.asp (form body mMid, pw, nm, bscd, hgcd, hgwCd, handphone, zipcode, address2):
     * registers the member, who can log in at once. hgwCd is required only for a school that has
     * sub-departments.
     */
    Reply setMember(Request request) {
        String id = request.param("mMid").trim();
        String[][] required = {
                {"mMid", "아이디를 입력하세요."}, {"pw", "비밀번호를 입력하세요."}, {"nm", "이름을 입력하세요."},
                {"bscd", "부서를 선택하세요."}, {"hgcd", "학교를 선택하세요."}, {"handphone", "전화번호를 입력하세요."},
                {"zipcode", "우편번호를 입력하세요."}, {"address2", "주소를 입력하세요."}};
        for (String[] field : required) {
            if (request.param(field[0]).trim().isEmpty()) {
                return Reply.result(1, field[1]);
            }
        }
        if (id.contains(" ") || id.length() > 20) {
            return Reply.result(1, "아이디는 공백 없이 20자 이내로 입력하세요.");
        }
        if (data.members.containsKey(id)) {
            return Reply.result(2, "이미 사용 중인 아이디입니다: " + id);
        }
        int bscd = number(request.param("bscd"));
        if (data.department(bscd) == null) {
            return Reply.result(3, "없는 부서 코드입니다: " + request.param("bscd"));
        }
        int hgcd = number(request.param("hgcd"));
        Seed.School school = data.school(hgcd);
        if (school == null) {
            return Reply.result(3, "없는 학교 코드입니다: " + request.param("hgcd"));
        }
        String hgwCd = request.param("hgwCd").trim();
        if (school.subs.isEmpty()) {
            if (!hgwCd.isEmpty()) {
                return Reply.result(3, school.hgNm + "에는 학과가 없습니다.");
            }
        } else {
            boolean found = false;
            for (Seed.Sub sub : school.subs) {
                found |= String.valueOf(sub.hgwCd).equals(hgwCd);
            }
            if (!found) {
                return Reply.result(1, hgwCd.isEmpty() ? "학과를 선택하세요." : school.hgNm + "에 없는 학과 코드입니다: " + hgwCd);
            }
        }

        Seed.Member member = new Seed.Member();
        member.mMid = id;
        member.pw = request.param("pw");
        member.nm = request.param("nm").trim();
        member.bscd = bscd;
        member.hgcd = hgcd;
        member.hgwCd = hgwCd;
        member.handphone = request.param("handphone").trim();
        member.zipcode = request.param("zipcode").trim();
        member.address2 = request.param("address2").trim();
        member.annualLeave = 15;
        data.members.put(id, member);
        return Reply.result(0, member.nm + "님이 " + data.department(bscd).department.bsNm + " 소속으로 등록되었습니다.");
    }

    /**
     * SetPush.asp (either path; query or form body): stores the push token for this user and
     * device (phone_number carries the device id), replacing the one stored before.
     */
    Reply setPush(Request request) {
        String user = request.param("userid").trim();
        String token = request.param("reg_id").trim();
        String device = request.param("phone_number").trim();
        if (user.isEmpty()) {
            return Reply.result(1, "userid가 없습니다.");
        }
        if (token.isEmpty()) {
            return Reply.result(1, "reg_id가 없습니다.");
        }
        PortalData.PushToken push = new PortalData.PushToken();
        push.userid = user;
        push.reg_id = token;
        push.phone_number = device;
        push.device_type = request.param("device_type");
        push.service_type = request.param("service_type");
        push.work_type = request.param("work_type");
        push.path = request.path;
        push.time = PortalData.now();
        boolean replaced = data.pushTokens.put(user + "|" + device, push) != null;
        return Reply.result(0, replaced ? "푸시 토큰을 갱신했습니다." : "푸시 토큰을 등록했습니다.");
    }

    /** GetBsList.asp: every department, depth-first, with its depth as mLevel. */
    Reply bsList(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PortalData.Dept dept : data.departments) {
            Map<String, Object> row = Reply.row();
            row.put("bsCd", dept.department.bsCd);
            row.put("bsNm", dept.department.bsNm);
            row.put("mLevel", dept.level);
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /** GetHgList.asp?Key&UserId: every school. */
    Reply hgList(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.School school : data.seed.schools) {
            Map<String, Object> row = Reply.row();
            row.put("hgCd", school.hgCd);
            row.put("hgNm", school.hgNm);
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /** GetHgwList.asp?hgcd: the sub-departments of that school, [] when it has none. */
    Reply hgwList(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Seed.School school = data.school(number(request.param("hgcd")));
        if (school != null) {
            for (Seed.Sub sub : school.subs) {
                Map<String, Object> row = Reply.row();
                row.put("hgwCd", sub.hgwCd);
                row.put("hgwNm", sub.hgwNm);
                rows.add(row);
            }
        }
        return Reply.json(rows);
    }

    /** GetZipList.asp (form body dong): addresses whose dong contains the text; [] for blank. */
    Reply zipList(Request request) {
        String dong = request.param("dong").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!dong.isEmpty()) {
            for (Seed.Address address : data.seed.addresses) {
                if (address.z_Dong != null && address.z_Dong.contains(dong)) {
                    Map<String, Object> row = Reply.row();
                    row.put("z_index", address.z_index);
                    row.put("z_ZipCode", address.z_ZipCode);
                    row.put("z_Sido", address.z_Sido);
                    row.put("z_Gugun", address.z_Gugun);
                    row.put("z_Dong", address.z_Dong);
                    row.put("z_Bunji", address.z_Bunji);
                    rows.add(row);
                }
            }
        }
        return Reply.json(rows);
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }
}

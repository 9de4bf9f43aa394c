// Stand-in for the HR portal: leave summary and records, the home screen's document counts, and
// attendance check-in/out.
package standin.portal;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WorkEndpoints {

    private final PortalData data;

    WorkEndpoints(PortalData data) {
        this.data = data;
    }

    /**
     * GetPayHoliday.asp?mMid: one line on this year's leave. Annual leave used counts h_use less
     * its special (s_use) and substitute (e_use) parts; cancellation rows (gubun 1) give days back.
     */
    Reply payHoliday(Request request) {
        Seed.Member member = data.members.get(request.param("mMid").trim());
        if (member == null) {
            return Reply.json(new Object[0]);
        }
        int year = LocalDate.now().getYear();
        double annual = 0;
        double special = 0;
        double substitute = 0;
        for (Seed.Leave leave : leaveOf(member.mMid, year)) {
            int sign = leave.gubun == 0 ? 1 : -1;
            annual += sign * (leave.h_use - leave.s_use - leave.e_use);
            special += sign * leave.s_use;
            substitute += sign * leave.e_use;
        }
        StringBuilder info = new StringBuilder();
        info.append(year).append("년 연차 ").append(days(member.annualLeave)).append("일 중 ")
                .append(days(annual)).append("일 사용, 잔여 ").append(days(member.annualLeave - annual)).append("일");
        if (special > 0 || substitute > 0) {
            info.append(" (별도: 특별 ").append(days(special)).append("일, 대체 ").append(days(substitute)).append("일)");
        }
        Map<String, Object> row = Reply.row();
        row.put("info", info.toString());
        return Reply.json(new Object[] {row});
    }

    /** GetPayHolidayList.asp?mMid&searchYear: that member's leave rows in that year, by date. */
    Reply payHolidayList(Request request) {
        String id = request.param("mMid").trim();
        int year = AccountEndpoints.number(request.param("searchYear"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (data.members.containsKey(id)) {
            for (Seed.Leave leave : leaveOf(id, year)) {
                Map<String, Object> row = Reply.row();
                row.put("h_use", leave.h_use);
                row.put("s_use", leave.s_use);
                row.put("h_reason", year + "-" + leave.date + " " + leave.reason);
                row.put("gubun", leave.gubun);
                row.put("e_use", leave.e_use);
                rows.add(row);
            }
        }
        return Reply.json(rows);
    }

    private List<Seed.Leave> leaveOf(String id, int year) {
        int offset = year - LocalDate.now().getYear();
        List<Seed.Leave> list = new ArrayList<>();
        for (Seed.Leave leave : data.seed.leave) {
            if (leave.mMid.equals(id) && leave.yearOffset == offset) {
                list.add(leave);
            }
        }
        list.sort((a, b) -> a.date.compareTo(b.date));
        return list;
    }

    /**
     * GetDocInfo.asp?mMid: documents waiting for this member's e-signature (open e-sign items and
     * contracts waiting for signature) and open co-work items, as strings.
     */
    Reply docInfo(Request request) {
        String id = request.param("mMid").trim();
        if (!data.members.containsKey(id)) {
            return Reply.json(new Object[0]);
        }
        int documents = 0;
        int cowork = 0;
        for (Seed.Document document : data.seed.documents) {
            if (document.mMid.equals(id) && !document.done) {
                if ("esign".equals(document.kind)) {
                    documents++;
                } else if ("cowork".equals(document.kind)) {
                    cowork++;
                }
            }
        }
        for (Seed.Contract contract : data.contracts.values()) {
            if (contract.mMid.equals(id) && contract.procCd == 2) {
                documents++;
            }
        }
        Map<String, Object> row = Reply.row();
        row.put("doccnt", String.valueOf(documents));
        row.put("coopcnt", String.valueOf(cowork));
        return Reply.json(new Object[] {row});
    }

    /**
     * SetWorkProc.asp?mMid&uuid&lat&lng&checktype&GPSAppName&AppVersion&DeviceType: records an
     * attendance (the member's first of the day is arrival, later ones departure) and says what
     * it recorded. Refused when GPSAppName names a running location-changing app.
     */
    Reply workProc(Request request) {
        String id = request.param("mMid").trim();
        Seed.Member member = data.members.get(id);
        if (member == null) {
            return Reply.result(1, "등록되지 않은 사용자입니다. 다시 로그인해 주세요.");
        }
        String apps = request.param("GPSAppName").trim();
        if (!apps.isEmpty()) {
            return Reply.result(3, "위치 변경 앱이 실행 중이어서 출퇴근을 기록하지 않았습니다.\n(" + appNames(apps) + ")");
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(request.param("lat").trim());
            lng = Double.parseDouble(request.param("lng").trim());
        } catch (NumberFormatException e) {
            return Reply.result(2, "위치 정보가 올바르지 않습니다.");
        }
        if (lat == 0 || lng == 0 || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return Reply.result(2, "위치 정보가 올바르지 않습니다.");
        }
        int checktype = AccountEndpoints.number(request.param("checktype")) == 0 ? 0 : 1;

        String today = LocalDate.now().toString();
        int earlier = 0;
        for (PortalData.Attendance a : data.attendance) {
            if (a.mMid.equals(id) && a.time.startsWith(today)) {
                earlier++;
            }
        }
        PortalData.Attendance record = new PortalData.Attendance();
        record.seq = data.attendance.size() + 1;
        record.mMid = id;
        record.uuid = request.param("uuid");
        record.time = PortalData.now();
        record.lat = lat;
        record.lng = lng;
        record.checktype = checktype;
        record.kind = earlier == 0 ? "출근" : "퇴근";
        record.appVersion = request.param("AppVersion");
        record.deviceType = request.param("DeviceType");
        Seed.Building nearest = null;
        double best = Double.MAX_VALUE;
        for (Seed.Building building : data.seed.buildings) {
            if (building.orgLati == 0 || building.orgLong == 0) {
                continue;
            }
            double d = meters(lat, lng, building.orgLati, building.orgLong);
            if (d < best) {
                best = d;
                nearest = building;
            }
        }
        record.nearest = nearest == null ? "" : nearest.orgName;
        record.distanceMeters = nearest == null ? -1 : Math.round(best);
        data.attendance.add(record);

        StringBuilder reason = new StringBuilder();
        reason.append(member.nm).append("님 ").append(record.kind).append(" 처리되었습니다.\n")
                .append("시각: ").append(record.time).append("\n")
                .append("구분: ").append(checktype == 1 ? "근무지" : "외근지(재택)").append("\n")
                .append("위치: ").append(String.format(Locale.ROOT, "%.5f, %.5f", lat, lng));
        if (nearest != null) {
            reason.append(" (").append(nearest.orgName).append("에서 ").append(distance(best)).append(")");
        }
        return Reply.result(0, reason.toString());
    }

    /** "#pkg.a_Label A#pkg.b" gives "Label A, pkg.b". */
    private static String appNames(String apps) {
        StringBuilder names = new StringBuilder();
        for (String entry : apps.split("#")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            int cut = entry.indexOf('_');
            String name = cut >= 0 && cut + 1 < entry.length() ? entry.substring(cut + 1) : entry;
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(name.trim());
        }
        return names.length() == 0 ? apps : names.toString();
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static String distance(double meters) {
        return meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.ROOT, "%.1fkm", meters / 1000);
    }

    /** 4.0 gives "4", 4.5 gives "4.5". */
    static String days(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        if (rounded == Math.rint(rounded)) {
            return String.valueOf((long) rounded);
        }
        return String.valueOf(rounded);
    }
}

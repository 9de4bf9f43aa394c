// Stand-in for the HR portal: the staff directory (departments, contacts, photos) and the
// buildings on the map.
package standin.portal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DirectoryEndpoints {

    private final PortalData data;
    private final Map<String, byte[]> photos = new HashMap<>();

    DirectoryEndpoints(PortalData data) {
        this.data = data;
    }

    /** GetBooseoList.asp: one row per department, in tree order. */
    Reply departments(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PortalData.Dept dept : data.departments) {
            Map<String, Object> row = Reply.row();
            row.put("bsNm", dept.department.bsNm);
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /**
     * GetContactList.asp?searchKeyword: all staff for "", the staff of a department and its
     * sub-departments for a department name, otherwise staff whose name contains the text.
     */
    Reply contacts(Request request) {
        String keyword = request.param("searchKeyword").trim();
        PortalData.Dept named = keyword.isEmpty() ? null : data.departmentNamed(keyword);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PortalData.Dept dept : data.departments) {
            for (Seed.Staff staff : data.seed.staff) {
                if (staff.bsCd != dept.department.bsCd) {
                    continue;
                }
                boolean match;
                if (keyword.isEmpty()) {
                    match = true;
                } else if (named != null) {
                    match = data.isWithin(staff.bsCd, named.department.bsCd);
                } else {
                    match = staff.nm.contains(keyword);
                }
                if (match) {
                    rows.add(contact(staff, dept.department.bsNm));
                }
            }
        }
        return Reply.json(rows);
    }

    private Map<String, Object> contact(Seed.Staff staff, String bsNm) {
        Map<String, Object> row = Reply.row();
        row.put("nm", staff.nm);
        row.put("grade", staff.grade);
        row.put("bsNm", bsNm);
        row.put("officephone", staff.officephone);
        row.put("handphone", staff.handphone);
        row.put("useremail", staff.useremail);
        row.put("pic", data.photoUrl(staff));
        return row;
    }

    /** GetOrgList.asp: the buildings as listed in the data, zero coordinates included. */
    Reply buildings(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Building building : data.seed.buildings) {
            Map<String, Object> row = Reply.row();
            row.put("idx", building.idx);
            row.put("orgLati", building.orgLati);
            row.put("orgLong", building.orgLong);
            row.put("orgName", building.orgName);
            row.put("orgImgKey", building.orgImgKey);
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /** GET /MOBILE/PHOTO/<id>.png: the staff member's placeholder picture. */
    Reply photo(String fileName) throws IOException {
        for (Seed.Staff staff : data.seed.staff) {
            if ((staff.id + ".png").equals(fileName)) {
                byte[] png = photos.get(staff.id + staff.photo);
                if (png == null) {
                    png = Pictures.photo(staff.photo);
                    photos.put(staff.id + staff.photo, png);
                }
                return Reply.bytes("image/png", png);
            }
        }
        return Reply.notFound(fileName);
    }
}

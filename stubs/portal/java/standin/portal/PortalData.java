// Stand-in for the HR portal: the seed data loaded at start plus everything the endpoints store
// during a run (members, login keys, push tokens, attendance, survey answers, uploads, contract
// status). Kept in memory; callers hold the instance's lock while they read or change it.
package standin.portal;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PortalData {

    static final class PushToken {
        String userid;
        String reg_id;
        String phone_number;
        String device_type;
        String service_type;
        String work_type;
        String path;
        String time;
    }

    static final class Attendance {
        int seq;
        String mMid;
        String uuid;
        String time;
        double lat;
        double lng;
        int checktype;
        String kind;
        String nearest;
        long distanceMeters;
        String appVersion;
        String deviceType;
    }

    static final class Answer {
        int nr_idx;
        int ne_idx;
        String nr_content;
    }

    static final class Upload {
        int cIdx;
        String mMid;
        int contType;
        String contifilename;
        String file;
        long size;
        String jpg;
        boolean jpegData;
        String problem;
        String time;
    }

    static final class Signing {
        String signedAt;
        String upload;
    }

    /** A department with its depth in the tree. */
    static final class Dept {
        final Seed.Department department;
        final int level;

        Dept(Seed.Department department, int level) {
            this.department = department;
            this.level = level;
        }
    }

    final Path dataDir;
    final Path workDir;
    final String baseUrl;

    Seed seed;
    LocalDate loadedOn;
    final List<Dept> departments = new ArrayList<>();
    final Map<String, Seed.Member> members = new LinkedHashMap<>();
    final Map<String, String> loginKeys = new LinkedHashMap<>();
    final Map<String, PushToken> pushTokens = new LinkedHashMap<>();
    final List<Attendance> attendance = new ArrayList<>();
    final Map<String, List<Answer>> answers = new LinkedHashMap<>();
    final Map<Integer, Seed.Contract> contracts = new LinkedHashMap<>();
    final Map<Integer, Signing> signings = new LinkedHashMap<>();
    final List<Upload> uploads = new ArrayList<>();
    int nextAnswerIdx;

    PortalData(Path dataDir, Path workDir, String baseUrl) throws IOException {
        this.dataDir = dataDir;
        this.workDir = workDir;
        this.baseUrl = baseUrl;
        load();
    }

    /** Reads the seed files again and forgets everything stored since. */
    void load() throws IOException {
        Seed fresh = new Seed(dataDir);
        Files.createDirectories(workDir);
        seed = fresh;
        loadedOn = LocalDate.now();

        departments.clear();
        addChildren(0, 0);

        members.clear();
        for (Seed.Member member : seed.members) {
            members.put(member.mMid, member);
        }
        loginKeys.clear();
        pushTokens.clear();
        attendance.clear();
        answers.clear();
        signings.clear();
        uploads.clear();
        nextAnswerIdx = 9001;

        contracts.clear();
        for (Seed.Contract contract : seed.contracts.rows) {
            contracts.put(contract.cIdx, contract);
        }
        ContractFiles.build(this);
    }

    private void addChildren(int parent, int level) {
        for (Seed.Department department : seed.departments) {
            if (department.parent == parent && department.bsCd != parent) {
                departments.add(new Dept(department, level));
                addChildren(department.bsCd, level + 1);
            }
        }
    }

    Dept department(int bsCd) {
        for (Dept dept : departments) {
            if (dept.department.bsCd == bsCd) {
                return dept;
            }
        }
        return null;
    }

    Dept departmentNamed(String name) {
        for (Dept dept : departments) {
            if (dept.department.bsNm.equals(name)) {
                return dept;
            }
        }
        return null;
    }

    /** True when bsCd is the department ancestor or one of its sub-departments. */
    boolean isWithin(int bsCd, int ancestor) {
        for (int code = bsCd, guard = 0; code != 0 && guard < 100; guard++) {
            if (code == ancestor) {
                return true;
            }
            Dept dept = department(code);
            if (dept == null) {
                return false;
            }
            code = dept.department.parent;
        }
        return false;
    }

    Seed.School school(int hgCd) {
        for (Seed.School school : seed.schools) {
            if (school.hgCd == hgCd) {
                return school;
            }
        }
        return null;
    }

    Seed.Survey surveyByNotice(int bSeq) {
        for (Seed.Survey survey : seed.surveys) {
            if (survey.b_seq == bSeq) {
                return survey;
            }
        }
        return null;
    }

    Seed.Survey surveyByQuestion(int nqIdx) {
        for (Seed.Survey survey : seed.surveys) {
            if (survey.nq_idx == nqIdx) {
                return survey;
            }
        }
        return null;
    }

    static String answerKey(int nqIdx, String mMid) {
        return nqIdx + "/" + mMid;
    }

    Path contractZip(Seed.Contract contract) {
        return workDir.resolve("contracts").resolve(contract.zipName + ".zip");
    }

    String contractUrl(Seed.Contract contract) {
        return baseUrl + "/MOBILE/CONTRACT/" + contract.zipName + ".zip";
    }

    String photoUrl(Seed.Staff staff) {
        return baseUrl + "/MOBILE/PHOTO/" + staff.id + ".png";
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }
}

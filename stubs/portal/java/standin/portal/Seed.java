// Stand-in for the HR portal: the record types of the seed data in stubs/portal/data and their
// loading. Field names follow the JSON files.
package standin.portal;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

final class Seed {

    static class Table<T> {
        String _comment;
        List<T> rows = new ArrayList<>();
    }

    static final class ContractTable extends Table<Contract> {
        String zipPassword;
    }

    static final class Member {
        String mMid;
        String pw;
        String nm;
        int bscd;
        int hgcd;
        String hgwCd;
        String handphone;
        String zipcode;
        String address2;
        double annualLeave;
    }

    static final class Department {
        int bsCd;
        String bsNm;
        int parent;
    }

    static final class School {
        int hgCd;
        String hgNm;
        List<Sub> subs = new ArrayList<>();
    }

    static final class Sub {
        int hgwCd;
        String hgwNm;
    }

    static final class Address {
        int z_index;
        String z_ZipCode;
        String z_Sido;
        String z_Gugun;
        String z_Dong;
        String z_Bunji;
    }

    static final class Staff {
        String id;
        String nm;
        String grade;
        int bsCd;
        String officephone;
        String handphone;
        String useremail;
        String photo;
    }

    static final class Building {
        int idx;
        double orgLati;
        double orgLong;
        String orgName;
        int orgImgKey;
    }

    static final class Leave {
        String mMid;
        int yearOffset;
        String date;
        int gubun;
        double h_use;
        double s_use;
        int e_use;
        String reason;
    }

    static final class Survey {
        int ns_idx;
        int b_seq;
        int startOffsetDays;
        int endOffsetDays;
        int nq_idx;
        String nq_title;
        int nq_count;
        List<Choice> choices = new ArrayList<>();
    }

    static final class Choice {
        int ne_idx;
        String ne_example;
        boolean ne_type;
    }

    static final class Notice {
        int b_seq;
        String b_subject;
        String b_name;
        int daysAgo;
        int ns_idx;
        String b_filename;
        String body;
    }

    static final class Contract {
        int cIdx;
        String mMid;
        int contType;
        int procCd;
        String zipName;
        List<String> lines = new ArrayList<>();
    }

    static final class Document {
        String mMid;
        String kind;
        String title;
        boolean done;
    }

    static final class FileEntry {
        String name;
        String file;
        String type;
        /** Sent without a length (chunked), as a streaming download script does. */
        boolean chunked;
    }

    final List<Member> members;
    final List<Department> departments;
    final List<School> schools;
    final List<Address> addresses;
    final List<Staff> staff;
    final List<Building> buildings;
    final List<Leave> leave;
    final List<Survey> surveys;
    final List<Notice> notices;
    final ContractTable contracts;
    final List<Document> documents;
    final List<FileEntry> files;

    Seed(Path dir) throws IOException {
        members = rows(dir, "members.json", Member.class);
        departments = rows(dir, "departments.json", Department.class);
        schools = rows(dir, "schools.json", School.class);
        addresses = rows(dir, "addresses.json", Address.class);
        staff = rows(dir, "staff.json", Staff.class);
        buildings = rows(dir, "buildings.json", Building.class);
        leave = rows(dir, "leave.json", Leave.class);
        surveys = rows(dir, "surveys.json", Survey.class);
        notices = rows(dir, "notices.json", Notice.class);
        contracts = read(dir, "contracts.json", ContractTable.class);
        documents = rows(dir, "documents.json", Document.class);
        files = rows(dir, "files.json", FileEntry.class);
    }

    private static <T> List<T> rows(Path dir, String name, Class<T> type) throws IOException {
        Type tableType = TypeToken.getParameterized(Table.class, type).getType();
        Table<T> table = read(dir, name, tableType);
        return table.rows;
    }

    private static <T> T read(Path dir, String name, Type type) throws IOException {
        Path file = dir.resolve(name);
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            T value = Reply.GSON.fromJson(reader, type);
            if (value == null) {
                throw new IOException("empty data file " + file);
            }
            return value;
        }
    }
}

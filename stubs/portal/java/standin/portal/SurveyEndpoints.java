// Stand-in for the HR portal: the survey attached to a notice and members' answers to it.
package standin.portal;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SurveyEndpoints {

    private final PortalData data;

    SurveyEndpoints(PortalData data) {
        this.data = data;
    }

    /**
     * GetSurvay.asp?mMid&b_seq: one row per choice of the notice's survey; the choices this
     * member picked before carry their nr_idx (> 0) and nr_content. [] when the notice has none.
     */
    Reply survey(Request request) {
        String id = request.param("mMid").trim();
        Seed.Survey survey = data.surveyByNotice(AccountEndpoints.number(request.param("b_seq")));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (survey == null) {
            return Reply.json(rows);
        }
        List<PortalData.Answer> answers = data.answers.get(PortalData.answerKey(survey.nq_idx, id));
        for (Seed.Choice choice : survey.choices) {
            PortalData.Answer answer = null;
            if (answers != null) {
                for (PortalData.Answer a : answers) {
                    if (a.ne_idx == choice.ne_idx) {
                        answer = a;
                    }
                }
            }
            Map<String, Object> row = Reply.row();
            row.put("ns_idx", survey.ns_idx);
            row.put("ns_startdate", start(survey).toString());
            row.put("ns_enddate", end(survey).toString());
            row.put("nq_idx", survey.nq_idx);
            row.put("nq_title", survey.nq_title);
            row.put("nq_count", survey.nq_count);
            row.put("ne_example", choice.ne_example);
            row.put("ne_type", choice.ne_type);
            row.put("ne_idx", choice.ne_idx);
            row.put("nr_idx", answer == null ? 0 : answer.nr_idx);
            row.put("nr_content", answer == null ? "" : answer.nr_content);
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /**
     * SetSurvay.asp?nq_Idx&mMid&ne_idx&nr_content: ne_idx and nr_content hold one
     * comma-terminated slot per choice, in the order GetSurvay listed them ("511,,513,,," picks
     * the first and third of five). Replaces the member's earlier answer.
     */
    Reply answer(Request request) {
        Seed.Survey survey = data.surveyByQuestion(AccountEndpoints.number(request.param("nq_Idx")));
        if (survey == null) {
            return Reply.result(1, "없는 설문 문항입니다.");
        }
        String id = request.param("mMid").trim();
        if (!data.members.containsKey(id)) {
            return Reply.result(1, "등록되지 않은 사용자입니다.");
        }
        LocalDate today = LocalDate.now();
        if (today.isBefore(start(survey)) || today.isAfter(end(survey))) {
            return Reply.result(2, "설문 기간(" + start(survey) + " ~ " + end(survey) + ")이 아닙니다.");
        }
        List<String> picks = slots(request.param("ne_idx"));
        List<String> texts = slots(request.param("nr_content"));
        int count = survey.choices.size();
        if (picks.size() != count) {
            return Reply.result(2, "응답 형식이 맞지 않습니다. (보기 " + count + "개, 받은 칸 " + picks.size() + "개)");
        }
        List<PortalData.Answer> chosen = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String slot = picks.get(i).trim();
            if (slot.isEmpty()) {
                continue;
            }
            Seed.Choice choice = survey.choices.get(i);
            if (AccountEndpoints.number(slot) != choice.ne_idx) {
                return Reply.result(2, (i + 1) + "번째 칸의 보기 번호(" + slot + ")가 맞지 않습니다.");
            }
            String text = i < texts.size() ? texts.get(i).trim() : "";
            if (choice.ne_type && text.isEmpty()) {
                return Reply.result(3, "'" + choice.ne_example + "'의 내용을 입력하세요.");
            }
            PortalData.Answer answer = new PortalData.Answer();
            answer.ne_idx = choice.ne_idx;
            answer.nr_content = choice.ne_type ? text : "";
            chosen.add(answer);
        }
        if (chosen.isEmpty()) {
            return Reply.result(3, "보기를 선택하세요.");
        }
        if (chosen.size() > survey.nq_count) {
            return Reply.result(3, "최대 " + survey.nq_count + "개까지 선택할 수 있습니다. (" + chosen.size() + "개 선택)");
        }
        for (PortalData.Answer answer : chosen) {
            answer.nr_idx = data.nextAnswerIdx++;
        }
        boolean again = data.answers.put(PortalData.answerKey(survey.nq_idx, id), chosen) != null;
        return Reply.result(0, (again ? "응답을 수정했습니다. (" : "설문에 응답했습니다. (") + chosen.size() + "개 선택)");
    }

    /** "a,,b," gives [a, "", b]; text after the last comma counts as one more slot. */
    static List<String> slots(String text) {
        List<String> slots = new ArrayList<>();
        int from = 0;
        for (int comma = text.indexOf(','); comma >= 0; comma = text.indexOf(',', from)) {
            slots.add(text.substring(from, comma));
            from = comma + 1;
        }
        if (from < text.length()) {
            slots.add(text.substring(from));
        }
        return slots;
    }

    private LocalDate start(Seed.Survey survey) {
        return data.loadedOn.plusDays(survey.startOffsetDays);
    }

    private LocalDate end(Seed.Survey survey) {
        return data.loadedOn.plusDays(survey.endOffsetDays);
    }
}

/*
 * Stand-in for the app's backend: the endpoints of the family doctor screens (webAppFDU/*), their
 * notices (webAppmessageCenter/*) and the family's electronic health cards (getEleCards, also read
 * by the monitoring screens). Institutions, teams, doctors, service packs, health cards, notices,
 * signings, signed persons and services are kept in the state under the "fd..." keys; signings,
 * evaluations and signed-for notices are stored there as the app sends them.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FamilyDoctorApi {

    private static final String[] GRADES = {"满意", "一般", "不满意"};

    private FamilyDoctorApi() {
    }

    static void register(Backend b) {
        b.api("webAppFDU/queryOfficeByOfficeName", p -> {
            JSONArray found = new JSONArray();
            for (Object o : list(b, "fdOffices")) {
                if (((JSONObject) o).getString("officeName").contains(Backend.str(p, "officeName"))) {
                    found.add(o);
                }
            }
            int size = Math.max(1, num(p, "pageSize", 10));
            int page = Math.max(1, num(p, "pageNumber", 1));
            int from = Math.min(found.size(), (page - 1) * size);
            JSONObject answer = Backend.ok(new JSONArray(found.subList(from, Math.min(found.size(), from + size))));
            return answer.fluentPut("total", (found.size() + size - 1) / size);
        });
        b.api("webAppFDU/teamList", p -> {
            JSONObject office = find(b, "fdOffices", "id", Backend.str(p, "officeId"));
            if (office == null) {
                return Backend.fail(1, "机构不存在");
            }
            JSONArray teams = new JSONArray();
            for (Object o : list(b, "fdTeams")) {
                JSONObject t = (JSONObject) o;
                if (office.getString("id").equals(t.getString("officeId"))) {
                    teams.add(copy(t, "id", "teamName", "photo", "remark")
                            .fluentPut("memberCount", String.valueOf(doctors(b, t.getString("id")).size()))
                            .fluentPut("officeName", office.getString("officeName")));
                }
            }
            return Backend.ok(teams);
        });
        b.api("webAppFDU/teamInfo", p -> {
            JSONObject team = find(b, "fdTeams", "id", Backend.str(p, "teamId"));
            return team == null ? Backend.fail(1, "团队不存在")
                    : Backend.ok(teamDoctors(b, team)).fluentPut("dataSingle", teamSummary(b, team));
        });
        b.api("webAppFDU/pkgmList", p -> {
            JSONArray packs = new JSONArray();
            for (Object o : list(b, "fdPackages")) {
                packs.add(copy((JSONObject) o, "id", "pgeName", "sumPrice", "remarks"));
            }
            return Backend.ok(packs);
        });
        b.api("webAppelectronichealthcard/getEleCards", p -> {
            JSONArray cards = new JSONArray();
            for (Object o : list(b, "fdHealthCards")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("familyHeader").equals(Backend.str(p, "cardno"))) {
                    cards.add(copy(c, "cardno", "user_name", "user_img", "relationship", "phone"));
                }
            }
            return Backend.ok(cards);
        });
        b.api("webAppFDU/saveAgreement", p -> saveAgreement(b, p));
        b.api("webAppFDU/agreestatusbyfamliyid", p ->
                Backend.ok(null).fluentPut("message", String.valueOf(agreement(b, p) == null)));
        b.api("webAppFDU/indexShow", p -> {
            JSONObject a = agreement(b, p);
            if (a == null) {
                return Backend.fail(1, "尚未签约");
            }
            JSONArray packs = new JSONArray();
            for (Object o : a.getJSONArray("packs")) {
                JSONObject pack = find(b, "fdPackages", "id", ((JSONObject) o).getString("pgeId"));
                JSONArray persons = new JSONArray();
                for (Object id : ((JSONObject) o).getJSONArray("persons")) {
                    persons.add(copy(find(b, "fdPersons", "personId", (String) id), "personId", "personName"));
                }
                packs.add(new JSONObject(new LinkedHashMap<>()).fluentPut("pgeName", pack.getString("pgeName"))
                        .fluentPut("sumPrice", String.valueOf(pack.getIntValue("sumPrice") * persons.size()))
                        .fluentPut("famAgreementTList", persons));
            }
            JSONObject team = find(b, "fdTeams", "id", a.getString("teamId"));
            return Backend.ok(new JSONObject(new LinkedHashMap<>()).fluentPut("teamName", team.getString("teamName"))
                    .fluentPut("agreeSignDate", a.getString("agreeSignDate"))
                    .fluentPut("sumPrice", a.getString("sumPrice")).fluentPut("famServicePackageMList", packs));
        });
        b.api("webAppFDU/myDocTeamInfo", p -> {
            JSONObject a = agreement(b, p);
            return a == null ? Backend.fail(1, "尚未签约")
                    : Backend.ok(teamDoctors(b, find(b, "fdTeams", "id", a.getString("teamId"))));
        });
        b.api("webAppFDU/myDocTeamInfo2", p -> {
            JSONObject a = agreement(b, p);
            if (a == null) {
                return Backend.fail(1, "尚未签约");
            }
            JSONObject team = find(b, "fdTeams", "id", a.getString("teamId"));
            JSONArray docs = teamDoctors(b, team);
            return Backend.ok(new JSONObject(new LinkedHashMap<>()).fluentPut("teamName", team.getString("teamName"))
                    .fluentPut("memberCount", String.valueOf(docs.size())).fluentPut("docData", docs));
        });
        b.api("webAppFDU/myServicePkg", p -> {
            JSONObject a = agreement(b, p);
            if (a == null) {
                return Backend.fail(1, "尚未签约");
            }
            JSONArray persons = new JSONArray();
            for (Object o : list(b, "fdPersons")) {
                if (a.getString("id").equals(((JSONObject) o).getString("agreeId"))) {
                    persons.add(copy((JSONObject) o, "personId", "personName"));
                }
            }
            return Backend.ok(copy(a, "agreeSignDate", "agreeEndDate", "payStatus")
                    .fluentPut("agreeId", a.getString("id")).fluentPut("fhpList", persons));
        });
        b.api("webAppFDU/personAgreementInfo", p -> {
            JSONObject person = find(b, "fdPersons", "personId", Backend.str(p, "personId"));
            JSONObject a = find(b, "fdAgreements", "id", Backend.str(p, "agreeId"));
            if (person == null || a == null || !a.getString("id").equals(person.getString("agreeId"))) {
                return Backend.fail(1, "签约人不存在");
            }
            JSONArray packs = new JSONArray();
            for (Object o : a.getJSONArray("packs")) {
                if (((JSONObject) o).getJSONArray("persons").contains(person.getString("personId"))) {
                    JSONObject pack = find(b, "fdPackages", "id", ((JSONObject) o).getString("pgeId"));
                    JSONArray items = new JSONArray();
                    for (Object item : pack.getJSONArray("items")) {
                        items.add(new JSONObject().fluentPut("name", item));
                    }
                    packs.add(new JSONObject(new LinkedHashMap<>()).fluentPut("name", pack.getString("pgeName"))
                            .fluentPut("price", pack.getString("sumPrice")).fluentPut("item", items));
                }
            }
            return Backend.ok(packs).fluentPut("dataSingle", copy(person, "personPhoto", "personName")
                    .fluentPut("teamName", find(b, "fdTeams", "id", a.getString("teamId")).getString("teamName")));
        });
        b.api("webAppFDU/serviceMList", p -> {
            JSONArray records = new JSONArray();
            for (JSONObject s : services(b, Backend.str(p, "personId"), null)) {
                String grade = s.getString("grade");
                records.add(new JSONObject(new LinkedHashMap<>()).fluentPut("service", s.getString("service"))
                        .fluentPut("name", find(b, "fdPersons", "personId", s.getString("personId")).getString("personName"))
                        .fluentPut("pgeId", find(b, "fdPackages", "id", s.getString("pgeId")).getString("pgeName"))
                        .fluentPut("docName", find(b, "fdDoctors", "userId", s.getString("doctorId")).getString("userName"))
                        .fluentPut("evaluationStatus", grade == null ? "待评价" : "已完成")
                        .fluentPut("evaluationGrade", grade == null ? "" : String.valueOf(3f - Integer.parseInt(grade))));
            }
            return Backend.ok(records);
        });
        b.api("webAppFDU/serviceMListNoComment", p -> Backend.ok(evaluations(b, Backend.str(p, "personId"), false)));
        b.api("webAppFDU/serviceMListHaveComment", p -> Backend.ok(evaluations(b, Backend.str(p, "personId"), true)));
        b.api("webAppFDU/serviceEvaluation", p -> {
            JSONObject s = find(b, "fdServices", "id", Backend.str(p, "id"));
            String grade = Backend.str(p, "grade");
            if (s == null || s.getString("grade") != null) {
                return Backend.fail(1, "该服务不能评价");
            }
            if (!grade.matches("[012]") || Backend.str(p, "comment").trim().isEmpty()) {
                return Backend.fail(1, "评价等级或内容无效");
            }
            s.put("grade", grade);
            s.put("comment", Backend.str(p, "comment"));
            return Backend.ok(null);
        });
        b.api("webAppFDU/arrangeByDate", p -> {
            JSONObject office = find(b, "fdOffices", "id", Backend.str(p, "officeId"));
            if (office == null) {
                return Backend.fail(1, "机构不存在");
            }
            int day = LocalDate.parse(Backend.str(p, "date")).getDayOfWeek().getValue();
            JSONArray sitting = new JSONArray();
            for (Object o : list(b, "fdDoctors")) {
                JSONObject d = (JSONObject) o;
                JSONObject team = find(b, "fdTeams", "id", d.getString("teamId"));
                if (office.getString("id").equals(team.getString("officeId")) && d.getJSONArray("sitting").contains(day)) {
                    sitting.add(new JSONObject(new LinkedHashMap<>()).fluentPut("doctorName", d.getString("userName"))
                            .fluentPut("doctorPhoto", b.url() + d.getString("docPhoto").substring(1))
                            .fluentPut("officeName", office.getString("officeName"))
                            .fluentPut("zc", d.getString("rolePower")).fluentPut("sc", d.getString("shanchang")));
                }
            }
            return Backend.ok(sitting);
        });
        b.api("webAppmessageCenter/getMsgList", p -> {
            if (!"5".equals(Backend.str(p, "type"))) {
                return Backend.ok(new JSONArray());
            }
            return Backend.ok(newestFirst(list(b, "fdNotices")));
        });
        b.api("webAppmessageCenter/getUserMsgList", p -> {
            JSONArray mine = new JSONArray();
            for (Object o : list(b, "fdMedicineNotices")) {
                if ("6".equals(Backend.str(p, "type"))
                        && ((JSONObject) o).getString("userId").equals(Backend.str(p, "userId"))) {
                    mine.add(o);
                }
            }
            return Backend.ok(newestFirst(mine));
        });
        b.api("webAppmessageCenter/eidtMsgStatus", p -> {
            JSONObject m = find(b, "fdMedicineNotices", "id", Backend.str(p, "msgId"));
            if (m == null) {
                return Backend.fail(1, "通知不存在");
            }
            m.put("isAnswer", "1");
            return Backend.ok(null);
        });
    }

    /** Stores a signing: each chosen family member becomes a signed person of the agreement. */
    private static JSONObject saveAgreement(Backend b, Map<String, Object> p) {
        String header = Backend.str(p, "familyHeader");
        JSONObject team = find(b, "fdTeams", "id", Backend.str(p, "teamId"));
        JSONObject doctor = find(b, "fdDoctors", "userId", Backend.str(p, "user_id"));
        String chosen = Backend.str(p, "famAgreementTList");
        if (findAgreement(b, header) != null) {
            return Backend.fail(1, "您已签约不能重复签约");
        }
        if (team == null || doctor == null || !team.getString("id").equals(doctor.getString("teamId"))) {
            return Backend.fail(1, "团队或医生不存在");
        }
        String agreeId = "a" + (list(b, "fdAgreements").size() + 1);
        Map<String, JSONObject> persons = new LinkedHashMap<>();
        JSONArray packs = new JSONArray();
        int sum = 0;
        for (Object o : JSON.parseArray(chosen.isEmpty() ? "[]" : chosen)) {
            JSONObject pack = find(b, "fdPackages", "id", ((JSONObject) o).getString("pgeId"));
            if (pack == null) {
                return Backend.fail(1, "服务包不存在");
            }
            JSONArray ids = new JSONArray();
            for (Object m : ((JSONObject) o).getJSONArray("data")) {
                String cardno = ((JSONObject) m).getString("cardno");
                JSONObject card = null;
                for (Object h : list(b, "fdHealthCards")) {
                    if (header.equals(((JSONObject) h).getString("familyHeader"))
                            && ((JSONObject) h).getString("cardno").equals(cardno)) {
                        card = (JSONObject) h;
                    }
                }
                if (card == null) {
                    return Backend.fail(1, "家庭成员不存在");
                }
                if (!persons.containsKey(cardno)) {
                    persons.put(cardno, new JSONObject(new LinkedHashMap<>())
                            .fluentPut("personId", "p" + (list(b, "fdPersons").size() + persons.size() + 1))
                            .fluentPut("agreeId", agreeId).fluentPut("cardno", cardno)
                            .fluentPut("personName", card.getString("user_name"))
                            .fluentPut("personPhoto", card.getString("user_img")));
                }
                ids.add(persons.get(cardno).getString("personId"));
                sum += pack.getIntValue("sumPrice");
            }
            packs.add(new JSONObject().fluentPut("pgeId", pack.getString("id")).fluentPut("persons", ids));
        }
        if (persons.isEmpty()) {
            return Backend.fail(1, "请选择签约服务包");
        }
        if (sum != num(p, "sumPrice", -1)) {
            return Backend.fail(1, "签约金额不符");
        }
        list(b, "fdPersons").addAll(persons.values());
        list(b, "fdAgreements").add(new JSONObject(new LinkedHashMap<>()).fluentPut("id", agreeId)
                .fluentPut("familyHeader", header).fluentPut("agreeSignBName", Backend.str(p, "agreeSignBName"))
                .fluentPut("teamId", team.getString("id")).fluentPut("user_id", doctor.getString("userId"))
                .fluentPut("sumPrice", sum).fluentPut("agreeSignDate", Backend.str(p, "agreeSignDate"))
                .fluentPut("agreeEndDate", Backend.str(p, "agreeEndDate")).fluentPut("payStatus", "未支付")
                .fluentPut("dataSource", Backend.str(p, "dataSource")).fluentPut("packs", packs));
        JSONArray data = new JSONArray();
        for (JSONObject person : persons.values()) {
            data.add(new JSONObject().fluentPut("id", person.getString("personId")));
        }
        for (Object u : b.users()) {
            if (header.equals(((JSONObject) u).getString("id_card"))) {
                ((JSONObject) u).put("personId", data.getJSONObject(0).getString("id"));
            }
        }
        return Backend.ok(data);
    }

    private static JSONObject agreement(Backend b, Map<String, Object> p) {
        return findAgreement(b, Backend.str(p, "cardNo"));
    }

    private static JSONObject findAgreement(Backend b, String header) {
        return find(b, "fdAgreements", "familyHeader", header);
    }

    /** The team's doctors as the team screens read them. */
    private static JSONArray teamDoctors(Backend b, JSONObject team) {
        JSONArray out = new JSONArray();
        for (JSONObject d : doctors(b, team.getString("id"))) {
            out.add(copy(d, "userId", "loginName", "userName", "docPhoto", "role", "rolePower", "shanchang")
                    .fluentPut("teamName", team.getString("teamName")));
        }
        return out;
    }

    /** Member, signing and service counts of a team, and the share of its rated services rated "满意". */
    private static JSONObject teamSummary(Backend b, JSONObject team) {
        int agreements = 0;
        for (Object o : list(b, "fdAgreements")) {
            agreements += team.getString("id").equals(((JSONObject) o).getString("teamId")) ? 1 : 0;
        }
        int served = 0;
        int rated = 0;
        int good = 0;
        for (JSONObject d : doctors(b, team.getString("id"))) {
            for (Object o : list(b, "fdServices")) {
                JSONObject s = (JSONObject) o;
                if (d.getString("userId").equals(s.getString("doctorId"))) {
                    served++;
                    rated += s.getString("grade") == null ? 0 : 1;
                    good += "0".equals(s.getString("grade")) ? 1 : 0;
                }
            }
        }
        return copy(team, "teamName", "teamAddress", "remark", "remarks")
                .fluentPut("memberCount", String.valueOf(doctors(b, team.getString("id")).size()))
                .fluentPut("agreeCount", String.valueOf(agreements)).fluentPut("serviceCount", String.valueOf(served))
                .fluentPut("commentPercent", rated == 0 ? "" : String.valueOf(100 * good / rated));
    }

    private static List<JSONObject> doctors(Backend b, String teamId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(b, "fdDoctors")) {
            if (teamId.equals(((JSONObject) o).getString("teamId"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The person's services, all (rated null), only rated ones or only unrated ones. */
    private static List<JSONObject> services(Backend b, String personId, Boolean rated) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(b, "fdServices")) {
            JSONObject s = (JSONObject) o;
            if (personId.equals(s.getString("personId"))
                    && (rated == null || rated == (s.getString("grade") != null))) {
                out.add(s);
            }
        }
        return out;
    }

    /** Services for the evaluation screens: the doctor as "user", grades as words. */
    private static JSONArray evaluations(Backend b, String personId, boolean rated) {
        JSONArray out = new JSONArray();
        for (JSONObject s : services(b, personId, rated)) {
            JSONObject d = find(b, "fdDoctors", "userId", s.getString("doctorId"));
            JSONObject e = copy(s, "id", "service", "serviceResult")
                    .fluentPut("pgeId", find(b, "fdPackages", "id", s.getString("pgeId")).getString("pgeName"))
                    .fluentPut("user", new JSONObject().fluentPut("name", d.getString("userName"))
                            .fluentPut("photo", d.getString("docPhoto")));
            if (rated) {
                e.put("evaluationGrade", GRADES[Integer.parseInt(s.getString("grade"))]);
                e.put("evaluationComment", s.getString("comment"));
            }
            out.add(e);
        }
        return out;
    }

    private static JSONArray newestFirst(JSONArray notices) {
        JSONArray out = new JSONArray(new ArrayList<>(notices));
        out.sort(Comparator.comparing((Object o) -> ((JSONObject) o).getString("dateTime")).reversed());
        return out;
    }

    private static JSONArray list(Backend b, String key) {
        return b.state().getJSONArray(key);
    }

    private static JSONObject find(Backend b, String key, String field, String value) {
        for (Object o : list(b, key)) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject copy(JSONObject from, String... keys) {
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        for (String k : keys) {
            out.put(k, from.get(k));
        }
        return out;
    }

    private static int num(Map<String, Object> p, String key, int otherwise) {
        try {
            return Integer.parseInt(Backend.str(p, key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}

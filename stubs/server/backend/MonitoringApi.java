/*
 * Stand-in for the app's backend: the endpoints of the health monitoring screens (webAppHM/*).
 * Indicators come from the seed ("hmIndicators", each with its default target_state); each user's
 * choice and order of indicators is kept under "hmSettings" by user id, and the values that users
 * enter under "hmValues" (target_date kept as yyyy-MM-dd, answered as the screens parse it).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MonitoringApi {

    private static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("yyyy年MM月dd");
    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("M/d");

    private MonitoringApi() {
    }

    static void register(Backend b) {
        b.api("webAppHM/queryHMList", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject s : settings(b, Backend.str(p, "user_id"))) {
                if (s.getIntValue("target_state") != 1) {
                    continue;
                }
                JSONObject ind = (JSONObject) indicator(b, s.getString("target_code")).clone();
                ind.remove("target_state");
                List<JSONObject> vs = values(b, Backend.str(p, "id_card"), ind.getString("target_code"));
                ind.put("is_have", vs.isEmpty() ? 0 : 1);
                if (!vs.isEmpty()) {
                    JSONObject last = vs.get(vs.size() - 1);
                    ind.put("numerical", last.getString("numerical"));
                    ind.put("target_date", LocalDate.parse(last.getString("target_date")).format(SHORT));
                    ind.put("date_value", last.getString("date_value"));
                }
                out.add(ind);
            }
            return Backend.ok(out);
        });
        b.api("webAppHM/listLatestWeek", p -> {
            List<JSONObject> vs = values(b, Backend.str(p, "id_card"), Backend.str(p, "target_code"));
            if (vs.isEmpty()) {
                return Backend.ok(new JSONArray());
            }
            LocalDate end = LocalDate.parse(vs.get(vs.size() - 1).getString("target_date"));
            return Backend.ok(rows(vs, end.minusDays(7), end));
        });
        b.api("webAppHM/listUserDetils", p -> {
            LocalDate start;
            LocalDate end;
            try {
                start = LocalDate.parse(Backend.str(p, "startTime"));
                end = LocalDate.parse(Backend.str(p, "endTime"));
            } catch (Exception e) {
                return Backend.fail(1, "时间格式错误");
            }
            return Backend.ok(rows(values(b, Backend.str(p, "id_card"), Backend.str(p, "target_code")), start, end));
        });
        b.api("webAppHM/saveUserDetil", p -> {
            JSONObject ind = indicator(b, Backend.str(p, "target_code"));
            String date = Backend.str(p, "target_date");
            String time = Backend.str(p, "date_value");
            BigDecimal value;
            try {
                LocalDate.parse(date);
                value = new BigDecimal(Backend.str(p, "numerical_1"));
            } catch (Exception e) {
                return Backend.fail(1, "数据格式错误");
            }
            if (ind == null || Backend.str(p, "id_card").isEmpty() || time.isEmpty()) {
                return Backend.fail(1, "监测数据不完整");
            }
            JSONArray all = b.state().getJSONArray("hmValues");
            int next = 1;
            for (int i = 0; i < all.size(); i++) {
                next = Math.max(next, Integer.parseInt(all.getJSONObject(i).getString("id")) + 1);
            }
            all.add(new JSONObject().fluentPut("id", String.valueOf(next)).fluentPut("user_id", Backend.str(p, "user_id"))
                    .fluentPut("id_card", Backend.str(p, "id_card")).fluentPut("target_code", ind.getString("target_code"))
                    .fluentPut("target_date", date).fluentPut("date_type", Backend.str(p, "date_type"))
                    .fluentPut("date_value", time).fluentPut("numerical", value.toPlainString()));
            return Backend.ok(null);
        });
        b.api("webAppHM/delUserDetil", p -> {
            Set<String> ids = new HashSet<>();
            for (Object row : JSON.parseArray(Backend.str(p, "user_list"))) {
                ids.add(((JSONObject) row).getString("id"));
            }
            JSONArray all = b.state().getJSONArray("hmValues");
            int before = all.size();
            all.removeIf(v -> ids.contains(((JSONObject) v).getString("id")));
            return before == all.size() ? Backend.fail(1, "数据不存在") : Backend.ok(null);
        });
        b.api("webAppHM/queryHMPerSettList", p -> Backend.ok(settings(b, Backend.str(p, "user_id"))));
        b.api("webAppHM/saveUserSetting", p -> {
            JSONArray list = JSON.parseArray(Backend.str(p, "user_list"));
            JSONArray kept = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject s = list.getJSONObject(i);
                if (indicator(b, s.getString("target_code")) == null) {
                    return Backend.fail(1, "监测项目不存在");
                }
                kept.add(new JSONObject().fluentPut("target_code", s.getString("target_code"))
                        .fluentPut("target_state", s.getIntValue("target_state"))
                        .fluentPut("target_order", s.getIntValue("target_order")));
            }
            if (Backend.str(p, "user_id").isEmpty()) {
                return Backend.fail(1, "用户不存在");
            }
            b.state().getJSONObject("hmSettings").put(Backend.str(p, "user_id"), kept);
            return Backend.ok(null);
        });
    }

    private static JSONObject indicator(Backend b, String code) {
        JSONArray all = b.state().getJSONArray("hmIndicators");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("target_code").equals(code)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** Every indicator with the user's state and order (the seed's defaults until the user saves). */
    private static List<JSONObject> settings(Backend b, String userId) {
        JSONArray all = b.state().getJSONArray("hmIndicators");
        JSONArray saved = b.state().getJSONObject("hmSettings").getJSONArray(userId);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject ind = all.getJSONObject(i);
            JSONObject s = new JSONObject().fluentPut("target_code", ind.getString("target_code"))
                    .fluentPut("target_name", ind.getString("target_name"))
                    .fluentPut("target_state", ind.getIntValue("target_state")).fluentPut("target_order", i);
            for (int j = 0; saved != null && j < saved.size(); j++) {
                if (saved.getJSONObject(j).getString("target_code").equals(ind.getString("target_code"))) {
                    s.put("target_state", saved.getJSONObject(j).getIntValue("target_state"));
                    s.put("target_order", saved.getJSONObject(j).getIntValue("target_order"));
                }
            }
            out.add(s);
        }
        out.sort(Comparator.comparingInt(s -> s.getIntValue("target_order")));
        return out;
    }

    /** The values of one person and indicator, oldest first. */
    private static List<JSONObject> values(Backend b, String idCard, String code) {
        JSONArray all = b.state().getJSONArray("hmValues");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject v = all.getJSONObject(i);
            if (v.getString("id_card").equals(idCard) && v.getString("target_code").equals(code)) {
                out.add(v);
            }
        }
        out.sort(Comparator.comparing((JSONObject v) -> v.getString("target_date"))
                .thenComparing(v -> v.getString("date_value")));
        return out;
    }

    /** The values dated from start to end, as the data screens read them. */
    private static JSONArray rows(List<JSONObject> vs, LocalDate start, LocalDate end) {
        JSONArray out = new JSONArray();
        for (JSONObject v : vs) {
            LocalDate d = LocalDate.parse(v.getString("target_date"));
            if (!d.isBefore(start) && !d.isAfter(end)) {
                out.add(new JSONObject().fluentPut("id", v.getString("id")).fluentPut("numerical", v.getString("numerical"))
                        .fluentPut("target_date", d.format(LONG)).fluentPut("date_value", v.getString("date_value"))
                        .fluentPut("numerical_2", "").fluentPut("delete", "0"));
            }
        }
        return out;
    }
}

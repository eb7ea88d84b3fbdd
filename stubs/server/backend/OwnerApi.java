/*
 * Stand-in for the app's backend: the endpoints of the settings and profile screens. The about
 * text and the app's version (with the name of its APK, served under "app/") come from the state;
 * feedback is kept in "opinions"; password changes are checked against the stored md5; profile
 * edits and uploaded pictures are kept with the user.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class OwnerApi {

    /** The profile fields that savePersonalInfo may change. */
    private static final String[] PROFILE = {"the_latter", "detailed_address", "mz", "real_name", "sex",
            "birthday", "id_card", "blood_type", "marital_status"};

    private OwnerApi() {
    }

    static void register(Backend b) {
        b.api("webAppcommonality/getIntroduce", p -> Backend.ok(b.state().getJSONObject("about")));
        b.api("webAppcommonality/saveOpinion", p -> {
            if (Backend.str(p, "opinion_content").trim().isEmpty()) {
                return Backend.fail(1, "反馈内容不能为空");
            }
            b.state().getJSONArray("opinions").add(new JSONObject().fluentPut("opinion_title", p.get("opinion_title"))
                    .fluentPut("opinion_content", p.get("opinion_content")).fluentPut("time", System.currentTimeMillis()));
            return Backend.ok(null);
        });
        b.api("webAppuserfunctioninface/updatePwd", p -> {
            JSONObject u = b.userByName(Backend.str(p, "user_name"));
            if (u == null) {
                return Backend.fail(1, "用户不存在");
            }
            if (!u.getString("md5_pwd").equalsIgnoreCase(Backend.str(p, "oldPwd"))) {
                return Backend.fail(1, "原密码错误");
            }
            if (Backend.str(p, "pwd").isEmpty()) {
                return Backend.fail(1, "新密码不能为空");
            }
            u.put("md5_pwd", Backend.str(p, "pwd").toLowerCase());
            return Backend.ok(null);
        });
        b.api("webAppcommonality/getAppVersion", p -> {
            JSONObject v = b.state().getJSONObject("appVersion");
            if (v == null || !"1".equals(Backend.str(p, "appType"))) {
                return Backend.fail(1, "暂无版本信息");
            }
            JSONObject out = new JSONObject();
            for (String k : Arrays.asList("version_name", "version_code", "apk_size", "version_description")) {
                out.put(k, v.get(k));
            }
            return Backend.ok(out);
        });
        b.api("webAppcommonality/getAppInfo", p -> {
            JSONObject v = b.state().getJSONObject("appVersion");
            return v == null ? Backend.fail(1, "暂无安装包") : Backend.ok("app/" + v.getString("apk_name"));
        });
        b.api("app/*", p -> {
            JSONObject v = b.state().getJSONObject("appVersion");
            if (v == null || !Backend.str(p, "_path").endsWith("/" + v.getString("apk_name"))) {
                return Backend.fail(404, "安装包不存在");
            }
            return apk(v);
        });
        b.api("webAppuserfunctioninface/savePersonalInfo", p -> {
            JSONObject u = b.userById(Backend.str(p, "user_id"));
            if (u == null) {
                return Backend.fail(1, "用户不存在");
            }
            for (String k : PROFILE) {
                if (p.containsKey(k)) {
                    u.put(k, p.get(k));
                }
            }
            return Backend.ok(null);
        });
        b.api("commonality/uploadImg", p -> {
            byte[] body = (byte[]) p.get("_multipart");
            String text = body == null ? "" : new String(body, StandardCharsets.ISO_8859_1);
            int head = text.indexOf("filename=\"");
            int start = text.indexOf("\r\n\r\n", head);
            if (head < 0 || start < 0) {
                return Backend.fail(1, "未收到图片");
            }
            String boundary = text.substring(0, text.indexOf("\r\n"));
            byte[] picture = Arrays.copyOfRange(body, start + 4, text.indexOf("\r\n" + boundary, start));
            String name = UUID.randomUUID().toString().replace("-", "") + ".png";
            if (b.state().getJSONObject("uploads") == null) {
                b.state().put("uploads", new JSONObject());
            }
            b.state().getJSONObject("uploads").put(name, Base64.getEncoder().encodeToString(picture));
            return Backend.ok(imgUrl(b, name));
        });
        b.api("commonality/updateUserHead", p -> {
            JSONObject u = b.userByName(Backend.str(p, "username"));
            JSONObject uploads = b.state().getJSONObject("uploads");
            String name = Backend.str(p, "user_img");
            if (u == null || uploads == null || !uploads.containsKey(name)) {
                return Backend.fail(1, "头像不存在");
            }
            u.put("user_img", imgUrl(b, name));
            return Backend.ok(null);
        });
    }

    /** Where an uploaded picture is shown from. */
    private static String imgUrl(Backend b, String name) {
        return b.url() + "webAppcommonality/dwonloadImg?savePath=user_img&imgName=" + name;
    }

    /** The install package: a zip whose "version" entry names the version it installs. */
    private static byte[] apk(JSONObject v) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // The zip holds only this entry. An Android install package has a manifest, code and a
            // signature, so this file cannot be installed as one.
            zip.putNextEntry(new ZipEntry("version"));
            zip.write((v.getString("version_name") + " (" + v.getString("version_code") + ")")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}

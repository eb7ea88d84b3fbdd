/*
 * Stand-in for the app's backend: the endpoints of the account screens (registration, the old
 * registration form, password recovery, the picture and SMS codes). Accounts that registration
 * stores keep the md5 of their password, so that they log in through appLogin. SMS codes are issued
 * per phone and written to the log (Backend.smsCode reads them); picture codes are issued per phone,
 * drawn into the picture and kept in the state under "imageCodes".
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

final class AccountApi {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(Backend b) {
        // Answers 0 for a number that has no account yet, and refuses a registered one.
        b.api("webApplogOrRegister/checkPhoneNumber", p ->
                b.userByName(Backend.str(p, "phoneNumber")) == null ? Backend.ok(null)
                        : Backend.fail(1, "该手机号已注册"));
        b.api("webApplogOrRegister/sendSMS", p -> {
            String phone = Backend.str(p, "phoneNumber");
            if (!phone.matches("1\\d{10}")) {
                return Backend.fail(1, "手机号码格式不正确");
            }
            b.issueSmsCode(phone);
            return Backend.ok(null).fluentPut("msg", "验证码已发送");
        });
        b.api("webApplogOrRegister/registerApp", p -> {
            String phone = Backend.str(p, "phoneNumber");
            String pwd = Backend.str(p, "pass_word");
            if (!phone.matches("1\\d{10}")) {
                return Backend.fail(1, "手机号码格式不正确");
            }
            if (b.userByName(phone) != null) {
                return Backend.fail(1, "该手机号已注册");
            }
            if (!Backend.str(p, "SMSvCode").equals(b.smsCode(phone))) {
                return Backend.fail(1, "短信验证码错误");
            }
            if (pwd.isEmpty() || !pwd.equals(Backend.str(p, "re_pass_word"))) {
                return Backend.fail(1, "两次输入的密码不一致");
            }
            addUser(b, phone, pwd, Backend.str(p, "real_name"), Backend.str(p, "id_card"));
            return Backend.ok(null).fluentPut("msg", "注册成功");
        });
        // The old registration form: the code is the picture code issued to the number.
        b.api("logOrRegister/registerApp", p -> {
            String phone = Backend.str(p, "user_name");
            String code = imageCodes(b).getString(phone);
            if (b.userByName(phone) != null) {
                return Backend.fail(1, "该手机号已注册");
            }
            if (code == null || !code.equalsIgnoreCase(Backend.str(p, "vCode"))) {
                return Backend.fail(1, "验证码错误");
            }
            imageCodes(b).remove(phone);
            addUser(b, phone, Backend.str(p, "password"), Backend.str(p, "userName"), Backend.str(p, "userIdno"));
            return Backend.ok(null).fluentPut("msg", "注册成功");
        });
        b.api("webAppcommonality/getValidationImg", p -> {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
            }
            imageCodes(b).put(Backend.str(p, "user_name").trim(), code.toString());
            return picture(code.toString());
        });
        // vCode is md5 of the upper-case picture code, msgCode md5 of the SMS code.
        b.api("webApplogOrRegister/resetPwd", p -> {
            String phone = Backend.str(p, "registPhone");
            JSONObject u = b.userByName(phone);
            String image = imageCodes(b).getString(phone);
            String sms = b.smsCode(phone);
            String pwd = Backend.str(p, "newPwd");
            if (u == null) {
                return Backend.fail(1, "此手机号未注册");
            }
            if (image == null || !Backend.md5(image.toUpperCase()).equalsIgnoreCase(Backend.str(p, "vCode"))) {
                return Backend.fail(1, "图片验证码错误");
            }
            if (sms == null || !Backend.md5(sms).equalsIgnoreCase(Backend.str(p, "msgCode"))) {
                return Backend.fail(1, "短信验证码错误");
            }
            if (pwd.isEmpty() || !pwd.equals(Backend.str(p, "againPwd"))) {
                return Backend.fail(1, "两次输入的密码不一致");
            }
            imageCodes(b).remove(phone);
            u.put("md5_pwd", Backend.md5(pwd));
            return Backend.ok(null).fluentPut("msg", "密码重置成功");
        });
    }

    private static JSONObject imageCodes(Backend b) {
        if (b.state().getJSONObject("imageCodes") == null) {
            b.state().put("imageCodes", new JSONObject());
        }
        return b.state().getJSONObject("imageCodes");
    }

    /** Stores a new account under its phone, with the md5 of its password. */
    private static void addUser(Backend b, String phone, String pwd, String realName, String idCard)
            throws Exception {
        int n = b.users().size() + 1001;
        while (b.userById("u" + n) != null) {
            n++;
        }
        String id = "u" + n;
        b.users().add(new JSONObject().fluentPut("user_id", id).fluentPut("user_name", phone)
                .fluentPut("phone", phone).fluentPut("md5_pwd", Backend.md5(pwd))
                .fluentPut("real_name", realName).fluentPut("id_card", idCard).fluentPut("isAuth", 0)
                .fluentPut("isAuthInfo", "您还未实名认证").fluentPut("user_img", "")
                .fluentPut("hxusername", id).fluentPut("hxpassword", id).fluentPut("jpushId", id));
    }

    /** The picture code drawn in dark letters on a light ground. */
    private static byte[] picture(String code) throws Exception {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x1F3A68));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code, 14, 29);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}

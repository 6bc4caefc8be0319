// Part of the stand-in for the shop's backend: sign-in, picture/SMS codes, account and password calls.
package mallserver;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

class SignInApi extends Api {

    SignInApi(MallServer s) {
        super(s);
        on("verifycode2", false, r -> {
            String code = randomCode(4);
            s.captchas.put(r.s("source_key"), code);
            return new MallServer.Raw("image/png", captchaPng(code));
        });
        on("appsmscode", false, r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!isPhone(phone)) throw fail("手机号格式不正确");
            String want = s.captchas.get(r.s("source_key"));
            if (r.s("verifyCode").isEmpty()) throw fail("请输入图形验证码");
            if (want == null || !want.equalsIgnoreCase(r.s("verifyCode"))) throw fail("图形验证码错误");
            s.captchas.remove(r.s("source_key"));
            String code = digits(6);
            s.smsValid.put(phone, code);
            s.smsLog.put(phone, code);
            System.out.println("[mall] SMS to " + phone + ": " + code);
            return ok("验证码已发送", "");
        });
        on("applogin", false, r -> {
            String name = r.need("loginname", "请输入账号");
            String pass = r.need("password", "请输入密码");
            JsonObject a = findAccount(s, name);
            if (a == null) throw fail("账号不存在");
            if (!pass.equals(s(a, "password"))) throw fail("密码错误");
            return ok("登录成功", login(a));
        });
        on("appsmscodelogin", false, r -> {
            String phone = r.need("loginname", "请输入手机号");
            JsonObject a = findAccount(s, phone);
            if (a == null) throw fail("该手机号未注册");
            checkSms(s, phone, r.s("smscode"));
            return ok("登录成功", login(a));
        });
        on("appforget", false, r -> {
            String phone = r.need("loginname", "请输入手机号");
            String pass = r.need("pass", "请输入新密码");
            JsonObject a = findAccount(s, phone);
            if (a == null) throw fail("该手机号未注册");
            checkSms(s, phone, r.s("smscode"));
            a.addProperty("password", pass);
            return ok("密码设置成功", "");
        });
        on("mforget", false, r -> {
            String phone = r.any("phone", "loginname");
            String pass = r.any("password", "pass");
            if (phone.isEmpty() || pass.isEmpty()) throw fail("请输入手机号和新密码");
            JsonObject a = findAccount(s, phone);
            if (a == null) throw fail("该手机号未注册");
            checkSms(s, s(a, "phone"), r.s("smscode"));
            a.addProperty("password", pass);
            return ok("密码已重置", "");
        });
        on("mchecksmscode", false, r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!r.s("smscode").equals(s.smsValid.get(phone))) throw fail("短信验证码错误");
            return ok("验证通过", "");
        });
        on("mregister", false, this::register);
        on("appbregister", false, this::register);
        on("logout", false, r -> {
            if (r.token != null) s.sessions.remove(r.token);
            return ok("已退出登录", "");
        });
        on("appcheckphone", true, r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!phone.equals(s(r.acct, "phone"))) throw fail("与当前绑定的手机号不一致");
            checkSms(s, phone, r.s("smscode"));
            return ok("验证成功", "");
        });
        on("appupdatephone", true, r -> changePhone(r));
        on("mresetphone", true, r -> changePhone(r));
        on("mupdateuser", true, r -> {
            put(r.acct, r, "nickname", "headimgurl", "sex");
            return ok("修改成功", "");
        });
        on("mupdatepass", true, r -> {
            String old = r.any("oldpass", "oldpassword"), pass = r.any("newpass", "newpassword", "pass", "password");
            if (pass.isEmpty()) throw fail("请输入新密码");
            if (!old.equals(s(r.acct, "password"))) throw fail("原密码错误");
            r.acct.addProperty("password", pass);
            return ok("密码修改成功", "");
        });
    }

    String login(JsonObject a) {
        return s.session(a);
    }

    private Object register(MallServer.Req r) {
        String phone = r.need("phone", "请输入手机号");
        String pass = r.need("password", "请输入密码");
        if (!isPhone(phone)) throw fail("手机号格式不正确");
        if (findAccount(s, phone) != null || findAccount(s, r.s("loginname")) != null) throw fail("该账号已注册");
        checkSms(s, phone, r.s("smscode"));
        JsonObject a = newAccount(s, r.s("loginname").isEmpty() ? phone : r.s("loginname"), pass, phone, r.s("nickname"));
        String token = login(a);
        JsonObject user = obj("id", s(a, "id"), "token", token, "loginname", s(a, "loginname"), "phone", phone,
                "nickname", s(a, "nickname"), "headimgurl", "", "sex", "");
        return ok("注册成功", obj("user", user, "imageRootPath", imageRoot(s),
                "order1", "0", "order2", "0", "order3", "0", "order4", "0", "order5", "0"));
    }

    private Object changePhone(MallServer.Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!isPhone(phone)) throw fail("手机号格式不正确");
        JsonObject other = findAccount(s, phone);
        if (other != null && other != r.acct) throw fail("该手机号已被其他账号绑定");
        checkSms(s, phone, r.s("smscode"));
        if (s(r.acct, "loginname").equals(s(r.acct, "phone"))) r.acct.addProperty("loginname", phone);
        r.acct.addProperty("phone", phone);
        r.acct.addProperty("username", phone);
        return ok("手机号绑定成功", "");
    }

    /** A merchant account with no shop yet. */
    static JsonObject newAccount(MallServer s, String loginname, String password, String phone, String nickname) {
        JsonObject a = obj("id", newId(s), "loginname", loginname, "password", password, "phone", phone,
                "username", nickname.isEmpty() ? phone : nickname, "nickname", nickname, "sex", "", "headimgurl", "",
                "step", 1, "bonus", "0.00", "total_bonus", "0.00", "cashout_finish", "0.00", "cashout_conduct", "0.00",
                "point", "0", "point_rate", "1", "h5status", "00");
        MallServer.accounts(s).add(a);
        return a;
    }

    static byte[] captchaPng(String code) throws IOException {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(245, 245, 240));
        g.fillRect(0, 0, 120, 44);
        for (int n = 0; n < 6; n++) {
            g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
            g.setStroke(new BasicStroke(1.2f));
            g.drawLine(RND.nextInt(120), RND.nextInt(44), RND.nextInt(120), RND.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int n = 0; n < code.length(); n++) {
            g.setColor(new Color(RND.nextInt(120), RND.nextInt(120), RND.nextInt(160)));
            double rot = (RND.nextDouble() - 0.5) * 0.5;
            g.rotate(rot, 16 + n * 26, 22);
            g.drawString(String.valueOf(code.charAt(n)), 8 + n * 26, 33);
            g.rotate(-rot, 16 + n * 26, 22);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}

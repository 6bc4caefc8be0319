// Part of the stand-in for the shop's backend: image upload and serving (/attached/...), the shop's pay QR code,
// and the service-provider agreement page.
package mallserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.UUID;

class FilesApi extends Api {

    FilesApi(MallServer s) {
        super(s);
        on("uploadfile", true, r -> {
            if (r.files.isEmpty()) throw fail("请选择要上传的文件");
            String part = r.files.containsKey("file") ? "file" : r.files.keySet().iterator().next();
            byte[] data = r.files.get(part);
            if (data.length == 0) throw fail("文件为空");
            String name = r.fileNames.getOrDefault(part, "");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : r.s("format");
            if (!ext.matches("[A-Za-z0-9]{1,5}")) ext = "jpg";
            String rel = "up/" + today().replace("-", "/") + "/" + UUID.randomUUID().toString().replace("-", "") + "." + ext.toLowerCase();
            Path f = s.files.resolve(rel);
            Files.createDirectories(f.getParent());
            Files.write(f, data);
            return ok("上传成功", s.base + "attached/" + rel);
        });
        on("payqrcode", true, r -> {
            JsonObject shop = needShop(r.acct);
            BitMatrix m = new QRCodeWriter().encode(s.base + "pay?shop=" + s(shop, "shop_url"), BarcodeFormat.QR_CODE, 300, 300,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            return new MallServer.Raw("image/png", png(img));
        });
        on("h5_fuwuxieyi", false, r -> {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>城市服务商协议</title></head><body>"
                    + s(o(s.db, "html"), "fuwuxieyi") + "</body></html>";
            return new MallServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** GET /attached/<rel>: an uploaded file, or a drawn placeholder for the seed's pictures. */
    static MallServer.Raw attached(MallServer s, String rel) throws IOException {
        Path f = s.files.resolve(rel).normalize();
        if (!f.startsWith(s.files)) return new MallServer.Raw("text/plain", new byte[0]);
        if (Files.isRegularFile(f)) {
            String type = Files.probeContentType(f);
            return new MallServer.Raw(type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
        }
        if (!rel.startsWith("seed/") || !rel.endsWith(".png")) return new MallServer.Raw("text/plain", new byte[0]);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (rel.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        return new MallServer.Raw("image/png", png(img));
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}

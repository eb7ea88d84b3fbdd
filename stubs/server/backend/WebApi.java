/*
 * Stand-in for the app's backend: the endpoints of the web shell and its H5 modules. The face
 * match scores how alike the two pictures it is sent are, from their decoded pixels. (The shell's
 * version check, webAppcommonality/getAppVersion, is the settings screen's too: OwnerApi answers it.)
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

final class WebApi {

    private static final int SIDE = 32;

    private WebApi() {
    }

    static void register(Backend b) {
        b.api("webAppcommonality/faceMatch", p -> {
            int[] one = gray(Backend.str(p, "image1"));
            int[] two = gray(Backend.str(p, "image2"));
            if (one == null || two == null) {
                return Backend.fail(1, "图片无法识别");
            }
            long diff = 0;
            for (int i = 0; i < one.length; i++) {
                diff += Math.abs(one[i] - two[i]);
            }
            double score = 100.0 * (1 - diff / (255.0 * one.length));
            return Backend.ok(new JSONObject().fluentPut("result", new JSONObject().fluentPut("score", score)));
        });
    }

    /** The picture scaled to SIDE x SIDE grey levels, or null when it is no picture. */
    private static int[] gray(String base64) throws Exception {
        if (base64.isEmpty()) {
            return null;
        }
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        if (img == null) {
            return null;
        }
        BufferedImage small = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.drawImage(img, 0, 0, SIDE, SIDE, null);
        g.dispose();
        int[] out = new int[SIDE * SIDE];
        for (int i = 0; i < out.length; i++) {
            int rgb = small.getRGB(i % SIDE, i / SIDE);
            out[i] = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
        }
        return out;
    }
}

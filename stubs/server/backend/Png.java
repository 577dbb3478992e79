package backend;

// Backend stand-in (written for this project): the images under /img/<name>.png, made on the fly
// as solid colour PNGs. A name of six hex digits (e.g. ff8800.png) gives that colour; any other
// name gets a colour derived from the name, so each image looks the same on every request.

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class Png {

    private static final Map<String, byte[]> cache = new HashMap<>();

    private Png() {
    }

    static synchronized byte[] forName(String file) throws IOException {
        byte[] b = cache.get(file);
        if (b != null) return b;
        String name = file.replaceAll("\\.[a-z]+$", "");
        Color c = name.matches("[0-9a-f]{6}") ? new Color(Integer.parseInt(name, 16))
                : Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 240, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        cache.put(file, b = out.toByteArray());
        return b;
    }
}

// Stand-in for the HR portal: placeholder pictures drawn with java.awt (staff photos as PNG, the
// contract page as JPEG).
package standin.portal;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

final class Pictures {

    private Pictures() {
    }

    /** A light square with one solid circle in the given colour (e.g. "#3b6ea5"). */
    static byte[] photo(String color) throws IOException {
        int size = 120;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xEE, 0xEE, 0xEE));
        g.fillRect(0, 0, size, size);
        g.setColor(parse(color));
        g.fillOval(20, 20, size - 40, size - 40);
        g.dispose();
        return encode(image, "png");
    }

    /**
     * A white A4-shaped page with the given lines of text and a signature box. Lines that the
     * installed fonts cannot draw (or a JVM without fonts) fall back to grey bars.
     */
    static byte[] contractPage(List<String> lines) throws IOException {
        int width = 827;
        int height = 1169;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(2f));
        g.drawRect(40, 40, width - 80, height - 80);

        int y = 130;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!line.isEmpty()) {
                drawLine(g, line, 90, y, i == 0 ? 34 : 22, width - 180);
            }
            y += i == 0 ? 70 : 44;
        }
        g.setStroke(new BasicStroke(1.5f));
        g.drawRect(width - 380, y - 20, 290, 110);
        g.dispose();
        return encode(image, "jpg");
    }

    private static void drawLine(Graphics2D g, String text, int x, int y, int size, int maxWidth) {
        try {
            Font font = new Font(Font.SANS_SERIF, size > 30 ? Font.BOLD : Font.PLAIN, size);
            if (font.canDisplayUpTo(text) != -1) {
                throw new IllegalStateException("no glyphs");
            }
            g.setFont(font);
            g.drawString(text, x, y);
        } catch (Throwable noFont) {
            g.setColor(Color.DARK_GRAY);
            g.fillRect(x, y - size * 2 / 3, Math.min(maxWidth, text.length() * size / 2), size * 2 / 3);
            g.setColor(Color.BLACK);
        }
    }

    private static Color parse(String color) {
        try {
            return Color.decode(color);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }

    private static byte[] encode(BufferedImage image, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(image, format, out)) {
            throw new IOException("no image writer for " + format);
        }
        return out.toByteArray();
    }
}

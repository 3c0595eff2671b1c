/*
 * Writes the placeholders of the drawables that icon-only buttons show (src/main/res/drawable-nodpi): one solid
 * rounded shape each, in its own colour, with the button's word cut out of it. The code tints these icons (Icon,
 * ImageButton), which colours the shape; the cut-out word then shows the button's background. A control's states
 * (scan mode, password shown, torch) get other words and colours. Not part of the build; run once from the project
 * root with the JDK:   java scripts/IconWords.java
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

public class IconWords {
    static final Object[][] ICONS = {
        {"ic_arrow_up", "Info", 0x1565C0},          // the stop sheets' Info button (turns over when the sheet is open)
        {"ic_menu_info_v1", "Info", 0x0277BD},      // the special-attention Info buttons
        {"ic_nfc", "NFC", 0x6A1B9A},                // the scan toggle in QR mode: tap for NFC
        {"ic_qr_code", "QR", 0x00695C},             // the scan toggle in NFC and list mode: tap for QR
        {"logo_car_simple", "Refresh", 0x2E7D32},   // the stop's refresh button
        {"ic_close", "Close", 0xC62828},
        {"baseline_arrow_back_24", "Back", 0x37474F},
        {"ic_cancel", "Clear", 0xAD1457},
        {"ic_eye", "Show", 0x283593},               // password hidden: tap to show it
        {"ic_eye_disabled", "Hide", 0x616161},      // password shown: tap to hide it
        {"ic_flashlight_on", "Light\non", 0xFFE082}, // torch off: tap to light it (light shapes: the torch button is not tinted, its dark background shows through the word)
        {"ic_flashlight_off", "Light\noff", 0xCFD8DC},
    };

    public static void main(String[] args) throws Exception {
        Font bold = Font.createFont(Font.TRUETYPE_FONT, new File("src/main/res/font/roboto_bold.ttf"));
        FontRenderContext frc = new FontRenderContext(null, true, true);
        for (Object[] icon : ICONS) {
            String[] lines = ((String) icon[1]).split("\n");
            Font font = bold.deriveFont(lines.length == 1 ? 17f : 14f);
            float lineHeight = font.getSize2D() * 1.05f;
            int width = 48;
            for (String line : lines) {
                width = Math.max(width, (int) Math.ceil(font.getStringBounds(line, frc).getWidth()) + 10);
            }
            BufferedImage image = new BufferedImage(width, 48, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            g.setColor(new Color((int) icon[2]));
            g.fillRoundRect(0, 0, width, 48, 14, 14);
            // The word is taken out of the shape (DstOut), so it stays clear under any tint.
            g.setComposite(AlphaComposite.DstOut);
            g.setFont(font);
            // Capital height centres the block: lines stack one line height apart.
            float capHeight = (float) font.createGlyphVector(frc, "H").getVisualBounds().getHeight();
            float baseline = (48 - capHeight - (lines.length - 1) * lineHeight) / 2 + capHeight;
            for (String line : lines) {
                Rectangle2D bounds = font.getStringBounds(line, frc);
                g.drawString(line, (float) (width - bounds.getWidth()) / 2, baseline);
                baseline += lineHeight;
            }
            g.dispose();
            ImageIO.write(image, "png", new File("src/main/res/drawable-nodpi/" + icon[0] + ".png"));
        }
    }
}

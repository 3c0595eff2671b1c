/*
 * Writes the placeholders of the drawables that icon-only buttons show (src/main/res/drawable-nodpi, and the vector
 * ic_arrow_previous in src/main/res/drawable): one solid rounded shape each, in its own colour, with the button's word
 * cut out of it. The code tints these icons (Icon,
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
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import javax.imageio.ImageIO;

public class IconWords {
    /**
     * Each row holds a file name, a word (\n splits it into lines), an opaque RGB colour and an
     * optional font size. The size must be a Float literal such as 15f: main casts it with
     * (float), and an Integer there would throw ClassCastException.
     */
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
        {"ic_switch_camera", "Switch\ncamera", 0xB3E5FC}, // the scanner's camera switch (untinted, on the dark background, like the torch)
        {"ic_avatar", "Account", 0x263238, 15f},    // the account button of a driver with no name (untinted: the pink circle shows through the word; 15 pt fits its 40 dp)
    };

    /**
     * The paths are relative, so the working directory must be the project root; each run
     * overwrites the PNGs and the XML in place.
     */
    public static void main(String[] args) throws Exception {
        // createFont returns a 1-point font, so every use goes through deriveFont to get a real
        // size.
        Font bold = Font.createFont(Font.TRUETYPE_FONT, new File("src/main/res/font/roboto_bold.ttf"));
        // Uses an identity transform with antialiasing and fractional metrics on, matching the
        // hints set on each Graphics2D, so measured widths agree with what is drawn.
        FontRenderContext frc = new FontRenderContext(null, true, true);
        for (Object[] icon : ICONS) {
            String[] lines = ((String) icon[1]).split("\n");
            Font font = bold.deriveFont(icon.length > 3 ? (float) icon[3] : lines.length == 1 ? 17f : 14f);
            float lineHeight = font.getSize2D() * 1.05f;
            int width = 48;
            for (String line : lines) {
                // Takes the widest line plus 5 px on each side, never under 48: a line measuring
                // 40.3 px gives ceil 41 + 10 = 51.
                width = Math.max(width, (int) Math.ceil(font.getStringBounds(line, frc).getWidth()) + 10);
            }
            // The height is always 48; the ARGB type is what lets the cut-out become transparent.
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
            // Centres the block from the first line's cap top to the last baseline: with cap
            // height 12 and one line, the baseline is (48 − 12) / 2 + 12 = 30. Each extra line
            // moves the first baseline up by half a line height.
            float baseline = (48 - capHeight - (lines.length - 1) * lineHeight) / 2 + capHeight;
            for (String line : lines) {
                Rectangle2D bounds = font.getStringBounds(line, frc);
                // Each line is centred on its own width, so the two lines of a two-line word can
                // start at different x.
                g.drawString(line, (float) (width - bounds.getWidth()) / 2, baseline);
                baseline += lineHeight;
            }
            g.dispose();
            ImageIO.write(image, "png", new File("src/main/res/drawable-nodpi/" + icon[0] + ".png"));
        }
        // The trip instructions' Back is read with ImageVector.vectorResource, so it stays a vector: the word's glyph
        // outlines are cut out of the rounded shape as path data (evenOdd keeps the letters' counters filled).
        Font font = bold.deriveFont(17f);
        // Uses the same width rule and 17 pt single-line layout as the PNGs, so the glyphs land
        // where the PNG version would draw them.
        int width = Math.max(48, (int) Math.ceil(font.getStringBounds("Back", frc).getWidth()) + 10);
        float capHeight = (float) font.createGlyphVector(frc, "H").getVisualBounds().getHeight();
        Path2D shape = new Path2D.Float(new RoundRectangle2D.Float(0, 0, width, 48, 14, 14));
        // connect false keeps each glyph contour a separate subpath after the rectangle, which the
        // even-odd fill relies on.
        shape.append(font.createGlyphVector(frc, "Back").getOutline(
            (float) (width - font.getStringBounds("Back", frc).getWidth()) / 2, (48 - capHeight) / 2 + capHeight), false);
        StringBuilder data = new StringBuilder();
        float[] point = new float[6];
        // A null transform and no flatness argument keep the glyphs' quadratic and cubic curves as
        // curves.
        for (PathIterator it = shape.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(point);
            // Segment types 0 to 4 (move, line, quad, cubic, close) index both the command letter
            // and the coordinate count, giving absolute path data of the form M x,y L x,y Q … C …
            // Z.
            data.append("MLQCZ".charAt(type));
            for (int i = 0; i < new int[] {2, 2, 4, 6, 0}[type]; i++) {
                // Locale.ROOT forces a dot as the decimal point on any machine; only the first
                // number after a letter goes without a leading comma.
                data.append(String.format(Locale.ROOT, i == 0 ? "%.2f" : ",%.2f", point[i]));
            }
        }
        // The viewport is the pixel grid (width × 48) shown at half size: a width of 52 gives
        // 26.0dp by 24dp, and 51 gives 25.5dp. The fill colour here is fixed, not taken from
        // ICONS.
        Files.writeString(Path.of("src/main/res/drawable/ic_arrow_previous.xml"), String.format(Locale.ROOT,
            "<vector xmlns:android=\"http://schemas.android.com/apk/res/android\"\n    android:width=\"%sdp\"\n"
            + "    android:height=\"24dp\"\n    android:viewportWidth=\"%d\"\n    android:viewportHeight=\"48\">\n"
            + "    <path\n        android:fillColor=\"#FF455A64\"\n        android:fillType=\"evenOdd\"\n"
            + "        android:pathData=\"%s\" />\n</vector>\n", width / 2f, width, data));
    }
}

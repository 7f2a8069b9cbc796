/*
 * Renders a single line of title text, centred horizontally around x 128, into the off-screen
 * buffer inherited from BufferedCanvas. The text and font name come from the TEXT table built once
 * by decode, and drawContents is rerun by setBounds each time the buffer is recreated.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

public class TitlePanel extends BufferedCanvas {

        private static final String[] TEXT = { decode(""), decode("") };

        public TitlePanel() {
                // The small panel size goes to BufferedCanvas, which applies it through setSize.
                super(RabbitsAndWolves.smallPanelSize);
        }

        /**
         * Restores a string stored in XOR-scrambled form.
         */
        private static String decode(String text) {
                // Each character is XORed with one of five keys chosen by its index modulo 5, and
                // the result is interned.
                char[] chars = text.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                        int key;
                        switch (i % 5) {
                        case 0:
                                key = 19;
                                break;
                        case 1:
                                key = 51;
                                break;
                        case 2:
                                key = 83;
                                break;
                        case 3:
                                key = 32;
                                break;
                        default:
                                key = 113;
                                break;
                        }
                        chars[i] = (char) (chars[i] ^ key);
                }
                return new String(chars).intern();
        }

        public void drawContents() {
                // Returns early until setBounds has created the buffer and its graphics.
                if (bufferGraphics == null)
                        return;
                bufferGraphics.setColor(Palette.background);
                bufferGraphics.fillRect(0, 0, getWidth(), getHeight());
                bufferGraphics.setColor(Color.black);
                bufferGraphics.setFont(new Font(TEXT[1], Font.PLAIN, 18));
                String text = TEXT[0];
                FontMetrics fontMetrics = bufferGraphics.getFontMetrics();
                // Centred on x 128 with baseline at y 20: text 100 pixels wide starts at 78.
                bufferGraphics.drawString(text, 128 - fontMetrics.stringWidth(text) / 2, 20);
                repaint();
        }

}

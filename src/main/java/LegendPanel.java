/*
 * Draws a fixed legend into the off-screen buffer inherited from BufferedCanvas: a light grey box
 * with a centred heading, then three rows that each pair a coloured bar with the rabbit, wolf or
 * food image. The heading text and font name come from the TEXT table, built once by decode.
 * drawContents runs from BufferedCanvas.setBounds whenever the buffer is recreated, and its final
 * repaint lets paint copy the buffer to the screen.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;

public class LegendPanel extends BufferedCanvas {

        Image rabbitImage, wolfImage, foodImage;

        public static final Color darkGreen = Color.green.darker();

        private static final String[] TEXT = { decode(""), decode("") };

        /**
         * The side panel size is passed to BufferedCanvas, which applies it through setSize.
         */
        public LegendPanel(Image rabbitImage, Image wolfImage, Image foodImage) {
                super(RabbitsAndWolves.sidePanelSize);
                this.rabbitImage = rabbitImage;
                this.wolfImage = wolfImage;
                this.foodImage = foodImage;
        }

        /**
         * Restores a string stored in XOR-scrambled form.
         */
        private static String decode(String text) {
                // Each character is XORed with a key picked by its index modulo 5, so keys repeat
                // every five characters, and the result is interned.
                char[] chars = text.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                        int key;
                        switch (i % 5) {
                        case 0:
                                key = 67;
                                break;
                        case 1:
                                key = 90;
                                break;
                        case 2:
                                key = 125;
                                break;
                        case 3:
                                key = 24;
                                break;
                        default:
                                key = 96;
                                break;
                        }
                        chars[i] = (char) (chars[i] ^ key);
                }
                return new String(chars).intern();
        }

        public void drawContents() {
                // The buffer only exists after setBounds has run with a non-zero size, so earlier
                // calls do nothing.
                if (bufferGraphics == null)
                        return;
                bufferGraphics.setColor(Palette.background);
                bufferGraphics.fillRect(0, 0, getWidth(), getHeight());
                bufferGraphics.setColor(new Color(225, 225, 225));
                // The legend box spans x 10 to 80 and y 60 to 180, and the lines below are placed
                // inside it.
                bufferGraphics.fillRect(10, 60, 70, 120);
                bufferGraphics.setColor(Color.black);
                bufferGraphics.drawRect(10, 60, 70, 120);
                bufferGraphics.setFont(new Font(TEXT[1], Font.PLAIN, 14));
                String who = TEXT[0];
                FontMetrics fontMetrics = bufferGraphics.getFontMetrics();
                // Centres the heading in the 70-pixel box: a string 40 pixels wide starts at 10 +
                // 35 - 20 = 25.
                bufferGraphics.drawString(who, 10 + (70 / 2 - fontMetrics.stringWidth(who) / 2), 75);
                bufferGraphics.drawLine(10, 82, 80, 82);
                bufferGraphics.setColor(Color.blue);
                // Rows sit 30 pixels apart at y 100, 130 and 160, each with its image just right
                // of its bar.
                bufferGraphics.fillRect(20, 100, 30, 5);
                bufferGraphics.drawImage(rabbitImage, 56, 95, this);
                bufferGraphics.setColor(Color.red);
                bufferGraphics.fillRect(20, 130, 30, 5);
                bufferGraphics.drawImage(wolfImage, 54, 125, this);
                bufferGraphics.setColor(darkGreen);
                bufferGraphics.fillRect(20, 160, 30, 5);
                bufferGraphics.drawImage(foodImage, 56, 155, this);
                repaint();
        }

}

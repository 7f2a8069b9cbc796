/*
 * Checks standalone helpers by their results: decimal-to-fraction conversion, factorial, a
 * whole-number text field, and several data holders. The data-holder test also puts a StatsRecord
 * through Java serialization and reads it back, and checks how an ExpressionNode prints once its
 * owner and type are set.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class UtilityTest {

    @Test
    void decimalsBecomeFractions() throws Exception {
        // The expected results show the second argument counts the trailing digits that repeat:
        // 0.333 with 3 gives 0.333… = 1/3, and 0.1666 with 1 gives 0.1666… = 1/6.
        assertEquals("1/3", MathUtils.toFraction(0.333, 3).toString());
        assertEquals("1/6", MathUtils.toFraction(0.1666, 1).toString());
        // -113/90 is -1.2555…, so the final 5 repeats and the sign stays on the numerator.
        assertEquals("-113/90", MathUtils.toFraction(-1.25, 1).toString(), "a negative number's repeating part");
        // With no repeating digits the value is exact: 0.000015 = 15/1000000 = 3/200000.
        assertEquals("3/200000", MathUtils.toFraction(1.5E-5, 0).toString());
        assertEquals("15000000000", MathUtils.toFraction(1.5E10, 0).toString(), "a large exponent is written out");
        // 0.25 has only two decimals, so asking for three repeating digits must fail with
        // GameException.
        assertThrows(GameException.class, () -> MathUtils.toFraction(0.25, 3));
    }

    @Test
    void factorial() {
        assertEquals(120, MathUtil.factorial(5));
    }

    @Test
    void aWholeNumberFieldReadsOnlyWholeNumbers() {
        IntegerField field = new IntegerField("", 6);
        // Surrounding spaces and a leading plus sign are both accepted.
        field.setText(" 42 ");
        assertEquals(42, field.getIntValue());
        field.setText("+7");
        assertEquals(7, field.getIntValue());
        // A decimal and a word must both raise NumberFormatException rather than return a number.
        for (String wrong : new String[]{"2.5", "many"}) {
            field.setText(wrong);
            assertThrows(NumberFormatException.class, field::getIntValue);
        }
    }

    @Test
    void dataClassesHoldWhatTheyAreGiven() throws Exception {
        Annotation annotation = new Annotation(1, 2, 4, 3, "", 1.5, 2.5, Color.red);
        Coordinate anchor = annotation.getAnchor();
        assertEquals(1.5, anchor.x);
        assertEquals(2.5, anchor.y);
        assertEquals(new Rectangle2D.Double(1, 2, 4, 3), annotation.getBounds());
        // The points' coordinates come back as two parallel arrays, in the order the points were
        // given.
        ImageTrack track = new ImageTrack(null, new DataPoint[]{new DataPoint(1, 2), new DataPoint(3, 4)});
        assertArrayEquals(new double[]{1, 3}, track.getXs());
        assertArrayEquals(new double[]{2, 4}, track.getYs());
        StatsRecord record = new StatsRecord();
        // The private config field is set by reflection so the record is serialized with a
        // Settings in it, and the copy read back must still hold a Settings.
        Field config = StatsRecord.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(record, new Settings());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(record);
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(Settings.class, ((StatsRecord) back).getConfig().getClass());
        ExpressionNode node = new ExpressionNode();
        node.owner = new ParseContext();
        // Type 1 is expected to print as a plus sign.
        node.type = 1;
        assertEquals("+", node.toString());
    }
}

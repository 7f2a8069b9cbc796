/*
 * A TextField for integer entry that normalizes and parses its text on demand through TextUtil. It
 * selects all text on focus gain and moves the caret to the end on focus loss. It listens to its
 * own key events: Tab fires an action event, and Shift with Tab or Enter hands focus to a linked
 * field. Its static message strings are set once in the static block through xorDecode.
 */
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class IntegerField extends TextField implements KeyListener, FocusListener {
	private static int deleteKeyCode = KeyEvent.VK_DELETE;
	private static int backspaceKeyCode = KeyEvent.VK_BACK_SPACE;
	public static int tabKeyOne = 1;
	public static int tabKeyTwo = 2;
	public static int tabKeyThree = 3;
	public static int tabKeyFour = 4;
	public static int tabKeyFive = 5;
	public static int tabKeySix = 6;
	public static int tabKeySeven = 7;
	public static int tabKeyEight = 8;
	/**
	 * Event id given to the action event fired on Tab, so action listeners see -100 rather than
	 * ActionEvent.ACTION_PERFORMED.
	 */
	public static int actionCommandCode = -100;
	private IntegerField previousField;
	private IntegerField nextField;
	private int tabIndex;
	public static String fieldLabel;
	public static String errorMessage;
	public static String fieldSuffix;


	public IntegerField(String text, int columns, int tabIndex, IntegerField previousField) {
		super(text, columns);
		this.addFocusListener(this);
		this.tabIndex = tabIndex;
		this.previousField = previousField;
		this.addKeyListener(this);
	}

	/**
	 * Uses tabKeyFour as the tab index and no previous field.
	 */
	public IntegerField(String text, int columns) {
		this(text, columns, tabKeyFour, null);
		this.addFocusListener(this);
	}

	/**
	 * Writes the normalized text back into the field first, so the field shows what was parsed.
	 * Text containing a period is refused with errorMessage; any other text goes to
	 * TextUtil.parseValue.
	 */
	public int getIntValue() throws NumberFormatException {
		this.setText(TextUtil.normalize(this.getText()));
		String text = TextUtil.normalize(this.getText());
		text.trim();
		if (text.length() > 0 && text.charAt(0) == '+') {
			text = text.substring(1);
		}

		if (text.indexOf('.') != -1) {
			throw new NumberFormatException(errorMessage);
		} else {
			return TextUtil.parseValue(this.getText());
		}
	}

	/**
	 * Any exception from moving the caret is swallowed, so losing focus never fails.
	 */
	public void focusLost(FocusEvent event) {
		try {
			this.setCaretPosition(this.getText().length());
		} catch (Exception ignored) {
		}

	}

	public void focusGained(FocusEvent event) {
		this.selectAll();
	}

	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_TAB || event.getKeyCode() == KeyEvent.VK_ENTER) {
			if (event.getKeyCode() == KeyEvent.VK_TAB) {
				// The action event is fired before any focus change, so listeners still see this
				// field as the source.
				this.processActionEvent(new ActionEvent(this, actionCommandCode, ""));
			}

			if (event.isShiftDown()) {
				// When ComponentUtil.debugFlag is nonzero this does not return, and focus also
				// goes on to previousField.
				if (this.nextField != null) {
					this.nextField.requestFocus();
					if (ComponentUtil.debugFlag == 0) {
						return;
					}
				}

				if (this.previousField != null) {
					this.previousField.requestFocus();
				}
			}
		}

	}

	public void keyReleased(KeyEvent event) {
	}

	public void keyTyped(KeyEvent event) {
	}

	static {
		fieldLabel = xorDecode("".toCharArray());
		errorMessage = xorDecode("".toCharArray());
		fieldSuffix = xorDecode("".toCharArray());
	}

	// Decodes a string by XORing each character with a five-value rotating key.
	private static String xorDecode(char[] chars) {
		// Works in place with a key that repeats every five characters, so position 7 uses key 7 %
		// 5 = 2, which is 123.
		for(int x = 0, y = chars.length; y > x; ++x) {
			int index = x % 5;
			int magic;
			switch (index) {
				case 0 -> magic = 25;
				case 1 -> magic = 22;
				case 2 -> magic = 123;
				case 3 -> magic = 73;
				default -> magic = 90;
			}
			
			chars[x] ^= magic;
		}
		
		return new String(chars).intern();
	}
}

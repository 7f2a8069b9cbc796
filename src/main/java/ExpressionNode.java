import java.util.Vector;

/**
 * A node in an <b>expression tree</b> structure representing algebraic
 * expressions.
 */
public class ExpressionNode
{

    private static int count = 0;

    private static final String[] TEXT = { decode(""), decode(""), decode("") };
    
    /**
     * The node's type.
     */
    int type;

    /**
     * The text returned for numeric nodes.
     */
    String text;

	int index;
    
    boolean negated;
    
    double value;
    
    ParseContext owner;
    
    String name;
    
    /**
     * A string label associated with this expression node.
     */
    String label;
    
    /**
     * The child expressions of this node.
     */
    Vector children;
    
    double weight;

    boolean marked;

    boolean visited;

    /**
     * Restores a string stored in XOR-scrambled form.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 83;
                break;
            case 1:
                key = 14;
                break;
            case 2:
                key = 8;
                break;
            case 3:
                key = 89;
                break;
            default:
                key = 52;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    public String toString() {
        switch (type) {
        case 1:
            return "+";
        case 2:
            return "-";
        case 3:
            return "*";
        case 4:
            return "/";
        case 5:
            return "^";
        case 6:
            return "-";
        case 7:
        	return label;
        case 8:
        case 9:
        case 10:
            return text;
        case 15:
        	return "!";
        case 16:
        	return TEXT[0];
        case 17:
        	return "(";
        case 18:
        	return ")";
        case 20:
        	return "";
        case 21:
        	return TEXT[2];
        default:
            return TEXT[1];
        }//switch
    }
    
	/**
	 * Returns the number of child nodes for this expression.
	 *
	 * @return the number of child expression nodes.
	 */
	public int childCount() {
		return children.size();
	}

    /**
     * Returns the child node at the specified index. If the child
     * index is out of range
     * 0 &#8804; <code>index</code> &lt; {@link #childCount()}
     * then <code>null</code> is returned.
     *
     * @param index index of child to return.
     *
     * @return child node at specified index.
     */
	public ExpressionNode getChild(int index) {
		if ((index < 0) || (index >= children.size())) {
		    return null;
		}
		return (ExpressionNode) children.get(index);
	}

    /**
     * Returns the ExpressionNode's type.
     *
     * @return node's type, or operation the node represents.
     */
	public int getType() {
		return type;
	}

    /**
     * Visits a child of this expression using the given NodeVisitor.
     * The <code>visit</code> method is invoked for
     * the specified child.
     *
     * <p>If the child index is out of range
     * 0 &#8804; <code>index</code> &lt; {@link #childCount()}
     * then the visitor does not perform any operation on the child.
     *
     * @param index index of child to visit.
     * @param visitor the NodeVisitor for visiting this child.
     */
	public void visitChild(NodeVisitor visitor, int index) {
		if ((index < 0) || (index >= children.size())) {
		    return;
		}
		visitor.visit((ExpressionNode) children.get(index));
	}

    /**
     * Returns this expression's label.
     *
     * @return the string label associated with this expression.
     */
	public String getLabel() {
		return label;
	}

}

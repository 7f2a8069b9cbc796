/**
 * The NodeVisitor interface declares the <code>visit</code> method
 * for visiting an ExpressionNode.
 *
 */
public interface NodeVisitor
{

    public void visit(ExpressionNode node);

}

/**
 * The owner of the {@link ExpressionNode}s of one parsed expression.
 */
public class ParseContext {
}

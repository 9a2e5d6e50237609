/*
 * Adds no members, so an implementer needs only what TypeSystemSimpleContext requires.
 */
package typesystem;

public interface TypeParameterContext extends TypeSystemSimpleContext {
}

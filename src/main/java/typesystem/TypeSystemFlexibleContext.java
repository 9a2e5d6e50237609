/*
 * Adds no members to TypeMarkerContext, so its contract is exactly that of TypeMarkerContext.
 */
package typesystem;

public interface TypeSystemFlexibleContext extends TypeMarkerContext {
}

/*
 * Empty sub-interface of TypeMarkerContext, like TypeCheckerContext and TypeSystemFlexibleContext,
 * which also extend it.
 */
package typesystem;

public interface TypeSystemIntersectionContext extends TypeMarkerContext {
}

/*
 * Empty interface that only extends TypeMarkerContext and adds no members of its own.
 */
package typesystem;

public interface TypeCheckerContext extends TypeMarkerContext {
}

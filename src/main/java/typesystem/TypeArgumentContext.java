/*
 * Empty interface that only extends TypeSystemBaseContext and declares no members.
 */
package typesystem;

public interface TypeArgumentContext extends TypeSystemBaseContext {
}

/*
 * Declares no members of its own and inherits everything from TypeSystemBuiltinsContext.
 */
package typesystem;

public interface TypeSystemBaseContext extends TypeSystemBuiltinsContext {
}

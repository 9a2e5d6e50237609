/*
 * Declares an empty interface marked deprecated, with no members to implement.
 */
package com.valbedor.mobilepayment;

@Deprecated
public interface DeprecatedMarker {

}

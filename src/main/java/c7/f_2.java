/*
 * Declares an empty interface with no methods or constants.
 */
package c7;

public interface f_2 {
}

/*
 * Declares an empty interface with no methods or constants.
 */
package w6;

public interface a_2 {
}

/*
 * Interface that joins two parent interfaces and adds a get() method returning an Object.
 */
package c7;

public interface e_2 extends f_2, w6.a_2 {
   Object get();
}

/*
 * Iterates read-only over an array in index order, keeping the position in a public counter that
 * starts at zero; hasNext compares it with the array length, and next reads the element at the
 * counter and then advances it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
   public int index;
   public final T[] array;

   public ArrayIterator(T[] array) {
      Intrinsics.checkNotNullParameter(array, "array");
      this.array = array;
   }

   public boolean hasNext() {
      return this.index < this.array.length;
   }

   public T next() {
      try {
         T[] items = this.array;
         int position = this.index++;
         return items[position];
      } catch (ArrayIndexOutOfBoundsException e) {
         // Undoes the increment so the index stays at the array length and later next calls keep
         // throwing; for a two-element array the index stays 2 after the failed third call.
         --this.index;
         throw new NoSuchElementException(e.getMessage());
      }
   }

   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}

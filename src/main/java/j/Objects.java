/*
 * Static helpers that forward calls on java.util types to the j$ implementation when the receiver
 * is one, and otherwise run a fallback built from plain java.util operations. Alongside them are
 * instance methods that describe an empty spliterator: its size estimate is zero, it reports SIZED
 * and SUBSIZED, it cannot split and it never yields an element. The primitive spliterator helpers
 * all follow one path. A consumer that already has the primitive type is passed straight through.
 * Otherwise, if Tripwire is enabled, the call is reported and a NullPointerException is thrown. If
 * not, the boxed consumer is wrapped in an adapter lambda and handed to the primitive overload.
 */
package j$.util;

import j$.util.function.Consumer;
import j$.util.function.DoubleConsumer;
import j$.util.function.IntConsumer;
import j$.util.function.LongConsumer;

import java.util.Arrays;
import java.util.ListIterator;

/**
 * This class is used to provide default implementations for the corresponding interface methods.
 */
public abstract class Objects {
    /**
     * Only a j$ Comparator has its own thenComparing; any other comparator is combined by the
     * static default, which takes both comparators as arguments.
     */
    public static java.util.Comparator thenComparing(java.util.Comparator comparator, java.util.Comparator comparator2) {
        return comparator instanceof j$.util.Comparator ? ((Comparator)comparator).thenComparing(comparator2) : Comparator$_CC.$default$thenComparing(comparator, comparator2);
    }
    public static void sort(java.util.List list, java.util.Comparator comparator) {
        // The branches are checked in order. A j$ List sorts itself, synchronized wrappers are
        // handed to DesugarCollections.sort, and every other list takes the copy-and-write-back
        // route below.
        if (list instanceof j$.util.List) {
            ((List)list).sort(comparator);
        } else if (DesugarCollections.SYNCHRONIZED_LIST.isInstance(list)) {
            DesugarCollections.sort(list, comparator);
        } else {
            // The list is copied to an array, the array is sorted, and each slot is overwritten in
            // order through a ListIterator. For example, [3, 1, 2] sorts to [1, 2, 3], which is
            // written to positions 0, 1, 2. The list must support set, and its size must not
            // change during the loop.
            Object[] elements = list.toArray();
            Arrays.sort(elements, comparator);
            ListIterator iterator = list.listIterator();
            for (Object element : elements) {
                iterator.next();
                iterator.set(element);
            }
        }
    }

    /**
     * Identical references, including two nulls, are equal. A null first argument with a non-null
     * second is unequal. In every other case the result of objectA.equals(objectB) decides.
     */
    public static boolean equals(Object objectA, Object objectB) { return (objectA == objectB) || (objectA != null && objectA.equals(objectB));}
    public long estimateSize() {
        return 0L;
    }
    public int characteristics() {
        return Spliterator.SIZED | Spliterator.SUBSIZED;
    }

    /**
     * The size is returned only when the SIZED bit is present, and -1 otherwise. Since this class
     * reports SIZED, it would return its estimateSize of 0.
     */
    public static long $default$getExactSizeIfKnown(Spliterator spliterator) {
        return (spliterator.characteristics() & Spliterator.SIZED) == 0 ? -1L : spliterator.estimateSize();
    }

    public static boolean $default$hasCharacteristics(Spliterator spliterator, int i) {
        // Every requested bit must be present, so asking for 0 is always true. Asking for
        // SIZED|ORDERED on a spliterator that reports SIZED|SUBSIZED is false, because ORDERED is
        // absent.
        return (spliterator.characteristics() & i) == i;
    }

    public Spliterator trySplit() { return null; }
    /**
     * There is nothing to traverse, so the null check is the method's only effect.
     */
    public void forEachRemaining(Object action) {
        java.util.Objects.requireNonNull(action);
    }
    public boolean tryAdvance(Object action) {
        java.util.Objects.requireNonNull(action);
        return false;
    }
    public static boolean $default$tryAdvance(Spliterator$OfInt ofInt, Consumer consumer) {
        if (consumer instanceof IntConsumer) {
            return ofInt.tryAdvance((IntConsumer) consumer);
        }
        if (j$.util.Tripwire.ENABLED) {
            j$.util.Tripwire.trip(ofInt.getClass(), "{0} calling Spliterator.OfInt.tryAdvance((IntConsumer) action::accept)");
            // Throwing null raises a NullPointerException if trip returns, so the call never falls
            // through to the adapter path below.
            throw null;
        }
        java.util.Objects.requireNonNull(consumer);
        return ofInt.tryAdvance(new PrimitiveIterator$OfInt$$ExternalSyntheticLambda0(consumer));
    }

    public static void $default$forEachRemaining(Spliterator$OfInt ofInt, Consumer consumer) {
        if (consumer instanceof IntConsumer) {
            ofInt.forEachRemaining((IntConsumer) consumer);
            return;
        }
        if (j$.util.Tripwire.ENABLED) {
            j$.util.Tripwire.trip(ofInt.getClass(), "{0} calling Spliterator.OfInt.forEachRemaining((IntConsumer) action::accept)");
            throw null;
        }
        java.util.Objects.requireNonNull(consumer);
        ofInt.forEachRemaining(new PrimitiveIterator$OfInt$$ExternalSyntheticLambda0(consumer));
    }

    public static boolean $default$tryAdvance(Spliterator$OfLong ofLong, Consumer consumer) {
        if (consumer instanceof LongConsumer) {
            return ofLong.tryAdvance((LongConsumer) consumer);
        }
        if (j$.util.Tripwire.ENABLED) {
            j$.util.Tripwire.trip(ofLong.getClass(), "{0} calling Spliterator.OfLong.tryAdvance((LongConsumer) action::accept)");
            throw null;
        }
        java.util.Objects.requireNonNull(consumer);
        return ofLong.tryAdvance(new PrimitiveIterator$OfLong$$ExternalSyntheticLambda0(consumer));
    }

    public static void $default$forEachRemaining(Spliterator$OfLong ofLong, Consumer consumer) {
        if (consumer instanceof LongConsumer) {
            ofLong.forEachRemaining((LongConsumer) consumer);
            return;
        }
        if (j$.util.Tripwire.ENABLED) {
            j$.util.Tripwire.trip(ofLong.getClass(), "{0} calling Spliterator.OfLong.forEachRemaining((LongConsumer) action::accept)");
            throw null;
        }
        java.util.Objects.requireNonNull(consumer);
        ofLong.forEachRemaining(new PrimitiveIterator$OfLong$$ExternalSyntheticLambda0(consumer));
    }

    public static boolean $default$tryAdvance(Spliterator$OfDouble ofDouble, Consumer consumer) {
        if (consumer instanceof DoubleConsumer) {
            return ofDouble.tryAdvance((DoubleConsumer) consumer);
        }
        if (j$.util.Tripwire.ENABLED) {
            j$.util.Tripwire.trip(ofDouble.getClass(), "{0} calling Spliterator.OfDouble.tryAdvance((DoubleConsumer) action::accept)");
            throw null;
        }
        java.util.Objects.requireNonNull(consumer);
        return ofDouble.tryAdvance(new PrimitiveIterator$OfDouble$$ExternalSyntheticLambda0(consumer));
    }

    public static void $default$forEachRemaining(Spliterator$OfDouble ofDouble, Consumer consumer) {
        if (consumer instanceof DoubleConsumer) {
            ofDouble.forEachRemaining((DoubleConsumer) consumer);
            return;
        }
        if (j$.util.Tripwire.ENABLED) {
            j$.util.Tripwire.trip(ofDouble.getClass(), "{0} calling Spliterator.OfDouble.forEachRemaining((DoubleConsumer) action::accept)");
            throw null;
        }
        java.util.Objects.requireNonNull(consumer);
        ofDouble.forEachRemaining(new PrimitiveIterator$OfDouble$$ExternalSyntheticLambda0(consumer));
    }

    public static void $default$forEachRemaining(PrimitiveIterator$OfDouble ofDouble, Consumer consumer) {
        if (consumer instanceof DoubleConsumer) {
            ofDouble.forEachRemaining((DoubleConsumer) consumer);
            return;
        }
        // Unlike the spliterator variants, this one checks the consumer for null before the
        // Tripwire check, so a null consumer fails here even when Tripwire is enabled.
        java.util.Objects.requireNonNull(consumer);
        if (j$.util.Tripwire.ENABLED) {
            j$.util.Tripwire.trip(ofDouble.getClass(), "{0} calling PrimitiveIterator.OfDouble.forEachRemainingDouble(action::accept)");
            throw null;
        }
        ofDouble.forEachRemaining(new PrimitiveIterator$OfDouble$$ExternalSyntheticLambda0(consumer));
    }
}

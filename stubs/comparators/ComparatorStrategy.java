package comparators;

/** Plain stand-in for the comparator type of DoubleComparisons' shared field (no member of it is called). */
public interface ComparatorStrategy {
}
